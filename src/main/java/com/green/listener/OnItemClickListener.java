/*
 * Callback for a click on the item at a given position.
 */
package com.green.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
