/*
 * Binds the call back fragment's RecyclerView field to the view with id content: bind finds the
 * required view in the source, casts it into target.content and returns an unbinder holding the
 * target. That unbinder's unbind nulls the field and drops the target, so calling it a second time
 * throws IllegalStateException.
 */
package com.green.main.promotion.promotionresult.newresult.front;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalriro.secretary.R;

public class FrontOfficeCallBackResultsFragment$$ViewBinder<T extends FrontOfficeCallBackResultsFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends FrontOfficeCallBackResultsFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                // Dropping the target after clearing marks this unbinder as used and stops it from
                // keeping the fragment reachable.
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.content = null;
        }
    }
}
