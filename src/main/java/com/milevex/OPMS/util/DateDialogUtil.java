package com.milevex.OPMS.util;

import android.app.Activity;
import android.widget.Toast;

import com.green.utils.DateUtils;
import com.green.utils.StringUtils;

/**
 * 开始、结束日期选择, the same dialog as com.green.utils.DateDialogUtil, plus the start/end check
 * the operations filter screens run on dates they pick themselves.
 */
public class DateDialogUtil extends com.green.utils.DateDialogUtil {

    public DateDialogUtil(Activity activity, String date, String otherDate) {
        super(activity, date, otherDate);
    }

    /**
     * True when beginTime ("yyyy-M-d") is not after endTime, or when either is still empty.
     * Otherwise says so in a toast and returns false.
     */
    public static boolean compareTime(Activity activity, String beginTime, String endTime) {
        if (StringUtils.isEmpty(beginTime) || StringUtils.isEmpty(endTime)) {
            return true;
        }
        if (DateUtils.isAfterDatetime(beginTime, endTime, "yyyy-MM-dd")) {
            return true;
        }
        Toast.makeText(activity, "开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
        return false;
    }
}
