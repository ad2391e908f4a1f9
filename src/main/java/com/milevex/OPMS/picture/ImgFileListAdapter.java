package com.milevex.OPMS.picture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalriro.secretary.R;

import java.util.HashMap;
import java.util.List;

/**
 * 相册列表: one row per image folder, with its first image, its name and its count ("3张").
 */
public class ImgFileListAdapter extends BaseAdapter {

    private Activity context;
    private List<HashMap<String, String>> listdata;
    private Util util;

    public ImgFileListAdapter(Activity context, List<HashMap<String, String>> listdata) {
        this.context = context;
        this.listdata = listdata;
        this.util = new Util(context);
    }

    @Override
    public int getCount() {
        return listdata == null ? 0 : listdata.size();
    }

    @Override
    public Object getItem(int position) {
        return listdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.opms_imgfilelist_item, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_filelist_img);
            holder.name = (TextView) convertView.findViewById(R.id.tv_filelist_name);
            holder.count = (TextView) convertView.findViewById(R.id.tv_filelist_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HashMap<String, String> item = listdata.get(position);
        holder.name.setText(item.get("filename"));
        holder.count.setText(item.get("filecount"));
        holder.image.setImageBitmap(null);
        String path = item.get("imgpath");
        // A recycled row may get an older row's thumbnail late; the tag says which path it shows.
        holder.image.setTag(path);
        if (path != null) {
            util.imgExcute(holder.image, new ShowThumbnail(path), path);
        }
        return convertView;
    }

    static class ShowThumbnail implements ImgCallBack {
        private String path;

        ShowThumbnail(String path) {
            this.path = path;
        }

        @Override
        public void resultImgCall(ImageView viewImage, Bitmap bitmap) {
            if (path.equals(viewImage.getTag())) {
                viewImage.setImageBitmap(bitmap);
            }
        }
    }

    class ViewHolder {
        ImageView image;
        TextView name;
        TextView count;
    }
}
