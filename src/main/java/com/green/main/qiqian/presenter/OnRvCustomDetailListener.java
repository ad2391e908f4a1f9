/*
 * Callback for a tap on a visit record row; it receives the tapped view and that record.
 */
package com.green.main.qiqian.presenter;

import android.view.View;

import com.green.main.qiqian.model.GetVisiltingListResponseModel;

public interface OnRvCustomDetailListener {
    void onClick(View view, GetVisiltingListResponseModel.ResponseDataBean.ItemsBean itemsBean);
}
