/*
 * Shows one pass-or-fail result for a single metric, such as a score, a rate or a discount, in a
 * fragment whose title and request depend on the user's position and a type code. newInstance
 * stores both values in the argument bundle, onCreate reads them back, and onCreateView binds the
 * views, sets the host activity's title and starts exactly one matching network request, or none.
 * Each request runs through RetrofitManager on an io thread, and its callback writes an icon, a
 * value and a message into the bound views on the main thread. onDestroyView releases the bindings
 * that onCreateView created.
 */
package com.green.main.promotion.promotionresult.newresult.manager.sale;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.green.bean.AveDisCountBean;
import com.green.bean.RateResultBean;
import com.green.bean.RoomCleaningBean;
import com.green.bean.ScoreBean;
import com.green.main.promotion.promotionresult.newresult.ProjectPromotionResultsActivity;
import com.green.network.ExceptionHandle;
import com.green.network.HttpResult;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RateResultFragment extends Fragment {
    /**
     * These views are filled by ButterKnife in onCreateView and reset to null in onDestroyView.
     * Every onNext callback below writes into img, tvScore and tvDesc, so these fields must be
     * bound before a result arrives.
     */
    ImageView img;
    TextView tvScore;
    TextView tvDesc;
    LinearLayout llSucessScore;
    /**
     * type and UserPosition together choose the metric in onCreateView. onCreate reads both from
     * the argument bundle, so they hold whatever newInstance stored.
     */
    public String type;
    public String UserPosition;
    private List<RoomCleaningBean.RoomCleaningCountsBean> CallBackCountsBeanList = new ArrayList<>();

    Unbinder unbinder;
    /**
     * The host activity, cast in onCreateView. This class uses it only to set the screen title.
     */
    public ProjectPromotionResultsActivity activity;
    public static final String GetTargetBudgetAchievementRate = "1";
    public static final String GetComplaintRate = "2";
    public static final String GetOccupancyRate = "3";
    /**
     * Stores the position and the type code under the same two keys that onCreate reads. Changing
     * a key in one place only would leave the field null. For example, newInstance(position, "4")
     * ends with type equal to "4" after onCreate runs.
     */
    public static RateResultFragment newInstance(String userPosition, String type) {
        RateResultFragment fragment = new RateResultFragment();
        Bundle args = new Bundle();
        args.putString("User_postion", userPosition);
        args.putString("Test_Thery_score", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android runs onCreate before onCreateView, so type and UserPosition are filled by the time
     * the switch in onCreateView reads them. When no argument bundle was set, both keep their
     * current values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            UserPosition = getArguments().getString("User_postion");
            type = getArguments().getString("Test_Thery_score");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_room_get_score, container, false);
        // Binding happens before any request is started, so the views exist when a callback
        // arrives. The returned Unbinder is kept so that onDestroyView can release these same
        // views.
        unbinder = ButterKnife.bind(this, view);
        // The host must be a ProjectPromotionResultsActivity, otherwise this cast throws
        // ClassCastException.
        activity = (ProjectPromotionResultsActivity) getActivity();
        // The position picks a case group, and then the type code picks the metric inside that
        // group. Within a group the ifs test distinct codes, so at most one request starts. The
        // same code maps to different metrics in different groups. For example, "3" loads the
        // complaint rate for the first front-office group but the room inspection result for the
        // room-manager group. A position or code that is not listed sets no title and starts no
        // request, so the layout keeps whatever it inflated with.
        switch (UserPosition) {
            case "前厅经理":
            case "前厅副经理":
                // Front-office group: codes "1" to "5" each choose a different request. Four of
                // these use the user name and hotel code, and code "5" uses only the hotel code.
                if ("1".equals(type)) {
                    activity.setTitle("357指标预算达成率");
                    getTargetBudgetAchievementRate();
                }
                if ("2".equals(type)) {
                    activity.setTitle("客户满意度");
                    getGuestSatisfaction();
                }
                if ("3".equals(type)) {
                    activity.setTitle("投诉率");
                    getComplaintRate();
                }
                if ("4".equals(type)) {
                    activity.setTitle("折扣率");
                    getAveDisCount();
                }
                if ("5".equals(type)) {
                    activity.setTitle("质检前厅");
                    getQCFrontOfficeScore();
                }
                break;
            // Sales group: only code "3" is handled, and it loads the occupancy rate with the user
            // name and hotel code.
            case "销售主管":
            case "销售副主管":
            case "销售代表":
                if ("3".equals(type)) {
                    activity.setTitle("协议入住占比");
                    getOccupancyRate();
                }
                break;
            // Room attendant: codes "4", "5" and "6" choose three score requests that take the
            // hotel code only. Code "4" shares getRoomInspection with the room-manager group's
            // code "3".
            case "客房服务员":
                if ("4".equals(type)) {
                    activity.setTitle("客房质检得分");
                    getRoomInspection();
                }
                if ("5".equals(type)) {
                    activity.setTitle("客房卫生间得分");
                    getRoomToiletCheckPassRate();
                }
                if ("6".equals(type)) {
                    activity.setTitle("客房规范管理得分");
                    getRoomManagementCheckPassRate();
                }
                break;
            // Room-manager group: code "3" reuses getRoomInspection with a different title, and
            // code "4" loads the engineering inspection result.
            case "客房经理":
            case "客房副经理":
                if ("3".equals(type)) {
                    activity.setTitle("客房质检合格率");
                    getRoomInspection();
                }
                if ("4".equals(type)) {
                    activity.setTitle("工程维护酒店设备质检合格率");
                    getEngineeringInspection();
                }
                break;
        }

        return view;
    }
    /**
     * Sends the logged-in user name and hotel code from SLoginState. The map holds the same two
     * values and is passed to ProgressSubscriber together with the activity.
     * subscribeOn(Schedulers.io()) moves the request off the main thread, and
     * observeOn(AndroidSchedulers.mainThread()) delivers onNext and onError on the main thread,
     * where the views may be touched.
     */
    public void getGuestSatisfaction() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userName", SLoginState.getUSER_Rember_S(getActivity()));
        map.put("hotelCode", SLoginState.getUSER_HotelId(getActivity()));
        RetrofitManager.getInstance().dpmsService.getGuestSatisfaction(SLoginState.getUSER_Rember_S(getActivity()), SLoginState.getUSER_HotelId(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<ScoreBean>>() {
                    @Override
                    public void onNext(HttpResult<ScoreBean> httpResult) {
                        // Requests that return a ScoreBean test getResult() for success. Any other
                        // result hands that result and the message to the login-again dialog.
                        if ("0".equals(httpResult.getResult())) {
                            // Flag "0" shows the pass icon, the score with the 分 suffix in the
                            // noauditing color and the pass message. Flag "1" shows the failure
                            // icon with the score in red. Any other flag, for example "2", matches
                            // neither test and leaves all three views unchanged.
                            if ("0".equals(httpResult.getResponseData().getFlag())) {
                                img.setImageResource(R.drawable.ok_success);
                                tvScore.setText(httpResult.getResponseData().getScore() + "分");
                                tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.noauditing));
                                tvDesc.setText("恭喜您合格!");
                            }
                            if ("1".equals(httpResult.getResponseData().getFlag())) {
                                img.setImageResource(R.drawable.failed_score);
                                tvScore.setText(httpResult.getResponseData().getScore() + "分");
                                tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.red));
                                tvDesc.setText("很遗憾再接再励吧!");

                            }
                        } else {
                            DialogUtils.showLoginAgainDialog(httpResult.getResult(), httpResult.getMessage(), getActivity());

                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Transport or parsing failures arrive here instead of onNext and are
                        // shown as a short toast. The views are left untouched.
                        DpmsToast.showWithCustomDuration(getActivity(), responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, getActivity(), map));
    }
    /**
     * Takes only the hotel code, so the result is the same for every user of that hotel. The
     * success check, the flag handling and the colors match getGuestSatisfaction.
     */
    public void getEngineeringInspection() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("hotelCode", SLoginState.getUSER_HotelId(getActivity()));
        RetrofitManager.getInstance().dpmsService.getEngineeringInspection(SLoginState.getUSER_HotelId(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<ScoreBean>>() {
                    @Override
                    public void onNext(HttpResult<ScoreBean> httpResult) {
                        if ("0".equals(httpResult.getResult())) {
                            if ("0".equals(httpResult.getResponseData().getFlag())) {
                                img.setImageResource(R.drawable.ok_success);
                                tvScore.setText(httpResult.getResponseData().getScore() + "分");
                                tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.noauditing));
                                tvDesc.setText("恭喜您合格!");
                            }
                            if ("1".equals(httpResult.getResponseData().getFlag())) {
                                img.setImageResource(R.drawable.failed_score);
                                tvScore.setText(httpResult.getResponseData().getScore() + "分");
                                tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.red));
                                tvDesc.setText("很遗憾再接再励吧!");

                            }
                        } else {
                            DialogUtils.showLoginAgainDialog(httpResult.getResult(), httpResult.getMessage(), getActivity());

                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        DpmsToast.showWithCustomDuration(getActivity(), responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, getActivity(), map));
    }

    /**
     * Shared by the room attendant's code "4" and the room-manager group's code "3". Only the
     * title set before the call differs, and the displayed result is handled in the same way.
     */
    public void getRoomInspection() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("hotelCode", SLoginState.getUSER_HotelId(getActivity()));
        RetrofitManager.getInstance().dpmsService.getRoomInspection(SLoginState.getUSER_HotelId(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<ScoreBean>>() {
                    @Override
                    public void onNext(HttpResult<ScoreBean> httpResult) {
                        if ("0".equals(httpResult.getResult())) {
                            if ("0".equals(httpResult.getResponseData().getFlag())) {
                                img.setImageResource(R.drawable.ok_success);
                                tvScore.setText(httpResult.getResponseData().getScore() + "分");
                                tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.noauditing));
                                tvDesc.setText("恭喜您合格!");
                            }
                            if ("1".equals(httpResult.getResponseData().getFlag())) {
                                img.setImageResource(R.drawable.failed_score);
                                tvScore.setText(httpResult.getResponseData().getScore() + "分");
                                tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.red));
                                tvDesc.setText("很遗憾再接再励吧!");

                            }
                        } else {
                            DialogUtils.showLoginAgainDialog(httpResult.getResult(), httpResult.getMessage(), getActivity());

                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        DpmsToast.showWithCustomDuration(getActivity(), responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, getActivity(), map));
    }
    /**
     * Same hotel-code-only request and ScoreBean handling as getRoomInspection. It differs only in
     * the service call it makes.
     */
    public void getRoomToiletCheckPassRate() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("hotelCode", SLoginState.getUSER_HotelId(getActivity()));
        RetrofitManager.getInstance().dpmsService.getRoomToiletCheckPassRate(SLoginState.getUSER_HotelId(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<ScoreBean>>() {
                    @Override
                    public void onNext(HttpResult<ScoreBean> httpResult) {
                        if ("0".equals(httpResult.getResult())) {
                            if ("0".equals(httpResult.getResponseData().getFlag())) {
                                img.setImageResource(R.drawable.ok_success);
                                tvScore.setText(httpResult.getResponseData().getScore() + "分");
                                tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.noauditing));
                                tvDesc.setText("恭喜您合格!");
                            }
                            if ("1".equals(httpResult.getResponseData().getFlag())) {
                                img.setImageResource(R.drawable.failed_score);
                                tvScore.setText(httpResult.getResponseData().getScore() + "分");
                                tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.red));
                                tvDesc.setText("很遗憾再接再励吧!");

                            }
                        } else {
                            DialogUtils.showLoginAgainDialog(httpResult.getResult(), httpResult.getMessage(), getActivity());

                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        DpmsToast.showWithCustomDuration(getActivity(), responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, getActivity(), map));
    }
    /**
     * Same hotel-code-only request and ScoreBean handling as getRoomInspection, using the
     * management check call.
     */
    public void getRoomManagementCheckPassRate() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("hotelCode", SLoginState.getUSER_HotelId(getActivity()));
        RetrofitManager.getInstance().dpmsService.getRoomManagementCheckPassRate(SLoginState.getUSER_HotelId(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<ScoreBean>>() {
                    @Override
                    public void onNext(HttpResult<ScoreBean> httpResult) {
                        if ("0".equals(httpResult.getResult())) {
                            if ("0".equals(httpResult.getResponseData().getFlag())) {
                                img.setImageResource(R.drawable.ok_success);
                                tvScore.setText(httpResult.getResponseData().getScore() + "分");
                                tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.noauditing));
                                tvDesc.setText("恭喜您合格!");
                            }
                            if ("1".equals(httpResult.getResponseData().getFlag())) {
                                img.setImageResource(R.drawable.failed_score);
                                tvScore.setText(httpResult.getResponseData().getScore() + "分");
                                tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.red));
                                tvDesc.setText("很遗憾再接再励吧!");

                            }
                        } else {
                            DialogUtils.showLoginAgainDialog(httpResult.getResult(), httpResult.getMessage(), getActivity());

                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        DpmsToast.showWithCustomDuration(getActivity(), responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, getActivity(), map));
    }

    /**
     * Returns a RateResultBean, and unlike the ScoreBean requests its success test reads getCode()
     * rather than getResult(). The login-again dialog in the else branch still receives
     * getResult() and getMessage().
     */
    public void getOccupancyRate() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userName", SLoginState.getUSER_Rember_S(getActivity()));
        map.put("hotelCode", SLoginState.getUSER_HotelId(getActivity()));
        RetrofitManager.getInstance().dpmsService.getOccupancyRate(SLoginState.getUSER_Rember_S(getActivity()), SLoginState.getUSER_HotelId(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<RateResultBean>>() {
                    @Override
                    public void onNext(HttpResult<RateResultBean> httpResult) {
                        if ("0".equals(httpResult.getCode())) {
                            if ("0".equals(httpResult.getResponseData().getFlag())) {
                                img.setImageResource(R.drawable.ok_success);
                                // The rate string is shown exactly as the server sends it, with no
                                // unit appended. The score methods, by contrast, append 分.
                                tvScore.setText(httpResult.getResponseData().getRate());

                                tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.noauditing));
                                tvDesc.setText("恭喜您合格!");
                            }
                            if ("1".equals(httpResult.getResponseData().getFlag())) {
                                img.setImageResource(R.drawable.failed_score);
                                tvScore.setText(httpResult.getResponseData().getRate());
                                // A failed rate uses the nopass color instead of the red used by
                                // most ScoreBean requests.
                                tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.nopass));
                                tvDesc.setText("很遗憾再接再励吧!");

                            }
                        } else {
                            DialogUtils.showLoginAgainDialog(httpResult.getResult(), httpResult.getMessage(), getActivity());

                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        DpmsToast.showWithCustomDuration(getActivity(), responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, getActivity(), map));
    }

    /**
     * Sends the user name and hotel code. The getCode() success test and the getRate() display
     * follow the same pattern as getOccupancyRate.
     */
    public void getTargetBudgetAchievementRate() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userName", SLoginState.getUSER_Rember_S(getActivity()));
        map.put("hotelCode", SLoginState.getUSER_HotelId(getActivity()));
        RetrofitManager.getInstance().dpmsService.getTargetBudgetAchievementRate(SLoginState.getUSER_Rember_S(getActivity()), SLoginState.getUSER_HotelId(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<RateResultBean>>() {
                    @Override
                    public void onNext(HttpResult<RateResultBean> httpResult) {
                        if ("0".equals(httpResult.getCode())) {
                            if ("0".equals(httpResult.getResponseData().getFlag())) {
                                img.setImageResource(R.drawable.ok_success);
                                tvScore.setText(httpResult.getResponseData().getRate());

                                tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.noauditing));
                                tvDesc.setText("恭喜您合格!");
                            }
                            if ("1".equals(httpResult.getResponseData().getFlag())) {
                                img.setImageResource(R.drawable.failed_score);
                                tvScore.setText(httpResult.getResponseData().getRate());
                                tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.nopass));
                                tvDesc.setText("很遗憾再接再励吧!");

                            }
                        } else {
                            DialogUtils.showLoginAgainDialog(httpResult.getResult(), httpResult.getMessage(), getActivity());

                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        DpmsToast.showWithCustomDuration(getActivity(), responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, getActivity(), map));
    }

    /**
     * Reached with front-office code "3", even though the class constant GetComplaintRate holds
     * "2". The handling is the same as in getOccupancyRate: the rate is shown as sent and failure
     * uses the nopass color.
     */
    public void getComplaintRate() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userName", SLoginState.getUSER_Rember_S(getActivity()));
        map.put("hotelCode", SLoginState.getUSER_HotelId(getActivity()));
        RetrofitManager.getInstance().dpmsService.getComplaintRate(SLoginState.getUSER_Rember_S(getActivity()), SLoginState.getUSER_HotelId(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<RateResultBean>>() {
                    @Override
                    public void onNext(HttpResult<RateResultBean> httpResult) {
                        if ("0".equals(httpResult.getCode())) {
                            if ("0".equals(httpResult.getResponseData().getFlag())) {
                                img.setImageResource(R.drawable.ok_success);
                                tvScore.setText(httpResult.getResponseData().getRate());

                                tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.noauditing));
                                tvDesc.setText("恭喜您合格!");
                            }
                            if ("1".equals(httpResult.getResponseData().getFlag())) {
                                img.setImageResource(R.drawable.failed_score);
                                tvScore.setText(httpResult.getResponseData().getRate());
                                tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.nopass));
                                tvDesc.setText("很遗憾再接再励吧!");

                            }
                        } else {
                            DialogUtils.showLoginAgainDialog(httpResult.getResult(), httpResult.getMessage(), getActivity());

                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        DpmsToast.showWithCustomDuration(getActivity(), responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, getActivity(), map));
    }

    /**
     * Returns an AveDisCountBean and shows getDiscount() unchanged, with no unit. It uses the
     * getCode() success test and the nopass failure color, like the rate requests.
     */
    public void getAveDisCount() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userName", SLoginState.getUSER_Rember_S(getActivity()));
        map.put("hotelCode", SLoginState.getUSER_HotelId(getActivity()));
        RetrofitManager.getInstance().dpmsService.getAveDisCount(SLoginState.getUSER_Rember_S(getActivity()), SLoginState.getUSER_HotelId(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<AveDisCountBean>>() {
                    @Override
                    public void onNext(HttpResult<AveDisCountBean> httpResult) {
                        if ("0".equals(httpResult.getCode())) {
                            if ("0".equals(httpResult.getResponseData().getFlag())) {
                                img.setImageResource(R.drawable.ok_success);
                                tvScore.setText(httpResult.getResponseData().getDiscount());
                                tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.noauditing));
                                tvDesc.setText("恭喜您合格!");
                            }
                            if ("1".equals(httpResult.getResponseData().getFlag())) {
                                img.setImageResource(R.drawable.failed_score);
                                tvScore.setText(httpResult.getResponseData().getDiscount());
                                tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.nopass));
                                tvDesc.setText("很遗憾再接再励吧!");

                            }
                        } else {
                            DialogUtils.showLoginAgainDialog(httpResult.getResult(), httpResult.getMessage(), getActivity());

                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        DpmsToast.showWithCustomDuration(getActivity(), responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, getActivity(), map));
    }
    /**
     * Calls getQCFrontOfficeData with the hotel code only. It is handled like the other ScoreBean
     * requests, except that a failing score uses the nopass color instead of red.
     */
    public void getQCFrontOfficeScore() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("hotelCode", SLoginState.getUSER_HotelId(getActivity()));
        RetrofitManager.getInstance().dpmsService.getQCFrontOfficeData(SLoginState.getUSER_HotelId(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<ScoreBean>>() {
                    @Override
                    public void onNext(HttpResult<ScoreBean> httpResult) {
                        if ("0".equals(httpResult.getResult())) {
                            if ("0".equals(httpResult.getResponseData().getFlag())) {
                                img.setImageResource(R.drawable.ok_success);
                                tvScore.setText(httpResult.getResponseData().getScore() + "分");
                                tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.noauditing));
                                tvDesc.setText("恭喜您合格!");
                            }
                            if ("1".equals(httpResult.getResponseData().getFlag())) {
                                img.setImageResource(R.drawable.failed_score);
                                tvScore.setText(httpResult.getResponseData().getScore() + "分");
                                tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.nopass));
                                tvDesc.setText("很遗憾再接再励吧!");

                            }
                        } else {
                            DialogUtils.showLoginAgainDialog(httpResult.getResult(), httpResult.getMessage(), getActivity());

                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        DpmsToast.showWithCustomDuration(getActivity(), responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, getActivity(), map));
    }
    /**
     * Releases the bindings made in onCreateView, which sets the four view fields to null. Calling
     * unbind a second time on the same unbinder throws, so each view creation must be matched by
     * one destroy. A later onCreateView binds again and replaces the unbinder.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
