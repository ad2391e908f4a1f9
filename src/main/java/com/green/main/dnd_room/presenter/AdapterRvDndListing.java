/*
 * Binds room entries to RecyclerView rows, numbering them from 1 and showing each room number. A
 * type flag fixed at construction styles every row either as an active entry with a remove icon,
 * or with the canceled look, where the remove icon is hidden. Taps on the remove icon are
 * forwarded with the row position to an optional listener, which decides what to remove.
 */
package com.green.main.dnd_room.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.main.dnd_room.model.DNDRoomListResponseListModel;
import com.jalriro.secretary.R;

import java.util.List;

public class AdapterRvDndListing extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //列表中的 “未完成” 分类
    public static final int TYPE_LISTING = 0;
    //列表中的 "已取消" 分类
    public static final int TYPE_CANCELED = 1;

    /**
     * Compared only against TYPE_CANCELED; any other value leaves the inflated layout's default
     * look.
     */
    private int type;
    private List<DNDRoomListResponseListModel.ResponseDataBean> data;

    private RvOnClickListener rvOnClickListener;

    public AdapterRvDndListing(int type,List<DNDRoomListResponseListModel.ResponseDataBean> data) {
        this.type = type;
        this.data = data;
    }

    public List<DNDRoomListResponseListModel.ResponseDataBean> getData() {
        return data;
    }

    /**
     * Replaces the list reference only; the caller must still notify the adapter for the
     * RecyclerView to redraw.
     */
    public void setData(List<DNDRoomListResponseListModel.ResponseDataBean> data) {
        this.data = data;
    }


    public void setRvOnClickListener(RvOnClickListener rvOnClickListener) {
        this.rvOnClickListener = rvOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_rv_dnd_listing, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Numbering is 1-based, so position 0 shows "1" and position 4 shows "5".
        itemViewHolder.tv_number.setText("" + (position+1));
        itemViewHolder.tv_room_number.setText(data.get(position).getRoomNo());

        // One adapter has a single type, so every row gets the same styling, and recycled views
        // never need it undone.
        if(type == TYPE_CANCELED){

            itemViewHolder.view_underline.setBackgroundResource(R.drawable.bg_dnd_caceled_underline);
            itemViewHolder.iv_dnd_remove.setVisibility(View.GONE);
            itemViewHolder.iv_list_color.setImageResource(R.drawable.bg_dnd_canceled);
        }

        // A listener is set again on each bind so that its captured position matches the row now
        // shown. rvOnClickListener is read at click time, so a listener set after binding still
        // receives taps.
        itemViewHolder.iv_dnd_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rvOnClickListener != null){
                    rvOnClickListener.onRemoveClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must be non-null from construction, because size() is called on it directly.
        return data.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_list_color;
        private ImageView iv_dnd_remove;
        private TextView tv_number;
        private TextView tv_room_number;
        private View view_underline;   //底部划线

        public ItemViewHolder(View itemView) {
            super(itemView);

            iv_list_color = (ImageView) itemView.findViewById(R.id.iv_list_color);
            iv_dnd_remove = (ImageView) itemView.findViewById(R.id.iv_dnd_remove);

            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_room_number = (TextView) itemView.findViewById(R.id.tv_room_number);

            view_underline = itemView.findViewById(R.id.view_underline);

        }
    }

    public interface RvOnClickListener{
        void onRemoveClick(View v, int position);
    }
}
