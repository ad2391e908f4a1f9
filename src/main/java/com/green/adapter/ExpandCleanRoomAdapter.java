/*
 * Shows a two-level list: each group is one ExpandRoomCleanBean.GetData titled by its kind name,
 * and each child is one element of that group's useInfos array, showing a name and a goods count.
 * Group and child rows are inflated once and then reused through holder objects stored as view
 * tags. Tapping a child's count text opens a bottom dialog that offers the counts 0 to 5. A choice
 * writes the count as a string into that same element of expandlist and into the row's TextView,
 * then closes the dialog. The list is the caller's own object, so counts chosen here are visible
 * to the code that passed it in.
 */
package com.green.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.green.bean.ExpandRoomCleanBean;
import com.green.main.ExpandCleanRoomActivity;
import com.jalriro.secretary.R;

import java.util.ArrayList;

/**
 * 二级菜单的活动添加物品列表的adapter
 */
public class ExpandCleanRoomAdapter extends BaseExpandableListAdapter {

    /**
     * After construction this refers to the list passed to the constructor, not a copy, and the
     * count dialog changes its elements in place.
     */
    private ArrayList<ExpandRoomCleanBean.GetData> expandlist = new ArrayList<ExpandRoomCleanBean.GetData>();
    private ExpandCleanRoomActivity activity;
    private LayoutInflater childInflater;
    private LayoutInflater groupInflater;

    public ExpandCleanRoomAdapter(ExpandCleanRoomActivity activity, ArrayList<ExpandRoomCleanBean.GetData> expandlist) {
        this.activity = activity;
        this.expandlist = expandlist;
        // Both inflaters come from the same system service: childInflater builds child rows in
        // getChildView and groupInflater builds group rows in getGroupView.
        this.childInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * 取得指定组中得子item的数据
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // groupPosition is the group index and childPosition the index into that group's useInfos
        // array. An index out of range throws.
        return expandlist.get(groupPosition).getUseInfos()[childPosition];
    }

    /**
     * 取得子item id
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports its group index as its id, so ids are not distinct among siblings,
        // and hasStableIds below reports false.
        return groupPosition;
    }
    /**
     * Caches the name and count TextViews of a child row so a reused row skips findViewById.
     */
    class ExpandableChildsHolder {
        public TextView choeitem;
        public TextView tv;
    }
    /**
     * 取得子item的视图
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup arg4) {
        ExpandableChildsHolder holder = null;
        // A null view means there is nothing to reuse, so a row is inflated and given a new holder
        // as its tag; otherwise the holder tagged on an earlier call is read back.
        if (view == null) {
            view = childInflater.inflate(R.layout.expandroomchilditem, null);
            holder = new ExpandableChildsHolder();
            holder.choeitem = (TextView) view.findViewById(R.id.choeitem);
            holder.tv = (TextView) view.findViewById(R.id.tv);
            view.setTag(holder);
        } else {
            holder = (ExpandableChildsHolder) view.getTag();
        }

        // Name and count are read from the bean on every bind, so a count set earlier by the
        // dialog survives scrolling and view reuse.
        String name = expandlist.get(groupPosition).getUseInfos()[childPosition].getName();
        holder.choeitem.setText(name);
        String goodsNum = expandlist.get(groupPosition).getUseInfos()[childPosition].getGoodsNum();
        holder.tv.setText(goodsNum);
        // A new listener is bound on every call and captures the current holder and positions. A
        // reused row therefore opens the dialog for the element it now shows, not the one it was
        // first built for.
        holder.tv.setOnClickListener(new OnShowClickListener(holder, groupPosition, childPosition));
        return view;
    }

    /**
     * 获取指定组中得子item数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose useInfos array is empty shows no children when expanded.
        return expandlist.get(groupPosition).getUseInfos().length;
    }

    /**
     * 获取指定组对象
     */
    @Override
    public Object getGroup(int groupPosition) {
        return expandlist.get(groupPosition);
    }

    /**
     * 返回group总的个数
     */
    @Override
    public int getGroupCount() {
        //groups of the ExpandableListView
        return expandlist.size();
    }

