/*
 * Gives RecyclerView adapters a shared data list, an item-click listener slot for subclasses, and
 * a helper that inflates a row layout against its parent. The item count follows mList, which is
 * public and so may be swapped by subclasses or callers; a null list counts as zero items.
 */
package com.green.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.green.listener.OnItemClickListener;

import java.util.List;

/**
 * RecyclerView 适配器的基类: 持有数据列表 mList, 条目数即列表大小; 子类创建并绑定自己的 ViewHolder。
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> mList;
    protected OnItemClickListener mOnItemClickListener;

    public BaseRecyclerViewAdapter(List<T> list) {
        this.mList = list;
    }

    /**
     * 用 parent 的上下文加载条目布局, 不直接添加到 parent 上(由 RecyclerView 添加)。
     */
    protected View getView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 基类没有要绑定的内容, 子类先调用 super 再填充自己的控件
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
