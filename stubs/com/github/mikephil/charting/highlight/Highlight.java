// Stand-in for MPAndroidChart (v3.0.x API): Highlight (com.github.mikephil.charting.highlight), the value a chart
// marks. Only the type of a marker's refreshContent() argument: nothing highlights a value, so it holds nothing.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
