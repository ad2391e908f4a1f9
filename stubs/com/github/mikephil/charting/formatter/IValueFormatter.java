// Stand-in for MPAndroidChart (v3.0.x API): IValueFormatter (com.github.mikephil.charting.formatter), turns a data
// value into its label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
