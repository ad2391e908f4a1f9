/*
 * Shows a rating of 0 to 5 as a row of five icons and lets the user set it by touching or dragging
 * along the row. A rating from setScore or from a touch is stored in mScore and drawn by making
 * the first N icons active and the rest black. Touch positions are mapped to icon slots using the
 * icon width and gap measured in onLayout, so touches map to the right icons only after a layout
 * pass. Each touch-driven update is then reported to the registered callback, if one is set.
 */
package com.green.main.programme.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalriro.secretary.R;

/**
 * 自定义滑动评分View
 */
public class ScoreView extends LinearLayout {

    private View mView;
    /**
     * Current rating; touches keep it within 0 to 5, but setScore stores any value it is given.
     */
    private int mScore = 0; //评分
    private ImageView iv_score_1;
    private ImageView iv_score_2;
    private ImageView iv_score_3;
    private ImageView iv_score_4;
    private ImageView iv_score_5;
    private int totalWidth; //总控件宽度
    private int scoreWith; //评分控件宽度
    /**
     * Gap between neighbouring icons, set in onLayout; scoreWith plus this gap is the width of one
     * touch slot.
     */
    private int scoreMargin; //评分控件间隙
    private Context mContext;
    /**
     * Optional; calculate checks it for null before reporting.
     */
    private onScoreSlideCallback mOnScoreSlideCallback;

    public ScoreView(Context context) {
        super(context);
    }