    /**
     * 获取组id
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    /**
     * Caches the title TextView of a group row, found under the arearname id.
     */
    class ExpandableGroupHolder {
        public TextView checkitemname;
    }
    /**
     * 获取组视图
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup arg3) {
        ExpandableGroupHolder holder = null;
        if (view == null) {
            view = groupInflater.inflate(R.layout.areacheckitem, null);
            holder = new ExpandableGroupHolder();
            holder.checkitemname = (TextView) view.findViewById(R.id.arearname);
            view.setTag(holder);
        } else {
            holder = (ExpandableGroupHolder) view.getTag();
        }
        //set the value of the view
        String kindName=expandlist.get(groupPosition).getKindName();
        holder.checkitemname.setText(kindName);
        return view;
    }

    /**
     * 点击数量框弹出数量选择的弹窗
     */
    class OnShowClickListener implements View.OnClickListener{
        /**
         * Captured at bind time, these pick both the bean element the dialog updates and the
         * TextView it refreshes.
         */
        private ExpandableChildsHolder holder;
        private int groupPosition;
        private int childPosition;

        public OnShowClickListener(ExpandableChildsHolder holder,int groupPosition,int childPosition){
            this.holder=holder;
            this.groupPosition=groupPosition;
            this.childPosition=childPosition;
        }

        @Override
        public void onClick(View v) {
            showPopupWindow(holder,groupPosition,childPosition);
        }
    }
    /**
     * 显示数量选择的弹窗
     */
    public void showPopupWindow(final ExpandableChildsHolder holder, final int groupPosition, final int childPosition) {

        // The dialog is built anew on each tap, and nothing keeps a reference to it after it is
        // dismissed.
        View contentView = activity.getLayoutInflater().inflate(R.layout.choosenumpop, null);
        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // x is 0 and y is the display height in pixels, which puts the requested position at the
        // lower edge of the screen; a MATCH_PARENT width stretches the dialog across it.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // The six option views map in order to the counts 0 to 5; cancel closes the dialog without
        // a change.
        View objective = contentView.findViewById(R.id.objective);
        View objective1 = contentView.findViewById(R.id.objective1);
        View objective2 = contentView.findViewById(R.id.objective2);
        View objective3 = contentView.findViewById(R.id.objective3);
        View objective4 = contentView.findViewById(R.id.objective4);
        View objective5 = contentView.findViewById(R.id.objective5);
        View cancel = contentView.findViewById(R.id.cancel);

        // Each option runs the same three steps with its own digit: store the string in the bean,
        // mirror it in the row's TextView so the row updates without a notify call, then dismiss.
        // For example, objective3 sets the element at groupPosition, childPosition to "3" and the
        // row shows 3.
        objective.setOnClickListener(new View.OnClickListener() {//设置这些非按钮控件的click事件
            @Override
            public void onClick(View v) {
                expandlist.get(groupPosition).getUseInfos()[childPosition].setGoodsNum("0");//把选择的数量放到相应的groupPosition，childPosition对应的element中去
                holder.tv.setText("0");
                dialog.dismiss();

            }
        });
        objective1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandlist.get(groupPosition).getUseInfos()[childPosition].setGoodsNum("1");
                holder.tv.setText("1");
                dialog.dismiss();

            }
        });
        objective2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandlist.get(groupPosition).getUseInfos()[childPosition].setGoodsNum("2");
                holder.tv.setText("2");
                dialog.dismiss();

            }
        });
        objective3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandlist.get(groupPosition).getUseInfos()[childPosition].setGoodsNum("3");
                holder.tv.setText("3");
                dialog.dismiss();

            }
        });
        objective4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandlist.get(groupPosition).getUseInfos()[childPosition].setGoodsNum("4");
                holder.tv.setText("4");
                dialog.dismiss();

            }
        });
        objective5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandlist.get(groupPosition).getUseInfos()[childPosition].setGoodsNum("5");
                holder.tv.setText("5");
                dialog.dismiss();

            }
        });
        // Leaves the bean and the row unchanged; a touch outside the dialog also closes it.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
    //子item不可选中
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected; the only interaction inside them is the click on the
        // count text.
        return false;
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }
}
