/*
 * Sets the inherited id before super.initPageView runs, so the parent page uses this value, then
 * replaces the title.
 */
package com.milevex.OPMS.activity;

import android.widget.TextView;

import com.jalriro.secretary.R;

/**
 * 类描述：车票照片。与餐票照片是同一个页面(布局 opms_takebillphoto，读取 GetReimbursePhoto、
 * 保存 SaveReimbursePhoto)，只是以另一个固定的 InspectionDetailID 把车票和餐票分开。
 */
public class TakeFaPiaoPhotoActivity extends MealticketActivity {

    @Override
    protected void initPageView() {
        id = "222222";
        super.initPageView();
        ((TextView) findViewById(R.id.title)).setText("车票照片");
    }
}
