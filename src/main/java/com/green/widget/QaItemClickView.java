/*
 * Inline confirm/cancel prompt inflated into itself. setTxt supplies the message and the callback,
 * cancel only hides the prompt, and confirm hides it and then runs the callback.
 */
package com.green.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.listener.RepeatVoidCallback;
import com.jalriro.secretary.R;

public class QaItemClickView extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout dialog;
    private TextView dialog_txt;
    private TextView dialog_cancel;
    private TextView dialog_confirm;
    private RepeatVoidCallback repeatVoidCallback;

    public QaItemClickView(Context context) {
        this(context, null);
    }

    public QaItemClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, inflate returns the root, so dialog is this view itself and
        // hiding it hides the whole prompt.
        dialog = (RelativeLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.qa_item, this, true);
        dialog_txt = (TextView) dialog.findViewById(R.id.dialog_txt);
        dialog_cancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
        dialog_cancel.setOnClickListener(this);
        dialog_confirm = (TextView) dialog.findViewById(R.id.dialog_confirm);
        dialog_confirm.setOnClickListener(this);
    }

    /**
     * Must be called before confirm is tapped, because onClick calls the stored callback without a
     * null check.
     */
    public void setTxt(String txt, RepeatVoidCallback repeatVoidCallback) {
        dialog_txt.setText(txt);
        this.repeatVoidCallback = repeatVoidCallback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancel:
                dialog.setVisibility(GONE);
                break;
            case R.id.dialog_confirm:
                dialog.setVisibility(GONE);
                // Visibility is set to GONE first, so the prompt is already hidden when the
                // callback runs.
                repeatVoidCallback.onResponse();
                break;
        }
    }
}
