/*
 * Shows a swipeable pager of images and keeps a current/total counter in step with the selected
 * page. The URL list comes from the launching intent's "imgList" extra and the starting index from
 * its "currentPosition" extra. All setup is in initPageView, and process does nothing.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.utils.ThemeUtil;
import com.green.widget.MyImageAdapter;
import com.green.widget.PhotoViewPager;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends BaseActivity {
    private PhotoViewPager mViewPager;
    private MyImageAdapter adapter;
    private TextView mTvImageCount;
    private List<String> Urls;
    private int currentPosition = 0;
    private RelativeLayout leftBtn;

    @Override
    protected void process(Bundle savedInstanceState) {
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initPageView() {
        ThemeUtil themeUtil = new ThemeUtil();
        themeUtil.setStatusBar(this);

        mViewPager = (PhotoViewPager) findViewById(R.id.view_pager_photo);
        mTvImageCount = (TextView) findViewById(R.id.tv_image_count);
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        Intent intent = getIntent();
        currentPosition = intent.getIntExtra("currentPosition", 0);
        Urls = intent.getStringArrayListExtra("imgList");
        adapter = new MyImageAdapter((ArrayList<String>) Urls, PhotoViewActivity.this);
        mViewPager.setAdapter(adapter);
        // Passing false jumps straight to the starting page without the scroll animation.
        mViewPager.setCurrentItem(currentPosition, false);
        // The expression evaluates left to right, so currentPosition + 1 is added as numbers
        // before the string join: index 2 of 5 URLs shows "3/5".
        mTvImageCount.setText(currentPosition + 1 + "/" + Urls.size());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Storing the new index keeps the counter in step with swipes.
                currentPosition = position;
                mTvImageCount.setText(currentPosition + 1 + "/" + Urls.size());
            }
        });
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_photo_view);
    }
}
