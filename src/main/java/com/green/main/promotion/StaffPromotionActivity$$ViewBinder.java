/*
 * Binds StaffPromotionActivity's seven view fields from its layout by id. The confirm button and
 * the back row also get a debouncing listener that forwards clicks to target.onViewClicked. The
 * returned InnerUnbinder keeps those two views so unbind can remove their listeners before nulling
 * all seven fields, and it refuses a second unbind.
 */
package com.green.main.promotion;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalriro.secretary.R;

public class StaffPromotionActivity$$ViewBinder<T extends StaffPromotionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups so each clickable view can be stored as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The five text fields are required but get no listener, so only their fields are set.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_hotel_name, "field 'tvHotelName'");
    target.tvHotelName = finder.castView(view, R.id.tv_hotel_name, "field 'tvHotelName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    unbinder.view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back shares onViewClicked with the confirm button; the handler tells them apart by id.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    unbinder.view2131297287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends StaffPromotionActivity> implements Unbinder {
    private T target;

    View view2131296390;

    View view2131297287;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws when target is already null, which means unbind has already run once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Text fields are simply nulled; the two clickable views lose their listeners first.
     */
    protected void unbind(T target) {
      target.tvName = null;
      target.tvPosition = null;
      target.tvHotelName = null;
      target.tvPhone = null;
      target.date = null;
      view2131296390.setOnClickListener(null);
      target.btConfirm = null;
      view2131297287.setOnClickListener(null);
      target.llBack = null;
    }
  }
}
