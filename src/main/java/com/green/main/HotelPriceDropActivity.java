/*
 * Loads the hotel list for the remembered user id and shows it in a list. Tapping a hotel's price
 * or room entry opens a new HotelPriceDropFragment for that hotel in the rl_fragment container.
 * The fragment gets the hotel code under "hotelId" and a "type" of "price" or "room". The back
 * button either closes the screen or removes the open fragment, depending on the title text.
 */
package com.green.main;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.green.adapter.HotelPriceDropListAdapter;
import com.green.bean.AgentHotelListBean;
import com.green.fragment.HotelPriceDropFragment;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 房价告知界面Activity
 */
public class HotelPriceDropActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout leftBtn;
    private TextView titletv;
    private RecyclerView rv_hotel_list;
    private RelativeLayout rl_fragment;

    /**
     * Holds the most recently shown fragment; the back handler removes this instance, so it has to
     * be the one currently placed in rl_fragment.
     */
    private HotelPriceDropFragment mHotelPriceDropFragment;
    private HotelPriceDropListAdapter mHotelPriceDropListAdapter;

    /**
     * Reassigned from getSupportFragmentManager before each transaction instead of being set once.
     */
    public FragmentManager mSupportFragmentManager;

    @Override
    protected void process(Bundle savedInstanceState) {
        Map<String, String> params = new HashMap<>();
        // The user id comes from SLoginState; the same params map is also handed to
        // ProgressSubscriber.
        params.put("userId", SLoginState.getUSER_Rember_S(this));

        RetrofitManager.getInstance()
                .dpmsService
                .GetAgentHotelList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<AgentHotelListBean>(
                        new SubscriberOnNextListener<AgentHotelListBean>() {
                            @Override
                            public void onNext(AgentHotelListBean bean) {
                                // Result "0" means success, and only then is an adapter built;
                                // otherwise the list stays as it was and only the server message
                                // is shown.
                                if ("0".equals(bean.getResult())) {
                                    mHotelPriceDropListAdapter = new HotelPriceDropListAdapter(
                                            HotelPriceDropActivity.this,
                                            bean.getResponseData(),
                                            new HotelPriceDropListAdapter.OnHotelListClicker() {
                                                @Override
                                                public void onPriceClick(String hotelCode) {
                                                    // A new fragment is built on every tap, and replace
                                                    // swaps out whatever rl_fragment holds, so only the
                                                    // latest one stays attached.
                                                    mHotelPriceDropFragment = new HotelPriceDropFragment();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("hotelId", hotelCode);
                                                    // "type" is the only difference between this handler
                                                    // and onRoomListClick, which passes "room" instead.
                                                    bundle.putString("type", "price");
                                                    mHotelPriceDropFragment.setArguments(bundle);
                                                    mSupportFragmentManager = getSupportFragmentManager();
                                                    mSupportFragmentManager
                                                            .beginTransaction()
                                                            .replace(R.id.rl_fragment, mHotelPriceDropFragment,
                                                                 "HotelPriceDropFragment")
                                                            .commit();
                                                }

                                                @Override
                                                public void onRoomListClick(String hotelCode) {
                                                    mHotelPriceDropFragment = new HotelPriceDropFragment();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("hotelId", hotelCode);
                                                    bundle.putString("type", "room");
                                                    mHotelPriceDropFragment.setArguments(bundle);
                                                    mSupportFragmentManager = getSupportFragmentManager();
                                                    mSupportFragmentManager
                                                            .beginTransaction()
                                                            .replace(R.id.rl_fragment, mHotelPriceDropFragment,
                                                                 "HotelPriceDropFragment")
                                                            .commit();
                                                }
                                            });

                                    rv_hotel_list.setAdapter(mHotelPriceDropListAdapter);
                                } else {
                                    ToastUtils.showShort(bean.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                DpmsToast.showWithCustomDuration(HotelPriceDropActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }, this, params, true));
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        titletv = (TextView) findViewById(R.id.title);
        titletv.setText("酒店列表");
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rl_fragment = (RelativeLayout) findViewById(R.id.rl_fragment);
        rv_hotel_list = (RecyclerView) findViewById(R.id.rv_hotel_list);
        rv_hotel_list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_hotel_drop);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                // The title text serves as the screen state: while it reads 酒店列表, back closes the
                // activity; any other text is taken to mean a fragment is open, and the title is
                // reset before that fragment is removed.
                if (titletv.getText().toString().equals("酒店列表")) {
                    finish();
                } else {
                    titletv.setText("酒店列表");
                    mSupportFragmentManager = getSupportFragmentManager();
                    // Removes the fragment; repeated clicks replace rather than stack, so only
                    // one is ever in rl_fragment.
                    mSupportFragmentManager.beginTransaction().remove(mHotelPriceDropFragment).commit();
                }
                break;
        }
    }
}
