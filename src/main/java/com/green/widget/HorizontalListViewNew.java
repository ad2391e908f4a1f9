/*
 * Lays out every adapter item side by side in one horizontal LinearLayout inside the scroll view,
 * so the row scrolls sideways as a whole. An observer on the current adapter rebuilds the row on
 * any change.
 */
package com.green.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向滚动的列表: 适配器的全部条目从左到右排成一行, 数据变化时重新生成。
 * 点击条目回调 AdapterView.OnItemClickListener(parent 参数为 null)。
 */
public class HorizontalListViewNew extends HorizontalScrollView {

    private LinearLayout container;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * Both notifications rebuild the row from scratch; there is no partial update.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }

        @Override
        public void onInvalidated() {
            fillItems();
        }
    };

    public HorizontalListViewNew(Context context) {
        this(context, null);
    }

    public HorizontalListViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // A wrap-content width lets the inner row grow past the screen, which is what gives the
        // scroll view something to scroll.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops a replaced adapter from rebuilding this view; passing null
        // just clears the row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillItems();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void fillItems() {
        container.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // No convert view is passed, so every item view is created anew on each rebuild, and
            // all of them stay attached at once.
            final View item = adapter.getView(i, null, container);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is captured per item. The click reports a null parent and
                        // the adapter's id for that position.
                        onItemClickListener.onItemClick(null, item, position, adapter.getItemId(position));
                    }
                }
            });
            container.addView(item);
        }
    }
}
