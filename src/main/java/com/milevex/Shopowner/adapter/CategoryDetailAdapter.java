/*
 * Binds check-detail rows that show work content, check number and score, and sets up two actions
 * on each row. Tapping the score opens a PopUtils popup for that row's position. Tapping takephoto
 * opens CheckItemDetailActivity with the row's ID, check number and work content, plus the three
 * query values. Those values come only from setData, so they are null unless it runs before a tap.
 * The list is the caller's instance, held by reference.
 */
package com.milevex.Shopowner.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.Shopowner.activity.CheckItemDetailActivity;
import com.milevex.Shopowner.bean.CategoryDetailBean;
import com.milevex.Shopowner.utils.PopUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater flater;
	private List<CategoryDetailBean.ResponseData.CheckDetail> taskList = new ArrayList<>();
	private String query_CheckedPerson,query_CreateDate,Flag;

	public CategoryDetailAdapter(Context context,
			List<CategoryDetailBean.ResponseData.CheckDetail> taskList) {

		this.context = context;
		this.taskList = taskList;
		this.flater = LayoutInflater.from(context);
	}

	public void setData(String query_checkedPerson, String query_CreateDate,String Flag){
		this.query_CheckedPerson = query_checkedPerson;
		this.query_CreateDate = query_CreateDate;
		this.Flag = Flag;
	}

	@Override
	public int getCount() {
		return taskList.size();
	}

	@Override
	public Object getItem(int i) {
		return taskList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered; its four TextViews are looked
		// up once and cached in the tag.
		if (view == null) {
			view = flater.inflate(R.layout.shopowner_item_checkdetail, null);

			holder = new ViewHolder();
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.checkNo = (TextView) view.findViewById(R.id.checkNo);
			holder.score = (TextView) view.findViewById(R.id.score);
			holder.takephoto = (TextView) view.findViewById(R.id.takephoto);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.title.setText(taskList.get(position).getWorkContent());
		holder.checkNo.setText(taskList.get(position).getCheckNo());
		holder.score.setText(taskList.get(position).getScore());
		// Both listeners are set again on every bind because a recycled view still carries the
		// ones bound to its previous position; the final position ties each click to the row now
		// shown.
		holder.score.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PopUtils.shopPop(context,holder.score,position);
			}
		});

		holder.takephoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,CheckItemDetailActivity.class);
				intent.putExtra("CheckID",taskList.get(position).getID() );
				intent.putExtra("CheckNo", taskList.get(position).getCheckNo());
				intent.putExtra("WorkContent", taskList.get(position).getWorkContent());
				intent.putExtra("CheckedPerson", query_CheckedPerson);
				intent.putExtra("CreateDate", query_CreateDate);
				intent.putExtra("Flag", Flag);
				context.startActivity(intent);
			}
		});
		return view;

	}



	class ViewHolder {
		TextView title, checkNo, score, takephoto;
	}
}
