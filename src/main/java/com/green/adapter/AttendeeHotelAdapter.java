package com.green.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.green.bean.FuzzyMatchingBean;
import com.green.bean.SingleMatchingInfosBean;
import com.jalriro.secretary.R;

import java.util.List;

/**
 * Suggestion list for a hotel search popup. Tapping a row copies the match into the caller's form
 * fields and closes the popup.
 */
public class AttendeeHotelAdapter extends RecyclerView.Adapter<AttendeeHotelAdapter.ViewHolder> {
    private Context mContext;
    private List<FuzzyMatchingBean.ResponseDataBean.MatchingInfosBean>datas;
    private EditText etHotelName;
    private EditText etHotelCode;
    private EditText etProjectNo;
    private TextView province;
    private EditText city;
    private PopupWindow popupWindow;
    private String brandCode;
    private String highlightStr;

    public AttendeeHotelAdapter(Context context, List<FuzzyMatchingBean.ResponseDataBean.MatchingInfosBean>datas,
                                PopupWindow popupWindow,EditText etHotelName, EditText etHotelCode,
                                EditText etProjectNo, TextView province, EditText city, String brandCode) {
        this.mContext=context;
        this.datas=datas;
        this.popupWindow=popupWindow;
        this.etHotelName=etHotelName;
        this.etHotelCode=etHotelCode;
        this.etProjectNo=etProjectNo;
        this.province=province;
        this.city=city;
        this.brandCode=brandCode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.attendee_hotel_item_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Binding needs highlightStr set here first, since contains throws on a null argument and the
     * constructor leaves it unset.
     */
    public void setDatas(List<FuzzyMatchingBean.ResponseDataBean.MatchingInfosBean>datas,String highlightStr){
        this.datas=datas;
        this.highlightStr=highlightStr;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FuzzyMatchingBean.ResponseDataBean.MatchingInfosBean matchingInfosBean = datas.get(position);
        final String hotelName = matchingInfosBean.getHotelName();
        final String hotelCode = matchingInfosBean.getHotelCode();
        final String projectNo = matchingInfosBean.getProjectIndex();
        final String misHotelId=matchingInfosBean.getMISHotelId();
        final String projectId=matchingInfosBean.getProjectId();
        String result;
        // Only the first occurrence is highlighted. For "Green Tree Inn" with "Tree", i is 6,
        // giving gray "Green ", blue "Tree" and gray " Inn". An empty highlightStr matches at 0,
        // so the whole name stays gray.
        if(!hotelName.contains(highlightStr)){
            result="<font color = \"#333333\">" + hotelName + "</font>";
        }else{
            int i = hotelName.indexOf(highlightStr);
            result="<font color = \"#333333\">" + hotelName.substring(0,i) + "</font>" + "<font color = \"#63b3fc\">" + highlightStr + "</font>" + "<font color = \"#333333\">" + hotelName.substring(i+highlightStr.length()) + "</font>";
        }
        holder.hotel.setText(Html.fromHtml(result));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etHotelName.setText(hotelName);
                etHotelCode.setText(hotelCode);
                etProjectNo.setText(projectNo);
                province.setText(matchingInfosBean.getArea());
                city.setText(matchingInfosBean.getCity());
                // The selection is also stored in static fields of SingleMatchingInfosBean, shared
                // across all instances, so the last tapped row overwrites any earlier one. The
                // brandCode field is replaced here as well.
                brandCode=matchingInfosBean.getBrandCode();
                SingleMatchingInfosBean.MISHotelId=misHotelId;
                SingleMatchingInfosBean.ProjectId=projectId;
                SingleMatchingInfosBean.BrandCode=brandCode;
                // The popup closes only after every field has been filled.
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView hotel;
        public ViewHolder(View itemView) {
            super(itemView);
            hotel=(TextView)itemView.findViewById(R.id.hotel);
        }
    }
}
