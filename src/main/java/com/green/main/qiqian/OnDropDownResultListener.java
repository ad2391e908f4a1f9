/*
 * Callback that receives the value chosen from a drop-down.
 */
package com.green.main.qiqian;

/**
 * 下拉框结果
 */
public interface OnDropDownResultListener {

    void onResult(String value);
}
