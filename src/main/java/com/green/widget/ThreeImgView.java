/*
 * Shows up to three images side by side in one row, each an equal share of the width and 80dp
 * high, with 5dp gaps between slots. setImgList copies the URLs and calls setMyView. setMyView
 * adds a Glide-loaded ImageView for each image and fills unused slots with zero-height views, so
 * one or two images still take a third of the width each. Tapping an image opens PhotoViewActivity
 * at that image's index with the copied list.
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

public class ThreeImgView extends LinearLayout {

    private int imgSize = 0;
    protected int maxImgSize = 3;
    private List<String> imgList;

    public ThreeImgView(Context context) {
        this(context, null);
    }

    public ThreeImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imgList = new ArrayList<>();
    }

    /**
     * Copies at most maxImgSize URLs into the internal list and rebuilds the views, replacing
     * those of an earlier call. Tapping an image opens the viewer with only the copied URLs.
     */
    public void setImgList(List<String> imgList) {
        this.imgList.clear();
        removeAllViews();
        // A null list throws NullPointerException here. imgSize, capped below at maxImgSize, is
        // the number of image slots that setMyView fills.
        imgSize = imgList.size();
        if (imgSize > maxImgSize) {
            imgSize = maxImgSize;
            for (int i = 0; i < maxImgSize; i++) {
                this.imgList.add(imgList.get(i));
            }
        } else {
            for (int i = 0; i < imgList.size(); i++) {
                this.imgList.add(imgList.get(i));
            }
        }
        setMyView();
    }

    private void setMyView() {
        for (int i = 0; i < imgSize; i++) {
            final ImageView view = new ImageView(getContext());
            // Zero width with weight 1 splits the row evenly among the three slots.
            LayoutParams params = new LayoutParams(0, ChangePxFromDp.dp2px(getContext(), 80));
            params.weight = 1;
            view.setLayoutParams(params);
            Glide.with(getContext()).load(imgList.get(i)).asBitmap().centerCrop()
                    .placeholder(R.drawable.default_image).into(view);
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getContext() must be an Activity, because the transition call below casts to
                    // it.
                    Intent intent = new Intent(getContext(), PhotoViewActivity.class);
                    intent.putExtra("currentPosition", position);
                    // The cast holds because imgList is always the ArrayList made in the
                    // constructor.
                    intent.putStringArrayListExtra("imgList", (ArrayList<String>) ThreeImgView.this.imgList);
                    getContext().startActivity(intent);
                    ((Activity) getContext()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
            addView(view);
            // A spacer follows every slot but the last: three slots give slot, gap, slot, gap,
            // slot, five children in all.
            if (i < maxImgSize - 1) {
                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setLayoutParams(new LayoutParams(ChangePxFromDp.dp2px(getContext(), 5), 0));
                addView(linearLayout);
            }
        }
        // Pads the row to maxImgSize slots; with two images one empty slot is added, so each image
        // keeps a third of the width.
        for (int i = imgSize; i < maxImgSize; i++) {
            ImageView view = new ImageView(getContext());
            LayoutParams params = new LayoutParams(0, 0);
            params.weight = 1;
            view.setLayoutParams(params);
            addView(view);
            if (i < maxImgSize - 1) {
                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setLayoutParams(new LayoutParams(ChangePxFromDp.dp2px(getContext(), 5), 0));
                addView(linearLayout);
            }
        }
    }
}
