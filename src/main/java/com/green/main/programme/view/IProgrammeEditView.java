/*
 * View callback the edit presenter uses to deliver loaded comment details.
 */
package com.green.main.programme.view;

import com.green.main.programme.model.bean.ProgrammeCommentDetailViewData;

public interface IProgrammeEditView {

    void setCommentData(ProgrammeCommentDetailViewData data);

}
