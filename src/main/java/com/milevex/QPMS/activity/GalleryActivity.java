/*
 * A full-screen pager that previews the images held in the static Bimp.tempSelectBitmap list and
 * lets the user delete the image on the current page. onCreate builds one PhotoView per image and
 * loads it with Picasso, from its URL when it has one and from its local path otherwise, and hands
 * all the views to MyPageAdapter. The page listener tracks the current index in location and
 * updates the counter label and the caption. Deleting removes the same index from the shared image
 * list, the caption list and the page views, then rebuilds the pager. This screen also changes the
 * shared counters Bimp.max and PublicWay.num, and registers itself in PublicWay.activityList.
 */
package com.milevex.QPMS.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.QPMS.util.Bimp;
import com.milevex.QPMS.util.ImageItem;
import com.milevex.QPMS.util.PublicWay;
import com.milevex.QPMS.view.PhotoView;
import com.milevex.QPMS.view.ViewPagerFixed;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览界面
 */
public class GalleryActivity extends Activity {
    private Intent intent;
    private Context mContext;
    RelativeLayout photo_relativeLayout;
    private ViewPagerFixed pager;
    private RelativeLayout back_bt;
    private RelativeLayout del_bt;
    private Button send_bt;
    private TextView photoname;
    public List<Bitmap> bmp = new ArrayList<Bitmap>();
    public List<String> drr = new ArrayList<String>();
    public List<String> del = new ArrayList<String>();
    /**
     * Index of the page on screen, updated in onPageSelected and used by the delete listener to
     * decide what to remove.
     */
    private int location = 0;
    private String tpname;
    /**
     * Optional captions passed in the intent, matched to images by position.
     */
    private ArrayList<String> tpnameList;
    private ArrayList<View> listViews = null;

    private MyPageAdapter adapter;
    private TextView positionTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qpms_plugin_camera_gallery);//切换Activity显示的xml文件
        PublicWay.activityList.add(this);
        mContext = this;
        back_bt = (RelativeLayout) findViewById(R.id.gallery_back);
        send_bt = (Button) findViewById(R.id.send_button);
        del_bt = (RelativeLayout) findViewById(R.id.gallery_del);
        photoname = (TextView) findViewById(R.id.photoname);
        if (getIntent() != null){
            tpname = getIntent().getStringExtra("tpname");
             // The caption is set only when tpname is non-null and non-empty.
             if (!"".equals(tpname) && tpname != null){
                 photoname.setText(tpname);
             }
        }
        back_bt.setOnClickListener(new BackListener());//返回按钮监听
        send_bt.setOnClickListener(new GallerySendListener());//发送按钮监听
        del_bt.setOnClickListener(new DelListener());//删除按钮监听
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        // This runs before the pager is built. The label it sets is replaced at the end of
        // onCreate.
        isShowOkBt();
        pager = (ViewPagerFixed) findViewById(R.id.gallery01);
        pager.setOnPageChangeListener(pageChangeListener);//相片滑动监听
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            initListViews(Bimp.tempSelectBitmap.get(i));

        }
        // isShowOkBt above read the previous value of PublicWay.num, and the count is stored only
        // now.
        PublicWay.num = Bimp.tempSelectBitmap.size();
        adapter = new MyPageAdapter(listViews);
        pager.setAdapter(adapter);
        pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.ui_10_dip));
        // The ID extra picks the starting page and defaults to the first one.
        int id = intent.getIntExtra("ID", 0);
        pager.setCurrentItem(id);
        tpnameList = getIntent().getStringArrayListExtra("tpnameList");
        int now =location+1;
        // The label shows the current position out of the total. For example, location 0 with
        // three images gives "完成(1/3)".
        send_bt.setText("完成("+now+"/"+Bimp.tempSelectBitmap.size()+")");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listViews != null) {
            listViews.clear();
        }
    }

    private void initListViews(ImageItem item) {
        if (listViews == null)
            listViews = new ArrayList<View>();
        PhotoView img = new PhotoView(this);//构造PhotoView对象
        img.setBackgroundColor(Color.TRANSPARENT);
        if (item.getUrl() != null){
            Picasso.with(this).load(item.getUrl())
                    .resize(720,1080).centerInside().into(img);
        }else {
            Picasso.with(this).load("file://" + item.getImagePath())
                    .resize(720,1080).centerInside().into(img);
        }
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        listViews.add(img);
    }

    class MyPageAdapter extends PagerAdapter {

        private ArrayList<View> listViews;

        private int size;

        public MyPageAdapter(ArrayList<View> listViews) {
            this.listViews = listViews;
            // size is cached here and in setListViews. Because getCount returns this cached value,
            // any change to the list must go through setListViews.
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        public int getCount() {
            return size;
        }

        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, which a
            // delete needs because the later pages shift down by one.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPagerFixed) container).removeView(listViews.get(position % size));

        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Any exception from adding the view is ignored, and the same view is still returned
            // as the page key.
            try {
                ((ViewPagerFixed) container).addView(listViews.get(position % size), 0);
            } catch (Exception e) {
            }
            return listViews.get(position % size);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is its view, so the pager matches pages by identity.
            return view == object;
        }
    }

    /**
     * 返回按钮监听
     *
     */
    private class BackListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * 完成按钮监听
     *
     */
    private class GallerySendListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }

    }

    /**
     * 删除按钮监听
     *
     */
    private class DelListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Deleting the last remaining image empties the shared list, resets Bimp.max to 0 and
            // closes the screen.
            if (listViews.size() == 1) {
                Bimp.tempSelectBitmap.clear();
                Bimp.max = 0;
                GalleryActivity.this.finish();
            } else {
                // The same index is removed from the shared images, the captions and the page
                // views so that all three stay aligned, and Bimp.max drops by one.
                Bimp.tempSelectBitmap.remove(location);
                if (tpnameList != null && location < tpnameList.size()) {
                    tpnameList.remove(location);
                }
                Bimp.max--;
                // The old pages are detached here, and notifyDataSetChanged below rebuilds them
                // from the shortened list.
                pager.removeAllViews();

                listViews.remove(location);
                adapter.setListViews(listViews);
                // location keeps its value after the delete. For example, deleting page 2 of 4
                // (location 1) shows "完成(2/3)".
                int now =location+1;
                send_bt.setText("完成("+now+"/"+Bimp.tempSelectBitmap.size()+")");
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 监听图片滑动
     *
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            location = position;
            int now =location+1;
            send_bt.setText("完成("+now+"/"+Bimp.tempSelectBitmap.size()+")");

            // A tpnameList entry at this position wins, and otherwise the image's own photo name
            // is shown. For example, with 2 captions and 3 images, position 2 falls back to the
            // photo name.
            if (tpnameList != null && tpnameList.size()>0){
                if (position >= tpnameList.size()){
                    photoname.setText(Bimp.tempSelectBitmap.get(position).getPhotoName());
                }else {
                    photoname.setText(tpnameList.get(position));
                }
            }else {
                photoname.setText(Bimp.tempSelectBitmap.get(position).getPhotoName());
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };


    /**
     * 已选图片数目大于0，完成按钮可用
     */
    public void isShowOkBt() {

        // The label uses PublicWay.num as the total, which onCreate has not yet updated when it
        // calls this method.
        if (Bimp.tempSelectBitmap.size() > 0) {
            send_bt.setText("完成" + "(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
            send_bt.setPressed(true);
            send_bt.setClickable(true);
            send_bt.setTextColor(Color.WHITE);
        } else {
            send_bt.setPressed(false);
            send_bt.setClickable(false);
            send_bt.setTextColor(Color.parseColor("#E1E0DE"));
        }
    }
}
