/*
 * Connects the content field of RoomCleaningBeanFragment to the view with id content, then returns
 * an Unbinder that later clears it. bind fills the field. The InnerUnbinder made by createUnbinder
 * holds the fragment until unbind runs, and unbind may run only once.
 */
package com.green.main.promotion.promotionresult.newresult.room;

import com.jalriro.secretary.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RoomCleaningBeanFragment$$ViewBinder<T extends RoomCleaningBeanFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        // findRequiredView fails when the layout has no view with this id, and castView casts the
        // found view to the field's RecyclerView type.
        target.content = finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends RoomCleaningBeanFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * A second call finds target null and throws, so each binding is released at most once.
         */
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.content = null;
        }
    }
}
