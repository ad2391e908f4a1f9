/*
 * Shows a step-by-step guide over the screen: a translucent layer with a circular hole over one
 * target, and a bubble of hint lines beside it. setMaskLocMap() supplies the targets as groups of
 * six entries keyed by a prefix and suffixes 0 to 5 (a shown flag, then left, top, right, bottom
 * and a layout status) and starts drawing. Each dispatchDraw picks the first unshown group in a
 * fixed order and cuts the hole, and it builds and positions one bubble per step. The bubble's
 * button moves to the next step, or hides the mask after the last step.
 */
package com.green.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.utils.ChangePxFromDp;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 引导提示蒙板
 */
public class MaskView extends RelativeLayout
{

    private Context mContext;
    private Paint mPaint;
    private RectF mRectF;
    /**
     * Extra 1 dp margin used when checking whether the bubble fits below the target.
     */
    private int parentHeigth;
    private int screenHeight;
    /**
     * Vertical offset added to the target coordinates when placing both the hole and the bubble;
     * the host sets it before showing.
     */
    private int outerHeight;
    private int viewHeight;
    /**
     * 30 dp added back to the y when the right-top bubble is flipped above the target.
     */
    private int diffHeigth;
    private View contentView;
    private PorterDuffXfermode porterDuffXfermode;

    private Map<String, Integer> maskLocMap;
    /**
     * Counts the steps already passed; it is compared with maskLocMap.size() / 6 - 1, the index of
     * the last step.
     */
    private int index = 0;
    private boolean isShow = false;
    /**
     * True once the current step's bubble has been built, so later redraws keep it instead of
     * building another.
     */
    private boolean isChanged = false;
    private int left = 0;
    private int top = 0;
    private int right = 0;
    private int bottom = 0;
    private int height;
    private int width = 0;
    private int radius = 0;
    private int mLeft = 0;
    private int status = 0;
    /**
     * True once the current step's target has been read from the map; redraws then keep the stored
     * geometry, and msgList stays empty.
     */
    private boolean hasDrawRect = false;

    public MaskView(Context context)
    {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        init();
    }

    public void setOuterHeight(int outerHeight)
    {
        this.outerHeight = outerHeight;
    }

    public void setMaskLocMap(Map<String, Integer> maskLocMap)
    {
        this.maskLocMap = maskLocMap;
        // The layer bounds come from the current size, so this must be called after layout; a
        // zero-size view gives an empty layer.
        mRectF = new RectF(0, 0, getWidth(), getHeight());
        isShow = true;
        invalidate();
    }

    private void finishMask()
    {
        isShow = false;
        setVisibility(View.GONE);
    }

    public boolean isShow()
    {
        return isShow;
    }

    public void setShow(boolean show)
    {
        isShow = show;
    }

