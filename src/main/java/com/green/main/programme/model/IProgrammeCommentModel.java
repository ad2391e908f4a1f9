/*
 * Declares the data calls for programme comments: the programme list for one hotel entry, one
 * comment detail by id, and posting a comment body, each answering through a
 * ProgrammeCommentModelImpl.DataCallback.
 */
package com.green.main.programme.model;

import com.green.bean.QuickLoginBean;
import com.green.main.programme.model.impl.ProgrammeCommentModelImpl;

public interface IProgrammeCommentModel {
    /**
     * 获取方案列表数据
     */
    void getProgrammeList(QuickLoginBean.ResponseData.HotelList hotel_list, ProgrammeCommentModelImpl.DataCallback dataCallback);

    /**
     * 获取详细评论数据
     */
    void getCommentDetail(String id, ProgrammeCommentModelImpl.DataCallback dataCallback);

    /**
     * 提交评论到服务器
     */
    void postProgrammeCommentData(String body, ProgrammeCommentModelImpl.DataCallback dataCallback);
}
