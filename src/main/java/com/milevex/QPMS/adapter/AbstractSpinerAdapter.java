package com.milevex.QPMS.adapter;

import android.content.Context;

/**
 * 下拉框adapter, the same as the operations one.
 */
public class AbstractSpinerAdapter<T> extends com.milevex.OPMS.adapter.AbstractSpinerAdapter<T> {

    public AbstractSpinerAdapter(Context context) {
        super(context);
    }
}
