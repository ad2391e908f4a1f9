/*
 * Connects tvDate and tvNumber of the app-download row holder to the tv_date and tv_number views,
 * and clears them on unbind. Both views are looked up as required and cast to TextView. The
 * unbinder keeps the holder only until its first unbind call.
 */
package com.green.main.promotion.promotionresult.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalriro.secretary.R;

public class FrontOfficeAppDownloadResultAdapter$FrontOfficeAppDownloadViewHolder$$ViewBinder<T extends FrontOfficeAppDownloadResultAdapter.FrontOfficeAppDownloadViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    FrontOfficeAppDownloadResultAdapter$FrontOfficeAppDownloadViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // A missing tv_date, or a view of another type, stops binding with an error that names tvDate.
    target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FrontOfficeAppDownloadResultAdapter.FrontOfficeAppDownloadViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after a previous unbind, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the two fields that bind filled, so the holder drops its view references.
     */
    protected void unbind(T target) {
      target.tvDate = null;
      target.tvNumber = null;
    }
  }
}
