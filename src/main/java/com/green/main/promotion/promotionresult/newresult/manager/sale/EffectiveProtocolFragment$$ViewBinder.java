/*
 * Binds EffectiveProtocolFragment's RecyclerView field to the view with id content and returns an
 * unbinder that clears it. The InnerUnbinder nulls the field on its first unbind and then drops
 * its target, so a second call throws IllegalStateException.
 */
package com.green.main.promotion.promotionresult.newresult.manager.sale;

import com.jalriro.secretary.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class EffectiveProtocolFragment$$ViewBinder<T extends EffectiveProtocolFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        EffectiveProtocolFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (RecyclerView) finder.castView(view, R.id.content, "field 'content'");
        return unbinder;
    }

    /**
     * Protected factory that a subclass binder can override to clear extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends EffectiveProtocolFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = (T) this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.content = null;
        }
    }
}
