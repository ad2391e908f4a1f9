/*
 * Binds the fragment's views from a layout source onto its fields and routes their clicks back to
 * the fragment. bind looks up each id with the Finder, casts the view into the matching target
 * field, and for seven of the views attaches a debouncing click listener that forwards to
 * onViewClicked. It also keeps those seven views in the InnerUnbinder that it returns. Calling
 * unbind on that object removes the listeners and nulls every bound field, and it can only be done
 * once.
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

/**
 * T may be the fragment or any subclass of it, so one binder serves them all through the same
 * field names.
 */
public class SaleManagerPromotionFragment$$ViewBinder<T extends SaleManagerPromotionFragment> implements ViewBinder<T> {
  /**
   * Every id looked up here must exist in source, because findRequiredView fails on a missing
   * view; the quoted description text names the field in that failure.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.test_scores, "field 'testScores' and method 'onViewClicked'");
    target.testScores = finder.castView(view, R.id.test_scores, "field 'testScores'");
    // The view is kept so unbind can clear its listener directly, without looking it up again in
    // source.
    unbinder.testScoresView = view;
    // Each listener captures target, so the fragment stays reachable from the view until unbind
    // clears the listener; all seven share the single onViewClicked handler, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cultivation_talents, "field 'cultivationTalents' and method 'onViewClicked'");
    target.cultivationTalents = finder.castView(view, R.id.cultivation_talents, "field 'cultivationTalents'");
    unbinder.cultivationTalentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.effective_agreements_signed_nummber, "field 'effectiveAgreementsSignedNummber' and method 'onViewClicked'");
    target.effectiveAgreementsSignedNummber = finder.castView(view, R.id.effective_agreements_signed_nummber, "field 'effectiveAgreementsSignedNummber'");
    unbinder.effectiveAgreementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.single_page_issue_nummber, "field 'singlePageIssueNummber' and method 'onViewClicked'");
    target.singlePageIssueNummber = finder.castView(view, R.id.single_page_issue_nummber, "field 'singlePageIssueNummber'");
    unbinder.singlePageIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agreement_on_occupancy, "field 'agreementOnOccupancy' and method 'onViewClicked'");
    target.agreementOnOccupancy = finder.castView(view, R.id.agreement_on_occupancy, "field 'agreementOnOccupancy'");
    unbinder.agreementOnOccupancyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.month_quality_customer_visit, "field 'monthQualityCustomerVisit' and method 'onViewClicked'");
    target.monthQualityCustomerVisit = finder.castView(view, R.id.month_quality_customer_visit, "field 'monthQualityCustomerVisit'");
    unbinder.monthQualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    unbinder.btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three views get no listener, so the unbinder does not keep them; unbind only
    // nulls their fields.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = finder.castView(view, R.id.day, "field 'day'");
    view = finder.findRequiredView(source, R.id.ll_day, "field 'llDay'");
    target.llDay = finder.castView(view, R.id.ll_day, "field 'llDay'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own InnerUnbinder, for example one that also
   * clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SaleManagerPromotionFragment> implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private T target;

    View testScoresView;

    View cultivationTalentsView;

    View effectiveAgreementsView;

    View singlePageIssueView;

    View agreementOnOccupancyView;

    View monthQualityView;

    View btConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails loudly instead of working on a stale or missing target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The bindings are cleared before target is dropped, because the protected overload needs
      // the fragment to null its fields.
      unbind(target);
      target = null;
    }

    /**
     * This assumes bind finished, so every stored view is non-null; each listener is removed
     * before its field is nulled.
     */
    protected void unbind(T target) {
      testScoresView.setOnClickListener(null);
      target.testScores = null;
      cultivationTalentsView.setOnClickListener(null);
      target.cultivationTalents = null;
      effectiveAgreementsView.setOnClickListener(null);
      target.effectiveAgreementsSignedNummber = null;
      singlePageIssueView.setOnClickListener(null);
      target.singlePageIssueNummber = null;
      agreementOnOccupancyView.setOnClickListener(null);
      target.agreementOnOccupancy = null;
      monthQualityView.setOnClickListener(null);
      target.monthQualityCustomerVisit = null;
      btConfirmView.setOnClickListener(null);
      target.btConfirm = null;
      target.llContent = null;
      target.day = null;
      target.llDay = null;
    }
  }
}
