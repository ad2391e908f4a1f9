/*
 * Lists announcements page by page and opens the detail screen for a tapped row. process requests
 * page 1. Each response is appended to a shared list that the adapter displays. A scroll listener
 * asks for the next page when the list comes to rest at its last row. pageIndex, totalCount and
 * the flags isRefresh and isShow are shared between the scroll listener, requestdata,
 * susccessResponse and restorePage. isRefresh blocks a new page request while one is in flight,
 * and isShow lets the last-page toast appear once per loaded page.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.green.adapter.NoticeAdapter;
import com.green.bean.NoticeBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.Utils;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p/>
 * : 公告
 */
public class NoticeActivity extends BaseActivity {

    private ListView notice_list;
    private RelativeLayout leftBtn;
    private TextView titletv;
    // 列表对应的Adapter
    private NoticeAdapter adapter;
    /**
     * 1-based page number sent as pageindex. It goes up before each next-page request, and
     * restorePage lowers it again when that request fails.
     */
    private int pageIndex = 1;
    /**
     * Page size sent to the server. The scroll check multiplies pageIndex by a literal 10, so the
     * two values have to change together.
     */
    private String pagesize = "10";
    // 总条数
    private int totalCount;
    // 是否可以加载下一页
    private boolean isRefresh = false;
    // 显示用户已经是最后一页
    private boolean isShow = true;
    /**
     * Holds the helper for the latest request; requestdata replaces it on every call.
     */
    private VolleyRequestNethelper request;
    // 公告数据
    private ArrayList<NoticeBean.NoticeItem> list = new ArrayList<NoticeBean.NoticeItem>();

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_notice);
    }

    /**
     * Uses leftBtn and notice_list, which initPageView looks up, so it relies on that method
     * having run first.
     */
    @Override
    protected void initPageViewListener() {
        //返回
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //列表点击事件
        notice_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(NoticeActivity.this, NoticeDetailActivity.class);
                // position indexes list, the same list object the adapter shows, to pass that
                // announcement's ID to the detail screen.
                intent.putExtra("id", list.get(position).getID());
                startActivity(intent);
            }

        });

        //列表滚动事件
        notice_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // A new page is fetched only when the list is idle with its last row visible
                    // and isRefresh is true. isRefresh is cleared before the request, so further
                    // scroll stops cannot start a second request while one is pending.
                    if (view.getLastVisiblePosition() == view.getCount() - 1 && isRefresh) {
                        // Example with totalCount 25: on page 1, 10 < 25, so page 2 is requested;
                        // on page 2, 20 < 25, so page 3 is requested; on page 3, 30 >= 25, so
                        // nothing more loads.
                        if (pageIndex * 10 >= totalCount) {
                            // 已经是最后一页
                        } else {
                            pageIndex++;
                            isRefresh = false;
                            requestdata();

                        }
                    }
                    // 滑动到最后一页时进行提示
                    if (view.getLastVisiblePosition() == view.getCount() - 1
                            && isRefresh && pageIndex * 10 >= totalCount && isShow) {
                        // Clearing isShow after the toast shows the last-page notice once.
                        // susccessResponse sets it back to true after each page that brings items.
                        isShow = false;
                        Toast.makeText(NoticeActivity.this, "已经是最后一页", Toast.LENGTH_SHORT)
                                .show();
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void initPageView() {
        // These views must exist before initPageViewListener attaches listeners to leftBtn and
        // notice_list.
        notice_list = (ListView) findViewById(R.id.notice_list);
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        titletv = (TextView) findViewById(R.id.title);
        titletv.setText("公告");
    }

    @Override
    protected void process(Bundle bundle) {
        // Loads the first page; all later pages come from the scroll listener.
        requestdata();
    }

    private void requestdata() {
        // LinkedHashMap keeps pagesize before pageindex in insertion order.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("pagesize", pagesize);
        params.put("pageindex", pageIndex + "");
        request = new VolleyRequestNethelper(NoticeActivity.this,
                Constans.URL_LC + "Announcement/getAnnouncementList", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String response) {
                NoticeBean bean = Utils.jsonResolve(response,
                        NoticeBean.class);
                susccessResponse(bean);
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(NoticeActivity.this, "网络连接异常");
                // A failed load rolls the page back, so the same page is requested again on the
                // next scroll to the end.
                restorePage();
            }
        });
        request.sendRequest();

    }

    private void restorePage() {
        // Only pages after the first are rolled back. For page 1, pageIndex and isRefresh keep
        // their values.
        if (pageIndex > 1) {
            pageIndex--;
            isRefresh = true;
        }
    }

    protected void susccessResponse(NoticeBean bean) {
        if (bean != null) {
            // Result "0" marks success. Any other result shows the server message and rolls the
            // page back the same way a network error does.
            if ("0".equals(bean.getResult())) {
                if(bean.getResponseData().getAnnouncementInfo() != null && bean.getResponseData().getAnnouncementInfo().length > 0){
                    // totalCount changes only when totalItems is present; otherwise the earlier
                    // total stays in use for the last-page check.
                    if (bean.getResponseData().getTotalItems() != null) {
                        totalCount = Integer.parseInt(bean.getResponseData().getTotalItems());
                    }
                    // Items are appended, not replaced, so list grows page by page in the order
                    // the responses arrive.
                    for (int i = 0; i < bean.getResponseData().getAnnouncementInfo().length; i++) {
                        list.add(bean.getResponseData().getAnnouncementInfo()[i]);
                    }
                    // Only a page with at least one item reopens paging and re-arms the last-page
                    // toast. An empty successful page leaves both flags unchanged.
                    isRefresh = true;
                    isShow = true;
                    // The adapter is built on the first non-empty page around the same list. Later
                    // pages only notify it, because the list it holds has already grown.
                    if (adapter == null) {
                        adapter = new NoticeAdapter(this, list);
                        notice_list.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }else{
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                restorePage();
            }
        }
    }
}
