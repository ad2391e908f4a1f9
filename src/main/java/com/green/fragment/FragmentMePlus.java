/*
 * Fills the personal page in two stages. onCreateView shows the name, position and hotel saved at
 * login, and every onResume sends three independent requests keyed by the stored user id, each
 * updating only its own views. A reply with result "0" fills its views, a reply with any other
 * result goes to DialogUtils.showLoginAgainDialog, and a failed request is ignored, so the views
 * keep their earlier values. Taps open the detail, message, scan and settings screens. Only the
 * settings screen is started for a result, which this fragment handles itself.
 */
package com.green.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.bean.AccountInfos;
import com.green.bean.LoginBean;
import com.green.bean.UnReadCountBean;
import com.green.main.IndexActivity;
import com.green.main.LoginActivityNew;
import com.green.main.MeCashActivity;
import com.green.main.MeKDetailsActivity;
import com.green.main.MeRankActivity;
import com.green.main.MessageActivity;
import com.green.main.SettingActivity;
import com.green.main.SettingScanActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.SLoginState;
import com.green.utils.StringUtils;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页第三页 "我的": 姓名、岗位、门店 (Starf/GetUserInfo), 储值排名、K币、现金券、售卡
 * (My/GetAccountInfos), 未读消息数 (JPush/GetUnReadCount); 进入消息、扫一扫和设置。
 * 设置页退出登录后回到这里 (REQUEST_SETTING_CODE), 打开登录页并关闭首页。
 */
public class FragmentMePlus extends Fragment implements View.OnClickListener {

