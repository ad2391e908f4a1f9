// Stand-in for MPAndroidChart (v3.0.x API): PieEntry (com.github.mikephil.charting.data), one pie slice with its label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
