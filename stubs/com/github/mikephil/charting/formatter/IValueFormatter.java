// Stand-in for MPAndroidChart (v3.0.x API): IValueFormatter (com.github.mikephil.charting.formatter), what turns a data
// value into its label. The stand-in draws no values, so nothing asks it for one.
package com.github.mikephil.charting.formatter;

public interface IValueFormatter {
}
