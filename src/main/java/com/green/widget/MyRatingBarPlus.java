/*
 * Rating bar laid out as a horizontal row of starCount ImageViews, each starImageSize square with
 * starPadding margins on both sides. Touch down and move events inside a hit region are turned
 * into a count of full stars plus an optional half star; setImg repaints the children and setStar
 * reports the value to the listener. The initial fill comes from starStep when the stars are
 * created. Because the constructor's setStar call runs before any listener can be registered, the
 * initial value is never reported.
 */
package com.green.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.green.utils.ChangePxFromDp;
import com.jalriro.secretary.R;

/**
 * 优化ratingBar
 * 
 */
public class MyRatingBarPlus extends LinearLayout {

    private float starImageSize;
    private float starPadding;
    /**
     * Initial rating: each star whose index is below it starts filled.
     */
    private float starStep;
    private boolean isHalf;
    private int starCount;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private Drawable starHalfDrawable;
    private OnRatingChangeListener onRatingChangeListener;
    /**
     * Touch hit area in view coordinates, set in onSizeChanged; it stays empty until the first
     * layout, so earlier touches select nothing.
     */
    private Region borderRregion;
    /**
     * Width of one star slot, image plus both margins, truncated to whole pixels.
     */
    private int selectWidth;

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public MyRatingBarPlus(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MyRatingBarPlus);

        starImageSize = a.getDimension(
                R.styleable.MyRatingBarPlus_starImageSize, 20);
        starPadding = a.getDimension(R.styleable.MyRatingBarPlus_starPadding,
                10);
        starStep = a.getFloat(R.styleable.MyRatingBarPlus_starStep, 1);
        isHalf = a.getBoolean(0, false);
        starCount = a.getInteger(R.styleable.MyRatingBarPlus_starCount, 5);
        starEmptyDrawable = a
                .getDrawable(R.styleable.MyRatingBarPlus_starEmpty);
        starFillDrawable = a.getDrawable(R.styleable.MyRatingBarPlus_starFill);
        starHalfDrawable = a.getDrawable(R.styleable.MyRatingBarPlus_starHalf);

        a.recycle();

        borderRregion = new Region();
        selectWidth = (int) (starImageSize + 2 * starPadding);

        // Children are added in star order, and setImg relies on child j being star j.
        for (int i = 0; i < starCount; i++) {
            addView(getStarImageView(i));
        }
        setStar(starStep);

    }

    public void setOnRatingChangeListener(
            OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        int imgSelect = 0;
        int halfSelect = 0;
        // Touches outside the region change nothing but are still consumed by the return below.
        if (borderRregion.contains((int) x, (int) y)) {
            switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:

                // Half mode, example with size 20 and padding 10 (slot 40): x 55 gives realX 45,
                // slot 1, remainder 5, which is under half an image, so 1.5 stars; x 75 gives
                // remainder 25, so 2 full stars.
                if (isHalf) {
                    if (x < starPadding + starImageSize / 2) {
                        halfSelect = 1;
                    } else {
                        float realX = x - starPadding;
                        imgSelect = (int) (realX / (starImageSize + 2 * starPadding));
                        float realTmpX = realX - (starImageSize + 2 * starPadding)
                                * imgSelect;
                        if (realTmpX > 0 && realTmpX < starImageSize / 2) {
                            halfSelect = 1;
                        } else {
                            imgSelect += 1;
                        }
                    }
                } else {
                    // Full mode counts the slot under the finger: x 55 gives (55 - 10) / 40 = 1,
                    // plus one, so 2 stars; anything left of the padding still counts as one.
                    if (x < starPadding) {
                        imgSelect = 1;
                    } else {
                        imgSelect = (int) ((x - starPadding) / selectWidth) + 1;
                    }
                }
                setImg(imgSelect, halfSelect);
                setStar(imgSelect + halfSelect * 0.5f);
                break;

            case MotionEvent.ACTION_MOVE:

                if (!isHalf) {
                    if (x < starPadding) {
                        imgSelect = 1;
                    } else {
                        imgSelect = (int) ((x - starPadding) / selectWidth) + 1;
                    }
                } else {
                    // Unlike a press, dragging into the left margin clears the bar to zero.
                    if (x < starPadding) {
                        // 左边距内滑动时不选中任何星
                    } else if (x < starPadding + starImageSize / 2) {
                        halfSelect = 1;
                    } else {
                        float realX = x - starPadding;
                        imgSelect = (int) (realX / (starImageSize + 2 * starPadding));
                        float realTmpX = realX - (starImageSize + 2 * starPadding)
                                * imgSelect;
                        if (realTmpX > 0 && realTmpX < starImageSize / 2) {
                            halfSelect = 1;
                        } else {
                            imgSelect += 1;
                        }
                    }
                }
                setImg(imgSelect, halfSelect);
                setStar(imgSelect + halfSelect * 0.5f);
                break;
            }

        }

        // Returning true for the press is what makes the following move events arrive here.
        return true;
    }

    /**
     * Stars below imgSelect are full, the one at imgSelect is half when halfSelect is set, and the
     * rest are empty; with halfSelect zero the first loop would give the same result.
     */
    private void setImg(int imgSelect, int halfSelect) {

        if (halfSelect != 0) {
            for (int j = 0; j < starCount; j++) {
                ImageView imageView = (ImageView) getChildAt(j);
                if (j < imgSelect) {
                    imageView.setImageDrawable(starFillDrawable);
                } else if (j < imgSelect + halfSelect) {
                    imageView.setImageDrawable(starHalfDrawable);
                } else {
                    imageView.setImageDrawable(starEmptyDrawable);
                }
            }
        } else {
            for (int j = 0; j < starCount; j++) {
                ImageView imageView = (ImageView) getChildAt(j);
                if (j < imgSelect) {
                    imageView.setImageDrawable(starFillDrawable);
                } else {
                    imageView.setImageDrawable(starEmptyDrawable);
                }
            }
        }
    }

    public float getStarStep() {
        return starStep;
    }

    private ImageView getStarImageView(int index) {
        ImageView imageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams((int) starImageSize,
                (int) starImageSize);
        layoutParams.setMargins((int) starPadding, 0, (int) starPadding, 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A fractional step rounds up visually: 3.5 fills indices 0 to 3, four full stars, with no
        // half star.
        if (index < starStep) {
            imageView.setImageDrawable(starFillDrawable);
        } else {
            imageView.setImageDrawable(starEmptyDrawable);
        }
        return imageView;
    }

    /**
     * Only notifies the listener; calling it from outside leaves the star images unchanged.
     */
    public void setStar(float ratingCount) {
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(ratingCount);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The region spans the full width and reaches 10dp above and below the view, so slightly
        // missed vertical touches still count.
        borderRregion.set(0, -ChangePxFromDp.dp2px(getContext(), 10), w, h
                + ChangePxFromDp.dp2px(getContext(), 10));
    }
}