    private TextView tv_name;
    private TextView tv_position;
    private TextView tv_hotel_name;
    private LinearLayout ll_rank;
    private LinearLayout ll_kb;
    private LinearLayout ll_cash;
    private TextView tv_rank;
    private TextView tv_kb;
    private TextView tv_cash;
    private TextView tv_sell_card;
    private RelativeLayout rl_message;
    private TextView tv_unread;
    private RelativeLayout rl_scan;
    private RelativeLayout rl_setting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_me_plus, container, false);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("我的");
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_position = (TextView) view.findViewById(R.id.tv_position);
        tv_hotel_name = (TextView) view.findViewById(R.id.tv_hotel_name);
        ll_rank = (LinearLayout) view.findViewById(R.id.ll_rank);
        ll_kb = (LinearLayout) view.findViewById(R.id.ll_kb);
        ll_cash = (LinearLayout) view.findViewById(R.id.ll_cash);
        tv_rank = (TextView) view.findViewById(R.id.tv_rank);
        tv_kb = (TextView) view.findViewById(R.id.tv_kb);
        tv_cash = (TextView) view.findViewById(R.id.tv_cash);
        tv_sell_card = (TextView) view.findViewById(R.id.tv_sell_card);
        rl_message = (RelativeLayout) view.findViewById(R.id.rl_message);
        tv_unread = (TextView) view.findViewById(R.id.tv_unread);
        rl_scan = (RelativeLayout) view.findViewById(R.id.rl_scan);
        rl_setting = (RelativeLayout) view.findViewById(R.id.rl_setting);
        // All six tappable areas share this fragment's onClick, which tells them apart by view id.
        ll_rank.setOnClickListener(this);
        ll_kb.setOnClickListener(this);
        ll_cash.setOnClickListener(this);
        rl_message.setOnClickListener(this);
        rl_scan.setOnClickListener(this);
        rl_setting.setOnClickListener(this);
        // 先显示保存的登录信息, 接口返回后再更新
        tv_name.setText(SLoginState.getName(getActivity()));
        tv_position.setText(SLoginState.getUSER_Position_S(getActivity()));
        tv_hotel_name.setText(SLoginState.getUSER_HotelName_S(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 消息读过、排名变了, 回到首页时都要重新取
        getUserInfo();
        // The three requests run on the io scheduler and may finish in any order. Each writes
        // different views, so the order does not matter.
        getAccountInfos();
        getUnReadCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_rank:
                startActivity(new Intent(getActivity(), MeRankActivity.class));
                break;
            case R.id.ll_kb:
                Intent intent = new Intent(getActivity(), MeKDetailsActivity.class);
                // Passes the K-coin text exactly as shown now. A tap before getAccountInfos
                // returns sends whatever the layout or the previous reply left there.
                intent.putExtra("total", tv_kb.getText().toString());
                startActivity(intent);
                break;
            case R.id.ll_cash:
                startActivity(new Intent(getActivity(), MeCashActivity.class));
                break;
            case R.id.rl_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.rl_scan:
                startActivity(new Intent(getActivity(), SettingScanActivity.class));
                break;
            case R.id.rl_setting:
                // Started from the fragment rather than the activity, so the result comes back to
                // this fragment's onActivityResult with the same request code.
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), IndexActivity.REQUEST_SETTING_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 设置页退出登录: 登录信息已清除, 回到登录页, 沿用刚才的登录方式和账号
        if (requestCode == IndexActivity.REQUEST_SETTING_CODE && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(getActivity(), LoginActivityNew.class);
            // Without result data, the login page opens with no preset account or login type.
            if (data != null) {
                intent.putExtra("userCard", data.getStringExtra("userCard"));
                intent.putExtra("type", data.getStringExtra("type"));
            }
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back from
            // the login page cannot return to the logged-out home page. Finishing the host
            // activity ends it as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Each request gets a fresh map holding only userId, read from SLoginState at call time, so a
     * changed login is picked up on the next resume.
     */
    private Map<String, String> userMap() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SLoginState.getUSER_Rember_S(getActivity()));
        return map;
    }

    private void getUserInfo() {
        Map<String, String> map = userMap();
        RetrofitManager.getInstance().dpmsService.GetUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<LoginBean>(new SubscriberOnNextListener<LoginBean>() {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        // Replies may arrive after the fragment has detached. getActivity() would
                        // then be null for the dialog, so the reply is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        if ("0".equals(loginBean.getResult())) {
                            // A success reply without ResponseData leaves the saved login values
                            // on screen.
                            if (loginBean.getResponseData() != null) {
                                tv_name.setText(loginBean.getResponseData().getName());
                                tv_position.setText(loginBean.getResponseData().getPosition());
                                tv_hotel_name.setText(loginBean.getResponseData().getHotelName());
                            }
                        } else {
                            DialogUtils.showLoginAgainDialog(loginBean.getResult(), loginBean.getMessage(), getActivity());
                        }
                    }

                    // Failures are silent: no toast is shown, and the values already on screen
                    // stay.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                }, getActivity(), map, false));
    }

    private void getAccountInfos() {
        Map<String, String> map = userMap();
        RetrofitManager.getInstance().dpmsService.GetAccountInfos(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<AccountInfos>(new SubscriberOnNextListener<AccountInfos>() {
                    @Override
                    public void onNext(AccountInfos accountInfos) {
                        if (getActivity() == null) {
                            return;
                        }
                        if ("0".equals(accountInfos.getResult())) {
                            // A null ResponseData keeps the previous rank, K-coin, coupon and
                            // card-sales texts.
                            if (accountInfos.getResponseData() != null) {
                                tv_rank.setText(accountInfos.getResponseData().getStoredValueRank());
                                tv_kb.setText(accountInfos.getResponseData().getCardMoney());
                                tv_cash.setText(accountInfos.getResponseData().getCashCoupon());
                                tv_sell_card.setText(accountInfos.getResponseData().getSellCardAmount());
                            }
                        } else {
                            DialogUtils.showLoginAgainDialog(accountInfos.getResult(), accountInfos.getMessage(), getActivity());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                }, getActivity(), map, false));
    }

    private void getUnReadCount() {
        Map<String, String> map = userMap();
        RetrofitManager.getInstance().dpmsService.GetUnReadCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<UnReadCountBean>(new SubscriberOnNextListener<UnReadCountBean>() {
                    @Override
                    public void onNext(UnReadCountBean unReadCountBean) {
                        if (getActivity() == null) {
                            return;
                        }
                        if ("0".equals(unReadCountBean.getResult())) {
                            // The count stays a string. "3" shows the badge with 3, while a value
                            // StringUtils.isEmpty accepts, or exactly "0", hides it; "00" would
                            // still show, since only "0" is compared.
                            String count = unReadCountBean.getUnReadCount();
                            // 没有未读消息时不显示数字
                            if (!StringUtils.isEmpty(count) && !"0".equals(count)) {
                                tv_unread.setText(count);
                                tv_unread.setVisibility(View.VISIBLE);
                            } else {
                                tv_unread.setVisibility(View.GONE);
                            }
                        } else {
                            DialogUtils.showLoginAgainDialog(unReadCountBean.getResult(), unReadCountBean.getMessage(), getActivity());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                }, getActivity(), map, false));
    }
}
