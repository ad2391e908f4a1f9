/*
 * Feeds a list view with recommended-staff rows. Each row shows the staff name, a formatted
 * recommendation date, a review-state label, a recommendation-type label and two buttons. The list
 * starts empty, setList replaces it wholesale, and getView reads from it by position on every
 * bind. The edit button opens UpdatePeopleActivity with the whole row bean, but only when the
 * logged-in user is the one who made the recommendation; the detail button opens
 * DetailPeopleActivity with the staff ID.
 */
package com.milevex.OPMS.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalriro.secretary.R;
import com.milevex.OPMS.activity.DetailPeopleActivity;
import com.milevex.OPMS.activity.RecommnedPeopleActvity2;
import com.milevex.OPMS.activity.UpdatePeopleActivity;
import com.milevex.OPMS.bean.SelectPeopleBean;
import com.milevex.OPMS.util.LoginState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PeopleAreaAdapter2 extends BaseAdapter {
	private Activity context;

	private List<SelectPeopleBean.ResponseContent> list;

	private LayoutInflater flater;

	/**
	 * The constructor accepts only RecommnedPeopleActvity2 but stores it as a plain Activity,
	 * which is used both to inflate rows and to start the edit and detail screens.
	 */
	public PeopleAreaAdapter2(RecommnedPeopleActvity2 context) {
		this.context = context;
		list = new ArrayList<SelectPeopleBean.ResponseContent>();
		flater = LayoutInflater.from(this.context);
	}

	/**
	 * @param list
	 *            the list to set
	 */
	public void setList(List<SelectPeopleBean.ResponseContent> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return this.list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		View view;

		// A new row is inflated and its child views are cached in a ViewHolder kept as the tag; a
		// recycled row takes its holder back from the tag, so findViewById runs once per row view.
		if (convertView == null) {
			holder = new ViewHolder();
			view = flater.inflate(R.layout.opms_peopleareaitem, null);
			holder.area = (TextView) view.findViewById(R.id.area);
			holder.type = (TextView) view.findViewById(R.id.type);
			holder.director = (TextView) view.findViewById(R.id.director);
			holder.button = (Button) view.findViewById(R.id.updatepeople);
			holder.usersate = (TextView) view.findViewById(R.id.usersate);
			holder.buttondetail = (Button) view.findViewById(R.id.detailpeople);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}

		holder.area.setText(list.get(position).getRecommendStaffName());

		// millisecond timestamp embedded in the date string
		String datas = (String)list.get(position).getRecommendDate().subSequence(6, 19);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		long l = Long.parseLong(datas);
		holder.director.setText(sdf.format(l));
		String usesate_str= list.get(position).getState();
		// State codes 0 to 3 map to pending review, approved, rejected and under review; putting
		// the literal first keeps a null state from throwing.
		if("0".equals(usesate_str)){
			holder.usersate.setText("待审核");
		}else if("1".equals(usesate_str)){
			holder.usersate.setText("审核通过");
		}else if("2".equals(usesate_str)){
			holder.usersate.setText("审核不通过");
		}else if("3".equals(usesate_str)){
			holder.usersate.setText("审核中");
		}

		String type_str=list.get(position).getRecommendType();
		String type_str_2="";
		// Type 1 shows as internal recommendation and 2 as external hiring; any other value leaves
		// the label empty.
		if("1".equals(type_str)) {
			type_str_2="内部推荐";
		}else if("2".equals(type_str)) {
			type_str_2="外部招聘";
		}
		holder.type.setText(type_str_2);

		holder.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, UpdatePeopleActivity.class);
				String staffid = LoginState.getUSER_UserId(context);
				// The bean travels as a Serializable under the key "starffbean".
				if(staffid.equals(list.get(position).getRecommendUserID())) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("starffbean", list.get(position));
					intent.putExtras(bundle);
					context.startActivity(intent);
				}else{
					Toast.makeText(context,"没有权限修改",Toast.LENGTH_SHORT).show();
				}

			}
		});

		holder.buttondetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, DetailPeopleActivity.class);
				intent.putExtra("recommendStaffID",list.get(position).getRecommendStaffID());
				context.startActivity(intent);
			}
		});

		return view;
	}

	class ViewHolder {
		TextView area;
		TextView type;
		TextView director;
		TextView usersate;
		Button button;
		Button buttondetail;
	}
}
