/*
 * Shows room-check items in an ExpandableListView: each group is one SmallCheckItem, and its
 * children are the entries of that item's getProblem() array. getChildView draws a problem's name
 * and score with a checked or unchecked marker taken from its flag. Unless issubmit is "2", it
 * also gives the marker an OnShowClickListener. That listener toggles the flag between "0" and "1"
 * in the bean and swaps the marker drawable, so the list's beans always hold the current choices.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.green.bean.CheckRoomExpandBean;
import com.jalriro.secretary.R;

import java.util.ArrayList;

public class CheckRoomExpandAdapter extends BaseExpandableListAdapter {
    private ArrayList<CheckRoomExpandBean.GetesponseData.SmallCheckItem> list = new ArrayList<CheckRoomExpandBean.GetesponseData.SmallCheckItem>();

    private LayoutInflater groupInflater;
    private LayoutInflater childInflater;
    private Context activity;
    /**
     * Submission state passed in by the caller; the value "2" makes every marker read-only.
     */
    private String issubmit;

    public CheckRoomExpandAdapter(Context context, ArrayList<CheckRoomExpandBean.GetesponseData.SmallCheckItem> list, String issubmit) {
        this.activity = context;
        this.list = list;
        this.issubmit = issubmit;
        // Both inflaters come from the same system service. Child and group rows are inflated with
        // a null parent.
        childInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        groupInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExpandableChildsHolder holder;
        if (convertView == null) {
            convertView = childInflater.inflate(R.layout.expandchilditem, null);
            holder = new ExpandableChildsHolder();
            holder.choeitem = (TextView) convertView.findViewById(R.id.choeitem);
            holder.tvimage = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (ExpandableChildsHolder) convertView.getTag();
        }
        // The child label is the problem name followed by its score and a points unit in
        // parentheses; a score of 5 is shown as (5分) after the name.
        String choeitem=list.get(groupPosition).getProblem()[childPosition].getProblemName()+"("+list.get(groupPosition).getProblem()[childPosition].getProblemScore()+"分)";
        holder.choeitem.setText(choeitem );
       String flag= list.get(groupPosition).getProblem()[childPosition].getFlag();
        // Flag "0" shows the unchecked drawable and flag "1" the checked one; any other flag value
        // sets no background here.
        if ("0".equals(flag))
        {
            holder.tvimage.setBackgroundResource(R.drawable.nochosing);
        }
        else if ("1".equals(flag))
        {
            holder.tvimage.setBackgroundResource(R.drawable.choseing);
        }
        // When issubmit is "2", tapping a child only shows a toast and does not change its flag.
        if ("2".equals(issubmit))
        {
            holder.tvimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(activity,"已提交",Toast.LENGTH_SHORT).show();
                }
            });
        }
        else
        {
            // A new listener is set on every bind, so a recycled marker always acts on the group
            // and child it currently shows.
            holder.tvimage.setOnClickListener(new OnShowClickListener(holder, groupPosition,childPosition));
        }
        return convertView;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, in line with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the length of the problem array, so a group with an empty array
        // expands to nothing.
        return (list.get(groupPosition).getProblem().length);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getProblem()[childPosition];
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertview, ViewGroup parent) {
        ExpandableGroupHolder holder;
        if (convertview == null) {
            convertview = groupInflater.inflate(R.layout.areacheckitem, null);
            holder = new ExpandableGroupHolder();
            holder.checkitemname = (TextView) convertview.findViewById(R.id.arearname);
            convertview.setTag(holder);
        } else {
            holder = (ExpandableGroupHolder) convertview.getTag();
        }
        holder.checkitemname.setText(list.get(groupPosition).getSmallTaskName());
        return convertview;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    class ExpandableGroupHolder {
        public TextView checkitemname;
    }

    class ExpandableChildsHolder {
        public TextView choeitem;
        public TextView tvimage;
    }

    /**
     * Keeps the holder and the positions from bind time. The holder gives direct access to the
     * marker, so a click can redraw it without rebinding the list.
     */
    class OnShowClickListener implements View.OnClickListener {
        private ExpandableChildsHolder holder;
        private int groupPosition;
        private int childPosition;
        public OnShowClickListener(ExpandableChildsHolder holder, int groupPosition,int childPosition) {
            this.holder = holder;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View v) {
            boolean isChecked=false;
        // Reads the flag from the bean at click time, so repeated taps toggle from the latest
        // state; any value other than "0" counts as checked.
        String flag=    list.get(groupPosition).getProblem()[childPosition].getFlag();
            if ("0".equals(flag))
            {
                isChecked=false;
            }
            else
            {
                isChecked=true;
            }


            // 点击后切换选中状态
            boolean newChecked = false;
            // Evaluates to true exactly when isChecked is false. Flag "0" gives (0 + 1) % 2 = 1,
            // so newChecked becomes true and the flag becomes "1". Flag "1" gives (1 + 1) % 2 = 0, so the
            // flag becomes "0".
            if (((isChecked == true ? 1 : 0) + 1) % 2 != 0)
                newChecked = true;
            if (newChecked == false) {
                // The drawable and the bean are updated together, so a later rebind shows the same
                // state.
                holder.tvimage.setBackgroundResource(R.drawable.nochosing);
                list.get(groupPosition).getProblem()[childPosition].setFlag("0");
            } else if (newChecked == true) {
                holder.tvimage.setBackgroundResource(R.drawable.choseing);
                list.get(groupPosition).getProblem()[childPosition].setFlag("1");
            }
        }

    }
}
