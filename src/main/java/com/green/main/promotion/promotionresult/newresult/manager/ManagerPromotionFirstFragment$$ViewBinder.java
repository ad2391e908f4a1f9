/*
 * Connects ManagerPromotionFirstFragment to its inflated layout. bind looks up three required
 * click targets in source and stores each one in its fragment field. It also keeps each view in an
 * InnerUnbinder and routes the view's clicks to the fragment's onViewClicked. The returned
 * unbinder may be unbound once, which detaches those listeners and nulls the three fields.
 */
package com.green.main.promotion.promotionresult.newresult.manager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.green.widget.TextViewClick;
import com.jalriro.secretary.R;

public class ManagerPromotionFirstFragment$$ViewBinder<T extends ManagerPromotionFirstFragment>
    implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with this description if the id is absent, so the layout must define
    // all three ids.
    view = finder.findRequiredView(source, R.id.tv_start_test, "field 'tvStartTest' and method 'onViewClicked'");
    target.tvStartTest = finder.castView(view, R.id.tv_start_test, "field 'tvStartTest'");
    // The unbinder keeps its own reference so it can clear the listener even after the fragment
    // field changes.
    unbinder.tvStartTestView = view;
    // All three listeners call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.management_other_1, "field 'managementOther1' and method 'onViewClicked'");
    target.managementOther1 = finder.castView(view, R.id.management_other_1, "field 'managementOther1'");
    unbinder.managementOther1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.management_other_2, "field 'managementOther2' and method 'onViewClicked'");
    target.managementOther2 = finder.castView(view, R.id.management_other_2, "field 'managementOther2'");
    unbinder.managementOther2View = view;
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

  protected static class InnerUnbinder<T extends ManagerPromotionFirstFragment> implements Unbinder {
    private T target;

    View tvStartTestView;

    View managementOther1View;

    View managementOther2View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Each listener is detached through the kept view before the matching fragment field is
      // nulled.
      tvStartTestView.setOnClickListener(null);
      target.tvStartTest = null;
      managementOther1View.setOnClickListener(null);
      target.managementOther1 = null;
      managementOther2View.setOnClickListener(null);
      target.managementOther2 = null;
    }
  }
}
