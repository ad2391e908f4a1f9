/*
 * Wraps a DataAdapter and adds one footer row after its items. Positions before the last pass view
 * type, creation and binding on to the wrapped adapter. The last position is always the footer,
 * whose text and progress bar follow loadState. Callers switch loadState through setLoadState as
 * paging starts and ends, and under a GridLayoutManager the footer spans the full row.
 */
package com.green.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

/**
 * 给列表适配器加一个 "加载更多" 底部栏。底部栏状态: 1 正在加载, 2 加载完成(上拉加载更多),
 * 3 结束或出错(显示 setErrorString 设置的文字)。
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int LOADING = 1;
    public static final int LOADING_COMPLETE = 2;
    public static final int LOADING_END = 3;

    /**
     * Integer.MAX_VALUE marks the footer. The wrapped adapter's own view types must differ from
     * it, or onCreateViewHolder would inflate a footer for those rows.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE;

    private DataAdapter adapter;
    /**
     * Starts as LOADING_COMPLETE, so the footer first shows the pull-up hint.
     */
    private int loadState = LOADING_COMPLETE;
    private String errorString = "";

    public LoadMoreWrapper(DataAdapter adapter) {
        this.adapter = adapter;
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * 改变底部栏状态并刷新底部栏。
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // The footer is always the last position, so only that row is rebound. setErrorString
        // alone does not refresh the footer, so set the text before calling
        // setLoadState(LOADING_END).
        notifyItemChanged(getItemCount() - 1);
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        // Positions line up one-to-one with the wrapped adapter because the footer comes after all
        // of its items.
        return adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(view);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are recognised by their class, not by their position.
        if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            switch (loadState) {
                case LOADING:
                    footViewHolder.pbLoading.setVisibility(View.VISIBLE);
                    footViewHolder.tvLoading.setText("正在加载...");
                    break;
                case LOADING_END:
                    footViewHolder.pbLoading.setVisibility(View.GONE);
                    footViewHolder.tvLoading.setText(errorString);
                    break;
                // LOADING_COMPLETE and any unknown state show the pull-up hint.
                default:
                    footViewHolder.pbLoading.setVisibility(View.GONE);
                    footViewHolder.tvLoading.setText("上拉加载更多");
                    break;
            }
        } else {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Even with no data the count is 1, so an empty list still shows the footer.
        return adapter.getItemCount() + 1;
    }

    /**
     * 网格布局时底部栏占满一整行。
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // Replaces any SpanSizeLookup already on the manager. The layout manager must be set
            // before this adapter is attached, or getLayoutManager is null here and the footer
            // takes a single cell.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Each data item takes one span, whatever the span count.
                    return getItemViewType(position) == TYPE_FOOTER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    private static class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pbLoading;
        TextView tvLoading;

        FootViewHolder(View itemView) {
            super(itemView);
            pbLoading = (ProgressBar) itemView.findViewById(R.id.pb_loading);
            tvLoading = (TextView) itemView.findViewById(R.id.tv_loading);
        }
    }
}
