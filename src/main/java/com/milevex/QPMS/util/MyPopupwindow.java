package com.milevex.QPMS.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.milevex.QPMS.activity.CheckHotelActivity;
import com.milevex.QPMS.activity.CheckHotelDailyActivity;
import com.milevex.QPMS.activity.QcGradeActivity;
import com.milevex.QPMS.activity.StaffAppearanceActivity;
import com.milevex.QPMS.activity.StaffOrganizeCheckActivity;
import com.milevex.QPMS.adapter.AbstractSpinerAdapter;
import com.milevex.QPMS.view.SpinerPopWindow;

/**
 * The quality task's section menu under a button: 质检评分, 汇总质检情况, 质检酒店情况统计,
 * 员工仪容仪表, 人员编制核对, each opening its screen for the project in the bundle.
 */
public class MyPopupwindow {

    /**
     * Fills pop with strs and drops it under btn on a tap, as wide as the button. num and space
     * (the screen's width and height) are not needed for that.
     */
    public void showPop(final SpinerPopWindow pop, final Button btn,
                        final String[] strs, int num, int space, final Activity context,
                        final Bundle bundle) {
        pop.setSpinnerAdatper(strs);
        pop.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            public void onItemClick(int pos) {
                openSection(pos, strs, context, bundle);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.setWidth(btn.getWidth());
                pop.showAsDropDown(btn);
            }
        });
    }

    /**
     * Every section screen reads projectId, projectStatus and hotelName; the score list also
     * reads hotelCode.
     */
    private void openSection(int pos, String[] strs, Activity context, Bundle bundle) {
        if (pos < 0 || pos >= strs.length) {
            return;
        }
        Class<?> target;
        switch (pos) {
            case 0:
                target = QcGradeActivity.class;
                break;
            case 1:
                target = CheckHotelActivity.class;
                break;
            case 2:
                target = CheckHotelDailyActivity.class;
                break;
            case 3:
                target = StaffAppearanceActivity.class;
                break;
            default:
                target = StaffOrganizeCheckActivity.class;
                break;
        }
        Intent intent = new Intent(context, target);
        intent.putExtra("projectId", bundle.getString("projectId"));
        intent.putExtra("hotelCode", bundle.getString("hotelCode"));
        intent.putExtra("projectStatus", bundle.getInt("projectStatus"));
        intent.putExtra("hotelName", bundle.getString("hotelName"));
        context.startActivity(intent);
    }
}
