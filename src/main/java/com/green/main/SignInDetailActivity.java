/*
 * Shows who has and hasn't signed in, on a two-page ViewPager: signedFragment is page 0 and
 * unSignedFragment is page 1. Each fragment reports counts through a listener, and only the
 * current page's listener writes the header, where that page's count is green and the other is
 * grey. The three filter buttons write the same type ("0", "1" or "2") to both SignInfoConstans
 * values and refresh both fragments, and onDestroy resets the types to "0". rightBtn opens
 * ScanSigninActivity; onResume refreshes both fragments once when the static canRefresh flag is
 * set.
 */
package com.green.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.green.adapter.SignInFragmentAdapter;
import com.green.common.SignInfoConstans;
import com.green.fragment.SignedFragment;
import com.green.fragment.UnSignedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到管理
 *
 */

public class SignInDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These IDs come from the intent. aid and fid go to both fragments; all of them go on to
     * ScanSigninActivity.
     */
    private String aid;
    private String fid;
    private String remark;
    private String signTitle;
    private String signType;

    private TextView all;
    private TextView jalriRo;
    private TextView beiKe;

    /**
     * Static, so it is shared by all instances; initPageView resets it to 0. The count listeners
     * read it to decide whether they may write the header.
     */
    private static int mPosition = 0;
    //判断当前哪一个界面被选中

    private ViewPager mViewPager;
    private SignInFragmentAdapter fragmentAdapter;
    private SignedFragment signedFragment;
    private UnSignedFragment unSignedFragment;
    private List<Fragment> fragmentsList;

    /**
     * These tabs switch pages; the count views show "(n/total)".
     */
    private LinearLayout signedBtn, unsignedBtn;
    private TextView signedCount, unsignedCount, signedTitle, unSignedTitle;
    private RelativeLayout leftBtn, rightBtn;

    private TextView righttxt;
    private TextView title;

    /**
     * Public and static; onResume reads and clears it, and this class never sets it to true.
     */
    public static boolean canRefresh;
    /**
     * Last counts reported by either fragment; total stays null until the first report, and the
     * header restyles skip text until then.
     */
    private String signed;
    private String unsigned;
    private String total;
    private String unselectedStr;
    private String htmlString;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_signin_detail);
    }

    @Override
    protected void initPageView() {
        // The title id is taken from the zxing library's R class.
        title = (TextView) findViewById(com.google.zxing.R.id.title);
        title.setText("签到情况");
        righttxt = findViewById(R.id.righttxt);
        // The right-hand label becomes visible below; its button starts ScanSigninActivity in
        // onClick.
        righttxt.setText("补签");

        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);

        all = (TextView) findViewById(R.id.all);
        jalriRo = (TextView) findViewById(R.id.jalriRo);
        beiKe = (TextView) findViewById(R.id.beiKe);

        all.setOnClickListener(this);
        jalriRo.setOnClickListener(this);
        beiKe.setOnClickListener(this);

        righttxt.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);

        signedBtn = (LinearLayout) findViewById(R.id.signed);
        unsignedBtn = (LinearLayout) findViewById(R.id.unsigned);
        signedCount = (TextView) findViewById(R.id.signed_count);
        unsignedCount = (TextView) findViewById(R.id.unsigned_count);
        signedTitle = (TextView) findViewById(R.id.signed_title);
        unSignedTitle = (TextView) findViewById(R.id.unsigned_title);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);


        // Any missing extra leaves its field null, and the null is passed on to the fragments and
        // the scan screen.
        if (getIntent() != null) {
            aid = getIntent().getStringExtra("AID");
            fid = getIntent().getStringExtra("FID");
            remark = getIntent().getStringExtra("Remark");
            signTitle = getIntent().getStringExtra("SignTitle");
            signType = getIntent().getStringExtra("SignType");
        }

        //报到类型时，标题显示“已报到”/“未报到”
        if ("报到".equals(signType)) {
            signedTitle.setText("已报到");
            unSignedTitle.setText("未报到");
        }

        // Both fragments get the same aid and fid before they are placed in the adapter.
        signedFragment = new SignedFragment();
        unSignedFragment = new UnSignedFragment();

        signedFragment.setAid(aid);
        signedFragment.setFid(fid);

        unSignedFragment.setAid(aid);
        unSignedFragment.setFid(fid);

        //更新已签到未签到人数
        signedFragment.setSignedCountListener(new SignedFragment.OnGetSignedCountListener() {
            @Override
            public void onGetSignInfo(String signedData, String unsignedData, String totalData) {
                signed = signedData;
                unsigned = unsignedData;
                total = totalData;
                // Counts are always cached, but the header is written only when the signed page is
                // current, so a report from the hidden page does not restyle it.
                if (mPosition == 0) {
                    htmlString = "<font color = \"#666666\">(</font><font color = \"#27ba69\">" + signedData + "</font><font color = \"#666666\">/" + totalData + ")</font>";
                    signedCount.setText(Html.fromHtml(htmlString));
                    unselectedStr = "(" + unsignedData + "/" + totalData + ")";
                    unsignedCount.setTextColor(Color.parseColor("#999999"));
                    unsignedCount.setText(unselectedStr);
                }

            }
        });
        // The same rule for the unsigned page: it caches all three values and writes the header
        // only when mPosition is 1.
        unSignedFragment.setUnSignedCountListener(new UnSignedFragment.OnGetUnSignedCountListener() {
            @Override
            public void onGetUnSignInfo(String signedData, String unSignedData, String totalData) {
                signed = signedData;
                unsigned = unSignedData;
                total = totalData;
                if (mPosition == 1) {
                    htmlString = "<font color = \"#666666\">(</font><font color = \"#27ba69\">" + unSignedData + "</font><font color = \"#666666\">/" + totalData + ")</font>";
                    unsignedCount.setText(Html.fromHtml(htmlString));
                    //取消选中的文字颜色
                    unselectedStr = "(" + signedData + "/" + totalData + ")";
                    signedCount.setTextColor(Color.parseColor("#999999"));
                    signedCount.setText(unselectedStr);
                }
            }
        });

        // Swiping between pages restyles the header through the same methods the tabs use.
        mViewPager.setOnPageChangeListener(new MyPagerChangeListener());
        fragmentsList = new ArrayList<Fragment>();
        fragmentsList.add(signedFragment);
        fragmentsList.add(unSignedFragment);
        fragmentAdapter = new SignInFragmentAdapter(getSupportFragmentManager(), fragmentsList);
        mViewPager.setAdapter(fragmentAdapter);
        // Resets the static mPosition, which may still hold 1 from an earlier instance.
        mViewPager.setCurrentItem(0);
        mPosition = 0;

    }

    /**
     * Only page selection matters here; scroll events are ignored.
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Positions other than 0 and 1 do nothing, since the adapter holds only two fragments.
            switch (position) {
                case 0:
                    refreshSignedBcg();
                    break;
                case 1:
                    refreshUnsignedBcg();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //需要时刷新一次数据
        if (canRefresh) {
            canRefresh = false;
            // Both fragments reload with the filter type currently stored.
            signedFragment.refreshData(SignInfoConstans.getSignedType());
            unSignedFragment.refreshData(SignInfoConstans.getUnSignedType());
        }
    }

    @Override
    protected void initPageViewListener() {
        //title点击事件
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        signedBtn.setOnClickListener(this);
        unsignedBtn.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        // Because the filter types are static, resetting them to "0" makes the next screen start
        // with the same value the all button sets.
        super.onDestroy();
        SignInfoConstans.setSignedType("0");
        SignInfoConstans.setUnSignedType("0");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //title
            case R.id.leftBtn:
                finish();
                break;
            case R.id.rightBtn:
                // Passes the page's IDs, remark, type and title to the scan screen, plus
                // canRefresh=true.
                Intent intent = new Intent(SignInDetailActivity.this, ScanSigninActivity.class);
                intent.putExtra("ID", aid);
                intent.putExtra("Remark", remark);
                intent.putExtra("SignType", signType);
                intent.putExtra("SignTitle", signTitle);
                intent.putExtra("fid", fid);
                intent.putExtra("canRefresh",true);
                startActivity(intent);
                break;
            //已签到未签到切换
            case R.id.signed:
                // A tab tap restyles first and then switches pages; if the page changes,
                // onPageSelected restyles again with the same fixed values.
                refreshSignedBcg();
                mViewPager.setCurrentItem(0);
                break;
            case R.id.unsigned:
                refreshUnsignedBcg();
                mViewPager.setCurrentItem(1);
                break;
            case R.id.all:
                // Only the signed type is checked, since every branch sets both types to the same
                // value; tapping the active filter does nothing.
                if (!SignInfoConstans.getSignedType().equals("0")) {
                    all.setTextColor(Color.parseColor("#67b6fb"));
                    all.setBackgroundResource(R.drawable.sign_shape_selected);
                    jalriRo.setTextColor(Color.parseColor("#999999"));
                    jalriRo.setBackgroundResource(R.drawable.sign_shape_unelected);
                    beiKe.setTextColor(Color.parseColor("#999999"));
                    beiKe.setBackgroundResource(R.drawable.sign_shape_unelected);

                    SignInfoConstans.setSignedType("0");
                    SignInfoConstans.setUnSignedType("0");

                    signedFragment.refreshData(SignInfoConstans.getSignedType());
                    unSignedFragment.refreshData(SignInfoConstans.getUnSignedType());
                }
                break;
            case R.id.jalriRo:
                // This filter stores "1" in both types, then restyles the buttons and reloads both
                // lists in the same way as all.
                if (!SignInfoConstans.getSignedType().equals("1")) {
                    jalriRo.setTextColor(Color.parseColor("#67b6fb"));
                    jalriRo.setBackgroundResource(R.drawable.sign_shape_selected);
                    all.setTextColor(Color.parseColor("#999999"));
                    all.setBackgroundResource(R.drawable.sign_shape_unelected);
                    beiKe.setTextColor(Color.parseColor("#999999"));
                    beiKe.setBackgroundResource(R.drawable.sign_shape_unelected);

                    SignInfoConstans.setSignedType("1");
                    SignInfoConstans.setUnSignedType("1");

                    signedFragment.refreshData(SignInfoConstans.getSignedType());
                    unSignedFragment.refreshData(SignInfoConstans.getUnSignedType());
                }
                break;
            case R.id.beiKe:
                // This filter stores "2" in both types and follows the same pattern.
                if (!SignInfoConstans.getSignedType().equals("2")) {
                    beiKe.setTextColor(Color.parseColor("#67b6fb"));
                    beiKe.setBackgroundResource(R.drawable.sign_shape_selected);
                    jalriRo.setTextColor(Color.parseColor("#999999"));
                    jalriRo.setBackgroundResource(R.drawable.sign_shape_unelected);
                    all.setTextColor(Color.parseColor("#999999"));
                    all.setBackgroundResource(R.drawable.sign_shape_unelected);

                    SignInfoConstans.setSignedType("2");
                    SignInfoConstans.setUnSignedType("2");
                    signedFragment.refreshData(SignInfoConstans.getSignedType());
                    unSignedFragment.refreshData(SignInfoConstans.getUnSignedType());
                }
                break;
            default:
                break;
        }

    }

    /**
     * title的状态修改
     */
    //更新未签到标题的样式
    private void refreshUnsignedBcg() {
        // Sets page 1 as current before restyling, so later unsigned reports may write the header.
        mPosition = 1;
        unsignedBtn.setBackgroundResource(R.drawable.bg_selected);
        signedBtn.setBackgroundResource(R.drawable.bg_unselected);
        signedTitle.setTextColor(Color.parseColor("#999999"));
        unSignedTitle.setTextColor(Color.parseColor("#333333"));
        // Until a fragment has reported counts, only the tab colors change.
        if (total == null) return;
        // The unsigned count is green inside grey brackets; the signed count becomes plain grey
        // text built from the cached values.
        htmlString = "<font color = \"#666666\">(</font><font color = \"#27ba69\">" + unsigned + "</font><font color = \"#666666\">/" + total + ")</font>";
        unsignedCount.setText(Html.fromHtml(htmlString));

        unselectedStr = "(" + signed + "/" + total + ")";
        signedCount.setTextColor(Color.parseColor("#999999"));
        signedCount.setText(unselectedStr);
    }

    //更新已签到标题的样式
    private void refreshSignedBcg() {
        // Sets page 0 as current, which is the mirror of refreshUnsignedBcg.
        mPosition = 0;
        signedBtn.setBackgroundResource(R.drawable.bg_selected);
        unsignedBtn.setBackgroundResource(R.drawable.bg_unselected);
        signedTitle.setTextColor(Color.parseColor("#333333"));
        unSignedTitle.setTextColor(Color.parseColor("#999999"));
        // Until a fragment has reported counts, only the tab colors change.
        if (total == null) return;
        // The signed count is shown in green; the unsigned count becomes grey "(unsigned/total)".
        htmlString = "<font color = \"#666666\">(</font><font color = \"#27ba69\">" + signed + "</font><font color = \"#666666\">/" + total + ")</font>";
        signedCount.setText(Html.fromHtml(htmlString));

        unselectedStr = "(" + unsigned + "/" + total + ")";
        unsignedCount.setTextColor(Color.parseColor("#999999"));
        unsignedCount.setText(unselectedStr);
    }

}
