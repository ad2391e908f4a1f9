/*
 * Shows a read-only screen of feedback images: it sets the layout, binds the views, sets the title
 * and hands the list of strings passed under the intent key imgList to the multi-image widget, and
 * both back controls close the screen.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.widget.ThreeMultipleImgView;
import com.jalriro.secretary.R;

import java.util.ArrayList;

public class FeedBackSeeImgActivity extends BaseActivity {
    private ThreeMultipleImgView threeMultipleImgView;
    private RelativeLayout leftBtn;
    private TextView titletv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPageViewListener() {
        // leftBtn is only assigned in initPageView, so that binding must run before this listener
        // setup or this line dereferences null.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView() {
        leftBtn = findViewById(R.id.leftBtn);
        titletv = findViewById(R.id.title);
        titletv.setText("问题反馈");
        threeMultipleImgView = findViewById(R.id.three_multiple_img);

        // Without the imgList extra, getStringArrayListExtra yields null, and that null is passed
        // straight to the widget.
        ArrayList<String> imgList = getIntent().getStringArrayListExtra("imgList");
        threeMultipleImgView.setImgList(imgList);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_feed_back_see_img);
    }
}
