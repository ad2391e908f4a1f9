/*
 * Presenter contract for loading one task's comment detail and posting its scores.
 */
package com.green.main.programme.presenter;

public interface IProgrammeEditPresenter {

    void getCommentDetail(String task_id);

    void postProgrammeCommentData(String PTS);

}
