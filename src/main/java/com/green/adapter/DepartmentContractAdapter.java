/*
 * Backs an expandable list in which each group is a department from the array given to
 * setDepartments. Each child is one team of that department and shows the team name and extension
 * number. The array is never null, because both the initial value and setDepartments fall back to
 * an empty array, so the group count is 0 until data arrives. Child lookups index straight into a
 * department's team array, so a department has children only when that array is non-null.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.green.bean.DepartMentContractBean;
import com.green.widget.BaseViewHolder;
import com.jalriro.secretary.R;

/**
 * 部门通讯录: 一组一个部门, 组下是部门里的团队和分机号。
 */
public class DepartmentContractAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private DepartMentContractBean.ResponseData[] departments = new DepartMentContractBean.ResponseData[0];

    public DepartmentContractAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDepartments(DepartMentContractBean.ResponseData[] departments) {
        // Keeps the caller's array by reference; null becomes an empty array so that getGroupCount
        // never dereferences null.
        this.departments = departments == null ? new DepartMentContractBean.ResponseData[0] : departments;
    }

    @Override
    public int getGroupCount() {
        return departments.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        DepartMentContractBean.TeamList[] teams = departments[groupPosition].getTeamList();
        // A department with no team array reports zero children, so getChild is never asked for
        // its teams.
        return teams == null ? 0 : teams.length;
    }

    @Override
    public DepartMentContractBean.ResponseData getGroup(int groupPosition) {
        return departments[groupPosition];
    }

    @Override
    public DepartMentContractBean.TeamList getChild(int groupPosition, int childPosition) {
        return departments[groupPosition].getTeamList()[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (child 0 of every group has id 0), and hasStableIds
        // reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_department_group, parent, false);
        }
        TextView name = BaseViewHolder.get(convertView, R.id.tv_department_name);
        name.setText(getGroup(groupPosition).getDepartmentName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_department_team, parent, false);
        }
        TextView teamName = BaseViewHolder.get(convertView, R.id.tv_team_name);
        TextView extNo = BaseViewHolder.get(convertView, R.id.tv_ext_no);
        teamName.setText(getChild(groupPosition, childPosition).getTeamName());
        extNo.setText(getChild(groupPosition, childPosition).getExtNo());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
