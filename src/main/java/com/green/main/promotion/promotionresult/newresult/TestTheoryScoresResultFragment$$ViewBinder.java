/*
 * Binds the fragment's score and title TextViews from its inflated view into its fields; binding
 * fails if either id is missing. The returned unbinder nulls both fields on its first unbind. It
 * then drops its target reference, so a second call throws IllegalStateException.
 */
package com.green.main.promotion.promotionresult.newresult;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalriro.secretary.R;

public class TestTheoryScoresResultFragment$$ViewBinder<T extends TestTheoryScoresResultFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvScore = finder.castView(finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'"), R.id.tv_score, "field 'tvScore'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    return unbinder;
  }

  /**
   * Subclasses may override this factory to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TestTheoryScoresResultFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Only the field references are cleared. No listeners were attached during binding, so there
     * is nothing else to detach.
     */
    protected void unbind(T target) {
      target.tvScore = null;
      target.tvTitle = null;
    }
  }
}
