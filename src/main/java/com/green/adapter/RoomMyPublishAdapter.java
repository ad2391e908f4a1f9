/*
 * Binds the list of the user's own borrowing posts, opens a post's detail on tap and lets some
 * posts be deleted with a long press. The three data methods edit a private list that binding and
 * getItemCount read. onBindViewHolder shows the title, a reformatted publish date, the publisher,
 * the hotel and a colour-coded publish state, and it wires both click listeners to the bean and
 * position captured at bind time. A long press on a post in a deletable state opens showDialogBox,
 * whose confirm button sends a DeleteOrder request and, on success, asks refreshLoadMorePlusView
 * to remove that position.
 */
package com.green.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.green.bean.CommBean;
import com.green.bean.MyPublishBean;
import com.green.main.RoomInfoDetailsActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.green.widget.DataAdapter;
import com.green.widget.RefreshLoadMorePlusView;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 借调管理
 * 我的发布
 * adapter
 */

public class RoomMyPublishAdapter extends DataAdapter<List<MyPublishBean.ResponseDataBean.PublishInfosBean>> {

    /**
     * The adapter owns this list: setDataList and addDataList copy the callers' items in, and
     * removeDataList removes by int index, throwing IndexOutOfBoundsException outside 0..size-1.
     */
    private List<MyPublishBean.ResponseDataBean.PublishInfosBean> dataList = new ArrayList<>();

    private RefreshLoadMorePlusView refreshLoadMorePlusView;

    private Context context;

    public RoomMyPublishAdapter(Context context, RefreshLoadMorePlusView refreshLoadMorePlusView) {
        this.context = context;
        this.refreshLoadMorePlusView = refreshLoadMorePlusView;
    }

    @Override
    public void setDataList(List<MyPublishBean.ResponseDataBean.PublishInfosBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    @Override
    public void addDataList(List<MyPublishBean.ResponseDataBean.PublishInfosBean> dataList) {
        this.dataList.addAll(dataList);
    }

    @Override
    public void removeDataList(int index) {
        this.dataList.remove(index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_my_publish, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        final MyPublishBean.ResponseDataBean.PublishInfosBean publishInfosBean = dataList.get(position);

        //标题
        viewHolder.title.setText("[借调] " + publishInfosBean.getTitle());
        //发布日期
        String yyyymmdd = publishInfosBean.getPublishTime().substring(0, 10);
        String[] ymd = yyyymmdd.split("/");
        //月份/日期不足两位补零
        if (ymd[1].length() < 2){
            ymd[1] = "0" + ymd[1];
        }
        if (ymd[2].length() < 2){
            ymd[2] = "0" + ymd[2];
        }
        viewHolder.date.setText(ymd[0] + "-" + ymd[1] + "-" + ymd[2] + " 发布");
        //发布人
        viewHolder.name.setText(publishInfosBean.getName());
        //酒店
        viewHolder.hotel.setText(publishInfosBean.getHotelName());
        //状态
        final String publishState = publishInfosBean.getPublishState();
        viewHolder.state.setText(publishState);
        // Only 待接单 and 已接单 get their own state colour, plus the normal colours from
        // setItemTextColor. Every other state greys all five texts, which also stops recycled rows
        // from keeping an earlier row's colours.
        if (publishState.equals("待接单")){
            viewHolder.state.setTextColor(Color.parseColor("#ff8f3b"));
            setItemTextColor(viewHolder);
        }else if (publishState.equals("已接单")){
            viewHolder.state.setTextColor(Color.parseColor("#27ba69"));
            setItemTextColor(viewHolder);
        }else {
            viewHolder.title.setTextColor(Color.parseColor("#999999"));
            viewHolder.state.setTextColor(Color.parseColor("#999999"));
            viewHolder.date.setTextColor(Color.parseColor("#999999"));
            viewHolder.name.setTextColor(Color.parseColor("#999999"));
            viewHolder.hotel.setTextColor(Color.parseColor("#999999"));
        }

        //item点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(context, RoomInfoDetailsActivity.class);
                // The detail screen is keyed by orderNo, while the deletion below uses the bean's
                // ID; these are two separate fields.
                intent.putExtra("orderNo", publishInfosBean.getOrderNo());
                context.startActivity(intent);
            }
        });

