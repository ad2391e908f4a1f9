/*
 * Shows a comparison grid for three hotels. Row 0 is a header holding each hotel's description,
 * and each later row holds one analysis type with an editable value per hotel. Data rows read
 * index position - 1 of each hotel's analysis list and take the type label from the first hotel,
 * so the three lists are expected to line up. Text watchers write edits straight back into the
 * bean list, which callers read through getmDatas. The editable flag only enables or disables the
 * three input fields.
 */
package com.green.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.green.bean.OpponentHotelAnaylseBean;
import com.jalriro.secretary.R;

import java.util.List;

public class OpponentHotelDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When not null, this needs at least three hotels, because indices 0, 1 and 2 are read on
     * every bind.
     */
    List<OpponentHotelAnaylseBean.ResponseContentEntity.CompatibleHotelInfoEntity> mDatas;
    /**
     * getItemViewType returns type_title for position 0 only and type_data for every other row.
     */
    private final int type_title = 0;
    private final int type_data = 1;
    /**
     * Defaults to editable; the three-argument constructor overrides it.
     */
    private boolean mEditable = true;

    public OpponentHotelDataAdapter(Context mContext, List<OpponentHotelAnaylseBean.ResponseContentEntity.CompatibleHotelInfoEntity> mDatas) {
        this.mDatas = mDatas;
    }

    public OpponentHotelDataAdapter(Context mContext, List<OpponentHotelAnaylseBean.ResponseContentEntity.CompatibleHotelInfoEntity> mDatas, boolean isEditable) {
        this(mContext, mDatas);
        this.mEditable = isEditable;
    }

    /**
     * Returns the same list the watchers write into, so it carries the user's edits.
     */
    public List<OpponentHotelAnaylseBean.ResponseContentEntity.CompatibleHotelInfoEntity> getmDatas() {
        return mDatas;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate one layout; binding decides which of the text and edit views are
        // visible.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_opponent_anaylse_data_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        // Each branch sets the visibility of all six views, so a holder never keeps the other
        // type's layout state.
        if (holder.getItemViewType() == type_title) {
            holder.tv_item_2.setText(mDatas.get(0).getHotelDesc());
            holder.tv_item_3.setText(mDatas.get(1).getHotelDesc());
            holder.tv_item_4.setText(mDatas.get(2).getHotelDesc());
            holder.tv_item_2.setVisibility(View.VISIBLE);
            holder.tv_item_3.setVisibility(View.VISIBLE);
            holder.tv_item_4.setVisibility(View.VISIBLE);
            holder.et_item_2.setVisibility(View.GONE);
            holder.et_item_3.setVisibility(View.GONE);
            holder.et_item_4.setVisibility(View.GONE);
        } else {
            holder.tv_item_2.setVisibility(View.GONE);
            holder.tv_item_3.setVisibility(View.GONE);
            holder.tv_item_4.setVisibility(View.GONE);
            holder.et_item_2.setVisibility(View.VISIBLE);
            holder.et_item_3.setVisibility(View.VISIBLE);
            holder.et_item_4.setVisibility(View.VISIBLE);
            holder.et_item_2.setEnabled(mEditable);
            holder.et_item_3.setEnabled(mEditable);
            holder.et_item_4.setEnabled(mEditable);
            // Row n reads element n - 1 because row 0 is the header; for example, position 3 shows
            // the third analysis entry of each hotel.
            holder.tv_item_1.setText(mDatas.get(0).getAnalysisDataList().get(position - 1).getAnalysisTypeDesc());
            // The old watchers are removed before setText, so filling the fields does not fire
            // them and watchers do not pile up on a recycled holder. Each bind then adds one new
            // watcher per field.
            holder.et_item_2.removeTextChangedListener(holder.watcher_2);
            holder.et_item_3.removeTextChangedListener(holder.watcher_3);
            holder.et_item_4.removeTextChangedListener(holder.watcher_4);
            holder.et_item_2.setText(mDatas.get(0).getAnalysisDataList().get(position - 1).getValue());
            holder.et_item_3.setText(mDatas.get(1).getAnalysisDataList().get(position - 1).getValue());
            holder.et_item_4.setText(mDatas.get(2).getAnalysisDataList().get(position - 1).getValue());
            // The watcher is stored on the holder so the next bind can detach it.
            holder.et_item_2.addTextChangedListener(holder.watcher_2 = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }


                @Override
                public void afterTextChanged(Editable editable) {
                    // When the trimmed text starts with '.', the character at index 0 of the field
                    // is deleted, so '.5' becomes '5'. That deletion runs this watcher again with
                    // the shorter text before this call goes on.
                    int offset = editable.toString().trim().indexOf(".");
                    if (0 == offset) {
                        editable.delete(offset, offset + 1);
                    }
                    String value = editable.toString();
                    // A cleared field stays empty on screen but is stored as "0".
                    if (StringUtils.isEmpty(value)) {
                        value = "0";
                    }
                    // The position is read at edit time and shifted past the header row, so edits
                    // land on the row now shown.
                    int pos = holder.getAdapterPosition();
                    mDatas.get(0).getAnalysisDataList().get(pos - 1).setValue(value);
                }
            });
            // Same handling as the first field, writing into the second hotel's list.
            holder.et_item_3.addTextChangedListener(holder.watcher_3 = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }


                @Override
                public void afterTextChanged(Editable editable) {
                    int offset = editable.toString().trim().indexOf(".");
                    if (0 == offset) {
                        editable.delete(offset, offset + 1);
                    }
                    String value = editable.toString();
                    if (StringUtils.isEmpty(value)) {
                        value = "0";
                    }
                    int pos = holder.getAdapterPosition();
                    mDatas.get(1).getAnalysisDataList().get(pos - 1).setValue(value);
                }
            });
            // Same handling as the first field, writing into the third hotel's list.
            holder.et_item_4.addTextChangedListener(holder.watcher_4 = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }


                @Override
                public void afterTextChanged(Editable editable) {
                    int offset = editable.toString().trim().indexOf(".");
                    if (0 == offset) {
                        editable.delete(offset, offset + 1);
                    }
                    String value = editable.toString();
                    if (StringUtils.isEmpty(value)) {
                        value = "0";
                    }
                    int pos = holder.getAdapterPosition();
                    mDatas.get(2).getAnalysisDataList().get(pos - 1).setValue(value);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return type_title;
        } else {
            return type_data;
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per analysis entry of the first hotel; 5 entries give 6
        // rows, and a null list gives 0.
        return mDatas != null ? mDatas.get(0).getAnalysisDataList().size() + 1 : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_1;
        TextView tv_item_2;
        TextView tv_item_3;
        TextView tv_item_4;
        EditText et_item_2;
        EditText et_item_3;
        EditText et_item_4;
        /**
         * Kept so the next bind can remove exactly the watchers this holder added.
         */
        TextWatcher watcher_2;
        TextWatcher watcher_3;
        TextWatcher watcher_4;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_item_1 = itemView.findViewById(R.id.tv_item_1);
            tv_item_2 = itemView.findViewById(R.id.tv_item_2);
            tv_item_3 = itemView.findViewById(R.id.tv_item_3);
            tv_item_4 = itemView.findViewById(R.id.tv_item_4);
            et_item_2 = itemView.findViewById(R.id.et_item_2);
            et_item_3 = itemView.findViewById(R.id.et_item_3);
            et_item_4 = itemView.findViewById(R.id.et_item_4);
        }

    }
}
