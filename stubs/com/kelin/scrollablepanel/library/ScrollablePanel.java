// Stand-in for ScrollablePanel (com.kelin.scrollablepanel.library): builds a table from a PanelAdapter, one row of
// cells per adapter row, scrolling both ways.
package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ScrollablePanel extends FrameLayout {

    private final LinearLayout table;
    private PanelAdapter adapter;

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView vertical = new ScrollView(context);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        horizontal.addView(table, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        vertical.addView(horizontal, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(vertical, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPanelAdapter(PanelAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    /**
     * Creates and binds every cell at once, recycling none, and lets the first row and column
     * scroll away; the library recycles cells through RecyclerViews and pins its first row and
     * first column.
     */
    public void notifyDataSetChanged() {
        table.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int row = 0; row < adapter.getRowCount(); row++) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < adapter.getColumnCount(); column++) {
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(line,
                        adapter.getItemViewType(row, column));
                adapter.onBindViewHolder(holder, row, column);
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                line.addView(holder.itemView, lp == null
                        ? new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                        : new LinearLayout.LayoutParams(lp.width, lp.height));
            }
            table.addView(line);
        }
    }
}
