/*
 * Sets tvDate and tvNumber of a SinglePageIssueResultViewHolder from the tv_date and tv_number
 * views found in the source. It also supplies an InnerUnbinder that later releases them.
 */
package com.green.main.promotion.promotionresult.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalriro.secretary.R;

public class SinglePageIssueResultAdapter$SinglePageIssueResultViewHolder$$ViewBinder<T extends SinglePageIssueResultAdapter.SinglePageIssueResultViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only once both views have been
    // found and cast.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SinglePageIssueResultAdapter.SinglePageIssueResultViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // unbind(T) runs while target is still set; nulling target first would pass null in and fail
      // on the field writes.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvDate = null;
      target.tvNumber = null;
    }
  }
}
