/*
 * Builds a grid of labeled cells with gray 1dp dividers, as wide as a separately given view. Each
 * time the window gains focus it takes that view's width, sets its own layout params and rebuilds
 * the grid from scratch. A tap on a cell sends the cell's label to the listener. setView must be
 * called before the window gains focus, since the width is read from that view there.
 */
package com.green.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.utils.ChangePxFromDp;
import com.jalriro.secretary.R;

public class SquareView extends LinearLayout {

    /**
     * Width in pixels of the view given to setView; it is refreshed on each focus gain and used
     * for every horizontal line.
     */
    private int width;
    private int mColumn;
    private int mRow;
    private OnItemClickListener onItemClickListener;
    private View view;

    public SquareView(Context context) {
        this(context, null);
    }
    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PaneView);
        // Counts are read as ints through getColor from the row and column attributes,
        // each defaulting to 1.
        mRow = ta.getColor(R.styleable.PaneView_row,1);
        mColumn = ta.getColor(R.styleable.PaneView_column,1);
        ta.recycle();
        setOrientation(VERTICAL);
    }

    public void setView(View view){
        this.view = view;
    }

    //点击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //自定义点击事件
    public interface OnItemClickListener {
        void onItemClick(String content);
    }

    //初始化表格
    private void initTable(final Context context) {
        // Clearing first keeps repeated focus gains from stacking copies of the grid.
        removeAllViews();
        // Each pass over mColumn adds one horizontal line of cells followed by a 1dp-high divider,
        // so mColumn counts lines of cells and mRow counts cells per line.
        for (int i = 0; i < mColumn; i++) {
            LinearLayout inLinearLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams layoutParams1 = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
            inLinearLayout.setOrientation(HORIZONTAL);
            inLinearLayout.setLayoutParams(layoutParams1);

            // mRow + 1 passes give a vertical divider before every cell and one after the last;
            // the last pass adds only the divider.
            for (int j = 0; j < mRow + 1; j++) {
                View lineView1 = new View(context);
                LayoutParams lp = new LayoutParams(ChangePxFromDp.dp2px(context, 1), LayoutParams.MATCH_PARENT);
                lineView1.setBackgroundColor(Color.parseColor("#cccccc"));
                lineView1.setLayoutParams(lp);
                inLinearLayout.addView(lineView1);
                if (j != mRow) {
                    final TextView tv = new TextView(getContext());
                    // The label is the letter 'A' plus j followed by i + 1, so j = 1 and i = 2
                    // give "B3".
                    tv.setText("" + (char) (j + 65) + (i + 1));
                    tv.setPadding(0, ChangePxFromDp.dp2px(context, 15), 0,ChangePxFromDp.dp2px(context, 15));
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv.setBackgroundResource(R.drawable.square_check_bg);
                    tv.setTextColor(Color.WHITE);
                    // A width of zero with weight 1 shares the line's width evenly among the mRow
                    // cells.
                    LinearLayout.LayoutParams lp1 = new LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp1.weight=1;
                    tv.setLayoutParams(lp1);
                    tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener!=null){
                                onItemClickListener.onItemClick(tv.getText().toString());
                            }
                        }
                    });
                    inLinearLayout.addView(tv);
                }
            }
            View lineView2 = new View(context);
            LayoutParams lp2 = new LayoutParams(width, ChangePxFromDp.dp2px(context, 1));
            lineView2.setBackgroundColor(Color.parseColor("#cccccc"));
            lineView2.setLayoutParams(lp2);
            addView(inLinearLayout);
            addView(lineView2);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus){
            width = view.getWidth();
            setLayoutParams(new FrameLayout.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT));
            initTable(getContext());
        }
    }
}
