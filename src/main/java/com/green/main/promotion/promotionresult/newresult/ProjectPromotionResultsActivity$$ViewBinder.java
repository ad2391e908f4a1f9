/*
 * Binds the activity's header views from the inflated source: each required id is found, cast and
 * stored in the matching field on the target, and the left button's clicks are routed to
 * onViewClicked through a debouncing listener. The returned InnerUnbinder undoes this. It removes
 * the listener, then nulls the fields.
 */
package com.green.main.promotion.promotionresult.newresult;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalriro.secretary.R;

public class ProjectPromotionResultsActivity$$ViewBinder<T extends ProjectPromotionResultsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.rightBtn = finder.castView(finder.findRequiredView(source, R.id.rightBtn, "field 'rightBtn'"), R.id.rightBtn, "field 'rightBtn'");
    target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    View view;
    view = finder.findRequiredView(source, R.id.leftBtn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = finder.castView(view, R.id.leftBtn, "field 'leftBtn'");
    // The unbinder keeps its own reference to the left button so that unbind can detach the click
    // listener.
    unbinder.leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.righttxt = finder.castView(finder.findRequiredView(source, R.id.righttxt, "field 'righttxt'"), R.id.righttxt, "field 'righttxt'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProjectPromotionResultsActivity> implements Unbinder {
    private T target;

    View leftBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Unbinding works once: the target reference is nulled afterwards, so a second call ends
      // here with IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.rightBtn = null;
      target.content = null;
      leftBtnView.setOnClickListener(null);
      target.leftBtn = null;
      target.title = null;
      target.righttxt = null;
    }
  }
}
