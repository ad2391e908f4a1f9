/*
 * Wires each view field of a FranchiseeCompanyActivity to a view looked up in a layout source, and
 * returns an Unbinder that later clears those same fields. bind creates the unbinder first, then,
 * for each field, asks the Finder for a required view and casts it to the field's declared type.
 * InnerUnbinder keeps the target until unbind runs once. At that point it nulls every field bound
 * here and drops its own reference. The calls must come in this order: bind, then at most one
 * unbind.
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

import com.google.zxing.R;

/**
 * The generic bound lets the same binder serve the activity or any subclass of it, so the assigned
 * fields resolve against the target's declared type.
 */
public class FranchiseeCompanyActivity$$ViewBinder<T extends FranchiseeCompanyActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is built before any lookup. If a required view is missing, the Finder
        // throws partway through the lookups, this unbinder is never returned, and the fields
        // assigned before the failure stay set.
        InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // Each binding makes two calls. findRequiredView fetches the view by id, with the quoted
        // field name as the description for its error. castView then converts it to the field's
        // type, reusing the same id and description.
        target.title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field \'title\'"), R.id.title, "field \'title\'");
        target.leftBtn = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.leftBtn, "field \'leftBtn\'"), com.jalriro.secretary.R.id.leftBtn, "field \'leftBtn\'");
        target.submitBtn = (TextView)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.submit_btn, "field \'submitBtn\'"), com.jalriro.secretary.R.id.submit_btn, "field \'submitBtn\'");
        target.type = (TextView)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.type, "field \'type\'"), com.jalriro.secretary.R.id.type, "field \'type\'");
        target.name = (EditText)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.name, "field \'name\'"), com.jalriro.secretary.R.id.name, "field \'name\'");
        target.category = (TextView)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.category, "field \'category\'"), com.jalriro.secretary.R.id.category, "field \'category\'");
        target.categoryLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.category_layout, "field \'categoryLayout\'"), com.jalriro.secretary.R.id.category_layout, "field \'categoryLayout\'");
        target.boyLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.ll_boy, "field \'boyLayout\'"), com.jalriro.secretary.R.id.ll_boy, "field \'boyLayout\'");
        target.girlLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.ll_girl, "field \'girlLayout\'"), com.jalriro.secretary.R.id.ll_girl, "field \'girlLayout\'");
        // boy and girl are declared as plain View, so the found view is assigned directly with no
        // castView step.
        target.boy = (View)finder.findRequiredView(source, com.jalriro.secretary.R.id.boy, "field \'boy\'");
        target.girl = (View)finder.findRequiredView(source, com.jalriro.secretary.R.id.girl, "field \'girl\'");
        target.phone = (EditText)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.phone, "field \'phone\'"), com.jalriro.secretary.R.id.phone, "field \'phone\'");
        target.hotelnameLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.hotelname_layout, "field \'hotelnameLayout\'"), com.jalriro.secretary.R.id.hotelname_layout, "field \'hotelnameLayout\'");
        target.hotelName = (EditText)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.hotel_name, "field \'hotelName\'"), com.jalriro.secretary.R.id.hotel_name, "field \'hotelName\'");
        target.hotelCode = (EditText)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.hotel_code, "field \'hotelCode\'"), com.jalriro.secretary.R.id.hotel_code, "field \'hotelCode\'");
        target.projectNo = (EditText)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.project_no, "field \'projectNo\'"), com.jalriro.secretary.R.id.project_no, "field \'projectNo\'");
        target.remark = (EditText)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.remark, "field \'remark\'"), com.jalriro.secretary.R.id.remark, "field \'remark\'");
        target.idCard = (EditText)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.id_card, "field \'idCard\'"), com.jalriro.secretary.R.id.id_card, "field \'idCard\'");
        target.tableNum = (EditText)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.table_num, "field \'tableNum\'"), com.jalriro.secretary.R.id.table_num, "field \'tableNum\'");
        target.busNum = (EditText)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.bus_num, "field \'busNum\'"), com.jalriro.secretary.R.id.bus_num, "field \'busNum\'");
        target.projectCategory = (TextView)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.project_category, "field \'projectCategory\'"), com.jalriro.secretary.R.id.project_category, "field \'projectCategory\'");
        target.projectCategoryLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.project_category_layout, "field \'projectCategoryLayout\'"), com.jalriro.secretary.R.id.project_category_layout, "field \'projectCategoryLayout\'");
        target.province = (TextView)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.province, "field \'province\'"), com.jalriro.secretary.R.id.province, "field \'province\'");
        target.provinceLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.province_layout, "field \'provinceLayout\'"), com.jalriro.secretary.R.id.province_layout, "field \'provinceLayout\'");
        target.city = (EditText)finder.castView((View)finder.findRequiredView(source, com.jalriro.secretary.R.id.city, "field \'city\'"), com.jalriro.secretary.R.id.city, "field \'city\'");
        // The caller must keep this object to clear the bindings. Losing it leaves the activity
        // holding its views.
        return unbinder;
    }

    /**
     * This is a protected factory, so a subclass of the binder can return its own InnerUnbinder
     * subclass whose unbind(T) clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound activity between bind and unbind. A null target marks the bindings as
     * already cleared.
     */
    protected static class InnerUnbinder<T extends FranchiseeCompanyActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // The fields are cleared before the reference is dropped. If unbind(target) throws,
            // this.target stays set, and the guard will not yet report the bindings as cleared.
            unbind(target);
            this.target = null;
        }

        /**
         * Overridable hook that nulls the same 25 fields bind assigns, one for one. Any field
         * added to bind needs a matching line here, or it keeps its view after unbinding.
         */
        protected void unbind(T target) {
            target.title = null;
            target.leftBtn = null;
            target.submitBtn = null;
            target.type = null;
            target.name = null;
            target.category = null;
            target.categoryLayout = null;
            target.boyLayout = null;
            target.girlLayout = null;
            target.boy = null;
            target.girl = null;
            target.phone = null;
            target.hotelnameLayout = null;
            target.hotelName = null;
            target.hotelCode = null;
            target.projectNo = null;
            target.remark = null;
            target.idCard = null;
            target.tableNum = null;
            target.busNum = null;
            target.projectCategory = null;
            target.projectCategoryLayout = null;
            target.province = null;
            target.provinceLayout = null;
            target.city = null;
        }
    }
}
