/*
 * Ties AbstractSpinerAdapter to CustemObject items and only passes the context to it.
 */
package com.milevex.OPMS.adapter;

import android.content.Context;

import com.milevex.OPMS.view.CustemObject;

public class CustemSpinerAdapter extends AbstractSpinerAdapter<CustemObject>{

	 public CustemSpinerAdapter(Context context)
	 {
		  super(context);
	 }
	
}
