/*
 * Turns programme list entries into RecyclerView rows. Each row shows the code, a guide-type
 * badge, the guide date, an arrive-to-leave range, the contact name and phone, the manager and the
 * comment state. Taps go to an optional OnItemClickListener with the position and the bean. The
 * list reference is held, not copied, and setBeanList does not notify the view.
 */
package com.green.main.programme.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.main.programme.model.bean.ProgrammeListResponseViewData;
import com.green.utils.UT;
import com.jalriro.secretary.R;

import java.util.List;

public class AdapterRvProgramme extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null, because getItemCount calls size() on it.
     */
    private List<ProgrammeListResponseViewData.ResponseContentBean> mBeanList;
    private Context mContext;

    public AdapterRvProgramme(Context context, List<ProgrammeListResponseViewData.ResponseContentBean> responseContentBeans) {
        mContext = context;
        mBeanList = responseContentBeans;
    }

    public List<ProgrammeListResponseViewData.ResponseContentBean> getBeanList() {
        return mBeanList;
    }

    public void setBeanList(List<ProgrammeListResponseViewData.ResponseContentBean> beanList) {
        mBeanList = beanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_rv_programme, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // The bound position is captured here, so the clicked bean is looked up in mBeanList at
        // click time.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, position, mBeanList.get(position));
                }
            }
        });

        itemHolder.tv_programme_code.setText(mBeanList.get(position).getHotelCode());

        String guideType = mBeanList.get(position).getGuideType();
        // "1" shows a survey label and "2" a guidance label, each with its own background. Every
        // other value, null included, falls through to the acceptance label, so every row gets one
        // of the three.
        if ("1".equals(guideType)) {
            itemHolder.tv_guide_type.setText("勘察");
            itemHolder.tv_guide_type.setBackgroundResource(R.drawable.bg_tv_watch);
        } else if ("2".equals(guideType)) {
            itemHolder.tv_guide_type.setText("指导");
            itemHolder.tv_guide_type.setBackgroundResource(R.drawable.bg_tv_direct);
        } else {
            itemHolder.tv_guide_type.setText("验收");
            itemHolder.tv_guide_type.setBackgroundResource(R.drawable.bg_tv_check);
        }

        itemHolder.tv_date.setText(mBeanList.get(position).getGuideDate());

        // substring(5) drops the first five characters of both values before they are joined with
        // the "to" character, so "abcde12" becomes "12". A value shorter than five characters
        // throws StringIndexOutOfBoundsException, and a null value throws NullPointerException.
        String time_begin_end = mBeanList.get(position).getArriveDate().substring(5) + "至" + mBeanList.get(position).getLeaveDate().substring(5);
        itemHolder.tv_time_begin_end.setText(time_begin_end);

        // String concatenation turns a null name or phone into the text "null".
        String name_phone = mBeanList.get(position).getJMSName() + " " + mBeanList.get(position).getJMSPhone();
        itemHolder.tv_name_phone.setText(name_phone);

        itemHolder.tv_project_manager.setText(mBeanList.get(position).getProManager());

        // Only -1 (deleted), 0 (saved), 1 (submitted) and 2 (rated) set text; any other value
        // leaves whatever the recycled view last showed.
        String comment_state = mBeanList.get(position).getState();
        if ("-1".equals(comment_state)) {
            itemHolder.tv_comment_state.setText("已删除");
        } else if ("0".equals(comment_state)) {
            itemHolder.tv_comment_state.setText("已保存");
        } else if ("1".equals(comment_state)) {
            itemHolder.tv_comment_state.setText("已提交");
        } else if ("2".equals(comment_state)) {
            itemHolder.tv_comment_state.setText("已评价");
        }

    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {


        private TextView tv_programme_code;
        private TextView tv_guide_type;
        private TextView tv_date;
        private TextView tv_time_begin_end;
        private TextView tv_name_phone;
        private TextView tv_project_manager;
        private TextView tv_comment_state;

        public ItemViewHolder(View view) {
            super(view);
            tv_programme_code = view.findViewById(R.id.tv_programme_code);
            UT.setTvBold(tv_programme_code);

            tv_guide_type = view.findViewById(R.id.tv_guide_type);
            tv_date = view.findViewById(R.id.tv_date);
            tv_time_begin_end = view.findViewById(R.id.tv_time_begin_end);
            tv_name_phone = view.findViewById(R.id.tv_name_phone);
            tv_project_manager = view.findViewById(R.id.tv_project_manager);
            tv_comment_state = view.findViewById(R.id.tv_comment_state);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives both the adapter position and the bean, so callers need not look the bean up again.
     */
    public interface OnItemClickListener {
        void onClick(View v, int position, ProgrammeListResponseViewData.ResponseContentBean responseContentBean);
    }

}
