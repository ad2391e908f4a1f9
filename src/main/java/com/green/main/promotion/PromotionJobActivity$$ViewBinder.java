/*
 * Binds the header and content views of PromotionJobActivity by resource id and routes leftBtn
 * clicks through a debouncing listener to onViewClicked(). The returned unbinder keeps the clicked
 * view so unbind() can detach that listener and null every bound field.
 */
package com.green.main.promotion;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalriro.secretary.R;

public class PromotionJobActivity$$ViewBinder<T extends com.green.main.promotion.PromotionJobActivity>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.leftBtn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = finder.castView(view, R.id.leftBtn, "field 'leftBtn'");
    // Kept on the unbinder because unbind() needs this exact view to remove its listener after the
    // target's field has been nulled.
    unbinder.view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // findRequiredView is used for every view, so the layout must contain leftBtn, title and
    // content for binding to succeed.
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.green.main.promotion.PromotionJobActivity> implements Unbinder {
    private T target;

    View view2131297247;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind() throws IllegalStateException, because the first call sets target to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view2131297247.setOnClickListener(null);
      target.leftBtn = null;
      target.title = null;
      target.content = null;
    }
  }
}
