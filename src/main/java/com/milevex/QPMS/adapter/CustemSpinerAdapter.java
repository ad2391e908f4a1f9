/*
 * Spinner adapter for CustemObject items that adds nothing to AbstractSpinerAdapter beyond handing
 * it the context.
 */
package com.milevex.QPMS.adapter;

import android.content.Context;

import com.milevex.QPMS.view.CustemObject;

/**
 * 下拉框adapter
 */
public class CustemSpinerAdapter extends AbstractSpinerAdapter<CustemObject>
{

	public CustemSpinerAdapter(Context context)
	{
		super(context);
	}

}
