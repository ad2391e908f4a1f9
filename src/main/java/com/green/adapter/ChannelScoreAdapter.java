/*
 * Shows a staffing check per job position as a RecyclerView table: a bold header at position 0,
 * one editable row per staff entry and a totals row at the end. The constructor appends the totals
 * entry to the passed list, so positions 1 to size-1 are editable rows and position size is the
 * totals row. Typing into a row's EditText updates that entry's actual count, its difference cell
 * and the totals entry. Once the totals row has been bound, the same edit also refreshes the
 * totals cells cached in mRealSumTextView and mValueTextView.
 */
package com.green.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.QcReportInfo;

import java.util.List;

public class ChannelScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The caller's own list. After construction its last element is the totals entry, and
     * getmDatas returns the list with that entry included.
     */
    private List<QcReportInfo.ResponseContent.StaffsEntity> mDatas;
    private final int type_title = 0;
    private final int type_data = 1;
    /**
     * Applied to every data row's EditText on bind. The three-argument constructor sets it after
     * the totals row has been built.
     */
    private boolean mEditable = true;
    /**
     * Actual-count and difference cells of the totals row, cached when that row is bound so edits
     * in other rows can refresh them directly. They stay null until then, and are reset to null
     * when their holder is rebound to a staff row.
     */
    private TextView mRealSumTextView;
    private TextView mValueTextView;

    public ChannelScoreAdapter(Context context, List<QcReportInfo.ResponseContent.StaffsEntity> mDatas) {
        this.mDatas = mDatas;
        if (mDatas!=null){
            // Totals entry: the EHR sum covers every entry and needs each EHR count to parse as an
            // integer, while empty actual counts are skipped. Example: EHR "3" and "2" with actual
            // "4" and "" give EHR 5 and actual 4.
            QcReportInfo.ResponseContent.StaffsEntity entity=new QcReportInfo.ResponseContent.StaffsEntity();
            entity.setTitlesName("总数");
            int ehrSum=0;
            int actualSum=0;
            for (int i=0;i<mDatas.size();i++){
                ehrSum += Integer.parseInt(mDatas.get(i).getEhrCount());
                if (!StringUtils.isEmpty(mDatas.get(i).getActualCount())){
                    actualSum += Integer.parseInt(mDatas.get(i).getActualCount());
                }
            }
            entity.setEhrCount(""+ehrSum);
            entity.setActualCount(""+actualSum);
            mDatas.add(entity);  // 最后一行显示店内总数
        }
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 店内各岗位人数质检，传入mEditable控制实际人数是否可编辑
     * @param context
     * @param mDatas
     * @param mEditable
     */
    public ChannelScoreAdapter(Context context, List<QcReportInfo.ResponseContent.StaffsEntity> mDatas, boolean mEditable) {
        // Delegates first, so the totals row is appended whatever the editable flag is.
        this(context, mDatas);
        this.mEditable = mEditable;
    }

    public List<QcReportInfo.ResponseContent.StaffsEntity> getmDatas() {
        return mDatas;
    }

    public void clear(){
        // Also removes the totals entry, so afterwards getItemCount returns 1 and only the header
        // is shown.
        mDatas.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }


    //创建VIewHolder，返回每一项的布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_channel_score_item, parent, false);
        return new MyViewHolder(view);
    }

    //将数据绑定到布局上
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        if (holder.getItemViewType() != type_title) {
            viewHolder.tv_position.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.tv_ehr_num.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.tv_value.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.tv_real_num.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.et_real_num.setEnabled(mEditable);
            // mDatas.size() is the last adapter position because getItemCount is size plus one.
            // With two staff entries plus the totals entry, positions 1 and 2 are staff rows and
            // position 3 is the totals row.
            if (position == mDatas.size()){  // 最后一行为总数，只显示不编辑
                viewHolder.tv_real_num.setVisibility(View.VISIBLE);
                viewHolder.ll_real_num.setVisibility(View.GONE);
                viewHolder.tv_position.setText(mDatas.get(position - 1).getTitlesName());
                viewHolder.tv_ehr_num.setText(mDatas.get(position - 1).getEhrCount());
                if (!StringUtils.isEmpty(mDatas.get(position-1).getActualCount())) {
                    viewHolder.tv_real_num.setText(mDatas.get(position-1).getActualCount());
                    // Totals difference is actual minus EHR: actual 4 and EHR 5 show -1.
                    int valueSum = Integer.parseInt(mDatas.get(position-1).getActualCount()) - Integer.parseInt(mDatas.get(position-1).getEhrCount());
                    viewHolder.tv_value.setText("" + valueSum);
                    mRealSumTextView = viewHolder.tv_real_num;
                    mValueTextView = viewHolder.tv_value;
                }
            }else{
                // A recycled holder that last showed the totals row now shows a staff row. The
                // cache is dropped so that edits stop writing totals into this row's cells.
                if (mValueTextView == viewHolder.tv_value) {  // 该行此前显示总数
                    mRealSumTextView = null;
                    mValueTextView = null;
                }
                viewHolder.tv_real_num.setVisibility(View.GONE);
                viewHolder.ll_real_num.setVisibility(View.VISIBLE);
                viewHolder.tv_position.setText(mDatas.get(position - 1).getTitlesName());
                viewHolder.tv_ehr_num.setText(mDatas.get(position - 1).getEhrCount());
                // Empty counts are shown and computed as 0, but 0 is not written back into the
                // entry.
                String realNum = "0";
                String ehrNum = "0";
                if (!StringUtils.isEmpty(mDatas.get(position - 1).getActualCount()))
                    realNum = mDatas.get(position - 1).getActualCount();
                if (!StringUtils.isEmpty(mDatas.get(position - 1).getEhrCount()))
                    ehrNum = mDatas.get(position - 1).getEhrCount();
                // The old watcher is detached before setText, so filling in this row's value does
                // not run it, and each EditText carries only one watcher.
                if (viewHolder.textWatcher != null) {
                    viewHolder.et_real_num.removeTextChangedListener(viewHolder.textWatcher);
                }
                viewHolder.et_real_num.setText(realNum);  // 设置当前行巡店实际人数
                int valueNum = Integer.parseInt(realNum) - Integer.parseInt(ehrNum);
                viewHolder.tv_value.setText("" + valueNum);  // 刷新差额
                // Attached only after setText, so the initial value does not fire it. It reads
                // getAdapterPosition at edit time rather than the bound position, so it writes to
                // whichever entry the holder shows at that moment.
                viewHolder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String read = s.toString();
                        // Cleared text is stored in the entry as "0", while the EditText itself
                        // stays empty.
                        if (StringUtils.isEmpty(read)) read = "0";
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mDatas.get(adapterPosition-1).setActualCount(read);  // EditText 的 actualCount;
                        int valueSum2 = Integer.parseInt(mDatas.get(adapterPosition - 1).getActualCount()) - Integer.parseInt(mDatas.get(adapterPosition-1).getEhrCount());
                        viewHolder.tv_value.setText("" + valueSum2);  // textview 差额
                        int actualSum = 0;
                        // Sums every entry except the last, which is the totals entry itself:
                        // staff actual counts 5 and 2 give a total of 7.
                        for (int i=0;i<mDatas.size()-1;i++){  // 总数不计算
                            if (!StringUtils.isEmpty(mDatas.get(i).getActualCount())){
                                actualSum += Integer.parseInt(mDatas.get(i).getActualCount());
                            }
                        }
                        mDatas.get(mDatas.size()-1).setActualCount(""+actualSum);  // 总数的真实数
                        // Until the totals row has been bound, its cells are not refreshed here.
                        if (mRealSumTextView!=null){
                            mRealSumTextView.setText(""+actualSum);
                            int valueSum3 = Integer.parseInt(mDatas.get(mDatas.size()-1).getActualCount()) - Integer.parseInt(mDatas.get(mDatas.size()-1).getEhrCount());
                            mValueTextView.setText(""+valueSum3);
                        }

                    }
                };
                viewHolder.et_real_num.addTextChangedListener(viewHolder.textWatcher);
            }
        } else {
            // Header row: bold cells, with the read-only text cell shown in place of the EditText
            // container so the actual-count column shows its title.
            viewHolder.tv_position.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.tv_ehr_num.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.tv_value.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.tv_real_num.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.tv_real_num.setVisibility(View.VISIBLE);
            viewHolder.ll_real_num.setVisibility(View.GONE);
            viewHolder.tv_position.setText("职位");
            viewHolder.tv_ehr_num.setText("EHR人数");
            viewHolder.tv_real_num.setText("巡店实际人数");
            viewHolder.tv_value.setText("差值");
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() + 1 : 0;  // 第一条数据作为表头栏
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_real_num;
        TextView tv_position, tv_ehr_num, tv_real_num, tv_value;
        EditText et_real_num;
        TextWatcher textWatcher;

        public MyViewHolder(View view) {
            super(view);
            tv_position = (TextView) view.findViewById(R.id.tv_position);
            tv_ehr_num = (TextView) view.findViewById(R.id.tv_ehr_num);
            tv_real_num = (TextView) view.findViewById(R.id.tv_real_num);
            tv_value = (TextView) view.findViewById(R.id.tv_value);
            ll_real_num = (LinearLayout) view.findViewById(R.id.ll_real_num);
            et_real_num = (EditText) view.findViewById(R.id.et_real_num);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header. The totals row has the data type and is told apart in
        // onBindViewHolder by its position.
        if (position == 0) {
            return type_title;
        } else {
            return type_data;
        }
    }
}
