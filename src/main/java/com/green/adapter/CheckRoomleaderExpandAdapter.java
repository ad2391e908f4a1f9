/*
 * Shows one row per check area with its name, and one child per problem with its name, score and a
 * selection mark. The list passed in is used as is, and taps change the flag on the Problem
 * objects in it, so the caller's data holds the current selections. When issubmit is "2", taps
 * only show a toast and the flags stay fixed.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.green.bean.CheckRoomleaderExpandBean;
import com.jalriro.secretary.R;

import java.util.ArrayList;

/**
 * 领班及以上人员的房间检查条目, 与 CheckRoomExpandAdapter 相同, 数据是 CheckRoomleaderExpandBean:
 * 分组是检查区域, 子项是该区域的问题, 子项的 flag "0"/"1" 表示未选/已选, 点击切换。
 */
public class CheckRoomleaderExpandAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference, not copied; group and child positions index straight into it.
     */
    private ArrayList<CheckRoomleaderExpandBean.GetesponseData.SmallCheckItem> list;
    private LayoutInflater inflater;
    private Context activity;
    /**
     * Only the value "2" is checked; any other value, including null, leaves toggling enabled.
     */
    private String issubmit;

    public CheckRoomleaderExpandAdapter(Context context, ArrayList<CheckRoomleaderExpandBean.GetesponseData.SmallCheckItem> list, String issubmit) {
        this.activity = context;
        this.list = list;
        this.issubmit = issubmit;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        CheckRoomleaderExpandBean.GetesponseData.SmallCheckItem.Problem[] problems = list.get(groupPosition).getProblem();
        // A group with no problem array shows no children instead of failing.
        return problems == null ? 0 : problems.length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getProblem()[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and hasStableIds() is false, so the list does not rely on them to
        // track rows across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            // A new row is inflated only when none is recycled; the holder kept in the view's tag
            // avoids repeated findViewById calls.
            convertView = inflater.inflate(R.layout.areacheckitem, parent, false);
            holder = new GroupHolder();
            holder.checkitemname = (TextView) convertView.findViewById(R.id.arearname);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The group text is rebound on every call because a recycled view may still show another
        // area's name.
        holder.checkitemname.setText(list.get(groupPosition).getSmallTaskName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.expandchilditem, parent, false);
            holder = new ChildHolder();
            holder.choeitem = (TextView) convertView.findViewById(R.id.choeitem);
            holder.tvimage = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Looked up fresh on each bind, so the listener set below acts on this row's problem and
        // not on one from an earlier use of the view.
        final CheckRoomleaderExpandBean.GetesponseData.SmallCheckItem.Problem problem = list.get(groupPosition).getProblem()[childPosition];
        // 例如名称 "地面" 分值 5 显示为 "地面(5分)"
        holder.choeitem.setText(problem.getProblemName() + "(" + problem.getProblemScore() + "分)");
        // The mark is set from the flag on every bind, so a recycled row shows this problem's
        // state.
        holder.tvimage.setBackgroundResource("1".equals(problem.getFlag()) ? R.drawable.choseing : R.drawable.nochosing);
        if ("2".equals(issubmit)) {
            // 已提交的检查只能查看
            holder.tvimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(activity, "已提交", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // A new listener is set on every bind, replacing the one left from the row's previous
            // problem.
            holder.tvimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flag "1" turns to "0"; any other value, including null or "0", turns to "1".
                    // The mark is redrawn at once without notifying the adapter.
                    if ("1".equals(problem.getFlag())) {
                        problem.setFlag("0");
                        holder.tvimage.setBackgroundResource(R.drawable.nochosing);
                    } else {
                        problem.setFlag("1");
                        holder.tvimage.setBackgroundResource(R.drawable.choseing);
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report as selectable, while toggling itself is handled by the mark's own
        // click listener.
        return true;
    }

    private static class GroupHolder {
        TextView checkitemname;
    }

    private static class ChildHolder {
        TextView choeitem;
        TextView tvimage;
    }
}
