/*
 * Lists daily report summaries for the stored hotel code page by page, appending each page as the
 * user scrolls to the bottom, and opens DailyQueryActivity for a tapped row. list holds only the
 * most recently fetched page, while listall accumulates every page and backs the adapter. The
 * scroll listener uses list's size to decide whether more pages exist. When the detail screen
 * returns RESULT_OK with a "state" extra, that status is written into the opened row and the list
 * is redrawn.
 */
package com.green.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.zxing.R;
import com.green.bean.DailyDateBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.SLoginState;
import com.green.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日期列表
 */
public class DailyDateActivity extends BaseActivity implements View.OnClickListener {
	private TextView title;
	private ImageView back;
	private ListView listView;
	private VolleyRequestNethelper requestNethelper;
	/**
	 * Only the latest page; its size tells the scroll listener whether another page may exist.
	 */
	private List<DailyDateBean.ResponseData.SalesDailys> list = new ArrayList<>();
	/**
	 * Every loaded row in order; the adapter shares this list, so appended rows show up after
	 * notifyDataSetChanged.
	 */
	private List<DailyDateBean.ResponseData.SalesDailys> listall = new ArrayList<>();
	private DailyDateAdapter adapter;
	/**
	 * Row index of the last opened entry, used by onActivityResult to update its status.
	 */
	private int position;

	/**
	 * Page size sent to the server and compared against the size of the latest page.
	 */
	private String pagesize = "10";

	/**
	 * Zero-based page number, advanced before each next-page request and rolled back on failure.
	 */
	private int pageindex = 0;

	@Override
	protected void process(Bundle savedInstanceState) {
		initData();
	}

