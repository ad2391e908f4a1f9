/*
 * Lists currency entries in a RecyclerView shown inside a popup and records the one the user taps.
 * Each row is bound from the shared list and shows the name followed by the code in parentheses.
 * Tapping a row dismisses the popup passed in, copies that label into the external TextView and
 * stores the code, which callers read back through getRoomTypeId.
 */
package com.green.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.green.bean.CurrencyTypeLis;
import com.jalriro.secretary.R;

import java.util.List;

public class RoomPrinceNewAdapter1 extends RecyclerView.Adapter<RoomPrinceNewAdapter1.ViewHolder> {

    private Context mContext;
    private List<CurrencyTypeLis.ResponseDataBean> datas;
    private TextView dataView;
    private PopupWindow popupWindow;
    /**
     * getRoomTypeId returns this code until a row is tapped; each tap overwrites it with that
     * row's currency code.
     */
    private String roomTypeId = "CNY";
    private String roomTypeNameStr;


    public RoomPrinceNewAdapter1(Context mContext, List<CurrencyTypeLis.ResponseDataBean> mlist, PopupWindow popupWindow, TextView dataView) {
        this.mContext = mContext;
        this.datas = mlist;
        this.popupWindow=popupWindow;
        this.dataView=dataView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.room_prince_item_layout, parent, false));
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CurrencyTypeLis.ResponseDataBean data = datas.get(position);

            final String currencyCode = data.getCurrencyCode();
            final String currencyName = data.getCurrencyName();

                holder.tvData.setText(currencyName+"("+currencyCode+")");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                         // Uses the same "name(code)" label as the row, so the target TextView
                         // shows exactly what was tapped; for example, name N and code C give
                         // "N(C)".
                         roomTypeNameStr=currencyName+"("+currencyCode+")";
                        dataView.setText(roomTypeNameStr);
                        roomTypeId = currencyCode;
                    }
                });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvData;

        public ViewHolder(View itemView) {
            super(itemView);
            tvData = (TextView) itemView.findViewById(R.id.tv_data);
        }
    }
}
