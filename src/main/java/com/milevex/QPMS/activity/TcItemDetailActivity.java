/*
 * Reuses the whole item screen of its parent, replacing the spinner labels, both endpoints, reply
 * parsing, the save check and the save fields. Photo picking, the grid and the save request still
 * come from the parent.
 */
package com.milevex.QPMS.activity;

import android.widget.Toast;

import com.milevex.QPMS.bean.LitteTaskInfo;
import com.milevex.QPMS.util.Bimp;
import com.milevex.QPMS.util.Utils;

import java.util.Map;

/**
 * 统购质检的一项: 是否统购、非统购的说明和照片, 保存到SaveUnifyInspection。
 * 页面和照片处理与店长仪表仪容的一项相同。
 */
public class TcItemDetailActivity extends ShopDetailItemActivity {

    /**
     * Position 0 is the unified purchase and position 1 the non-unified one; putSaveParams turns
     * them into types "1" and "2".
     */
    private static final String[] tcstate = {"统购项目", "非统购项目"};

    @Override
    protected void initPageView() {
        // The parent must build the views first; afterwards its default of position 1 and "1" is
        // replaced.
        super.initPageView();
        // 默认统购
        select_spiner.setSelection(0);
        // Set directly so the field matches position 0 without waiting for the spinner listener.
        selectedState = "0";
    }

    @Override
    protected String[] states() {
        return tcstate;
    }

    @Override
    protected String[] paths() {
        return new String[]{"GetUnifyInspectByInspectionDetailID", "SaveUnifyInspection"};
    }

    @Override
    protected void showDetail(String result) {
        LitteTaskInfo info = Utils.jsonResolve(result, LitteTaskInfo.class);
        // As in the parent, a code other than "1" leaves id null, so saving is refused.
        if (!"1".equals(info.getResultCode())) {
            return;
        }
        LitteTaskInfo.ResponseContent content = info.getResponseContent();
        taskPhotoPrefix = content.getTaskPhotoPrefix();
        // 类型"1"统购在第0项, "2"非统购在第1项; 没有类型时按统购
        if ("2".equals(content.getUnifyMatterType())) {
            select_spiner.setSelection(1);
        } else {
            select_spiner.setSelection(0);
        }
        titleTextView.setText(content.getMinSubjectName());
        addressView.setText(content.getStandards());
        detailEdit.setText(content.getNoUnifyMatterDetail());
        // Used by sendPhoto as the ID of the detail to save.
        id = "" + content.getInspectionDetailID();
        if (content.getTaskPhotoList() != null) {
            for (LitteTaskInfo.TaskPhotoList photo : content.getTaskPhotoList()) {
                addServerPhoto(photo.getTaskPhotoID(), photo.getPhotoUrl(), photo.getFileName());
            }
        }
    }

    /**
     * 非统购项必须有说明和照片
     */
    @Override
    protected boolean canSave() {
        // State "1" is the non-unified item. Saving is blocked when the remark is empty or no
        // photo is listed; server photos count toward the photo check.
        if ("1".equals(selectedState) && ("".equals(detailEdit.getText().toString()) || Bimp.tempSelectBitmap.size() == 0)) {
            Toast.makeText(this, "非统购项必须添加图片以及明晰", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void putSaveParams(Map<String, String> params) {
        // 下拉框第0项为统购"1", 第1项为非统购"2"
        params.put("UnifyMatterType", "" + (Integer.parseInt(selectedState) + 1));
        params.put("NoUnifyMatterDetail", detailEdit.getText().toString());
    }
}
