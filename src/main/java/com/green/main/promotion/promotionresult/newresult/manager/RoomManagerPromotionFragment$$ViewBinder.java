/*
 * Connects RoomManagerPromotionFragment to its layout. Five required views each get a fragment
 * field and a debounced click listener that forwards to onViewClicked. The day and llDay views are
 * only looked up and cast. InnerUnbinder keeps the five clickable views so unbind can detach their
 * listeners before nulling all seven fragment fields; it may run once.
 */
package com.green.main.promotion.promotionresult.newresult.manager;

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

public class RoomManagerPromotionFragment$$ViewBinder<T extends RoomManagerPromotionFragment>
    implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView throw with this description, so the layout must define
    // every id used here.
    view = finder.findRequiredView(source, R.id.test_scores, "field 'testScores' and method 'onViewClicked'");
    target.testScores = finder.castView(view, R.id.test_scores, "field 'testScores'");
    unbinder.testScoresView = view;
    // All five listeners share onViewClicked, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cultivation_talents, "field 'cultivationTalents' and method 'onViewClicked'");
    target.cultivationTalents = finder.castView(view, R.id.cultivation_talents, "field 'cultivationTalents'");
    unbinder.cultivationTalentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_check_success_rate, "field 'roomCheckSuccessRate' and method 'onViewClicked'");
    target.roomCheckSuccessRate = finder.castView(view, R.id.room_check_success_rate, "field 'roomCheckSuccessRate'");
    unbinder.roomCheckSuccessRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.engineering_maintenance_rate, "field 'engineeringMaintenanceRate' and method 'onViewClicked'");
    target.engineeringMaintenanceRate = finder.castView(view, R.id.engineering_maintenance_rate, "field 'engineeringMaintenanceRate'");
    unbinder.engineeringMaintenanceRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    unbinder.btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // day and llDay get no listener, so the unbinder keeps no view for them and only clears the
    // fields.
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = finder.castView(view, R.id.day, "field 'day'");
    view = finder.findRequiredView(source, R.id.ll_day, "field 'llDay'");
    target.llDay = finder.castView(view, R.id.ll_day, "field 'llDay'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * The five View fields are filled during bind, before the unbinder is returned, so unbind can
   * rely on them being set.
   */
  protected static class InnerUnbinder<T extends RoomManagerPromotionFragment> implements Unbinder {
    private T target;

    View testScoresView;

    View cultivationTalentsView;

    View roomCheckSuccessRateView;

    View engineeringMaintenanceRateView;

    View btConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as cleared; a second call throws rather than
      // dereferencing nulled state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached before their fields are nulled. The last two fields have no listener
     * and are only cleared.
     */
    protected void unbind(T target) {
      testScoresView.setOnClickListener(null);
      target.testScores = null;
      cultivationTalentsView.setOnClickListener(null);
      target.cultivationTalents = null;
      roomCheckSuccessRateView.setOnClickListener(null);
      target.roomCheckSuccessRate = null;
      engineeringMaintenanceRateView.setOnClickListener(null);
      target.engineeringMaintenanceRate = null;
      btConfirmView.setOnClickListener(null);
      target.btConfirm = null;
      target.day = null;
      target.llDay = null;
    }
  }
}
