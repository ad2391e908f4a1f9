/*
 * Shows one potential corporate customer's details and their visit history. actionStart passes the
 * list item as a JSON string under the JSON key, and process parses it back with Gson. getData
 * sends that item's company and id to the visiting-details service. On a "0" result, setData
 * writes each field into its text view and gives the history items to the adapter, using the views
 * that initPageView found.
 */
package com.green.main.qiqian.view.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.green.main.BaseActivity;
import com.green.main.qiqian.model.GetVisiltingListResponseModel;
import com.green.main.qiqian.model.GetVisitingDetailsResponseModel;
import com.green.main.qiqian.presenter.AdapterRvVisitHistory;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.UT;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能             ：企潜客户详情
 */
public class AtyVisitDetail extends BaseActivity {
    /**
     * Intent extra key shared by actionStart, which writes the JSON, and process, which reads it
     * back.
     */
    private static final String JSON = "JSON";
    private GetVisiltingListResponseModel.ResponseDataBean.ItemsBean mItemsBean;
    private TextView tv_company_name;
    private TextView tv_company_phone;
    private TextView tv_history_count;
    private TextView tv_contact;
    private TextView tv_contact_phone;
    private TextView tv_company_address;
    private TextView tv_current_location;
    private TextView tv_visit_time;
    private TextView tv_mark;
    private RecyclerView rv_visit_history;
    /**
     * Created together with the activity so initPageView can attach it to the list before any data
     * arrives.
     */
    private AdapterRvVisitHistory mAdapterRvVisitHistory = new AdapterRvVisitHistory();

    public static void actionStart(Context context, String json) {
        Intent intent = new Intent(context, AtyVisitDetail.class);
        intent.putExtra(JSON, json);
        context.startActivity(intent);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        LogUtils.e("json == " + getIntent().getStringExtra(JSON));
        // Parses the extra into the same ItemsBean type that AtyQiqianList serialized with Gson;
        // after this, only its id and company are used.
        mItemsBean = new Gson().fromJson(getIntent().getStringExtra(JSON), GetVisiltingListResponseModel.ResponseDataBean.ItemsBean.class);
        getData();
    }

    private void getData() {
//[“company”]:compnanyName
//[“id”]:详情Id
        String id = mItemsBean.getId();
        String company = mItemsBean.getCompany();
        // A LinkedHashMap keeps the parameters in insertion order: company first, then id.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("company", company);
        map.put("id", id);
        RetrofitManager.getInstance()
                .dpmsService
                .GetVisitingDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<GetVisitingDetailsResponseModel>(new SubscriberOnNextListener<GetVisitingDetailsResponseModel>() {
                    @Override
                    public void onNext(GetVisitingDetailsResponseModel data) {
                        String result = data.getResult();
                        // An empty result code shows nothing at all; "0" fills the screen; any
                        // other code shows the server message, or a generic failure toast when
                        // there is none.
                        if (!StringUtils.isEmpty(result)) {
                            if ("0".equals(result)) {
                                setData(data.getResponseData());
                            } else {
                                if (!StringUtils.isEmpty(data.getMessage())) {
                                    ToastUtils.showShort(data.getMessage());
                                } else {
                                    ToastUtils.showShort("提交失败");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                }, this, map));
    }

    private void setData(GetVisitingDetailsResponseModel.ResponseDataBean data) {
        // A successful reply without data only shows a toast and leaves every text view untouched.
        if (data == null) {
            ToastUtils.showShort("没有数据");
            return;
        }
        // Every field follows the same rule: show its value when non-empty, otherwise set an empty
        // string, so a null value never reaches setText.
        if (!StringUtils.isEmpty(data.getCompany())) {
            tv_company_name.setText(data.getCompany());
        } else {
            tv_company_name.setText("");
        }
        if (!StringUtils.isEmpty(data.getAddress())) {
            tv_company_address.setText(data.getAddress());
        } else {
            tv_company_address.setText("");
        }
        if (!StringUtils.isEmpty(data.getCompanyTel())) {
            tv_company_phone.setText(data.getCompanyTel());
        } else {
            tv_company_phone.setText("");
        }
        if (!StringUtils.isEmpty(data.getContact())) {
            tv_contact.setText(data.getContact());
        } else {
            tv_contact.setText("");
        }
        if (!StringUtils.isEmpty(data.getCreateTime())) {
            tv_visit_time.setText(data.getCreateTime());
        } else {
            tv_visit_time.setText("");
        }
        if (!StringUtils.isEmpty(data.getLocation())) {
            tv_current_location.setText(data.getLocation());
        } else {
            tv_current_location.setText("");
        }
        if (!StringUtils.isEmpty(data.getRemark())) {
            tv_mark.setText(data.getRemark());
        } else {
            tv_mark.setText("");
        }
        if (!StringUtils.isEmpty(data.getTelephone())) {
            tv_contact_phone.setText(data.getTelephone());
        } else {
            tv_contact_phone.setText("");
        }
        // Example: a visiting count of "3" is shown as 历史记录（3）; without a count, only the label is
        // shown.
        if (!StringUtils.isEmpty(data.getVisitingCount())) {
            tv_history_count.setText("历史记录（" + data.getVisitingCount() + "）");
        } else {
            tv_history_count.setText("历史记录");

        }
        List<GetVisitingDetailsResponseModel.ResponseDataBean.ItemsBean> items = data.getItems();
        // When there are no history items, the adapter is left as it was and a toast says there is
        // no history.
        if (items == null || items.size() == 0) {
            ToastUtils.showShort("没有历史记录数据");
        } else {
            mAdapterRvVisitHistory.notifyHistoryChanged(items);
        }
    }

    @Override
    protected void initPageViewListener() {
        View leftBtn = this.findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(v -> finish());
        TextView title = (TextView) this.findViewById(R.id.title);
        title.setText("企潜客户");
    }

    @Override
    protected void initPageView() {
        tv_company_name = findViewById(R.id.tv_company_name);
        tv_company_phone = findViewById(R.id.tv_company_phone);
        tv_history_count = findViewById(R.id.tv_history_count);
        tv_contact = findViewById(R.id.tv_contact);
        tv_contact_phone = findViewById(R.id.tv_contact_phone);
        tv_company_address = findViewById(R.id.tv_company_address);
        tv_current_location = findViewById(R.id.tv_current_location);
        tv_visit_time = findViewById(R.id.tv_visit_time);
        tv_mark = findViewById(R.id.tv_mark);
        rv_visit_history = findViewById(R.id.rv_visit_history);

        UT.setTvBold(tv_company_name);
        UT.setTvBold(tv_history_count);

        // The history list uses its own vertical layout manager with the adapter created at field
        // initialization.
        rv_visit_history.setLayoutManager(new LinearLayoutManager(this));
        rv_visit_history.setAdapter(mAdapterRvVisitHistory);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.aty_visit_detail);
    }
}
