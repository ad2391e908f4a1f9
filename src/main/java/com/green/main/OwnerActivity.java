/*
 * Shows the owner menu as a grid and opens one screen per tapped cell. initPageView builds the
 * grid from OwnerGridAdapter and maps positions 0 to 4 to hotel status, hotel count, the
 * return-visit list, the area score screen and exclusive contacts. Positions 0 to 3 also log an
 * analytics event before starting their screen. The back button finishes the activity through this
 * class's onClick.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.adapter.OwnerGridAdapter;
import com.green.widget.MyGridView;
import com.jalriro.secretary.R;
import com.umeng.analytics.MobclickAgent;

/**
 * <p> :业主
 */

public class OwnerActivity extends BaseActivity implements View.OnClickListener {

    private MyGridView ownergridview;
    private TextView titletv;
    private RelativeLayout leftBtn;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_owner);
    }

    @Override
    protected void initPageViewListener() {
        // leftBtn is assigned in initPageView, so this registration relies on that method running
        // first.
        leftBtn.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        ownergridview = (MyGridView) findViewById(R.id.ownergridview);
        // The grid cells come from OwnerGridAdapter, and the click handler below assumes its
        // positions follow the same order.
        ownergridview.setAdapter(new OwnerGridAdapter(OwnerActivity.this));
        titletv = (TextView) findViewById(R.id.title);
        titletv.setText("业主");
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        ownergridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Each of positions 0 to 3 records its own event key with MobclickAgent.onEvent,
                // then starts the matching screen.
                if (position == 0) {// 酒店状态
                    MobclickAgent.onEvent(OwnerActivity.this, "KM38");
                    Intent intent = new Intent(OwnerActivity.this,
                            OwnerHotelSateActivity.class);
                    startActivity(intent);
                } else if (position == 1) {// 酒店间数
                    MobclickAgent.onEvent(OwnerActivity.this, "KM39");
                    Intent intent = new Intent(OwnerActivity.this,
                            OwnerHotelNumActivity.class);
                    startActivity(intent);

                } else if (position == 2) {// 回访表
                    MobclickAgent.onEvent(OwnerActivity.this, "KM40");
                    Intent intent = new Intent(OwnerActivity.this,
                            OwnerCallBackListActivity.class);
                    startActivity(intent);
                } else if (position == 3) {// sm对该区域内店的评价
                    MobclickAgent.onEvent(OwnerActivity.this, "KM41");
                    Intent intent = new Intent(OwnerActivity.this,
                            SMScoreActivity.class);
                    startActivity(intent);

                }else if(position == 4){//专属联系人
                    Intent intent = new Intent(OwnerActivity.this,
                            ExclusiveContactsActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Left empty because the menu is fixed and needs no request or intent data.
     */
    @Override
    protected void process(Bundle bundle) {

    }

    /**
     * Only hands over to the superclass; there is nothing of this class's own to release.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;

            default:
                break;
        }

    }

}
