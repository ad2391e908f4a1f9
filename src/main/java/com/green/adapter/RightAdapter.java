/*
 * A ListView adapter for team rows, showing each team's name and extension and offering a call
 * button. setRightlist swaps in a new list, and getView reads from it by index for each visible
 * row. Tapping the call area opens the call dialog from Utils through a MyListener.
 */
package com.green.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.bean.DepartMentContractBean;
import com.green.utils.Utils;
import com.green.widget.BaseViewHolder;
import com.jalriro.secretary.R;

import java.util.ArrayList;

public class RightAdapter extends BaseAdapter {

    /**
     * A field rather than a local, so it is rewritten on every getView call.
     */
    private String extronum;
    private Context mContext;
    private ArrayList<DepartMentContractBean.TeamList> rightlist = new ArrayList<DepartMentContractBean.TeamList>();



    public RightAdapter(Context mainActivity) {
        this.mContext = mainActivity;
    }

    /**
     * Keeps the caller's list reference without copying, and does not notify the adapter of the
     * change.
     */
    public void setRightlist(ArrayList<DepartMentContractBean.TeamList> rightlist) {
        this.rightlist = rightlist;
    }
    @Override
    public int getCount() {
        return rightlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row's TeamList object.
        return position;    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.rightadapteritem, parent, false);
        }
        TextView text= (TextView) BaseViewHolder.get(convertView,R.id.teamname);
        TextView extno= (TextView) BaseViewHolder.get(convertView,R.id.extno);
        LinearLayout tocall= (LinearLayout) BaseViewHolder.get(convertView,R.id.tocall);
        text.setText(rightlist.get(i).getTeamName());
        extronum=rightlist.get(i).getExtNo();
       if( extronum.contains("/"))
       {
             // For a value with several numbers, only the part before the first "/" is kept, so
             // "8001/8002" shows "8001".
             extronum=extronum.substring(0,extronum.indexOf("/"));
       }
        extno.setText("分机号："+extronum);
        // A new listener object is created on each bind, so a recycled row never keeps the
        // previous row's listener.
        tocall.setOnClickListener(new MyListener(mContext, extronum));
        return convertView;
    }

    /**
     * The stored context is cast to Activity on click, so the adapter must be constructed with an
     * Activity or the click throws ClassCastException.
     */
    class MyListener implements View.OnClickListener {
        Context context;
        public MyListener(Context context, String extno) {
            this.context = context;
        }
        @Override
        public void onClick(View view) {
          Utils.showCallTelDialog((Activity) context, "02100000000");
        }
    }
}
