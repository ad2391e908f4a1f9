/*
 * Connects the activity's annotated view fields to the views in its inflated layout, and later
 * clears them. bind walks a fixed list of layout ids and looks up each view through the Finder
 * from the given source. Where the field is not a plain View, it casts the view to the field's
 * declared type, then stores it on the target. It returns an unbinder created up front for that
 * same target. The unbinder keeps the target until unbind is called once, which nulls every field
 * that bind assigned.
 */
package com.green.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.green.widget.HousingHorizontalScrollView;
import com.jalriro.secretary.R;

/**
 * The type bound on T lets one binder serve the activity and its subclasses, since every
 * assignment goes through fields the activity declares.
 */
public class HousingPriceNewActivity$$ViewBinder<T extends HousingPriceNewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, so it refers to the same target the fields are
    // written to; if a lookup throws, it is never returned.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each pair of lines follows one pattern. findRequiredView fails with an error carrying the
    // quoted field description when the id is absent from the source. castView converts the found
    // view to the field's declared type, so a layout view of a different class also fails here.
    view = finder.findRequiredView(source, R.id.leftBtn, "field 'leftBtn'");
    target.leftBtn = finder.castView(view, R.id.leftBtn, "field 'leftBtn'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.setting, "field 'setting'");
    target.setting = finder.castView(view, R.id.setting, "field 'setting'");
    view = finder.findRequiredView(source, R.id.hotel_name, "field 'hotelName'");
    target.hotelName = finder.castView(view, R.id.hotel_name, "field 'hotelName'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.type_layout, "field 'typeLayout'");
    target.typeLayout = finder.castView(view, R.id.type_layout, "field 'typeLayout'");
    view = finder.findRequiredView(source, R.id.begin_date, "field 'beginDate'");
    target.beginDate = finder.castView(view, R.id.begin_date, "field 'beginDate'");
    view = finder.findRequiredView(source, R.id.end_date, "field 'endDate'");
    target.endDate = finder.castView(view, R.id.end_date, "field 'endDate'");
    view = finder.findRequiredView(source, R.id.yes, "field 'yes'");
    // Fields declared as plain View, such as the yes/no markers, the day markers and the divider,
    // need no cast and take the looked-up view directly.
    target.yes = view;
    view = finder.findRequiredView(source, R.id.yes_ll, "field 'yesLl'");
    target.yesLl = finder.castView(view, R.id.yes_ll, "field 'yesLl'");
    view = finder.findRequiredView(source, R.id.no, "field 'no'");
    target.no = view;
    view = finder.findRequiredView(source, R.id.no_ll, "field 'noLl'");
    target.noLl = finder.castView(view, R.id.no_ll, "field 'noLl'");
    view = finder.findRequiredView(source, R.id.select_all, "field 'selectAll'");
    target.selectAll = view;
    view = finder.findRequiredView(source, R.id.select_all_ll, "field 'selectAllLl'");
    target.selectAllLl = finder.castView(view, R.id.select_all_ll, "field 'selectAllLl'");
    view = finder.findRequiredView(source, R.id.day1, "field 'day1'");
    target.day1 = view;
    view = finder.findRequiredView(source, R.id.day1_ll, "field 'day1Ll'");
    target.day1Ll = finder.castView(view, R.id.day1_ll, "field 'day1Ll'");
    view = finder.findRequiredView(source, R.id.day2, "field 'day2'");
    target.day2 = view;
    view = finder.findRequiredView(source, R.id.day2_ll, "field 'day2Ll'");
    target.day2Ll = finder.castView(view, R.id.day2_ll, "field 'day2Ll'");
    view = finder.findRequiredView(source, R.id.day3, "field 'day3'");
    target.day3 = view;
    view = finder.findRequiredView(source, R.id.day3_ll, "field 'day3Ll'");
    target.day3Ll = finder.castView(view, R.id.day3_ll, "field 'day3Ll'");
    view = finder.findRequiredView(source, R.id.day4, "field 'day4'");
    target.day4 = view;
    view = finder.findRequiredView(source, R.id.day4_ll, "field 'day4Ll'");
    target.day4Ll = finder.castView(view, R.id.day4_ll, "field 'day4Ll'");
    view = finder.findRequiredView(source, R.id.day5, "field 'day5'");
    target.day5 = view;
    view = finder.findRequiredView(source, R.id.day5_ll, "field 'day5Ll'");
    target.day5Ll = finder.castView(view, R.id.day5_ll, "field 'day5Ll'");
    view = finder.findRequiredView(source, R.id.day6, "field 'day6'");
    target.day6 = view;
    view = finder.findRequiredView(source, R.id.day6_ll, "field 'day6Ll'");
    target.day6Ll = finder.castView(view, R.id.day6_ll, "field 'day6Ll'");
    view = finder.findRequiredView(source, R.id.day7, "field 'day7'");
    target.day7 = view;
    view = finder.findRequiredView(source, R.id.day7_ll, "field 'day7Ll'");
    target.day7Ll = finder.castView(view, R.id.day7_ll, "field 'day7Ll'");
    view = finder.findRequiredView(source, R.id.week_ll, "field 'weekLl'");
    target.weekLl = finder.castView(view, R.id.week_ll, "field 'weekLl'");
    view = finder.findRequiredView(source, R.id.price_setting, "field 'priceSetting'");
    target.priceSetting = finder.castView(view, R.id.price_setting, "field 'priceSetting'");
    view = finder.findRequiredView(source, R.id.hotel_name_manager, "field 'hotelNameManager'");
    target.hotelNameManager = finder.castView(view, R.id.hotel_name_manager, "field 'hotelNameManager'");
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view = finder.findRequiredView(source, R.id.table, "field 'table'");
    target.table = finder.castView(view, R.id.table, "field 'table'");
    view = finder.findRequiredView(source, R.id.quality_test, "field 'qualityTest'");
    target.qualityTest = finder.castView(view, R.id.quality_test, "field 'qualityTest'");
    view = finder.findRequiredView(source, R.id.official_website, "field 'officialWebsite'");
    target.officialWebsite = finder.castView(view, R.id.official_website, "field 'officialWebsite'");
    view = finder.findRequiredView(source, R.id.short_message, "field 'shortMessage'");
    target.shortMessage = finder.castView(view, R.id.short_message, "field 'shortMessage'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.statistics, "field 'statistics'");
    target.statistics = finder.castView(view, R.id.statistics, "field 'statistics'");
    view = finder.findRequiredView(source, R.id.examine_comment_ll, "field 'examineCommentLl'");
    target.examineCommentLl = finder.castView(view, R.id.examine_comment_ll, "field 'examineCommentLl'");
    view = finder.findRequiredView(source, R.id.notes, "field 'notes'");
    target.notes = finder.castView(view, R.id.notes, "field 'notes'");
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'");
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.data_view, "field 'dataView'");
    target.dataView = finder.castView(view, R.id.data_view, "field 'dataView'");
    // Returned to the caller, which keeps it so the bindings can be cleared when the activity is
    // torn down.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder subclass, which can null
   * further fields by overriding unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound activity until unbinding, then releases every view reference that bind
   * assigned.
   */
  protected static class InnerUnbinder<T extends HousingPriceNewActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws rather than doing nothing, so an extra unbind
      // surfaces as an error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same fields, in the same order, that bind assigned. Any field added to bind needs
     * a matching line here, or the activity keeps that view after unbinding.
     */
    protected void unbind(T target) {
      target.leftBtn = null;
      target.title = null;
      target.setting = null;
      target.hotelName = null;
      target.type = null;
      target.iv = null;
      target.typeLayout = null;
      target.beginDate = null;
      target.endDate = null;
      target.yes = null;
      target.yesLl = null;
      target.no = null;
      target.noLl = null;
      target.selectAll = null;
      target.selectAllLl = null;
      target.day1 = null;
      target.day1Ll = null;
      target.day2 = null;
      target.day2Ll = null;
      target.day3 = null;
      target.day3Ll = null;
      target.day4 = null;
      target.day4Ll = null;
      target.day5 = null;
      target.day5Ll = null;
      target.day6 = null;
      target.day6Ll = null;
      target.day7 = null;
      target.day7Ll = null;
      target.weekLl = null;
      target.priceSetting = null;
      target.hotelNameManager = null;
      target.add = null;
      target.table = null;
      target.qualityTest = null;
      target.officialWebsite = null;
      target.shortMessage = null;
      target.description = null;
      target.statistics = null;
      target.examineCommentLl = null;
      target.notes = null;
      target.commit = null;
      target.bottomLl = null;
      target.divider = null;
      target.dataView = null;
    }
  }
}
