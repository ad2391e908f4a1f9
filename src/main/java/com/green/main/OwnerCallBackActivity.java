/*
 * Shows review scores and a paged comment list for one hotel, whose code arrives in the
 * "hotelcode" intent extra. process reads that code and calls request. request posts the hotel
 * code, page size and page index, and hands the parsed reply to susccessResponse. That handler
 * fills a header view built in initPageView with the average and category scores, draws the score
 * ring through drawBitmap, and appends the page's comments to commentslist, which the adapter
 * reads. The scroll listener calls request again for the next page, guarded by isRefresh and
 * totalPage so that only one page load runs at a time.
 */
package com.green.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.zxing.R;
import com.green.adapter.CommentlistAdapter;
import com.green.bean.CommentlistBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/*
 * 点评界面
 */
public class OwnerCallBackActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView titletv, total_score;
	private RelativeLayout leftBtn;
	private VolleyRequestNethelper request;
	private ListView commentlist;
	private View view;
	private RatingBar ratingBar;
	private ImageView total_score_img;
	private TextView sleepPoint, servicePoint, lavePoint, healthPoint;
	private CommentlistAdapter adapter;
	private ArrayList<CommentlistBean.Comments> commentslist = new ArrayList<>();

	/** 是否可加载下一页；请求进行中为 false */
	private boolean isRefresh = false;

	/**
	 * Page count reported by the server; it stays 0 until a successful reply parses it, so no
	 * further page can be requested before the first page arrives.
	 */
	private int totalPage = 0;
	/* 分页 条数 */
	private String pagesize = "10";
	/* 第几页 */
	private int pageindex = 1;
	/**
	 * Hotel code from the launching intent, sent as hotelCode on every page request.
	 */
	private String code;

	@Override
	protected void process(Bundle savedInstanceState) {
		if (getIntent() != null) {
			Intent intent = getIntent();
			code = intent.getStringExtra("hotelcode");
			request();
		}
	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);

		commentlist.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// totalItemCount includes the header view, so the condition holds once the last
				// row is visible; e.g. with totalPage 3 and pageindex 1 this loads page 2, then
				// page 3, then stops because pageindex is no longer below totalPage.
				if (firstVisibleItem + visibleItemCount == totalItemCount
						&& isRefresh && pageindex < totalPage) {// 滚动到底部
					pageindex++;
					request();
				}
			}
		});
	}

	@Override
	protected void initPageView() {
		titletv = (TextView) findViewById(R.id.title);
		titletv.setText("客诉评分");
		leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
		commentlist = (ListView) findViewById(com.jalriro.secretary.R.id.commentlist);

		// The score summary is inflated as a list header so it scrolls with the comments; its
		// child views are looked up through this inflated view, not through the activity.
		view = getLayoutInflater().inflate(
				com.jalriro.secretary.R.layout.new_commen_thead, null);
		total_score = (TextView) view
				.findViewById(com.jalriro.secretary.R.id.total_score);
		ratingBar = (RatingBar) view
				.findViewById(com.jalriro.secretary.R.id.scorebar);
		total_score_img = (ImageView) view
				.findViewById(com.jalriro.secretary.R.id.total_score_img);
		sleepPoint = (TextView) view
				.findViewById(com.jalriro.secretary.R.id.sleepPoint);
		servicePoint = (TextView) view
				.findViewById(com.jalriro.secretary.R.id.servicePoint);
		lavePoint = (TextView) view
				.findViewById(com.jalriro.secretary.R.id.lavePoint);
		healthPoint = (TextView) view
				.findViewById(com.jalriro.secretary.R.id.healthPoint);

		commentlist.addHeaderView(view);
	}

	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.ownercallback);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == com.jalriro.secretary.R.id.leftBtn) {
			this.finish();
		}
	}

	private void request() {
		// Cleared before sending so scroll events during the request cannot start a second load;
		// only a successful reply sets it back, so after a network error or a non-zero result no
		// further pages load.
		isRefresh = false;
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("hotelCode", code);
		map.put("pageSize", pagesize);
		map.put("pageIndex", pageindex + "");
		request = new VolleyRequestNethelper(this, Constans.URL_LC
				+ "Feedback/GetHotelComments", map);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

			@Override
			public void onResponse(String t) {
				susccessResponse(Utils.jsonResolve(t, CommentlistBean.class));
			}

			@Override
			public void onErroResponse(VolleyError param) {
				Utils.showDialog(OwnerCallBackActivity.this, "网络连接异常");
			}

		});
		request.sendRequest();
	}

	protected void susccessResponse(CommentlistBean bean) {
		if (bean != null) {
			if ("0".equals(bean.getResult())) {
				isRefresh = true;
				if (bean.getResponseData() != null
						&& Utils.isNull(bean.getResponseData().getTotalPage())) {
					// Parsed only when response data exists and Utils.isNull accepts the total
					// page string; otherwise totalPage keeps its previous value.
					totalPage = Integer.parseInt(bean.getResponseData()
							.getTotalPage());
				}
				CommentlistBean.EsponseData respdata = bean.getResponseData();
				CommentlistBean.Score score = respdata.getScore();
				// 评论总数
				TextView title = (TextView) findViewById(R.id.title);
				// Replaces the screen title with the comment count, e.g. 25 gives "25条点评".
				title.setText(respdata.getTotalItems() + "条点评");
				// 评论总分
				float avgpoint = 5.0f;
				// The rating bar falls back to 5.0 when no score object came back or its average
				// is not above zero; the ring image below still uses the raw average, so an
				// average of 0 shows an empty arc.
				if (respdata.getScore() != null
						&& !"".equals(respdata.getScore())) {
					if (Float
							.parseFloat(respdata.getScore().getAvgPoint()) > 0) {
						avgpoint = Float.parseFloat(respdata.getScore()
								.getAvgPoint());
					}
				}

				ratingBar.setRating(avgpoint);
				if (score != null) {
					total_score_img.setImageBitmap(drawBitmap(Float
							.parseFloat(respdata.getScore().getAvgPoint())));
					total_score.setText("总分 " + respdata.getScore().getAvgPoint());

					total_score_img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

					sleepPoint.setText(score.getSleepPoint());
					servicePoint.setText(score.getServicePoint());
					lavePoint.setText(score.getLavePoint());
					healthPoint.setText(score.getHealthPoint());
				}

				// Comments are appended, not replaced, so each page extends the list already
				// shown.
				addComments(respdata.getComments());

				// The first successful reply creates the adapter over commentslist; later pages
				// only grow that same list and notify the adapter.
				if (adapter == null) {

					adapter = new CommentlistAdapter(this);
					adapter.setComments(commentslist);
					commentlist.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			} else {

				Utils.showDialog(this, bean.getMessage());
			}
		}
	}

	public void addComments(CommentlistBean.Comments[] data) {
		if (data != null) {
			for (int i = 0; i < data.length; i++) {
				commentslist.add(data[i]);
			}
		} else {
			// A page without a comments array shows a toast and leaves commentslist unchanged.
			Toast.makeText(this, "暂无数据！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 绘制一个分值（0-5分）百分比的圆形
	 * 
	 * @param score
	 *            0-5分的分值（如3.52）
	 * @return 分值百分比的图片
	 */
	private Bitmap drawBitmap(float score) {
		// The canvas is shifted by 2dp and the arc rectangle is 76dp square, so the ring's centre
		// (38dp in shifted coordinates) lands at 40dp, the middle of the 80dp bitmap, and half of
		// the 4dp stroke reaches exactly to the edge.
		int dp2 = dp2px(2);
		// 边长
		int imgW = dp2px(80);
		// 文字大小
		int textSize = sp2px(14);
		// 画笔里背景圆形线的宽度
		int pointW = dp2px(3);
		// 画笔外环占总分数的绿色圆弧粗度
		int paintW = dp2px(4);

		// 弧线矩形
		RectF arc = new RectF(0, 0, imgW - dp2 * 2, imgW - dp2 * 2);
		Bitmap bm = Bitmap.createBitmap(imgW, imgW, Bitmap.Config.ARGB_8888);
		// 画布
		Canvas canvas = new Canvas(bm);
		// 画布偏移
		canvas.translate(dp2, dp2);
		// 画笔
		Paint paint = new Paint();
		// 设置文字大小
		paint.setTextSize(textSize);
		// 绘制文本的长度
		float textWidth = paint.measureText(score + "分");
		// 绘制文本的高度 =（文本下部到baseline的距离+文本上边界到baseline的距离）/2
		float textHeight = (paint.descent() + paint.ascent()) / 2;
		/*
		 * 0.开启抗锯齿
		 */
		paint.setAntiAlias(true);
		/**
		 * 1.设置画笔空心
		 */
		paint.setStyle(Paint.Style.STROKE);
		/**
		 * 2.设置笔刷颜色
		 */
		paint.setColor(0xfff3f3f3);
		/**
		 * 3.设置画笔宽度
		 */
		paint.setStrokeWidth(pointW);
		/**
		 * 4.绘制圆形
		 */
		canvas.drawCircle(imgW / 2 - dp2, imgW / 2 - dp2, imgW / 2 - dp2, paint);
		// Green arc drawn over the grey base ring with a thicker stroke; its sweep is score*72
		// degrees from 270 (the top), since 5 points times 72 is 360; e.g. 3.5 sweeps 252 degrees
		// clockwise.
		paint.setColor(0xff27ba69);
		paint.setStrokeWidth(paintW);
		/**
		 * 5.绘制弧形，外环百分比的圆弧，360度的百分比
		 */
		canvas.drawArc(arc, 270, (score * 72), false, paint);
		/**
		 * 设置文字的颜色
		 */
		paint.setColor(0xff5b5b5b);
		// Text is filled, not stroked; x is the centre minus half the measured width, and
		// subtracting textHeight, which is negative because ascent is negative, lowers the
		// baseline so the label sits vertically centred.
		paint.setStyle(Paint.Style.FILL);
		/**
		 * 6.绘制文字
		 */
		canvas.drawText(score + "分", imgW / 2 - dp2 - textWidth / 2, imgW / 2
				- dp2 - textHeight, paint);

		return bm;

	}

	/** * 根据手机的分辨率从 dp 的单位 转成为 px(像素) */
	private int dp2px(int dpValue) {
		// Scales by the current display density; the int cast truncates toward zero.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dpValue, getResources().getDisplayMetrics());
	}

	/**
	 * Same as dp2px but in sp units, so the label size also follows the user's font scale.
	 */
	private int sp2px(int spValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				spValue, getResources().getDisplayMetrics());
	}

}
