/*
 * Form for recording a visit to a prospective company. On start it fills the current-location
 * label. Each edit of the company name looks up existing companies and lists their names below the
 * field, and tapping one fills the field without another lookup. Submit checks the three required
 * fields, posts the whole form and closes the page on success. mPromptSeq and mIsPicking together
 * keep late lookup replies and programmatic edits from reopening the list.
 */
package com.green.main.qiqian.view.aty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.green.main.BaseActivity;
import com.green.main.qiqian.model.GetCompanyInfoResponseModel;
import com.green.main.qiqian.model.SubmitVisitingResponseModel;
import com.green.main.qiqian.presenter.AdapterRvCompanyPrompt;
import com.green.main.qiqian.presenter.OnRvCompanyPromptItemClickListener;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.LocationUtil;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能             ：新增企潜客户拜访
 */
public class AtyAddVisit extends BaseActivity {

    private TextView title;
    private View leftBtn;
    private EditText et_company_name;
    private RecyclerView rv_company_prompt;
    private EditText et_company_phone;
    private EditText et_contact;
    private EditText et_contact_phone;
    private EditText et_company_address;
    private TextView tv_current_location;
    private EditText et_mark;
    private Button btn_submit;
    private AdapterRvCompanyPrompt mAdapterRvCompanyPrompt = new AdapterRvCompanyPrompt();
    /**
     * 选中提示时回填公司名称，此时不再查询提示
     */
    private boolean mIsPicking;
    /**
     * 公司名称每次变化递增，只处理最新一次查询的结果
     */
    private int mPromptSeq;

