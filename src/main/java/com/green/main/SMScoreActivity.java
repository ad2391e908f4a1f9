/*
 * Shows a hotel's SMS ratings: an average score as text, as a rating bar and as a drawn ring, plus
 * a list of comments that grows one page at a time. Each request asks for 20 comments. Reaching
 * the bottom of the scroll view loads the next page only when the last page was full and no load
 * is pending. Each successful page is appended to alllist, which the adapter holds, while list is
 * a per-page buffer. A failed next-page load rolls pageIndex back and re-enables loading so that
 * page can be fetched again. process starts the first load, so initPageView must already have
 * found the views.
 */
package com.green.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalriro.secretary.R;
import com.green.adapter.SMSorceAdapter;
import com.green.bean.SMScoreBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.green.widget.BottomScrollView;
import com.green.widget.MyListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 描述：短信评分
 */

public class SMScoreActivity extends BaseActivity {
    private TextView title;
    /**
     * 列表
     */
    private MyListView listView;
    /**
     * 返回按键
     */
    private RelativeLayout backLayout;
    private TextView averagePoint;
    private RatingBar averagePointBar;
    private ImageView averagePointimg;
    /**
     * 页数
     */
    private int pageIndex = 0;
    /**
     * 上一次返回的条数，等于 20 时才继续加载下一页
     */
    private int pageSize = 0;
    /**
     * 是否可以加载下一页
     */
    private boolean isRefresh = false;
    /**
     * Holds only the latest page and is cleared before each copy, so it never mixes pages.
     */
    private ArrayList<SMScoreBean.Comments> list = new ArrayList<>();
    /**
     * The adapter is built on this list, so new rows are added here and announced with
     * notifyDataSetChanged rather than by swapping the list.
     */
    private ArrayList<SMScoreBean.Comments> alllist = new ArrayList<>();
    private BottomScrollView scrollView;
    private SMSorceAdapter adapter;


    @Override
    protected void loadLayout() {
        setContentView(R.layout.smsorcelayout);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        initData();
    }

