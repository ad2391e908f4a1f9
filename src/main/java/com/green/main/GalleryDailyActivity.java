/*
 * Full-screen image viewer: the intent gives a list of image URLs and a start index.
 * MyImageAdapter shows the images in a swipeable PhotoViewPager, and a counter text follows the
 * shown page through the page-change listener.
 */
package com.green.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.widget.MyImageAdapter;
import com.green.widget.PhotoViewPager;
import com.jalriro.secretary.R;

import java.util.ArrayList;

/**
 * 日报图片大图浏览：显示 "list" 里的图片地址，从第 "ID" 张开始，可左右滑动。
 */
public class GalleryDailyActivity extends Activity implements View.OnClickListener {
    private ImageView back;
    private TextView title, countText;
    private PhotoViewPager pager;
    private ArrayList<String> urlList;
    /**
     * Index of the page in view; it starts from the "ID" extra and is updated on every page
     * selection.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_daily);
        if (getIntent() != null) {
            urlList = getIntent().getStringArrayListExtra("list");
            position = getIntent().getIntExtra("ID", 0);
        }
        // A missing "list" extra, or a missing intent, becomes an empty list, so the adapter and
        // the counter always have a list to read.
        if (urlList == null) {
            urlList = new ArrayList<String>();
        }
        back = (ImageView) findViewById(R.id.leftImg);
        title = (TextView) findViewById(R.id.title);
        countText = (TextView) findViewById(R.id.gallery_daily_count);
        pager = (PhotoViewPager) findViewById(R.id.gallery_daily_pager);
        title.setText("查看图片");
        pager.setAdapter(new MyImageAdapter(urlList, this));
        // Passing false jumps to the start page without the scroll animation.
        pager.setCurrentItem(position, false);
        showCount();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                position = page;
                showCount();
            }
        });
        back.setOnClickListener(this);
    }

    private void showCount() {
        // Shows a 1-based position over the total; for example, index 2 of 5 images shows "3/5".
        countText.setText((position + 1) + "/" + urlList.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.leftImg:
            finish();
            break;
        default:
            break;
        }
    }
}
