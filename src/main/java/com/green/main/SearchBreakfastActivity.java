/*
 * Lets staff look up breakfast tickets by room or phone number, consume them one at a time, and
 * see today's granted and used ticket counts. On start, process loads the counts. The search
 * button sends the typed text through initData, and the reply fills the shared list that
 * SearchBreakAdapter shows. A row's consume button puts that ticket into ticketNolist and calls
 * consumeRequest, whose reply reaches the two-argument susccessResponse; its dialog either
 * finishes with a result or removes the row and reloads the counts. The top-right button overlays
 * a record fragment, and the back button removes it again.
 */
package com.green.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SizeUtils;
import com.coorchice.library.SuperTextView;
import com.green.bean.BreakNumBean;
import com.green.bean.CommBean;
import com.green.bean.SearchBreakBean;
import com.green.common.Constans;
import com.green.fragment.BreakfastRecordFragment;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DesEncrypt;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.green.widget.NoContentDialog;
import com.jalriro.secretary.R;
import com.jalriro.secretary.R.id;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchBreakfastActivity extends BaseActivity implements View.OnClickListener {

    private VolleyRequestNethelper request;
    private TextView titleText;
    private RelativeLayout backLayout, rightbut;
    private ImageView rightBtn;
    private TextView searchbt, giveoutnum, useupnum, tv_hotel_code, righrtext;
    private EditText roomedit;
    private ListView listView;
    private SearchBreakAdapter adapter;
    /**
     * The adapter is given this same list object, so clearing or adding here and then notifying
     * the adapter is enough to redraw the rows.
     */
    private List<SearchBreakBean.ResponseData.Items> list = new ArrayList<>();
    /**
     * Holds the encrypted form of the ticket being consumed. It is reset to "" after every search
     * and every consume reply.
     */
    private String ticketNo = "";//加密后的券号
    /**
     * Holds at most one plain ticket number at a time, because a row click clears the list before
     * adding its ticket. consumeRequest reads index 0.
     */
    private List<String> ticketNolist = new ArrayList<>();//加密前的券号列表
    private boolean isScan = false;


    @Override
    protected void process(Bundle savedInstanceState) {
        if (getIntent() != null)
            isScan = getIntent().getBooleanExtra("isScan", false);
        // The counts are requested as soon as the screen starts, so the totals show before any
        // search is made.
        breakNumRequest();
    }

    @Override
    protected void initPageViewListener() {
        // These listeners use view fields that are only assigned in initPageView, so that method
        // must already have run.
        backLayout.setOnClickListener(this);
        searchbt.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        titleText = findViewById(com.google.zxing.R.id.title);
        // The title text also records the screen's mode: onClick compares it with this label to
        // tell whether the record fragment is showing.
        titleText.setText("手机/房号");
        backLayout = findViewById(id.leftBtn);
        rightBtn = findViewById(id.setting);
        rightBtn.setImageResource(R.drawable.comsume_record);
        // The right button is resized to a 60dp square and centred in its parent layout.
        RelativeLayout.LayoutParams relativeLayoutparams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(60), SizeUtils
                .dp2px(60));
        relativeLayoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rightBtn.setLayoutParams(relativeLayoutparams);
        rightBtn.setVisibility(View.VISIBLE);
        searchbt = findViewById(id.searchbreak_search);
        roomedit = findViewById(id.search_edit);
        listView = findViewById(id.search_list);
        giveoutnum = findViewById(id.giveoutnum);
        useupnum = findViewById(id.useupnum);
        tv_hotel_code = findViewById(id.tv_hotel_code);
        // The hotel code shown here comes from the same login value that every request sends as
        // hotelCode.
        tv_hotel_code.setText(SLoginState.getUSER_HotelId(this));
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_search_breakfast);
    }


    /**
     * The request sends the hotel code, the typed room or phone text and an empty dateTime. A
     * LinkedHashMap keeps the parameters in insertion order.
     */
    private void initData() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("hotelCode", SLoginState.getUSER_HotelId(this));
        map.put("roomNo", roomedit.getText().toString());
        map.put("dateTime", "");
        request = new VolleyRequestNethelper(this, Constans.URL_LC + "BreakfastReservation/GetBreakfastTicket", map);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String s) {
                // The raw reply is parsed into SearchBreakBean. A network error only shows a
                // dialog, and the current list is left as it was.
                SearchBreakBean searchBreakBean = Utils.jsonResolve(s, SearchBreakBean.class);
                susccessResponse(searchBreakBean);
            }

            @Override
            public void onErroResponse(VolleyError volleyError) {
                Utils.showDialog(SearchBreakfastActivity.this, "网络连接异常");
            }
        });
        request.sendRequest();
    }


    /**
     * A null bean does nothing. A result other than "0" shows the server message.
     */
    private void susccessResponse(SearchBreakBean searchBreakBean) {
        if (searchBreakBean != null) {
            if ("0".equals(searchBreakBean.getResult())) {
                // Old rows and ticket state are dropped before the new items are copied in. Each
                // item gets flag "0". For example, a reply with 3 items leaves 3 rows.
                list.clear();
                ticketNolist.clear();
                ticketNo = "";
                if (searchBreakBean.getResponseData().getItems() != null) {
                    for (int i = 0; i < searchBreakBean.getResponseData().getItems().length; i++) {
                        searchBreakBean.getResponseData().getItems()[i].setFlog("0");
                        list.add(searchBreakBean.getResponseData().getItems()[i]);
                    }
                    // The adapter is built on the first search that returns items. Later searches
                    // only notify it, because it already holds this list.
                    if (adapter == null) {
                        adapter = new SearchBreakAdapter(SearchBreakfastActivity.this, list);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // An empty items array still refreshes the list, so the old rows vanish, and a
                    // toast then says there are no usable tickets.
                    if (list.size() == 0)
                        Toast.makeText(SearchBreakfastActivity.this, "此 房间/手机号 没有可用的早餐券！", Toast.LENGTH_SHORT).show();
                } else {
                    Utils.showDialog(SearchBreakfastActivity.this, searchBreakBean.getMessage());
                }
            } else {
                Utils.showDialog(SearchBreakfastActivity.this, searchBreakBean.getMessage());
            }
        }
    }


    private void susccessResponse(CommBean bean, final int position) {
        if (bean != null) {
            // The position comes from list.indexOf in consumeRequest. It is -1 when the row was no
            // longer in the list when the reply arrived, and item is then null.
            final SearchBreakBean.ResponseData.Items item = position >= 0 ? list.get(position) : null;
            if ("0".equals(bean.getResult())) {
                // On success, a callback string of "1" ends the screen; any other string continues
                // consuming.
                NoContentDialog mNoContentDialog = new NoContentDialog(SearchBreakfastActivity.this, "取消", "继续核销");
                mNoContentDialog.setSendMessageListener((String string) -> {
                    if (string.equals("1")) {
                        // Puts 200 under "result" in the launching intent and returns that intent
                        // with RESULT_OK, so the caller gets its own extras plus this value.
                        getIntent().putExtra("result", 200);
                        setResult(RESULT_OK, getIntent());
                        finish();
                    } else {
                        ticketNolist.clear();
                        ticketNo = "";
                        if (list != null && list.size() != 0) {
                            // The ticket is removed by identity, so a row already removed is left
                            // alone. Removing it shifts later rows up, and notifying the adapter
                            // rebinds them with their new indexes.
                            list.remove(item);
                        }

                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                        // The counts are fetched again so the used total includes the ticket just
                        // consumed.
                        breakNumRequest();
                    }
                });
                mNoContentDialog.show();
            } else {
                // On failure the dialog shows the server message, and the callback strings are
                // read the other way round: "0" continues, and anything else finishes with result
                // 200.
                NoContentDialog mNoContentDialog = new NoContentDialog(SearchBreakfastActivity.this, bean.getMessage(), "取消", "继续核销");
                mNoContentDialog.setSendMessageListener((String string) -> {
                    if (string.equals("0")) {
                        ticketNolist.clear();
                        ticketNo = "";
                        list.remove(item);
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                        breakNumRequest();
                    } else {
                        getIntent().putExtra("result", 200);
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                });
                mNoContentDialog.show();
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case id.leftBtn:
                // When the title still shows the search label, no record fragment is open and back
                // leaves the screen. Otherwise it restores the search view and removes the
                // fragment added in the setting case.
                if (titleText.getText().toString().equals("手机/房号"))
                    finish();
                else {
                    titleText.setText("手机/房号");
                    rightBtn.setVisibility(View.VISIBLE);
                    findViewById(id.tv_setting).setVisibility(View.VISIBLE);
                    mSupportFragmentManager = getSupportFragmentManager();
                    mSupportFragmentManager.beginTransaction().remove(mBreakfastRecordFragment)
                            .commit();
                }

                break;
            case R.id.setting:
                // Each press builds a new fragment and passes it the title before the title
                // changes, so the fragment receives the search label.
                mBreakfastRecordFragment = new BreakfastRecordFragment();
                mBreakfastRecordFragment.setTitle(titleText.getText().toString());
                mSupportFragmentManager = getSupportFragmentManager();
                mSupportFragmentManager.beginTransaction()
                        .add(id.rl_fragment, mBreakfastRecordFragment,
                                "BreakfastRecordFragment").commit();
                // Changing the title switches the back button into fragment-removal mode.
                titleText.setText("核销记录");
                rightBtn.setVisibility(View.GONE);
                findViewById(id.tv_setting).setVisibility(View.GONE);
                break;

            case id.searchbreak_search:
                // Empty input only shows a toast and sends nothing. Otherwise the keyboard is
                // hidden before the request goes out.
                if (roomedit.getText().toString().length() > 0) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    initData();
                } else {
                    Toast.makeText(SearchBreakfastActivity.this, "请先输入房间/手机号！", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Assigned only in the setting case of onClick and read when the back button removes the
     * fragment.
     */
    public BreakfastRecordFragment mBreakfastRecordFragment;
    public FragmentManager mSupportFragmentManager;


    /**
     * 核销
     */
    private void consumeRequest(final int position) {
        // The item object is captured so that the reply can find the row's current index with
        // indexOf, even if the rows have shifted meanwhile. This method needs ticketNolist to
        // already hold the clicked ticket.
        final SearchBreakBean.ResponseData.Items item = list.get(position);
        Map<String, String> map = new LinkedHashMap<>();
        try {
            // The ticket and the hotel code are encrypted with DesEncrypt, and the same encrypted
            // hotel code goes under both hotelCode and hotelId. The staff name is sent as plain
            // text.
            ticketNo = DesEncrypt.encrypt(ticketNolist.get(0));
            map.put("hotelCode", DesEncrypt.encrypt(SLoginState.getUSER_HotelId(SearchBreakfastActivity.this)));
            map.put("hotelId", DesEncrypt.encrypt(SLoginState.getUSER_HotelId(SearchBreakfastActivity.this)));
            map.put("ticketNo", ticketNo);
            map.put("staffName", SLoginState.getName(SearchBreakfastActivity.this));
            // Input longer than 10 characters counts as a phone number and sends "1"; an 11-digit
            // phone gives "1", while a room such as "1208" gives "2".
            map.put("useType", roomedit.getText().toString().length() > 10 ? "1" : "2");
        } catch (Exception e) {
            // If encryption throws, the map may hold only the entries put before the failure, and
            // the request is still sent.
            e.printStackTrace();
        }
        // Like initData, this replaces the request field. Its reply is parsed into CommBean and
        // passed on with the row's current index.
        request = new VolleyRequestNethelper(SearchBreakfastActivity.this, Constans.URL_LC + "BreakfastReservation/UpdateBreakfastTicketStatus_v2", map);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String s) {
                CommBean bean = Utils.jsonResolve(s, CommBean.class);
                susccessResponse(bean, list.indexOf(item));
            }

            @Override
            public void onErroResponse(VolleyError volleyError) {
                Utils.showDialog(SearchBreakfastActivity.this, "网络连接异常");
            }
        });
        request.sendRequest();
    }


    /**
     * An inner adapter whose list field is set to the activity's list, so both always see the same
     * rows. Item ids are simply the row positions.
     */
    public class SearchBreakAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;
        private List<SearchBreakBean.ResponseData.Items> list = new ArrayList<>();

        public SearchBreakAdapter(Context cont, List<SearchBreakBean.ResponseData.Items> lis) {
            this.context = cont;
            this.list = lis;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            viewHolder vh;
            // New rows inflate the item layout once and keep their views in a viewHolder tag.
            // Recycled rows read the tag back instead of searching the views again.
            if (view == null) {
                vh = new viewHolder();
                view = inflater.inflate(R.layout.searchbreak_item, null);
                vh.breakfastCode = view.findViewById(id.search_break_text);
                vh.breakfastName = view.findViewById(id.search_break_name);
                vh.breakfastDate = view.findViewById(id.search_break_date);
                vh.stv_consume = view.findViewById(id.stv_consume);
                view.setTag(vh);
            } else {
                vh = (viewHolder) view.getTag();
            }
            vh.breakfastCode.setText("券号:" + list.get(i).getTicketNo());
            vh.breakfastName.setText("客人姓名:" + list.get(i).getGuestName());
            vh.breakfastDate.setText("截止时间:" + list.get(i).getEffectiveDate());
            // A fresh listener is set on every bind with the current index, so a recycled row
            // never keeps the position of the row it showed before.
            vh.stv_consume.setOnClickListener(new onClick(vh, i));

            return view;

        }


        class viewHolder {
            private TextView breakfastCode, breakfastName, breakfastDate;
            private SuperTextView stv_consume;
        }

        class onClick implements View.OnClickListener {
            private viewHolder holder;
            private int position;


            /**
             * The position is fixed when the row is bound. It stays correct only because removing
             * a row is followed by notifyDataSetChanged, which rebinds every row.
             */
            public onClick(viewHolder holder, int position) {
                this.holder = holder;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // only the ticket just clicked is sent
                ticketNolist.clear();
                ticketNolist.add(list.get(position).getTicketNo());
                // Consuming reads the ticket from ticketNolist, so the ticket must be added before
                // consumeRequest is called.
                consumeRequest(position);
            }
        }

    }


    /**
     * 获取核销统计
     */
    private void breakNumRequest() {
        // The date sent is today's date on the device, in year-month-day form with four, two and
        // two digits.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, String> stringStringMap = new LinkedHashMap();
        stringStringMap.put("hotelCode", SLoginState.getUSER_HotelId(this));
        stringStringMap.put("dateTime", sdf.format(new Date()));
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // the count TextViews can be updated directly. ProgressSubscriber also receives this
        // activity and the parameter map.
        RetrofitManager.getInstance().dpmsService.GetBreakfastTicketStatistics(stringStringMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BreakNumBean>() {
                    @Override
                    public void onNext(BreakNumBean breakNumBean) {
                        // Result "0" fills both counters. Any other code is passed with its
                        // message to DialogUtils.showLoginAgainDialog.
                        if ("0".equals(breakNumBean.getResult())) {
                            giveoutnum.setText("早餐券总量：" + breakNumBean.getResponseData().getGrantCount());
                            useupnum.setText("已核销：" + breakNumBean.getResponseData().getUseCount());
                        } else
                            DialogUtils.showLoginAgainDialog(breakNumBean.getResult(), breakNumBean.getMessage(), SearchBreakfastActivity.this);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Request failures only show a short toast with the error message, and the
                        // counters keep their old text.
                        DpmsToast.showWithCustomDuration(SearchBreakfastActivity.this, e.getMessage(),
                                Toast.LENGTH_SHORT);
                    }
                }, this, stringStringMap));
    }


}
