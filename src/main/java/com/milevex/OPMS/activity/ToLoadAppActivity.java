/*
 * Shows a back button and sets the title to 版本更新, then passes the activity and the title view to
 * UpgradeUtil.init, which drives the update. The screen itself only closes when the back button is
 * tapped.
 */
package com.milevex.OPMS.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.main.BaseActivity;
import com.green.utils.UpgradeUtil;
import com.jalriro.secretary.R;

/**
 * 运营系统发现新版本时打开：运营系统是本应用的一部分，所以下载安装的是本应用的新版本(UpgradeUtil 的升级窗口)。
 */
public class ToLoadAppActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout leftBtn;
    private TextView title;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_to_load_app);
    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        title = (TextView) findViewById(R.id.title);
        title.setText("版本更新");
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The title view is passed to UpgradeUtil.init together with the activity.
        UpgradeUtil.init(this, title);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftBtn) {
            finish();
        }
    }
}
