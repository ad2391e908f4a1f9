/*
 * A four-cell grid menu in which each cell shows a label and an icon taken from two parallel
 * arrays by position. Tapping a cell starts the activity for that position, from publish through
 * order taking and secondment to the user's orders.
 */
package com.green.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.main.MyEmploymentActivity;
import com.green.main.NearbyHotelActivity;
import com.green.main.RoomMyOrderActivity;
import com.green.main.RoomMyPublishActivity;
import com.green.widget.BaseViewHolder;
import com.jalriro.secretary.R;

public class RoomHelpAdapter extends BaseAdapter {


    private Context mContext;


    /**
     * The labels and imgs are paired by index. getCount uses this array's length, so imgs must
     * have at least as many entries.
     */
    public String[] img_text = {"发布", "接单", "我的借调",
            "我的订单"};
    // 图片封装为一个数组
    public int[] imgs = {R.drawable.room_publish,
            R.drawable.room_get_order, R.drawable.room_jiediao,
            R.drawable.room_my_order};


    public RoomHelpAdapter(Context context) {
        super();
        this.mContext = context;

    }


    @Override
    public int getCount() {
        return img_text.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item, parent, false);
        }
        TextView textView = (TextView) BaseViewHolder.get(convertView, R.id.tv_item);
        ImageView imageView = (ImageView) BaseViewHolder.get(convertView, R.id.iv_item);
        RelativeLayout chosebtnlay = (RelativeLayout) BaseViewHolder.get(convertView, R.id.chosebtnlay);
        // The icon is set as the view background, not as the image source.
        imageView.setBackgroundResource(imgs[position]);
        textView.setText(img_text[position]);

        chosebtnlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The position maps directly to a screen: 0 publish, 1 nearby hotels, 2
                // secondment, 3 orders. The intents carry no new-task flag, so the context must be
                // an Activity for startActivity to work.
                if (position == 0) {
                    Intent intent = new Intent(mContext, RoomMyPublishActivity.class);
                    mContext.startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(mContext, NearbyHotelActivity.class);
                    mContext.startActivity(intent);
                } else if (position == 2) {
                    //我的调借
                    Intent intent = new Intent(mContext, MyEmploymentActivity.class);
                    mContext.startActivity(intent);
                } else if (position == 3) {
                    //我的订单
                    Intent intent = new Intent(mContext, RoomMyOrderActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }


}
