// Stand-in for MPAndroidChart (v3.0.x API): IDataSet (com.github.mikephil.charting.interfaces.datasets), a labelled
// list of entries.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    int getColor();

    float getXMax();

    float getYMax();
}
