/*
 * Lets a user edit next week's breakfast menu one day at a time. For the selected day (nowDay, 0
 * for Monday to 6 for Sunday) it shows each dish category with its chosen dish names as a grid of
 * chips. On entry, getNextWeekData loads all seven days into mBreakfastAllListdata. If next week
 * is empty, it loads this week into mBreakfastAllListdataBak and may show the note prompt, whose
 * confirm asks the server to copy a whole week. Tapping a category calls requestDialogContent,
 * which records date and MaxSortID and opens change_dialog with selectable names; chip taps and
 * confirm fill realContentList, and save posts that list and reloads. The copy dialog posts a
 * source day (copyDate) and the selected day so the server copies one day onto the other, then the
 * week is reloaded.
 */
package com.green.main;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.green.bean.CommBean;
import com.green.bean.MenuEditorDataBean;
import com.green.bean.NextWeekDataBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.ChangePxFromDp;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every network call here follows the same pattern. It shows the bg overlay first and hides it
 * again in both onNext and onError. A response counts as success only when its result is the
 * string "0". Any other result is handed, with its message, to DialogUtils.showLoginAgainDialog.
 */
public class DishesPlusActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Formats every date shown on the tabs and every date sent to the server as four-digit year,
     * two-digit month and two-digit day joined by hyphens, so tab text and request dates compare
     * equal as strings.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private RelativeLayout leftBtn;
    private LinearLayout one, two, three, four, five, six, seven;
    private TextView one_date, two_date, three_date, four_date, five_date, six_date, seven_date;
    private TextView one_week, two_week, three_week, four_week, five_week, six_week, seven_week;
    private LinearLayout kindLayout;
    private TextView copy;
    private RelativeLayout change_dialog;
    private ImageView cancel;
    private TextView dialog_date, dialog_kind;
    private LinearLayout dialog_layout;
    private EditText dialog_input;
    private TextView dialog_confirm;
    private TextView save;
    private int nowDay = 0;//代表选中的是第几天，周一为0,周日为6
    private RelativeLayout copy_layout;
    private LinearLayout one_dialog, two_dialog, three_dialog, four_dialog, five_dialog, six_dialog, seven_dialog;
    private TextView one_dialog_week, two_dialog_week, three_dialog_week, four_dialog_week, five_dialog_week, six_dialog_week, seven_dialog_week;
    private TextView one_dialog_date, two_dialog_date, three_dialog_date, four_dialog_date, five_dialog_date, six_dialog_date, seven_dialog_date;
    private TextView copy_cancel;
    private TextView copy_confirm;
    private RelativeLayout note_layout;
    private TextView note_cancel;
    private TextView note_confirm;
    /**
     * Names currently checked in the supplement dialog. They are added by setDialogSubLayout and
     * by chip taps, and removed by chip taps. The list is serialized by save. It is cleared on
     * cancel, in confirm before re-rendering, and after a successful save, so that the next render
     * does not count names twice.
     */
    private List<String> realContentList;
    /**
     * Full-screen overlay that is visible while a request is in flight; each response or error
     * path hides it again.
     */
    private RelativeLayout bg;
    private TextView txt;
    private String dialogDateStr;//弹窗的日期
    private String copyDate;//复制时选择的来源日期
    private List<NextWeekDataBean.ResponseDataBean.BreakfastAllListdataBean> mBreakfastAllListdata;//七天的所有菜品数据
    private List<NextWeekDataBean.ResponseDataBean.BreakfastAllListdataBean> mBreakfastAllListdataBak;//备份，七天的所有菜品数据
    /**
     * Category ID of the dialog last opened by requestDialogContent. Save sends it together with
     * date, so both always come from the same dialog request.
     */
    private String MaxSortID;
    /**
     * Formatted day of the dialog last opened; it is set alongside MaxSortID in
     * requestDialogContent and read only by the save button.
     */
    private String date;
    private List<MenuEditorDataBean.ResponseDataBean> mainBreakfastFoodNameList;//弹窗补充内容的list
    private String maxSortNameStr;//菜品类别的中文大类名称

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_dishes_plus);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Hides both dialogs at start. It dereferences change_dialog and copy_layout, which are
        // assigned only in initPageView, so it depends on initPageView having run first.
        change_dialog.setVisibility(View.GONE);
        copy_layout.setVisibility(View.GONE);
    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        one = (LinearLayout) findViewById(R.id.one);
        two = (LinearLayout) findViewById(R.id.two);
        three = (LinearLayout) findViewById(R.id.three);
        four = (LinearLayout) findViewById(R.id.four);
        five = (LinearLayout) findViewById(R.id.five);
        six = (LinearLayout) findViewById(R.id.six);
        seven = (LinearLayout) findViewById(R.id.seven);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        six.setOnClickListener(this);
        seven.setOnClickListener(this);
        one_date = (TextView) findViewById(R.id.one_date);
        two_date = (TextView) findViewById(R.id.two_date);
        three_date = (TextView) findViewById(R.id.three_date);
        four_date = (TextView) findViewById(R.id.four_date);
        five_date = (TextView) findViewById(R.id.five_date);
        six_date = (TextView) findViewById(R.id.six_date);
        seven_date = (TextView) findViewById(R.id.seven_date);
        one_week = (TextView) findViewById(R.id.one_week);
        two_week = (TextView) findViewById(R.id.two_week);
        three_week = (TextView) findViewById(R.id.three_week);
        four_week = (TextView) findViewById(R.id.four_week);
        five_week = (TextView) findViewById(R.id.five_week);
        six_week = (TextView) findViewById(R.id.six_week);
        seven_week = (TextView) findViewById(R.id.seven_week);
        kindLayout = (LinearLayout) findViewById(R.id.kindLayout);
        // Each tab date is next week's Monday plus 0 to 6 days, computed from the current time.
        // For example, on a Wednesday the first tab shows the Monday five days later and the last
        // tab shows the Sunday eleven days later.
        one_date.setText(sdf.format(getNextWeekMonday(new Date(), 0)));
        two_date.setText(sdf.format(getNextWeekMonday(new Date(), 1)));
        three_date.setText(sdf.format(getNextWeekMonday(new Date(), 2)));
        four_date.setText(sdf.format(getNextWeekMonday(new Date(), 3)));
        five_date.setText(sdf.format(getNextWeekMonday(new Date(), 4)));
        six_date.setText(sdf.format(getNextWeekMonday(new Date(), 5)));
        seven_date.setText(sdf.format(getNextWeekMonday(new Date(), 6)));
        // Matches the default nowDay of 0, so the dialog header shows Monday's date and label
        // before any tab is tapped.
        dialogDateStr = sdf.format(getNextWeekMonday(new Date(), 0)) + " 周一";
        copy = (TextView) findViewById(R.id.copy);
        copy.setOnClickListener(this);
        change_dialog = (RelativeLayout) findViewById(R.id.change_dialog);
        cancel = (ImageView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        dialog_date = (TextView) findViewById(R.id.dialog_date);
        dialog_kind = (TextView) findViewById(R.id.dialog_kind);
        dialog_layout = (LinearLayout) findViewById(R.id.dialog_layout);
        dialog_input = (EditText) findViewById(R.id.dialog_input);
        dialog_confirm = (TextView) findViewById(R.id.dialog_confirm);
        dialog_confirm.setOnClickListener(this);
        save = (TextView) findViewById(R.id.save);
        save.setOnClickListener(this);
        // Created here, before any dialog or click handler can add to or clear it.
        realContentList = new ArrayList<>();
        copy_layout = (RelativeLayout) findViewById(R.id.copy_layout);
        one_dialog = (LinearLayout) findViewById(R.id.one_dialog);
        two_dialog = (LinearLayout) findViewById(R.id.two_dialog);
        three_dialog = (LinearLayout) findViewById(R.id.three_dialog);
        four_dialog = (LinearLayout) findViewById(R.id.four_dialog);
        five_dialog = (LinearLayout) findViewById(R.id.five_dialog);
        six_dialog = (LinearLayout) findViewById(R.id.six_dialog);
        seven_dialog = (LinearLayout) findViewById(R.id.seven_dialog);
        one_dialog_week = (TextView) findViewById(R.id.one_dialog_week);
        two_dialog_week = (TextView) findViewById(R.id.two_dialog_week);
        three_dialog_week = (TextView) findViewById(R.id.three_dialog_week);
        four_dialog_week = (TextView) findViewById(R.id.four_dialog_week);
        five_dialog_week = (TextView) findViewById(R.id.five_dialog_week);
        six_dialog_week = (TextView) findViewById(R.id.six_dialog_week);
        seven_dialog_week = (TextView) findViewById(R.id.seven_dialog_week);
        one_dialog_date = (TextView) findViewById(R.id.one_dialog_date);
        two_dialog_date = (TextView) findViewById(R.id.two_dialog_date);
        three_dialog_date = (TextView) findViewById(R.id.three_dialog_date);
        four_dialog_date = (TextView) findViewById(R.id.four_dialog_date);
        five_dialog_date = (TextView) findViewById(R.id.five_dialog_date);
        six_dialog_date = (TextView) findViewById(R.id.six_dialog_date);
        seven_dialog_date = (TextView) findViewById(R.id.seven_dialog_date);
        // The copy dialog lists the same seven days as the tabs, so a copy source is always one of
        // next week's days.
        one_dialog_date.setText(sdf.format(getNextWeekMonday(new Date(), 0)));
        two_dialog_date.setText(sdf.format(getNextWeekMonday(new Date(), 1)));
        three_dialog_date.setText(sdf.format(getNextWeekMonday(new Date(), 2)));
        four_dialog_date.setText(sdf.format(getNextWeekMonday(new Date(), 3)));
        five_dialog_date.setText(sdf.format(getNextWeekMonday(new Date(), 4)));
        six_dialog_date.setText(sdf.format(getNextWeekMonday(new Date(), 5)));
        seven_dialog_date.setText(sdf.format(getNextWeekMonday(new Date(), 6)));
        // The default copy source is Monday. Because nowDay also starts at 0, confirming the copy
        // dialog without picking a day hits the same-day check and shows a toast instead of
        // copying.
        copyDate = one_dialog_date.getText().toString();
        copy_cancel = (TextView) findViewById(R.id.copy_cancel);
        copy_cancel.setOnClickListener(this);
        copy_confirm = (TextView) findViewById(R.id.copy_confirm);
        copy_confirm.setOnClickListener(this);
        one_dialog.setOnClickListener(this);
        two_dialog.setOnClickListener(this);
        three_dialog.setOnClickListener(this);
        four_dialog.setOnClickListener(this);
        five_dialog.setOnClickListener(this);
        six_dialog.setOnClickListener(this);
        seven_dialog.setOnClickListener(this);
        note_layout = (RelativeLayout) findViewById(R.id.note_layout);
        note_cancel = (TextView) findViewById(R.id.note_cancel);
        note_cancel.setOnClickListener(this);
        note_confirm = (TextView) findViewById(R.id.note_confirm);
        note_confirm.setOnClickListener(this);
        bg = (RelativeLayout) findViewById(R.id.bg);
        txt = (TextView) findViewById(R.id.txt);
        // Loads data last, after every view is bound, because the response handlers touch bg,
        // note_layout and kindLayout.
        getNextWeekData();//进入页面获取下周数据
    }

    @Override
    protected void initPageViewListener() {

    }


    @Override
    public void onClick(View v) {
        // Day tabs each reset all tab styles, highlight one tab, set the dialog header text and
        // nowDay, then redraw that day's categories. The copy dialog's tabs only restyle and set
        // copyDate; the copy itself waits for copy_confirm.
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.one:
                //周一
                changeAllDateStyle();
                one.setBackgroundColor(Color.parseColor("#BBDFFF"));
                one_week.setTextColor(Color.parseColor("#0173E8"));
                one_date.setTextColor(Color.parseColor("#0173E8"));
                // The header text is the tab's date, a space and the weekday label; for example,
                // the Tuesday tab gives its date followed by " 周二".
                dialogDateStr = one_date.getText().toString() + " " + "周一";
                nowDay = 0;
                // setLayout needs mBreakfastAllListdata loaded with an entry at index nowDay, so
                // the tabs rely on getNextWeekData having succeeded.
                setLayout();
                break;
            case R.id.two:
                //周二
                changeAllDateStyle();
                two.setBackgroundColor(Color.parseColor("#BBDFFF"));
                two_week.setTextColor(Color.parseColor("#0173E8"));
                two_date.setTextColor(Color.parseColor("#0173E8"));
                dialogDateStr = two_date.getText().toString() + " " + "周二";
                nowDay = 1;
                setLayout();
                break;
            case R.id.three:
                //周三
                changeAllDateStyle();
                three.setBackgroundColor(Color.parseColor("#BBDFFF"));
                three_week.setTextColor(Color.parseColor("#0173E8"));
                three_date.setTextColor(Color.parseColor("#0173E8"));
                dialogDateStr = three_date.getText().toString() + " " + "周三";
                nowDay = 2;
                setLayout();
                break;
            case R.id.four:
                //周四
                changeAllDateStyle();
                four.setBackgroundColor(Color.parseColor("#BBDFFF"));
                four_week.setTextColor(Color.parseColor("#0173E8"));
                four_date.setTextColor(Color.parseColor("#0173E8"));
                dialogDateStr = four_date.getText().toString() + " " + "周四";
                nowDay = 3;
                setLayout();
                break;
            case R.id.five:
                //周五
                changeAllDateStyle();
                five.setBackgroundColor(Color.parseColor("#BBDFFF"));
                five_week.setTextColor(Color.parseColor("#0173E8"));
                five_date.setTextColor(Color.parseColor("#0173E8"));
                dialogDateStr = five_date.getText().toString() + " " + "周五";
                nowDay = 4;
                setLayout();
                break;
            case R.id.six:
                //周六
                changeAllDateStyle();
                six.setBackgroundColor(Color.parseColor("#BBDFFF"));
                six_week.setTextColor(Color.parseColor("#0173E8"));
                six_date.setTextColor(Color.parseColor("#0173E8"));
                dialogDateStr = six_date.getText().toString() + " " + "周六";
                nowDay = 5;
                setLayout();
                break;
            case R.id.seven:
                //周日
                changeAllDateStyle();
                seven.setBackgroundColor(Color.parseColor("#BBDFFF"));
                seven_week.setTextColor(Color.parseColor("#0173E8"));
                seven_date.setTextColor(Color.parseColor("#0173E8"));
                dialogDateStr = seven_date.getText().toString() + " " + "周日";
                nowDay = 6;
                setLayout();
                break;
            case R.id.copy:
                //复制到本周
                copy_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel:
                //点击取消补充内容的弹窗
                change_dialog.setVisibility(View.GONE);
                // Dropping the checked names here lets the next opening start from an empty list.
                // Opening the dialog re-adds every name flagged as checked.
                realContentList.clear();
                break;
            case R.id.dialog_confirm:
                //补充内容弹窗确认按钮
                confirm();
                break;
            case R.id.save:
                //保存按钮
                saveMenuEditorData(date, MaxSortID, realContentList);
                break;
            case R.id.one_dialog:
                //周一(复制数据界面)
                changeAllCopyDateStyle();
                // The chosen copy tab gets the dish_corner_date drawable and blue text;
                // changeAllCopyDateStyle has already reverted all the others.
                one_dialog.setBackgroundResource(R.drawable.dish_corner_date);
                one_dialog_week.setTextColor(Color.parseColor("#67b6fb"));
                one_dialog_date.setTextColor(Color.parseColor("#67b6fb"));
                copyDate = one_dialog_date.getText().toString();
                break;
            case R.id.two_dialog:
                //周二(复制数据界面)
                changeAllCopyDateStyle();
                two_dialog.setBackgroundResource(R.drawable.dish_corner_date);
                two_dialog_week.setTextColor(Color.parseColor("#67b6fb"));
                two_dialog_date.setTextColor(Color.parseColor("#67b6fb"));
                copyDate = two_dialog_date.getText().toString();
                break;
            case R.id.three_dialog:
                //周三(复制数据界面)
                changeAllCopyDateStyle();
                three_dialog.setBackgroundResource(R.drawable.dish_corner_date);
                three_dialog_week.setTextColor(Color.parseColor("#67b6fb"));
                three_dialog_date.setTextColor(Color.parseColor("#67b6fb"));
                copyDate = three_dialog_date.getText().toString();
                break;
            case R.id.four_dialog:
                //周四(复制数据界面)
                changeAllCopyDateStyle();
                four_dialog.setBackgroundResource(R.drawable.dish_corner_date);
                four_dialog_week.setTextColor(Color.parseColor("#67b6fb"));
                four_dialog_date.setTextColor(Color.parseColor("#67b6fb"));
                copyDate = four_dialog_date.getText().toString();
                break;
            case R.id.five_dialog:
                //周五(复制数据界面)
                changeAllCopyDateStyle();
                five_dialog.setBackgroundResource(R.drawable.dish_corner_date);
                five_dialog_week.setTextColor(Color.parseColor("#67b6fb"));
                five_dialog_date.setTextColor(Color.parseColor("#67b6fb"));
                copyDate = five_dialog_date.getText().toString();
                break;
            case R.id.six_dialog:
                //周六(复制数据界面)
                changeAllCopyDateStyle();
                six_dialog.setBackgroundResource(R.drawable.dish_corner_date);
                six_dialog_week.setTextColor(Color.parseColor("#67b6fb"));
                six_dialog_date.setTextColor(Color.parseColor("#67b6fb"));
                copyDate = six_dialog_date.getText().toString();
                break;
            case R.id.seven_dialog:
                //周日(复制数据界面)
                changeAllCopyDateStyle();
                seven_dialog.setBackgroundResource(R.drawable.dish_corner_date);
                seven_dialog_week.setTextColor(Color.parseColor("#67b6fb"));
                seven_dialog_date.setTextColor(Color.parseColor("#67b6fb"));
                copyDate = seven_dialog_date.getText().toString();
                break;
            case R.id.copy_cancel:
                copy_layout.setVisibility(View.GONE);
                break;
            case R.id.copy_confirm:
                //复制本周接口
                if (copyDate.equals(sdf.format(getNextWeekMonday(new Date(), nowDay)))) {
                    ToastUtil.showShortToast("不能复制所选中的菜品日期");
                } else {
                    copyDataByDay(copyDate);
                }
                break;
            case R.id.note_cancel:
                //提醒框取消按钮
                note_layout.setVisibility(View.GONE);
                // Cancelling the prompt still draws the selected day, using the next-week data
                // that getNextWeekData stored before the prompt appeared.
                setLayout();
                break;
            case R.id.note_confirm:
                //一键生成接口
                note_layout.setVisibility(View.GONE);
                // Confirming asks the server to fill the week. The view then switches to the
                // this-week list kept in mBreakfastAllListdataBak.
                copyDataByweek();
                break;
        }
    }

    /**
     * Posts the hotel code and user ID to copy a whole week. On success it shows the server
     * message and redraws without reloading, pointing mBreakfastAllListdata at the backup from
     * getThisWeekData. The days shown therefore come from that backup until the next reload.
     */
    private void copyDataByweek() {
        bg.setVisibility(View.VISIBLE);
        Map map = new HashMap();
        map.put("hotelCode", SLoginState.getUSER_HotelId(this));
        map.put("userID", SLoginState.getUSER_Rember_S(this));
        RetrofitManager.getInstance()
                .dpmsService
                .CopyDataByweek(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CommBean>(
                        new SubscriberOnNextListener<CommBean>() {
                            @Override
                            public void onNext(CommBean t) {
                                if ("0".equals(t.getResult())) {
                                    ToastUtils.showShort(t.getMessage());
                                    // Assigns the same list object to both fields, so any later
                                    // change made through one field is visible through the other.
                                    mBreakfastAllListdata = mBreakfastAllListdataBak;
                                    setLayout();
                                } else {
                                    DialogUtils.showLoginAgainDialog(t.getResult(), t.getMessage(),
                                            DishesPlusActivity.this);
                                }
                                bg.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                DpmsToast.showWithCustomDuration(DishesPlusActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                                bg.setVisibility(View.GONE);
                            }
                        }, this, map, false)
                );
    }

    /**
     * Rebuilds the category rows for nowDay. It removes the old rows, then inflates one row per
     * BreakfastDetailList entry, in the order the server returned them.
     */
    private void setLayout() {
        // Without this removal, switching days would stack the previous day's categories above the
        // new ones.
        kindLayout.removeAllViews();
        for (NextWeekDataBean.ResponseDataBean.BreakfastAllListdataBean.BreakfastDetailListBean bean : mBreakfastAllListdata.get(nowDay).getBreakfastDetailList()) {
            relSetLayout(nowDay, bean.getMaxSortName(), bean.getBreakfastFoodName(), bean.getMaxSortID());
        }
    }


    /**
     * Inflates one category row; pos is the day index used to compute the date sent when the row
     * is tapped. An empty name list hides the chips and the change button, leaving only
     * west_point_click. A non-empty list hides west_point_click instead. Exactly one of the two
     * tap targets is therefore visible.
     */
    private void relSetLayout(int pos, String maxSortName, List<String> list, String MaxSortID) {
        View view = LayoutInflater.from(this).inflate(R.layout.dishes_item_layout, null);
        TextView name = (TextView) view.findViewById(R.id.name);
        LinearLayout west_point_change = (LinearLayout) view.findViewById(R.id.west_point_change);
        TextView west_point_click = (TextView) view.findViewById(R.id.west_point_click);
        LinearLayout west_point_layout = (LinearLayout) view.findViewById(R.id.west_point_layout);
        if (list.isEmpty()) {
            west_point_change.setVisibility(View.GONE);
            west_point_layout.setVisibility(View.GONE);
        } else {
            west_point_click.setVisibility(View.GONE);
        }
        name.setText(maxSortName);
        // Both tap targets send the same dialog request. The date is recomputed from the current
        // time at tap time rather than read from the tab text.
        west_point_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestDialogContent(sdf.format(getNextWeekMonday(new Date(), pos)), MaxSortID, maxSortName);
            }
        });
        west_point_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestDialogContent(sdf.format(getNextWeekMonday(new Date(), pos)), MaxSortID, maxSortName);
            }
        });
        // Runs even for an empty list; that fills the hidden layout with one row of blank cells.
        setSubLayout(list, west_point_layout);
        kindLayout.addView(view);
    }

    /**
     * s is a formatted day. date and MaxSortID are updated before the request is sent, so they
     * change even when the request fails, and save then uses the new values.
     */
    private void requestDialogContent(String s, String maxSortID, String maxSortName) {
        bg.setVisibility(View.VISIBLE);
        Map map = new HashMap();
        map.put("hotelCode", SLoginState.getUSER_HotelId(this));
        map.put("date", s);
        map.put("MaxSortID", maxSortID);
        MaxSortID = maxSortID;
        date = s;
        RetrofitManager.getInstance()
                .dpmsService
                .GetMenuEditorData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<MenuEditorDataBean>(
                        new SubscriberOnNextListener<MenuEditorDataBean>() {
                            @Override
                            public void onNext(MenuEditorDataBean t) {
                                if ("0".equals(t.getResult())) {
                                    List<MenuEditorDataBean.ResponseDataBean> responseData = t.getResponseData();
                                    // Keeps the response list itself. Chip taps and confirm change
                                    // this same list, so checked flags and added names survive a
                                    // re-render until the next request replaces it.
                                    mainBreakfastFoodNameList = responseData;
                                    maxSortNameStr = maxSortName;
                                    setDialogSubLayout(responseData, maxSortName);
                                } else {
                                    DialogUtils.showLoginAgainDialog(t.getResult(), t.getMessage(), DishesPlusActivity.this);
                                }
                                bg.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                DpmsToast.showWithCustomDuration(DishesPlusActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                                bg.setVisibility(View.GONE);
                            }
                        }, this, map, false)
                );
    }

    /**
     * Gson turns the names into a JSON array of strings; two checked names become a two-element
     * array, and an empty list becomes an empty array. The array is sent as strFoodNameJson along
     * with the hotel code, date, category and user ID.
     */
    private void saveMenuEditorData(String date, String maxSortID, List<String> realContentList) {
        bg.setVisibility(View.VISIBLE);
        Map map = new HashMap();
        map.put("hotelCode", SLoginState.getUSER_HotelId(this));
        map.put("date", date);
        map.put("MaxSortID", maxSortID);
        map.put("userID", SLoginState.getUSER_Rember_S(this));
        String json = new Gson().toJson(realContentList);
        Log.e("MyTag", json);
        map.put("strFoodNameJson", json);
        RetrofitManager.getInstance()
                .dpmsService
                .SaveMenuEditorData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CommBean>(
                        new SubscriberOnNextListener<CommBean>() {
                            @Override
                            public void onNext(CommBean t) {
                                if ("0".equals(t.getResult())) {
                                    ToastUtils.showShort(t.getMessage());
                                    change_dialog.setVisibility(View.GONE);
                                    realContentList.clear();
                                    // Reloads through getNextWeekDataElse, which redraws nowDay
                                    // directly without the empty-week check that getNextWeekData
                                    // performs.
                                    getNextWeekDataElse();
                                } else {
                                    DialogUtils.showLoginAgainDialog(t.getResult(), t.getMessage(),
                                            DishesPlusActivity.this);
                                }
                                bg.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                DpmsToast.showWithCustomDuration(DishesPlusActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                                bg.setVisibility(View.GONE);
                            }
                        }, this, map, false)
                );
    }

    /**
     * s is the source date. toDate is the selected tab's date, recomputed from the current time.
     * On success it hides the copy dialog and reloads through getNextWeekData, so the empty-week
     * check runs again.
     */
    private void copyDataByDay(String s) {
        bg.setVisibility(View.VISIBLE);
        Map map = new HashMap();
        map.put("hotelCode", SLoginState.getUSER_HotelId(this));
        map.put("copyDate", s);
        map.put("toDate", sdf.format(getNextWeekMonday(new Date(), nowDay)));
        map.put("userID", SLoginState.getUSER_Rember_S(this));
        RetrofitManager.getInstance()
                .dpmsService
                .CopyDataByDay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CommBean>(
                        new SubscriberOnNextListener<CommBean>() {
                            @Override
                            public void onNext(CommBean t) {
                                if ("0".equals(t.getResult())) {
                                    ToastUtils.showShort(t.getMessage());
                                    copy_layout.setVisibility(View.GONE);
                                    getNextWeekData();
                                } else {
                                    DialogUtils.showLoginAgainDialog(t.getResult(), t.getMessage(),
                                            DishesPlusActivity.this);
                                }
                                bg.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                DpmsToast.showWithCustomDuration(DishesPlusActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                                bg.setVisibility(View.GONE);
                            }
                        }, this, map, false)
                );
    }

    /**
     * Sends the same request as getNextWeekData, but on success it always stores the list and
     * redraws. It never checks IsHaveDate, so the note prompt is never shown from here.
     */
    private void getNextWeekDataElse() {
        bg.setVisibility(View.VISIBLE);
        Map map = new HashMap();
        map.put("hotelCode", SLoginState.getUSER_HotelId(this));
        RetrofitManager.getInstance()
                .dpmsService
                .GetNextWeekData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<NextWeekDataBean>(
                        new SubscriberOnNextListener<NextWeekDataBean>() {
                            @Override
                            public void onNext(NextWeekDataBean t) {
                                if ("0".equals(t.getResult())) {
                                    NextWeekDataBean.ResponseDataBean responseData = t.getResponseData();
                                    mBreakfastAllListdata = responseData.getBreakfastAllListdata();
                                    setLayout();
                                } else {
                                    DialogUtils.showLoginAgainDialog(t.getResult(), t.getMessage(),
                                            DishesPlusActivity.this);
                                }
                                bg.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                DpmsToast.showWithCustomDuration(DishesPlusActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                                bg.setVisibility(View.GONE);
                            }
                        }, DishesPlusActivity.this, map, false)
                );
    }

    /**
     * 获取下周数据
     */
    private void getNextWeekData() {
        // Stores the seven-day list before branching, so even an empty week leaves
        // mBreakfastAllListdata set for setLayout. When IsHaveDate is "FALSE" it chains
        // getThisWeekData. The overlay is hidden here and shown again by that call.
        bg.setVisibility(View.VISIBLE);
        Map map = new HashMap();
        map.put("hotelCode", SLoginState.getUSER_HotelId(this));
        RetrofitManager.getInstance()
                .dpmsService
                .GetNextWeekData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<NextWeekDataBean>(
                        new SubscriberOnNextListener<NextWeekDataBean>() {
                            @Override
                            public void onNext(NextWeekDataBean t) {
                                if ("0".equals(t.getResult())) {
                                    NextWeekDataBean.ResponseDataBean responseData = t.getResponseData();
                                    mBreakfastAllListdata = responseData.getBreakfastAllListdata();
                                    // Only the exact string "FALSE" counts as an empty week. Any
                                    // other value, including another letter case, is treated as
                                    // having data and is drawn directly.
                                    if (responseData.getIsHaveDate().equals("FALSE")) {
                                        //如果没有下周菜品，则获取本周菜品以备一键生成
                                        getThisWeekData();
                                    } else {
                                        note_layout.setVisibility(View.GONE);
                                        setLayout();
                                    }
                                    bg.setVisibility(View.GONE);
                                } else {
                                    DialogUtils.showLoginAgainDialog(t.getResult(), t.getMessage(),
                                            DishesPlusActivity.this);
                                    bg.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                DpmsToast.showWithCustomDuration(DishesPlusActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                                bg.setVisibility(View.GONE);
                            }
                        }, DishesPlusActivity.this, map, false)
                );
    }

    /**
     * This week's result decides whether to show the prompt. If this week is empty too, there is
     * nothing to generate from: the prompt is hidden and the next-week data stored earlier is
     * drawn. Otherwise the prompt is shown, and drawing waits for the user's choice.
     */
    private void getThisWeekData() {
        bg.setVisibility(View.VISIBLE);
        Map map = new HashMap();
        map.put("hotelCode", SLoginState.getUSER_HotelId(this));
        RetrofitManager.getInstance()
                .dpmsService
                .GetThisWeekData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<NextWeekDataBean>(
                        new SubscriberOnNextListener<NextWeekDataBean>() {
                            @Override
                            public void onNext(NextWeekDataBean t) {
                                if ("0".equals(t.getResult())) {
                                    NextWeekDataBean.ResponseDataBean responseData = t.getResponseData();

                                    if (responseData.getIsHaveDate().equals("FALSE")) {
                                        note_layout.setVisibility(View.GONE);
                                        setLayout();
                                    } else {
                                        note_layout.setVisibility(View.VISIBLE);
                                    }
                                    // The backup is stored in both branches, but only the
                                    // copyDataByweek success path reads it.
                                    mBreakfastAllListdataBak = responseData.getBreakfastAllListdata();
                                } else {
                                    DialogUtils.showLoginAgainDialog(t.getResult(), t.getMessage(),
                                            DishesPlusActivity.this);
                                }
                                bg.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                DpmsToast.showWithCustomDuration(DishesPlusActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                                bg.setVisibility(View.GONE);
                            }
                        }, DishesPlusActivity.this, map, false)
                );
    }

    /**
     * Checks the typed name after trimming. A blank name, a name longer than five characters, or a
     * name equal to an existing entry is rejected with a toast. For example, "  abc " trims to
     * three characters and passes the length check, while six characters would be rejected.
     */
    private void confirm() {
        String s = dialog_input.getText().toString().trim();
        if (s.isEmpty()) {
            Toast.makeText(this, "请输出早餐名称", Toast.LENGTH_SHORT).show();
        } else if (s.length() > 5) {
            Toast.makeText(this, "早餐名称不能超过五个字符", Toast.LENGTH_SHORT).show();
        } else {
            // The duplicate check is exact and case-sensitive. It covers every entry in the dialog
            // list, whether checked or not. It needs mainBreakfastFoodNameList to have been set by
            // a successful requestDialogContent.
            for (int i = 0; i < mainBreakfastFoodNameList.size(); i++) {
                if (s.equals(mainBreakfastFoodNameList.get(i).getFoodName())) {
                    Toast.makeText(this, "早餐名称不能重复录入", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            MenuEditorDataBean.ResponseDataBean responseDataBean = new MenuEditorDataBean.ResponseDataBean();
            responseDataBean.setFoodName(s);
            responseDataBean.setIsChecked("1");
            // The new name is added already checked ("1"), so the re-render puts it into
            // realContentList with the other checked names.
            mainBreakfastFoodNameList.add(responseDataBean);
            // setDialogSubLayout re-adds every checked name. Without this clear, names checked
            // earlier would appear twice in the saved JSON.
            realContentList.clear();
            setDialogSubLayout(mainBreakfastFoodNameList, maxSortNameStr);
        }
    }

    /**
     * 改变所有日期样式为普通样式
     */
    private void changeAllDateStyle() {
        // Normal style is a grey weekday label, dark date text and a white background; the tap
        // handler then highlights one tab.
        one_week.setTextColor(Color.parseColor("#999999"));
        two_week.setTextColor(Color.parseColor("#999999"));
        three_week.setTextColor(Color.parseColor("#999999"));
        four_week.setTextColor(Color.parseColor("#999999"));
        five_week.setTextColor(Color.parseColor("#999999"));
        six_week.setTextColor(Color.parseColor("#999999"));
        seven_week.setTextColor(Color.parseColor("#999999"));
        one_date.setTextColor(Color.parseColor("#333333"));
        two_date.setTextColor(Color.parseColor("#333333"));
        three_date.setTextColor(Color.parseColor("#333333"));
        four_date.setTextColor(Color.parseColor("#333333"));
        five_date.setTextColor(Color.parseColor("#333333"));
        six_date.setTextColor(Color.parseColor("#333333"));
        seven_date.setTextColor(Color.parseColor("#333333"));
        one.setBackgroundColor(Color.parseColor("#FFFFFF"));
        two.setBackgroundColor(Color.parseColor("#FFFFFF"));
        three.setBackgroundColor(Color.parseColor("#FFFFFF"));
        four.setBackgroundColor(Color.parseColor("#FFFFFF"));
        five.setBackgroundColor(Color.parseColor("#FFFFFF"));
        six.setBackgroundColor(Color.parseColor("#FFFFFF"));
        seven.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * 获取下周一往后第pos天的日期
     */
    private Date getNextWeekMonday(Date date, int pos) {
        // Adds 7 plus pos days to the Monday of date's week, so pos 0 is next Monday and pos 6 is
        // next Sunday. Callers pass a fresh Date each time, so results move forward if the screen
        // stays open past Sunday midnight.
        Calendar c = Calendar.getInstance();
        c.setTime(getThisWeekMonday(date));
        c.add(Calendar.DATE, pos + 7);
        return c.getTime();
    }

    /**
     * 获取某个日期的周一日期
     */
    private Date getThisWeekMonday(Date time) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and Monday is 2, so adding 2 minus
        // the day moves back to Monday. A Wednesday (4) adds -2. A Sunday is first stepped back to
        // Saturday (7), which adds -5 and lands on the Monday six days before that Sunday. The
        // time of day is kept.
        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        // 判断要计算的日期是否是周日，如果是则减一天计算周六的，否则会算到下周一
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        int day = cal.get(Calendar.DAY_OF_WEEK);
        // 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);
        return cal.getTime();
    }

    /**
     * Resets every copy-dialog tab to dish_corner_date1 with dark text before the tapped tab is
     * highlighted.
     */
    private void changeAllCopyDateStyle() {
        one_dialog_week.setTextColor(Color.parseColor("#333333"));
        two_dialog_week.setTextColor(Color.parseColor("#333333"));
        three_dialog_week.setTextColor(Color.parseColor("#333333"));
        four_dialog_week.setTextColor(Color.parseColor("#333333"));
        five_dialog_week.setTextColor(Color.parseColor("#333333"));
        six_dialog_week.setTextColor(Color.parseColor("#333333"));
        seven_dialog_week.setTextColor(Color.parseColor("#333333"));
        one_dialog_date.setTextColor(Color.parseColor("#333333"));
        two_dialog_date.setTextColor(Color.parseColor("#333333"));
        three_dialog_date.setTextColor(Color.parseColor("#333333"));
        four_dialog_date.setTextColor(Color.parseColor("#333333"));
        five_dialog_date.setTextColor(Color.parseColor("#333333"));
        six_dialog_date.setTextColor(Color.parseColor("#333333"));
        seven_dialog_date.setTextColor(Color.parseColor("#333333"));
        one_dialog.setBackgroundResource(R.drawable.dish_corner_date1);
        two_dialog.setBackgroundResource(R.drawable.dish_corner_date1);
        three_dialog.setBackgroundResource(R.drawable.dish_corner_date1);
        four_dialog.setBackgroundResource(R.drawable.dish_corner_date1);
        five_dialog.setBackgroundResource(R.drawable.dish_corner_date1);
        six_dialog.setBackgroundResource(R.drawable.dish_corner_date1);
        seven_dialog.setBackgroundResource(R.drawable.dish_corner_date1);
    }

    /**
     * 设置二级子菜单
     */
    private void setSubLayout(List<String> list, LinearLayout west_point_layout) {
        // Lays names out three per row, with rows = (size - 1) / 3 + 1. Seven names give 3 rows
        // and 9 cells, and the last 2 cells are transparent blanks. Each cell has width 0 and
        // weight 1, so the blanks keep every real chip at a third of the row. An empty list gives
        // (-1) / 3 + 1 = 1 row, because integer division truncates toward zero, so that row holds
        // three blanks.
        west_point_layout.removeAllViews();
        int row = (list.size() - 1) / 3 + 1;
        for (int h = 0; h < row; h++) {
            LinearLayout.LayoutParams allParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(allParam);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < 3; i++) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                param.setMargins(ChangePxFromDp.dp2px(this, 8), ChangePxFromDp.dp2px(this,6), ChangePxFromDp.dp2px(this,8), ChangePxFromDp.dp2px(this,6));
                int p = h * 3 + i;
                if (p < list.size()) {
                    TextView textView = new TextView(this);
                    textView.setLayoutParams(param);
                    textView.setPadding(0, ChangePxFromDp.dp2px(this, 6), 0, ChangePxFromDp.dp2px(this, 6));
                    textView.setBackgroundResource(R.drawable.dish_corner_default);
                    textView.setTextColor(Color.parseColor("#666666"));
                    textView.setText(list.get(p));
                    textView.setTextSize(14);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    linearLayout.addView(textView);
                } else {
                    TextView textView = new TextView(this);
                    textView.setLayoutParams(param);
                    textView.setPadding(0, ChangePxFromDp.dp2px(this, 6), 0, ChangePxFromDp.dp2px(this, 6));
                    textView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    linearLayout.addView(textView);
                }
            }
            west_point_layout.addView(linearLayout);
        }
    }

    /**
     * 设置补充内容弹窗的子布局
     *
     * @param list       要填充的内容
     * @param kindStatus 要补充的菜品类别
     */
    private void setDialogSubLayout(final List<MenuEditorDataBean.ResponseDataBean> list, String kindStatus) {
        // Clears the input, sets the category and date headers, shows the dialog and rebuilds the
        // chips. Every entry flagged "1" is appended to realContentList during the build, so
        // callers clear that list first or names repeat.
        dialog_input.setText("");
        dialog_kind.setText(kindStatus);
        change_dialog.setVisibility(View.VISIBLE);
        dialog_date.setText(dialogDateStr);
        dialog_layout.removeAllViews();
        // Uses the same three-per-row arithmetic as setSubLayout. Only the middle column gets 5dp
        // margins on the left, right and bottom, which spaces the three columns apart.
        int row = (list.size() - 1) / 3 + 1;
        for (int h = 0; h < row; h++) {
            LinearLayout.LayoutParams allParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(allParam);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < 3; i++) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                if (i == 1) {
                    int margin = ChangePxFromDp.dp2px(this, 5);
                    param.setMargins(margin, 0, margin, margin);
                }
                TextView textView = new TextView(this);
                int p = h * 3 + i;
                if (p < list.size()) {
                    textView.setLayoutParams(param);
                    textView.setPadding(0, ChangePxFromDp.dp2px(this, 6), 0, ChangePxFromDp.dp2px(this, 6));
                    textView.setBackgroundResource(R.drawable.dish_corner_default);
                    textView.setTextColor(Color.parseColor("#333333"));
                    final String content = list.get(p).getFoodName();
                    if (list.get(p).getIsChecked().equals("1")) {
                        textView.setBackgroundResource(R.drawable.dish_corner_dialog1);
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        // The tag mirrors the checked state, but the click handler decides by the
                        // entry's isChecked flag in list, not by the tag.
                        textView.setTag(true);
                        realContentList.add(content);
                    } else {
                        textView.setTag(false);
                    }
                    textView.setText(content);
                    textView.setTextSize(12);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    // finalP and content are captured per chip, so each listener toggles its own
                    // entry and its own name.
                    final int finalP = p;
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (list.get(finalP).getIsChecked().equals("1")) {
                                //设置被选为未选中
                                list.get(finalP).setIsChecked("0");
                                textView.setTag(false);
                                textView.setBackgroundResource(R.drawable.dish_corner_default);
                                textView.setTextColor(Color.parseColor("#333333"));
                                // remove(Object) drops the first equal string, so unchecking
                                // removes one occurrence of that name from realContentList.
                                realContentList.remove(content);
                            } else {
                                //设置被选为选中
                                list.get(finalP).setIsChecked("1");
                                textView.setTag(true);
                                textView.setBackgroundResource(R.drawable.dish_corner_dialog1);
                                textView.setTextColor(Color.parseColor("#ffffff"));
                                realContentList.add(content);
                            }
                        }
                    });
                    linearLayout.addView(textView);
                } else {
                    textView.setLayoutParams(param);
                    textView.setPadding(0, ChangePxFromDp.dp2px(this, 6), 0, ChangePxFromDp.dp2px(this, 6));
                    textView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    linearLayout.addView(textView);
                }
            }
            dialog_layout.addView(linearLayout);
        }
    }
}
