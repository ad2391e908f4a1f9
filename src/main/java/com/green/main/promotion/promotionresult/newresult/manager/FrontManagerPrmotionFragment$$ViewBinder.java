/*
 * Wires FrontManagerPrmotionFragment's view fields to its inflated layout and routes their clicks
 * to onViewClicked. bind looks up each required view by id, casts it into the matching field on
 * the target, and gives eight of them a debouncing click listener that forwards the clicked view
 * to the fragment. Those eight views are also kept in an InnerUnbinder. Its unbind detaches their
 * listeners and nulls every bound field, including the two plain views. unbind may run once per
 * bind; a second call throws.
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
 * Binder for any subclass of the fragment, so the same lookups and listeners apply to subclasses
 * that share its fields.
 */
public class FrontManagerPrmotionFragment$$ViewBinder<T extends FrontManagerPrmotionFragment> implements ViewBinder<T> {
    /**
     * Returns the unbinder that holds the listened-to views. The caller keeps it and calls unbind
     * when the view hierarchy goes away.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created first so each listener-bearing view can be recorded on it as soon as it is
        // found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if the id is absent from source. The description string only
        // feeds that error message, so a layout missing this id fails at bind time instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.test_scores, "field 'testScores' and method 'onViewClicked'");
        target.testScores = finder.<TextViewClick>castView(view, R.id.test_scores, "field 'testScores'");
        // The view is stored on the unbinder as well as in the field, so unbind can still reach it
        // to clear its listener.
        unbinder.testScoresView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, which guards against double navigation or a double submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight clickable views share onViewClicked, which tells them apart by view
                // id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cultivation_talents, "field 'cultivationTalents' and method 'onViewClicked'");
        target.cultivationTalents = finder.<TextViewClick>castView(view, R.id.cultivation_talents, "field 'cultivationTalents'");
        unbinder.cultivationTalentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.budget_achievement_rate, "field 'budgetAchievementRate' and method 'onViewClicked'");
        target.budgetAchievementRate = finder.<TextViewClick>castView(view, R.id.budget_achievement_rate, "field 'budgetAchievementRate'");
        unbinder.budgetAchievementRateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.customer_satisfaction, "field 'customerSatisfaction' and method 'onViewClicked'");
        target.customerSatisfaction = finder.<TextViewClick>castView(view, R.id.customer_satisfaction, "field 'customerSatisfaction'");
        unbinder.customerSatisfactionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.average_discount_rate, "field 'averageDiscountRate' and method 'onViewClicked'");
        target.averageDiscountRate = finder.<TextViewClick>castView(view, R.id.average_discount_rate, "field 'averageDiscountRate'");
        unbinder.averageDiscountRateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.quality_inspection_front_desk, "field 'qualityInspectionFrontDesk' and method 'onViewClicked'");
        target.qualityInspectionFrontDesk = finder.<TextViewClick>castView(view, R.id.quality_inspection_front_desk, "field 'qualityInspectionFrontDesk'");
        unbinder.qualityInspectionFrontDeskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.measured, "field 'measured' and method 'onViewClicked'");
        target.measured = finder.<TextViewClick>castView(view, R.id.measured, "field 'measured'");
        unbinder.measuredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
        // Unlike the seven rows above, this one is cast to a plain Button rather than
        // TextViewClick.
        target.btConfirm = finder.<Button>castView(view, R.id.bt_confirm, "field 'btConfirm'");
        unbinder.btConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // day and llDay are display-only. They get no listener and no unbinder reference, so
        // unbind only nulls their fields.
        view = finder.findRequiredView(source, R.id.day, "field 'day'");
        target.day = finder.<TextView>castView(view, R.id.day, "field 'day'");
        view = finder.findRequiredView(source, R.id.ll_day, "field 'llDay'");
        target.llDay = finder.<LinearLayout>castView(view, R.id.ll_day, "field 'llDay'");
        return unbinder;
    }
    /**
     * Overridable factory, so a subclass binder can return its own unbinder that clears extra
     * bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }
    /**
     * Holds the target and the eight views whose click listeners must be removed. Fields stay
     * package-visible so bind can fill them directly.
     */
    protected static class InnerUnbinder<T extends FrontManagerPrmotionFragment> implements Unbinder {
        /**
         * Non-null from construction until the first unbind. Null is the marker that the bindings
         * were already cleared.
         */
        private T target;
        View testScoresView;
        View cultivationTalentsView;
        View budgetAchievementRateView;
        View customerSatisfactionView;
        View averageDiscountRateView;
        View qualityInspectionFrontDeskView;
        View measuredView;
        View btConfirmView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final entry point that enforces the single-use rule before delegating to the overridable
         * unbind(T).
         */
        @Override
        public final void unbind() {
            // A second unbind call lands here because target was set to null by the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Clearing runs before target is nulled, since unbind(T) still needs the reference.
            unbind(target);
            target = null;
        }
        /**
         * Removes each listener, so the views stop holding the anonymous listener that captures
         * the fragment. It then nulls every bound field on the fragment.
         */
        protected void unbind(T target) {
            testScoresView.setOnClickListener(null);
            target.testScores = null;
            cultivationTalentsView.setOnClickListener(null);
            target.cultivationTalents = null;
            budgetAchievementRateView.setOnClickListener(null);
            target.budgetAchievementRate = null;
            customerSatisfactionView.setOnClickListener(null);
            target.customerSatisfaction = null;
            averageDiscountRateView.setOnClickListener(null);
            target.averageDiscountRate = null;
            qualityInspectionFrontDeskView.setOnClickListener(null);
            target.qualityInspectionFrontDesk = null;
            measuredView.setOnClickListener(null);
            target.measured = null;
            btConfirmView.setOnClickListener(null);
            target.btConfirm = null;
            // Only the field is cleared here, because no listener was ever set on these two views.
            target.day = null;
            target.llDay = null;
        }
    }
}
