/*
 * Fills and clears the two TextView fields of a FronOfficeCallBackViewHolder for ButterKnife. bind
 * looks up tv_date and tv_number in the source, casts them onto tvDate and tvNumber, and returns
 * an InnerUnbinder that holds the holder; that unbinder's unbind nulls both fields, and it can be
 * called only once.
 */
package com.green.main.promotion.promotionresult.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalriro.secretary.R;

public class QualityCustomersVisitAdapter$FronOfficeCallBackViewHolder$$ViewBinder<T extends QualityCustomersVisitAdapter.FronOfficeCallBackViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails, naming the quoted field, when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QualityCustomersVisitAdapter.FronOfficeCallBackViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before target is dropped; the null target then makes a second
      // unbind throw.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvDate = null;
      target.tvNumber = null;
    }
  }
}
