/*
 * Shows one image full-screen over a dimmed activity. The image is loaded from photoUrl with Glide
 * when the URL is not empty; otherwise the view keeps whatever the layout sets. Tapping the image
 * dismisses the popup, and the dismiss listener returns the window alpha from 0.5 to 1.0.
 */
package com.green.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.green.utils.StringUtils;
import com.jalriro.secretary.R;

public class ShowOneImgPopupWindow extends PopupWindow {

    private Activity context;
    private View mPopView;
    private String photoUrl;

    public ShowOneImgPopupWindow(Activity context, String photoUrl) {
        super(context);
        this.context = context;
        this.photoUrl = photoUrl;
        init(context);
    }

    private void init(Activity context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.show_one_img_popupwindow, null);
        setContentView(mPopView);
        // MATCH_PARENT in both directions with a transparent background lets the dimmed activity
        // show around the image.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ImageView imageView = (ImageView) mPopView.findViewById(R.id.imageview);
        if (!StringUtils.isEmpty(photoUrl)) {
            Glide.with(context).load(photoUrl).into(imageView);
        }


        // Only the image listens for taps, but outside touches also close the popup because it is
        // focusable and outside-touchable.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //重置背景色
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wl = context.getWindow().getAttributes();
                wl.alpha = 1.0f;
                context.getWindow().setAttributes(wl);
            }
        });
    }

    /**
     * Centers the popup in the given view's window and halves the activity's alpha until
     * dismissal.
     */
    public void showPopupWindow(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams wl = context.getWindow().getAttributes();
        wl.alpha = 0.5f;
        context.getWindow().setAttributes(wl);
    }

}
