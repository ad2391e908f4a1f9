/*
 * Binds the fragment's RecyclerView with id content into its content field and returns an unbinder
 * that clears that field again. Binding must happen before unbinding, and each unbinder can unbind
 * only once.
 */
package com.green.main.promotion.promotionresult.newresult.manager.sale;

import com.jalriro.secretary.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class QualityCustomersVisitFragment$$ViewBinder<T extends QualityCustomersVisitFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    QualityCustomersVisitFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws instead of returning null when the view is absent, so any layout
    // bound here must contain a view with id content.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (RecyclerView) finder.castView(view, R.id.content, "field 'content'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QualityCustomersVisitFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing means a second unbind() call reaches the exception
      // above instead of running the clearing again.
      this.target = null;
    }

    protected void unbind(T target) {
      target.content = null;
    }
  }
}
