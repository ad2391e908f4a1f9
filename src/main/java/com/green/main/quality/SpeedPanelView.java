/*
 * Draws a speed dial as a 270° arc with its gap at the bottom, all drawn from a single
 * PathMeasure. A blue container arc sweeps in once on construction. A yellow content arc drawn
 * over it grows to speed/maxSpeed of the full arc after startSpeedAnimate is called. Each animator
 * stores its current fraction in a field and posts a redraw, and onDraw cuts segments of the
 * measured arc to those lengths.
 */
package com.green.main.quality;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jalriro.secretary.R;

public class SpeedPanelView extends View {

    /**
     * Share of the full circle left open as the gap.
     */
    private float gapRate = 0.25f;
    /**
     * Speed that fills the whole arc; higher speeds are capped in startSpeedAnimate.
     */
    private float maxSpeed = 100.0f;
    private int animateDuration = 2000;

    private int mCentX = 150;
    private int mCentY = 150;
    /**
     * The arc is drawn in a square of side 2*mRadius, which is also the size onMeasure asks for
     * when it is not given an exact size.
     */
    private int mRadius = SizeUtils.dp2px(95);
    private int strokeWidth = SizeUtils.dp2px(15);

    private Paint mPaintContainerCircle;
    private Paint mPaintContentCircle;
    private int cotainerCircleColor;
    private int contentCircleColor;

    private Path mContainerCircleDstPath;
    private Path mContentCircleDstPath;

    private PathMeasure mCirclePathMeasure;
    private Float mCircleContainerCurAnimValue;
    private Float mCircleContentCurAnimValue;

    /**
     * Stays false until startSpeedAnimate is called, so onDraw draws only the container arc before
     * then.
     */
    private boolean isSpeedAnimate;
    /**
     * Content arc length as a share of the full arc, from 0 to 1.
     */
    float rate;

    public SpeedPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LogUtils.e("构造方法");

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mPaintContainerCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintContainerCircle.setStyle(Paint.Style.STROKE);
        mPaintContainerCircle.setStrokeWidth(strokeWidth);
        mPaintContainerCircle.setColor(0xFF52AEFF);
        mPaintContainerCircle.setStrokeCap(Paint.Cap.ROUND);

        mPaintContentCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintContentCircle.setStyle(Paint.Style.STROKE);
        mPaintContentCircle.setStrokeWidth(strokeWidth);
        mPaintContentCircle.setColor(0xFFF6CB00);
        mPaintContentCircle.setStrokeCap(Paint.Cap.ROUND);

        mContainerCircleDstPath = new Path();
        mContentCircleDstPath = new Path();

        Path mContainerCirclePath = new Path();
        // Insets the bounds by half the stroke width so the stroke's outer edge stays inside the
        // 2*mRadius square and is not clipped.
        RectF containerCircleRectF = new RectF(strokeWidth / 2, strokeWidth / 2, mRadius * 2 - strokeWidth / 2, mRadius * 2 - strokeWidth / 2);
        // With gapRate 0.25 the gap is 90°. gapStartAngle = (180 − 90) / 2 = 45, so the arc
        // starts at 135° and sweeps 270° to 45°, leaving the gap centred at the bottom.
        float angle = 360.0f * gapRate;
        float gapStartAngle = (180.0f - angle) / 2.0f;

        mContainerCirclePath.addArc(containerCircleRectF, gapStartAngle + angle, 360.0f - angle);
        // Measures the arc once; both the container and the content segments are cut from this
        // same path.
        mCirclePathMeasure = new PathMeasure(mContainerCirclePath, false);

        // The container arc starts sweeping in as soon as the view is built, without waiting for
        // any call.
        ValueAnimator mContainerCircleAnim = ValueAnimator.ofFloat(0f, 1f);
        mContainerCircleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                mCircleContainerCurAnimValue = (Float) animator.getAnimatedValue();
                postInvalidate();
            }
        });
        mContainerCircleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mContainerCircleAnim.setDuration(animateDuration).start();
    }

    /**
     * Example: speed 72 gives rate 0.72, so the arc fills to 72% of its length; speed 150 gives
     * 1.5, which is capped to 1 (the full arc).
     */
    public void startSpeedAnimate(float speed) {
        isSpeedAnimate = true;
        rate = speed / maxSpeed;
        if (rate > 1) {
            rate = 1;
        }

        ValueAnimator mCircleContentAnim = ValueAnimator.ofFloat(0f, 1f);
        mCircleContentAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mCircleContentCurAnimValue = (Float) valueAnimator.getAnimatedValue();
                postInvalidate();
            }
        });
        mCircleContentAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mCircleContentAnim.setDuration(animateDuration).start();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtils.e("onDraw()");

        // The output paths are reset on every frame because getSegment adds to the destination
        // path rather than replacing it.
        mContainerCircleDstPath.reset();
        ContextCompat.getColor(getContext(), R.color.bg_net_work_check);
        mCirclePathMeasure.getSegment(0.0f, mCirclePathMeasure.getLength() * mCircleContainerCurAnimValue, mContainerCircleDstPath, true);
        canvas.drawPath(mContainerCircleDstPath, mPaintContainerCircle);

        if (isSpeedAnimate) {
            mContentCircleDstPath.reset();
            // Multiplies the animation fraction by rate so the yellow arc grows to rate times the
            // full length, drawn on top of the container arc.
            mCirclePathMeasure.getSegment(0.0f, mCirclePathMeasure.getLength() * mCircleContentCurAnimValue * rate, mContentCircleDstPath, true);
            canvas.drawPath(mContentCircleDstPath, mPaintContentCircle);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LogUtils.e("onMeasure()");

        //View 的MeasureSpec类中定义了3种模式：
        //UNSPECIFIED：不指定，父容器不对View有任何限制，要多大给多大，这种情况一般用于系统内部。
        //EXACTLY：具体模式，当指定了具体的值，比如100dp时是这个模式，或者是fill_parent，因为此时父容器已经检测出View所需要的精确大小，这个时候View的最终大小就是SpecSize所指定的值。
        //AT_MOST：最大值模式，当控件的layout_width或layout_height的值为wrap_content时，控件的大小不能超过父容器的大小。
        int widthModle = MeasureSpec.getMode(widthMeasureSpec);//宽的模式
        int heightModle = MeasureSpec.getMode(heightMeasureSpec);//高的模式
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);   //宽的大小
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);//高的大小

        Log.v("speed_panel", "宽的模式:" + widthModle);
        Log.v("speed_panel", "高的模式:" + heightModle);
        Log.v("speed_panel", "宽的尺寸:" + widthSize);
        Log.v("speed_panel", "高的尺寸:" + heightSize);

        //如果模式不是固定值，按圆的直径加内边距计算
        if (widthModle != MeasureSpec.EXACTLY) {
            float textWidth = mRadius * 2;
            widthSize = (int) (getPaddingLeft() + textWidth + getPaddingRight());//动态计算View的宽高
            Log.v("speed_panel", "文本的宽度:" + textWidth + "控件的宽度：" + widthSize);
        }
        if (heightModle != MeasureSpec.EXACTLY) {
            float measuredHeight = mRadius * 2;
            heightSize = (int) (getPaddingTop() + measuredHeight + getPaddingBottom());
            Log.v("speed_panel", "文本的高度:" + measuredHeight + "控件的高度：" + heightSize);
        }
        setMeasuredDimension(widthSize, heightSize);//设置View的宽高
    }
}
