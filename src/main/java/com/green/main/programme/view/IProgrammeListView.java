/*
 * View callback the list presenter uses to deliver a hotel's programme list.
 */
package com.green.main.programme.view;

import com.green.main.programme.model.bean.ProgrammeListResponseViewData;

public interface IProgrammeListView {

    void setData(ProgrammeListResponseViewData data);

}
