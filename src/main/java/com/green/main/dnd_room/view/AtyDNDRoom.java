/*
 * Hosts a two-page room screen: a ViewPager whose page 0 is FgDNDListing and page 1 is
 * FgDNDCanceled, with a clickable header for each page. mCurrentPagePosition is shared by the
 * header click handlers and the pager's page-change listener, and selectPage redraws the header
 * from it, so either path keeps header and page in step. The listing fragment reports its list
 * size through a callback that rewrites the first header's text, and dispatchTouchEvent withholds
 * move events so pages change through the headers.
 */
package com.green.main.dnd_room.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.main.BaseActivity;
import com.green.main.dnd_room.presenter.AdapterDNDPageView;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class AtyDNDRoom extends BaseActivity {

    private FgDNDListing fgDNDListing;
    private FgDNDCanceled fgDNDCanceled;
    private LinearLayout ll_title;
    private TextView tv_dnd_listing_title, tv_dnd_canceled_title;
    private View tab_1, tab_2;
    private ViewPager vp_dnd;
    /**
     * Page order of the pager: index 0 is the listing fragment and index 1 the canceled one,
     * matching the values the header clicks store in mCurrentPagePosition.
     */
    private List<Fragment> dndFragmentList = new ArrayList<>();
    /**
     * Index of the page the header shows as selected; it starts at 0 without selectPage being
     * called, so until the first change the header keeps the state the layout gives it.
     */
    private int mCurrentPagePosition = 0;

    public static void actionStart(Context context){
        Intent intent = new Intent(context, AtyDNDRoom.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.aty_dndroom);
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rightBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AtyDNDAdd.actionStart(AtyDNDRoom.this);
            }
        });
        findViewById(R.id.ll_listing_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the index before setCurrentItem makes onPageSelected see an unchanged
                // position and skip a second selectPage call.
                mCurrentPagePosition = 0;
                selectPage();

                // vp_dnd is assigned in initPageView and is only read here when the header is
                // clicked.
                vp_dnd.setCurrentItem(0, true);
            }
        });
        findViewById(R.id.ll_canceled_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPagePosition = 1;
                selectPage();

                vp_dnd.setCurrentItem(1, true);
            }
        });
    }

    @Override
    protected void initPageView() {
        TextView t = (TextView) findViewById(R.id.title);
        t.setText("DND房");

        TextView rightTxt = (TextView) findViewById(R.id.righttxt);
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setText("新增");

        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        tv_dnd_listing_title = (TextView) findViewById(R.id.tv_dnd_listing_title);
        tv_dnd_canceled_title = (TextView) findViewById(R.id.tv_dnd_canceled_title);
        tab_1 = findViewById(R.id.tab_1);
        tab_2 = findViewById(R.id.tab_2);
        vp_dnd = (ViewPager) findViewById(R.id.vp_dnd);

        // The ll_title container starts hidden, and nothing in this class makes it visible again.
        ll_title.setVisibility(View.GONE);
        initViewPager();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 滑动事件在此消费，不再向下分发
        int action = ev.getAction();
        // Returning true for ACTION_MOVE reports the event as handled without passing it to super,
        // so no child view, the ViewPager included, receives drag movement; down and up still pass
        // through, so taps and clicks keep working.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                return super.dispatchTouchEvent(ev);
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    private void initViewPager() {
        fgDNDListing = FgDNDListing.newInstance("fg_listing");
        // Each reported size rewrites the first header, e.g. size 5 gives 挂牌中(5).
        fgDNDListing.setDndListSizeCallback(new FgDNDListing.DNDListSizeCallback() {
            @Override
            public void onSizeChanged(int size) {
                tv_dnd_listing_title.setText("挂牌中(" + size + ")");
            }
        });
        fgDNDCanceled = FgDNDCanceled.newInstance("fg_canceled");

        dndFragmentList.add(fgDNDListing);
        dndFragmentList.add(fgDNDCanceled);

        AdapterDNDPageView adapterDNDPageView = new AdapterDNDPageView(getSupportFragmentManager(), dndFragmentList);
        vp_dnd.setAdapter(adapterDNDPageView);
        vp_dnd.setPageTransformer(true, new AlphaTransformer());
        vp_dnd.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Skips the redraw when a header click already stored this index and called
                // selectPage.
                if (mCurrentPagePosition != i) {
                    mCurrentPagePosition = i;
                    selectPage();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Shows the indicator view of the selected header and hides the other, then colours the
     * selected title dark grey (0xff333333) and the other light grey (0xff999999); any position
     * other than 0 counts as the second page.
     */
    private void selectPage() {
        if (mCurrentPagePosition == 0) {
            // 切换到第一页
            tab_1.setVisibility(View.VISIBLE);
            tab_2.setVisibility(View.GONE);

            tv_dnd_listing_title.setTextColor(0xff333333);
            tv_dnd_canceled_title.setTextColor(0xff999999);
        } else {
            tab_1.setVisibility(View.GONE);
            tab_2.setVisibility(View.VISIBLE);

            tv_dnd_listing_title.setTextColor(0xff999999);
            tv_dnd_canceled_title.setTextColor(0xff333333);
        }
    }

}
