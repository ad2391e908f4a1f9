package com.green.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalriro.secretary.R;

/**
 * 给应用评分 (设置页打开): 在手机的应用市场里打开本应用的详情页。
 */
public class AppScoreActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout leftBtn;
    private TextView title;
    private Button btn_score;

    /**
     * Helper for other screens: starts this activity from the given one, with no extras.
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, AppScoreActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_app_score);
    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        title = (TextView) findViewById(R.id.title);
        title.setText("评分");
        btn_score = (Button) findViewById(R.id.btn_score);
    }

    @Override
    protected void initPageViewListener() {
        // Uses the views found in initPageView, so initPageView must have run before this.
        leftBtn.setOnClickListener(this);
        btn_score.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.btn_score:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                // Asks for the store to open in its own task rather than on top of this screen's
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "没有找到应用市场", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
