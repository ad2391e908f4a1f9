// Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview.view): shows the picker's layout in a dialog
// at the bottom of the screen. The layout is the caller's (setLayoutRes); its WheelViews, in layout order, are the
// picker's wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.listener.CustomListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePickerView {

    protected final Dialog dialog;
    protected final View contentView;
    protected final List<WheelView> wheels = new ArrayList<>();

    BasePickerView(Context context, int layoutRes, CustomListener customListener, boolean outSideCancelable) {
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        findWheels(contentView);
        // Always a Dialog here; the library, unless set to dialog mode, adds the picker to the
        // activity's decor view instead.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (customListener != null) {
            customListener.customLayout(contentView);
        }
    }

    private void findWheels(View v) {
        if (v instanceof WheelView) {
            wheels.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                findWheels(g.getChildAt(i));
            }
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
