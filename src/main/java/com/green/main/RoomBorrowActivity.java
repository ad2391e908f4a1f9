/*
 * Shows the details of one loan order, whose number arrives as the "OrderNo" intent extra, and
 * lets the current user accept it along with a list of companions. initData fetches the detail and
 * fills the form. It also sets remainNum, the cap on the people counter, and userId, which the
 * accept button checks. plusOperation and reduceOperation add or remove companion rows in
 * partyLayout and keep mapD and the counter in num in step with them. insertData reads mapD,
 * checks each row, builds a JSON array and posts it. On success it returns isRefresh to the
 * caller.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.R;
import com.green.bean.CommBean;
import com.green.bean.HotelEmployDetailBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.SLoginState;
import com.green.utils.StringUtils;
import com.green.utils.formatUtil;
import com.green.widget.DialogBox;
import com.green.widget.LoadingUtil;
import com.milevex.OPMS.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 借调详情
 */
public class RoomBorrowActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private TextView righttxt;
    private RelativeLayout leftBtn;
    private RelativeLayout rightBtn;
    private TextView plus;
    private TextView num;
    private TextView reduce;
    private LinearLayout partyLayout;
    private LinearLayout llParty;
    private LinearLayout llClean;
    private LinearLayout llRepair;
    private TextView beginTime;
    private TextView endTime;
    private View clean;
    private View repair;
    private TextView name;
    private TextView no;
    private TextView phone;
    private TextView content;
    private TextView totalNum;
    private LoadingUtil loadingUtil;
    private ScrollView dataView;
    private String orderNo;
    /**
     * Upper bound for the people counter, parsed from the detail response; it stays 0 until that
     * load succeeds, so plusOperation refuses every addition before then.
     */
    private int remainNum;
    private String workType = "1";  //1为保洁   2为维修
    /**
     * One entry per companion row, keyed by the counter value the row was added at ("2" for the
     * first row, "3" for the second), each list ordered phone, name, no; insertion order keeps
     * iteration in insertData matching on-screen order.
     */
    private Map<String, List<EditText>> mapD = new LinkedHashMap<>();
    /**
     * Requester's id from the detail response; it stays null until a load succeeds, and the accept
     * handler treats null as "not loaded yet".
     */
    private String userId;


    /**
     * Uses the views assigned in initPageView, so that method must already have run; the refresh
     * callback lets loadingUtil re-run initData, for example after the no-network case.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        reduce.setOnClickListener(this);
        plus.setOnClickListener(this);
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        llClean.setOnClickListener(this);
        llRepair.setOnClickListener(this);
        loadingUtil.setOnRefreshDataListener(new LoadingUtil.OnRefreshDataListener() {
            @Override
            public void onRefreshData() {
                initData();
            }
        });
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        righttxt = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt);
        title.setText("借调详情");
        righttxt.setText("我要接单");
        righttxt.setVisibility(View.VISIBLE);
        leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.rightBtn);
        reduce = (TextView) findViewById(com.jalriro.secretary.R.id.reduce);
        num = (TextView) findViewById(com.jalriro.secretary.R.id.num);
        plus = (TextView) findViewById(com.jalriro.secretary.R.id.plus);
        partyLayout = (LinearLayout) findViewById(com.jalriro.secretary.R.id.party_layout);
        llParty = (LinearLayout) findViewById(com.jalriro.secretary.R.id.ll_party);
        llClean = (LinearLayout) findViewById(com.jalriro.secretary.R.id.ll_clean);
        llRepair = (LinearLayout) findViewById(com.jalriro.secretary.R.id.ll_repair);
        beginTime = (TextView) findViewById(com.jalriro.secretary.R.id.begin_time);
        endTime = (TextView) findViewById(com.jalriro.secretary.R.id.end_time);
        clean = findViewById(com.jalriro.secretary.R.id.clean);
        repair = findViewById(com.jalriro.secretary.R.id.repair);
        name = (TextView) findViewById(com.jalriro.secretary.R.id.name);
        no = (TextView) findViewById(com.jalriro.secretary.R.id.no);
        phone = (TextView) findViewById(com.jalriro.secretary.R.id.phone);
        content = (TextView) findViewById(android.support.design.R.id.content);
        totalNum = (TextView) findViewById(com.jalriro.secretary.R.id.total_num);
        dataView = (ScrollView) findViewById(com.jalriro.secretary.R.id.dataView);
        loadingUtil = new LoadingUtil(this);
        // Read before initData because both the detail request and insertData send it as
        // "orderNo".
        orderNo = getIntent().getStringExtra("OrderNo");
        initData();
    }

    @Override
    protected void loadLayout() {
        setContentView(com.jalriro.secretary.R.layout.activity_room_borrow);
    }

    @Override
    protected void initPageViewListener() {
    }

    private void initData() {
        loadingUtil.show();
        // With no network the request is skipped entirely; the refresh callback registered in
        // process is what runs initData again.
        if (loadingUtil.noNet()) {
            return;
        }
        final Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        RetrofitManager.getInstance().dpmsService.GetHotelEmployDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<HotelEmployDetailBean>(new SubscriberOnNextListener<HotelEmployDetailBean>() {
                    @Override
                    public void onNext(HotelEmployDetailBean hotelEmployDetailBean) {
                        loadingUtil.cancel();
                        // Only "0" counts as success; any other code goes to the login-again
                        // dialog with the server message, and dataView stays hidden.
                        if ("0".equals(hotelEmployDetailBean.getResult())) {
                            HotelEmployDetailBean.ResponseDataBean data = hotelEmployDetailBean.getResponseData();
                            // Only "2" highlights repair; any other value, including "1",
                            // highlights clean.
                            if (data.getWorkType().equals("2")) {
                                repair.setBackgroundResource(com.jalriro.secretary.R.drawable.purchase_choose);
                                clean.setBackgroundResource(com.jalriro.secretary.R.drawable.purchase_default);
                            } else {
                                clean.setBackgroundResource(com.jalriro.secretary.R.drawable.purchase_choose);
                                repair.setBackgroundResource(com.jalriro.secretary.R.drawable.purchase_default);
                            }
                            String startTime = data.getStartTime();
                            formatDateTime(startTime, beginTime);
                            String endTime1 = data.getEndTime();
                            formatDateTime(endTime1, endTime);
                            name.setText(data.getName());
                            no.setText(data.getUserId());
                            phone.setText(data.getUserContact());
                            content.setText(data.getDescription());
                            // Becomes the cap checked in plusOperation and is echoed in the
                            // maximum-people label.
                            remainNum = Integer.parseInt(data.getRemainNum());
                            totalNum.setText("(最大人数：" + remainNum + "人)");
                            userId = data.getUserId();
                            dataView.setVisibility(View.VISIBLE);
                        } else {
                            DialogUtils.showLoginAgainDialog(hotelEmployDetailBean.getResult(), hotelEmployDetailBean.getMessage(), RoomBorrowActivity.this);
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // On failure the page stays hidden and only the error message is shown.
                        loadingUtil.cancel();
                        Toast.makeText(RoomBorrowActivity.this, responeThrowable.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                    }
                }, this, map, false));
    }

    /**
     * Takes the raw server text first and the target view second. It splits on "/", then on a
     * space, then on ":", and zero-pads month, day, hour and minute to two digits. Any seconds are
     * dropped, so year/3/5 9:7:00 is shown as year-03-05 09:07.
     */
    private void formatDateTime(String endTime, TextView endTime1) {
        String[] temp1 = endTime.split("/");
        if (temp1[1].length() < 2) {
            temp1[1] = "0" + temp1[1];
        }
        if (temp1[2].length() < 2) {
            temp1[2] = "0" + temp1[2];
        }
        String[] temp2 = temp1[2].split(" ");
        if (temp2[0].length() < 2) {
            temp2[0] = "0" + temp2[0];
        }
        String[] temp3 = temp2[1].split(":");
        if (temp3[0].length() < 2) {
            temp3[0] = "0" + temp3[0];
        }
        if (temp3[1].length() < 2) {
            temp3[1] = "0" + temp3[1];
        }
        endTime1.setText(temp1[0] + "-" + temp1[1] + "-" + temp2[0] + " " + temp3[0] + ":" + temp3[1]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the loading view so it does not outlive the activity.
        loadingUtil.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.jalriro.secretary.R.id.leftBtn:
                String s1 = num.getText().toString();
                // A count of "1" means no companion rows exist, so the page closes at once;
                // otherwise a dialog asks first, because leaving discards the rows.
                if (s1.equals("1")) {
                    finish();
                } else {
                    DialogBox.showDialogBox(this, "退出后将清空随行人员内容，是否退出？");
                }
                break;
            case com.jalriro.secretary.R.id.plus:
                plusOperation();
                break;
            case com.jalriro.secretary.R.id.reduce:
                reduceOperation();
                break;
            case com.jalriro.secretary.R.id.rightBtn:
                // Checks run in this order: no permission for user type "1", detail not loaded
                // yet, and accepting one's own order; only then is anything posted.
                if ("1".equals(SLoginState.getUSER_Type(this))) {
                    ToastUtil.showShortToast("您没有接单权限");
                    return;
                }
                if (userId == null) {
                    return;
                }
                if (userId.equals(SLoginState.getUSER_Rember_S(this))) {
                    ToastUtil.showShortToast("不能借调本人的订单");
                    return;
                }
                insertData();
                break;
        }
    }

    private void insertData() {
        final Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("userId", SLoginState.getUSER_Rember_S(this));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        boolean phoneError = false, contentError = false;
        int errorIndex = 0;
        // The label lets an empty required field stop the scan of every row at once; errorIndex
        // then still holds the 1-based position of the failing row.
        brk:
        for (List<EditText> editTexts : mapD.values()) {
            errorIndex++;
            String s = "";
            for (EditText editText : editTexts) {
                // A field counts as required when its hint contains the "必填" marker, and blank
                // here means empty after trimming.
                if (editText.getHint().toString().contains("必填") && StringUtils.isEmpty(editText.getText().toString().trim())) {
                    contentError = true;
                    break brk;
                } else {
                    s += editText.getText().toString() + ",";
                }
            }
            // s is phone,name,no, each followed by a comma, and split drops trailing empty parts.
            // For example, p,N,, gives two parts, while a row with all three fields filled gives
            // three parts.
            String[] temp = s.split(",");
            // A blank phone is accepted; only a non-blank value that fails isPhone stops the loop,
            // and errorIndex then names that row.
            if (!formatUtil.isPhone(temp[0]) && !temp[0].equals("")) {
                phoneError = true;
                break;
            }else {
                // Fewer than three parts means the staff number was blank, so UserNo is sent as an
                // empty string.
                if (temp.length < 3) {
                    stringBuilder.append("{\"Contact\": \"" + escapeJson(temp[0]) + "\",\"Name\": \"" + escapeJson(temp[1]) + "\",\"UserNo\": \"\"},");
                } else {
                    stringBuilder.append("{\"Contact\": \"" + escapeJson(temp[0]) + "\",\"Name\": \"" + escapeJson(temp[1]) + "\",\"UserNo\": \"" + escapeJson(temp[2]) + "\"},");

                }
            }
        }
        if (phoneError) {
            ToastUtil.showShortToast("请输入第" + errorIndex + "个随行人员正确的手机号");
            return;
        }
        if (contentError) {
            ToastUtil.showShortToast("请完善第" + errorIndex + "个随行人员的信息");
            return;
        }
        // Removes the trailing comma after the last object; with no rows the builder stays "[" and
        // the payload becomes "[]".
        if (mapD.size() > 0) {
            stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");
        }
        map.put("employeeInfos", String.valueOf(stringBuilder.append("]")));
        RetrofitManager.getInstance().dpmsService. InsertEmployeeInfos(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CommBean>(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(CommBean commBean) {
                        // On success the caller gets isRefresh=true with RESULT_OK so it can
                        // reload its list.
                        if ("0".equals(commBean.getResult())) {
                            Toast.makeText(RoomBorrowActivity.this, "接单成功", Toast.LENGTH_SHORT)
                                    .show();
                            Intent intent = new Intent();
                            intent.putExtra("isRefresh", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Toast.makeText(RoomBorrowActivity.this, commBean.getMessage(), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        Toast.makeText(RoomBorrowActivity.this, responeThrowable.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                    }
                }, this, map, true));
    }

    /**
     * 转义 JSON 字符串值中的反斜杠和双引号
     */
    private static String escapeJson(String value) {
        // Backslashes are doubled first so the backslashes added for quotes are not doubled again;
        // a"b becomes a\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    public void onBackPressed() {
        // Uses the same rule as the left button: leave at once only when no companion rows exist.
        String s = num.getText().toString();
        if (s.equals("1")) {
            super.onBackPressed();
        } else {
            DialogBox.showDialogBox(this, "退出后将清空随行人员内容，是否退出？");
        }
    }

    /**
     * Removes the last row. At 2 or below the counter is reset to 1, the party section is hidden,
     * and key "2" is removed if a child exists. Above 2, key i is removed and the counter drops by
     * one, so 4 becomes 3.
     */
    private void reduceOperation() {
        int i = Integer.parseInt(num.getText().toString());
        int count = partyLayout.getChildCount() - 1;
        if (i <= 2) {
            llParty.setVisibility(View.GONE);
            num.setText("1");
            if (count >= 0) {
                mapD.remove("2");
                partyLayout.removeViewAt(count);
            }
        } else {
            mapD.remove("" + i);
            num.setText("" + --i);
            partyLayout.removeViewAt(count);
        }
    }

    /**
     * Adds a row only while the counter is below remainNum. With remainNum 3 the counter goes
     * 1→2→3, and a third press does nothing. The new row is keyed by the incremented counter.
     */
    private void plusOperation() {
        int i = Integer.parseInt(num.getText().toString());
        if (i >= remainNum) {
            return;
        }
        num.setText("" + ++i);
        llParty.setVisibility(View.VISIBLE);
        View inflate = LayoutInflater.from(this).inflate(com.jalriro.secretary.R.layout.item_room_party, null);
        List<EditText> list = new ArrayList<>();
        EditText name = inflate.findViewById(com.jalriro.secretary.R.id.sub_name);
        EditText no = inflate.findViewById(com.jalriro.secretary.R.id.sub_no);
        EditText phone = inflate.findViewById(com.jalriro.secretary.R.id.sub_phone);
        // Phone, name, no order matters: insertData reads them back as split indexes 0, 1 and 2.
        list.add(phone);
        list.add(name);
        list.add(no);
        mapD.put("" + i, list);
        partyLayout.addView(inflate);
    }

}
