/*
 * Backs a ListView of follow-up comment records, one row per SMScoreBean.Comments entry, showing
 * name with account, phone, score, comment text and reply date. Rows are recycled through a holder
 * kept in each view's tag. Tapping the phone number opens a confirm dialog, and confirming places
 * a direct call only when the CALL_PHONE permission is already granted; otherwise a toast asks the
 * user to allow it in settings.
 */
package com.green.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.green.bean.SMScoreBean;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class SMSorceAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SMScoreBean.Comments> list =new ArrayList<>();
    private Context context;

    /**
     * Keeps the caller's list reference, not a copy, so changes to that list appear on the next
     * getView; it must be non-null because getCount calls size() on it.
     */
    public SMSorceAdapter(Context context, List<SMScoreBean.Comments> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id stops naming the same record once the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHloder hloder;
        // A new row inflates smscoreitem and caches its five TextViews in a holder set as the tag;
        // a recycled convertView reuses that holder, so every field below is overwritten on each
        // call.
        if (convertView == null) {
            hloder = new viewHloder();
            convertView = LayoutInflater.from(context).inflate(R.layout.smscoreitem,null,false);
            hloder.username = (TextView) convertView.findViewById(R.id.username);
            hloder.phone = (TextView) convertView.findViewById(R.id.phone);
            hloder.scorebar = (TextView) convertView.findViewById(R.id.scorebar);
            hloder.remark = (TextView) convertView.findViewById(R.id.remark);
            hloder.replyDate = (TextView) convertView.findViewById(R.id.replyDate);
            convertView.setTag(hloder);
        } else {
            hloder = (viewHloder) convertView.getTag();
        }
        // Name is followed by the account in parentheses, e.g. name "A" and account "42" give
        // "A(42)"; point 8 on the next lines shows as "8 分".
        hloder.username.setText(list.get(position).getName()+"("+list.get(position).getAccount()+")");
        hloder.phone.setText(list.get(position).getPhone());
        hloder.scorebar.setText(list.get(position).getPoint()+" 分");//等级
        hloder.remark.setText("回访内容："+list.get(position).getCommment());
        hloder.replyDate.setText(list.get(position).getReplyDate());
        // The listener is replaced on every bind, so a recycled row dials the number of its
        // current position, not the one it showed before.
        hloder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("拨打电话")
                        .setMessage(list.get(position).getPhone())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The permission is only checked here, never requested; without it
                                // no call intent is sent.
                                if (!PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)){
                                    ToastUtils.showShort("请在设置中允许拨打电话权限");
                                }else {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    Uri data = Uri.parse("tel:" + list.get(position).getPhone());
                                    intent.setData(data);
                                    context.startActivity(intent);
                                }

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                builder.create();
                builder.show();

            }
        });
        return convertView;
    }


    class viewHloder {
        TextView username;
        TextView phone;
        TextView scorebar;
        TextView remark;
        TextView replyDate;
    }

}
