/*
 * Shows the hotel's room-inspection history as a list of dated entries, each with the number of
 * rooms checked that day. initData requests the history for the logged-in user's hotel code. On
 * result "0", susccessResponse copies the returned items into the shared list, which the inner
 * adapter also holds, and binds that list to the ListView. Tapping an entry opens
 * LeaderHistoryDetailActivity with that entry's date, and the detail screen sends the date back to
 * the server to fetch the rooms checked on that day.
 */
package com.green.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.R;
import com.green.bean.PieceCountDetailBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 查房历史
 */
public class LeaderHistoryActivity extends BaseActivity{
	
	private  RelativeLayout backImage;
	private TextView titleText;
	private ListView listView;
	private LeaderHistoryAdapter adapter;
	
	/**
	 * Backing data for the ListView. The same list object is handed to LeaderHistoryAdapter, so
	 * appending here and then calling notifyDataSetChanged is how the adapter sees new rows.
	 * Positions in this list match the row positions used by the item click handler.
	 */
	private List<PieceCountDetailBean.ResponseData.Items> list=new ArrayList<>();

	@Override
	protected void process(Bundle savedInstanceState) {
		initData();
	}

	@Override
	protected void initPageViewListener() {
		// Uses backImage and listView found in initPageView, so that method must have run first or
		// these calls fail on a null view.
		backImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The "dateTime" extra carries the tapped entry's date string unchanged, and
				// LeaderHistoryDetailActivity reads it under the same key.
				Intent intent=new Intent(LeaderHistoryActivity.this,LeaderHistoryDetailActivity.class);
				intent.putExtra("dateTime",list.get(position).getDate());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initPageView() {
		titleText=(TextView) findViewById(R.id.title);
		titleText.setText("详情列表");
		backImage=(RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
		listView=(ListView) findViewById(com.jalriro.secretary.R.id.piececount_detaillist);
	}

	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.activity_piece_count_detail);
	}

	private void initData() {
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("hotelCode", SLoginState.getUSER_HotelId(LeaderHistoryActivity.this));
		// The request parameters hold only hotelCode, read from the stored login state.
		Observable observable = RetrofitManager.getInstance().dpmsService.GetLeaderCheckRoom(params);
		SubscriberOnNextListener onNextListener=new SubscriberOnNextListener<PieceCountDetailBean>() {
			@Override
			public void onNext(PieceCountDetailBean bean) {
				// Only result "0" counts as success; any other code is passed with its message to
				// DialogUtils.showLoginAgainDialog.
				if("0".equals(bean.getResult())){
					susccessResponse(bean);
				}else {
					DialogUtils.showLoginAgainDialog(bean.getResult(), bean.getMessage(), LeaderHistoryActivity.this);
				}
			}

			@Override
			public void onError(ExceptionHandle.ResponeThrowable error) {
				DpmsToast.showWithCustomDuration(LeaderHistoryActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
			}
		};
		// The network call runs on the IO scheduler and results arrive on the main thread, so the
		// listener callbacks can touch views directly.
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<PieceCountDetailBean>(onNextListener,this, params));
	}
	
	
	protected void susccessResponse(PieceCountDetailBean bean) {
		if (bean == null)
			return;
			if ("0".equals(bean.getResult())) {
				// A null or empty items array leaves the list and the adapter untouched, and the
				// user sees no message.
				if (bean.getResponseData().getItems() != null&&bean.getResponseData().getItems().length>0) {
					// Each call appends, so rows from an earlier response are kept rather than
					// replaced.
					for (int i = 0; i < bean.getResponseData().getItems().length; i++) {
						list.add(bean.getResponseData().getItems()[i]);
					}
					// The adapter is built on the first non-empty response and reused after that.
					if (adapter==null) {
						adapter=new LeaderHistoryAdapter(this,list);
					}else {
						adapter.notifyDataSetChanged();
					}
					listView.setAdapter(adapter);
				}
			}else {
				Utils.showDialog(this, bean.getMessage());
			}
	}
	
	/**
	 * Adapter over the activity's item list, where each item id is simply its row position.
	 */
	public class LeaderHistoryAdapter extends BaseAdapter{

		    private Context context;
		    private List<PieceCountDetailBean.ResponseData.Items> list = new ArrayList<PieceCountDetailBean.ResponseData.Items>();
		    private LayoutInflater inflater;
	
		    public LeaderHistoryAdapter(Context context, List<PieceCountDetailBean.ResponseData.Items> list) {
		      this.context=context;
		      this.list=list;
		      this.inflater = LayoutInflater.from(context);
		    }
		    
		    public int getCount() {
		      return list.size();
		    }
		    
		    public Object getItem(int position) {
		      return list.get(position);
		    }
		    
		    public long getItemId(int position) {
		      return position;
		    }

		    class viewHolder {
		      private TextView Count;
		      private TextView Date;
		    }

			  /**
			   * Reuses the recycled row view and the viewHolder stored in its tag, so findViewById
			   * runs only when a row is first inflated.
			   */
			  public View getView(int position, View convertView, ViewGroup parent)
			  {
			    viewHolder vholder;
			    if (convertView == null) {
			      vholder = new viewHolder();
			      convertView = inflater.inflate(com.jalriro.secretary.R.layout.piececount_detailitem, null);
			      vholder.Count = ((TextView)convertView.findViewById(com.jalriro.secretary.R.id.piececount_detailCount));
			      vholder.Date = ((TextView)convertView.findViewById(com.jalriro.secretary.R.id.piececount_detaildate));
			      convertView.setTag(vholder);
			    } else {
			      vholder = (viewHolder)convertView.getTag();
			    }
			    
			    // For example, an item with count 5 shows "共检查5间房".
			    vholder.Count.setText("共检查"+list.get(position).getCount()+"间房");
			    vholder.Date.setText(list.get(position).getDate());
			    
			    return convertView;
		    }
		  }
}
