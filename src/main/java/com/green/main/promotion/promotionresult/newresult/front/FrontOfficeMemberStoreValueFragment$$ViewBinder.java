/*
 * Binds the fragment's content RecyclerView from the inflated view and clears it again later. bind
 * finds the required view with id content through the Finder, casts it onto target.content, and
 * returns an InnerUnbinder that keeps the target. The first unbind sets content back to null and
 * drops the target.
 */
package com.green.main.promotion.promotionresult.newresult.front;

import com.jalriro.secretary.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FrontOfficeMemberStoreValueFragment$$ViewBinder<T extends com.green.main.promotion.promotionresult.newresult.front.FrontOfficeMemberStoreValueFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends FrontOfficeMemberStoreValueFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // Clearing target right after this call makes any second unbind take the
                // IllegalStateException branch.
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.content = null;
        }
    }
}
