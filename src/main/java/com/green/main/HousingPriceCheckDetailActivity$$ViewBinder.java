/*
 * Binds the eighteen view fields of HousingPriceCheckDetailActivity from a view source and clears
 * them again. bind looks up each view by resource id, casts it to the field's declared type and
 * assigns it straight into the target's package-visible field. It then returns an InnerUnbinder
 * that holds the target. Calling unbind on that object sets the same fields back to null and drops
 * the target, so the bindings can be released only once.
 */
package com.green.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalriro.secretary.R;

public class HousingPriceCheckDetailActivity$$ViewBinder<T extends HousingPriceCheckDetailActivity>
    implements ViewBinder<T> {
  /**
   * The Finder searches source, and the third argument of each lookup is the label used in the
   * error if that view is absent or of the wrong type. findRequiredView fails rather than
   * returning null, so every field is non-null once this method returns.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but if a later lookup throws it is never handed
    // back to the caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.preview, "field 'preview'");
    target.preview = finder.castView(view, R.id.preview, "field 'preview'");
    // Unlike the other lookups, this id comes from the com.google.zxing R class.
    view = finder.findRequiredView(source, com.google.zxing.R.id.time, "field 'time'");
    target.time = finder.castView(view, com.google.zxing.R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.week, "field 'week'");
    target.week = finder.castView(view, R.id.week, "field 'week'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.commit_datetime, "field 'commitDatetime'");
    target.commitDatetime = finder.castView(view, R.id.commit_datetime, "field 'commitDatetime'");
    view = finder.findRequiredView(source, R.id.examine_datetime, "field 'examineDatetime'");
    target.examineDatetime = finder.castView(view, R.id.examine_datetime, "field 'examineDatetime'");
    view = finder.findRequiredView(source, R.id.examine_reason, "field 'examineReason'");
    target.examineReason = finder.castView(view, R.id.examine_reason, "field 'examineReason'");
    view = finder.findRequiredView(source, R.id.hotel_situation, "field 'hotelSituation'");
    target.hotelSituation = finder.castView(view, R.id.hotel_situation, "field 'hotelSituation'");
    view = finder.findRequiredView(source, R.id.price_reason, "field 'priceReason'");
    target.priceReason = finder.castView(view, R.id.price_reason, "field 'priceReason'");
    view = finder.findRequiredView(source, R.id.examine_comment, "field 'examineComment'");
    target.examineComment = finder.castView(view, R.id.examine_comment, "field 'examineComment'");
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.statistics, "field 'statistics'");
    target.statistics = finder.castView(view, R.id.statistics, "field 'statistics'");
    view = finder.findRequiredView(source, R.id.examine_comment_ll, "field 'examineCommentLl'");
    target.examineCommentLl = finder.castView(view, R.id.examine_comment_ll, "field 'examineCommentLl'");
    view = finder.findRequiredView(source, R.id.reback, "field 'reback'");
    target.reback = finder.castView(view, R.id.reback, "field 'reback'");
    view = finder.findRequiredView(source, R.id.data_view, "field 'dataView'");
    target.dataView = finder.castView(view, R.id.data_view, "field 'dataView'");
    return unbinder;
  }

  /**
   * Hook for subclasses to supply their own InnerUnbinder, for instance one whose unbind(T) also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target between bind and unbind; a null target marks the bindings as already
   * released.
   */
  protected static class InnerUnbinder<T extends HousingPriceCheckDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the single-use check always runs. The first call clears the fields and drops the
     * target, and any later call throws IllegalStateException instead of touching the activity
     * again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, in the same order; a subclass that binds more fields
     * should call this and then clear its own.
     */
    protected void unbind(T target) {
      target.preview = null;
      target.time = null;
      target.week = null;
      target.status = null;
      target.comment = null;
      target.price = null;
      target.commitDatetime = null;
      target.examineDatetime = null;
      target.examineReason = null;
      target.hotelSituation = null;
      target.priceReason = null;
      target.examineComment = null;
      target.contentTitle = null;
      target.description = null;
      target.statistics = null;
      target.examineCommentLl = null;
      target.reback = null;
      target.dataView = null;
    }
  }
}
