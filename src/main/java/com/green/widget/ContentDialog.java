/*
 * Shows a dialog with a title, a text box, a send button and a close icon, and passes the typed
 * text to a listener only after a second confirmation dialog reports "0". The views are looked up
 * in onCreate, so they exist only once the dialog has been created, normally through show().
 * Pressing send with an empty box shows a toast and stops; the close icon dismisses the dialog.
 */
package com.green.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.coorchice.library.SuperTextView;
import com.jalriro.secretary.R;

public class ContentDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private EditText mMessage;
    private SuperTextView mStvSend;
    private TextView mTitle;
    private ImageView mIvCancel;
    /**
     * Receives the entered text once the confirmation dialog has approved it.
     */
    public interface SendMessageListener {
        void onSend(String result);
    }

    private SendMessageListener mlistener;
    public ContentDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public ContentDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_edit_content_dialog);
        setCancelable(true);
        // The back key still cancels the dialog, but a touch outside it leaves it open.
        setCanceledOnTouchOutside(false);
        initView();
        initListener();
    }

    private void initView() {
        mTitle = findViewById(R.id.tv_dialog_title);
        mMessage = findViewById(R.id.et_dialog_content);
        mStvSend = findViewById(R.id.stv_send_message);
        mIvCancel = findViewById(R.id.iv_cancel);
    }

    private void initListener() {
        mIvCancel.setOnClickListener(this);
        mStvSend.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stv_send_message:
                // StringUtils.isEmpty checks only for zero length, so input made only of spaces
                // still passes.
                if (StringUtils.isEmpty(mMessage.getText().toString())) {
                    ToastUtils.showShort("未输入任何内容");
                    return;
                }
                // Each press creates a new NoContentDialog; only its onSend value "0" counts as
                // confirmation, and this dialog stays open afterward.
                NoContentDialog noContentDialog = new NoContentDialog(mContext);
                noContentDialog.setSendMessageListener(new NoContentDialog.SendMessageListener() {
                    @Override
                    public void onSend(String result) {
                        if (result.equals("0")) {
                            if (mlistener != null) {
                                // The text is read when confirmation arrives; if no listener has
                                // been set, confirmation does nothing.
                                mlistener.onSend(mMessage.getText().toString());
                            }
                        }
                    }
                });
                noContentDialog.show();
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Can be set before or after show(), since the field is read only at confirmation time.
     */
    public void setMlistener(SendMessageListener mlistener) {
        this.mlistener = mlistener;
    }
}
