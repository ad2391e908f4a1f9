/*
 * Shows a paged list of potential corporate customer visits, limited by the logged-in user's job
 * position. process sorts the position into positionType, fills the shared mQueryParam, loads page
 * one, and wires a drop-down filter and a scroll listener that both feed back into that same query
 * object. getVisitingList sends mQueryParam to the visiting-list service. It either replaces the
 * adapter's rows (first page) or appends to them (load more), and clears mShouldLoadMore once a
 * short or empty page arrives. mQueryGeneration is raised by every first-page query so that late
 * load-more replies from an older query are ignored, and coming back to the screen reloads page
 * one after a short delay.
 */
package com.green.main.qiqian.view.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.green.main.BaseActivity;
import com.green.main.qiqian.OnDropDownResultListener;
import com.green.main.qiqian.model.GetVisiltingListResponseModel;
import com.green.main.qiqian.model.QueryParam;
import com.green.main.qiqian.presenter.AdapterRvCustomList;
import com.green.main.qiqian.presenter.OnRvCustomDetailListener;
import com.green.main.qiqian.view.popwindow.DropDownPopWindow;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AtyQiqianList extends BaseActivity {

    private RelativeLayout rl_prompt;
    private TextView tv_prompt;
    private ImageView iv_close_prompt;
    private RelativeLayout rl_drop_down;
    private LinearLayout ll_list;
    private ImageView iv_drop_down;
    private RecyclerView rv_customer_list;
    private TextView title;
    private RelativeLayout leftBtn;

    private DropDownPopWindow mDropDownPopWindow;

    private TextView righttxt;
    /**
     * 0 表示 销售
     * 1 表示门店
     * 2 表示公司
     */
    private int positionType = -1;
    private AdapterRvCustomList mAdapterRvCustomList;
    /**
     * Single query object shared by the first-page load, load-more and the drop-down filter; its
     * string page index is the paging cursor.
     */
    private QueryParam mQueryParam = new QueryParam();
    /**
     * Written on every scroll by onScrolled and read when scrolling stops; it is -1
     * (RecyclerView.NO_POSITION) when no item is fully visible, which never matches the bottom
     * check.
     */
    private int lastVisibleItem;
    /**
     * Cleared when a page comes back shorter than pageSize or empty, and set back to true only by
     * queryFirstPage.
     */
    private boolean mShouldLoadMore = true;
    /**
     * Raised by queryFirstPage, so load-more responses from an earlier query can be told apart.
     */
    private int mQueryGeneration;

    /**
     * Kept as a field because the scroll listener reads item counts and visible positions from
     * this same instance.
     */
    private LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AtyQiqianList.class);
        context.startActivity(intent);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The filter bar starts hidden; only store (type 1) and company (type 2) users get it back
        // below.
        rl_drop_down.setVisibility(View.GONE);
        //获取当前职位
        String position = SLoginState.getUSER_Position_S(this);
        // Without a stored position nothing is queried, positionType stays -1, and onRestart later
        // skips reloading.
        if (StringUtils.isEmpty(position)) {
            ToastUtils.showShort("没有查询到您的职位信息");
            return;
        }
        //如果是销售
        if (position.contains("销售")) {
            // The sales branch is tested first, so a title that would also match a later group
            // still becomes type 0.
            positionType = 0;
        } else if (position.contains("店长")
                || position.contains("店助")
                || position.contains("前厅经理")
                || position.contains("前厅副经理")) {
            positionType = 1;
            rl_drop_down.setVisibility(View.VISIBLE);
        } else if (position.contains("公寓管家")
                || position.contains("运营经理")
                || position.contains("开发运营总监")
                || position.contains("总经理")
                || position.contains("总经理助理")
                || position.contains("总部审核")
                || SLoginState.getUserDepartment(this).contains("运营")) {
            // Type 2 is also granted when the user's department, rather than the position,
            // contains the operations keyword.
            positionType = 2;
            rl_drop_down.setVisibility(View.VISIBLE);
        } else {
            // Any other position leaves positionType at -1 and loads nothing.
            ToastUtils.showShort("您没有查询权限");
            return;
        }
        LogUtils.e("position == " + position);
        LogUtils.e("SLoginState.getUserDepartment(this) == " + SLoginState.getUserDepartment(this));
        LogUtils.e("positionType == " + positionType);
        //初始化查询参数
        //[“countNum”]:大区	查询时使用【positionType = 1-门店 使用】
        //[“pageIndex”]:查询数据	不查询时返回一页条数据
        //[“pageSize”]:每页查询条数
        //[“hotelCode”]:门店编号	【查询时使用】
        //[“type”]:用戶類型	- 0 表示 销售 1 表示门店 2 表示公司
        //[“userId”]:用戶編號
        mQueryParam.setCountNum("");
        // Paging restarts at page 1 with five rows per page; pageSize is later compared with the
        // returned row count to detect the last page.
        mQueryParam.setPageIndex("1");
        mQueryParam.setPageSize("5");
        mQueryParam.setHotelCode("");
        mQueryParam.setType(String.valueOf(positionType));//根据职位调整用户类型
        mQueryParam.setUserId(SLoginState.getUserNo(this));
        switch (positionType) {
            case 0:
                break;
            case 1:
                // Store users are pinned to their own hotel; company users start with an empty
                // hotel code and narrow it through the filter.
                mQueryParam.setHotelCode(SLoginState.getUSER_HotelId(this));
                break;
            case 2:
                break;
            default:
                ToastUtils.showShort("您没有查看权限");
                return;
        }
        //第一次进来默认查询第一页
        queryFirstPage();
        //初始化下拉筛选列表
        mDropDownPopWindow = DropDownPopWindow.create(this, positionType);
        mDropDownPopWindow.setDimView(ll_list)
                .setAnimationStyle(R.style.TopPopAnim)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restores the down arrow when the popup closes, undoing the up arrow set
                        // when it was opened.
                        iv_drop_down.setImageResource(R.drawable.icon_drop_down);
                    }
                })
                .apply();
        //设置筛选结果回调
        mDropDownPopWindow.setOnDropDownResultListener(new OnDropDownResultListener() {
            @Override
            public void onResult(String result) {
                // The chosen value goes into a different field per type (region for store users,
                // hotel code for company users), and the query then restarts from page one.
                if (positionType == 1) {
                    //门店按大区筛选
                    mQueryParam.setCountNum(result);
                } else if (positionType == 2) {
                    //公司按门店筛选
                    mQueryParam.setHotelCode(result);
                }
                queryFirstPage();
            }
        });
        rv_customer_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Example: with 5 items loaded and item 4 the last fully visible one, stopping the
                // scroll requests the next page.
                int totalItemCount = mLinearLayoutManager.getItemCount();
                //总数大于1 && 回调空闲 && 最后一个可见item是倒数第一个item
                if (totalItemCount > 1
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem == totalItemCount - 1) {
                    LogUtils.e("到底了");
                    if (mShouldLoadMore) {
                        // The page index is held as a string, so it is parsed, incremented ("1"
                        // becomes "2") and written back before the request; onError undoes this
                        // step for a failed load.
                        mQueryParam.setPageIndex(String.valueOf(Integer.parseInt(mQueryParam.getPageIndex()) + 1));
                        getVisitingList(true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisibleItem = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
            }
        });
    }

    //获取拜访列表
    private void getVisitingList(boolean isLoadMore) {
        Map<String, String> queryParam = mQueryParam.getQueryParam();
        // Captures the generation at send time; both callbacks compare it with the current value
        // to tell whether a newer first-page query has started since.
        final int generation = mQueryGeneration;
        LogUtils.e("queryParam == " + queryParam);
        RetrofitManager.getInstance()
                .dpmsService
                .GetVisitingList(queryParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<GetVisiltingListResponseModel>(new SubscriberOnNextListener<GetVisiltingListResponseModel>() {
                    @Override
                    public void onNext(GetVisiltingListResponseModel visitingListResponseModel) {
                        // A load-more reply sent before the latest queryFirstPage is dropped so it
                        // cannot append old rows to the new list; first-page replies are always
                        // applied.
                        if (isLoadMore && generation != mQueryGeneration) {
                            return;
                        }
                        // A result of "0" is success; any other code shows the server message, or
                        // a generic no-data toast when there is none.
                        if ("0".equals(visitingListResponseModel.getResult())) {
                            // Guards against a missing response body before reading the total
                            // count.
                            String totalItems = visitingListResponseModel.getResponseData() == null
                                    ? null : visitingListResponseModel.getResponseData().getTotalItems();
                            // The total banner is shown only when a count is reported; after that,
                            // only the close button hides it.
                            if (!StringUtils.isEmpty(totalItems)) {
                                rl_prompt.setVisibility(View.VISIBLE);
                                tv_prompt.setText("共计：" + totalItems + "条记录");
                            }
                            //判断是否添加数据
                            if (!isLoadMore) {
                                //不是加载更多的查询
                                if (visitingListResponseModel.getResponseData() == null) {
                                    // An empty first page hides the list instead of clearing the
                                    // adapter.
                                    ToastUtils.showShort("没有数据");
                                    rv_customer_list.setVisibility(View.GONE);
                                } else {
                                    List<GetVisiltingListResponseModel.ResponseDataBean.ItemsBean> items = visitingListResponseModel.getResponseData().getItems();
                                    if (items == null || items.size() == 0) {
                                        ToastUtils.showShort("没有数据");
                                        rv_customer_list.setVisibility(View.GONE);
                                    } else {
                                        //如果当前获取的数据大小 小于 pageSize 表示到底了
                                        if (items.size() < Integer.parseInt(mQueryParam.getPageSize())) {
                                            // Example: with pageSize 5 and 3 rows returned, no
                                            // further page will be requested.
                                            mShouldLoadMore = false;
                                        }
                                        rv_customer_list.setVisibility(View.VISIBLE);
                                        // A first-page result replaces whatever rows the adapter
                                        // held.
                                        mAdapterRvCustomList.notifyListSetChanged(items);
                                    }
                                }
                            } else {
                                //加载更多
                                if (visitingListResponseModel.getResponseData() == null) {
                                    // A load-more with no data marks the end, so further bottom
                                    // scrolls send nothing.
                                    mShouldLoadMore = false;
                                } else {
                                    List<GetVisiltingListResponseModel.ResponseDataBean.ItemsBean> items = visitingListResponseModel.getResponseData().getItems();
                                    if (items == null || items.size() == 0) {
                                        mShouldLoadMore = false;
                                    } else {
                                        //如果当前获取的数据大小 小于 pageSize 表示到底了
                                        if (items.size() < Integer.parseInt(mQueryParam.getPageSize())) {
                                            mShouldLoadMore = false;
                                        }
                                        // Later pages are appended after the rows already shown.
                                        mAdapterRvCustomList.loadMore(items);
                                    }
                                }
                            }
                        } else {
                            if (!StringUtils.isEmpty(visitingListResponseModel.getMessage())) {
                                ToastUtils.showShort(visitingListResponseModel.getMessage());
                            } else {
                                ToastUtils.showShort("没有数据");
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Only a failed load-more of the current query steps the page back ("2" to
                        // "1") so the next bottom scroll asks for the same page again; after a
                        // newer queryFirstPage the index has already restarted at 1 and is left
                        // alone.
                        if (isLoadMore && generation == mQueryGeneration) {
                            mQueryParam.setPageIndex(String.valueOf(Integer.parseInt(mQueryParam.getPageIndex()) - 1));
                        }
                    }
                }, this, queryParam));
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_drop_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow flips up while the popup is open; the popup's dismiss listener flips
                // it back.
                iv_drop_down.setImageResource(R.drawable.icon_drop_up);
                mDropDownPopWindow.showAtAnchorView(rl_drop_down, 2, 0, 0, 0);
            }
        });
        righttxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user returns from adding a visit, onRestart reloads page one.
                AtyAddVisit.actionStart(AtyQiqianList.this);
            }
        });
        iv_close_prompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_prompt.setVisibility(View.GONE);
            }
        });
        // The tapped item is serialized with Gson; AtyVisitDetail parses the string back into the
        // same ItemsBean type.
        mAdapterRvCustomList.setOnRvCustomDetailListener(new OnRvCustomDetailListener() {
            @Override
            public void onClick(View view, GetVisiltingListResponseModel.ResponseDataBean.ItemsBean itemsBean) {
                AtyVisitDetail.actionStart(AtyQiqianList.this, new Gson().toJson(itemsBean));
            }
        });
    }

    @Override
    protected void initPageView() {
        // process and initPageViewListener both use these views and the adapter, so this setup
        // must run before either of them.
        rl_prompt = findViewById(R.id.rl_prompt);
        tv_prompt = findViewById(R.id.tv_prompt);
        iv_close_prompt = findViewById(R.id.iv_close_prompt);
        title = findViewById(R.id.title);
        leftBtn = findViewById(R.id.leftBtn);
        rl_drop_down = findViewById(R.id.rl_drop_down);
        ll_list = findViewById(R.id.ll_list);
        iv_drop_down = findViewById(R.id.iv_drop_down);
        rv_customer_list = findViewById(R.id.rv_customer_list);

        righttxt = (TextView) this.findViewById(R.id.righttxt);
        righttxt.setVisibility(View.VISIBLE);
        righttxt.setText("新增");
        title.setText("企业潜在客户");

        rv_customer_list.setLayoutManager(mLinearLayoutManager);
        mAdapterRvCustomList = new AdapterRvCustomList();
        rv_customer_list.setAdapter(mAdapterRvCustomList);

    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.aty_qiqian_list);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.e("currentThread == " + Thread.currentThread().getName());
        // A value of -1 means process stopped before any query was set up, so there is nothing to
        // reload.
        if (positionType == -1) {
            return;
        }
        // The reload waits 500 ms on a Timer thread, then moves to the UI thread because
        // queryFirstPage touches views and the shared query state.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task ends the timer's thread after this single run.
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        queryFirstPage();


                    }
                });
            }
        }, 500);

    }

    /**
     * Resets paging to page 1 and re-enables load-more; raising the generation marks every
     * load-more reply still in flight as stale.
     */
    private void queryFirstPage() {
        //重新查询第一页
        mQueryParam.setPageIndex("1");
        mShouldLoadMore = true;
        mQueryGeneration++;
        getVisitingList(false);
    }

}
