/*
 * Displays a swipeable full-screen gallery of staff appearance photos passed in the launching
 * intent, and lets the user delete the photo on screen through the server. onCreate reads the
 * photo list from the "netImg" extra, builds one PhotoView per photo URL via initListViews, and
 * wraps those views in MyPageAdapter. The page listener keeps location as a 1-based page number
 * and updates the "current/total" counter. DelPhotoRequest uses location - 1 to pick the photo ID,
 * and DelPhotoSuc removes that entry from both imgList and listViews so the two stay
 * index-aligned. Both the back button and deleting the last photo finish with RESULT_OK.
 */
package com.milevex.QPMS.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.HttpResult;
import com.milevex.QPMS.bean.StaffInfoBean;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;
import com.milevex.QPMS.view.PhotoView;
import com.milevex.QPMS.view.ViewPagerFixed;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowNetImgActivity extends Activity implements View.OnClickListener {
    /** 返回键 */
    private Button btn_back;
    /** 删除按钮 */
    private TextView btn_del;
    /** 当前页和总页数 */
    private TextView tv_count;
    /** 选择位置 */
    private int location = 0;
    /** 图片翻页 */
    private ViewPagerFixed pager;
    private MyPageAdapter adapter;
    /**
     * Created lazily by initListViews. It stays null when the intent carries no photos, which
     * leaves the adapter with zero pages.
     */
    private ArrayList<View> listViews = null;
    private Intent intent;

    private List<StaffInfoBean.responseContent.AppearancePhotoList> imgList = new ArrayList<>();//网络图片列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qpms_activity_show_netimg);
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        btn_del = (TextView) findViewById(R.id.btn_del);
        btn_del.setOnClickListener(this);

        tv_count = (TextView) findViewById(R.id.tv_count);

        pager = (ViewPagerFixed) findViewById(R.id.view_pager);
        pager.setOnPageChangeListener(pageChangeListener);
        intent = getIntent();
        intent.getExtras();
        // The starting page comes from the "position" extra, defaulting to 0, and it is also what
        // the counter shows first.
        location = intent.getIntExtra("position", 0);
        pager.setCurrentItem(location);
        Log.e("QQQ", "" + location);

        // The extra is cast unchecked to the photo list type. A missing extra leaves imgList null
        // and skips view building.
        imgList = (List<StaffInfoBean.responseContent.AppearancePhotoList>) getIntent().getSerializableExtra("netImg");
        if (imgList != null && imgList.size() > 0) {
            tv_count.setText(location + "/" + imgList.size());
            for (int i = 0; i < imgList.size(); i++) {
                initListViews(imgList.get(i).getPhotoUrl());
            }

        }
        // The adapter receives the activity's own listViews object, so later removals change both,
        // but its page count only updates through setListViews.
        adapter = new MyPageAdapter(listViews);
        pager.setAdapter(adapter);
        pager.setCurrentItem(location);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing drops the references to the PhotoViews once the screen is gone.
        if (listViews != null) {
            listViews.clear();
        }
    }

    private void initListViews(String url) {
        if (listViews == null)
            listViews = new ArrayList<View>();
        PhotoView img = new PhotoView(this);
        img.setBackgroundColor(Color.TRANSPARENT);
        // ImageLoader fetches and shows the image asynchronously, so pages exist before their
        // pictures finish loading.
        ImageLoader.getInstance().displayImage(url, img);
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listViews.add(img);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Returns RESULT_OK with an empty intent, the same result the caller gets after
                // the last photo is deleted.
                Intent backIntent = new Intent();
                setResult(Activity.RESULT_OK, backIntent);
                finish();
                break;
            case R.id.btn_del:
                DelPhotoRequest();
                break;
        }
    }

    private VolleyRequestNethelper request;
    /**
     * @method 删除图片
     */
    private void DelPhotoRequest() {
        Map<String, String> params = new HashMap<>();
        // location is 1-based, so location 2 selects imgList index 1; the photo ID is sent as a
        // string.
        params.put("AppearancePhotoID", imgList.get(location - 1).getAppearancePhotoID() + "");//图片ID
        request = new VolleyRequestNethelper(this, QpmsConstans.URL + "DeleteStaffPhoto", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String response) {
                Log.e("VolleyResponse---", response);
                // Only a parsed reply reaches DelPhotoSuc. A network error just shows a toast and
                // leaves both lists unchanged.
                DelPhotoSuc(Utils.jsonResolve(response, HttpResult.class));
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Toast.makeText(ShowNetImgActivity.this, "删除图片失败", Toast.LENGTH_SHORT).show();
            }
        });
        request.sendRequest();

    }


    private void DelPhotoSuc(HttpResult response) {
        // Any result code other than "1" leaves the gallery unchanged and shows no message.
        if (response.getResultCode().equals("1")) {
            //已经无图时，返回列表
            if (listViews.size() == 1) {
                imgList.clear();
                listViews.clear();
                Intent backIntent = new Intent();
                setResult(Activity.RESULT_OK, backIntent);
                finish();
            } else {
                // The pre-decrement turns the 1-based page number into the list index. With
                // location 3, index 2 is removed from both lists and location becomes 2, which the
                // counter and setCurrentItem then use.
                listViews.remove(--location);
                imgList.remove(location);
                // setListViews refreshes the adapter's cached size, and with getItemPosition
                // returning POSITION_NONE the pager rebuilds every page from the shortened list.
                adapter.setListViews(listViews);
                tv_count.setText(location + "/" + imgList.size());
                adapter.notifyDataSetChanged();
                pager.setAdapter(adapter);
                pager.setCurrentItem(location);
            }
        }

    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageSelected(int arg0) {
        }
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Keeps location 1-based while the user swipes: position 0 gives page 1, so with four
            // photos the counter reads "1/4".
            location = position + 1;
            tv_count.setText(location + "/" + imgList.size());
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };
    class MyPageAdapter extends PagerAdapter {
        private ArrayList<View> listViews;
        /**
         * Cached page count; it does not follow changes to the list until setListViews runs.
         */
        private int size;

        public MyPageAdapter(ArrayList<View> views) {
            this.listViews = views;
            size = views == null ? 0 : views.size();
        }
        public void setListViews(ArrayList<View> views) {
            this.listViews = views;
            size = views == null ? 0 : views.size();
        }
        public int getCount() {
            return size;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // Since positions never reach size, position % size equals position. An exception from
            // addView is ignored, and the view is still returned.
            try {
                ((ViewPagerFixed) container).addView(listViews.get(position % size), 0);
            } catch (Exception e) {
            }

            return listViews.get(position % size);
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPagerFixed) container).removeView(listViews.get(position % size));
        }

        public void finishUpdate(View arg0) {
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-create every page,
            // which the deletion path depends on.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
