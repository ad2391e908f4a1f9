/*
 * Draws a vertical timeline of feedback steps: each row has a time and date column, a dot image
 * and a status-and-detail column. On the first measure pass, templateView builds the rows into
 * mItemLayout and counts them in countMum. A transparent spacer, a grey vertical line whose length
 * comes from that count, and the row container are then added in that order. The row container is
 * pulled up by a negative top margin so the rows sit over the line. Rows must be built before the
 * line and margin are sized, because both read the final countMum.
 */
package com.milevex.OPMS.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.utils.ChangePxFromDp;
import com.jalriro.secretary.R;

public class FeedBackProcessView extends LinearLayout {

    private String defaultColor = "#cccccc";
    private int textSize = 12;
    /**
     * Row height in dp; it sets each row's fixed height, the line length and the pull-up margin.
     */
    private int itemHeight = 80;

    private int width;
    private int state;
    private int pronum;
    /**
     * Rows added so far; templateView increments it, and onMeasure sizes the line and margin from
     * it.
     */
    private int countMum = 0;

    /**
     * Created in onMeasure before any templateView call, which adds every row to it.
     */
    private LinearLayout mItemLayout;
    private boolean isFirstShow = true;

    public FeedBackProcessView(Context context) {
        this(context, null);
    }

    /**
     * Vertical orientation stacks the spacer, the line and the rows top to bottom.
     */
    public FeedBackProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onMeasure runs on every layout pass, so this flag makes the children get built and added
        // only once.
        if (isFirstShow) {

            mItemLayout = new LinearLayout(this.getContext());
            mItemLayout.setOrientation(VERTICAL);
            // 填充布局 测试阶段
            templateView("13:29", "2019-03-12", "已处理", "你的问题已处理完毕，感谢您的使用！", R.drawable.feed_back_completed);
            // Each call appends one row and increments countMum, so the six calls here leave it at
            // 6 before the line is sized.
            templateView("12:15", "2019-03-12", "处理中", "信息系统部张三将任务分配给王五啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊", R.drawable.feed_back_processing);
            templateView("12:15", "2019-03-12", "处理中", "信息系统部张三将任务分配给王五啊啊啊啊", R.drawable.feed_back_processing);
            templateView("12:15", "2019-03-12", "处理中", "信息系统部张三将任务分配给王五啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊", R.drawable.feed_back_processing);
            templateView("12:13", "2019-03-12", "处理中", "信息系统部张三将任务分配给王五啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊", R.drawable.feed_back_default);
            templateView("12:03", "2019-03-12", "待处理", "店长赵六提交反馈", R.drawable.feed_back_default);


            LinearLayout dotLinearLayout = new LinearLayout(getContext());

            // 贯穿各节点的竖线
            LinearLayout markviewLayout = new LinearLayout(getContext());
            // The height spans countMum - 1 row pitches: with 6 rows of 80dp that is 5 * 80 =
            // 400dp. countMum must be at least 1, or the height argument goes negative.
            LinearLayout.LayoutParams markviewparams = new LinearLayout.LayoutParams(
                    ChangePxFromDp.dp2px(this.getContext(), 2),
                    ChangePxFromDp.dp2px(this.getContext(), (countMum - 1) * itemHeight));
            // The 81dp left offset must match the dot column's position, which depends on the
            // width of the date column plus the dot margins set in templateView.
            markviewparams.setMargins(ChangePxFromDp.dp2px(this.getContext(), 81), 0, 0, 0);
            markviewLayout.setLayoutParams(markviewparams);
            markviewLayout.setBackgroundColor(Color.parseColor(defaultColor));


            // A transparent 2dp by 5dp strip added first, so the line starts 5dp below the top.
            LinearLayout.LayoutParams dotparams = new LinearLayout.LayoutParams(
                    ChangePxFromDp.dp2px(this.getContext(), 2),
                    ChangePxFromDp.dp2px(this.getContext(), 5));
            dotLinearLayout.setLayoutParams(dotparams);
            dotLinearLayout.setBackgroundColor(Color.TRANSPARENT);

            // 负的上边距使条目覆盖在竖线上
            LinearLayout.LayoutParams itemparams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margin is countMum * itemHeight - 50 dp, negated: with 6 rows it is -(480 - 50)
            // = -430dp, which lifts the rows back up over the line.
            itemparams.setMargins(0, -ChangePxFromDp.dp2px(this.getContext(), countMum * itemHeight - 50), 0, 0);
            mItemLayout.setLayoutParams(itemparams);

            addView(dotLinearLayout);
            addView(markviewLayout);
            addView(mItemLayout);
            isFirstShow = false;

        }
    }

    /**
     * Builds one horizontal row itemHeight dp tall: a time-above-date column, a dot image, and a
     * status-above-detail column. It then appends the row to mItemLayout and bumps countMum, so
     * mItemLayout must already exist.
     */
    private void templateView(String time, String date, String status, String proinfo, int drawable) {
        LinearLayout itemLinearLayout = new LinearLayout(this.getContext());
        LinearLayout.LayoutParams item_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ChangePxFromDp.dp2px(
                this.getContext(), itemHeight));
        itemLinearLayout.setLayoutParams(item_params);
        itemLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Date 组件
        LinearLayout datelayout = new LinearLayout(this.getContext());
        TextView timeText = new TextView(this.getContext());
        TextView dateText = new TextView(this.getContext());
        datelayout.setOrientation(LinearLayout.VERTICAL);
        timeText
                .setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        timeText.setText(time);
        timeText.setTextSize(textSize);
        timeText.setTextColor(Color.parseColor(defaultColor));
        timeText.setGravity(Gravity.CENTER_HORIZONTAL);
        dateText.setText(date);
        dateText.setTextColor(Color.parseColor(defaultColor));
        dateText.setTextSize(textSize);
        datelayout.addView(timeText);
        datelayout.addView(dateText);
        // Dot
        ImageView dotImageView = new ImageView(getContext());
        LinearLayout.LayoutParams dotParams = null;
        // A processing step gets an 8dp dot with 19dp side margins, and any other drawable gets a
        // 20dp dot with 13dp margins. Both are 46dp wide in total with their centre 23dp after the
        // date column (19 + 4 = 13 + 10), so small and large dots line up.
        if (drawable == R.drawable.feed_back_processing) {
            dotParams = new LinearLayout.LayoutParams(
                    ChangePxFromDp.dp2px(getContext(), 8),
                    ChangePxFromDp.dp2px(getContext(), 8));
            dotParams.setMargins(ChangePxFromDp.dp2px(this.getContext(), 19), 0, ChangePxFromDp.dp2px(this.getContext(), 19), 0);
        } else {
            dotParams = new LinearLayout.LayoutParams(
                    ChangePxFromDp.dp2px(getContext(), 20),
                    ChangePxFromDp.dp2px(getContext(), 20));
            dotParams.setMargins(ChangePxFromDp.dp2px(this.getContext(), 13), 0, ChangePxFromDp.dp2px(this.getContext(), 13), 0);
        }
        dotImageView.setLayoutParams(dotParams);
        dotImageView.setImageDrawable(getResources().getDrawable(drawable));
        // CENTER_CROP scales the drawable to fill the dot box and crops whatever overflows it.
        dotImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Text 组件
        LinearLayout textLayout = new LinearLayout(this.getContext());
        TextView statusText = new TextView(this.getContext());
        TextView detailText = new TextView(this.getContext());
        textLayout.setOrientation(LinearLayout.VERTICAL);
        statusText.setText(status);
        statusText.setTextColor(Color.parseColor(defaultColor));
        statusText.setTextSize(textSize);
        detailText.setText(proinfo);
        detailText.setTextColor(Color.parseColor(defaultColor));
        detailText.setTextSize(textSize);
        textLayout.addView(statusText);
        textLayout.addView(detailText);

        // 合并组件
        itemLinearLayout.addView(datelayout);
        itemLinearLayout.addView(dotImageView);
        itemLinearLayout.addView(textLayout);
        // Centres the three columns vertically in the row, whose height stays itemHeight however
        // many lines the detail text wraps to.
        itemLinearLayout.setGravity(Gravity.CENTER_VERTICAL);

        mItemLayout.addView(itemLinearLayout);
        countMum = countMum + 1;

    }

}
