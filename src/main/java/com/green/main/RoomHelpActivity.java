/*
 * Shows a grid filled by RoomHelpAdapter under a fixed title, with a back button that closes the
 * screen. There are no requests or state beyond the views looked up in initPageView.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.adapter.RoomHelpAdapter;
import com.green.widget.MyGridView;
import com.jalriro.secretary.R;

public class RoomHelpActivity extends BaseActivity implements View.OnClickListener {
    private MyGridView rmgridview;

    private TextView titletv;
    private RelativeLayout leftBtn;

    @Override
    protected void process(Bundle savedInstanceState) {
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        // The adapter is built with this activity as its context before the grid is shown.
        rmgridview = (MyGridView) findViewById(R.id.rmgridview);
        rmgridview.setAdapter(new RoomHelpAdapter(this));
        titletv = (TextView) findViewById(com.google.zxing.R.id.title);
        titletv.setText("人员借调");
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_room_help);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left button is the only click handled; any other view falls through the switch.
            case R.id.leftBtn:
                finish();
                break;
        }
    }
}
