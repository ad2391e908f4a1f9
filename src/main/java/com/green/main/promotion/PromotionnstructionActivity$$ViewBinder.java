/*
 * Binds the header views of PromotionnstructionActivity by resource id. Both leftBtn and rightBtn
 * are wired to the same onViewClicked(View) through debouncing listeners. The returned unbinder
 * keeps both clickable views so unbind() can remove their listeners and null all four fields.
 */
package com.green.main.promotion;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalriro.secretary.R;

public class PromotionnstructionActivity$$ViewBinder<T extends com.green.main.promotion.PromotionnstructionActivity>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.leftBtn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = finder.castView(view, R.id.leftBtn, "field 'leftBtn'");
    unbinder.view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on so the target can tell the two buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    // All four views are looked up with findRequiredView, so binding needs every one of these ids
    // in the layout.
    target.righttxt = finder.castView(finder.findRequiredView(source, R.id.righttxt, "field 'righttxt'"), R.id.righttxt, "field 'righttxt'");
    view = finder.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = finder.castView(view, R.id.rightBtn, "field 'rightBtn'");
    // Stored separately from the leftBtn view because each of the two listeners must be cleared on
    // its own view in unbind().
    unbinder.view2131297813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.green.main.promotion.PromotionnstructionActivity> implements Unbinder {
    private T target;

    View view2131297247;

    View view2131297813;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Calling unbind() again after it succeeds throws, because target has already been set to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view2131297247.setOnClickListener(null);
      target.leftBtn = null;
      target.title = null;
      target.righttxt = null;
      // The listener is cleared through the stored view, since target.rightBtn is set to null on
      // the next line.
      view2131297813.setOnClickListener(null);
      target.rightBtn = null;
    }
  }
}
