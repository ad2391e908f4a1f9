/*
 * Shows the room status management screen: a fixed-height grid whose entries come from
 * RoomManagerAdapter, under a fixed title. The only handled tap is the back button, which closes
 * the screen.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.adapter.RoomManagerAdapter;
import com.green.widget.MyGridView;
import com.jalriro.secretary.R;

public class RoomManagementActivity extends BaseActivity implements View.OnClickListener {
    private MyGridView rmgridview;
    private TextView titletv;
    private RelativeLayout leftBtn;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.roommanager);
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        rmgridview = (MyGridView) this.findViewById(R.id.rmgridview);
        // The adapter gets only this context. What the grid holds is decided inside
        // RoomManagerAdapter.
        rmgridview.setAdapter(new RoomManagerAdapter(this));
        titletv = (TextView) this.findViewById(R.id.title);
        titletv.setText("房态管理");
        leftBtn = (RelativeLayout) this.findViewById(R.id.leftBtn);

    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn: {
                finish();
                break;
            }

        }

    }


}
