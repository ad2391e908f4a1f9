/*
 * Lays out any number of images as a vertical grid of rows of three, each image 120dp high, with
 * 4dp gaps and 8dp below every row. setImgList keeps the caller's list, prepares a row for the
 * leftover images, and calls setMyView. setMyView adds imgSize / 3 full rows and then that last
 * row, padded with zero-height views so that partial rows keep the same column widths. Tapping any
 * image opens PhotoViewActivity with its index in the whole list and the list itself.
 */
package com.green.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.green.main.PhotoViewActivity;
import com.green.utils.ChangePxFromDp;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class ThreeMultipleImgView extends LinearLayout {

    private int imgSize = 0;
    private int maxImgSize = 3;
    private List<String> imgList;
    private int lineSize;
    private int blankSize;
    private LinearLayout mLinearLayout;

    public ThreeMultipleImgView(Context context) {
        this(context, null);
    }

    public ThreeMultipleImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImgList(List<String> imgList) {
        // Stored by reference, not copied, so the tap handlers see any later changes the caller
        // makes; it must be an ArrayList, or the cast in those handlers throws ClassCastException.
        this.imgList = imgList;
        imgSize = imgList.size();

        // Existing children are not removed, so a second call adds its rows below those from the
        // first.
        mLinearLayout = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, ChangePxFromDp.dp2px(getContext(), 8));
        mLinearLayout.setLayoutParams(layoutParams);
        mLinearLayout.setOrientation(HORIZONTAL);
        setMyView();
    }

    private void setMyView() {
        setOrientation(VERTICAL);
        // Worked case: 7 images give lineSize 2 and blankSize 1, so the full rows hold indices 0-2
        // and 3-5, and the last row holds index 6 beside two empty slots.
        lineSize = imgSize / maxImgSize;
        blankSize = imgSize % maxImgSize;

        for (int j = 0; j < lineSize; j++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, ChangePxFromDp.dp2px(getContext(), 8));
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(HORIZONTAL);
            for (int i = 0; i < maxImgSize; i++) {
                ImageView view = new ImageView(getContext());
                LayoutParams params = new LayoutParams(0, ChangePxFromDp.dp2px(getContext(), 120));
                params.weight = 1;
                view.setLayoutParams(params);
                // The index j * maxImgSize + i walks the list row by row; row 1, column 2 loads
                // index 5.
                Glide.with(getContext()).load(imgList.get(j * maxImgSize + i)).asBitmap().centerCrop()
                        .placeholder(R.drawable.default_image).into(view);
                final int position = j * maxImgSize + i;
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getContext() must be an Activity, because of the transition cast below.
                        Intent intent = new Intent(getContext(), PhotoViewActivity.class);
                        intent.putExtra("currentPosition", position);
                        // Goes in as a Serializable extra, since an ArrayList selects the
                        // Serializable overload of putExtra.
                        intent.putExtra("imgList", (ArrayList<String>) ThreeMultipleImgView.this.imgList);
                        getContext().startActivity(intent);
                        ((Activity) getContext()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                });
                linearLayout.addView(view);
                if (i < maxImgSize - 1) {
                    LinearLayout linear = new LinearLayout(getContext());
                    linear.setLayoutParams(new LayoutParams(ChangePxFromDp.dp2px(getContext(), 4), 0));
                    linearLayout.addView(linear);
                }
            }
            addView(linearLayout);
        }

        // Leftover images go into mLinearLayout, built in setImgList; their indices continue after
        // the full rows, from lineSize * maxImgSize.
        for (int i = 0; i < blankSize; i++) {
            ImageView view = new ImageView(getContext());
            LayoutParams params = new LayoutParams(0, ChangePxFromDp.dp2px(getContext(), 120));
            params.weight = 1;
            view.setLayoutParams(params);
            Glide.with(getContext()).load(imgList.get(lineSize * maxImgSize + i)).asBitmap().centerCrop()
                    .placeholder(R.drawable.default_image).into(view);
            final int position = lineSize * maxImgSize + i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PhotoViewActivity.class);
                    intent.putExtra("currentPosition", position);
                    intent.putExtra("imgList", (ArrayList<String>) ThreeMultipleImgView.this.imgList);
                    getContext().startActivity(intent);
                    ((Activity) getContext()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
            mLinearLayout.addView(view);
            if (i < maxImgSize - 1) {
                LinearLayout linear = new LinearLayout(getContext());
                linear.setLayoutParams(new LayoutParams(ChangePxFromDp.dp2px(getContext(), 4), 0));
                mLinearLayout.addView(linear);
            }
        }
        // Zero-height weighted views fill the rest of the last row. When imgSize is a multiple of
        // three, this row holds only such views, yet its 8dp bottom margin still adds space.
        for (int i = blankSize; i < maxImgSize; i++) {
            ImageView view = new ImageView(getContext());
            LayoutParams params = new LayoutParams(0, 0);
            params.weight = 1;
            view.setLayoutParams(params);
            mLinearLayout.addView(view);
            if (i < maxImgSize - 1) {
                LinearLayout linear = new LinearLayout(getContext());
                linear.setLayoutParams(new LayoutParams(ChangePxFromDp.dp2px(getContext(), 4), 0));
                mLinearLayout.addView(linear);
            }
        }
        addView(mLinearLayout);
    }
}
