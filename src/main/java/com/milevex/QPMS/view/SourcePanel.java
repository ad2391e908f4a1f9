package com.milevex.QPMS.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Photo grid at full height that never scrolls, the same as the operations one.
 */
public class SourcePanel extends com.milevex.OPMS.view.SourcePanel {

    public SourcePanel(Context context) {
        super(context);
    }

    public SourcePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
