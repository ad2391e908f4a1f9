/*
 * Wires a drop-down popup to a button so that picking an entry opens one of three activities for
 * the project in the given bundle. showPop fills the popup and sets both listeners, and nothing
 * opens until the button is tapped and an item chosen.
 */
package com.milevex.OPMS.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.milevex.OPMS.activity.QcGradeActivity;
import com.milevex.OPMS.activity.QcTongchouActivity;
import com.milevex.OPMS.activity.ShopkeeperActivity;
import com.milevex.OPMS.adapter.AbstractSpinerAdapter;
import com.milevex.OPMS.view.SpinerPopWindow;

public class MyPopupwindow {
	public void showPop(final SpinerPopWindow pop, final Button btn,
			final String[] strs, int num, int space, final Activity context,
			final Bundle bundle) {
		pop.setSpinnerAdatper(strs);
		pop.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			public void onItemClick(int pos) {
				setCountry(pos, strs, btn, context, bundle);
			}
		});
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup takes the button's current width each time it opens.
				pop.setWidth(btn.getWidth());
				pop.showAsDropDown(btn);
			}
		});
	}
	private void setCountry(final int pos, final String[] strs, Button btn,
			Activity context, Bundle bundle) {
		// Position 0 opens QcGradeActivity with projectId and hotelCode, 1 opens
		// QcTongchouActivity, and any other accepted position opens ShopkeeperActivity. Negative
		// positions do nothing, and the bundle must not be null.
		if (pos >= 0 && pos <= strs.length) {
			if (pos == 0) {
				Intent intent = new Intent(context, QcGradeActivity.class);
				intent.putExtra("projectId", bundle.getString("projectId"));
				intent.putExtra("hotelCode", bundle.getString("hotelCode"));
				context.startActivity(intent);
			} else if (pos == 1) {
				Intent i = new Intent(context,
						QcTongchouActivity.class);
				i.putExtra("projectId", bundle.getString("projectId"));
				context.startActivity(i);
			}else {
				Intent intent = new Intent(context,
						ShopkeeperActivity.class);
				intent.putExtra("projectId", bundle.getString("projectId"));
				context.startActivity(intent);
			}
		}
	}
}
