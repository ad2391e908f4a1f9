/*
 * Builds the home tab of its IndexActivity host. The tab has an auto-scrolling banner with page
 * dots, a scrolling notice line, a row of ranking entries and a grid of feature tiles picked from
 * the signed-in user's stored login state. onCreateView inflates and wires the views once, then
 * starts three RxJava/Retrofit requests (banners, notice, ranking) whose results are handled on
 * the main thread; onActivityCreated then fills the tile grid. The banner response is cached as
 * JSON in ACache and shown again in onResume, and a connectivity receiver repeats the notice and
 * ranking requests until the ranking first loads. Once the ranking has loaded and the notice is
 * either empty or running, showMask hands the grid adapter's location map and the height above the
 * grid to a registered listener, a single time.
 */
package com.green.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.green.adapter.MyGridAdapter;
import com.green.adapter.RankHorizontalListViewAdapter;
import com.green.bean.AgentHotelListBean;
import com.green.bean.ApplicationBean;
import com.green.bean.BannerBean;
import com.green.bean.FirstPageNoteBean;
import com.green.bean.FirstRankBean;
import com.green.common.StaticVariable;
import com.green.main.AcBannerActivity;
import com.green.main.IndexActivity;
import com.green.main.NewDetailActivity;
import com.green.main.RankActivity;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.network.ExceptionHandle;
import com.green.network.NetworkConnectChangedReceiver;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.ACache;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.StringUtils;
import com.green.utils.Utils;
import com.green.widget.BannerLayout;
import com.green.widget.HorizontalListViewNew;
import com.green.widget.MarqueeTextView;
import com.green.widget.MyGridView;
import com.jalriro.secretary.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Depends on the host being an IndexActivity, since both onAttach overloads cast to it, and on
 * onCreateView having run before onResume, onPause and initdata, which use the views it looks up.
 */
public class FragmentApplication extends Fragment {
    private VolleyRequestNethelper request;
    private MyGridView gridview;
    private HorizontalListViewNew hlv_rank;
    private LinearLayout hlv_rank_plus;
    private ArrayList<ApplicationBean> list = new ArrayList<>();
    /**
     * Set in onAttach; used as the Context for intents, the cache, the login-state reads, Glide
     * and the dynamically built banner views.
     */
    private IndexActivity mActivity;
    private BannerLayout bl;
    private ACache mCache;
    /**
     * Last banner response with result "0", or the cached copy from onResume when its list is
     * non-empty; the banner click handler reads entries from it by page position.
     */
    private BannerBean bannerbean;
    private NetworkConnectChangedReceiver mNetworkConnectChangedReceiver;
    /**
     * Stays true until the ranking request succeeds; while true, a regained network connection
     * triggers the notice and ranking requests again.
     */
    private boolean isFirst = true;
    /**
     * Becomes true only after the notice text has been laid out and started; it keeps a later
     * notice response from restarting the marquee and lets onResume restart it after onPause
     * cancelled it.
     */
    private boolean isEnter = false;
    private LinearLayout marquee_layout;
    private MarqueeTextView marqueeTxtView;
    private LinearLayout banner_doc;
    private RankHorizontalListViewAdapter rankHorizontalListViewAdapter;
    private RelativeLayout banner_layout;
    /**
     * Number of banner entries last shown; 0 until showBanner has run, which keeps the page-change
     * handler from touching the dot views.
     */
    private int count;
    private LinearLayout ll1;
    private LinearLayout ll2;
    private LinearLayout ll3;
    /**
     * This flag and isShowRank are the two preconditions of showMask; isMask makes sure its
     * listener call happens at most once per fragment instance.
     */
    private boolean isShowMarquee = false;
    private boolean isShowRank = false;
    private boolean isMask = false;
    private MyGridAdapter adapter;
    /**
     * Root view kept across onCreateView calls, so a re-created view hierarchy reuses the same
     * inflated layout and listeners.
     */
    private View view = null;

    /**
     * The listener is read only inside showMask. Because isMask is set before the null check
     * there, a listener registered after the mask step has run never receives the data.
     */
    public void setOnGetLocationMapListener(OnGetLocationMapListener onGetLocationMapListener) {
        this.onGetLocationMapListener = onGetLocationMapListener;
    }

