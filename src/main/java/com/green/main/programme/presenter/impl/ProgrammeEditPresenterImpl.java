/*
 * Presenter for the comment edit screen: it turns a task id into comment details for the view, and
 * turns a JSON body into a submit whose result is shown as a toast. It builds its own
 * ProgrammeCommentModelImpl from the activity. Both methods pass the model an anonymous
 * DataCallback and cast its Object result to the bean that call returns.
 */
package com.green.main.programme.presenter.impl;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.green.main.programme.model.IProgrammeCommentModel;
import com.green.main.programme.model.bean.DataPostResult;
import com.green.main.programme.model.bean.ProgrammeCommentDetailViewData;
import com.green.main.programme.model.impl.ProgrammeCommentModelImpl;
import com.green.main.programme.presenter.IProgrammeEditPresenter;
import com.green.main.programme.view.IProgrammeEditView;

public class ProgrammeEditPresenterImpl implements IProgrammeEditPresenter {

    private Activity mActivity;
    private IProgrammeEditView mIProgrammeEditView;
    private IProgrammeCommentModel mIProgrammeCommentModel;


    public ProgrammeEditPresenterImpl(Activity mActivity, IProgrammeEditView programmeEditView) {
        this.mActivity = mActivity;
        this.mIProgrammeEditView = programmeEditView;

        // The model is created in the constructor, so each presenter instance owns its own model.
        mIProgrammeCommentModel = new ProgrammeCommentModelImpl(mActivity);
    }

    @Override
    public void getCommentDetail(String taskId) {
        mIProgrammeCommentModel.getCommentDetail(taskId, new ProgrammeCommentModelImpl.DataCallback() {
            @Override
            public void callBack(Object o) {
                // The cast assumes the model's getCommentDetail delivers a
                // ProgrammeCommentDetailViewData; any other type throws ClassCastException here.
                ProgrammeCommentDetailViewData data = (ProgrammeCommentDetailViewData) o;
                mIProgrammeEditView.setCommentData(data);
            }
        });
    }

    @Override
    public void postProgrammeCommentData(String programmeJson) {
        mIProgrammeCommentModel.postProgrammeCommentData(programmeJson, new ProgrammeCommentModelImpl.DataCallback() {
            @Override
            public void callBack(Object o) {
                DataPostResult result = (DataPostResult) o;
                // Result code "0" shows the server's message, while any other code, including
                // null, shows the fixed success text.
                if ("0".equals(result.getResultCode())) {
                    ToastUtils.showShort(result.getResultMessage());
                } else {
                    ToastUtils.showShort("操作成功");

                }
            }
        });
    }
}
