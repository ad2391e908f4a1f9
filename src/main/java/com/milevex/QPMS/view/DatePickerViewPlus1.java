package com.milevex.QPMS.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择: the values in a vertical wheel, the chosen one in the middle row. Dragging up moves to
 * the next values, dragging down to the previous ones; on release the wheel rests on the value in
 * the middle and tells the listener. With loop on, the last value is followed by the first.
 */
public class DatePickerViewPlus1 extends View {

    /** Rows shown above and below the chosen one. */
    private static final int SIDE_ROWS = 1;

    public interface onSelectListener {
        void onSelect(String text);
    }

    private List<String> mDataList = new ArrayList<String>();
    private int mCurrentSelected = 0;
    private boolean canScroll = true;
    private boolean isLoop = true;
    private onSelectListener mSelectListener;

    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOtherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRowHeight;
    /** How far the rows are dragged from rest, in px; positive is downwards. */
    private float mMoveLen = 0;
    private float mLastDownY;

    public DatePickerViewPlus1(Context context) {
        this(context, null);
    }

    public DatePickerViewPlus1(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRowHeight = 32 * density;
        mSelectedPaint.setColor(Color.parseColor("#333333"));
        mSelectedPaint.setTextSize(18 * density);
        mSelectedPaint.setTextAlign(Paint.Align.CENTER);
        mOtherPaint.setColor(Color.parseColor("#999999"));
        mOtherPaint.setTextSize(14 * density);
        mOtherPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> datas) {
        mDataList = datas == null ? new ArrayList<String>() : new ArrayList<String>(datas);
        mCurrentSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    /**
     * Rests the wheel on text when it is one of the values; the listener is not told.
     */
    public void setSelected(String text) {
        int index = mDataList.indexOf(text);
        if (index >= 0) {
            mCurrentSelected = index;
            mMoveLen = 0;
            invalidate();
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (mRowHeight * (SIDE_ROWS * 2 + 1)), heightMeasureSpec);
        int width = resolveSize((int) (mRowHeight * 3), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        for (int offset = -SIDE_ROWS - 1; offset <= SIDE_ROWS + 1; offset++) {
            int index = indexAt(mCurrentSelected + offset);
            if (index < 0) {
                continue;
            }
            float y = centerY + offset * mRowHeight + mMoveLen;
            Paint paint = offset == 0 ? mSelectedPaint : mOtherPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(mDataList.get(index), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    /** The value index at position, wrapped when looping; -1 past the ends otherwise. */
    private int indexAt(int position) {
        int size = mDataList.size();
        if (isLoop) {
            return ((position % size) + size) % size;
        }
        return position >= 0 && position < size ? position : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || mDataList.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // keeps a scrolling list from taking the drag
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                stepRows();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
        }
        return true;
    }

    /**
     * Once the rows have moved half a row, the next (dragged up) or previous (dragged down) value
     * becomes the chosen one. Without loop the wheel stops at the first and last values.
     */
    private void stepRows() {
        while (mMoveLen > mRowHeight / 2) {
            if (!isLoop && mCurrentSelected == 0) {
                mMoveLen = Math.min(mMoveLen, mRowHeight / 2);
                return;
            }
            mCurrentSelected = indexAt(mCurrentSelected - 1);
            mMoveLen -= mRowHeight;
        }
        while (mMoveLen < -mRowHeight / 2) {
            if (!isLoop && mCurrentSelected == mDataList.size() - 1) {
                mMoveLen = Math.max(mMoveLen, -mRowHeight / 2);
                return;
            }
            mCurrentSelected = indexAt(mCurrentSelected + 1);
            mMoveLen += mRowHeight;
        }
    }
}
