/*
 * Binds the four view fields of RateResultFragment from an inflated layout and later clears them.
 * bind looks up each view by id, casts it into the matching field of the target and returns an
 * InnerUnbinder that holds the target. unbind nulls those same fields and can succeed only once.
 */
package com.green.main.promotion.promotionresult.newresult.manager.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalriro.secretary.R;

public class RateResultFragment$$ViewBinder<T extends RateResultFragment> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of the four ids fails here
   * instead of leaving a null field. The quoted field name is only the label used in that failure
   * message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.ll_sucess_score, "field 'llSucessScore'");
    target.llSucessScore = finder.castView(view, R.id.ll_sucess_score, "field 'llSucessScore'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RateResultFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target reference is dropped after the fields are reset, so a second call finds it null
     * and throws instead of repeating the reset.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.img = null;
      target.tvScore = null;
      target.tvDesc = null;
      target.llSucessScore = null;
    }
  }
}