    @Override
    protected void initPageViewListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                SMScoreActivity.this.finish();
            }
        });
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("短信评分");
        listView = (MyListView) findViewById(R.id.smscorelist);
        listView.setFocusable(false);
        backLayout = (RelativeLayout) findViewById(R.id.leftBtn);
        averagePoint = (TextView) findViewById(R.id.averagePoint);
        averagePointBar = (RatingBar) findViewById(R.id.averagepointbar);
        averagePointimg = (ImageView) findViewById(R.id.averagePointimg);
        scrollView = (BottomScrollView) findViewById(R.id.bottom_layout);

        scrollView.setOnScrollToBottomLintener(new BottomScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrollBottomListener(boolean isBottom) {
                if (isBottom) {
                    // Example: pages of 20, 20 and 7 comments. After the third page pageSize is 7,
                    // so further bottom events do nothing.
                    if (pageSize == 20 && isRefresh) {
                        isRefresh = false;
                        pageIndex++;
                        initData();
                    }
                }
            }
        });
    }

    private void initData() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("hotelCode", SLoginState.getUSER_HotelId(this));
        map.put("pageIndex","" + pageIndex);
        // Must match the 20 checked in the scroll handler; any other size with the same check
        // would stop paging after the first page.
        map.put("pageSize", "20");

        RetrofitManager.getInstance().dpmsService
                .GetSmsComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<SMScoreBean>() {
                    @Override
                    public void onNext(SMScoreBean smScoreBean) {
                        if ("0".equals(smScoreBean.getResult())) {
                            susccessResponse(smScoreBean);
                        } else {
                            // Page 0 is not rolled back and isRefresh is left as it was; a failed
                            // next page returns to the last loaded index, so scrolling to the
                            // bottom again retries it.
                            if (pageIndex > 0) {
                                pageIndex--;
                                isRefresh = true;
                            }
                            DialogUtils.showLoginAgainDialog(smScoreBean.getResult(), smScoreBean.getMessage(), SMScoreActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (pageIndex > 0) {
                            pageIndex--;
                            isRefresh = true;
                        }
                        DpmsToast.showWithCustomDuration(SMScoreActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, map));
    }

    private void susccessResponse(SMScoreBean smScoreBean) {
        if (null == smScoreBean) {
            return;
        }
        if ("0".equals(smScoreBean.getResult())) {
            // An empty or absent array only shows a toast; the scroll handler has already cleared
            // isRefresh, so no page is requested after an empty one.
            if (null != smScoreBean.getResponseData().getComments() && smScoreBean.getResponseData().getComments().length > 0) {
                list.clear();
                // The average is parsed as a double, so a non-numeric value throws
                // NumberFormatException here.
                double mid = Double.parseDouble(smScoreBean.getResponseData().getAveragePoint());
                // Locale.ROOT keeps '.' as the separator so Float.parseFloat below can read the
                // text back; "4.26" becomes "4.3".
                String avarage = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(mid);
                averagePoint.setText("平均分：" + avarage);
                averagePointBar.setRating(Float.valueOf(smScoreBean.getResponseData().getAveragePoint()));
                // The ring uses the rounded value, so its text and arc agree, while the bar above
                // uses the unrounded figure.
                averagePointimg.setImageBitmap(drawBitmap(Float.parseFloat(avarage)));
                // A page shorter than 20 leaves pageSize below 20, which ends scroll loading.
                pageSize = smScoreBean.getResponseData().getComments().length;
                for (int i = 0; i < pageSize; i++) {
                    list.add(smScoreBean.getResponseData().getComments()[i]);
                }
                alllist.addAll(list);
                isRefresh = true;
                // Created on the first non-empty page only; later pages just notify it.
                if (null == adapter) {
                    adapter = new SMSorceAdapter(this, alllist);
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(this, "暂无相关数据！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Utils.showDialog(this, smScoreBean.getMessage());
        }
    }

    /**
     * Draws an 80 dp bitmap with a light grey full ring, a green arc in proportion to the score,
     * and the score text centred inside.
     */
    private Bitmap drawBitmap(float textX) {
        int paddingX = dp2px(2);
        int bitmapWidth = dp2px(80);
        int bitmapHeight = dp2px(80);
        int textSize = sp2px(14);
        int outCircleWidth = dp2px(3);
        int innerCircleWidth = dp2px(4);

        // 创建画布
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        // Inset by twice the padding and then shifted by one padding through translate, so the
        // arc's box sits paddingX inside each edge.
        RectF rectF = new RectF(0, 0, bitmapWidth - 2 * paddingX, bitmapHeight - 2 * paddingX);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(paddingX, paddingX);


        // 创建画笔
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        // Measured before the style changes; the width is used to centre the text horizontally.
        float textWidth = paint.measureText(textX + "分");
        // ascent is negative, so this is the offset from the baseline to the glyphs' vertical
        // middle; subtracting it below puts that middle on the circle's centre.
        float baseline = (paint.descent() + paint.ascent()) / 2;
        // 设置图片抗锯齿
        paint.setAntiAlias(true);
        // 设置空心模式
        paint.setStyle(Paint.Style.STROKE);
        // 设置空心颜色
        paint.setColor(0xFFF3F3F3);
        // 设置空心宽度
        paint.setStrokeWidth(outCircleWidth);
        canvas.drawCircle(bitmapWidth / 2 - paddingX, bitmapHeight / 2 - paddingX, bitmapWidth / 2 - paddingX, paint);

        paint.setColor(0xFF27BA69);
        paint.setStrokeWidth(innerCircleWidth);
        // 每分对应 72 度，5 分为整圆
        canvas.drawArc(rectF, 270, textX * 72, false, paint);


        paint.setColor(0xFF5B5B5B);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(textX + "分", bitmapWidth / 2 - paddingX - textWidth / 2, bitmapHeight / 2 - paddingX - baseline, paint);

        return bitmap;
    }


    /**
     * dp转px
     */
    private int dp2px(int dp) {
        // The cast drops the fraction, so a 2.6 px result becomes 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * sp转px
     */
    private int sp2px(int dp) {
        // Same conversion in sp units, which also follows the user's font scale setting.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp, getResources().getDisplayMetrics());
    }
}
