/*
 * Binds the preview screen's widgets to the activity's fields and clears them again. bind looks up
 * each view by id in the source, casts it to the field's type and assigns it. It then returns an
 * InnerUnbinder holding the same target, and calling unbind on that nulls every field bind set.
 * bind has to run once the layout is in place, and the returned unbinder can be used once.
 */
package com.green.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.green.widget.HousingPriceTableView;
import com.jalriro.secretary.R;

public class HousingPricePreviewActivity$$ViewBinder<T extends HousingPricePreviewActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, so a layout missing any of these
   * eleven ids stops binding at that point. castView reports an error if the view found is not of
   * the field's type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.leftBtn, "field 'leftBtn'");
    target.leftBtn = (RelativeLayout) finder.castView(view, R.id.leftBtn, "field 'leftBtn'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.year, "field 'year'");
    target.year = (TextView) finder.castView(view, R.id.year, "field 'year'");
    view = finder.findRequiredView(source, R.id.year_iv, "field 'yearIv'");
    target.yearIv = (ImageView) finder.castView(view, R.id.year_iv, "field 'yearIv'");
    view = finder.findRequiredView(source, R.id.year_ll, "field 'yearLl'");
    target.yearLl = (RelativeLayout) finder.castView(view, R.id.year_ll, "field 'yearLl'");
    view = finder.findRequiredView(source, R.id.month, "field 'month'");
    target.month = (TextView) finder.castView(view, R.id.month, "field 'month'");
    view = finder.findRequiredView(source, R.id.month_iv, "field 'monthIv'");
    target.monthIv = (ImageView) finder.castView(view, R.id.month_iv, "field 'monthIv'");
    view = finder.findRequiredView(source, R.id.month_ll, "field 'monthLl'");
    target.monthLl = (RelativeLayout) finder.castView(view, R.id.month_ll, "field 'monthLl'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm'");
    target.confirm = (TextView) finder.castView(view, R.id.confirm, "field 'confirm'");
    view = finder.findRequiredView(source, R.id.housing_price_table_view, "field 'housingPriceTableView'");
    target.housingPriceTableView = (HousingPriceTableView) finder.castView(view, R.id.housing_price_table_view, "field 'housingPriceTableView'");
    view = finder.findRequiredView(source, R.id.data_view, "field 'dataView'");
    target.dataView = (LinearLayout) finder.castView(view, R.id.data_view, "field 'dataView'");
    return unbinder;
  }

  /**
   * Being protected and separate from bind, this lets a subclass return its own unbinder that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HousingPricePreviewActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; that null is the marker that the bindings are already
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here instead of touching a target that has already been
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the eleven fields that bind assigned, so the activity no longer references
     * those views.
     */
    protected void unbind(T target) {
      target.leftBtn = null;
      target.title = null;
      target.year = null;
      target.yearIv = null;
      target.yearLl = null;
      target.month = null;
      target.monthIv = null;
      target.monthLl = null;
      target.confirm = null;
      target.housingPriceTableView = null;
      target.dataView = null;
    }
  }
}
