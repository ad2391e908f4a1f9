/*
 * Callback for a tap on a company suggestion row; it receives the tapped view and that row's item.
 */
package com.green.main.qiqian.presenter;

import android.view.View;

import com.green.main.qiqian.model.GetCompanyInfoResponseModel;

public interface OnRvCompanyPromptItemClickListener {
    void onClick(View view, GetCompanyInfoResponseModel.ResponseDataBean.ItemsBean itemsBean);
}
