/*
 * Horizontal pager ViewGroup: children are laid out side by side, one view width apart, and the
 * view scrolls its own content with a Scroller that computeScroll applies frame by frame.
 * currentIndex is the shared page state. Touch handling, the auto-advance Runnable on a
 * main-thread Handler, and removeAllViews all move it, and scrollToPage updates it and reports the
 * new page. A horizontal drag past the touch slop is intercepted and moves the content within
 * bounds. On release a page is picked by fling speed or nearest page, and a tap counts as a click
 * on the current page.
 */
package com.green.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 首页轮播图: 子控件(每页一张图)横向排开, 每页与本控件同宽; 可以左右滑动翻页,
 * startScroll 后每 3 秒自动翻到下一页, 最后一页之后回到第一页。
 */
public class BannerLayout extends ViewGroup {

    /** 自动翻页间隔(毫秒) */
    private static final long INTERVAL = 3000;
    /** 翻页动画时长(毫秒) */
    private static final int DURATION = 500;

    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private int minFlingVelocity;
    private float downX;
    private float lastX;
    private boolean isDragging;

    private int currentIndex = 0;
    private boolean isScrolling = false;
    private Handler handler = new Handler(Looper.getMainLooper());

    private OnItemClickListener onItemClickListener;
    private OnPageToChange onPageToChange;

    /**
     * 点击某一页, position 从 0 开始。
     */
    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    /**
     * 翻到某一页(手动或自动), id 为页序号。
     */
    public interface OnPageToChange {
        void onChange(int id);
    }

    /**
     * Reposts itself every INTERVAL while isScrolling is true, even when it skips a turn for a
     * single page or an active drag. With 3 pages, index 2 advances to (2 + 1) % 3 = 0.
     */
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (!isScrolling) {
                return;
            }
            if (getChildCount() > 1 && !isDragging) {
                int next = (currentIndex + 1) % getChildCount();
                scrollToPage(next);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnPageToChange(OnPageToChange onPageToChange) {
        this.onPageToChange = onPageToChange;
    }

    public boolean isScrolling() {
        return isScrolling;
    }

    /**
     * 开始自动翻页。
     */
    public void startScroll() {
        // The guard stops a second call from posting a second Runnable, which would advance pages
        // twice as often.
        if (isScrolling) {
            return;
        }
        isScrolling = true;
        handler.postDelayed(autoScroll, INTERVAL);
    }

    /**
     * 停止自动翻页, 停在当前页。
     */
    public void stopScroll() {
        isScrolling = false;
        handler.removeCallbacks(autoScroll);
    }

    /**
     * 重新添加图片时回到第一页。
     */
    @Override
    public void removeAllViews() {
        super.removeAllViews();
        currentIndex = 0;
        // The animation is stopped before scrolling so computeScroll cannot pull the content back
        // toward the old page.
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every child gets exactly this view's width, whatever the width mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = 0;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childHeightSpec;
            // A child's height is its explicit positive layout height first, otherwise this view's
            // exact height, otherwise its natural height. resolveSize then fits the tallest child
            // within the parent's limits.
            if (lp != null && lp.height > 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(maxHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i spans [i*width, (i+1)*width); with width 1080, page 2 sits from 2160 to
            // 3240.
            getChildAt(i).layout(i * width, 0, (i + 1) * width, height);
        }
        if (changed && !scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        // When the size changes, a running animation aims at old offsets, so it is stopped and the
        // scroll snaps to the current page at the new width.
        if (changed) {
            scrollTo(currentIndex * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                lastX = downX;
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once horizontal movement from the down point exceeds touchSlop, the gesture is
                // taken from the children and the parents are told not to take it, so a vertical
                // scroller does not cancel a banner swipe.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    isDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Later events go to onTouchEvent. lastX still holds the down position, so the
                    // first drag step includes the distance moved before interception.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int width = getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    // A new touch stops the page animation so the finger takes over from the
                    // current scroll position.
                    scroller.abortAnimation();
                }
                downX = event.getX();
                lastX = downX;
                isDragging = false;
                // Returning true on DOWN keeps the rest of the gesture's events coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                if (!isDragging && Math.abs(x - downX) > touchSlop) {
                    isDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (isDragging) {
                    // dx is positive when the finger moves left, which scrolls toward later pages.
                    int dx = (int) (lastX - x);
                    int maxScroll = Math.max(0, (getChildCount() - 1) * width);
                    // The scroll is clamped to [0, (count - 1) * width], so dragging past the
                    // first or last page does not overscroll.
                    int target = Math.max(0, Math.min(maxScroll, getScrollX() + dx));
                    scrollTo(target, 0);
                }
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    // A units value of 1000 gives the velocity in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    int page;
                    // A fling needs ten times the system minimum velocity. Positive velocity is a
                    // rightward swipe to the previous page and negative velocity goes to the next,
                    // each only when such a page exists.
                    if (velocity > minFlingVelocity * 10 && currentIndex > 0) {
                        page = currentIndex - 1;
                    } else if (velocity < -minFlingVelocity * 10 && currentIndex < getChildCount() - 1) {
                        page = currentIndex + 1;
                    } else {
                        // Without a fling it snaps to the nearest page: width 1080 and scrollX
                        // 1700 give (1700 + 540) / 1080 = 2.
                        page = width > 0 ? (getScrollX() + width / 2) / width : 0;
                    }
                    scrollToPage(page);
                } else if (onItemClickListener != null && getChildCount() > 0) {
                    onItemClickListener.onClick(currentIndex, getChildAt(currentIndex));
                }
                recycleTracker();
                isDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    // A cancelled drag animates back to currentIndex instead of staying between
                    // pages.
                    scrollToPage(currentIndex);
                }
                recycleTracker();
                isDragging = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * The tracker is released after each gesture, and the next event obtains a fresh one.
     */
    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void scrollToPage(int page) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // Out-of-range pages are clamped, and the animation covers the distance from the current
        // scroll over DURATION ms.
        page = Math.max(0, Math.min(page, count - 1));
        int dx = page * getWidth() - getScrollX();
        scroller.startScroll(getScrollX(), 0, dx, 0, DURATION);
        invalidate();
        // currentIndex and onChange update when the animation starts, not when it ends. Snapping
        // back to the same page reports nothing.
        if (page != currentIndex) {
            currentIndex = page;
            if (onPageToChange != null) {
                onPageToChange.onChange(page);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Runs on each draw while the Scroller is active. postInvalidate schedules the next frame
        // until computeScrollOffset returns false.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the callback on detach stops the Handler from advancing a view that is off
        // screen. startScroll must be called again after reattaching.
        handler.removeCallbacks(autoScroll);
        isScrolling = false;
    }
}
