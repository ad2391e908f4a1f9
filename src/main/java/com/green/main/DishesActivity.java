/*
 * Lets a user build next week's breakfast menu day by day in four dish categories, each shown as a
 * three-column grid of selected dishes. Tapping one of seven day rows sets flag and regenerates
 * every category's lists for that day. A category's prompt or change button opens an in-page
 * dialog listing all choices; taps there collect in addList and removeList and reach the selected
 * list only when save or confirm calls setDataKind. At startup getNextWeekData asks the server
 * whether next week has a menu; if not, getThisWeekData decides whether to show a note offering to
 * copy this week's menu through copyDataByweek. The kind and flag fields are shared state that
 * every dialog and save action reads, so they must be set before a dialog opens.
 */
package com.green.main;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.green.bean.CommBean;
import com.green.bean.NextWeekDataBean;
import com.green.bean.ThisWeekDataBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.ChangePxFromDp;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every clickable view registered in initPageView is routed to the single onClick switch, so a new
 * button needs both a setOnClickListener call there and a case in that switch.
 */
public class DishesActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout leftBtn;
    private TextView west_point_click, noodle_click, eggs_click, grains_click;
    private LinearLayout west_point_change, noodle_change, eggs_change, grains_change;
    private LinearLayout west_point_layout, noodle_layout, eggs_layout, grains_layout;
    private TextView one_date, two_date, three_date, four_date, five_date, six_date, seven_date;
    private TextView one_week, two_week, three_week, four_week, five_week, six_week, seven_week;
    private LinearLayout one, two, three, four, five, six, seven;
    private TextView copy;
    private TextView copy_confirm, copy_cancel;
    /**
     * Formats dates as four-digit year, month and day; it is only used during view setup and click
     * handling, all on the main thread.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Selected day, 1 for Monday up to 7 for Sunday; setData puts it at the front of every
     * generated dish name, so it must change before setData runs.
     */
    private int flag = 1;//默认为周一
    /**
     * Read by setDataKind and confirm to pick which pair of lists a save or typed name goes to;
     * onClick sets it just before the matching dialog opens.
     */
    private int kind = 1;//1为西点类，2为面食类，3为鸡蛋类，4为谷物类

    /**
     * In-page dialog for changing one category's dishes for the selected day; process hides it and
     * setDialogSubLayout shows it.
     */
    private RelativeLayout change_dialog;
    private ImageView cancel;
    private TextView dialog_date;
    /**
     * Header text for the change dialog, a date from the chosen day row plus the Chinese weekday;
     * it starts on next Monday to match flag 1 and is replaced each time a day row is tapped.
     */
    private String dialogDateStr;
    private TextView dialog_kind;
    private LinearLayout dialog_layout;
    private EditText dialog_input;
    private TextView dialog_confirm;
    private TextView save;

    /**
     * Names picked in the open dialog that were not already selected; being a set, a name appears
     * at most once, and setDataKind appends them in hash order, not in tap order.
     */
    private Set<String> addList;//添加的菜
    /**
     * Names deselected in the open dialog; setDataKind removes every occurrence of each from the
     * selected list. Both sets are emptied whenever setDialogSubLayout opens a dialog.
     */
    private Set<String> removeList;//删除的菜
    /**
     * Scratch holder used by the dialog click handler to remember which matching name to drop from
     * addList or removeList.
     */
    private String bakStr = "";

    //    可更换的数据,默认数据
    private List<String> westPointList;
    /**
     * These lists, with westPointList above, hold the dishes selected for the current day and
     * drive the main grids; LinkedList keeps insertion order, so new names appear at the end of a
     * grid.
     */
    private List<String> noodleList;
    private List<String> eggsList;
    private List<String> grainsList;
    //保存所有的数据
    private List<String> westPointAllList;
    /**
     * These lists, with westPointAllList above, hold every choice offered in each category's
     * dialog; confirm appends typed names here as well as to the selected list, and setData
     * rebuilds all of them when the day changes.
     */
    private List<String> noodleAllList;
    private List<String> eggsAllList;
    private List<String> grainsAllList;

    /**
     * In-page dialog for choosing a day to copy to; the copy button shows it and its confirm or
     * cancel button hides it.
     */
    private RelativeLayout copy_layout;
    /**
     * Day rows of the copy dialog, each with a weekday label and a date label set to the same
     * dates as the main rows.
     */
    private LinearLayout one_dialog, two_dialog, three_dialog, four_dialog, five_dialog, six_dialog, seven_dialog;
    private TextView one_dialog_week, two_dialog_week, three_dialog_week, four_dialog_week, five_dialog_week, six_dialog_week, seven_dialog_week;
    private TextView one_dialog_date, two_dialog_date, three_dialog_date, four_dialog_date, five_dialog_date, six_dialog_date, seven_dialog_date;

    /**
     * Prompt offering to copy this week's menu; getThisWeekData shows it only when next week has
     * no menu and this week has one, and either of its buttons hides it.
     */
    private RelativeLayout note_layout;
    private TextView note_cancel, note_confirm;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_dishes);
    }

    /**
     * Looks up every view, registers this activity as click listener, fills the date labels with
     * next week's Monday to Sunday, creates the empty lists and sets, and finally starts the
     * server check for next week's data.
     */
    @Override
    protected void initPageView() {
        leftBtn = findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        west_point_click = findViewById(R.id.west_point_click);
        // setFlags replaces all paint flags, including anti-aliasing, so anti-aliasing is switched
        // back on in the next line.
        west_point_click.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        west_point_click.getPaint().setAntiAlias(true);
        west_point_click.setOnClickListener(this);
        noodle_click = findViewById(R.id.noodle_click);
        noodle_click.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        noodle_click.getPaint().setAntiAlias(true);
        noodle_click.setOnClickListener(this);
        eggs_click = findViewById(R.id.eggs_click);
        eggs_click.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        eggs_click.getPaint().setAntiAlias(true);
        eggs_click.setOnClickListener(this);
        grains_click = findViewById(R.id.grains_click);
        grains_click.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        grains_click.getPaint().setAntiAlias(true);
        grains_click.setOnClickListener(this);

        west_point_change = findViewById(R.id.west_point_change);
        west_point_change.setOnClickListener(this);
        noodle_change = findViewById(R.id.noodle_change);
        noodle_change.setOnClickListener(this);
        eggs_change = findViewById(R.id.eggs_change);
        eggs_change.setOnClickListener(this);
        grains_change = findViewById(R.id.grains_change);
        grains_change.setOnClickListener(this);

        west_point_layout = findViewById(R.id.west_point_layout);//默认西点布局
        noodle_layout = findViewById(R.id.noodle_layout);
        eggs_layout = findViewById(R.id.eggs_layout);
        grains_layout = findViewById(R.id.grains_layout);

        one = findViewById(R.id.one);
        two = findViewById(R.id.two);
        three = findViewById(R.id.three);
        four = findViewById(R.id.four);
        five = findViewById(R.id.five);
        six = findViewById(R.id.six);
        seven = findViewById(R.id.seven);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        six.setOnClickListener(this);
        seven.setOnClickListener(this);

        one_date = findViewById(R.id.one_date);
        two_date = findViewById(R.id.two_date);
        three_date = findViewById(R.id.three_date);
        four_date = findViewById(R.id.four_date);
        five_date = findViewById(R.id.five_date);
        six_date = findViewById(R.id.six_date);
        seven_date = findViewById(R.id.seven_date);

        one_week = findViewById(R.id.one_week);
        two_week = findViewById(R.id.two_week);
        three_week = findViewById(R.id.three_week);
        four_week = findViewById(R.id.four_week);
        five_week = findViewById(R.id.five_week);
        six_week = findViewById(R.id.six_week);
        seven_week = findViewById(R.id.seven_week);

//        获取每天的日期
        one_date.setText(sdf.format(getNextWeekMonday(new Date(), 0)));
        // Offset n is n days after next week's Monday, so offsets 0 to 6 label the rows Monday
        // through Sunday.
        two_date.setText(sdf.format(getNextWeekMonday(new Date(), 1)));
        three_date.setText(sdf.format(getNextWeekMonday(new Date(), 2)));
        four_date.setText(sdf.format(getNextWeekMonday(new Date(), 3)));
        five_date.setText(sdf.format(getNextWeekMonday(new Date(), 4)));
        six_date.setText(sdf.format(getNextWeekMonday(new Date(), 5)));
        seven_date.setText(sdf.format(getNextWeekMonday(new Date(), 6)));

        copy = findViewById(R.id.copy);
        copy.setOnClickListener(this);

        // Matches the default flag of 1, so a dialog opened before any day is tapped is headed
        // with next Monday's date.
        dialogDateStr = sdf.format(getNextWeekMonday(new Date(), 0)) + " 周一";

//        弹出框布局
        westPointList = new LinkedList<>();
        noodleList = new LinkedList<>();
        eggsList = new LinkedList<>();
        grainsList = new LinkedList<>();
        westPointAllList = new LinkedList<>();
        noodleAllList = new LinkedList<>();
        eggsAllList = new LinkedList<>();
        grainsAllList = new LinkedList<>();

        // Created empty here; setDialogSubLayout clears them again on every dialog open.
        removeList = new HashSet<>();
        addList = new HashSet<>();

        change_dialog = findViewById(R.id.change_dialog);
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        dialog_date = findViewById(R.id.dialog_date);
        dialog_kind = findViewById(R.id.dialog_kind);
        dialog_layout = findViewById(R.id.dialog_layout);
        dialog_input = findViewById(R.id.dialog_input);
        dialog_confirm = findViewById(R.id.dialog_confirm);
        dialog_confirm.setOnClickListener(this);
        save = findViewById(R.id.save);
        save.setOnClickListener(this);

        copy_layout = findViewById(R.id.copy_layout);
        one_dialog = findViewById(R.id.one_dialog);
        two_dialog = findViewById(R.id.two_dialog);
        three_dialog = findViewById(R.id.three_dialog);
        four_dialog = findViewById(R.id.four_dialog);
        five_dialog = findViewById(R.id.five_dialog);
        six_dialog = findViewById(R.id.six_dialog);
        seven_dialog = findViewById(R.id.seven_dialog);

        one_dialog_week = findViewById(R.id.one_dialog_week);
        two_dialog_week = findViewById(R.id.two_dialog_week);
        three_dialog_week = findViewById(R.id.three_dialog_week);
        four_dialog_week = findViewById(R.id.four_dialog_week);
        five_dialog_week = findViewById(R.id.five_dialog_week);
        six_dialog_week = findViewById(R.id.six_dialog_week);
        seven_dialog_week = findViewById(R.id.seven_dialog_week);

        one_dialog_date = findViewById(R.id.one_dialog_date);
        two_dialog_date = findViewById(R.id.two_dialog_date);
        three_dialog_date = findViewById(R.id.three_dialog_date);
        four_dialog_date = findViewById(R.id.four_dialog_date);
        five_dialog_date = findViewById(R.id.five_dialog_date);
        six_dialog_date = findViewById(R.id.six_dialog_date);
        seven_dialog_date = findViewById(R.id.seven_dialog_date);

        // The copy dialog's rows use the same offsets as the main day rows, so both show the same
        // seven dates.
        one_dialog_date.setText(sdf.format(getNextWeekMonday(new Date(), 0)));
        two_dialog_date.setText(sdf.format(getNextWeekMonday(new Date(), 1)));
        three_dialog_date.setText(sdf.format(getNextWeekMonday(new Date(), 2)));
        four_dialog_date.setText(sdf.format(getNextWeekMonday(new Date(), 3)));
        five_dialog_date.setText(sdf.format(getNextWeekMonday(new Date(), 4)));
        six_dialog_date.setText(sdf.format(getNextWeekMonday(new Date(), 5)));
        seven_dialog_date.setText(sdf.format(getNextWeekMonday(new Date(), 6)));

        copy_cancel = findViewById(R.id.copy_cancel);
        copy_cancel.setOnClickListener(this);
        copy_confirm = findViewById(R.id.copy_confirm);
        copy_confirm.setOnClickListener(this);

        one_dialog.setOnClickListener(this);
        two_dialog.setOnClickListener(this);
        three_dialog.setOnClickListener(this);
        four_dialog.setOnClickListener(this);
        five_dialog.setOnClickListener(this);
        six_dialog.setOnClickListener(this);
        seven_dialog.setOnClickListener(this);

        note_layout = findViewById(R.id.note_layout);
        note_cancel = findViewById(R.id.note_cancel);
        note_cancel.setOnClickListener(this);
        note_confirm = findViewById(R.id.note_confirm);
        note_confirm.setOnClickListener(this);
        // Runs last, after every view the response callbacks touch, including note_layout, has
        // been looked up.
        getNextWeekData();//获取下周的数据是否存在
    }

    /**
     * Asks the server to copy a week's menu for the logged-in user's hotel, sending hotelCode and
     * userID. A result of "0" shows the server message as a short toast; any other result passes
     * its code and message to DialogUtils.showLoginAgainDialog; a transport error shows its
     * message as a short custom toast.
     */
    private void copyDataByweek() {
        Map<String, Object> param = new HashMap<>();
        param.put("hotelCode", SLoginState.getUSER_HotelId(DishesActivity.this));
        param.put("userID", SLoginState.getUSER_Rember_S(DishesActivity.this));
        // The request runs on an io thread and the callbacks run on the main thread, so they can
        // change views directly.
        RetrofitManager.getInstance().dpmsService.CopyDataByweek(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CommBean>(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(CommBean data) {
                        if ("0".equals(data.getResult())) {//访问成功
                            ToastUtils.showShort(data.getMessage());
                        } else {//异常提示
                            DialogUtils.showLoginAgainDialog(data.getResult(), data.getMessage(), DishesActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(DishesActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, param, false));
    }

    /**
     * First step of the startup check: asks whether next week already has a menu for this hotel. A
     * "FALSE" answer chains to getThisWeekData, which decides about the copy note; any other
     * answer hides the note. A result code other than "0" goes to
     * DialogUtils.showLoginAgainDialog.
     */
    private void getNextWeekData() {
        Map<String, Object> param = new HashMap<>();
        param.put("hotelCode", SLoginState.getUSER_HotelId(DishesActivity.this));
        RetrofitManager.getInstance().dpmsService.GetNextWeekData(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<NextWeekDataBean>(new SubscriberOnNextListener<NextWeekDataBean>() {
                    @Override
                    public void onNext(NextWeekDataBean data) {
                        if ("0".equals(data.getResult())) {//访问成功
                            NextWeekDataBean.ResponseDataBean responseData = data.getResponseData();
                            // Compared as the exact string "FALSE"; any other value, including one
                            // in different letter case, counts as having data.
                            if (responseData.getIsHaveDate().equals("FALSE")) {//是否有菜单数据
                                getThisWeekData();
                            } else {
                                note_layout.setVisibility(View.GONE);
                                responseData.getBreakfastAllListdata();
                            }
                        } else {//异常提示
                            DialogUtils.showLoginAgainDialog(data.getResult(), data.getMessage(), DishesActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(DishesActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, param, false));
    }

    /**
     * Second step, reached only when next week has no menu: shows the copy note when this week has
     * a menu to copy from and hides it otherwise.
     */
    private void getThisWeekData() {
        Map<String, Object> param = new HashMap<>();
        param.put("hotelCode", SLoginState.getUSER_HotelId(DishesActivity.this));
        RetrofitManager.getInstance().dpmsService.GetThisWeekData(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ThisWeekDataBean>(new SubscriberOnNextListener<ThisWeekDataBean>() {
                    @Override
                    public void onNext(ThisWeekDataBean data) {
                        if ("0".equals(data.getResult())) {//访问成功
                            if (data.getResponseData().getIsHaveDate().equals("FALSE")) {//是否有菜单数据
                                note_layout.setVisibility(View.GONE);
                            } else {
                                note_layout.setVisibility(View.VISIBLE);
                            }
                        } else {//异常提示
                            DialogUtils.showLoginAgainDialog(data.getResult(), data.getMessage(), DishesActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(DishesActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, param, false));
    }


    @Override
    protected void initPageViewListener() {

    }

    /**
     * Hides both in-page dialogs and fills the four categories for the default day; it uses views
     * and lists created in initPageView, so that method must have run first.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        change_dialog.setVisibility(View.GONE);
        copy_layout.setVisibility(View.GONE);
        setData();
    }

    /**
     * Empties all eight lists and refills them with names built from flag, a category word and an
     * index, then redraws the main grids. For flag 3 the selected pastry list becomes 3西点0 to 3西点4
     * and its dialog offers 3西点0 to 3西点8. Because numEggs is 0, the egg category starts empty and
     * shows its prompt text instead of a grid. Any saved or typed changes for the previous day are
     * replaced.
     */
    private void setData() {
        westPointList.clear();
        noodleList.clear();
        eggsList.clear();
        grainsList.clear();
        westPointAllList.clear();
        noodleAllList.clear();
        eggsAllList.clear();
        grainsAllList.clear();

        // Counts of initially selected items per category; each must stay at or below the loop
        // bound for the matching all-list below, or some selected names would not appear as dialog
        // choices.
        int numWest = 5;
        int numNoodle = 2;
        int numEggs = 0;
        int numGrains = 7;

        for (int i = 0; i < numWest; i++) {
            westPointList.add(flag + "西点" + i);
        }
        for (int i = 0; i < numNoodle; i++) {
            noodleList.add(flag + "面食" + i);
        }
        for (int i = 0; i < numEggs; i++) {
            eggsList.add(flag + "鸡蛋" + i);
        }
        for (int i = 0; i < numGrains; i++) {
            grainsList.add(flag + "谷物" + i);
        }
        // Drawn before the all-lists are refilled; showChangeClick reads only the selected lists,
        // so this order does not affect the grids.
        showChangeClick(westPointList, noodleList, eggsList, grainsList);
//        可更换的数据
//        西点
        for (int i = 0; i < 9; i++) {
            westPointAllList.add(flag + "西点" + i);
        }
//        面食
        for (int i = 0; i < 8; i++) {
            noodleAllList.add(flag + "面食" + i);
        }
//        鸡蛋
        for (int i = 0; i < 9; i++) {
            eggsAllList.add(flag + "鸡蛋" + i);
        }
//        谷物
        for (int i = 0; i < 8; i++) {
            grainsAllList.add(flag + "谷物" + i);
        }

    }

    /**
     * Returns the date number days after next week's Monday by moving this week's Monday forward 7
     * + number days; number 0 gives next Monday and 6 gives next Sunday. The input's time of day
     * is kept, and sdf drops it when formatting.
     */
    private Date getNextWeekMonday(Date date, int number) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getThisWeekMonday(date));
        calendar.add(Calendar.DATE, 7 + number);
        return calendar.getTime();
    }

    /**
     * Finds the Monday of the week containing date, treating Sunday as the last day of the week.
     * DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so adding MONDAY minus the current value
     * lands on Monday: a Wednesday (4) moves by 2 - 4 = -2 days. A Sunday is first stepped back to
     * Saturday (7) and then moved by 2 - 7 = -5, giving the Monday six days before it; without
     * that step it would move forward one day to the following Monday.
     */
    private Date getThisWeekMonday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // 周日算作上一周
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            cal.add(Calendar.DATE, -1);
        }
        // setFirstDayOfWeek does not change the DAY_OF_WEEK numbers read below; here it only
        // supplies the MONDAY constant through getFirstDayOfWeek.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // 获取本周一的日期
        int day_of_week = cal.get(Calendar.DAY_OF_WEEK);
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day_of_week);
        return cal.getTime();
    }

    /**
     * Category prompts and change buttons both set kind before opening the dialog, so later saves
     * and typed names reach the right lists. Day rows set flag before changeAllDateStyle, because
     * that method calls setData, which builds names from flag. Copy dialog rows only recolour
     * their own views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_confirm://确认
                confirm();
                break;
            case R.id.save://保存
                // Save hides the dialog and then applies the pending additions and removals to the
                // current kind's selected list.
                change_dialog.setVisibility(View.GONE);
                setDataKind();
                break;
            case R.id.note_cancel:
                note_layout.setVisibility(View.GONE);
                break;
            case R.id.note_confirm:
                note_layout.setVisibility(View.GONE);
                // The note is hidden before the request starts, so its buttons cannot be tapped
                // again while it runs.
                copyDataByweek();
                break;
            case R.id.cancel://点击cancel
                // Cancel leaves addList and removeList untouched, but they are cleared when any
                // dialog opens next, so the pending changes are dropped.
                change_dialog.setVisibility(View.GONE);
                break;
            case R.id.leftBtn://点击返回
                finish();
                break;
            case R.id.west_point_click://点击西点
                kind = 1;
                showWestPointDialog();
                break;
            case R.id.noodle_click:
                kind = 2;
                showNoodleDialog();
                break;
            case R.id.eggs_click:
                kind = 3;
                showEggsDialog();
                break;
            case R.id.grains_click:
                kind = 4;
                showGrainsDialog();
                break;

            case R.id.west_point_change:
                kind = 1;
                showWestPointDialog();
                break;
            case R.id.noodle_change:
                kind = 2;
                showNoodleDialog();
                break;
            case R.id.eggs_change:
                kind = 3;
                showEggsDialog();
                break;
            case R.id.grains_change:
                kind = 4;
                showGrainsDialog();
                break;

            case R.id.one://点击第一条
                // Order matters: flag is set first, then changeAllDateStyle resets every row and
                // regenerates the lists for the new day, then this row is highlighted and the
                // dialog header text updated.
                flag = 1;
                changeAllDateStyle();
                one.setBackgroundColor(Color.parseColor("#BBDFFF"));
                one_week.setTextColor(Color.parseColor("#0173E8"));
                one_date.setTextColor(Color.parseColor("#0173E8"));
                dialogDateStr = one_date.getText().toString() + " 周一";
                break;
            case R.id.two:

                flag = 2;
                changeAllDateStyle();
                two.setBackgroundColor(Color.parseColor("#BBDFFF"));
                two_week.setTextColor(Color.parseColor("#0173E8"));
                two_date.setTextColor(Color.parseColor("#0173E8"));
                dialogDateStr = two_date.getText().toString() + " 周二";
                break;
            case R.id.three:
                flag = 3;
                changeAllDateStyle();
                three.setBackgroundColor(Color.parseColor("#BBDFFF"));
                three_week.setTextColor(Color.parseColor("#0173E8"));
                three_date.setTextColor(Color.parseColor("#0173E8"));
                dialogDateStr = three_date.getText().toString() + " 周三";
                break;
            case R.id.four:
                flag = 4;
                changeAllDateStyle();
                four.setBackgroundColor(Color.parseColor("#BBDFFF"));
                four_week.setTextColor(Color.parseColor("#0173E8"));
                four_date.setTextColor(Color.parseColor("#0173E8"));
                dialogDateStr = four_date.getText().toString() + " 周四";
                break;
            case R.id.five:
                flag = 5;
                changeAllDateStyle();
                five.setBackgroundColor(Color.parseColor("#BBDFFF"));
                five_week.setTextColor(Color.parseColor("#0173E8"));
                five_date.setTextColor(Color.parseColor("#0173E8"));
                dialogDateStr = five_date.getText().toString() + " 周五";
                break;
            case R.id.six:
                flag = 6;
                changeAllDateStyle();
                six.setBackgroundColor(Color.parseColor("#BBDFFF"));
                six_week.setTextColor(Color.parseColor("#0173E8"));
                six_date.setTextColor(Color.parseColor("#0173E8"));
                dialogDateStr = six_date.getText().toString() + " 周六";
                break;
            case R.id.seven:
                flag = 7;
                changeAllDateStyle();
                seven.setBackgroundColor(Color.parseColor("#BBDFFF"));
                seven_week.setTextColor(Color.parseColor("#0173E8"));
                seven_date.setTextColor(Color.parseColor("#0173E8"));
                dialogDateStr = seven_date.getText().toString() + " 周日";
                break;
            case R.id.copy://点击复制
                // Opens the copy dialog; its day rows only change colours, and its confirm and
                // cancel buttons only show a toast and hide it.
                copy_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.copy_cancel://点击取消
                Toast.makeText(DishesActivity.this, "取消", Toast.LENGTH_SHORT).show();
                copy_layout.setVisibility(View.GONE);
                break;
            case R.id.copy_confirm://点击确认
                Toast.makeText(DishesActivity.this, "确认", Toast.LENGTH_SHORT).show();
                copy_layout.setVisibility(View.GONE);

                break;
            case R.id.one_dialog:
                // Every copy row is reset first, so at most one row appears highlighted.
                changeAllCopyDateStyle();
                one_dialog.setBackgroundResource(R.drawable.dish_corner_date);
                one_dialog_week.setTextColor(Color.parseColor("#67b6fb"));
                one_dialog_date.setTextColor(Color.parseColor("#67b6fb"));
                break;
            case R.id.two_dialog:
                changeAllCopyDateStyle();
                two_dialog.setBackgroundResource(R.drawable.dish_corner_date);
                two_dialog_week.setTextColor(Color.parseColor("#67b6fb"));
                two_dialog_date.setTextColor(Color.parseColor("#67b6fb"));
                break;
            case R.id.three_dialog:
                changeAllCopyDateStyle();
                three_dialog.setBackgroundResource(R.drawable.dish_corner_date);
                three_dialog_week.setTextColor(Color.parseColor("#67b6fb"));
                three_dialog_date.setTextColor(Color.parseColor("#67b6fb"));
                break;
            case R.id.four_dialog:
                changeAllCopyDateStyle();
                four_dialog.setBackgroundResource(R.drawable.dish_corner_date);
                four_dialog_week.setTextColor(Color.parseColor("#67b6fb"));
                four_dialog_date.setTextColor(Color.parseColor("#67b6fb"));
                break;
            case R.id.five_dialog:
                changeAllCopyDateStyle();
                five_dialog.setBackgroundResource(R.drawable.dish_corner_date);
                five_dialog_week.setTextColor(Color.parseColor("#67b6fb"));
                five_dialog_date.setTextColor(Color.parseColor("#67b6fb"));
                break;
            case R.id.six_dialog:
                changeAllCopyDateStyle();
                six_dialog.setBackgroundResource(R.drawable.dish_corner_date);
                six_dialog_week.setTextColor(Color.parseColor("#67b6fb"));
                six_dialog_date.setTextColor(Color.parseColor("#67b6fb"));
                break;
            case R.id.seven_dialog:
                changeAllCopyDateStyle();
                seven_dialog.setBackgroundResource(R.drawable.dish_corner_date);
                seven_dialog_week.setTextColor(Color.parseColor("#67b6fb"));
                seven_dialog_date.setTextColor(Color.parseColor("#67b6fb"));
                break;
        }
    }

    /**
     * Applies the dialog's pending sets to the current kind's selected list: additions are
     * appended, then every occurrence of each removed name is dropped. The main grids are redrawn
     * afterwards even when kind is outside 1 to 4 and no list changed. The sets are not cleared
     * here; the next dialog open clears them.
     */
    private void setDataKind() {
        if (kind == 1) {//西点
            westPointList.addAll(addList);
            westPointList.removeAll(removeList);
        } else if (kind == 2) {//面食
            noodleList.addAll(addList);
            noodleList.removeAll(removeList);
        } else if (kind == 3) {//鸡蛋
            eggsList.addAll(addList);
            eggsList.removeAll(removeList);
        } else if (kind == 4) {//谷物
            grainsList.addAll(addList);
            grainsList.removeAll(removeList);
        }
        showChangeClick(westPointList, noodleList, eggsList, grainsList);
    }

//    添加早餐项目点击确认键

    private void confirm() {
        String str = dialog_input.getText().toString();
        // Only the empty string is rejected; a name made of spaces passes.
        if (str.isEmpty()) {
            Toast.makeText(DishesActivity.this, "请输出早餐名称", Toast.LENGTH_SHORT).show();
            return;
        }
        setDataKind();
        if (kind == 1) {//西点
//        先把这个新添加的数据保存到所有的数据
            westPointAllList.add(str);
            westPointList.add(str);
            showWestPointDialog();
        } else if (kind == 2) {//面食
            noodleAllList.add(str);
            noodleList.add(str);
            showNoodleDialog();
        } else if (kind == 3) {//鸡蛋
            eggsAllList.add(str);
            eggsList.add(str);
            showEggsDialog();
        } else if (kind == 4) {//谷物
            grainsAllList.add(str);
            grainsList.add(str);
            showGrainsDialog();
        }
    }

    //    初始化弹出框数据并弹出dialog
    private void showWestPointDialog() {
        // Each of the four show methods sets the category title and builds the dialog from that
        // category's all-list, marking entries that are in its selected list.
        dialog_kind.setText("西点类");
        setDialogSubLayout(westPointAllList, westPointList);
    }

    private void showNoodleDialog() {
        dialog_kind.setText("面食类");
        setDialogSubLayout(noodleAllList, noodleList);
    }

    private void showEggsDialog() {
        dialog_kind.setText("鸡蛋类");
        setDialogSubLayout(eggsAllList, eggsList);
    }

    private void showGrainsDialog() {
        dialog_kind.setText("谷物类");
        setDialogSubLayout(grainsAllList, grainsList);
    }

    //    切换日期时恢复成默认的状态
    private void changeAllDateStyle() {
        // Resets all seven day rows to the unselected colours; the caller highlights the chosen
        // row afterwards.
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

        // Regenerates every category for the current flag, so callers must set flag before calling
        // this method.
        setData();
    }

    /**
     * Resets the copy dialog's seven rows to the unselected background and text colour; unlike
     * changeAllDateStyle it touches no data.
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
     * For each category, an empty selected list shows only the underlined prompt text, while a
     * non-empty one hides the prompt, shows the change button and redraws the grid. The parameters
     * shadow the fields of the same names, and every caller passes those fields.
     */
    private void showChangeClick(List<String> westPointList, List<String> noodleList, List<String> eggsList, List<String> grainsList) {
        if (westPointList.isEmpty()) {
            west_point_click.setVisibility(View.VISIBLE);
            west_point_change.setVisibility(View.GONE);
            west_point_layout.setVisibility(View.GONE);
        } else {
            west_point_click.setVisibility(View.GONE);
            west_point_change.setVisibility(View.VISIBLE);
            west_point_layout.setVisibility(View.VISIBLE);
            setSubLayout(westPointList, west_point_layout);
        }
        if (noodleList.isEmpty()) {
            noodle_click.setVisibility(View.VISIBLE);
            noodle_change.setVisibility(View.GONE);
            noodle_layout.setVisibility(View.GONE);
        } else {
            noodle_click.setVisibility(View.GONE);
            noodle_change.setVisibility(View.VISIBLE);
            noodle_layout.setVisibility(View.VISIBLE);
            setSubLayout(noodleList, noodle_layout);
        }
        if (eggsList.isEmpty()) {
            eggs_click.setVisibility(View.VISIBLE);
            eggs_change.setVisibility(View.GONE);
            eggs_layout.setVisibility(View.GONE);
        } else {
            eggs_click.setVisibility(View.GONE);
            eggs_change.setVisibility(View.VISIBLE);
            eggs_layout.setVisibility(View.VISIBLE);
            setSubLayout(eggsList, eggs_layout);

        }
        if (grainsList.isEmpty()) {
            grains_click.setVisibility(View.VISIBLE);
            grains_change.setVisibility(View.GONE);
            grains_layout.setVisibility(View.GONE);
        } else {
            grains_click.setVisibility(View.GONE);
            grains_change.setVisibility(View.VISIBLE);
            grains_layout.setVisibility(View.VISIBLE);
            setSubLayout(grainsList, grains_layout);

        }
    }

    /**
     * Rebuilds linearLayout as rows of three equal-weight cells. num = (size - 1) / 3 + 1 is the
     * row count rounded up: 5 names give 4 / 3 + 1 = 2 rows and 6 cells, and cell index 5 is past
     * the end, so it becomes a transparent filler that keeps the other cells at one-third width.
     * With 0 names, integer division gives -1 / 3 = 0, so one row of three fillers is drawn,
     * though showChangeClick never passes an empty list.
     */
    private void setSubLayout(List<String> dateList, LinearLayout linearLayout) {
        // Old rows are removed first, so repeated calls replace the grid instead of appending to
        // it.
        linearLayout.removeAllViews();
        int size = dateList.size();
        int num = (size - 1) / 3 + 1;
        for (int j = 0; j < num; j++) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout linear = new LinearLayout(this);
            linear.setLayoutParams(linearParams);
            linear.setOrientation(LinearLayout.HORIZONTAL);
            for (int k = 0; k < 3; k++) {
                // Width 0 with weight 1 splits the row evenly among the three cells whatever their
                // text length.
                LinearLayout.LayoutParams textPragrams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                textPragrams.setMargins(ChangePxFromDp.dp2px(this, 8), ChangePxFromDp.dp2px(this, 6), ChangePxFromDp.dp2px(this, 8), ChangePxFromDp.dp2px(this, 6));
                // k + j * 3 is the list index of column k in row j.
                if ((k + j * 3) < size) {
                    TextView textView = new TextView(this);
                    textView.setLayoutParams(textPragrams);
                    textView.setPadding(0, ChangePxFromDp.dp2px(this, 6), 0, ChangePxFromDp.dp2px(this, 6));
                    textView.setBackgroundResource(R.drawable.dish_corner_default);
                    textView.setTextColor(Color.parseColor("#666666"));
                    textView.setText(dateList.get(k + j * 3));
                    textView.setTextSize(14);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    linear.addView(textView);
                } else {
                    TextView textView = new TextView(this);
                    textView.setLayoutParams(textPragrams);
                    textView.setPadding(0, ChangePxFromDp.dp2px(this, 6), 0, ChangePxFromDp.dp2px(this, 6));
                    textView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    linear.addView(textView);
                }
            }
            linearLayout.addView(linear);
        }
    }

//    设置dialog

    private void setDialogSubLayout(List<String> dateList, List<String> tempList) {
        // Opens the change dialog: the pending sets and input box are reset, the header gets
        // dialogDateStr, and dateList is laid out in the same three-column grid as setSubLayout. A
        // cell starts selected, with its Boolean tag true, when its name equals an entry of
        // tempList, the category's selected list. Each cell's click handler keeps addList and
        // removeList as the difference from tempList, which setDataKind later applies.
        removeList.clear();
        addList.clear();
        dialog_input.setText("");
        change_dialog.setVisibility(View.VISIBLE);
        dialog_date.setText(dialogDateStr);
        dialog_layout.removeAllViews();
        int size = dateList.size();
        // Same rounded-up row count as setSubLayout.
        int num = (size - 1) / 3 + 1;
        for (int j = 0; j < num; j++) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout linear = new LinearLayout(this);
            linear.setLayoutParams(linearParams);
            linear.setOrientation(LinearLayout.HORIZONTAL);
            for (int k = 0; k < 3; k++) {
                LinearLayout.LayoutParams textPragrams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                // Only the middle column gets margins, 5 dp at left, right and bottom, which
                // spaces it from both neighbours and separates the rows.
                if (k == 1) {//设置中间间距
                    int dp = ChangePxFromDp.dp2px(this, 5);
                    textPragrams.setMargins(dp, 0, dp, dp);
                }
                TextView textView = new TextView(this);
                if ((k + j * 3) < size) {
                    textView.setLayoutParams(textPragrams);
                    textView.setPadding(0, ChangePxFromDp.dp2px(this, 6), 0, ChangePxFromDp.dp2px(this, 6));
                    textView.setBackgroundResource(R.drawable.dish_corner_default);
                    textView.setTextColor(Color.parseColor("#333333"));
                    // The tag holds the cell's current selection state; the click handler reads
                    // and flips it instead of checking colours.
                    textView.setTag(false);
                    // Checks every entry of tempList, so a name is selected if it matches any one
                    // of them.
                    for (int k1 = 0; k1 < tempList.size(); k1++) {
                        if (dateList.get(k + j * 3).equals(tempList.get(k1))) {
                            textView.setBackgroundResource(R.drawable.dish_corner_dialog1);
                            textView.setTextColor(Color.parseColor("#ffffff"));
                            textView.setTag(true);
                        }
                    }
                    textView.setText(dateList.get(k + j * 3));
                    textView.setTextSize(12);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    // textView is a local captured by this handler, so each handler toggles the
                    // cell it was created for.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean selected = false;//是否与之前保存的数据重复
                            String clickStr = textView.getText().toString();
                            boolean isDialogIn = (boolean) textView.getTag();
                            // Deselecting: a name picked earlier in this dialog is taken back out
                            // of addList, and the name is recorded for removal even if it was
                            // never in tempList, which is harmless because removeAll ignores
                            // absent names.
                            if (isDialogIn) {//已选中，取消选中
                                textView.setTag(false);
                                textView.setBackgroundResource(R.drawable.dish_corner_default);
                                textView.setTextColor(Color.parseColor("#333333"));
//                                判断是否重复
                                for (String add : addList) {
                                    if (add.equals(clickStr)) {//重复
                                        bakStr = add;
                                        selected = true;
                                    }
                                }
                                if (selected) {
                                    addList.remove(bakStr);
                                }
                                removeList.add(clickStr);
                            } else {//未选中，改为选中
                                textView.setTag(true);
                                textView.setBackgroundResource(R.drawable.dish_corner_dialog1);
                                textView.setTextColor(Color.parseColor("#ffffff"));

                                for (String remove : removeList) {
                                    if (remove.equals(clickStr)) {//重复
                                        bakStr = clickStr;
                                        selected = true;
                                    }
                                }
                                if (selected) {
                                    removeList.remove(bakStr);
                                }
                                // This check keeps an already-selected name from being appended a
                                // second time by setDataKind.
                                if (!tempList.contains(clickStr)) {
                                    addList.add(clickStr);
                                }
                            }
                        }
                    });
                    linear.addView(textView);
                } else {
                    textView.setLayoutParams(textPragrams);
                    textView.setPadding(0, ChangePxFromDp.dp2px(this, 6), 0, ChangePxFromDp.dp2px(this, 6));
                    textView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    linear.addView(textView);
                }
            }
            dialog_layout.addView(linear);
        }
    }
}
