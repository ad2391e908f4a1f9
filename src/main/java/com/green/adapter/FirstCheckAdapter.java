/*
 * ListView adapter for scoring each cleaning area of a room from 0 to 5 with plus and minus
 * buttons. Scores live in a static map keyed by row position, so other code can read them without
 * going through the adapter. The constructor seeds a score of 5 for each row. The photo button
 * opens CheckDetailActivity with the area's data plus two static values read from
 * CheckListActivity.
 */
package com.green.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.green.bean.ShowAreaBean;
import com.green.main.CheckDetailActivity;
import com.green.main.CheckListActivity;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FirstCheckAdapter extends BaseAdapter {
    private ArrayList<ShowAreaBean.RoomCleaningIndex> list = new ArrayList<>();
    private Context activity;
    /**
     * Static, so every instance and any other class share one map. Keys are row positions, not
     * area ids. A new adapter overwrites keys 0 to n-1, but keys left over from a longer earlier
     * list stay in the map.
     */
    public static HashMap<Integer, Integer> result = new HashMap<Integer, Integer>();

    public FirstCheckAdapter(Context activity, ArrayList<ShowAreaBean.RoomCleaningIndex> arrayList) {
        this.activity = activity;
        this.list = arrayList;

        //存储分数，默认：5分
        for (int i = 0; i < list.size(); i++) {
            // Every row starts at 5, which is also the ceiling the plus button enforces.
            result.put(i, 5);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the area bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Views are inflated only when no recycled view is offered; a recycled view brings its
        // holder back through the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.areaitem, parent, false);
            viewHolder.arearname = (TextView) convertView.findViewById(R.id.arearname);
            viewHolder.add = (Button) convertView.findViewById(R.id.add);
            viewHolder.reduce = (Button) convertView.findViewById(R.id.reduce);
            viewHolder.show = (TextView) convertView.findViewById(R.id.show);
            viewHolder.photo = (TextView) convertView.findViewById(R.id.photo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.arearname.setText((list.get(position).getDescription()));
        // Displays the stored score, for example "5" for a row that has not been touched.
        viewHolder.show.setText(result.get(position) + "");

        // Listeners are re-attached on every getView so that a recycled row acts on its current
        // position rather than the one it last showed.
        viewHolder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //自增自减功能
                if (result.get(position) < 5) {
                    // Capped at 5: at 4, a press shows "5" and stores 5; at 5, the press changes
                    // nothing.
                    viewHolder.show.setText((result.get(position)+1) + "");
                    result.put(position, result.get(position)+1);
                }
            }
        });
        viewHolder.reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Floored at 0: at 1, a press shows "0" and stores 0; at 0, the press changes
                // nothing.
                if (result.get(position) > 0) {
                    viewHolder.show.setText((result.get(position)-1) + "");
                    result.put(position, result.get(position)-1);
                }
            }
        });

        //图片点击事件
        viewHolder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //转到CheckDetailActivity
                Intent intent = new Intent(activity, CheckDetailActivity.class);
                intent.putExtra("AreaName", list.get(position).getDescription());
                // assignTaskId and RoomNo are static fields on CheckListActivity, so they must be
                // set before any photo tap.
                intent.putExtra("assignTaskId", CheckListActivity.assignTaskId);
                intent.putExtra("id", list.get(position).getTaskId());//区域ID
                //当前区域分数
                intent.putExtra("score", list.get(position).getScore());
                //客房号
                intent.putExtra("RoomNo",CheckListActivity.RoomNo);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        private TextView arearname;
        private Button add, reduce;
        private TextView show;
        private TextView photo;
    }

}