    /**
     * Inflates score_view attached to this view and looks up the five icons that every repaint
     * changes; the one-argument constructor does neither.
     */
    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.score_view, this, true);
        iv_score_1 = (ImageView) mView.findViewById(R.id.iv_score_1);
        iv_score_2 = (ImageView) mView.findViewById(R.id.iv_score_2);
        iv_score_3 = (ImageView) mView.findViewById(R.id.iv_score_3);
        iv_score_4 = (ImageView) mView.findViewById(R.id.iv_score_4);
        iv_score_5 = (ImageView) mView.findViewById(R.id.iv_score_5);
    }

    /**
     * 获取评分
     */
    public int getScore() {
        return mScore;
    }

    /**
     * 设置评分
     *
     * @param score 评分
     */
    public void setScore(int score) {
        // Values 0 to 5 light that many icons from the left, so 3 makes icons 1 to 3 active and
        // icons 4 and 5 black; any other value is stored but leaves the icons unchanged. The
        // callback is not notified here.
        mScore = score;
        if (score == 0) {
            iv_score_1.setImageResource(R.drawable.icon_score_black);
            iv_score_2.setImageResource(R.drawable.icon_score_black);
            iv_score_3.setImageResource(R.drawable.icon_score_black);
            iv_score_4.setImageResource(R.drawable.icon_score_black);
            iv_score_5.setImageResource(R.drawable.icon_score_black);
        } else if (score == 1) {
            iv_score_1.setImageResource(R.drawable.icon_score_active);
            iv_score_2.setImageResource(R.drawable.icon_score_black);
            iv_score_3.setImageResource(R.drawable.icon_score_black);
            iv_score_4.setImageResource(R.drawable.icon_score_black);
            iv_score_5.setImageResource(R.drawable.icon_score_black);
        } else if (score == 2) {
            iv_score_1.setImageResource(R.drawable.icon_score_active);
            iv_score_2.setImageResource(R.drawable.icon_score_active);
            iv_score_3.setImageResource(R.drawable.icon_score_black);
            iv_score_4.setImageResource(R.drawable.icon_score_black);
            iv_score_5.setImageResource(R.drawable.icon_score_black);
        } else if (score == 3) {
            iv_score_1.setImageResource(R.drawable.icon_score_active);
            iv_score_2.setImageResource(R.drawable.icon_score_active);
            iv_score_3.setImageResource(R.drawable.icon_score_active);
            iv_score_4.setImageResource(R.drawable.icon_score_black);
            iv_score_5.setImageResource(R.drawable.icon_score_black);
        } else if (score == 4) {
            iv_score_1.setImageResource(R.drawable.icon_score_active);
            iv_score_2.setImageResource(R.drawable.icon_score_active);
            iv_score_3.setImageResource(R.drawable.icon_score_active);
            iv_score_4.setImageResource(R.drawable.icon_score_active);
            iv_score_5.setImageResource(R.drawable.icon_score_black);
        } else if (score == 5) {
            iv_score_1.setImageResource(R.drawable.icon_score_active);
            iv_score_2.setImageResource(R.drawable.icon_score_active);
            iv_score_3.setImageResource(R.drawable.icon_score_active);
            iv_score_4.setImageResource(R.drawable.icon_score_active);
            iv_score_5.setImageResource(R.drawable.icon_score_active);
        }
    }

    /**
     * 触控事件监听
     *
     * @param event 触控事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press and every drag step recompute the score from the x position, so sliding along
        // the row updates it continuously; lift and cancel change nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                calculate(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                calculate(event.getX());
                break;
        }
        // Returning true for every event keeps this view the target of the whole gesture, so move
        // events keep arriving.
        return true;
    }

    /**
     * 根据当前X值计算评分
     *
     * @param x 当前X值
     */
    private void calculate(float x) {
        // Dragging left past the view's start clears the rating to 0.
        if (x < 0) {
            mScore = 0;
            iv_score_1.setImageResource(R.drawable.icon_score_black);
            iv_score_2.setImageResource(R.drawable.icon_score_black);
            iv_score_3.setImageResource(R.drawable.icon_score_black);
            iv_score_4.setImageResource(R.drawable.icon_score_black);
            iv_score_5.setImageResource(R.drawable.icon_score_black);
        } else {
            //根据传入的X得到应该显示的区间段
            int iconIndex = (int) ((x - mView.getPaddingLeft()) / (scoreWith + scoreMargin));
            // The slot is the distance past the left padding divided by one icon plus one gap,
            // truncated toward zero: with padding 10, icons 40 wide and gaps 30, x = 85 gives 75 /
            // 70 ≈ 1.07, slot 1, score 2. A touch inside the padding gives a small negative
            // quotient that truncates to slot 0, score 1.
            if (iconIndex == 0) {
                mScore = 1;
                iv_score_1.setImageResource(R.drawable.icon_score_active);
                iv_score_2.setImageResource(R.drawable.icon_score_black);
                iv_score_3.setImageResource(R.drawable.icon_score_black);
                iv_score_4.setImageResource(R.drawable.icon_score_black);
                iv_score_5.setImageResource(R.drawable.icon_score_black);
            } else if (iconIndex == 1) {
                mScore = 2;
                iv_score_1.setImageResource(R.drawable.icon_score_active);
                iv_score_2.setImageResource(R.drawable.icon_score_active);
                iv_score_3.setImageResource(R.drawable.icon_score_black);
                iv_score_4.setImageResource(R.drawable.icon_score_black);
                iv_score_5.setImageResource(R.drawable.icon_score_black);
            } else if (iconIndex == 2) {
                mScore = 3;
                iv_score_1.setImageResource(R.drawable.icon_score_active);
                iv_score_2.setImageResource(R.drawable.icon_score_active);
                iv_score_3.setImageResource(R.drawable.icon_score_active);
                iv_score_4.setImageResource(R.drawable.icon_score_black);
                iv_score_5.setImageResource(R.drawable.icon_score_black);
            } else if (iconIndex == 3) {
                mScore = 4;
                iv_score_1.setImageResource(R.drawable.icon_score_active);
                iv_score_2.setImageResource(R.drawable.icon_score_active);
                iv_score_3.setImageResource(R.drawable.icon_score_active);
                iv_score_4.setImageResource(R.drawable.icon_score_active);
                iv_score_5.setImageResource(R.drawable.icon_score_black);
            } else if (iconIndex == 4) {
                mScore = 5;
                iv_score_1.setImageResource(R.drawable.icon_score_active);
                iv_score_2.setImageResource(R.drawable.icon_score_active);
                iv_score_3.setImageResource(R.drawable.icon_score_active);
                iv_score_4.setImageResource(R.drawable.icon_score_active);
                iv_score_5.setImageResource(R.drawable.icon_score_active);
            }
        }
        // Slot 5 or above matches no branch and leaves score and icons as they were; the callback
        // still fires after every press and drag step, even when the score did not change.
        if (mOnScoreSlideCallback != null) {
            mOnScoreSlideCallback.result(mScore);
        }
    }

    /**
     * 布局时计算评分控件宽度与间隙
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Icon widths are known only after layout, so the slot geometry used by calculate is
        // recomputed on every pass.
        super.onLayout(changed, l, t, r, b);

        //获取相关宽度值
        totalWidth = mView.getWidth();
        int p = mView.getPaddingLeft();
        scoreWith = iv_score_1.getWidth();
        // The width left after the left padding and five icons is split into four gaps with
        // integer division: width 330, padding 10 and icons 40 wide give (330 − 10 − 200) / 4 =
        // 30.
        scoreMargin = (totalWidth - scoreWith * 5 - p) / 4;
    }

    /**
     * 评分滑动回调接口
     */
    public interface onScoreSlideCallback {
        /**
         * Receives the score after each touch-driven update; setScore does not call it.
         */
        void result(int score);
    }

    /**
     * 设置评分滑动回调接口
     *
     * @param callback 回调监听事件
     */
    public void setOnScoreSlideCallback(onScoreSlideCallback callback) {
        // Replaces any earlier listener; passing null turns reporting off.
        this.mOnScoreSlideCallback = callback;
    }
}
