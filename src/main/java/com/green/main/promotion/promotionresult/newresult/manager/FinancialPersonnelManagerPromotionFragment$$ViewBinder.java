/*
 * Connects the fragment's three role buttons, looked up by id in the inflated layout, to its
 * roomManager, frontManager and saleManager fields. It sends each button's clicks through a
 * debouncing listener to onViewClicked. bind records every view it wires in an InnerUnbinder and
 * returns that object. Calling unbind later removes those listeners and clears the fields. An
 * unbinder can be used only once, and a second unbind call throws.
 */
package com.green.main.promotion.promotionresult.newresult.manager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.green.widget.TextViewClick;
import com.jalriro.secretary.R;

public class FinancialPersonnelManagerPromotionFragment$$ViewBinder<T extends FinancialPersonnelManagerPromotionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each view can be stored in it as soon as
    // it is bound; subclasses may supply their own unbinder through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout lacks this id, and the description string names the
    // field and method in that failure message.
    view = finder.findRequiredView(source, R.id.room_manager, "field 'roomManager' and method 'onViewClicked'");
    target.roomManager = (TextViewClick) finder.castView(view, R.id.room_manager, "field 'roomManager'");
    unbinder.roomManagerView = view;
    // The debouncing listener drops clicks that arrive in quick bursts, so a double tap starts
    // only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.front_manager, "field 'frontManager' and method 'onViewClicked'");
    target.frontManager = (TextViewClick) finder.castView(view, R.id.front_manager, "field 'frontManager'");
    unbinder.frontManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_manager, "field 'saleManager' and method 'onViewClicked'");
    target.saleManager = (TextViewClick) finder.castView(view, R.id.sale_manager, "field 'saleManager'");
    unbinder.saleManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FinancialPersonnelManagerPromotionFragment> implements Unbinder {
    private T target;

    View roomManagerView;

    View frontManagerView;

    View saleManagerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so this check makes unbind a one-shot operation.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clearing the listeners drops the click closures that capture the fragment, so the views no
      // longer keep it reachable.
      roomManagerView.setOnClickListener(null);
      target.roomManager = null;
      frontManagerView.setOnClickListener(null);
      target.frontManager = null;
      saleManagerView.setOnClickListener(null);
      target.saleManager = null;
    }
  }
}
