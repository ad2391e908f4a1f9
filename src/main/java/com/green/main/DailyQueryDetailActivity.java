/*
 * Shows one person's sales daily entries for a single date, one entry per page, and lets a
 * permitted reviewer pass or reject each entry. initPageView binds the views, reads the user's
 * position and calls requestData, which posts the date and creator taken from the launching
 * intent's salesDailysBean extra and stores the returned entry list. setDataCheck then wires the
 * previous and next buttons around the shared page index, and initNewPage fetches the current
 * entry's status by id before inflateView swaps in a read-only layout chosen by the entry type.
 * commitResult sends the verdict for the current id, moves forward when it can and reloads, and
 * isCommit decides whether closing reports RESULT_OK.
 */
package com.green.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.bean.CommBean;
import com.green.bean.DailyMainListNewBean;
import com.green.bean.OnePersonOneDaySalesDailyBean;
import com.green.bean.StatusIdBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.green.widget.LoadingUtil;
import com.green.widget.ThreeImgView;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every server reply here counts as success only when its result string equals "0". Any other
 * result goes to DialogUtils.showLoginAgainDialog with that result and message, and transport
 * errors show a short toast with the error message.
 */
public class DailyQueryDetailActivity extends BaseActivity {

    private RelativeLayout leftBtn;
    /**
     * Created in initPageView. It is shown while the entry list loads, cancelled on that request's
     * reply or error, and cancelled again in onDestroy.
     */
    private LoadingUtil loadingUtil;
    /**
     * Reviewer's guidance text. It is refilled from the entry's checkContent on every page, sent
     * as checkContent on submit, and must be non-blank only for a rejection.
     */
    private EditText suggestion;
    /**
     * Made visible once, after the first successful status load.
     */
    private LinearLayout detail_ll;
    /**
     * Holds one inflated entry layout at a time, because inflateView clears it before adding the
     * new one.
     */
    private FrameLayout content;
    private FrameLayout pre_page;
    private FrameLayout next_page;
    private TextView pre_page_bg;
    private TextView next_page_bg;
    private TextView pass;
    private TextView no_pass;
    /**
     * Zero-based index into salesDailyInfos of the entry on screen. The navigation handlers and
     * commitResult keep it between 0 and size - 1. It is not reset when requestData reloads the
     * list.
     */
    private int page = 0;
    /**
     * Stays false until the first successful status load has revealed detail_ll, then stays true.
     */
    private boolean isFirst = false;
    /**
     * Turns true after the first accepted submission and never goes back. Both exit paths read it
     * to decide whether to set RESULT_OK.
     */
    private boolean isCommit = false;
    /**
     * Trimmed status of the current entry from GetStatusById. inflateView maps "2", "3" and "4" to
     * header labels, and "3" or "4" also locks the review controls.
     */
    private String status;
    /**
     * The logged-in user's position, read once in initPageView. initNewPage matches it against a
     * list of titles to decide whether the review controls are enabled.
     */
    private String userPositionS;
    /**
     * Entries returned by requestData. Each list element is one page.
     */
    private List<OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean> salesDailyInfos;
    private TextView title;
    private TextView rightTxt;
    /**
     * ID of the entry last requested by initNewPage. It is set before the reply arrives, and
     * commitResult sends it, so a verdict targets the most recently requested page.
     */
    private String id;
    /**
     * Summary row from the launching intent. It supplies salesDate and createPerson for the list
     * query, and its createPerson is compared with the logged-in user so people cannot review
     * their own report.
     */
    private DailyMainListNewBean.ResponseDataBean.SalesDailysBean salesDailysBean;

