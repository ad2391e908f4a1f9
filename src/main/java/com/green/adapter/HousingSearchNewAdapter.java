/*
 * Shows hotel search results in a HousingSearchPopupWindowNew and colours the first occurrence of
 * the searched text in each hotel name blue. Tapping a row tags the target EditText, fills it with
 * the hotel name, dismisses the popup and stores the hotel code for getHotelCode. setDatas
 * replaces the list reference and the highlight text and then redraws every row.
 */
package com.green.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.green.bean.KeySearchBean;
import com.green.widget.HousingSearchPopupWindowNew;
import com.jalriro.secretary.R;

import java.util.List;

public class HousingSearchNewAdapter extends RecyclerView.Adapter<HousingSearchNewAdapter.ViewHolder> {
	private Context mContext;
	private List<KeySearchBean.ResponseDataBean.HotelSearchListBean> datas;
	private HousingSearchPopupWindowNew popupWindow;
	private EditText etHotelName;
	private String highlightStr;//要高亮的部分

	public String getHotelCode() {
		return hotelCode;
	}

	/**
	 * Stays null until a row is tapped, and is overwritten by each later tap.
	 */
	private String hotelCode;

	public HousingSearchNewAdapter(Context context, List<KeySearchBean.ResponseDataBean.HotelSearchListBean> list, HousingSearchPopupWindowNew popupWindow, EditText etHotelName) {
		this.mContext = context;
		this.datas = list;
		this.popupWindow = popupWindow;
		this.etHotelName = etHotelName;
	}

	@Override
	public HousingSearchNewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.attendee_hotel_item_layout, parent, false));
	}

	/**
	 * The list is stored by reference, not copied, so the rows reflect that list object.
	 */
	public void setDatas(List<KeySearchBean.ResponseDataBean.HotelSearchListBean> list, String highlightStr) {
		this.datas = list;
		this.highlightStr = highlightStr;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final KeySearchBean.ResponseDataBean.HotelSearchListBean matchingInfosBean = datas.get(position);
		final String hotelName = matchingInfosBean.getHotelName();
		String s = "";
		// The name is split around the first match into escaped parts with their own colours. For
		// example, "Sea View Hotel" with highlight "View" gives a grey "Sea ", a blue "View" and a
		// grey " Hotel". A name without the match is shown entirely in grey.
		if (hotelName.contains(highlightStr)) {
			int startIndex = hotelName.indexOf(highlightStr);
			s = "<font color = \"#333333\">" + TextUtils.htmlEncode(hotelName.substring(0, startIndex)) + "</font>"
					+ "<font color = \"#63b3fc\">" + TextUtils.htmlEncode(highlightStr) + "</font>";
			s = s + "<font color = \"#333333\">" + TextUtils.htmlEncode(hotelName.substring(startIndex + highlightStr.length())) + "</font>";
		} else {
			s = "<font color = \"#333333\">" + TextUtils.htmlEncode(hotelName) + "</font>";
		}
		holder.hotel.setText(Html.fromHtml(s));
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag is set before setText because any TextWatcher on the field runs during
				// setText, and it would otherwise still see the old tag.
				etHotelName.setTag(true);//标记文本来自列表选择
				etHotelName.setText(hotelName);
				popupWindow.dismiss();
				hotelCode = matchingInfosBean.getHotelCode();
			}
		});
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		TextView hotel;

		public ViewHolder(View view) {
			super(view);
			hotel = (TextView) view.findViewById(R.id.hotel);
		}
	}
}
