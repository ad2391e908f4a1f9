/*
 * Generated view binder that fills the fragment's content list field from an inflated view and
 * returns an unbinder that clears it again. The unbinder keeps the fragment reference only until
 * its first unbind.
 */
package com.green.main.promotion.promotionresult.newresult.front;

import com.jalriro.secretary.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TeachNewEmployeesResultsFragment$$ViewBinder<T extends TeachNewEmployeesResultsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    TeachNewEmployeesResultsFragment$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    // The found view is cast to the field's RecyclerView type and assigned straight into the
    // package-visible field of the fragment.
    target.content = finder.castView(view, R.id.content, "field 'content'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TeachNewEmployeesResultsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second unbind call fails here instead of
      // touching a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.content = null;
    }
  }
}
