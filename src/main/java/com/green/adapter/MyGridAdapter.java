/*
 * Binds the home screen's function grid, where each cell shows an ApplicationBean's icon and name
 * and opens a screen chosen by the bean's integer type when tapped. While binding cells of types
 * 7, 12, 18 and 23, getView also posts tasks that record each of those cells' pixel bounds in a
 * shared map that other code reads through getMaskLocMap. For type 6 it registers a listener on
 * the hosting IndexActivity so a pending-count badge can be updated later. Clicks either start an
 * activity directly, fetch a promotion flag first through Retrofit, or log in to the OPMS or QPMS
 * service through a Volley request before starting that service's main screen.
 */
package com.green.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.green.bean.ApplicationBean;
import com.green.bean.PromotionFlagBean;
import com.green.common.Constans;
import com.green.main.AcBannerActivity;
import com.green.main.ActivityActivity;
import com.green.main.AtyQA;
import com.green.main.BusinessDataActivity;
import com.green.main.BusinessHotelActivity;
import com.green.main.CaptureActivity;
import com.green.main.DailySaleActivity;
import com.green.main.ElectronicInvoiceActivity;
import com.green.main.EmployeeActivity;
import com.green.main.FeedBackListActivity;
import com.green.main.HotelPriceManagementActivity;
import com.green.main.IndexActivity;
import com.green.main.JoinGreenActivity;
import com.green.main.ManagerToReplyNewActivity;
import com.green.main.MeetingListActivity;
import com.green.main.NearWorkersActivity;
import com.green.main.NoticeActivity;
import com.green.main.OwnerActivity;
import com.green.main.PurchaseActivity;
import com.green.main.RoomManagementActivity;
import com.green.main.WaterCameraActivity;
import com.green.main.programme.view.aty.AtyHotelList;
import com.green.main.promotion.StaffPromotionActivity;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.network.ExceptionHandle;
import com.green.network.HttpResult;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.SharedPreferencesUtil;
import com.green.utils.Utils;
import com.green.widget.BaseViewHolder;
import com.jalriro.secretary.R;
import com.milevex.OPMS.activity.MainActivity;
import com.milevex.OPMS.bean.UserInfo;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.QPMS.util.RemmberLoginUtil;
import com.milevex.Shopowner.activity.ShopownerActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyGridAdapter extends BaseAdapter {
    /**
     * Keys are "<type>_<n>": n = 0 is always 0, n = 1 to 4 are the cell's left, top, right and
     * bottom in pixels, and n = 5 is its column index. Entries are written only by the posted
     * tasks in getView, and each rebind of the same type overwrites them, so they reflect the most
     * recent layout of that cell.
     */
    Map<String, Integer> maskLocMap = new HashMap<>();
    /**
     * 上下文
     */
    private Activity mContext;
    /**
     * The constructor stores the caller's list reference, so getCount, getView and the click
     * handlers all read that same list, including any edits the caller makes to it later.
     */
    ArrayList<ApplicationBean> lists;
    /**
     * Holds only the most recent login request; each opmsLogin or qpmsLogin call replaces it.
     */
    private VolleyRequestNethelper request;
    /**
     * Read only when a type-18 cell is bound, where it shows or hides that cell's tip.
     */
    private boolean isHotelDrop = false;

    /**
     * The activity is used to inflate cells, start screens, read stored login state and show
     * toasts and dialogs. For type-6 cells it must be an IndexActivity, or the cast in getView
     * throws ClassCastException.
     */
    public MyGridAdapter(Activity mContext, ArrayList<ApplicationBean> lists) {
        this.mContext = mContext;
        this.lists = lists;
    }

    /**
     * Nothing is redrawn here, so the new value only takes effect when a type-18 cell is next
     * bound, for example after notifyDataSetChanged.
     */
    public void setHotelDrop(boolean hotelDrop) {
        isHotelDrop = hotelDrop;
    }

    public int getCount() {
        return lists.size();
    }

    /**
     * Returns the position itself rather than the bean, so a caller that needs the bean must index
     * into the list.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Each call rebuilds the cell's content and listeners from lists.get(position). Because views
     * are recycled, every visibility set in one branch is also reset in the other branch.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled cell is reused as it is. Only a null convertView inflates a new one from
        // grid_item_index.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item_index, parent, false);
        }
        TextView tvItem = BaseViewHolder.get(convertView, R.id.tv_item);
        final ImageView ivItem = BaseViewHolder.get(convertView, R.id.iv_item);
        final TextView count = BaseViewHolder.get(convertView, R.id.count);
        final TextView tip = BaseViewHolder.get(convertView, R.id.tip);
        final RelativeLayout chosebtn = BaseViewHolder.get(convertView, R.id.chosebtnlay);
        // getImageUrl is passed to setImageResource, so it must hold a drawable resource id, not a
        // URL.
        ivItem.setImageResource(lists.get(position).getImageUrl());
        tvItem.setText(lists.get(position).getName());

        // Only type 18 can show the tip. Every other type hides it so that a recycled type-18 view
        // does not leak its tip into another cell.
        if (lists.get(position).getType() == 18) {
            tip.setVisibility(isHotelDrop ? View.VISIBLE : View.GONE);
            // The bounds are computed in a posted task because getWidth and getHeight return 0
            // until the view has been laid out. They are built from the button's size and the
            // position, assuming four columns of equal cells.
            chosebtn.post(new Runnable() {
                @Override
                public void run() {
                    maskLocMap.put("18_0", 0);
                    // Example: position 5 in a 200 by 180 px cell whose button bottom is 180 gives
                    // column 5 % 4 = 1 and row 5 / 4 = 1, so left = 200, top = 180 + 180 = 360,
                    // right = 400, bottom = 180 + 360 = 540, and the "18_5" column = 1.
                    maskLocMap.put("18_1", chosebtn.getWidth() * (position % 4));
                    maskLocMap.put("18_2", chosebtn.getBottom() + chosebtn.getHeight() * (position / 4));
                    maskLocMap.put("18_3", chosebtn.getWidth() * (position % 4 + 1));
                    maskLocMap.put("18_4", chosebtn.getBottom() + chosebtn.getHeight() * (position / 4 + 1));
                    maskLocMap.put("18_5", position % 4);
                }
            });
        } else {
            tip.setVisibility(View.GONE);
        }

        // Same bounds computation as type 18, stored under the "7_" keys. The type check is
        // independent, so it runs whatever the tip branch above did.
        if (lists.get(position).getType() == 7) {
            chosebtn.post(new Runnable() {
                @Override
                public void run() {
                    maskLocMap.put("7_0", 0);
                    maskLocMap.put("7_1", chosebtn.getWidth() * (position % 4));
                    maskLocMap.put("7_2", chosebtn.getBottom() + chosebtn.getHeight() * (position / 4));
                    maskLocMap.put("7_3", chosebtn.getWidth() * (position % 4 + 1));
                    maskLocMap.put("7_4", chosebtn.getBottom() + chosebtn.getHeight() * (position / 4 + 1));
                    maskLocMap.put("7_5", position % 4);
                }
            });
        }
        // Same bounds computation, stored under the "12_" keys.
        if (lists.get(position).getType() == 12) {

            chosebtn.post(new Runnable() {
                @Override
                public void run() {
                    maskLocMap.put("12_0", 0);
                    maskLocMap.put("12_1", chosebtn.getWidth() * (position % 4));
                    maskLocMap.put("12_2", chosebtn.getBottom() + chosebtn.getHeight() * (position / 4));
                    maskLocMap.put("12_3", chosebtn.getWidth() * (position % 4 + 1));
                    maskLocMap.put("12_4", chosebtn.getBottom() + chosebtn.getHeight() * (position / 4 + 1));
                    maskLocMap.put("12_5", position % 4);
                }
            });
        }
        // Same bounds computation, stored under the "23_" keys.
        if (lists.get(position).getType() == 23) {

            chosebtn.post(new Runnable() {
                @Override
                public void run() {
                    maskLocMap.put("23_0", 0);
                    maskLocMap.put("23_1", chosebtn.getWidth() * (position % 4));
                    maskLocMap.put("23_2", chosebtn.getBottom() + chosebtn.getHeight() * (position / 4));
                    maskLocMap.put("23_3", chosebtn.getWidth() * (position % 4 + 1));
                    maskLocMap.put("23_4", chosebtn.getBottom() + chosebtn.getHeight() * (position / 4 + 1));
                    maskLocMap.put("23_5", position % 4);
                }
            });
        }
        //总经理待签人数
        if (lists.get(position).getType() == 6) {
            ((IndexActivity) mContext).setOnGetWaitCheckCountListener(new IndexActivity.OnGetWaitCheckCountListener() {
                        // The listener captures this binding's count view, so whenever
                        // IndexActivity reports a wait count, the badge of the most recently bound
                        // type-6 cell is updated.
                        @Override
                        public void onGetWaitCheckCount(String waitCount) {
                            // Integer.parseInt throws NumberFormatException on null or non-numeric
                            // text. A count of 0 or below hides the badge.
                            if (Integer.parseInt(waitCount) > 0) {
                                count.setText(waitCount);
                                count.setVisibility(View.VISIBLE);
                            } else {
                                count.setVisibility(View.GONE);
                            }
                        }
                    }
            );
        } else {
            // Hides the badge on every other type, so a recycled type-6 view does not keep showing
            // a count.
            count.setVisibility(View.GONE);
        }
        // A fresh listener is set on each bind. It captures the position and reads
        // lists.get(position) at click time, so it acts on whatever the list holds at that index
        // when tapped.
        chosebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each branch first logs a MobclickAgent event with a fixed id, except types 16
                // (which logs only after its permission check) and 18 to 22 (which log none), and
                // then starts a screen. A type with no branch does nothing on click.
                if (lists.get(position).getType() == 0) {// 公告
                    MobclickAgent.onEvent(mContext, "KM04");
                    Intent intent = new Intent(mContext, NoticeActivity.class);
                    mContext.startActivity(intent);
                } else if (lists.get(position).getType() == 1) {//活动
                    MobclickAgent.onEvent(mContext, "KM05");
                    Intent intent = new Intent(mContext, ActivityActivity.class);
                    mContext.startActivity(intent);
                } else if (lists.get(position).getType() == 2) {//业主
                    MobclickAgent.onEvent(mContext, "KM06");
                    // The owner screen opens directly when the user type is "1" or the stored
                    // position matches one of the listed titles. Otherwise a user with a stored
                    // phone number goes through BusinessHotelActivity with type "Owner", and
                    // anyone else only sees a toast.
                    if ("1".equals(SLoginState.getUSER_Type(mContext)) || SLoginState.getUSER_Position_S(mContext).contains("店长") || "店助".equals(SLoginState.getUSER_Position_S(mContext)) || SLoginState.getUSER_Position_S(mContext).contains("加盟商")) {
                        Intent intent = new Intent(mContext, OwnerActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        // Phone-number rule used by several branches: a non-null, non-empty stored
                        // phone sends the user to BusinessHotelActivity with a "type" extra naming
                        // the target feature. Otherwise a fallback path runs.
                        if (SLoginState.getUserPhone(mContext) != null && SLoginState.getUserPhone(mContext).length() > 0) {
                            Intent intent = new Intent(mContext, BusinessHotelActivity.class);
                            intent.putExtra("type", "Owner");
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "非业主，不能查看业主功能！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (lists.get(position).getType() == 6) {//总经理待签
                    MobclickAgent.onEvent(mContext, "KM13");
                    if (SLoginState.getUserPhone(mContext) != null && SLoginState.getUserPhone(mContext).length() > 0) {
                        Intent intent = new Intent(mContext, BusinessHotelActivity.class);
                        intent.putExtra("type", "ManagerToReply");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, ManagerToReplyNewActivity.class);
                        mContext.startActivity(intent);
                    }
                } else if (lists.get(position).getType() == 3) {//加盟
                    MobclickAgent.onEvent(mContext, "KM07");
                    Intent intent = new Intent(mContext, JoinGreenActivity.class);
                    mContext.startActivity(intent);
                } else if (lists.get(position).getType() == 4) {//二维码
                    MobclickAgent.onEvent(mContext, "KM14");
                    // 判断是否 登录，没登录则为 二维码
                    if (SLoginState.getUserPhone(mContext) != null && SLoginState.getUserPhone(mContext).length() > 0) {
                        Intent intent = new Intent(mContext, BusinessHotelActivity.class);
                        intent.putExtra("type", "break");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, CaptureActivity.class);
                        mContext.startActivity(intent);
                    }
                } else if (lists.get(position).getType() == 5) {//员工
                    // With a stored phone the user goes through BusinessHotelActivity with "Emp".
                    // Otherwise EmployeeActivity opens directly.
                    MobclickAgent.onEvent(mContext, "KM09");
                    if (SLoginState.getUserPhone(mContext) != null && SLoginState.getUserPhone(mContext).length() > 0) {
                        Intent intent = new Intent(mContext, BusinessHotelActivity.class);
                        intent.putExtra("type", "Emp");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, EmployeeActivity.class);
                        mContext.startActivity(intent);
                    }
                } else if (lists.get(position).getType() == 7) {//房间管理
                    MobclickAgent.onEvent(mContext, "KM10");
                    // With a stored phone the user goes through BusinessHotelActivity with
                    // "RoomManagement". Otherwise RoomManagementActivity opens directly.
                    if (SLoginState.getUserPhone(mContext) != null && SLoginState.getUserPhone(mContext).length() > 0) {
                        Intent intent = new Intent(mContext, BusinessHotelActivity.class);
                        intent.putExtra("type", "RoomManagement");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, RoomManagementActivity.class);
                        mContext.startActivity(intent);
                    }
                } else if (lists.get(position).getType() == 8) {//电子发票
                    MobclickAgent.onEvent(mContext, "KM11");
                    // User type "1", or a position containing the listed title, opens the invoice
                    // screen directly, without the phone check.
                    if ("1".equals(SLoginState.getUSER_Type(mContext)) || SLoginState.getUSER_Position_S(mContext).contains("加盟商")) {
                        Intent intent = new Intent(mContext, ElectronicInvoiceActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        // For any other user without a stored phone number, this branch does
                        // nothing beyond logging the event.
                        if (SLoginState.getUserPhone(mContext) != null && SLoginState.getUserPhone(mContext).length() > 0) {
                            Intent intent = new Intent(mContext, BusinessHotelActivity.class);
                            intent.putExtra("type", "Elec");
                            mContext.startActivity(intent);
                        }
                    }
                } else if (lists.get(position).getType() == 9) {//日销量
                    MobclickAgent.onEvent(mContext, "KM12");
                    // With a stored phone the user goes through BusinessHotelActivity with
                    // "DailySale". Otherwise DailySaleActivity opens directly.
                    if (SLoginState.getUserPhone(mContext) != null && SLoginState.getUserPhone(mContext).length() > 0) {
                        Intent intent = new Intent(mContext, BusinessHotelActivity.class);
                        intent.putExtra("type", "DailySale");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, DailySaleActivity.class);
                        mContext.startActivity(intent);
                    }
                } else if (lists.get(position).getType() == 10) {//协同会员
                    // Nothing opens at this point. getOpenPromotionFlag starts
                    // StaffPromotionActivity later, and only if the server answers with code "0".
                    getOpenPromotionFlag();
                    "1".equals(SLoginState.getUSER_Type(mContext));
                } else if (lists.get(position).getType() == 11) {//意见反馈
                    MobclickAgent.onEvent(mContext, "KM08");
                    MobclickAgent.onEvent(mContext, "KM44");
                    Intent intent = new Intent(mContext, FeedBackListActivity.class);
                    mContext.startActivity(intent);
                } else if (lists.get(position).getType() == 12) {//OPMS
                    MobclickAgent.onEvent(mContext, "KM15");
                    // When OPMS login state is already set, its main screen opens at once.
                    // Otherwise the stored remembered user name and password are sent to
                    // opmsLogin, which opens the screen only after a successful response.
                    if (LoginState.isLogin(mContext)) {
                        mContext.startActivity(new Intent(mContext, com.milevex.OPMS.activity.MainActivity.class));
                    } else {
                        opmsLogin(SLoginState.getUSER_Rember_S(mContext), SLoginState.getUserPassword(mContext));
                    }
                } else if (lists.get(position).getType() == 13) {//QPMS
                    MobclickAgent.onEvent(mContext, "KM16");
                    if (com.milevex.QPMS.util.LoginState.isLogin(mContext)) {
                        mContext.startActivity(new Intent(mContext, com.milevex.QPMS.activity.MainActivity.class));
                    } else {
                        // Login type "3" opens the QPMS main screen without calling qpmsLogin. Any
                        // other login type logs in first with the stored user name and password.
                        if ("3".equals(SLoginState.getUserLoginType(mContext))) {
                            mContext.startActivity(new Intent(mContext, com.milevex.QPMS.activity.MainActivity.class));
                        } else {
                            qpmsLogin(SLoginState.getUSER_Rember_S(mContext), SLoginState.getUserPassword(mContext));
                        }
                    }
                } else if (lists.get(position).getType() == 14) {//打水机
                    MobclickAgent.onEvent(mContext, "KM17");
                    mContext.startActivity(new Intent(mContext, WaterCameraActivity.class));

                } else if (lists.get(position).getType() == 15) {//业主服务平台
                    MobclickAgent.onEvent(mContext, "KM28");
                    mContext.startActivity(new Intent(mContext, ShopownerActivity.class));

                } else if (lists.get(position).getType() == 16) { //附近技术员
                    //检查权限
                    if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE)) {
                        // Both location and phone-call permissions must be granted. Returning here
                        // means a refused tap logs no KM31 event and opens nothing.
                        ToastUtils.showShort("请打开设置允许定位、拨打电话权限");
                        return;
                    }
                    MobclickAgent.onEvent(mContext, "KM31");
                    mContext.startActivity(new Intent(mContext, NearWorkersActivity.class));
                } else if (lists.get(position).getType() == 17) { //采购平台
                    MobclickAgent.onEvent(mContext, "KM47");
                    mContext.startActivity(new Intent(mContext, PurchaseActivity.class));
                } else if (lists.get(position).getType() == 18) { //价格管理
                    // No analytics event is logged for this entry. The price management screen
                    // opens directly.
                    Intent intent = new Intent(mContext, HotelPriceManagementActivity.class);
                    mContext.startActivity(intent);
                } else if (lists.get(position).getType() == 19) { //开业会议申请
                    mContext.startActivity(new Intent(mContext, MeetingListActivity.class));
                } else if (lists.get(position).getType() == 20) { //知识库
                    // The QA screen and, for type 21, the hotel list are started through each
                    // activity's own static actionStart helper rather than an Intent built here.
                    AtyQA.actionStart(mContext);
                } else if (lists.get(position).getType() == 21) { //签约酒店链接
                    AtyHotelList.actionStart(mContext);
                } else if (lists.get(position).getType() == 22) { //品牌介绍
                    Intent intent = new Intent(mContext, AcBannerActivity.class);
                    // The banner screen receives a fixed page address, a title and share set to
                    // true, so it shows that web page with sharing enabled.
                    intent.putExtra("url", "https://h5app.example/brandExhibition/index.html#/");
                    intent.putExtra("title", "品牌介绍");
                    intent.putExtra("share", true);
                    mContext.startActivity(intent);
                } else if (lists.get(position).getType() == 23) {//业绩录入
                    MobclickAgent.onEvent(mContext, "KM94");
                    // With a stored phone the user goes through BusinessHotelActivity with
                    // "business". Otherwise BusinessDataActivity opens directly.
                    if (SLoginState.getUserPhone(mContext) != null && SLoginState.getUserPhone(mContext).length() > 0) {
                        Intent intent = new Intent(mContext, BusinessHotelActivity.class);
                        intent.putExtra("type", "business");
                        mContext.startActivity(intent);
                    } else {
                        mContext.startActivity(new Intent(mContext, BusinessDataActivity.class));
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Returns the live map, not a copy, so readers see bounds that posted tasks write after this
     * call.
     */
    public Map<String, Integer> getMaskLocMap() {
        return maskLocMap;
    }

    /**
     * The posted tasks read the field when they run, not when they are posted, so tasks already
     * queued write into the map set here.
     */
    public void setMaskLocMap(Map<String, Integer> maskLocMap) {
        this.maskLocMap = maskLocMap;
    }

    /**
     * Asks the server for the promotion flag of the stored remembered user. The request runs on
     * the io scheduler and results arrive on the main thread, so the handlers below can start
     * activities and show toasts.
     */
    public void getOpenPromotionFlag() {
        Map<String, String> map = new HashMap<>();
        RetrofitManager.getInstance().dpmsService
                .getOpenPromotionFlag(SLoginState.getUSER_Rember_S(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<PromotionFlagBean>>() {
                    @Override
                    public void onNext(HttpResult<PromotionFlagBean> data) {
                        // Code "0" is the only success case. Any other code shows the server's
                        // message instead of opening the promotion screen.
                        if ("0".equals(data.getCode())) {
                            Intent intent = new Intent(mContext, StaffPromotionActivity.class);
                            intent.putExtra("hotelCode", SLoginState.getUSER_HotelId(mContext));
                            intent.putExtra("promotionFlag", data.getResponseData().getFlag());
                            intent.putExtra("message", data.getMessage());
                            // The days value is saved under "day" before the screen starts, so it
                            // is already stored when the promotion screen opens.
                            SharedPreferencesUtil.setString(mContext, "day", data.getResponseData().getDays());
                            mContext.startActivity(intent);
                        } else {
                            DpmsToast.showWithCustomDuration(mContext, data.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Network or parsing failures surface only as a short toast with the
                        // exception message.
                        DpmsToast.showWithCustomDuration(mContext, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, mContext));

    }

    /**
     * Sends the user name and password as strUserName and strPwd to OPMS "Login". On result code
     * "1" it copies the returned profile into OPMS LoginState and opens the OPMS main screen. Any
     * other result, or a network error, shows a dialog.
     */
    private void opmsLogin(String strUserName, String strPwd) {
        Map<String, String> params = new HashMap<>();
        params.put("strUserName", strUserName);
        params.put("strPwd", strPwd);
        // Assigning the field replaces any earlier request reference, and the listener must be
        // attached before sendRequest below.
        request = new VolleyRequestNethelper(mContext, OpmsConstans.URL + "Login", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                UserInfo info = Utils.jsonResolve(response, UserInfo.class);
                // Only the exact result code "1" counts as success.
                if (info.getResultCode().equals("1")) {
                    LoginState.setUserName(mContext, info.getResponseContent().getUserName());
                    LoginState.setUSER_AreaLeval(mContext, "" + info.getResponseContent().getAreaLeval());
                    LoginState.setUSER_UserId(mContext, info.getResponseContent().getUserId());
                    LoginState.setUSER_TrueName(mContext, info.getResponseContent().getTrueName());
                    // The boolean permissions are stored as text through string concatenation, so
                    // true is saved as "true" and false as "false".
                    LoginState.setUSER_PersonnelDeptPermission(mContext, "" + info.getResponseContent().isPersonnelDeptPermission());
                    LoginState.setUSER_OperationPermission(mContext, "" + info.getResponseContent().isOperationPermission());
                    LoginState.setUSER_InvestDeptPermission(mContext, "" + info.getResponseContent().isInvestDeptPermission());
                    Gson gson = new Gson();
                    // The area list is stored as a single Gson JSON string, so readers must parse
                    // it back with the same element type.
                    String areaInfoStr = gson.toJson(info.getResponseContent().getAreainfoList());
                    LoginState.setUSER_AreainfoList(mContext, areaInfoStr);
                    Intent intent = new Intent(mContext, MainActivity.class);
                    mContext.startActivity(intent);
                } else com.milevex.OPMS.util.Utils.showDialog(mContext, info.getResultMessage());
            }

            @Override
            public void onErroResponse(VolleyError error) {
                // Any Volley error, whatever its cause, shows the same network-failure dialog.
                com.milevex.OPMS.util.Utils.showDialog(mContext, "网络连接异常");
            }
        });
        request.sendRequest();

    }

    /**
     * Mirrors opmsLogin against Constans.URL_LC_QPMS + "Login", but stores the QPMS profile flags
     * in the QPMS LoginState instead.
     */
    private void qpmsLogin(String strUserName, String strPwd) {
        Map<String, String> params = new HashMap<>();
        params.put("strUserName", strUserName);
        params.put("strPwd", strPwd);
        request = new VolleyRequestNethelper(mContext, Constans.URL_LC_QPMS + "Login", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

            @Override
            public void onResponse(String response) {
                // Appending an empty string turns a null response into the text "null", so the log
                // call still gets a non-null message.
                Log.e("response", response + "");
                com.milevex.QPMS.bean.UserInfo info = Utils.jsonResolve(response, com.milevex.QPMS.bean.UserInfo.class);
                if (info.getResultCode().equals("1")) {
                    com.milevex.QPMS.util.LoginState.setUSER_ID(mContext, info.getResponseContent().getUserId());
                    com.milevex.QPMS.util.LoginState.setUSER_NAME(mContext, info.getResponseContent().getUserName());
                    com.milevex.QPMS.util.LoginState.setUSER_TRUENAME(mContext, info.getResponseContent().getTrueName());
                    com.milevex.QPMS.util.LoginState.setUSER_ISHOTEL(mContext, info.getResponseContent().getIsHotel());
                    com.milevex.QPMS.util.LoginState.setUSER_ISQUADPT(mContext, info.getResponseContent().getIsQualityDepartment());
                    com.milevex.QPMS.util.LoginState.setUSER_ISMANAGER(mContext, info.getResponseContent().getIsManager());
                    com.milevex.QPMS.util.LoginState.setUSER_ISSPERION(mContext, info.getResponseContent().getIsSearchPermission());
                    // Records the user name the login was sent with, not the name the server
                    // returned.
                    RemmberLoginUtil.setUSERNAME(mContext, strUserName);
                    Intent intent = new Intent(mContext, com.milevex.QPMS.activity.MainActivity.class);
                    mContext.startActivity(intent);
                } else
                    com.milevex.QPMS.util.Utils.showDialog(mContext, info.getResultMessage());
            }

            @Override
            public void onErroResponse(VolleyError error) {
                // Any Volley error shows a fixed network-failure dialog through
                // com.green.utils.Utils, not through the QPMS Utils used for server-side failures
                // above.
                Utils.showDialog(mContext, "网络连接异常");
            }
        });
        request.sendRequest();

    }

}
