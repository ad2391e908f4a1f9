/*
 * Displays the fixed policy text from its layout under a privacy-policy title. The only
 * interaction is the back area, which finishes the screen, and process does nothing.
 */
package com.green.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalriro.secretary.R;

/**
 * 隐私政策 (设置页打开), 正文在 strings.xml 的 private_policy_content。
 */
public class AtyPrivatePolicy extends BaseActivity {

    private RelativeLayout leftBtn;
    private TextView title;

    /**
     * Starts this screen from the given activity, with no extras; nothing is returned to the
     * caller.
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, AtyPrivatePolicy.class);
        activity.startActivity(intent);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.aty_private_policy);
    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        title = (TextView) findViewById(R.id.title);
        title.setText("隐私政策");
    }

    @Override
    protected void initPageViewListener() {
        // Finishing returns to whichever screen started this one.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }
}
