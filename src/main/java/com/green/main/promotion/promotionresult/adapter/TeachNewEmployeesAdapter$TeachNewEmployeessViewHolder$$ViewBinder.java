/*
 * Binds the three TextView fields of a TeachNewEmployeessViewHolder for ButterKnife: tv_name onto
 * tvName, tv_position onto tvPosition and work_code onto workCode. Each view is looked up in the
 * source and cast to the field type. The returned InnerUnbinder nulls all three, and only one
 * unbind call is allowed.
 */
package com.green.main.promotion.promotionresult.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalriro.secretary.R;

public class TeachNewEmployeesAdapter$TeachNewEmployeessViewHolder$$ViewBinder<T extends TeachNewEmployeesAdapter.TeachNewEmployeessViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with its quoted field text if the id is absent, so a returned holder has
    // all three views set.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.work_code, "field 'workCode'");
    target.workCode = finder.castView(view, R.id.work_code, "field 'workCode'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TeachNewEmployeesAdapter.TeachNewEmployeessViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field that bind sets must be cleared here, or the holder keeps its views after unbind.
     */
    protected void unbind(T target) {
      target.tvName = null;
      target.tvPosition = null;
      target.workCode = null;
    }
  }
}
