/*
 * Shows a work order's detail as one header, a list of sub-entries and an optional footer, and
 * posts the user's confirm or break choice to the server. getItemViewType maps positions to view
 * types using mHeader and mFoot. The header binds from the main bean, content rows bind from the
 * sub list offset by the header count, and the footer wires two buttons to commitData. commitData
 * sends orderNo, phaseId and a state flag through Retrofit and, on success, finishes the hosting
 * Activity with a refresh result.
 */
package com.green.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.bean.CommBean;
import com.green.bean.EmployDetailBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.Utils;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RvHFAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_HEADER = 0;
    private static final int ITEM_CONTENT = 1;
    private static final int ITEM_FOOT = 2;

    /**
     * The header count is fixed at 1 and is the offset subtracted from positions when indexing
     * subDetailsBeans.
     */
    private int mHeader = 1;//头部个数
    /**
     * The footer count starts at 1; the constructor sets it to 0 when showBtn is 0 or 2, which
     * removes the row holding the confirm and break buttons.
     */
    private int mFoot = 1;//脚部个数


    /**
     * Held as an Activity rather than a Context because commitData calls setResult and finish on
     * it.
     */
    private Activity mContext;
    private final LayoutInflater mLayoutInflater;

    private EmployDetailBean.ResponseDataBean.MainDetailBean mainDetailBean;

    private List<EmployDetailBean.ResponseDataBean.SubDetailsBean> subDetailsBeans;

    private int showBtn;
    private String orderNo;
    private String phaseId;

    public RvHFAdapter(Activity mContext, EmployDetailBean.ResponseDataBean.MainDetailBean main, List<EmployDetailBean.ResponseDataBean.SubDetailsBean> sub, int btn, String orderNo, String phaseId) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mainDetailBean = main;
        this.subDetailsBeans = sub;
        this.showBtn = btn;
        if (showBtn == 0 || showBtn == 2) {
            mFoot = 0;
        }

        this.orderNo = orderNo;
        this.phaseId = phaseId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_CONTENT) {
            View view = mLayoutInflater.inflate(R.layout.room_item_layout, parent, false);
            return new ViewHolder(view);
        } else if (viewType == ITEM_HEADER) {
            View view = mLayoutInflater.inflate(R.layout.room_header_layout, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == ITEM_FOOT) {
            View view = mLayoutInflater.inflate(R.layout.room_footer_layout, parent, false);
            return new FooterViewHolder(view);
        } else
            return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // Content positions start after the header, so position 1 maps to index 0.
            final   EmployDetailBean.ResponseDataBean.SubDetailsBean subDetailsBean = subDetailsBeans.get(position - mHeader);
            ViewHolder bindHolder = (ViewHolder) holder;
            bindHolder.name.setText(subDetailsBean.getEmployee());
            bindHolder.hotelname.setText(subDetailsBean.getHotelName());
           final String contact = subDetailsBean.getContact();
            bindHolder.phone.setText(contact);
            bindHolder.phoneLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showCallTelDialog(mContext, contact);
                }
            });


        } else if (holder instanceof HeaderViewHolder) {
            // The header's tag view is hidden when there are no sub-entries and shown otherwise.
            // Both branches set visibility explicitly, so a recycled header holder does not keep
            // an old state.
            if(subDetailsBeans.size() == 0){
                ((HeaderViewHolder) holder).tag.setVisibility(View.GONE);
            }else {
                ((HeaderViewHolder) holder).tag.setVisibility(View.VISIBLE);
            }
            HeaderViewHolder bindHolder = (HeaderViewHolder) holder;
            bindHolder.name.setText(mainDetailBean.getEmployee());
            bindHolder.hotelname.setText(mainDetailBean.getHotelName());
            // A workType of "1" selects the first label and any other value selects the second; a
            // null workType throws NullPointerException here.
            if(mainDetailBean.getWorkType().equals("1")){
                bindHolder.worktype.setText("打扫");
            }else{
                bindHolder.worktype.setText("维修");
            }
            bindHolder.time.setText(formatDateTime(mainDetailBean.getStartTime())+"至"+formatDateTime(mainDetailBean.getEndTime()));

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder bindHolder = (FooterViewHolder) holder;
            // Confirm sends state "1" and the break-contact button sends "0"; both go through the
            // same request.
            bindHolder.confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commitData("1");
                }
            });
            bindHolder.breakContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commitData("0");
                }
            });

        }
    }

    private void commitData(String flag) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo",orderNo);
        map.put("phaseId",phaseId);
        map.put("state",flag);

        // A result of "0" counts as success: the code shows a toast, sets RESULT_OK with
        // isRefresh=true so the caller can reload, then finishes the Activity. Any other result
        // shows the server's message, and a transport error shows a fixed failure toast.
        ProgressSubscriber subscriber = new ProgressSubscriber(new SubscriberOnNextListener<CommBean>() {


            @Override
            public void onNext(CommBean commBean) {
                if ("0".equals(commBean.getResult())) {
                    Toast.makeText(mContext, "完成订单", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("isRefresh", true);
                    mContext.setResult(Activity.RESULT_OK, intent);
                    mContext.finish();
                } else
                    Toast.makeText(mContext, commBean.getMessage(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
            }
        },
                mContext, map, true);

        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the toasts and finish in the subscriber run on the UI thread.
        RetrofitManager.getInstance().dpmsService.SaveRoomRobOrderState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Reformats "Y/M/D h:m" into "Y-MM-DD hh:mm", zero-padding month, day, hour and minute by
     * prefixing the int 0 as text. For example, "yyyy/3/5 9:7" splits into "yyyy", "3" and "5
     * 9:7"; "3" becomes "03"; the third part splits on the space into "5" and "9:7", giving "05",
     * "09" and "07". The result is "yyyy-03-05 09:07". Anything after the minutes, such as
     * seconds, is dropped. Input without two slashes, a space-separated time or a colon throws
     * ArrayIndexOutOfBoundsException.
     */
    private String formatDateTime(String time) {
        String[] timeArray = time.split("/");
        if (timeArray[1].length() < 2) timeArray[1] = 0 + timeArray[1];
        if (timeArray[2].length() < 2) timeArray[2] = 0 + timeArray[2];
        String[] year_time = timeArray[2].split(" ");
        if (year_time[0].length() < 2) year_time[0] = 0 + year_time[0];
        time = year_time[1];
        String[] timeArray2 = time.split(":");
        if (timeArray2[0].length() < 2) timeArray2[0] = 0 + timeArray2[0];
        if (timeArray2[1].length() < 2) timeArray2[1] = 0 + timeArray2[1];
        time = timeArray[0] + "-" + timeArray[1] + "-" + year_time[0] + " " + timeArray2[0] + ":" + timeArray2[1];
        return time;
    }


    @Override
    public int getItemCount() {
        // For example, three sub-entries with the footer on give 5 positions: 0 is the header, 1–3
        // are content and 4 is the footer. With mFoot at 0, the count is 4.
        return subDetailsBeans.size() + mHeader + mFoot;
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first. Then any position at or past the sub-list size plus the
        // header count is the footer, and everything between is content.
        if (mHeader != 0 && position < mHeader) {
            return ITEM_HEADER;
        } else if (mFoot != 0 && position >= (subDetailsBeans.size() + mHeader)) {
            return ITEM_FOOT;
        } else {
            return ITEM_CONTENT;
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView hotelname;
        TextView worktype;
        TextView time;
        TextView tag;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            hotelname = (TextView) itemView.findViewById(R.id.hotelname);
            worktype = (TextView) itemView.findViewById(R.id.worktype);
            time = (TextView) itemView.findViewById(R.id.time);
            tag = (TextView) itemView.findViewById(R.id.tag);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView confirm;
        TextView breakContact;
        public FooterViewHolder(View itemView) {
            super(itemView);

            confirm = (TextView) itemView.findViewById(R.id.confirm);
            breakContact = (TextView) itemView.findViewById(R.id.break_contact);
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView hotelname;
        TextView phone;
        LinearLayout phoneLl;
        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            hotelname = (TextView) itemView.findViewById(R.id.hotelname);
            phone = (TextView) itemView.findViewById(R.id.phone);
            phoneLl = (LinearLayout) itemView.findViewById(R.id.phone_ll);
        }
    }

}
