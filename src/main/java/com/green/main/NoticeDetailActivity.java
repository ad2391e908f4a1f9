/*
 * Shows the full text of one announcement. process reads the id extra, which NoticeActivity sets
 * from the tapped row, and posts it to the announcement-by-ID endpoint. On a "0" result
 * susccessResponse fills the title, time, publisher and content. On any other result it shows the
 * server message in a dialog. The back button is handled through this class's own onClick.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.green.bean.NoticeDetailBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.Utils;
import com.jalriro.secretary.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p/>
 * : 公告详情页面
 */
public class NoticeDetailActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout leftBtn;
    private TextView titletv, content, date, title, publisher;
    private VolleyRequestNethelper request;
    /**
     * Announcement ID from the intent; it is sent as the only request parameter.
     */
    private String id;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.noticedetail);
    }

    @Override
    protected void initPageViewListener() {
        // Needs leftBtn from initPageView, so initPageView has to run before this.
        leftBtn.setOnClickListener(this);

    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        titletv = (TextView) findViewById(R.id.title);
        titletv.setText("公告详情");
        content = (TextView) findViewById(R.id.content);
        date = (TextView) findViewById(R.id.date);
        title = (TextView) findViewById(R.id.detailtitle);
        publisher = (TextView) findViewById(R.id.publisher);
    }

    @Override
    protected void process(Bundle bundle) {
        if (getIntent() != null) {
            // Only reads the extra when getIntent returns non-null; otherwise no request is sent
            // and the text views stay empty.
            id = getIntent().getStringExtra("id");
            requestdata(id);
        }
    }

    private void requestdata(String id) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        // The ID is put into the map exactly as read, without any check before sending.
        params.put("id", id);
        request = new VolleyRequestNethelper(NoticeDetailActivity.this,
                Constans.URL_LC + "Announcement/getAnnouncementByID", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String response) {
                NoticeDetailBean bean = Utils.jsonResolve(response,
                        NoticeDetailBean.class);
                susccessResponse(bean);
            }

            @Override
            public void onErroResponse(VolleyError error) {
                // A network failure only shows a dialog. There is no retry, and the page keeps its
                // empty fields.
                Utils.showDialog(NoticeDetailActivity.this, "网络连接异常");
            }
        });
        request.sendRequest();
    }

    protected void susccessResponse(NoticeDetailBean bean) {
        if (bean != null) {
            // Result "0" is the success code; a null bean leaves the page unchanged.
            if ("0".equals(bean.getResult())) {
                title.setText(bean.getResponseData().getTitle());
                // Time and publisher get fixed labels in front of the server values, for example
                // "时间:" followed by the creation time.
                date.setText("时间:" + bean.getResponseData().getCreateTime());
                publisher.setText("发布人:" + bean.getResponseData().getEmployeeName());
                content.setText(bean.getResponseData().getAnnouncementContent());

            } else {
                // Any non-zero result shows the server's message in a dialog.
                Utils.showDialog(NoticeDetailActivity.this, bean.getMessage());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only leftBtn has a case here, since it is the only view registered with this listener.
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
        }
    }
}