    /**
     * Only a calling Activity is needed; the page takes no extras.
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, AtyAddVisit.class);
        activity.startActivity(intent);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Needs tv_current_location bound by initPageView, since the callback writes into it.
        getLocation();
    }

    //定位当前地址
    private void getLocation() {
        // The located address replaces the label text. That text is what submitVisiting sends as
        // location, so before a fix arrives the label's current text is sent.
        LocationUtil.setOnGetLocationListener(new LocationUtil.OnGetLocationListener() {
            @Override
            public void onGetLocation(String locationAddress) {
                tv_current_location.setText(locationAddress);
            }
        }, this, false);
    }

    //按输入的公司名称查询已有公司
    private void getCompanyInfo(String company) {
        // Snapshot of the counter when the request is made. Typing A then AB raises it to 1 and
        // then 2; if the reply for A lands after the second edit, 1 != 2 and it is dropped, so the
        // list shows matches for AB only.
        final int seq = mPromptSeq;
        Map<String, String> map = new LinkedHashMap<>();
        map.put("company", company);
        RetrofitManager.getInstance()
                .dpmsService
                .GetCompanyInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<GetCompanyInfoResponseModel>(new SubscriberOnNextListener<GetCompanyInfoResponseModel>() {
                    @Override
                    public void onNext(GetCompanyInfoResponseModel data) {
                        if (seq != mPromptSeq) {
                            return;
                        }
                        List<GetCompanyInfoResponseModel.ResponseDataBean.ItemsBean> items = null;
                        // Only result 0 with a body counts; any other reply, or an empty list,
                        // hides the suggestions rather than leaving stale ones.
                        if ("0".equals(data.getResult()) && data.getResponseData() != null) {
                            items = data.getResponseData().getItems();
                        }
                        if (items == null || items.size() == 0) {
                            rv_company_prompt.setVisibility(View.GONE);
                        } else {
                            mAdapterRvCompanyPrompt.notifyItemsChanged(items);
                            rv_company_prompt.setVisibility(View.VISIBLE);
                        }
                    }

                    // Lookup failures are ignored; the list keeps whatever it showed.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                }, this, map, true));
    }

    //提交拜访记录
    private void submitVisiting() {
        // Company, contact and phone are required and checked in that order, so only the first
        // missing one is toasted; the other fields may be sent empty.
        String company = et_company_name.getText().toString().trim();
        String contact = et_contact.getText().toString().trim();
        String telephone = et_contact_phone.getText().toString().trim();
        if (StringUtils.isEmpty(company)) {
            ToastUtils.showShort("请输入公司名称");
            return;
        }
        if (StringUtils.isEmpty(contact)) {
            ToastUtils.showShort("请输入联系人");
            return;
        }
        if (StringUtils.isEmpty(telephone)) {
            ToastUtils.showShort("请输入联系电话");
            return;
        }
        // LinkedHashMap keeps keys in insertion order; the same map is also handed to
        // ProgressSubscriber.
        Map<String, String> map = new LinkedHashMap<>();
        // User and hotel come from the saved login state.
        map.put("userId", SLoginState.getUserNo(this));
        map.put("hotelCode", SLoginState.getUSER_HotelId(this));
        map.put("company", company);
        map.put("companyTel", et_company_phone.getText().toString().trim());
        map.put("contact", contact);
        map.put("telephone", telephone);
        map.put("address", et_company_address.getText().toString().trim());
        // Location is the label text exactly as shown, not trimmed like the typed fields.
        map.put("location", tv_current_location.getText().toString());
        map.put("remark", et_mark.getText().toString().trim());
        RetrofitManager.getInstance()
                .dpmsService
                .SubmitVisiting(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<SubmitVisitingResponseModel>(new SubscriberOnNextListener<SubmitVisitingResponseModel>() {
                    @Override
                    public void onNext(SubmitVisitingResponseModel data) {
                        // Result 0 closes the form; otherwise the server message is shown, or 提交失败
                        // when that is empty.
                        if ("0".equals(data.getResult())) {
                            ToastUtils.showShort("提交成功");
                            finish();
                        } else {
                            if (!StringUtils.isEmpty(data.getMessage())) {
                                ToastUtils.showShort(data.getMessage());
                            } else {
                                ToastUtils.showShort("提交失败");
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // The exception message is shown and the form stays open, so the user can
                        // submit again.
                        ToastUtils.showShort(e.getMessage());
                    }
                }, this, map));
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(v -> finish());
        et_company_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counted before the pick check, so even a filled-in pick invalidates any lookup
                // still in flight, and its late reply cannot reopen the list.
                mPromptSeq++;
                if (mIsPicking) {
                    return;
                }
                String company = s.toString().trim();
                // Clearing the field hides the list without a lookup.
                if (StringUtils.isEmpty(company)) {
                    rv_company_prompt.setVisibility(View.GONE);
                } else {
                    getCompanyInfo(company);
                }
            }
        });
        mAdapterRvCompanyPrompt.setOnRvCompanyPromptItemClickListener(new OnRvCompanyPromptItemClickListener() {
            @Override
            public void onClick(View view, GetCompanyInfoResponseModel.ResponseDataBean.ItemsBean itemsBean) {
                // setText runs afterTextChanged synchronously, so the flag must be set before it
                // and cleared after, or the pick itself would start a new lookup.
                mIsPicking = true;
                et_company_name.setText(itemsBean.getCompany());
                // Puts the cursor after the filled name.
                et_company_name.setSelection(et_company_name.getText().length());
                mIsPicking = false;
                rv_company_prompt.setVisibility(View.GONE);
            }
        });
        // Tapping the location label asks for a fresh position.
        tv_current_location.setOnClickListener(v -> getLocation());
        btn_submit.setOnClickListener(v -> submitVisiting());
    }

    @Override
    protected void initPageView() {
        title = findViewById(R.id.title);
        leftBtn = findViewById(R.id.leftBtn);
        et_company_name = findViewById(R.id.et_company_name);
        rv_company_prompt = findViewById(R.id.rv_company_prompt);
        et_company_phone = findViewById(R.id.et_company_phone);
        et_contact = findViewById(R.id.et_contact);
        et_contact_phone = findViewById(R.id.et_contact_phone);
        et_company_address = findViewById(R.id.et_company_address);
        tv_current_location = findViewById(R.id.tv_current_location);
        et_mark = findViewById(R.id.et_mark);
        btn_submit = findViewById(R.id.btn_submit);
        title.setText("新增拜访");

        rv_company_prompt.setLayoutManager(new LinearLayoutManager(this));
        rv_company_prompt.setAdapter(mAdapterRvCompanyPrompt);
        // Hidden until a lookup returns at least one company.
        rv_company_prompt.setVisibility(View.GONE);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.aty_add_visit);
    }
}
