/*
 * Renders one feedback item's processing steps as a vertical timeline in a RecyclerView, with one
 * row per schedule step. The caller passes the list through setFeedBackProcessBeans, which stores
 * it and refreshes the view. getItemCount and onBindViewHolder both read that same list, so it
 * must be set before the adapter is attached. Each bind first restores the connector line and
 * marker to the params captured when the holder was built, then overrides them by position: the
 * first row gets the completed marker and dark text, the last row the default marker, and middle
 * rows a small processing dot. Rows other than the first get grey text. Blank values hide their
 * views, and taps open an image viewer or a call dialog.
 */
package com.green.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.bean.FeedBackScheduleToDoBean;
import com.green.main.FeedBackSeeImgActivity;
import com.green.utils.ChangePxFromDp;
import com.green.utils.Utils;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class FeedBackProcessTodoAdapter extends RecyclerView.Adapter<FeedBackProcessTodoAdapter.ViewHolder> {

    private Context mContext;
    private List<FeedBackScheduleToDoBean.ResponseDataBean.ScheduleBean> schedule;

    /**
     * Dark text colour, used only for the row at position 0; setTextViewDefBcg greys every other
     * row with "#cccccc".
     */
    private String arriveColor = "#333333";

    /**
     * The context is also cast to Activity when the call button is tapped, so phone taps need an
     * Activity here.
     */
    public FeedBackProcessTodoAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.feed_back_process_to_do_item, parent, false));
    }

    /**
     * lineLp and sourceLp hold the line and marker params as inflated from the layout, so a
     * recycled holder can be put back to its original shape before position-specific params are
     * applied.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView time, date, scheduleState, adept, aname, retention, phone,description,seeImg,retentionTag;
        View line;
        ImageView source,phoneImg;
        LinearLayout llDatetime,callPhone,llAdeptAname;
        ViewGroup.LayoutParams lineLp, sourceLp;

        public ViewHolder(View itemView) {
            super(itemView);
            llDatetime = (LinearLayout) itemView.findViewById(R.id.ll_datetime);
            time = (TextView) itemView.findViewById(R.id.time);
            date = (TextView) itemView.findViewById(R.id.date);
            line = itemView.findViewById(R.id.line);
            source = (ImageView) itemView.findViewById(R.id.source);
            scheduleState = (TextView) itemView.findViewById(R.id.schedule_state);
            llAdeptAname = itemView.findViewById(R.id.ll_adept_aname);
            adept = (TextView) itemView.findViewById(R.id.adept);
            aname = (TextView) itemView.findViewById(R.id.aname);
            callPhone = itemView.findViewById(R.id.call_phone);
            phone = itemView.findViewById(R.id.phone);
            description = itemView.findViewById(R.id.description);
            retention = itemView.findViewById(R.id.retention);
            seeImg = itemView.findViewById(R.id.see_img);
            retentionTag = itemView.findViewById(R.id.retention_tag);
            phoneImg = itemView.findViewById(R.id.phone_img);
            // Captured here, before any bind replaces them, and reapplied at the start of every
            // onBindViewHolder.
            lineLp = line.getLayoutParams();
            sourceLp = source.getLayoutParams();
        }
    }

    public void setFeedBackProcessBeans(List<FeedBackScheduleToDoBean.ResponseDataBean.ScheduleBean> feedBackProcessBeans) {
        // The caller's list object itself is kept, and every later bind and count reads from it.
        this.schedule = feedBackProcessBeans;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // schedule must have been set; with no list this dereference fails.
        final FeedBackScheduleToDoBean.ResponseDataBean.ScheduleBean scheduleBean = schedule.get(position);
        String scheduleStateText = scheduleBean.getScheduleState();

        // getDateTime is split on a space: for "D T", date shows "D" and time shows "T". A value
        // with no space has no index 1, so the split on the next line throws.
        setTextView(holder.date, scheduleBean.getDateTime().split(" ")[0]);
        setTextView(holder.time, scheduleBean.getDateTime().split(" ")[1]);
        setTextView(holder.scheduleState, scheduleStateText);
        setTextView(holder.aname, scheduleBean.getAName());
        final String aPhone = scheduleBean.getAPhone();
        setTextView(holder.phone, aPhone);
        // The call button follows the same blank test as setTextView: null, empty or the literal
        // "null" hide it.
        if (aPhone == null || aPhone.isEmpty() || aPhone.equals("") || aPhone.equals("null")) {
            holder.callPhone.setVisibility(View.GONE);
        } else {
            holder.callPhone.setVisibility(View.VISIBLE);
        }
        setTextView(holder.description, scheduleBean.getDescription());
        String retentionText = scheduleBean.getResidenceTime();
        setTextView(holder.retention, retentionText);
        // The retention tag is shown only when the retention text itself is shown.
        if (retentionText == null || retentionText.isEmpty() || retentionText.equals("") || retentionText.equals("null")) {
            holder.retentionTag.setVisibility(View.GONE);
        } else {
            holder.retentionTag.setVisibility(View.VISIBLE);
        }

        // getPicPathArr must not be null; an empty list hides the see-image link.
        if (scheduleBean.getPicPathArr().size() == 0) {
            holder.seeImg.setVisibility(View.GONE);
        } else {
            holder.seeImg.setVisibility(View.VISIBLE);
        }
        // Reset before the position checks because holders are reused. A holder last bound as the
        // first or last row would otherwise keep that row's line rules and marker size. The marker
        // image needs no reset, because the three branches below cover every position and each one
        // sets it.
        holder.line.setLayoutParams(holder.lineLp);
        holder.source.setLayoutParams(holder.sourceLp);

        // Last row: a 2dp centred line placed above the marker, so the line runs down to the
        // marker and stops. With a single row this also runs, but the position-0 block after it
        // overrides both the line and the image.
        if (position == schedule.size() - 1) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ChangePxFromDp.dp2px(mContext, 2), RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.ABOVE, R.id.source);
            holder.line.setLayoutParams(lp);
            holder.source.setImageDrawable(mContext.getResources().getDrawable(R.drawable.feed_back_default));
        }

        // First row: the line is placed below the marker and the completed icon is used. For a
        // one-row list, position 0 is also the last row: the last-row block sets "above" and the
        // default icon, then this block replaces them with "below" and the completed icon.
        if (position == 0) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ChangePxFromDp.dp2px(mContext, 2), RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.BELOW, R.id.source);
            holder.line.setLayoutParams(lp);
            holder.source.setImageDrawable(mContext.getResources().getDrawable(R.drawable.feed_back_completed));

            setTextViewBcg(holder.time);//时间
            setTextViewBcg(holder.aname);//办理人
            setTextViewBcg(holder.date);//日期
            setTextViewBcg(holder.scheduleState);//内容
            setTextViewBcg(holder.adept);//处理结果
            setTextViewBcg(holder.description);//描述
            setTextViewBcg(holder.retention);//停留时间
            setTextViewBcg(holder.retentionTag);//停留时间标签
        } else {
            //设置颜色为灰色
            setTextViewDefBcg(holder.time);//时间
            setTextViewDefBcg(holder.aname);//办理人
            setTextViewDefBcg(holder.date);//日期
            setTextViewDefBcg(holder.scheduleState);//内容
            setTextViewDefBcg(holder.adept);//处理结果
            setTextViewDefBcg(holder.description);//描述
            setTextViewDefBcg(holder.retention);//停留时间
            setTextViewDefBcg(holder.retentionTag);//停留时间标签
        }

        // Only rows strictly between the first and last get the 10dp centred processing dot; their
        // line keeps the restored params. With two rows, no row matches this condition.
        if (position > 0 && position < schedule.size() - 1) {
            RelativeLayout.LayoutParams sourceLp = new RelativeLayout.LayoutParams(ChangePxFromDp.dp2px(mContext, 10), ChangePxFromDp.dp2px(mContext, 10));
            sourceLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.source.setLayoutParams(sourceLp);
            holder.source.setImageDrawable(mContext.getResources().getDrawable(R.drawable.feed_back_processing));
        }

        //如果只有一条数据，底下的线不显示
        if (schedule.size() == 1) {
            // A lone row has nothing below it to connect to, so its line is hidden.
            holder.line.setVisibility(View.GONE);
        }

        //跳转到看图页面
        holder.seeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, FeedBackSeeImgActivity.class);
                // The cast requires getPicPathArr to return an ArrayList at runtime; any other
                // List type throws ClassCastException on tap.
                intent.putStringArrayListExtra("imgList", (ArrayList<String>) scheduleBean.getPicPathArr());
                mContext.startActivity(intent);
            }
        });

        holder.callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // aPhone is captured per bind, so the dialog dials the number of the row that was
                // tapped.
                Utils.showCallTelDialog((Activity) mContext, aPhone);
            }
        });

    }


    @Override
    public int getItemCount() {
        // Has no null guard, unlike FeedBackTodoAdapter, so setFeedBackProcessBeans must run
        // before the RecyclerView asks for the count.
        return schedule.size();
    }

    /**
     * Null, empty and the literal string "null" all count as blank and hide the view. Otherwise
     * the view is made visible again, which matters for recycled holders that an earlier bind had
     * hidden.
     */
    private void setTextView(TextView textView, String s) {
        if (s == null || s.isEmpty() || s.equals("") || s.equals("null")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(s);
        }
    }

    private void setTextViewBcg(TextView textView) {
        textView.setTextColor(Color.parseColor(arriveColor));
    }

    private void setTextViewDefBcg(TextView textView) {
        textView.setTextColor(Color.parseColor("#cccccc"));
    }
}
