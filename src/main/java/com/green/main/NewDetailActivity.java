/*
 * Shows the detail of a news item, activity or banner chosen by Intent extras. process checks
 * newsId, activityId and bannerId in turn; each one present and non-empty sets the page title,
 * sizes the image and calls requestNetData, which sends the id with Volley to the banner-detail or
 * activity-detail path under Constans.URL_LC. The response is parsed into NewDetailBean and passed
 * to susccessResponse, which either shows an error dialog or fills the title, source, date, image
 * and content and shows the scroll view. If more than one extra is set, several requests go out
 * and the views show whichever answer is handled last.
 */
package com.green.main;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.green.bean.NewDetailBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.Utils;
import com.jalriro.secretary.R;
import com.squareup.picasso.Picasso;

import java.util.LinkedHashMap;
import java.util.Map;

public class NewDetailActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back_layout;
    /**
     * Ids sent to the server; newsId also carries banner ids, since both go to the banner-detail
     * path.
     */
    public String newsId = "";
    public String activityId = "";
    public boolean isNews;
    private TextView news_title;
    private TextView news_from;
    private TextView news_time;
    private ImageView news_img;
    private TextView news_content;
    private TextView title_text;
    private NewDetailBean NBean;
    private ScrollView scrollview;
    private TextView contenttitle;
    private VolleyRequestNethelper request;

    @Override
    protected void process(Bundle savedInstanceState) {
        Display display = getWindowManager().getDefaultDisplay();
        String newsIdExtra = getIntent().getStringExtra("newsId");
        if (newsIdExtra != null && !"".equals(newsIdExtra)) {
            newsId = newsIdExtra;
            isNews = true;
            title_text.setText("新闻详情");
            // The image takes the full display width and three fifths of it as height with integer
            // division, so 1080 pixels wide gives 648 high.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(display.getWidth(), display.getWidth() * 3 / 5);
            news_img.setLayoutParams(params);
            requestNetData(isNews);
        }
        String activityIdExtra = getIntent().getStringExtra("activityId");
        if (activityIdExtra != null && !"".equals(activityIdExtra)) {
            activityId = activityIdExtra;
            isNews = false;
            title_text.setText("活动详情");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(display.getWidth(), display.getWidth() * 3 / 5);
            news_img.setLayoutParams(params);
            requestNetData(isNews);
        }
        String bannerId = getIntent().getStringExtra("bannerId");
        if (bannerId != null && !bannerId.equals("")) {
            // A banner id is stored in newsId and fetched through the same banner-detail path as a
            // news id.
            newsId = bannerId;
            title_text.setText("热门新闻");
            isNews = true;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(display.getWidth(), display.getWidth() * 3 / 5);
            news_img.setLayoutParams(params);
            requestNetData(isNews);
        }
    }

    private void requestNetData(boolean isnews) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        String url = Constans.URL_LC;
        // isnews picks both the id source and the endpoint; the parameter key is "id" either way.
        if (isnews) {
            params.put("id", newsId);
            url += "Activity/getBannerDetail";

        } else {
            params.put("id", activityId);
            url += "Activity/getActivityDetail";
        }

        // request is replaced on each call, so only the latest helper stays referenced by the
        // activity.
        request = new VolleyRequestNethelper(this, url, params);

        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

            @Override
            public void onResponse(String json) {
                // susccessResponse checks for null, so a null parse result ends in the failure
                // dialog.
                NewDetailBean NB = Utils.jsonResolve(json, NewDetailBean.class);
                susccessResponse(NB);
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(NewDetailActivity.this, "网络连接异常");
            }
        });
        request.sendRequest();
    }

    protected void susccessResponse(NewDetailBean NB) {
        // The missing-data check comes before the result check, so a non-zero result without
        // responseData shows the generic failure text, not the server message.
        if (NB == null || NB.getResponseData() == null) {
            Utils.showDialog(this, "获取数据失败");
            return;
        }
        if (!"0".equals(NB.getResult())) {
            Utils.showDialog(this, NB.getMessage());
            return;
        }
        // NBean keeps only the last response that passed both checks.
        NBean = NB;
        scrollview.setVisibility(View.VISIBLE);
        news_title.setText(NB.getResponseData().getTitle());
        news_from.setText(NB.getResponseData().getFrom());
        news_time.setText(NB.getResponseData().getDate());
        // Picasso loads the image asynchronously, resizes it to 640 by 385 and centre-crops it
        // into news_img.
        Picasso.with(this).load(NB.getResponseData().getImageUrl())
                .resize(640, 385).centerCrop().into(news_img);
        news_content.setText(NB.getResponseData().getContent());
    }

    @Override
    protected void initPageView() {
        back_layout = (LinearLayout) findViewById(R.id.back_layout);
        news_title = (TextView) findViewById(R.id.news_title);
        news_from = (TextView) findViewById(R.id.news_from);
        news_time = (TextView) findViewById(R.id.news_time);
        news_img = (ImageView) findViewById(R.id.news_img);
        news_content = (TextView) findViewById(R.id.news_content);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        title_text = (TextView) findViewById(R.id.title_text);
        contenttitle = (TextView) findViewById(R.id.contenttitle);
    }

    @Override
    protected void initPageViewListener() {
        back_layout.setOnClickListener(this);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.newdetail);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                NewDetailActivity.this.finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
