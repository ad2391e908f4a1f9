package com.green.widget;

/**
 * Scroll callback for ObservableScrollView. oldl/oldt are the previous offsets.
 */
public interface ScrollViewListener {
    /**
     * @param l x
     * @param t y
     */
    void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
}