    private void init()
    {
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        parentHeigth = ChangePxFromDp.dp2px(mContext, 1);

        screenHeight = metrics.heightPixels;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#aa000000"));

        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

        diffHeigth = ChangePxFromDp.dp2px(mContext, 30);

    }


    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        if (maskLocMap != null && maskLocMap.size() > 0)
        {
            Log.e("MyTag", "画图图来啦啊啊啊啊啊啊啊啊啊");
            // Drawing into a separate layer lets the DST_OUT circle erase only the overlay, so the
            // hole shows what lies beneath.
            int count = canvas.saveLayer(mRectF, mPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawRect(mRectF, mPaint);
            // From here the paint removes pixels where it draws. It is reset after the restore, so
            // the next frame's overlay rectangle draws normally.
            mPaint.setXfermode(porterDuffXfermode);

            List<String> msgList = new ArrayList<>();
            if (!hasDrawRect)
            {
                // Groups are tried in the fixed order 18, 7, 12, 23. A group is taken only if it
                // is present and its flag is still 0, and the flag is then set to 1 so later steps
                // skip it.
                if (maskLocMap.get("18_1") != null && maskLocMap.get("18_0")==0)
                {
                    hasDrawRect = true;

                    maskLocMap.put("18_0",1);
                    left = maskLocMap.get("18_1");
                    top = maskLocMap.get("18_2");
                    right = maskLocMap.get("18_3");
                    bottom = maskLocMap.get("18_4");
                    status = maskLocMap.get("18_5");
                    // The circle uses the target's shorter half-side and sits centred. For left
                    // 100, right 300, top 50 and bottom 130: width 100, height 40, radius 40 and
                    // mLeft 160, so the centre x is 200.
                    width = (right - left) / 2;
                    height = (bottom - top) / 2;
                    radius = Math.min(width, height);
                    mLeft = width - radius + left;
                    msgList.add("房价调整移到这啦");
                }
                else if (maskLocMap.get("7_1") != null && maskLocMap.get("7_0")==0)
                {
                    hasDrawRect = true;

                    maskLocMap.put("7_0",1);
                    left = maskLocMap.get("7_1");
                    top = maskLocMap.get("7_2");
                    right = maskLocMap.get("7_3");
                    bottom = maskLocMap.get("7_4");
                    status = maskLocMap.get("7_5");
                    width = (right - left) / 2;
                    height = (bottom - top) / 2;
                    radius = Math.min(width, height);
                    mLeft = width - radius + left;
                    msgList.add("这里可以分配打扫，");
                    msgList.add("查看调整实时房态，");
                    msgList.add("借调人员等");
                }
                else if(maskLocMap.get("12_1") != null && maskLocMap.get("12_0")==0){
                    hasDrawRect = true;

                    maskLocMap.put("12_0",1);
                    left = maskLocMap.get("12_1");
                    top = maskLocMap.get("12_2");
                    right = maskLocMap.get("12_3");
                    bottom = maskLocMap.get("12_4");
                    status = maskLocMap.get("12_5");
                    width = (right - left) / 2;
                    height = (bottom - top) / 2;
                    radius = Math.min(width, height);
                    mLeft = width - radius + left;
                    msgList.add("新增巡检酒店问题项");
                    msgList.add("的整改反馈");
                }
                else if(maskLocMap.get("23_1") != null && maskLocMap.get("23_0")==0){
                    hasDrawRect = true;

                    maskLocMap.put("23_0",1);
                    left = maskLocMap.get("23_1");
                    top = maskLocMap.get("23_2");
                    right = maskLocMap.get("23_3");
                    bottom = maskLocMap.get("23_4");
                    status = maskLocMap.get("23_5");
                    width = (right - left) / 2;
                    height = (bottom - top) / 2;
                    radius = Math.min(width, height);
                    mLeft = width - radius + left;
                    msgList.add("经营日报，经营月报");
                    msgList.add("可在这里查看");
                }
            }

            // Only the vertical nudge differs: 6 dp for one device model and 3 dp otherwise. With
            // the example target, the centre y is 90 plus outerHeight plus the nudge.
            if (getMobleType().equals("vivo X21UD A"))
            {
                canvas.drawCircle(mLeft + radius, top + radius + outerHeight + ChangePxFromDp.dp2px(mContext, 6), radius, mPaint);
            }
            else
            {
                canvas.drawCircle(mLeft + radius, top + radius + outerHeight + ChangePxFromDp.dp2px(mContext, 3), radius, mPaint);
            }
            canvas.restoreToCount(count);
            mPaint.setXfermode(null);


            // Builds the bubble once per step; only the bubble button resets this flag.
            if (!isChanged)
            {
                isChanged = true;

                // Status 0 or 1 places the bubble below the target, 60 dp left of its right edge.
                // Other values use the right-top layout, 100 dp left of its left edge.
                if (status == 0 || status == 1)
                {
                    contentView = getContentView(LayoutInflater.from(mContext).inflate(R.layout.mask_quto_layout_right, null), msgList);
                    // Posted so that the bubble, which getContentView added while invisible, has
                    // been measured before its height is read.
                    contentView.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            viewHeight = contentView.getMeasuredHeight();

                            Log.e("MyTag", viewHeight + "!!!!!!!!!!!!!");

                            int drawY = bottom;

                            Log.e("MyTag", viewHeight + "," + bottom + "," + outerHeight + "," + parentHeigth + "," + screenHeight);

                            // For example, bottom 1700, outerHeight 100, a 200 px bubble and a 3
                            // px margin give 2003, which exceeds a 1920 px screen. The
                            // top-pointing layout is then used, and the bubble sits above the
                            // target.
                            if (viewHeight + bottom + outerHeight + parentHeigth > screenHeight)//当气泡框的高度不够时，反转显示（该状态为气泡显示在底部）
                            {
                                contentView = getContentView(LayoutInflater.from(mContext).inflate(R.layout.mask_quto_layout_top, null), msgList);

                                drawY = top - viewHeight;
                            }

                            // The y is shifted by outerHeight, as the hole was.
                            setQuto(contentView, right - ChangePxFromDp.dp2px(mContext, 60), drawY + outerHeight);
                        }
                    });

                }
                else
                {
                    contentView = getContentView(LayoutInflater.from(mContext).inflate(R.layout.mask_quto_layout_right_top, null), msgList);
                    contentView.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            viewHeight = contentView.getHeight();
                            Log.e("MyTag", viewHeight + "!!!!!!!!!!!!!");

                            int drawY = bottom;

                            Log.e("MyTag", viewHeight + "," + bottom + "," + outerHeight + "," + parentHeigth + "," + screenHeight);

                            if (viewHeight + bottom + outerHeight + parentHeigth > screenHeight)//当气泡框的高度不够时，反转显示（该状态为气泡显示在底部）
                            {
                                contentView = getContentView(LayoutInflater.from(mContext).inflate(R.layout.mask_quto_layout_right_top
                                        , null), msgList);

                                // The same layout is inflated again, and only the y changes: it
                                // moves above the target by the bubble height, then down by 30 dp.
                                drawY = top - viewHeight + diffHeigth;
                            }

                            setQuto(contentView, left - ChangePxFromDp.dp2px(mContext, 100), drawY + outerHeight);
                        }
                    });

                }

            }

        }

        super.dispatchDraw(canvas);

    }

    private void setQuto(View contentView, int left, int top)
    {
        // Removes every child, including the bubble added invisibly during measuring, before
        // adding this one at the given margins.
        removeAllViews();
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);
        contentView.setLayoutParams(layoutParams);
        contentView.setVisibility(View.VISIBLE);
        addView(contentView);
    }

    private View getContentView(View contentView, List<String> msgList)
    {
        LinearLayout msgContent = contentView.findViewById(R.id.msgContent);

        TextView tvBtn = contentView.findViewById(R.id.btn);
        // On the last step the button shows an acknowledgement text. Since size / 6 is the number
        // of groups, two groups (12 entries) make index 1 the last step.
        if (index == maskLocMap.size() / 6 - 1)
        {
            tvBtn.setText("我知道了");
        }
        for (String s : msgList)
        {
            TextView tvMsg = new TextView(mContext);
            tvMsg.setLayoutParams(new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tvMsg.setMaxLines(1);
            tvMsg.setTextSize(16f);
            tvMsg.setTextColor(Color.WHITE);

            tvMsg.setText(s);

            msgContent.addView(tvMsg);
        }

        tvBtn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Before the last step, this resets the per-step flags so the next dispatchDraw
                // reads the next unshown group and builds a new bubble. On the last step the mask
                // is hidden instead.
                if (index < maskLocMap.size() / 6 - 1)
                {
                    invalidate();
                    index++;
                    hasDrawRect = false;
                    isChanged = false;
                }
                else
                {
                    finishMask();
                }
            }
        });


        contentView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added while hidden so the posted runnable can measure it before it is placed.
        contentView.setVisibility(View.INVISIBLE);
        addView(contentView);
        return contentView;
    }

    private String getMobleType()
    {
        // Device model name from the platform, compared in dispatchDraw to pick the vertical
        // nudge.
        return Build.MODEL;
    }


}
