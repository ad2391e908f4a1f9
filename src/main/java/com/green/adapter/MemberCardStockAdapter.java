/*
 * Lists member card kinds with the stock count of each, one row per bean in the list given at
 * construction. The list is held by reference and read on each getView, and a null list shows no
 * rows.
 */
package com.green.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.green.bean.MemberCardStock2Bean;
import com.jalriro.secretary.R;

import java.util.ArrayList;

/**
 * 会员卡库存: 每行一种卡及其库存张数。
 */
public class MemberCardStockAdapter extends BaseAdapter {

    private Activity context;
    private ArrayList<MemberCardStock2Bean> list;

    public MemberCardStockAdapter(Activity context, ArrayList<MemberCardStock2Bean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member_card_stock, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_card_name);
        TextView num = (TextView) convertView.findViewById(R.id.tv_card_num);
        // A Num of "12" renders as 12张. A string made only of spaces is not treated as empty and
        // is printed as it is.
        MemberCardStock2Bean bean = list.get(position);
        name.setText(bean.getName());
        // 服务器没给数量时显示 0 张
        num.setText((bean.getNum() == null || bean.getNum().length() == 0 ? "0" : bean.getNum()) + "张");
        return convertView;
    }
}
