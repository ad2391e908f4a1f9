/*
 * Presenter for one hotel's programme list: it asks its own ProgrammeCommentModelImpl for the list
 * of the given hotel and hands the result to the view's setData.
 */
package com.green.main.programme.presenter.impl;

import android.app.Activity;

import com.green.bean.QuickLoginBean;
import com.green.main.programme.model.IProgrammeCommentModel;
import com.green.main.programme.model.bean.ProgrammeListResponseViewData;
import com.green.main.programme.model.impl.ProgrammeCommentModelImpl;
import com.green.main.programme.presenter.IProgrammePresenter;
import com.green.main.programme.view.IProgrammeListView;

public class ProgrammeListPresenterImpl implements IProgrammePresenter {

    private Activity mActivity;
    private IProgrammeListView mIProgrammeListView;
    private IProgrammeCommentModel mIProgrammeCommentModel;


    public ProgrammeListPresenterImpl(Activity mActivity, IProgrammeListView programmeListView) {
        this.mActivity = mActivity;
        this.mIProgrammeListView = programmeListView;

        mIProgrammeCommentModel = new ProgrammeCommentModelImpl(mActivity);
    }

    @Override
    public void getProgrammeList(QuickLoginBean.ResponseData.HotelList hotelList) {
        // The callback casts the Object result to ProgrammeListResponseViewData, so the model must
        // deliver that type for this call; the view gets it with no null check here.
        mIProgrammeCommentModel.getProgrammeList(hotelList, new ProgrammeCommentModelImpl.DataCallback() {
            @Override
            public void callBack(Object o) {
                ProgrammeListResponseViewData data = (ProgrammeListResponseViewData) o;
                mIProgrammeListView.setData(data);
            }
        });
    }
}
