// Stand-in for EasyPopup's BasePopup (com.zyyoona7.popup), built on PopupWindow: a subclass sets its layout in
// initAttributes(), finds its views in initViews(); apply() builds it and showAtAnchorView() shows it beside an
// anchor. Vertical gravity: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom; horizontal: 0 centre, 1 left,
// 2 right, 3 align left, 4 align right. With background dim on, the dim view (or the window's content) is darkened
// while it shows.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

public abstract class BasePopup<T extends BasePopup> implements PopupWindow.OnDismissListener {

    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private ViewGroup dimView;
    private ColorDrawable dimDrawable;
    private int animationStyle;
    private PopupWindow.OnDismissListener onDismissListener;

    protected abstract void initAttributes();

    protected abstract void initViews(View view, T popup);

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setContext(Context context) {
        this.context = context;
        return self();
    }

    public T setContentView(int layoutId, int width, int height) {
        this.layoutId = layoutId;
        this.width = width;
        this.height = height;
        return self();
    }

    public T setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return self();
    }

    public T setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return self();
    }

    public T setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return self();
    }

    public T setDimView(ViewGroup dimView) {
        this.dimView = dimView;
        return self();
    }

    public T setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return self();
    }

    public T setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
        return self();
    }

    public T apply() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
            initAttributes();
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            popupWindow.setFocusable(focusAndOutsideEnable);
            popupWindow.setOutsideTouchable(focusAndOutsideEnable);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (animationStyle != 0) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            popupWindow.setOnDismissListener(this);
            initViews(contentView, self());
        }
        return self();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return contentView == null ? null : (V) contentView.findViewById(id);
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        apply();
        int widthMode = width == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY
                : View.MeasureSpec.AT_MOST;
        contentView.measure(View.MeasureSpec.makeMeasureSpec(anchor.getRootView().getWidth(), widthMode),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int offX;
        switch (horizGravity) {
            case 1:
                offX = -w;
                break;
            case 2:
                offX = anchor.getWidth();
                break;
            case 3:
                offX = 0;
                break;
            case 4:
                offX = anchor.getWidth() - w;
                break;
            default:
                offX = (anchor.getWidth() - w) / 2;
                break;
        }
        int offY;
        switch (vertGravity) {
            case 1:
                offY = -anchor.getHeight() - h;
                break;
            case 2:
                offY = 0;
                break;
            case 3:
                offY = -anchor.getHeight();
                break;
            case 4:
                offY = -h;
                break;
            default:
                offY = -(anchor.getHeight() + h) / 2;
                break;
        }
        if (backgroundDimEnable) {
            applyDim(anchor);
        }
        popupWindow.showAsDropDown(anchor, offX + x, offY + y);
    }

    private void applyDim(View anchor) {
        ViewGroup target = dimView;
        if (target == null && context instanceof Activity) {
            target = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        }
        if (target == null) {
            target = (ViewGroup) anchor.getRootView();
        }
        dimView = target;
        dimDrawable = new ColorDrawable(Color.BLACK);
        dimDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        dimDrawable.setAlpha((int) (255 * dimValue));
        ViewGroupOverlay overlay = target.getOverlay();
        overlay.add(dimDrawable);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        if (dimDrawable != null) {
            dimView.getOverlay().remove(dimDrawable);
            dimDrawable = null;
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
