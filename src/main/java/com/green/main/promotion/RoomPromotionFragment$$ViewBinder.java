/*
 * Connects RoomPromotionFragment to its layout. bind looks up nine required views by id and casts
 * each into the matching fragment field. It gives the seven clickable ones a debouncing listener
 * that forwards every click to target.onViewClicked. Each clickable view is also kept in the
 * InnerUnbinder returned from bind, so a later unbind can detach those listeners and null all nine
 * fields. The calls must pair up: bind once per inflated view, then unbind once, because a second
 * unbind throws.
 */
package com.green.main.promotion;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.green.widget.TextViewClick;
import com.jalriro.secretary.R;

public class RoomPromotionFragment$$ViewBinder<T extends RoomPromotionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, and its message names the quoted
    // field and method, so a layout lacking any of these ids cannot bind at all; castView likewise
    // fails if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.test_scores, "field 'testScores' and method 'onViewClicked'");
    target.testScores = finder.castView(view, R.id.test_scores, "field 'testScores'");
    unbinder.view2131298197 = view;
    // Every listener passes the clicked view itself to the same onViewClicked, which tells the
    // items apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teach_new_employees, "field 'teachNewEmployees' and method 'onViewClicked'");
    target.teachNewEmployees = finder.castView(view, R.id.teach_new_employees, "field 'teachNewEmployees'");
    unbinder.view2131298192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.housekeeping, "field 'housekeeping' and method 'onViewClicked'");
    target.housekeeping = finder.castView(view, R.id.housekeeping, "field 'housekeeping'");
    unbinder.view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quality_inspection_report_scores, "field 'qualityInspectionReportScores' and method 'onViewClicked'");
    target.qualityInspectionReportScores = finder.castView(view, R.id.quality_inspection_report_scores, "field 'qualityInspectionReportScores'");
    unbinder.view2131297700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_hygiene_score, "field 'roomHygieneScore' and method 'onViewClicked'");
    target.roomHygieneScore = finder.castView(view, R.id.room_hygiene_score, "field 'roomHygieneScore'");
    unbinder.view2131297866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_management_scores, "field 'roomManagementScores' and method 'onViewClicked'");
    target.roomManagementScores = finder.castView(view, R.id.room_management_scores, "field 'roomManagementScores'");
    unbinder.view2131297867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    unbinder.view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // day and llDay are only assigned and not stored in the unbinder, since they have no listener
    // to detach.
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = finder.castView(view, R.id.day, "field 'day'");
    view = finder.findRequiredView(source, R.id.ll_day, "field 'llDay'");
    target.llDay = finder.castView(view, R.id.ll_day, "field 'llDay'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus the seven clickable views whose listeners unbind must remove.
   */
  protected static class InnerUnbinder<T extends RoomPromotionFragment> implements Unbinder {
    private T target;

    View view2131298197;

    View view2131298192;

    View view2131297073;

    View view2131297700;

    View view2131297866;

    View view2131297867;

    View view2131296390;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already released, so a repeated unbind fails instead
      // of touching the views again; target is cleared only after the hook below has run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled, so the views no longer forward clicks
     * to a fragment whose fields are gone.
     */
    protected void unbind(T target) {
      view2131298197.setOnClickListener(null);
      target.testScores = null;
      view2131298192.setOnClickListener(null);
      target.teachNewEmployees = null;
      view2131297073.setOnClickListener(null);
      target.housekeeping = null;
      view2131297700.setOnClickListener(null);
      target.qualityInspectionReportScores = null;
      view2131297866.setOnClickListener(null);
      target.roomHygieneScore = null;
      view2131297867.setOnClickListener(null);
      target.roomManagementScores = null;
      view2131296390.setOnClickListener(null);
      target.btConfirm = null;
      target.day = null;
      target.llDay = null;
    }
  }
}
