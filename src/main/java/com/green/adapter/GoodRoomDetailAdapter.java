/*
 * ExpandableListView adapter showing goods use grouped by kind. Each group is one entry of
 * expandlist, labelled with getKindName. Its children are the elements of that entry's getUseInfos
 * array, each showing a name and a goods count. Every lookup indexes expandlist by group and then
 * the array by child, so both positions must be in range. Child rows are reported as not
 * selectable.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.green.bean.ExpandRoomCleanBean;
import com.green.main.ExpandCleanRoomActivity;
import com.jalriro.secretary.R;

import java.util.ArrayList;

public class GoodRoomDetailAdapter extends BaseExpandableListAdapter {
    /**
     * Typed as ExpandCleanRoomActivity, so only that activity can construct this adapter.
     */
    private ExpandCleanRoomActivity activity;
    private ArrayList<ExpandRoomCleanBean.GetData> expandlist = new ArrayList<>();
    private LayoutInflater groupInflater;
    private LayoutInflater childInflater;

    public GoodRoomDetailAdapter(ExpandCleanRoomActivity activity,
                                 ArrayList<ExpandRoomCleanBean.GetData> expandlist) {
        this.activity = activity;
        this.expandlist = expandlist;
        // Both fields hold the same inflater service.
        childInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        groupInflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition must be below the array length that getChildrenCount reports.
        return expandlist.get(groupPosition)
                .getUseInfos()[childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Returns the group position, so all children of one group report the same id.
        return groupPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ExpandableChildsHolder holder = null;// 定义一个ViewHolder对象，节约空间
        if (convertView == null) {

            // Inflated with a null parent, like the group rows, so the item root's layout_
            // attributes are not applied.
            convertView = childInflater.inflate(R.layout.expandroomchilditem,
                    null);
            holder = new ExpandableChildsHolder();
            // 缓存
            holder.choeitem = (TextView) convertView.findViewById(R.id.choeitem);
            // 缓存
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);// 绑定ViewHolder对象
        } else {
            holder = (ExpandableChildsHolder) convertView.getTag();// 取出ViewHolder对象
        }
        // Looks up the same array element again for each field it shows.
        String Name = expandlist.get(groupPosition).getUseInfos()[childPosition]
                .getName();// 获取二级标签
        holder.choeitem.setText(Name);
        // 设置二级标签
        String Number = expandlist.get(groupPosition).getUseInfos()[childPosition]
                .getGoodsNum();// 获取二级标签的值
        holder.tv.setText(Number);// 设置二级标签的值
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null getUseInfos array would throw here when the group is measured or expanded.
        return expandlist
                .get(groupPosition).getUseInfos().length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return expandlist.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return expandlist.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        ExpandableGroupHolder holder = null;
        // 同样的定义一个ViewHolder对象，节约空间
        if (convertView == null) {

            // Group rows reuse the areacheckitem layout, whose label has the id arearname.
            convertView = groupInflater.inflate(R.layout.areacheckitem, null);
            holder = new ExpandableGroupHolder();
            // 缓存
            holder.checkitemname = (TextView) convertView
                    .findViewById(R.id.arearname);
            // 绑定ViewHolder对象
            convertView.setTag(holder);
        } else {
            // 取出ViewHolder对象
            holder = (ExpandableGroupHolder) convertView.getTag();
        }

        String name = expandlist.get(groupPosition).getKindName();
        holder.checkitemname.setText(name);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {

        // Ids are plain positions, so the list cannot use them to keep expansion or selection
        // state across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Reports every child as not selectable, so child rows are display-only.
        return false;
    }

    class ExpandableChildsHolder {
        public TextView choeitem;// 二级标签
        public TextView tv;// 二级标签的值

    }

    class ExpandableGroupHolder {
        public TextView checkitemname;
    }

}
