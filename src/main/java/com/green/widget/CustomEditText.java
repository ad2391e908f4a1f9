/*
 * A compound view that pairs a title label with an edit field, set up from XML attributes: the
 * title text, whether the field can be edited, and an input type in which "0" means digits only.
 * Only the two-argument constructor inflates the layout and binds the views; the other
 * constructors leave tvTitle and etContent null, so the setters and the getter depend on the view
 * being created from XML.
 */
package com.green.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.green.utils.DpmsLog;
import com.jalriro.secretary.R;

public class CustomEditText extends LinearLayout {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Stays editable unless the isEdit attribute is explicitly set to false.
     */
    private Boolean isEdit = true;
    public String inputType;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        //冲XML布局文件中获取添加布局
        View view = LayoutInflater.from(context).inflate(R.layout.custom_edit_text, this, true);
        //绑定初始化黄油刀
        ButterKnife.bind(view);
        //获得自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.customAttr);
        String title = typedArray.getString(R.styleable.customAttr_titleName);
        isEdit=typedArray.getBoolean(R.styleable.customAttr_isEdit,true);
        inputType = typedArray.getString(R.styleable.customAttr_inputType);
        // The TypedArray must be recycled once all attributes have been read.
        typedArray.recycle();
        //设置初始化值
        this.tvTitle.setText(title);
        // Turning off click and focus keeps the field read-only for the user, while setEtContent
        // can still fill it in from code.
        if (!isEdit) {
            etContent.setClickable(false);
            etContent.setFocusable(false);
        }
        // Any other inputType value, or none at all, keeps the input type defined in the layout.
        if ("0".equals(inputType)) {
            DpmsLog.e(inputType + "dddddd");
            this.etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTvTitle(String title) {
        this.tvTitle.setText(title);
    }

    public String getEditTextContent() {
        // Trimmed, so input made only of spaces comes back as an empty string.
        return etContent.getText().toString().trim();
    }

    /**
     * 设置内容
     */
    public void setEtContent(String content) {
        etContent.setText(content);

    }
}
