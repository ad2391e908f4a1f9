/*
 * Base RecyclerView adapter whose subclasses must replace or append data; removal does nothing
 * unless it is overridden.
 */
package com.green.widget;

import android.support.v7.widget.RecyclerView;

public abstract class DataAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    abstract public void setDataList(T data);

    abstract public void addDataList(T data);

    public void removeDataList(int index) {

    }


}
