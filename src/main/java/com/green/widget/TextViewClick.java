/*
 * Row widget with a title TextView and a value TextView, built from the click_textview layout and
 * the customAttr attributes. Getters return trimmed text, and setters write it directly.
 */
package com.green.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalriro.secretary.R;

public class TextViewClick extends LinearLayout {
    TextView tvTitle;
    TextView tvName;
    private Boolean isEdit = true;

    public TextViewClick(Context context) {
        super(context);
    }

    public TextViewClick(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with attachToRoot true returns this layout itself, so the bind call fills
        // tvTitle and tvName on this widget.
        View view = LayoutInflater.from(context).inflate(R.layout.click_textview, this, true);
        ButterKnife.bind(view);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.customAttr);
        // Title text comes from customAttr titleName. isEdit (default true) decides whether the
        // value view stays clickable and focusable.
        String name = a.getString(R.styleable.customAttr_titleName);

        tvTitle.setText(name);
        isEdit = a.getBoolean(R.styleable.customAttr_isEdit, true);
        a.recycle();

        // Only a false isEdit changes anything; by default the value view keeps the clickability
        // the layout gives it.
        if (!isEdit) {
            tvName.setClickable(false);
            tvName.setFocusable(false);
        }
    }

    public TextViewClick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Trimming drops leading and trailing whitespace from the shown title.
     */
    public String getTvTitle() {
        return tvTitle.getText().toString().trim();
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    public String getTvName() {
        return tvName.getText().toString().trim();
    }

    public void setTvName(String name) {
        tvName.setText(name);
    }
}
