/*
 * Shows a hotel's inverted-price data as swipeable tabs. initView reads the hotel id and a mode
 * string from the arguments, and initData calls one of two server endpoints with that id as
 * hotelCode. On a success response, each entry of the returned list becomes one tab title plus one
 * HotelPriceDropItemFragment holding that entry's rows, and these go into a ViewPager driven by a
 * MagicIndicator tab strip bound to it. Mode "room" requests the room-type list and also gives
 * every page the hotel's room types; any other mode requests the inversion detail list. All child
 * pages share mOnBackClick, which resets the activity title and removes this fragment.
 */
package com.green.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jalriro.secretary.R;
import com.green.adapter.SignInFragmentAdapter;
import com.green.bean.AgentRoomListBean;
import com.green.bean.AgentRoomPriceListBean;
import com.green.common.Constans;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Parent screen whose tabs are built only after the network response arrives, so the pager stays
 * empty until then.
 */
public class HotelPriceDropFragment extends BaseFragment {
    /**
     * Title view of the host activity, not of this fragment's layout, so text set here replaces
     * the shared title bar.
     */
    private TextView tvTitle;
    private MagicIndicator mIndicator;
    private ViewPager mViewPager;
    /**
     * Kept parallel with fragmentsList: the title at index i labels the page at index i, and both
     * are cleared together before each rebuild.
     */
    private List<String> mTitleDataList;
    private List<Fragment> fragmentsList;
    private String mType;//room 房型倒挂列表，其余为倒挂房型列表
    private String mHotelId;//酒店id

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hotel_drop_list;
    }

    /**
     * Left empty because leaving this screen goes through mOnBackClick, which each child page
     * calls from its own goBack.
     */
    @Override
    public void goBack() {

    }

    /**
     * The arguments must carry "type", which is compared in initData, and may carry "hotelId".
     * initData runs last so that every view field is assigned before the request's callback
     * touches it.
     */
    @Override
    public void initView(View view) {
        mTitleDataList = new ArrayList<>();
        fragmentsList = new ArrayList<>();
        tvTitle = (TextView) getActivity().findViewById(R.id.title);
        mIndicator = (MagicIndicator) view
                .findViewById(R.id.indicator);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        Bundle arguments = getArguments();
        mHotelId = arguments.getString("hotelId");
        mType = arguments.getString("type");
        initData();
    }

    /**
     * 加载数据
     */
    private void initData() {
        // Only the exact string "room" selects the room-type request; any other value takes the
        // inversion branch below.
        if(mType.equals("room")){
            tvTitle.setText("房型倒挂列表");
            Map<String,String> map = new HashMap<>();
            map.put("hotelCode",mHotelId);
            // The request runs on the IO scheduler and its result is delivered on the main thread,
            // which lets onNext update views directly.
            RetrofitManager.getInstance(Constans.URL_LC)
                    .dpmsService
                    .GetAgentRoomTypeList(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<AgentRoomListBean>() {
                        @Override
                        public void onNext(AgentRoomListBean agentRoomListBean) {
                            // A result of "0" is treated as success and rebuilds the tabs; any
                            // other result shows the server message in a toast and leaves the
                            // current tabs as they are.
                            if("0".equals(agentRoomListBean.getResult())){
                                // Clearing first keeps a second response from appending duplicate
                                // tabs to the old ones.
                                mTitleDataList.clear();
                                fragmentsList.clear();
                                List<AgentRoomListBean.ResponseDataEntity.OtaRoomListEntity> otaRoomList = agentRoomListBean.getResponseData().getOtaRoomList();
                                // One tab per OTA room entry: for example, three entries give
                                // three titles and three child pages, and the title at index 1
                                // shows the page at index 1.
                                for (int i=0;i<otaRoomList.size();i++){
                                    mTitleDataList.add(otaRoomList.get(i).getOtaRoomListName());
                                    HotelPriceDropItemFragment fragment = new HotelPriceDropItemFragment();
                                    // Every page gets the same listener, so pressing back on any
                                    // tab closes this whole parent fragment.
                                    fragment.setOnBcakClick(mOnBackClick);
                                    Bundle bundle = new Bundle();
                                    // Bundle.putSerializable needs a Serializable, so the list
                                    // object is cast; if the runtime list class were not
                                    // Serializable, this cast would throw ClassCastException.
                                    bundle.putSerializable("fragData",(Serializable)otaRoomList.get(i).getOtaRoomDetailList());
                                    // The hotel's room types are the same for every page, so each
                                    // page receives the same room-type list next to its own detail
                                    // rows.
                                    bundle.putSerializable("fragRoomData",(Serializable)agentRoomListBean.getResponseData().getRoomType());
                                    // Passing the mode on lets the child choose the matching
                                    // adapter and cast its data to the right type.
                                    bundle.putString("type",mType);
                                    fragment.setArguments(bundle);
                                    fragmentsList.add(fragment);
                                }
                                // The adapter is created after the loop so that it sees the full
                                // page list, and the child fragment manager is used because the
                                // pages are nested inside this fragment.
                                mViewPager.setAdapter(new SignInFragmentAdapter(getChildFragmentManager(),
                                        fragmentsList));
                                final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
                                // Adjust mode spreads the titles across the strip's width instead
                                // of letting it scroll.
                                commonNavigator.setAdjustMode(true);
                                commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                                    @Override
                                    public int getCount() {
                                        // Reads mTitleDataList when called, so the count matches
                                        // whatever the loop above just filled in.
                                        return mTitleDataList == null ? 0 : mTitleDataList
                                                .size();
                                    }

                                    @Override
                                    public IPagerTitleView getTitleView(Context context, final int index) {
                                        ColorTransitionPagerTitleView mColorTransitionPagerTitleView = new ColorTransitionPagerTitleView(
                                                context);
                                        mColorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                                        mColorTransitionPagerTitleView.setSelectedColor(Color
                                                .parseColor("#67B6FB"));
                                        mColorTransitionPagerTitleView
                                                .setText(mTitleDataList.get(index));
                                        mColorTransitionPagerTitleView
                                                .setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        mViewPager.setCurrentItem(index);
                                                    }
                                                });


                                        return mColorTransitionPagerTitleView;
                                    }

                                    @Override
                                    public IPagerIndicator getIndicator(Context context) {
                                        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(
                                                context);
                                        linePagerIndicator.setColors(Color.parseColor("#67B6FB"));
                                        linePagerIndicator.setBackgroundColor(Color.WHITE);
                                        // Wrap-content mode sizes the underline to the width of
                                        // the selected title's content.
                                        linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                                        return linePagerIndicator;
                                    }
                                });
                                mIndicator.setNavigator(commonNavigator);
                                // Binding keeps the tab strip and the pager in sync in both
                                // directions: a swipe moves the indicator, and a tap moves the
                                // pager.
                                ViewPagerHelper.bind(mIndicator, mViewPager);
                            }else {
                                ToastUtils.showShort(agentRoomListBean.getMessage());
                            }
                        }
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {

                        }
                    }));
        }else {
            // Inversion branch: pages receive no room-type data, and with a type other than "room"
            // the child uses its price-list adapter.
            tvTitle.setText("倒挂房型列表");
            Map<String,String> map = new HashMap<>();
            map.put("hotelCode",mHotelId);
            RetrofitManager.getInstance(Constans.URL_LC)
                           .dpmsService
                           .GetInversionDetailList(map)
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<AgentRoomPriceListBean>() {
                               @Override
                               public void onNext(AgentRoomPriceListBean agentRoomPriceListBean) {
                                   if("0".equals(agentRoomPriceListBean.getResult())){
                                       mTitleDataList.clear();
                                       fragmentsList.clear();
                                       // Each inversion detail entry becomes one tab, titled by
                                       // its list name, with its inversion rows as the page data.
                                       List<AgentRoomPriceListBean.ResponseDataEntity.InversionDetailListEntity> inversionDetailList = agentRoomPriceListBean.getResponseData().getInversionDetailList();
                                       for (int i=0;i<inversionDetailList.size();i++){
                                           mTitleDataList.add(inversionDetailList.get(i).getInversionListName());
                                           HotelPriceDropItemFragment fragment = new HotelPriceDropItemFragment();
                                           fragment.setOnBcakClick(mOnBackClick);
                                           Bundle bundle = new Bundle();
                                           bundle.putSerializable("fragData",(Serializable)inversionDetailList.get(i).getInversionList());
                                           bundle.putString("type",mType);
                                           fragment.setArguments(bundle);
                                           fragmentsList.add(fragment);
                                       }
                                       mViewPager.setAdapter(new SignInFragmentAdapter(getChildFragmentManager(),
                                               fragmentsList));
                                       final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
                                       commonNavigator.setAdjustMode(true);
                                       commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                                           @Override
                                           public int getCount() {
                                               return mTitleDataList == null ? 0 : mTitleDataList
                                                       .size();
                                           }

                                           @Override
                                           public IPagerTitleView getTitleView(Context context, final int index) {
                                               ColorTransitionPagerTitleView mColorTransitionPagerTitleView = new ColorTransitionPagerTitleView(
                                                       context);
                                               mColorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                                               mColorTransitionPagerTitleView.setSelectedColor(Color
                                                       .parseColor("#67B6FB"));
                                               mColorTransitionPagerTitleView
                                                       .setText(mTitleDataList.get(index));
                                               mColorTransitionPagerTitleView
                                                       .setOnClickListener(new View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View v) {
                                                               mViewPager.setCurrentItem(index);
                                                           }
                                                       });


                                               return mColorTransitionPagerTitleView;
                                           }

                                           @Override
                                           public IPagerIndicator getIndicator(Context context) {
                                               LinePagerIndicator linePagerIndicator = new LinePagerIndicator(
                                                       context);
                                               linePagerIndicator.setColors(Color.parseColor("#67B6FB"));
                                               linePagerIndicator.setBackgroundColor(Color.WHITE);
                                               linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                                               return linePagerIndicator;
                                           }
                                       });
                                       mIndicator.setNavigator(commonNavigator);
                                       ViewPagerHelper.bind(mIndicator, mViewPager);
                                   }else {
                                       ToastUtils.showShort(agentRoomPriceListBean.getMessage());
                                   }
                               }

                               @Override
                               public void onError(ExceptionHandle.ResponeThrowable e) {

                               }
                           }));
        }
    }

    /**
     * Returning null supplies no custom Animation object, so fragment transitions fall back to the
     * framework default.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    /**
     * Shared back handler for the child pages: it resets the activity title and removes this
     * fragment through the manager that holds it, which also takes down the nested pages.
     */
    HotelPriceDropItemFragment.OnBackClick mOnBackClick = new HotelPriceDropItemFragment.OnBackClick() {
        @Override
        public void goBack() {
            tvTitle.setText("酒店列表");
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(HotelPriceDropFragment.this).commit();
        }
    };
}
