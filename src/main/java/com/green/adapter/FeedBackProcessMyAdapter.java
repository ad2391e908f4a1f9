/*
 * Draws a vertical progress timeline with one row per schedule entry. Row 0 is styled as the
 * completed step, the last row gets the default icon, and middle rows get a small processing icon.
 * Each row shows a date and time split from one datetime string, plus the state, handler name,
 * phone, description and residence time; any value that is null, empty or the text "null" is
 * hidden rather than shown blank. setFeedBackProcessBeans must be called before the RecyclerView
 * asks for rows, because schedule starts as null. The call area casts the context to Activity, so
 * the adapter must be built with an Activity.
 */
package com.green.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.bean.FeedBackScheduleBean;
import com.green.utils.ChangePxFromDp;
import com.green.utils.Utils;
import com.jalriro.secretary.R;

import java.util.List;

public class FeedBackProcessMyAdapter extends RecyclerView.Adapter<FeedBackProcessMyAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Dark text colour used only on row 0; every other row gets light grey from setTextViewDefBcg.
     */
    private String arriveColor = "#333333";
    private List<FeedBackScheduleBean.ResponseDataBean.ScheduleBean> schedule;

    public FeedBackProcessMyAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.feed_back_process_my_item, parent, false));
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void setFeedBackProcessBeans(List<FeedBackScheduleBean.ResponseDataBean.ScheduleBean> schedule) {
        this.schedule = schedule;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FeedBackScheduleBean.ResponseDataBean.ScheduleBean scheduleBean = schedule.get(position);
        final String schedulstate = scheduleBean.getScheduleState();
        // dateTime is split on a space: "<day> <clock>" puts the day in date and the clock in
        // time, while a value with no space makes index 1 throw.
        setTextView(holder.date, scheduleBean.getDateTime().split(" ")[0]);
        setTextView(holder.time, scheduleBean.getDateTime().split(" ")[1]);
        setTextView(holder.scheduleState, schedulstate);
        setTextView(holder.aname, scheduleBean.getAName());
        final String phone = scheduleBean.getAPhone();
        setTextView(holder.phone, phone);
        // The dial area is hidden under the same empty rule that setTextView applies to the phone
        // text, so it disappears together with the number.
        if(phone == null || phone.isEmpty() || phone.equals("") || phone.equals("null")){
            holder.callPhone.setVisibility(View.GONE);
        } else {
            holder.callPhone.setVisibility(View.VISIBLE);
        }

        setTextView(holder.description, scheduleBean.getDescription());

        String retention = scheduleBean.getResidenceTime();
        setTextView(holder.retention, retention);
        // The retention label follows the retention value, so both are hidden or both are shown.
        if(retention == null||retention.isEmpty() || retention.equals("") || retention.equals("null")){
            holder.retentionTag.setVisibility(View.GONE);
        } else {
            holder.retentionTag.setVisibility(View.VISIBLE);
        }
        // Restores the line and icon layout params saved when the holder was created. This undoes
        // whatever the first, last or middle branch set when this holder last showed another
        // position.
        holder.line.setLayoutParams(holder.lineParams);
        holder.source.setLayoutParams(holder.sourceParams);
        // Last row: the connector is 2dp wide, full height and placed above the icon, and the icon
        // is the default one.
        if(position == schedule.size() - 1){
            RelativeLayout.LayoutParams params_line = new RelativeLayout.LayoutParams(ChangePxFromDp.dp2px(mContext, 2), RelativeLayout.LayoutParams.MATCH_PARENT);
            params_line.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params_line.addRule(RelativeLayout.ABOVE, R.id.source);
            holder.line.setLayoutParams(params_line);

            holder.source.setImageDrawable(mContext.getResources().getDrawable(R.drawable.feed_back_default));
        }

        // This runs after the last-row branch, so with a single entry row 0 ends with the line
        // below the icon and the completed icon.
        if(position == 0){//第一个item为已完成状态
            RelativeLayout.LayoutParams params_line = new RelativeLayout.LayoutParams(ChangePxFromDp.dp2px(mContext, 2), RelativeLayout.LayoutParams.MATCH_PARENT);
            params_line.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params_line.addRule(RelativeLayout.BELOW, R.id.source);
            holder.line.setLayoutParams(params_line);
            holder.source.setImageDrawable(mContext.getResources().getDrawable(R.drawable.feed_back_completed));
            setTextViewBcg(holder.time);
            setTextViewBcg(holder.aname);
            setTextViewBcg(holder.date);
            setTextViewBcg(holder.scheduleState);
            setTextViewBcg(holder.adept);

            setTextViewBcg(holder.description);
            setTextViewBcg(holder.retention);
            setTextViewBcg(holder.retentionTag);

        } else {
            // Every other row is drawn in light grey, overwriting the dark colour a reused holder
            // may still carry from row 0.
            setTextViewDefBcg(holder.time);
            setTextViewDefBcg(holder.aname);
            setTextViewDefBcg(holder.date);
            setTextViewDefBcg(holder.scheduleState);
            setTextViewDefBcg(holder.adept);
            setTextViewDefBcg(holder.description);
            setTextViewDefBcg(holder.retention);
            setTextViewDefBcg(holder.retentionTag);
        }

        // Positions strictly between first and last take this branch, so each position hits one of
        // the three icon branches and the icon is always set. For example, with 4 entries rows 1
        // and 2 get a centred 10dp square processing icon.
        if(position > 0 && position < schedule.size() - 1){//中间的item显示处理中图标
            RelativeLayout.LayoutParams params_time = new RelativeLayout.LayoutParams(ChangePxFromDp.dp2px(mContext, 10), ChangePxFromDp.dp2px(mContext, 10));
            params_time.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.source.setLayoutParams(params_time);
            holder.source.setImageDrawable(mContext.getResources().getDrawable(R.drawable.feed_back_processing));
        }

        // A single entry has nothing to connect to, so its line is hidden.
        if(schedule.size() == 1){
            holder.line.setVisibility(View.GONE);
        }

        // The listener is set even when callPhone is hidden, and it dials the phone value captured
        // for this row.
        holder.callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.showCallTelDialog((Activity)mContext,phone);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if setFeedBackProcessBeans has not yet supplied a list.
        return schedule.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llDatetime;
        TextView time;
        TextView date;
        View line;
        ImageView source;
        TextView scheduleState;
        LinearLayout llAdeptAname;
        TextView adept;
        TextView aname;
        ImageView phoneImg;
        TextView phone;
        TextView description;
        TextView retention;
        TextView retentionTag;
        LinearLayout callPhone;
        /**
         * Layout params as inflated from the row layout, kept as the baseline that
         * onBindViewHolder restores.
         */
        ViewGroup.LayoutParams lineParams;
        ViewGroup.LayoutParams sourceParams;
        public ViewHolder(View itemView) {
            super(itemView);
            llDatetime = (LinearLayout) itemView.findViewById(R.id.ll_datetime);
            time = (TextView) itemView.findViewById(R.id.time);
            date = (TextView) itemView.findViewById(R.id.date);
            line = itemView.findViewById(R.id.line);
            source = (ImageView) itemView.findViewById(R.id.source);
            lineParams = line.getLayoutParams();
            sourceParams = source.getLayoutParams();
            scheduleState = (TextView) itemView.findViewById(R.id.schedule_state);
            llAdeptAname = (LinearLayout) itemView.findViewById(R.id.ll_adept_aname);
            adept = (TextView) itemView.findViewById(R.id.adept);
            aname = (TextView) itemView.findViewById(R.id.aname);
            callPhone = (LinearLayout) itemView.findViewById(R.id.call_phone);
            phoneImg = (ImageView) itemView.findViewById(R.id.phone_img);
            phone = (TextView) itemView.findViewById(R.id.phone);
            description = (TextView) itemView.findViewById(R.id.description);
            retention = (TextView) itemView.findViewById(R.id.retention);
            retentionTag = (TextView) itemView.findViewById(R.id.retention_tag);
        }
    }
    //若为空则不显示
    private void setTextView(TextView text, String value){
        // Hides the view for null, empty or the literal "null"; otherwise it shows and fills the
        // view, so a reused view that was hidden becomes visible again.
        if(value == null || value.isEmpty() || value.equals("") || value.equals("null")){
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            text.setText(value);
        }
    }

    /**
     * Completed-step colour taken from arriveColor.
     */
    private void setTextViewBcg(TextView text){
        text.setTextColor(Color.parseColor(arriveColor));
    }

    /**
     * Colour used for all rows except the first.
     */
    private void setTextViewDefBcg(TextView text){
        text.setTextColor(Color.parseColor("#cccccc"));
    }
}
