/*
 * Shows one person's sales daily entries for one day and lets a reviewer approve or reject them.
 * The author and day come from the salesDailysBean intent extra. requestData wires a
 * RefreshLoadMoreView whose data callback adds salesDate and createPerson to the request map, then
 * places each page by its refresh or loadMore state. The first successful refresh also decides,
 * once, whether the opinion box and the pass/no-pass buttons show, using the report status, the
 * viewer's position and whether the viewer is the author. The buttons send the verdict through
 * commitResult, which closes the screen with RESULT_OK on success.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.adapter.DailyQueryListAdapter;
import com.green.bean.CommBean;
import com.green.bean.DailyMainListNewBean;
import com.green.bean.OnePersonOneDaySalesDailyBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.widget.DataAdapter;
import com.green.widget.LoadingUtil;
import com.green.widget.RefreshLoadMoreView;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyQueryListActivity extends BaseActivity {
    private LoadingUtil loadingUtil;
    private RefreshLoadMoreView refreshLoadmoreView;
    /**
     * Read again from the intent on every requestData call. The data callback and commitResult
     * both depend on it, so the screen must be started with the salesDailysBean extra.
     */
    private DailyMainListNewBean.ResponseDataBean.SalesDailysBean salesDailysBean;
    private LinearLayout suggestion_ll;
    private EditText suggestion;
    private RelativeLayout btn_ll;
    private TextView pass;
    private TextView no_pass;
    private RelativeLayout leftBtn;
    private DataAdapter dataAdapter;
    /**
     * Becomes true after the first successful refresh, so the review section is laid out only
     * once. Later pull-to-refresh and load-more calls leave that section as it is.
     */
    private boolean isShow =false;


    @Override
    protected void process(Bundle savedInstanceState) {

        // Retry hook of the loading view: it runs requestData again, which rebuilds the adapter
        // and the data listener. This needs loadingUtil, which initPageView creates.
        loadingUtil.setOnRefreshDataListener(new LoadingUtil.OnRefreshDataListener() {
            @Override
            public void onRefreshData() {
                requestData();
            }
        });

    }

    /**
     * Sets up the list and its data source. It is called first from initPageView and again on each
     * retry from the loading view.
     */
    private void requestData() {
        salesDailysBean = (DailyMainListNewBean.ResponseDataBean.SalesDailysBean) getIntent().getSerializableExtra("salesDailysBean");
        loadingUtil.show();
        // With no network nothing below runs, so the list stays unwired until the retry listener
        // calls this method again.
        if (loadingUtil.noNet()) {
            return;
        }
        refreshLoadmoreView = (RefreshLoadMoreView) findViewById(R.id.swipe_refresh_layout);
        // Each call replaces any earlier adapter and listener, so a retry starts the list from
        // empty.
        dataAdapter = new DailyQueryListAdapter(this);
        refreshLoadmoreView.setmAdapter((DailyQueryListAdapter)dataAdapter);
        refreshLoadmoreView.setOnGetDataListener(new RefreshLoadMoreView.OnGetDataListener() {
            @Override
            public void onGetData(Map map, final String state) {
                // The map comes from RefreshLoadMoreView; these two keys limit the query to the
                // chosen author and day.
                map.put("salesDate",salesDailysBean.getSalesDate());
                map.put("createPerson",salesDailysBean.getCreatePerson());
                RetrofitManager.getInstance().dpmsService
                        .GetOnePersonOneDaySalesDaily(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<OnePersonOneDaySalesDailyBean>() {
                            @Override
                            public void onNext(OnePersonOneDaySalesDailyBean result) {
                                loadingUtil.cancel();
                                // Result "0" means success. Any other code sends the server
                                // message to the list's error text instead of data.
                                if ("0".equals(result.getResult())) {
                                    // Filled with the server's checkContent only until the review
                                    // section has been set up, so later pages keep typed text.
                                    if (!isShow) {
                                        suggestion.setText(result.getResponseData().getCheckContent());
                                    }
                                    List<OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean> list = result.getResponseData().getSalesDailyInfo();
                                    // state is the value RefreshLoadMoreView passed in. Only
                                    // "refresh" replaces the rows and runs the one-time setup, and
                                    // "loadMore" appends; any other value drops the page.
                                    if (state.equals("refresh")) {
                                        refreshLoadmoreView.refreshOperation(list);
                                        if (!isShow){
                                            /**
                                             * 此处应该伴随的此评论界面的显示而显示下面的部分
                                             */
                                            String pos = SLoginState.getUSER_Position_S(DailyQueryListActivity.this);
                                            // isMe compares the logged-in user's number with the
                                            // report's creator. This method only makes the review
                                            // buttons visible when isMe is false.
                                            boolean isMe = SLoginState.getUSER_Rember_S(DailyQueryListActivity.this).equals(salesDailysBean.getCreatePerson());
                                            //1. 本人创建且状态为2，不显示审核部分
                                            if (isMe&&salesDailysBean.getStatus().equals("2")){
                                                suggestion_ll.setVisibility(View.GONE);
                                                btn_ll.setVisibility(View.GONE);
                                            }else if (salesDailysBean.getStatus().equals("3")||salesDailysBean.getStatus().equals("4")){
                                                // 2. 状态为3或4，只显示意见，不可编辑、不可提交
                                                suggestion.setEnabled(false);
                                                suggestion_ll.setVisibility(View.VISIBLE);
                                                btn_ll.setVisibility(View.GONE);
                                            }else {
                                                //3. 其他情况
                                                if ((pos.contains("店长")||pos.equals("店助")||pos.equals("总部审核人员")||pos.contains("销售")||pos.contains("运营部")|| pos.contains("城区经理"))&&!isMe){
                                                    suggestion.setEnabled(true);
                                                    suggestion_ll.setVisibility(View.VISIBLE);
                                                    btn_ll.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            isShow = true;
                                        }
                                    } else if (state.equals("loadMore")) {
                                        refreshLoadmoreView.loadMoreOperation(list);
                                    }
                                } else {
                                    refreshLoadmoreView.setErrorString(result.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                // The loading view is cancelled on a network error as well as on a
                                // reply, and the error text goes to the list view.
                                loadingUtil.cancel();
                                refreshLoadmoreView.setErrorString(e.getMessage());
                            }
                        }, DailyQueryListActivity.this, map, false));
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Approving sends checkResult "1" and does not require an opinion.
        pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitResult("1");
            }
        });
        no_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejecting requires an opinion, so empty text stops here with a toast. Any
                // non-empty text, even a single space, passes this check.
                if (suggestion.getText().toString().equals("")){
                    ToastUtil.showShortToast("请输入指导意见");
                    return;
                }

                commitResult("0");
            }
        });
    }

    /**
     * Sends the verdict ("1" pass, "0" no pass) with the typed opinion, the author and day from
     * salesDailysBean, and the logged-in user as the checker.
     */
    private void commitResult(String checkResult ){
        //审核销售日报接口
        Map<String, String> map = new HashMap<String, String>();
        map.put("createPersonId", salesDailysBean.getCreatePerson());
        map.put("checkPersonId", SLoginState.getUSER_Rember_S(this));
        map.put("checkResult", checkResult);
        map.put("dateTime", salesDailysBean.getSalesDate());
        map.put("checkContent", suggestion.getText().toString());
        RetrofitManager.getInstance().dpmsService
                .CheckSalesDailyInfoNew(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(CommBean result) {
                        if ("0".equals(result.getResult())) {
                            ToastUtil.showShortToast("提交成功");
                            // RESULT_OK lets the calling screen tell that a review was
                            // submitted.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // A non-zero code is passed with its message to
                            // DialogUtils.showLoginAgainDialog, and the screen stays open.
                            DialogUtils.showLoginAgainDialog(result.getResult(), result.getMessage(), DailyQueryListActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // A network error only shows a toast, so the screen stays open and the
                        // reviewer can submit again.
                        DpmsToast.showWithCustomDuration(DailyQueryListActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }

                }, this, map, true));
    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        loadingUtil = new LoadingUtil(this);
        suggestion_ll = findViewById(R.id.suggestion_ll);
        suggestion = findViewById(R.id.suggestion);
        btn_ll = findViewById(R.id.btn_ll);
        pass = findViewById(R.id.pass);
        no_pass = findViewById(R.id.no_pass);

        // Must come after loadingUtil and the review views are found. requestData uses loadingUtil
        // at once, and its data callback changes those views.
        requestData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading view so it does not outlive the activity.
        loadingUtil.cancel();
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_dail_query_list);
    }
}
