/*
 * Shows a centred popup listing scores 0 to 5 for one task row. A tap writes the chosen score both
 * into the given TextView and into the task at the same index of CheckDetailActivity.taskList,
 * then closes the popup. The method assumes that list is already filled and that position is a
 * valid index into it.
 */
package com.milevex.Shopowner.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.Shopowner.activity.CheckDetailActivity;

/**
 *
 *弹出popup的分数，以及其他需要用的pop样式
 */
public class PopUtils {
	
	public static void shopPop(final Context context, final TextView edit,final int position) {
		// A row's list index equals its score, so tapping the third row yields "2".
		final String[] strs = { "0", "1", "2", "3", "4", "5" };
		View popView = LayoutInflater.from(context).inflate(R.layout.opms_gradepopwindow, null);
		ListView listView = (ListView) popView.findViewById(R.id.gradelistview);
		listView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_simple_list, strs));

		// The fourth argument makes the popup focusable, so it takes input ahead of the screen
		// behind it.
		final PopupWindow popupWindow = new PopupWindow(popView,

		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		// An empty bitmap background lets the focusable popup be dismissed by outside touches and
		// Back on older platform versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
		popupWindow.setTouchInterceptor(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false passes every touch on to the popup's normal handling, including
				// list clicks.
				return false;
			}
		});

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int location, long id) {

				
				edit.setText(strs[location]);
				// The task must be updated along with the field so that the two stay in step. An
				// index outside taskList throws here, before dismiss is reached.
				CheckDetailActivity.taskList.get(position).setScore(strs[location]);
				popupWindow.dismiss();

			}
		});

		// The popup is centred with zero offsets, anchored to a newly inflated copy of the
		// task-list layout.
		popupWindow.showAtLocation(LayoutInflater.from(context).inflate(R.layout.shopowner_avtivity_tasklist, null), Gravity.CENTER, 0, 0);
	}

}