    private OnGetLocationMapListener onGetLocationMapListener;

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the banner auto-scroll that onPause stopped.
        if (!bl.isScrolling()) {
            bl.startScroll();
        }

        // Replays the cached banner JSON so the banner shows without waiting for the network.
        // showBanner ignores a null or empty result, and the field is replaced only when the
        // cached list has entries, so an empty cache entry cannot overwrite a good in-memory
        // response.
        if (mCache.getAsString("bannerBean") != null && mCache.getAsString("bannerBean").length() > 0) {
            BannerBean temp = Utils.jsonResolve(mCache.getAsString("bannerBean"), BannerBean.class);
            this.showBanner(temp);
            if (temp != null && temp.getResponseData() != null && temp.getResponseData().getBannerList() != null && temp.getResponseData().getBannerList().length > 0) {
                this.bannerbean = temp;
            }
        }
        if (this.isEnter) {
            // The marquee is restarted only if it was started before; a notice that was never
            // shown stays hidden.
            this.marqueeTxtView.start();
        }

        // hasRoomPriceTile is true exactly when initdata added the 房价 tile (bean17). The conditions below
        // further exclude type "1" users, positions containing "加盟商" and users with a phone
        // number, so only some 房价 users query the price-drop flag.
        if (hasRoomPriceTile) {
            if (!SLoginState.getUSER_Type(mActivity).equals("1")
                    && !SLoginState.getUSER_Position_S(mActivity).contains("加盟商")
                    && SLoginState.getUserPhone(mActivity).length() == 0) {
                Map map = new HashMap();
                // The request is keyed by the stored user id; each onResume sends it again, so the
                // flag is refreshed every time the tab returns to the foreground.
                map.put("userId", SLoginState.getUSER_Rember_S(getActivity()));
                RetrofitManager.getInstance().dpmsService.GetIsPriceDrop(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<AgentHotelListBean>() {
                            @Override
                            public void onNext(AgentHotelListBean mAgentHotelListBean) {
                                // adapter is created in initdata; the check skips the update if
                                // the grid has not been built yet, otherwise the price-drop flag
                                // is pushed to the grid and the tiles are redrawn.
                                if (adapter != null) {
                                    adapter.setHotelDrop(mAgentHotelListBean.isPriceDrop());
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                DpmsToast.showWithCustomDuration(getActivity(), responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }, getActivity(), map, false));
            }
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tile grid is built here rather than in onCreateView, so it is rebuilt from the
        // current login state each time the activity is created again; initdata clears the list
        // before refilling it.
        initdata();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e("职位 == " + SLoginState.getUSER_Position_S(getContext()));
        // Views, listeners and the connectivity receiver are set up only on the first call. Later
        // calls reuse the cached view and only detach it from its old parent, since a view with a
        // parent cannot be returned again.
        if (view == null) {
            mNetworkConnectChangedReceiver = new NetworkConnectChangedReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered against the fragment's Context and unregistered in onDestroy; the two
            // must stay paired, or the receiver leaks or unregistering throws.
            getContext().registerReceiver(mNetworkConnectChangedReceiver, filter);
            view = inflater.inflate(R.layout.frag_application, container, false);
            gridview = (MyGridView) view.findViewById(R.id.gridview);
            gridview.setFocusable(false);
            mCache = ACache.get(mActivity);
            hlv_rank = (HorizontalListViewNew) view.findViewById(R.id.hlv_rank);
            hlv_rank_plus = (LinearLayout) view.findViewById(R.id.hlv_rank_plus);
            banner_layout = (RelativeLayout) view.findViewById(R.id.banner_layout);
            marquee_layout = (LinearLayout) view.findViewById(R.id.marquee_layout);
            marqueeTxtView = (MarqueeTextView) view.findViewById(R.id.marqueeTxtView);
            ll1 = (LinearLayout) view.findViewById(R.id.ll1);
            ll2 = (LinearLayout) view.findViewById(R.id.ll2);
            ll3 = (LinearLayout) view.findViewById(R.id.ll3);

            bl = (BannerLayout) view.findViewById(R.id.banner);
            // The banner keeps a 640:280 aspect ratio across the full screen width, for example
            // width 1080 gives 1080 * 280 / 640 = 472 pixels high after integer division.
            Display mDisplay = mActivity.getWindowManager().getDefaultDisplay();
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    mDisplay.getWidth(), (mDisplay.getWidth() * 280) / 640);
            banner_layout.setLayoutParams(param);
            banner_doc = (LinearLayout) view.findViewById(R.id.banner_doc);
            // The three fixed entries and the three positions of the horizontal ranking list open
            // the same RankActivity with the same type strings and analytics event ids; any change
            // has to be made in both places.
            ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(mActivity, "KM01");
                    Intent intent = new Intent(mActivity, RankActivity.class);
                    intent.putExtra("type", "storagerank");
                    mActivity.startActivity(intent);
                }
            });
            ll2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(mActivity, "KM02");
                    Intent intent = new Intent(mActivity, RankActivity.class);
                    intent.putExtra("type", "downloadrank");
                    mActivity.startActivity(intent);
                }
            });
            ll3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(mActivity, "KM03");
                    Intent intent = new Intent(mActivity, RankActivity.class);
                    intent.putExtra("type", "cardsalerank");
                    mActivity.startActivity(intent);
                }
            });
            hlv_rank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions beyond 2 do nothing, so only the first three ranking items are
                    // clickable.
                    switch (position) {
                        case 0:
                            MobclickAgent.onEvent(mActivity, "KM01");
                            Intent intent = new Intent(mActivity, RankActivity.class);
                            intent.putExtra("type", "storagerank");
                            mActivity.startActivity(intent);
                            break;
                        case 1:
                            MobclickAgent.onEvent(mActivity, "KM02");
                            Intent intent1 = new Intent(mActivity, RankActivity.class);
                            intent1.putExtra("type", "downloadrank");
                            mActivity.startActivity(intent1);
                            break;
                        case 2:
                            MobclickAgent.onEvent(mActivity, "KM03");
                            Intent intent2 = new Intent(mActivity, RankActivity.class);
                            intent2.putExtra("type", "cardsalerank");
                            mActivity.startActivity(intent2);
                            break;
                    }
                }
            });
            bl.setOnItemClickListener(new BannerLayout.OnItemClickListener() {
                @Override
                public void onClick(int position, View view) {
                    // The bound check protects against a banner view that is still showing while a
                    // shorter list is in bannerbean.
                    if (position < bannerbean.getResponseData().getBannerList().length) {
                        String bannerurl = bannerbean.getResponseData()
                                .getBannerList()[position].getDescription();
                        if (bannerurl != null && !"".equals(bannerurl) && bannerurl.trim().length() >= 4 && "http".equals(bannerurl.trim().substring(0, 4).toLowerCase())) {
                            StringBuilder sb = new StringBuilder(bannerbean.getResponseData()
                                    .getBannerList()[position].getDescription());
                            // Only descriptions containing the fixed host marker get the hotel
                            // code, hotel name, position and user number appended as "&"-prefixed
                            // query parameters; the builder starts from the untrimmed description.
                            if (bannerbean.getResponseData()
                                    .getBannerList()[position].getDescription().contains("h5app.example")) {
                                sb.append("&HotelCode=" + SLoginState.getUSER_HotelId(getActivity()));
                                sb.append("&HotelName=" + SLoginState.getUSER_HotelName_S(getActivity()));
                                sb.append("&UserPosition=" + SLoginState.getUSER_Position_S(getActivity()));
                                sb.append("&UserNo=" + SLoginState.getUserNo(getActivity()));
                            }
                            Intent intent = new Intent(mActivity,
                                    AcBannerActivity.class);
                            intent.putExtra("url", sb.toString());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mActivity,
                                    NewDetailActivity.class);
                            intent.putExtra("bannerId", bannerbean.getResponseData()
                                    .getBannerList()[position].getBannerId());
                            startActivity(intent);
                        }
                    }
                }
            });
            bl.setOnPageToChange(new BannerLayout.OnPageToChange() {
                @Override
                public void onChange(int id) {
                    // Resets every dot to normal, then highlights the one for the current page id;
                    // with count 0 (no banner shown yet) nothing is touched.
                    if (count > 0) {
                        for (int dotIndex = 0; dotIndex < count; dotIndex++) {
                            banner_doc.getChildAt(dotIndex).setBackgroundResource(
                                    R.drawable.dot_normal);
                        }
                        banner_doc.getChildAt(id).setBackgroundResource(
                                R.drawable.dot_focused);
                    }
                }
            });
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }


        // Set on every onCreateView, not only the first. When the connection comes back and the
        // ranking has not loaded yet, both the notice and the ranking requests are sent again.
        mNetworkConnectChangedReceiver.setmOnGetNetStatusListener(new NetworkConnectChangedReceiver.OnGetNetStatusListener() {
            @Override
            public void onGetNetStatus(boolean isNetConnected) {
                if (isNetConnected) {
                    if (isFirst) {
                        GetFirstPageNote();
                        getFirstRank();
                    }
                }
            }
        });
        // All three requests run on every onCreateView, including when the cached view is reused.
        requestNewsList();
        GetFirstPageNote();
        getFirstRank();
        Utils.checkPermission(getActivity());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in the first onCreateView; onDestroy is reached only after
        // that registration has happened.
        getContext().unregisterReceiver(mNetworkConnectChangedReceiver);
    }

    /**
     * Fetches the banner list with an empty parameter map. The successful response is also
     * serialized with Gson so onResume can redraw it without the network.
     */
    private void requestNewsList() {
        Map map = new HashMap();
        RetrofitManager.getInstance().dpmsService.getBannerNew(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BannerBean>() {
                    @Override
                    public void onNext(BannerBean mBannerBean) {
                        // Only a response with result "0" is cached. onResume will later
                        // redisplay whatever was stored here.
                        if ("0".equals(mBannerBean.getResult())) {
                            Gson gson = new Gson();
                            mCache.put("bannerBean",gson.toJson(mBannerBean));
                        }
                        // Called for every response, so a non-"0" result is reported to the user
                        // rather than dropped.
                        successResponse(mBannerBean);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        DpmsToast.showWithCustomDuration(getActivity(), responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, getActivity(), map, false));
    }

    /**
     * Result "0" stores the response for the click handler and draws it; any other result shows
     * the server message in a dialog and leaves the previous banner in place.
     */
    protected void successResponse(BannerBean bannerbean2) {
        if ("0".equals(bannerbean2.getResult())) {
            this.bannerbean = bannerbean2;
            showBanner(bannerbean);
        } else {
            Utils.showDialog(mActivity, bannerbean2.getMessage());
        }
    }

    /**
     * 显示广告图片
     *
     * @param bannerbean
     */
    private void showBanner(BannerBean bannerbean) {
        // Returns without changes for a missing body or an empty list, so the previous banner and
        // dots stay as they were.
        if (bannerbean == null || bannerbean.getResponseData() == null || bannerbean.getResponseData().getBannerList() == null || bannerbean.getResponseData().getBannerList().length <= 0)
            return;
        count = bannerbean.getResponseData().getBannerList().length;
        // Both containers are emptied first so repeated calls (network response, then each
        // onResume) do not stack duplicate pages and dots.
        banner_doc.removeAllViews();
        bl.removeAllViews();
        // Each entry adds one dot to banner_doc and one ImageView to the banner at the same index,
        // which is why the page id can be used directly as a dot index in the page-change handler.
        for (int i = 0; i < count; i++) {
            ImageView ivDot = new ImageView(mActivity);
            ivDot.setBackgroundResource(R.drawable.dot_normal);
            // Dots are 15 by 15 raw pixels with 5-pixel side margins, not dp, so their size on
            // screen varies with density.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    15, 15);
            param.setMargins(5, 0, 5, 0);
            ivDot.setLayoutParams(param);
            banner_doc.addView(ivDot);
            Display mDisplay = mActivity.getWindowManager()
                    .getDefaultDisplay();
            ImageView imageView = new ImageView(mActivity);
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
                    mDisplay.getWidth(), (mDisplay.getWidth() * 280) / 640);
            imageView.setLayoutParams(param1);
            FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams(
                    mDisplay.getWidth(), (mDisplay.getWidth() * 280) / 640);
            bl.setLayoutParams(param2);
            bl.addView(imageView);
            // Glide is called only for a non-empty image URL and while the fragment is attached;
            // otherwise the page stays as an empty ImageView but still takes its slot.
            if (bannerbean.getResponseData().getBannerList()[i]
                    .getBannerUrl().length() > 0 && getActivity() != null) {
                Glide.with(mActivity)
                        .load(bannerbean.getResponseData().getBannerList()[i]
                                .getBannerUrl())
                        .asBitmap()
                        .centerCrop()
                        .into(imageView);
            }
        }
        // The first dot starts highlighted because the banner is rebuilt from page 0.
        banner_doc.getChildAt(0).setBackgroundResource(R.drawable.dot_focused);
    }

    /**
     * Set by initdata when the room-price tile is added; never reset to false, so it stays true
     * after a later rebuild even if the user's state changes.
     */
    private boolean hasRoomPriceTile = false;

    private void initdata() {
        // Each list groups position titles; matching goes through UserPermission.equals, which
        // checks whether the user's position contains the listed title. So "见习店长" also matches the
        // "店长" entry of the first list.
        List<UserPermission> permissionsList = new ArrayList<UserPermission>() {{
            add(new UserPermission("店长"));
            add(new UserPermission("店助"));
            add(new UserPermission("见习店长"));
        }};
        List<UserPermission> permissionsList2 = new ArrayList<UserPermission>() {{
            add(new UserPermission("销售主管"));
            add(new UserPermission("销售经理"));
            add(new UserPermission("销售代表"));
        }};
        List<UserPermission> permissionsList3 = new ArrayList<UserPermission>() {{
            add(new UserPermission("前厅经理"));
            add(new UserPermission("前厅副经理"));
        }};
        List<UserPermission> permissionsList4 = new ArrayList<UserPermission>() {{
            add(new UserPermission("公寓管家"));
            add(new UserPermission("运营经理"));
            add(new UserPermission("开发运营总监"));
            add(new UserPermission("总经理"));
            add(new UserPermission("总经理助理"));
        }};
        List<UserPermission> permissionsList5 = new ArrayList<UserPermission>() {{
            add(new UserPermission("前台接待员"));
            add(new UserPermission("维修工"));
            add(new UserPermission("PA"));
            add(new UserPermission("客房服务员"));
            add(new UserPermission("客房经理"));
            add(new UserPermission("客房副经理"));
            add(new UserPermission("客房主管"));
        }};
        List<UserPermission> permissionsList6 = new ArrayList<UserPermission>() {{
            add(new UserPermission("财务人事经理"));
            add(new UserPermission("财务主管"));
            add(new UserPermission("财务专员"));
            add(new UserPermission("财务会计"));
            add(new UserPermission("财务"));
        }};
        List<UserPermission> permissionsList7 = new ArrayList<UserPermission>() {{
            add(new UserPermission("中区经理"));
            add(new UserPermission("城区督导"));
        }};
        // Cleared first so a rebuild never keeps the hotel-sales permission from an earlier login
        // state.
        StaticVariable.setIsShowHotelSales(false);//是否有酒店销售的权限
        // The order of list.add calls below sets the tile order in the grid; the third constructor
        // argument is passed straight to ApplicationBean.
        ApplicationBean bean = new ApplicationBean(R.drawable.app_transfer,
                "公告", 0);
        ApplicationBean bean1 = new ApplicationBean(R.drawable.app_fund,
                "格林快讯", 1);
        ApplicationBean bean2 = new ApplicationBean(R.drawable.app_phonecharge,
                "业主", 2);
        ApplicationBean bean3 = new ApplicationBean(R.drawable.app_movie,
                "加盟", 3);
        ApplicationBean bean4 = new ApplicationBean(R.drawable.hotelbreakfast,
                "扫早餐", 4);
        ApplicationBean bean5 = new ApplicationBean(R.drawable.app_facepay,
                "酒店排名", 5);
        ApplicationBean bean6 = new ApplicationBean(R.drawable.hotelreply,
                "点评回复", 6);
        ApplicationBean bean7 = new ApplicationBean(R.drawable.kefang,
                "客房", 7);

        ApplicationBean bean8 = new ApplicationBean(R.drawable.fapiao,
                "发票", 8);
        ApplicationBean bean9 = new ApplicationBean(R.drawable.sale,
                "酒店销售", 9);

        ApplicationBean bean10 = new ApplicationBean(R.drawable.app_lottery,
                "反馈", 11);
        ApplicationBean bean11 = new ApplicationBean(R.drawable.icon_opms,
                "运营系统", 12);
        ApplicationBean bean12 = new ApplicationBean(R.drawable.icon_qpms,
                "质检系统", 13);
        ApplicationBean bean13 = new ApplicationBean(R.drawable.icon_water_camera,
                "格美相机", 14);
        ApplicationBean bean14 = new ApplicationBean(R.drawable.icon_shopowner_job,
                "店长工作", 15);
        ApplicationBean bean15 = new ApplicationBean(R.drawable.nearworker,
                "周边同事", 16);
        ApplicationBean bean16 = new ApplicationBean(R.drawable.purchase,
                "采购", 17);
        ApplicationBean bean17 = new ApplicationBean(R.drawable.icon_hotel_price,
                "房价", 18);
        ApplicationBean bean18 = new ApplicationBean(R.drawable.metting_sign_in,
                "会议签到", 19);
        ApplicationBean bean19 = new ApplicationBean(R.drawable.icon_qa,
                "QA", 20);
        ApplicationBean bean20 = new ApplicationBean(R.drawable.icon_programme_comment,
                "工程点评", 21);
        ApplicationBean bean21 = new ApplicationBean(R.drawable.icon_brand,
                "品牌介绍", 22);
        ApplicationBean bean22 = new ApplicationBean(R.drawable.icon_business,
                "经营数据", 23);
        list.clear();
        // Wraps the stored position so List.contains can compare it against the permission lists
        // by substring.
        UserPermission currentPermission = new UserPermission(SLoginState.getUSER_Position_S(mActivity));
        String userDepartment = SLoginState.getUserDepartment(mActivity);
        String IsSuperAccount = SLoginState.getIsSuperAccount(getActivity());
        // This branch covers super accounts, user type "1", positions containing "加盟商" and users
        // with a stored phone number. They get a fixed tile set plus the hotel-sales permission,
        // and super accounts get three more tiles.
        if (IsSuperAccount.equals("1") || "1".equals(SLoginState.getUSER_Type(mActivity)) || SLoginState.getUSER_Position_S(mActivity).contains("加盟商") || SLoginState.getUserPhone(mActivity).length() > 0) {
            StaticVariable.setIsShowHotelSales(true);
            list.add(bean);
            list.add(bean1);
            list.add(bean3);//加盟
            list.add(bean4);//扫早餐
            list.add(bean5);//酒店排名
            list.add(bean6);//点评回复
            list.add(bean9);//酒店销售
            list.add(bean7);//客房
            list.add(bean2);//业主
            list.add(bean8);//发票
            list.add(bean13);//格美相机
            list.add(bean20);//工程点评
            list.add(bean12);//质检系统
            if (IsSuperAccount.equals("1")) {
                list.add(bean11);//运营
                list.add(bean14);
                list.add(bean18);//会议签到
            }
            list.add(bean17);//房价
            list.add(bean16);
            list.add(bean15);
            list.add(bean22);

            // This branch always adds the room-price tile, so the price-drop check in onResume
            // depends on this flag.
            hasRoomPriceTile = true;
        } else {
            // The hotel-sales permission is granted by position list (1 to 4) or by department,
            // separately from which tiles are shown.
            if (permissionsList.contains(currentPermission) || permissionsList2.contains(currentPermission) || permissionsList4.contains(currentPermission) || permissionsList3.contains(currentPermission) || userDepartment.equals("质检部") || userDepartment.equals("运营部")) {
                StaticVariable.setIsShowHotelSales(true);
            }
            // Worked example for this branch: position "店长", department "运营部" and a stored hotel
            // id give 公告, 格林快讯, 加盟, 扫早餐, 酒店排名, 酒店销售, 点评回复, 客房, 业主, 质检系统, 经营数据, 格美相机, 店长工作, 运营系统,
            // 房价, 采购, 周边同事, then the common QA, 反馈, 品牌介绍.
            list.add(bean);
            list.add(bean1);
            list.add(bean3);
            // The breakfast and hotel-ranking tiles need a stored hotel id.
            if (!StringUtils.isEmpty(SLoginState.getUSER_HotelId(mActivity))) {
                list.add(bean4);
                list.add(bean5);//酒店排名
            }
            list.add(bean9); //酒店销售
            // The first list takes priority: a position matching it gets its five tiles and the
            // else-if for lists 3, 5 and 6 is skipped, so the 客房 tile is added only once.
            if (permissionsList.contains(currentPermission)) {
                list.add(bean6);//点评回复
                list.add(bean7);//客房
                list.add(bean2);
                list.add(bean12);//质检系统
                list.add(bean22);
            } else if (permissionsList3.contains(currentPermission) || permissionsList5.contains(currentPermission) || permissionsList6.contains(currentPermission)) {
                list.add(bean7);//客房
            }
            list.add(bean13);//格美相机
            if (userDepartment.equals("质检部") || permissionsList7.contains(currentPermission)) {
                // The quality tile may already be in the list from the first branch above, and
                // this check keeps it from being added twice.
                if (!list.contains(bean12)) {
                    list.add(bean12);//质检系统
                }
            }
            if (permissionsList.contains(currentPermission) || permissionsList3.contains(currentPermission) || userDepartment.equals("运营部")) {
                list.add(bean14);//店长工作
            }
            if (userDepartment.equals("运营部") || permissionsList7.contains(currentPermission) || userDepartment.equals("筹建部")) {
                list.add(bean11);//运营系统
            }
            if (permissionsList.contains(currentPermission) || SLoginState.getUserDepartment(mActivity).equals("运营部") || SLoginState.getUSER_Type(mActivity).equals("1") || SLoginState.getIsSuperAccount(mActivity).equals("1")) {
                list.add(bean17);//房价
                hasRoomPriceTile = true;
            }
            list.add(bean16);
            list.add(bean15);
            // Department is compared with the literal values "4" and "122" as well as department
            // names elsewhere; both forms come from the same stored field.
            if (userDepartment.equals("4") || userDepartment.equals("122")) {
                list.add(bean18);//会议签到
            }
        }
        // These three tiles close the grid for every user, in both branches.
        list.add(bean19);//QA
        list.add(bean10);//反馈
        list.add(bean21);//品牌介绍
        // A new adapter is created on every rebuild, and onResume and showMask read it from this
        // field, so they always see the latest one.
        adapter = new MyGridAdapter(mActivity, list);
        gridview.setAdapter(adapter);
    }

    /**
     * Position matcher used only through List.contains. ArrayList.contains calls equals on the
     * argument, so the comparison runs as user position contains listed title, not the other way
     * round.
     */
    private class UserPermission {
        private String id;

        public UserPermission(String id) {
            this.id = id;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            UserPermission temp = (UserPermission) obj;
            // Substring match, for example "总经理助理" contains "总经理" and so matches that entry as
            // well as its own.
            if (this.id.contains(temp.id)) {
                return true;
            }
            return false;
        }

    }


    @Override
    public void onPause() {
        // Stops the banner auto-scroll and the marquee while the tab is not visible; onResume
        // restarts both, the marquee only when isEnter is true.
        if (bl.isScrolling()) {
            bl.stopScroll();
        }
        marqueeTxtView.cancel();
        super.onPause();
    }


    /**
     * Fetches the ranking row with an empty parameter map; errors only show a toast, leaving
     * isFirst true so the connectivity listener can retry.
     */
    private void getFirstRank() {
        Map map = new HashMap();

        RetrofitManager.getInstance().dpmsService.GetFirstRank(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<FirstRankBean>() {
                    @Override
                    public void onNext(FirstRankBean mFirstRankBean1) {
                        susccessResponse(mFirstRankBean1);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        DpmsToast.showWithCustomDuration(getActivity(), responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, getActivity(), map, false));
    }

    /**
     * Result "0" shows the ranking container, binds the list, stops further connectivity retries
     * and marks the ranking half of the mask precondition. Any other result goes to the re-login
     * dialog with the result code and message.
     */
    protected void susccessResponse(FirstRankBean firstRankBean) {
        if ("0".equals(firstRankBean.getResult())) {
            hlv_rank_plus.setVisibility(View.VISIBLE);
            rankHorizontalListViewAdapter = new RankHorizontalListViewAdapter(
                    mActivity, firstRankBean.getResponseData());
            hlv_rank.setAdapter(rankHorizontalListViewAdapter);

            isFirst = false;
            isShowRank = true;
            showMask();
        } else {
            DialogUtils.showLoginAgainDialog(firstRankBean.getResult(),
                    firstRankBean.getMessage(), mActivity);
        }
    }

    /**
     * 第一页公告
     */
    private void GetFirstPageNote() {
        Map map = new HashMap();
        RetrofitManager.getInstance().dpmsService.GetFirstPageNote(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<FirstPageNoteBean>() {
                    @Override
                    public void onNext(FirstPageNoteBean mFirstPageNoteBean) {
                        if ("0".equals(mFirstPageNoteBean.getResult())) {
                            final String note = mFirstPageNoteBean.getResponseData().getNote();
                            // An empty notice hides the marquee but still counts as settled, so
                            // the mask step can run without it.
                            if (StringUtils.isEmpty(note)) {
                                marquee_layout.setVisibility(View.GONE);
                                isShowMarquee = true;
                                showMask();
                            } else {
                                // Once a notice has started, later responses (for example from a
                                // connectivity retry) leave the running marquee alone.
                                if (isEnter) {
                                    return;
                                }
                                marquee_layout.setVisibility(View.VISIBLE);
                                // Posted so the text is set after layout, when getWidth returns
                                // the measured width instead of 0; isEnter and the mask flag are
                                // set only after the content has been applied.
                                marqueeTxtView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        marqueeTxtView.setContent(note, marqueeTxtView.getWidth());
                                        marqueeTxtView.start();
                                        isShowMarquee = true;
                                        showMask();
                                        isEnter = true;
                                    }
                                });
                            }

                        } else {
                            // A non-"0" result and the error path hide the marquee without setting
                            // isShowMarquee, so showMask does not reach its listener in those
                            // cases.
                            marquee_layout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        marquee_layout.setVisibility(View.GONE);
                    }
                }, mActivity, map, false));
    }

    /**
     * Runs its body once, only after both the ranking and the notice have settled. The reported
     * height is the banner height plus the marquee height, and the marquee height is 0 when the
     * marquee is hidden. The adapter field must already be set here, since its location map is
     * read before the listener check.
     */
    private void showMask() {
        if (isShowRank) {
            if (isShowMarquee) {
                if (!isMask) {
                    Map<String, Integer> map = adapter.getMaskLocMap();
                    isMask = true;
                    if (onGetLocationMapListener != null) {
                        int h1 = banner_layout.getHeight();
                        int h2 = marquee_layout.getHeight();
                        Log.e("MyTag","height：" + h1 + "height1：" + h2 + "height2：" + hlv_rank_plus.getHeight());
                        onGetLocationMapListener.onGetData(map, h1 + h2);
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting here means the fragment can only be hosted by an IndexActivity; any other host
        // fails on attach.
        mActivity = (IndexActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This overload assigns the activity only below API 23; from 23 on, mActivity comes from
        // the Context overload above.
        if (Build.VERSION.SDK_INT < 23) {
            mActivity = (IndexActivity) activity;
        }
    }

    /**
     * Callback that receives the grid adapter's mask location map and the pixel height of the
     * content above the grid.
     */
    public interface OnGetLocationMapListener {
        void onGetData(Map<String, Integer> map, int height);
    }
}