        //item长按点击事件
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //如果是待接单、已过期、已失效状态，则可执行删除操作
                if (publishState.equals("待接单") || publishState.equals("已过期") || publishState.equals("已失效")){
                    //弹窗
                    showDialogBox(position, "确定删除该条信息？", publishInfosBean.getID());
                    // Returning true consumes the long press, so the row does not also treat it as
                    // a click. The dialog receives the position and ID captured when this row was
                    // bound.
                    return true;
                }
                // Returning false leaves a long press on any other row unconsumed.
                return false;
            }
        });
    }

    /**
     * Builds a dark-themed dialog from dialog_view_plus that cannot be cancelled, so back presses
     * and taps outside do not close it and only the two buttons do. The position is the adapter
     * position captured at bind time and is not looked up again when the user confirms.
     */
    private void showDialogBox(final int position, String message, final String orderId) {
        final AlertDialog dialog = new AlertDialog.Builder(context,
                AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
        View inflate = LayoutInflater.from(context).inflate(
                R.layout.dialog_view_plus, null);
        TextView msg = inflate.findViewById(R.id.msg);
        msg.setText(message);
        final TextView cancel_tv = inflate.findViewById(R.id.cancel);
        cancel_tv.setText("取消");
        final TextView ok_tv = inflate.findViewById(R.id.ok);
        ok_tv.setText("确定");
        // 让View成为Dialog中的一部分，跟着Dialog
        dialog.setView(inflate);
        dialog.setCancelable(false);
        dialog.show();
        //取消操作
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //确定删除
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new HashMap<String, Object>();
                // The dialog closes before the request starts, so its confirm button cannot be
                // tapped again to send a second delete.
                dialog.dismiss();
                // The request body carries the stored user id and the post's ID, under the keys
                // userId and id.
                map.put("userId", SLoginState.getUSER_Rember_S(context));
                map.put("id", orderId);
                //请求 接口
                RetrofitManager.getInstance().dpmsService.DeleteOrder(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<CommBean>(new SubscriberOnNextListener<CommBean>() {
                            @Override
                            public void onNext(CommBean o) {
                                // Only a result string of "0" counts as success here. Any other
                                // result, and any error passed to onError, ends in the same
                                // failure toast and leaves the row in place.
                                if ("0".equals(o.getResult())) {
                                    //删除item
                                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                    // The row is removed through refreshLoadMorePlusView, using
                                    // the position from bind time, not through this adapter's
                                    // removeDataList.
                                    refreshLoadMorePlusView.removeOperation(position);
                                } else {
                                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                            }

                        }, (Activity) context, map, true));
            }
        });
    }

    //待接单、已接单状态时，文字颜色
    private void setItemTextColor(RecyclerViewHolder holder){
        // Resets the title to #333333 and the date, name and hotel to #666666, undoing any grey
        // that a recycled holder carries from a row in another state.
        holder.title.setTextColor(Color.parseColor("#333333"));
        holder.date.setTextColor(Color.parseColor("#666666"));
        holder.name.setTextColor(Color.parseColor("#666666"));
        holder.hotel.setTextColor(Color.parseColor("#666666"));
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        //标题
        private TextView title;
        //状态
        private TextView state;
        //日期
        private TextView date;
        //发布人
        private TextView name;
        //酒店名称
        private TextView hotel;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            //标题
            title = itemView.findViewById(R.id.title);
            //状态
            state = itemView.findViewById(R.id.state);
            //日期
            date = itemView.findViewById(R.id.date);
            //发布人
            name = itemView.findViewById(R.id.name);
            //酒店名称
            hotel = itemView.findViewById(R.id.hotel);

        }
    }

}
