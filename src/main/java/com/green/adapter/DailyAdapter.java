/*
 * Binds each daily report entry to a recycled row. A row shows a type label, a company name and
 * phone that fall back to other fields when empty, a time span or creation time, and a colored
 * status. The list is held by reference and never copied, so the caller must refresh the adapter
 * after changing it.
 */
package com.green.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.green.bean.DailyNewBean;
import com.green.utils.StringUtils;
import com.jalriro.secretary.R;

import java.util.List;

/**
 * 今日日报条目列表, 行布局与日报查询页(DailyQueryActivity.DailyAdapter)相同:
 * 类型、单位名称、电话、时间、状态。Type A-F 对应单店协议、异业联盟、单页发放、电话回访、工作总结、会议;
 * Status 为 "1" 表示还可以修改(未完成), 其他为已完成。
 */
public class DailyAdapter extends BaseAdapter {

    /**
     * Held by reference; getCount() treats null as empty.
     */
    private List<DailyNewBean.SalesDailyInfo> list;
    private Activity context;
    private LayoutInflater inflater;

    public DailyAdapter(List<DailyNewBean.SalesDailyInfo> list, Activity context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dailyitem, parent, false);
            holder = new ViewHolder();
            holder.type = (TextView) convertView.findViewById(R.id.dailyitem_objective);
            holder.company = (TextView) convertView.findViewById(R.id.dailyitem_company);
            holder.phone = (TextView) convertView.findViewById(R.id.daily_phone);
            holder.time = (TextView) convertView.findViewById(R.id.dailyitem_time);
            holder.status = (TextView) convertView.findViewById(R.id.daily_auditing);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DailyNewBean.SalesDailyInfo info = list.get(position);
        holder.type.setText(typeName(info.getType()));
        // The company name is preferred; when StringUtils.isEmpty() is true for it, the agreement
        // name is shown through replaceEmpty().
        holder.company.setText(StringUtils.isEmpty(info.getCompanyName())
                ? StringUtils.replaceEmpty(info.getAgreementName()) : info.getCompanyName());
        // Same fallback for the phone: the company phone first, then the company telephone field.
        holder.phone.setText(StringUtils.isEmpty(info.getCompanyPhone())
                ? StringUtils.replaceEmpty(info.getCompanyTel()) : info.getCompanyPhone());
        // The creation time is shown only when both start and end are empty. If just one is set,
        // the span is still shown, with replaceEmpty() applied to the missing side.
        if (StringUtils.isEmpty(info.getStartTime()) && StringUtils.isEmpty(info.getEndTime())) {
            holder.time.setText(StringUtils.replaceEmpty(info.getCreateTime()));
        } else {
            holder.time.setText(StringUtils.replaceEmpty(info.getStartTime()) + "~" + StringUtils.replaceEmpty(info.getEndTime()));
        }
        if ("1".equals(info.getStatus())) {
            holder.status.setText("未完成");
            // Text and color are both set on every bind, so a recycled row never keeps another
            // entry's status.
            holder.status.setTextColor(context.getResources().getColor(R.color.noauditing));
        } else {
            holder.status.setText("已完成");
            holder.status.setTextColor(context.getResources().getColor(R.color.pass));
        }
        return convertView;
    }

    /**
     * Matching is case-sensitive, so "a" is not read as A; any unmatched code, including null,
     * goes through replaceEmpty() instead of getting a label.
     */
    private static String typeName(String type) {
        if ("A".equals(type)) {
            return "单店协议";
        } else if ("B".equals(type)) {
            return "异业联盟";
        } else if ("C".equals(type)) {
            return "单页发放";
        } else if ("D".equals(type)) {
            return "电话回访";
        } else if ("E".equals(type)) {
            return "工作总结";
        } else if ("F".equals(type)) {
            return "会议";
        }
        return StringUtils.replaceEmpty(type);
    }

    private static class ViewHolder {
        TextView type, company, phone, time, status;
    }
}
