/*
 * Binds tvDate and tvNumber of a RoomCleaningBeanViewHolder to the tv_date and tv_number views of
 * its item view for ButterKnife. It returns an InnerUnbinder through which those fields are set
 * back to null.
 */
package com.green.main.promotion.promotionresult.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalriro.secretary.R;

public class RoomCleaningBeanAdapter$RoomCleaningBeanViewHolder$$ViewBinder<T extends RoomCleaningBeanAdapter.RoomCleaningBeanViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail with the quoted field text instead of returning
    // null.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RoomCleaningBeanAdapter.RoomCleaningBeanViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag: it is non-null until the first unbind, and any later
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvDate = null;
      target.tvNumber = null;
    }
  }
}
