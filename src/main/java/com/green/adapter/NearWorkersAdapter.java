/*
 * Shows nearby workers as list rows, one row for each entry of a list shared with the caller.
 * getView reuses recycled rows through a Holder kept in the view tag. It fills in the name, the
 * position with the department, the phone, the distance and the update time. It also wires a call
 * button that dials the phone number of that row.
 */
package com.green.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.green.bean.NearWorkersBean;
import com.jalriro.secretary.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class NearWorkersAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<NearWorkersBean.NearbyUsers> list = new ArrayList<>();

    public NearWorkersAdapter(Context context, ArrayList<NearWorkersBean.NearbyUsers> list) {
        this.context = context;
        // Keeps the caller's list itself rather than a copy, so getCount and getView read whatever
        // the caller puts in it.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // A null view means there is no row to recycle, so a new one is inflated and its Holder
        // stored as the tag; otherwise the Holder comes back from the tag.
        if(view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.nearworkeritem, viewGroup, false);
            holder.mUsername = (TextView) view.findViewById(R.id.username);
            holder.mUserposition = (TextView) view.findViewById(R.id.userposition);
            holder.mUserphone = (TextView) view.findViewById(R.id.userphone);
            holder.mUserdistance = (TextView) view.findViewById(R.id.userdistance);
            holder.mUserupdatedate = (TextView) view.findViewById(R.id.userupdatedate);
            holder.mCallphone = (TextView) view.findViewById(R.id.callphone);
            view.setTag(holder);
        }else {
            holder = (Holder) view.getTag();
        }
        holder.mUsername.setText(list.get(position).getUserName());
        holder.mUserposition.setText(list.get(position).getUserPosition() + "," + list.get(position).getDepartment());
        // The distance is wrapped in a BigDecimal so it can be rounded to two decimals for
        // display.
        BigDecimal bigDecimal = new BigDecimal(list.get(position).getDistance());
        // Rounds half up, so 1.235 shows as "1.24" and 0.5 as "0.50".
        holder.mUserdistance.setText(bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP)+"千米");
        holder.mUserupdatedate.setText(list.get(position).getDateTime()+"前");
        holder.mUserphone.setText(list.get(position).getTel());
        // A new listener is set on every bind, so a recycled row always dials the entry at its
        // current position.
        holder.mCallphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_CALL places the call directly instead of opening the dialer, and Android
                // requires the CALL_PHONE permission for it.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + list.get(position).getTel()));
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Caches the views of one row between calls to getView.
     */
    class Holder {
        private TextView mUsername;
        private TextView mUserposition;
        private TextView mUserphone;
        private TextView mUserdistance;
        private TextView mUserupdatedate;
        private TextView mCallphone;
    }
}
