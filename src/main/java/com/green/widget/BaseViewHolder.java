/*
 * Caches child-view lookups per parent in a SparseArray stored as the parent's tag, so repeated
 * get calls for the same id skip findViewById.
 */
package com.green.widget;

import android.util.SparseArray;
import android.view.View;

public class BaseViewHolder {

    @SuppressWarnings("unchecked")
    public static  <T extends View> T get(View view, int id) {
        // Assumes the view's tag is either unset or already holds this cache.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
