/*
 * Backs a RecyclerView of people recorded for one sign-in task, kept in the adapter's own list
 * that setDataList replaces, addDataList extends and removeDataList shrinks, none of which
 * notifies the RecyclerView. Each row shows a running number, photo, name with sex, hotel,
 * contact, province, city, attendance status and operator name. Tapping the contact area opens a
 * call dialog when a contact exists, and tapping the photo shows it in a ShowOneImgPopupWindow
 * when a photo URL exists.
 */
package com.green.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.green.bean.SignInDetailBean;
import com.green.utils.StringUtils;
import com.green.utils.Utils;
import com.green.widget.DataAdapter;
import com.green.widget.RefreshLoadMorePlusView;
import com.green.widget.ShowOneImgPopupWindow;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class SignInDetailAdapter extends DataAdapter<List<SignInDetailBean.ResponseDataBean.PersonListBean>> {

    /**
     * Held as an Activity because Glide.with ties each photo load to that activity's lifecycle;
     * the same Activity is handed to the call dialog and the photo popup.
     */
    private Activity context;
    private ShowOneImgPopupWindow mPopupWindow;
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private List<SignInDetailBean.ResponseDataBean.PersonListBean> dataList = new ArrayList<>();

    public SignInDetailAdapter(Activity context, RefreshLoadMorePlusView refreshLoadMorePlusView) {
        this.context = context;
        this.refreshLoadMorePlusView = refreshLoadMorePlusView;
    }

    @Override
    public void setDataList(List<SignInDetailBean.ResponseDataBean.PersonListBean> list) {
        // Copies entries into the adapter's own list, so the caller's list can change afterwards
        // without effect; a null list throws on addAll.
        dataList.clear();
        dataList.addAll(list);
    }

    @Override
    public void addDataList(List<SignInDetailBean.ResponseDataBean.PersonListBean> list) {
        dataList.addAll(list);

    }

    @Override
    public void removeDataList(int i) {
        // Removes by index; an index outside 0..size-1 throws IndexOutOfBoundsException, and the
        // order numbers of later rows drop by one when they are rebound.
        dataList.remove(i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_signin_detail, viewGroup, false);
        return new RecyclerViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) vh;
        final SignInDetailBean.ResponseDataBean.PersonListBean personBean = dataList.get(position);
        viewHolder.name.setText(personBean.getName());
        // Sex is wrapped in parentheses, e.g. "男" shows as "(男)".
        viewHolder.sex.setText("(" + personBean.getSex() + ")");
        viewHolder.hotelName.setText(personBean.getHotelName());
        viewHolder.phone.setText(personBean.getContact());
        viewHolder.province.setText(personBean.getProvince());
        viewHolder.city.setText(personBean.getCity());
        String attendKind = personBean.getAttendKind();
        // Cleared first so a recycled row never keeps the previous person's status when this
        // person's value matches none of the cases.
        viewHolder.attend.setText("");
        if (attendKind != null) {
            // attendKind may arrive as a code "0"/"1"/"2" or already as its label, and both forms
            // map to the same text. A null or any other value leaves the text empty.
            if (attendKind.equals("0") || attendKind.equals("意向")) {
                viewHolder.attend.setText("意向");
            } else if (attendKind.equals("1") || attendKind.equals("单方签约")) {
                viewHolder.attend.setText("单方签约");
            } else if (attendKind.equals("2") || attendKind.equals("双方签约")) {
                viewHolder.attend.setText("双方签约");
            }
        }
        String createrName = personBean.getCreaterName();
        // A missing operator still shows the 操作人： label with nothing after it.
        if (createrName != null) {
            viewHolder.createrName.setText("操作人：" + createrName);
        } else {
            viewHolder.createrName.setText("操作人：");
        }
        // The order number is the 1-based position, so the first row shows "1"; it follows list
        // position, not any field of the person.
        viewHolder.order.setText((position + 1) + "");

        final String photoUrl = personBean.getPicUrl();
        // Loads the photo as a bitmap cropped to fill the view, showing the person drawable while
        // loading; Glide cancels any earlier load into the same ImageView, so a recycled row does
        // not receive the previous photo.
        Glide.with(context)
                .load(photoUrl)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.person)
                .into(viewHolder.img);

        // 拨打电话
        viewHolder.callphoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contact = personBean.getContact();
                // An empty or missing contact makes the tap do nothing.
                if (!StringUtils.isEmpty(contact)) {
                    Utils.showCallTelDialog(context, contact);
                }
            }
        });

        // Decided at bind time from the URL captured above, so the listener always shows this
        // row's photo.
        if (!StringUtils.isEmpty(photoUrl)) {
            viewHolder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow = new ShowOneImgPopupWindow(context, photoUrl);
                    mPopupWindow.showPopupWindow(v);
                }
            });
        } else {
            // recycled holder must not keep the previous person's photo listener
            viewHolder.img.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        if (dataList != null)
            return dataList.size();
        return 0;
    }


    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView name;
        private TextView province;
        private TextView city;
        private TextView hotelName;
        private TextView attend;
        private TextView sex;
        private TextView phone;
        private TextView createrName;
        private TextView order;
        private LinearLayout callphoneLayout;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            sex = itemView.findViewById(R.id.sex);
            hotelName = itemView.findViewById(R.id.hotelName);
            phone = itemView.findViewById(R.id.phone);
            province = itemView.findViewById(R.id.province);
            city = itemView.findViewById(R.id.city);
            attend = itemView.findViewById(R.id.attend);
            createrName = itemView.findViewById(R.id.createrName);
            order = itemView.findViewById(R.id.order);
            callphoneLayout = itemView.findViewById(R.id.callphone_layout);
        }
    }
}
