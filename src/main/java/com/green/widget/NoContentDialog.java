/*
 * A confirm-or-cancel dialog that reports which button was pressed to a registered listener,
 * sending "0" for confirm and "1" for cancel, then closes itself. The constructors that take texts
 * set the diy flag. onCreate inflates the layout, and initView then uses that flag to relabel the
 * buttons and to choose between showing a title or an image.
 */
package com.green.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.coorchice.library.SuperTextView;
import com.jalriro.secretary.R;

/**
 * 自定义dialog
 */
public class NoContentDialog extends Dialog implements View.OnClickListener {



    private Context mContext;
    private ImageView mImageView;
    private TextView mTitle;
    /**
     * Optional callback. Clicks still close the dialog when it is null.
     */
    private SendMessageListener mlistener;
    private SuperTextView mStvComfirm;
    private SuperTextView mStvCancel;

    /**
     * Set only by the constructors that take texts. When it stays false, initView leaves the
     * layout's own title, image and button texts untouched.
     */
    private boolean diy = false;
    private String title, left, right;

    public interface SendMessageListener {
        void onSend(String txt);

    }

    public void setSendMessageListener(SendMessageListener listener) {
        this.mlistener = listener;

    }

    public NoContentDialog(Context context, int themeResId) {
        super(context, themeResId);


    }
    public NoContentDialog(Context context) {
        super(context);
        mContext = context;

    }


    public NoContentDialog(Context context, String title, String left, String right) {
        this(context);
        diy = true;
        this.title = title;
        this.left = left;
        this.right = right;
    }

    /**
     * Same as the titled constructor, but with an empty title. This always takes the image branch
     * in initView.
     */
    public NoContentDialog(Context context, String left, String right) {
        this(context);
        diy = true;
        this.title = "";
        this.left = left;
        this.right = right;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Confirm sends "0" and cancel sends "1". Other ids do nothing, so the dialog stays open.
        if (i == R.id.stv_confirm) {
            if (null != mlistener) {
                mlistener.onSend("0");
            }
            dismiss();

        } else if( i == R.id.stv_cancel){
            if (null != mlistener) {
                mlistener.onSend("1");
            }

            dismiss();

        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_edit_dialog);
        // The back key can close the dialog, but a tap outside it cannot. Closing it either way
        // skips onClick, so the listener is not called.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // initView looks up views in the content, so it has to run after setContentView.
        // initListener in turn needs the buttons that initView found.
        initView();
        initListener();
    }

    private void initView() {
        mTitle = findViewById(R.id.tv_dialog_title);
        mImageView = findViewById(R.id.iv_content);
        mStvComfirm = findViewById(R.id.stv_confirm);
        mStvCancel = findViewById(R.id.stv_cancel);
        if (diy) {
            //判断标题是否为 null or 空
            if (StringUtils.isEmpty(title)) {
                mImageView.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the title's space in the layout, so the image
                // takes the title's place without shifting the buttons.
                mTitle.setVisibility(View.INVISIBLE);
            } else {
                mImageView.setVisibility(View.GONE);
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(title);
            }
            // The right text goes on the confirm button and the left text on the cancel button.
            mStvComfirm.setText(right);
            mStvCancel.setText(left);
        }
    }

    private void initListener() {
        mStvCancel.setOnClickListener(this);
        mStvComfirm.setOnClickListener(this);
    }




}