	@Override
	protected void initPageViewListener() {

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i=new Intent(DailyDateActivity.this,DailyQueryActivity.class);
				// Rows are read from listall because its positions match the adapter's.
				i.putExtra("dateTime", listall.get(position).getSalesDate());
				i.putExtra("createPersonId",listall.get(position).getCreatePerson());
				i.putExtra("checkResult",listall.get(position).getStatus());
				DailyDateActivity.this.position=position;
				startActivityForResult(i,0);
			}
		});
		back.setOnClickListener(this);

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// 滑动到最后一条时：上一页不足一页的数量则表明没有更多数据，否则加载下一页
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
					// A short page means the end was reached. With pagesize 10, a page of 7 rows
					// shows the toast; a full page of 10 clears list and requests pageindex + 1.
					// An empty page also counts as short.
					if (list.size() < Integer.parseInt(pagesize)) {
						
						Toast.makeText(DailyDateActivity.this, "已无更多数据！", Toast.LENGTH_SHORT).show();
					} else {
						// Clearing list before the request means the success handler appends only
						// the new page to listall.
						list.clear();
						pageindex++;
						initData();

					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
		
	}

	@Override
	protected void initPageView() {
		title = (TextView) findViewById(R.id.title);
		back = (ImageView) findViewById(com.jalriro.secretary.R.id.leftImg);
		title.setText("日期列表");
		listView = (ListView) findViewById(com.jalriro.secretary.R.id.dailydate_list);
	}

	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.activity_daily_date);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.jalriro.secretary.R.id.leftImg:
			finish();
			break;

		default:
			break;
		}
	}

	private void initData() {
		Map<String, String> Params = new HashMap<String, String>();
		Params.put("hotelCode", SLoginState.getUSER_HotelId(DailyDateActivity.this));
		Params.put("pageSize", pagesize);
		Params.put("pageIndex", pageindex + "");

		requestNethelper = new VolleyRequestNethelper(DailyDateActivity.this, Constans.URL_LC + "SalesDaily/GetSalesDailyMainList", Params);
		requestNethelper.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

			@Override
			public void onResponse(String result) {

				DailyDateBean bean = Utils.jsonResolve(result, DailyDateBean.class);
				susccessResponse(bean);
			}

			@Override
			public void onErroResponse(VolleyError VolleyError) {
				// Restores the previous page so the next scroll retries the failed request.
				if (pageindex > 0 && list.isEmpty()) {
					// For example, if page 1 fails, pageindex drops back to 0 and list is refilled
					// with the last 10 rows of listall. The next bottom scroll then sees a full
					// page and requests page 1 again.
					pageindex--;
					list.addAll(listall.subList(listall.size() - Integer.parseInt(pagesize), listall.size()));
				}
				Toast.makeText(DailyDateActivity.this, "加载失败，请重试！", Toast.LENGTH_SHORT).show();
			}
		});
		requestNethelper.sendRequest();
	}

	private void susccessResponse(DailyDateBean bean) {
		if (bean != null) {

			if ("0".equals(bean.getResult())) {

				// A missing or empty page leaves list empty, which the next bottom scroll treats
				// as the end.
				if (bean.getResponseData().getSalesDailys() != null && bean.getResponseData().getSalesDailys().length > 0) {
					for (int i = 0; i < bean.getResponseData().getSalesDailys().length; i++) {
						list.add(bean.getResponseData().getSalesDailys()[i]);
					}

					// At this point list holds only the newly fetched page, so each row is
					// appended to listall once.
					listall.addAll(list);

					if (adapter == null) {
						// The adapter is built on listall itself, so later appends need only a
						// notify.
						adapter = new DailyDateAdapter(this, listall);
						listView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(DailyDateActivity.this, "暂无相关数据！", Toast.LENGTH_SHORT).show();
				}

			} else {

				// A result other than "0" shows the server message in a dialog; a null bean is
				// ignored.
				Utils.showDialog(DailyDateActivity.this, bean.getMessage());

			}

		}

	}

	public class DailyDateAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context;
		private List<DailyDateBean.ResponseData.SalesDailys> list = new ArrayList<>();
		/**
		 * A single holder field is reused across calls; getView reassigns it each time before use.
		 */
		private viewHolder holder;

		public DailyDateAdapter(Context context, List<DailyDateBean.ResponseData.SalesDailys> lis) {
			this.context = context;
			this.list = lis;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row is inflated once, with its child views cached in the tag, and is reused
			// when the ListView recycles it.
			if (convertView == null) {
				holder = new viewHolder();
				convertView = inflater.inflate(com.jalriro.secretary.R.layout.dailydateitem, null);
				holder.daily_date = (TextView) convertView.findViewById(com.jalriro.secretary.R.id.dailydateitem_date);
				holder.daily_state = (TextView) convertView.findViewById(com.jalriro.secretary.R.id.dailydateitem_state);
				holder.daily_hotelname = (TextView) convertView.findViewById(com.jalriro.secretary.R.id.dailydateitem_hotelname);
				holder.daily_personname = (TextView) convertView.findViewById(com.jalriro.secretary.R.id.dailydateitem_personname);
				convertView.setTag(holder);
			} else {
				holder = (viewHolder) convertView.getTag();
			}

			holder.daily_date.setText(list.get(position).getSalesDate());
			holder.daily_hotelname.setText(list.get(position).getHotelName());
			holder.daily_personname.setText(list.get(position).getName());

			// Status "1" shows as passed and "2" as not passed; anything else, including null,
			// shows as pending review. Each state has its own color.
			if ("1".equals(list.get(position).getStatus())) {
				holder.daily_state.setText("通过");
				holder.daily_state.setTextColor(getResources().getColor(com.jalriro.secretary.R.color.pass));
			} else if ("2".equals(list.get(position).getStatus())) {

				holder.daily_state.setText("未通过");
				holder.daily_state.setTextColor(getResources().getColor(com.jalriro.secretary.R.color.nopass));

			} else {
				holder.daily_state.setText("待审核");
				holder.daily_state.setTextColor(context.getResources().getColor(com.jalriro.secretary.R.color.noauditing));
			}
			return convertView;
		}

		private class viewHolder {
			private TextView daily_date;
			private TextView daily_state;
			private TextView daily_hotelname;
			private TextView daily_personname;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {

				// The returned "state" replaces the status of the row stored in position, then the
				// adapter redraws; a missing extra sets the status to null, which shows as pending
				// review.
				if (data != null) {
					String str = data.getStringExtra("state");
					listall.get(position).setStatus(str);
					adapter.notifyDataSetChanged();
				}
			}
			break;

		default:
			break;
		}
	}

}
