// Stand-in for MPAndroidChart (v3.0.x API): PercentFormatter (com.github.mikephil.charting.formatter), writes a value
// with one decimal and " %". The stand-in draws no values, so it is only set, never asked.
package com.github.mikephil.charting.formatter;

public class PercentFormatter implements IValueFormatter {
}
