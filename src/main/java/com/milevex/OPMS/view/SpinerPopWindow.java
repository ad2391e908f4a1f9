/*
 * Shows a wrap-content popup holding one ListView fed by a CustemSpinerAdapter. A caller fills the
 * rows with setSpinnerAdatper, registers an IOnItemSelectListener with setItemListener, and shows
 * the window. Tapping a row dismisses the popup and then passes the row position to the listener.
 * That position equals the index in the array last given.
 */
package com.milevex.OPMS.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalriro.secretary.R;
import com.milevex.OPMS.adapter.AbstractSpinerAdapter;
import com.milevex.OPMS.adapter.CustemSpinerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框: a list of texts dropped under a button. Tapping a row closes it and tells the item
 * listener the row's position.
 */
public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private ListView mListView;
    private CustemSpinerAdapter mAdapter;
    private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;

    public SpinerPopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.opms_spiner_window_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable with a background drawable lets a tap outside the
        // list, or the back key, close the popup. Older Android releases need the background
        // drawable for this.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mListView = (ListView) view.findViewById(R.id.listview);
        mAdapter = new CustemSpinerAdapter(context);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
        mItemSelectListener = listener;
    }

    /**
     * One row per text, in order.
     */
    public void setSpinnerAdatper(String[] items) {
        // items must not be null. Each text is wrapped in a CustemObject's data field, and the new
        // list replaces the adapter's rows.
        List<CustemObject> list = new ArrayList<CustemObject>();
        for (String item : items) {
            CustemObject object = new CustemObject();
            object.data = item;
            list.add(object);
        }
        mAdapter.refreshData(list, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The popup is closed before the listener runs, so the listener sees it already dismissed.
        dismiss();
        // The listener is optional; without one, a tap only closes the popup.
        if (mItemSelectListener != null) {
            mItemSelectListener.onItemClick(pos);
        }
    }
}
