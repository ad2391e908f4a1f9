package com.milevex.OPMS.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 公共工具: com.green.utils.Utils (dialogs, JSON, phone check) plus hiding the keyboard.
 */
public class Utils extends com.green.utils.Utils {

    /**
     * 隐藏软键盘 of the focused view; does nothing when no view has focus.
     */
    public static void hintKbOne(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