    /**
     * Registers a retry hook on loadingUtil that simply reruns requestData, which re-reads the
     * intent extra and fetches the list again.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        loadingUtil.setOnRefreshDataListener(new LoadingUtil.OnRefreshDataListener() {
            @Override
            public void onRefreshData() {
                requestData();
            }
        });
    }

    private void requestData() {
        // The extra is read again on every call, so a retry queries the same date and creator as
        // the first load.
        salesDailysBean = (DailyMainListNewBean.ResponseDataBean.SalesDailysBean) getIntent().getSerializableExtra("salesDailysBean");
        loadingUtil.show();
        // When loadingUtil reports no network, the method stops here. No request is sent and the
        // current list stays as it is.
        if (loadingUtil.noNet()) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("salesDate", salesDailysBean.getSalesDate());
        paramsMap.put("createPerson", salesDailysBean.getCreatePerson());
        // The network work runs on the io scheduler and the callbacks run on the Android main
        // thread, so the listeners below can touch views directly.
        RetrofitManager.getInstance().dpmsService.GetOnePersonOneDaySalesDaily(paramsMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new ProgressSubscriber(new SubscriberOnNextListener<OnePersonOneDaySalesDailyBean>() {
            @Override
            public void onNext(OnePersonOneDaySalesDailyBean dailyBean) {
                loadingUtil.cancel();
                if ("0".equals(dailyBean.getResult())) {
                    List<OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean> salesDailyInfo = dailyBean.getResponseData().getSalesDailyInfo();
                    // The new list replaces the old one. setDataCheck then loads the entry at the
                    // current page index and rewires the buttons.
                    salesDailyInfos = salesDailyInfo;
                    setDataCheck();
                } else {
                    DialogUtils.showLoginAgainDialog(dailyBean.getResult(),dailyBean.getMessage(), DailyQueryDetailActivity.this);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                loadingUtil.cancel();
                DpmsToast.showWithCustomDuration(DailyQueryDetailActivity.this, e.getMessage(),
                        Toast.LENGTH_SHORT);
            }
        }, this, paramsMap, false));
    }

    /**
     * Loads the current page, sets the starting button looks and installs both navigation
     * listeners. Calling it again replaces the earlier listeners. It reads index page at once, so
     * it expects the list to hold at least one entry.
     */
    private void setDataCheck() {
        initNewPage();
        // Previous always starts dimmed. Next is dimmed as well when the list has a single entry,
        // because there is no later page.
        pre_page_bg.setBackgroundResource(R.drawable.vd_pre_page_unabled);
        if (salesDailyInfos.size() == 1) {
            next_page_bg.setBackgroundResource(R.drawable.vd_next_page_unabled);
        } else {
            next_page_bg.setBackgroundResource(R.drawable.vd_next_page_bg);
        }
        // Moving back always re-enables next, and dims previous again on reaching index 0. Example
        // with three entries: from page 2 a click goes to 1 with both buttons enabled, another
        // goes to 0 and dims previous, and a third only shows the already-first-page toast.
        pre_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (page == 0) {
                    ToastUtil.showShortToast("当前已经是第一页");
                    return;
                } else {
                    next_page_bg.setBackgroundResource(R.drawable.vd_next_page_bg);
                    page--;
                    if (page == 0) {
                        pre_page_bg.setBackgroundResource(R.drawable.vd_pre_page_unabled);
                    }
                    initNewPage();
                }
            }
        });
        // Mirror of the previous handler. Moving forward re-enables previous and dims next when
        // page reaches size - 1. With three entries, clicks from page 0 go to 1, then to 2 with
        // next dimmed, and then only show the already-last-page toast.
        next_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (page == salesDailyInfos.size() - 1) {
                    ToastUtil.showShortToast("当前已经是最后一页");
                    return;
                } else {
                    pre_page_bg.setBackgroundResource(R.drawable.vd_pre_page_bg);
                    page++;
                    if (page == salesDailyInfos.size() - 1) {
                        next_page_bg.setBackgroundResource(R.drawable.vd_next_page_unabled);
                    }
                    initNewPage();
                }
            }
        });
    }

    /**
     * Fetches the status of the entry at page before drawing it, because the status decides the
     * header label and whether review is allowed.
     */
    private void initNewPage() {
        id = salesDailyInfos.get(page).getID();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        RetrofitManager.getInstance().dpmsService.GetStatusById(paramsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber
                (new SubscriberOnNextListener<StatusIdBean>() {
            @Override
            public void onNext(StatusIdBean statusIdBean) {
                if ("0".equals(statusIdBean.getResult())) {
                    // Trimmed so that whitespace around the server value cannot break the equals
                    // checks below.
                    status = statusIdBean.getResponseData().getStatus().trim();
                    inflateView(salesDailyInfos.get(page));
                    // Shows any earlier review comment for this entry and replaces the text left
                    // from the previous page.
                    suggestion.setText(salesDailyInfos.get(page).getCheckContent());
                    // Review is locked when the viewer created the report, or when status is "3"
                    // or "4", the values inflateView labels passed and not passed. checkPersonId
                    // in commitResult uses the same logged-in value.
                    if (SLoginState.getUSER_Rember_S(DailyQueryDetailActivity.this).equals
                            (salesDailysBean.getCreatePerson()) || status.equals("3") || status.equals("4")) {
                        suggestion.setEnabled(false);
                        pass.setEnabled(false);
                        no_pass.setEnabled(false);
                        pass.setBackgroundResource(R.drawable.protocol_check_unabled);
                        no_pass.setBackgroundResource(R.drawable.protocol_check_unabled);
                    } else {
                        // Otherwise only listed positions may review. Some titles are matched with
                        // contains, so any position text that includes them qualifies. Others must
                        // match exactly with equals.
                        if (userPositionS.contains("店长") || userPositionS.equals("店助") ||
                                userPositionS.equals("总部审核人员") || userPositionS.contains("销售")
                                || userPositionS.contains("运营部")|| userPositionS
                                        .contains("城区经理") || userPositionS.equals("公寓管家")||
                                userPositionS.equals("运营经理")||
                                userPositionS.equals("开发运营总监")||
                                userPositionS.equals("总经理")
                                ) {
                            suggestion.setEnabled(true);
                            pass.setEnabled(true);
                            no_pass.setEnabled(true);
                            pass.setBackgroundResource(R.drawable.protocol_check_bg);
                            no_pass.setBackgroundResource(R.drawable.protocol_check_bg);
                        } else {
                            // Positions outside the list get the same locked controls as the
                            // report's creator.
                            suggestion.setEnabled(false);
                            pass.setEnabled(false);
                            no_pass.setEnabled(false);
                            pass.setBackgroundResource(R.drawable.protocol_check_unabled);
                            no_pass.setBackgroundResource(R.drawable.protocol_check_unabled);
                        }
                    }
                    // detail_ll is revealed only after the first load succeeds. Later pages skip
                    // this step.
                    if (!isFirst) {
                        detail_ll.setVisibility(View.VISIBLE);
                        isFirst = true;
                    }
                } else {
                    DialogUtils.showLoginAgainDialog(statusIdBean.getResult(),statusIdBean.getMessage(), DailyQueryDetailActivity.this);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                DpmsToast.showWithCustomDuration(DailyQueryDetailActivity.this, e.getMessage(),
                        Toast.LENGTH_SHORT);
            }
        }, this, paramsMap, false));
    }

    /**
     * Type letters A to F each pick a layout, a Chinese page title (single-store agreement,
     * cross-industry alliance, flyer handout, phone follow-up, work summary, meeting) and the
     * filler that copies that type's fields into the new view. Each filler disables its fields so
     * the entry is read-only.
     */
    private void inflateView(OnePersonOneDaySalesDailyBean.ResponseDataBean
                                     .SalesDailyInfoBean salesDailyInfo) {
        View inflate = null;
        String type = salesDailyInfo.getType();
        if ("A".equals(type)) {
            inflate = LayoutInflater.from(this).inflate(R.layout.new_activity_single_store, null);
            title.setText("单店协议");
            singleStoreView(salesDailyInfo, inflate);
        } else if ("B".equals(type)) {
            inflate = LayoutInflater.from(this).inflate(R.layout.new_activity_single_alliance,
                    null);
            title.setText("异业联盟");
            singleAllianceView(salesDailyInfo, inflate);
        } else if ("C".equals(type)) {
            inflate = LayoutInflater.from(this).inflate(R.layout.new_activity_single_page, null);
            title.setText("单页发放");
            singlePageView(salesDailyInfo, inflate);
        } else if ("D".equals(type)) {
            inflate = LayoutInflater.from(this).inflate(R.layout.new_activity_return_visit, null);
            title.setText("电话回访");
            returnVisitView(salesDailyInfo, inflate);
        } else if ("E".equals(type)) {
            inflate = LayoutInflater.from(this).inflate(R.layout.new_activity_metting_summary, null);
            title.setText("工作总结");
            mettingSummaryView(salesDailyInfo, inflate);
        } else if ("F".equals(type)) {
            inflate = LayoutInflater.from(this).inflate(R.layout.new_activity_metting_record, null);
            title.setText("会议");
            mettingRecordView(salesDailyInfo, inflate);
        }
        // Only statuses "2", "3" and "4" set the header suffix: pending review, passed and not
        // passed. Any other value leaves rightTxt showing the text it already had.
        if (status.equals("2")) {
            rightTxt.setText("(待审核)");
        } else if (status.equals("3")) {
            rightTxt.setText("(通过)");
        } else if (status.equals("4")) {
            rightTxt.setText("(未通过)");
        }
        // The inflated layout's own status_bar view is hidden before the layout is placed in
        // content.
        inflate.findViewById(R.id.status_bar).setVisibility(View.GONE);
        // Clearing first keeps content to a single child, so paging never stacks layouts on top of
        // each other.
        content.removeAllViews();
        content.addView(inflate);
    }

    /**
     * The left button works the same way as onBackPressed. Both report RESULT_OK only if something
     * was submitted, then finish.
     */
    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCommit) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A pass sends "1" with whatever suggestion text is present, even empty text.
                commitResult("1");
            }
        });
        no_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A rejection sends "0" and needs guidance first. Text made only of spaces counts
                // as empty because of trim, and then only a toast asking for guidance appears.
                if (suggestion.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("请输入指导意见");
                } else {
                    commitResult("0");
                }
            }
        });
    }

    /**
     * Does not call super. Finishing and the RESULT_OK rule go through the same path as the left
     * button.
     */
    @Override
    public void onBackPressed() {
        if (isCommit) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Sends the verdict for id, with the logged-in user's remembered value as checkPersonId and
     * the untrimmed suggestion text as checkContent.
     */
    private void commitResult(String result) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        paramsMap.put("checkPersonId", SLoginState.getUSER_Rember_S(DailyQueryDetailActivity.this));
        paramsMap.put("checkResult", result);
        paramsMap.put("checkContent", suggestion.getText().toString());
        RetrofitManager.getInstance().dpmsService.CheckASalesDailyInfo(paramsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber
                (new SubscriberOnNextListener<CommBean>() {
            @Override
            public void onNext(CommBean commBean) {
                if ("0".equals(commBean.getResult())) {
                    ToastUtil.showShortToast("提交成功");
                    if (!isCommit) {
                        isCommit = true;
                    }
                    // After a success the screen moves forward unless it is already on the last
                    // entry, then reloads. With three entries, submitting on page 1 moves to page
                    // 2 and dims next. Submitting on page 2 stays there and reloads it, which
                    // refreshes its status and locks the controls if it became "3" or "4".
                    if (page != salesDailyInfos.size() - 1) {
                        pre_page_bg.setBackgroundResource(R.drawable.vd_pre_page_bg);
                        page++;
                        if (page == salesDailyInfos.size() - 1) {
                            next_page_bg.setBackgroundResource(R.drawable.vd_next_page_unabled);
                        }
                    }
                    initNewPage();
                } else {
                    DialogUtils.showLoginAgainDialog(commBean.getResult(),commBean.getMessage(), DailyQueryDetailActivity.this);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                DpmsToast.showWithCustomDuration(DailyQueryDetailActivity.this, e.getMessage(),
                        Toast.LENGTH_SHORT);
            }
        }, this, paramsMap, true));
    }

    /**
     * loadingUtil must be created and the views bound before requestData runs, because requestData
     * uses loadingUtil at once and its callbacks touch these views. userPositionS is read first
     * for the same reason, since initNewPage relies on it.
     */
    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        loadingUtil = new LoadingUtil(this);
        suggestion = (EditText) findViewById(R.id.suggestion);
        detail_ll = (LinearLayout) findViewById(R.id.detail_ll);
        content = (FrameLayout) findViewById(R.id.content);
        pre_page = (FrameLayout) findViewById(R.id.pre_page);
        next_page = (FrameLayout) findViewById(R.id.next_page);
        pre_page_bg = (TextView) findViewById(R.id.pre_page_bg);
        next_page_bg = (TextView) findViewById(R.id.next_page_bg);
        pass = (TextView) findViewById(R.id.pass);
        no_pass = (TextView) findViewById(R.id.no_pass);
        title = (TextView) findViewById(R.id.title);
        rightTxt = (TextView) findViewById(R.id.rightTxt);
        userPositionS = SLoginState.getUSER_Position_S(this);

        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the loading UI after the base teardown, whether or not a request is still
        // pending.
        loadingUtil.cancel();
    }

    @Override
    protected void loadLayout() {
        // Supplies the layout whose ids initPageView looks up.
        setContentView(R.layout.activity_dail_query_detail);
    }

    /**
     * Fills the single-store agreement layout. It sets the discount-type radio and heading,
     * disables every field and grays its text, copies the agreement values and wires the two call
     * icons.
     */
    private void singleStoreView(OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean salesDailyInfo,
                                 View myView) {
        TextView begin_time = (TextView) myView.findViewById(R.id.begin_time);
        TextView end_time = (TextView) myView.findViewById(R.id.end_time);
        EditText et_hotel_code = (EditText) myView.findViewById(R.id.et_hotel_code);
        EditText et_protocol_name = (EditText) myView.findViewById(R.id.et_protocol_name);
        EditText et_company_name = (EditText) myView.findViewById(R.id.et_company_name);
        EditText et_fixed_line = (EditText) myView.findViewById(R.id.et_fixed_line);
        EditText et_mobile_phone = (EditText) myView.findViewById(R.id.et_mobile_phone);
        EditText et_contacts = (EditText) myView.findViewById(R.id.et_contacts);
        EditText et_duties = (EditText) myView.findViewById(R.id.et_duties);
        EditText et_company_address = (EditText) myView.findViewById(R.id.et_company_address);
        TextView et_signed_address = (TextView) myView.findViewById(R.id.et_signed_address);
        EditText et_agreement_discount = (EditText) myView.findViewById(R.id.et_agreement_discount);
        ThreeImgView threeImgView = (ThreeImgView) myView.findViewById(R.id.three_img);
        ImageView iv_phone = (ImageView) myView.findViewById(R.id.iv_phone);
        ImageView iv_phone1 = (ImageView) myView.findViewById(R.id.iv_phone1);
        RadioGroup discount_group = (RadioGroup) myView.findViewById(R.id.discount_group);
        RadioButton percentage = (RadioButton) myView.findViewById(R.id.percentage);
        RadioButton quota = (RadioButton) myView.findViewById(R.id.quota);
        TextView discount_type_title = (TextView) myView.findViewById(R.id.discount_type_title);
        TextView tv_pane = (TextView) myView.findViewById(R.id.tv_pane);
        tv_pane.setText(salesDailyInfo.getPane());
        // 1为定额
        if (salesDailyInfo.getDiscountType().equals("0")) {
            // Type "0" checks the percentage button and titles the field 折扣 (discount). A type
            // other than "0" or "1" checks neither button and keeps the layout's own title.
            percentage.setChecked(true);
            discount_type_title.setText("折扣");
        } else if (salesDailyInfo.getDiscountType().equals("1")) {
            quota.setChecked(true);
            discount_type_title.setText("定额");
        }
        // The radio buttons are disabled one by one as well as the group, because disabling a
        // RadioGroup does not disable its child buttons.
        percentage.setEnabled(false);
        quota.setEnabled(false);
        discount_group.setEnabled(false);
        begin_time.setEnabled(false);
        end_time.setEnabled(false);
        et_hotel_code.setEnabled(false);
        et_protocol_name.setEnabled(false);
        et_company_name.setEnabled(false);
        et_fixed_line.setEnabled(false);
        et_mobile_phone.setEnabled(false);
        et_contacts.setEnabled(false);
        et_duties.setEnabled(false);
        et_company_address.setEnabled(false);
        et_signed_address.setEnabled(false);
        et_agreement_discount.setEnabled(false);
        percentage.setTextColor(Color.parseColor("#666666"));
        quota.setTextColor(Color.parseColor("#666666"));
        begin_time.setTextColor(Color.parseColor("#666666"));
        end_time.setTextColor(Color.parseColor("#666666"));
        et_hotel_code.setTextColor(Color.parseColor("#666666"));
        et_protocol_name.setTextColor(Color.parseColor("#666666"));
        et_company_name.setTextColor(Color.parseColor("#666666"));
        et_fixed_line.setTextColor(Color.parseColor("#666666"));
        et_mobile_phone.setTextColor(Color.parseColor("#666666"));
        et_contacts.setTextColor(Color.parseColor("#666666"));
        et_duties.setTextColor(Color.parseColor("#666666"));
        et_company_address.setTextColor(Color.parseColor("#666666"));
        et_signed_address.setTextColor(Color.parseColor("#666666"));
        et_agreement_discount.setTextColor(Color.parseColor("#666666"));

        begin_time.setText(salesDailyInfo.getStartTime());
        end_time.setText(salesDailyInfo.getEndTime());
        et_hotel_code.setText(salesDailyInfo.getHotelCode());
        et_protocol_name.setText(salesDailyInfo.getAgreementName());
        et_company_name.setText(salesDailyInfo.getCompanyName());
        et_fixed_line.setText(salesDailyInfo.getCompanyTel());
        et_mobile_phone.setText(salesDailyInfo.getCompanyPhone());
        et_contacts.setText(salesDailyInfo.getContactName());
        et_duties.setText(salesDailyInfo.getPosition());
        et_company_address.setText(salesDailyInfo.getAddress());
        et_signed_address.setText(salesDailyInfo.getAgreementSigned());
        et_agreement_discount.setText(salesDailyInfo.getDiscount());
        // Images are set only when picUrl is non-null. Otherwise ThreeImgView keeps the state its
        // layout gives it.
        if (salesDailyInfo.getPicUrl() != null) {
            threeImgView.setImgList(salesDailyInfo.getPicUrl());
        }
        // Both call icons read the phone field at click time, so they dial the number the view
        // currently shows. iv_phone uses the mobile field and iv_phone1 uses the fixed line.
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showCallTelDialog(DailyQueryDetailActivity.this,
                        et_mobile_phone.getText().toString());
            }
        });
        iv_phone1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showCallTelDialog(DailyQueryDetailActivity.this,
                        et_fixed_line.getText().toString());
            }
        });
    }

    /**
     * Fills the alliance layout with the same view ids and field mapping that singleStoreView
     * uses, so a change to the mapping belongs in both methods.
     */
    private void singleAllianceView(OnePersonOneDaySalesDailyBean.ResponseDataBean
                                            .SalesDailyInfoBean salesDailyInfo, View myView) {
        TextView begin_time = (TextView) myView.findViewById(R.id.begin_time);
        TextView end_time = (TextView) myView.findViewById(R.id.end_time);
        EditText et_hotel_code = (EditText) myView.findViewById(R.id.et_hotel_code);
        EditText et_protocol_name = (EditText) myView.findViewById(R.id.et_protocol_name);
        EditText et_company_name = (EditText) myView.findViewById(R.id.et_company_name);
        EditText et_fixed_line = (EditText) myView.findViewById(R.id.et_fixed_line);
        EditText et_mobile_phone = (EditText) myView.findViewById(R.id.et_mobile_phone);
        EditText et_contacts = (EditText) myView.findViewById(R.id.et_contacts);
        EditText et_duties = (EditText) myView.findViewById(R.id.et_duties);
        EditText et_company_address = (EditText) myView.findViewById(R.id.et_company_address);
        TextView et_signed_address = (TextView) myView.findViewById(R.id.et_signed_address);
        EditText et_agreement_discount = (EditText) myView.findViewById(R.id.et_agreement_discount);
        ThreeImgView threeImgView = (ThreeImgView) myView.findViewById(R.id.three_img);
        ImageView iv_phone = (ImageView) myView.findViewById(R.id.iv_phone);
        ImageView iv_phone1 = (ImageView) myView.findViewById(R.id.iv_phone1);
        RadioGroup discount_group = (RadioGroup) myView.findViewById(R.id.discount_group);
        RadioButton percentage = (RadioButton) myView.findViewById(R.id.percentage);
        RadioButton quota = (RadioButton) myView.findViewById(R.id.quota);
        TextView discount_type_title = (TextView) myView.findViewById(R.id.discount_type_title);
        TextView tv_pane = (TextView) myView.findViewById(R.id.tv_pane);
        tv_pane.setText(salesDailyInfo.getPane());
        // 1为定额
        if (salesDailyInfo.getDiscountType().equals("0")) {
            percentage.setChecked(true);
            discount_type_title.setText("折扣");
        } else if (salesDailyInfo.getDiscountType().equals("1")) {
            quota.setChecked(true);
            discount_type_title.setText("定额");
        }
        percentage.setEnabled(false);
        quota.setEnabled(false);
        discount_group.setEnabled(false);
        begin_time.setEnabled(false);
        end_time.setEnabled(false);
        et_hotel_code.setEnabled(false);
        et_protocol_name.setEnabled(false);
        et_company_name.setEnabled(false);
        et_fixed_line.setEnabled(false);
        et_mobile_phone.setEnabled(false);
        et_contacts.setEnabled(false);
        et_duties.setEnabled(false);
        et_company_address.setEnabled(false);
        et_signed_address.setEnabled(false);
        et_agreement_discount.setEnabled(false);
        percentage.setTextColor(Color.parseColor("#666666"));
        quota.setTextColor(Color.parseColor("#666666"));
        begin_time.setTextColor(Color.parseColor("#666666"));
        end_time.setTextColor(Color.parseColor("#666666"));
        et_hotel_code.setTextColor(Color.parseColor("#666666"));
        et_protocol_name.setTextColor(Color.parseColor("#666666"));
        et_company_name.setTextColor(Color.parseColor("#666666"));
        et_fixed_line.setTextColor(Color.parseColor("#666666"));
        et_mobile_phone.setTextColor(Color.parseColor("#666666"));
        et_contacts.setTextColor(Color.parseColor("#666666"));
        et_duties.setTextColor(Color.parseColor("#666666"));
        et_company_address.setTextColor(Color.parseColor("#666666"));
        et_signed_address.setTextColor(Color.parseColor("#666666"));
        et_agreement_discount.setTextColor(Color.parseColor("#666666"));

        begin_time.setText(salesDailyInfo.getStartTime());
        end_time.setText(salesDailyInfo.getEndTime());
        et_hotel_code.setText(salesDailyInfo.getHotelCode());
        et_protocol_name.setText(salesDailyInfo.getAgreementName());
        et_company_name.setText(salesDailyInfo.getCompanyName());
        et_fixed_line.setText(salesDailyInfo.getCompanyTel());
        et_mobile_phone.setText(salesDailyInfo.getCompanyPhone());
        et_contacts.setText(salesDailyInfo.getContactName());
        et_duties.setText(salesDailyInfo.getPosition());
        et_company_address.setText(salesDailyInfo.getAddress());
        et_signed_address.setText(salesDailyInfo.getAgreementSigned());
        et_agreement_discount.setText(salesDailyInfo.getDiscount());
        if (salesDailyInfo.getPicUrl() != null) {
            threeImgView.setImgList(salesDailyInfo.getPicUrl());
        }
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showCallTelDialog(DailyQueryDetailActivity.this,
                        et_mobile_phone.getText().toString());
            }
        });
        iv_phone1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showCallTelDialog(DailyQueryDetailActivity.this,
                        et_fixed_line.getText().toString());
            }
        });
    }

    /**
     * Flyer entries have no discount, contact or call fields. Area comes from domain, participants
     * from joinPerson, and the two count fields from carryCount and releaseCount.
     */
    private void singlePageView(OnePersonOneDaySalesDailyBean.ResponseDataBean
                                        .SalesDailyInfoBean salesDailyInfo, View myView) {

        TextView begin_time = (TextView) myView.findViewById(R.id.begin_time);
        TextView end_time = (TextView) myView.findViewById(R.id.end_time);
        TextView et_address = (TextView) myView.findViewById(R.id.et_address);
        EditText et_area = (EditText) myView.findViewById(R.id.et_area);
        EditText et_position = (EditText) myView.findViewById(R.id.et_position);
        EditText et_participant = (EditText) myView.findViewById(R.id.et_participant);
        EditText et_bring_count = (EditText) myView.findViewById(R.id.et_bring_count);
        EditText et_grant_count = (EditText) myView.findViewById(R.id.et_grant_count);
        ThreeImgView threeImgView = (ThreeImgView) myView.findViewById(R.id.three_img);
        TextView tv_pane = (TextView) myView.findViewById(R.id.tv_pane);
        tv_pane.setText(salesDailyInfo.getPane());
        begin_time.setEnabled(false);
        end_time.setEnabled(false);
        et_address.setEnabled(false);
        et_area.setEnabled(false);
        et_position.setEnabled(false);
        et_participant.setEnabled(false);
        et_bring_count.setEnabled(false);
        et_grant_count.setEnabled(false);
        begin_time.setTextColor(Color.parseColor("#666666"));
        end_time.setTextColor(Color.parseColor("#666666"));
        et_address.setTextColor(Color.parseColor("#666666"));
        et_area.setTextColor(Color.parseColor("#666666"));
        et_position.setTextColor(Color.parseColor("#666666"));
        et_participant.setTextColor(Color.parseColor("#666666"));
        et_bring_count.setTextColor(Color.parseColor("#666666"));
        et_grant_count.setTextColor(Color.parseColor("#666666"));

        begin_time.setText(salesDailyInfo.getStartTime());
        end_time.setText(salesDailyInfo.getEndTime());
        et_address.setText(salesDailyInfo.getAddress());
        et_area.setText(salesDailyInfo.getDomain());
        et_position.setText(salesDailyInfo.getPosition());
        et_participant.setText(salesDailyInfo.getJoinPerson());
        et_bring_count.setText(salesDailyInfo.getCarryCount());
        et_grant_count.setText(salesDailyInfo.getReleaseCount());
        if (salesDailyInfo.getPicUrl() != null) {
            threeImgView.setImgList(salesDailyInfo.getPicUrl());
        }

    }

    /**
     * Each counter shows the text length followed by "/300". For example, 42 characters of visit
     * content display "42/300". Both texts are read from the entry before their lengths are taken.
     */
    private void returnVisitView(OnePersonOneDaySalesDailyBean.ResponseDataBean
                                         .SalesDailyInfoBean salesDailyInfo, View myView) {
        TextView begin_time = (TextView) myView.findViewById(R.id.begin_time);
        TextView end_time = (TextView) myView.findViewById(R.id.end_time);
        ThreeImgView threeImgView = (ThreeImgView) myView.findViewById(R.id.three_img);
        EditText visit_content = (EditText) myView.findViewById(R.id.visit_content);
        TextView content_characters_count = (TextView) myView.findViewById(R.id.content_characters_count);
        EditText visit_result = (EditText) myView.findViewById(R.id.visit_result);
        TextView result_characters_count = (TextView) myView.findViewById(R.id.result_characters_count);
        TextView tv_pane = (TextView) myView.findViewById(R.id.tv_pane);
        tv_pane.setText(salesDailyInfo.getPane());
        begin_time.setEnabled(false);
        end_time.setEnabled(false);
        visit_content.setEnabled(false);
        visit_result.setEnabled(false);
        begin_time.setTextColor(Color.parseColor("#666666"));
        end_time.setTextColor(Color.parseColor("#666666"));
        visit_content.setTextColor(Color.parseColor("#666666"));
        visit_result.setTextColor(Color.parseColor("#666666"));

        begin_time.setText(salesDailyInfo.getStartTime());
        end_time.setText(salesDailyInfo.getEndTime());
        String returnVisitContent = salesDailyInfo.getReturnVisitContent();
        visit_content.setText(returnVisitContent);
        content_characters_count.setText(returnVisitContent.length() + "/300");
        String returnVisitResult = salesDailyInfo.getReturnVisitResult();
        visit_result.setText(returnVisitResult);
        result_characters_count.setText(returnVisitResult.length() + "/300");
        if (salesDailyInfo.getPicUrl() != null) {
            threeImgView.setImgList(salesDailyInfo.getPicUrl());
        }

    }

    /**
     * Shows summarizeContents in the read-only box and its length in the same "n/300" form that
     * returnVisitView uses.
     */
    private void mettingSummaryView(OnePersonOneDaySalesDailyBean.ResponseDataBean
                                            .SalesDailyInfoBean salesDailyInfo, View myView) {
        TextView begin_time = (TextView) myView.findViewById(R.id.begin_time);
        TextView end_time = (TextView) myView.findViewById(R.id.end_time);
        ThreeImgView threeImgView = (ThreeImgView) myView.findViewById(R.id.three_img);
        EditText metting_content = (EditText) myView.findViewById(R.id.metting_content);
        TextView characters_count = (TextView) myView.findViewById(R.id.characters_count);
        TextView tv_pane = (TextView) myView.findViewById(R.id.tv_pane);
        tv_pane.setText(salesDailyInfo.getPane());
        begin_time.setEnabled(false);
        end_time.setEnabled(false);
        metting_content.setEnabled(false);
        begin_time.setTextColor(Color.parseColor("#666666"));
        end_time.setTextColor(Color.parseColor("#666666"));
        metting_content.setTextColor(Color.parseColor("#666666"));

        begin_time.setText(salesDailyInfo.getStartTime());
        end_time.setText(salesDailyInfo.getEndTime());
        String summarizeContents = salesDailyInfo.getSummarizeContents();
        metting_content.setText(summarizeContents);
        characters_count.setText(summarizeContents.length() + "/300");
        if (salesDailyInfo.getPicUrl() != null) {
            threeImgView.setImgList(salesDailyInfo.getPicUrl());
        }
    }

    /**
     * Has the same shape as mettingSummaryView but reads meetingSummary, and it allows that value
     * to be missing.
     */
    private void mettingRecordView(OnePersonOneDaySalesDailyBean.ResponseDataBean
                                           .SalesDailyInfoBean salesDailyInfo, View myView) {
        TextView begin_time = (TextView) myView.findViewById(R.id.begin_time);
        TextView end_time = (TextView) myView.findViewById(R.id.end_time);
        ThreeImgView threeImgView = (ThreeImgView) myView.findViewById(R.id.three_img);
        EditText metting_content = (EditText) myView.findViewById(R.id.metting_content);
        TextView characters_count = (TextView) myView.findViewById(R.id.characters_count);
        TextView tv_pane = (TextView) myView.findViewById(R.id.tv_pane);
        tv_pane.setText(salesDailyInfo.getPane());
        begin_time.setEnabled(false);
        end_time.setEnabled(false);
        metting_content.setEnabled(false);
        begin_time.setTextColor(Color.parseColor("#666666"));
        end_time.setTextColor(Color.parseColor("#666666"));
        metting_content.setTextColor(Color.parseColor("#666666"));

        begin_time.setText(salesDailyInfo.getStartTime());
        end_time.setText(salesDailyInfo.getEndTime());
        String meetingSummary = salesDailyInfo.getMeetingSummary();
        // A null summary becomes the empty string, so the box is blank and the counter reads
        // "0/300" instead of failing on length().
        if (meetingSummary == null) {
            meetingSummary = "";
        }
        metting_content.setText(meetingSummary);
        characters_count.setText(meetingSummary.length() + "/300");
        if (salesDailyInfo.getPicUrl() != null) {
            threeImgView.setImgList(salesDailyInfo.getPicUrl());
        }
    }
}
