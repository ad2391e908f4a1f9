package com.milevex.OPMS.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: the images of one folder ("data", a FileTraversal) in a grid. Taps tick images, up to
 * "num" of them (10 when no "num" is given). 确定 answers result code 800 with the ticked paths
 * under "files", or with "no" when none was ticked.
 */
public class ImgsActivity extends Activity implements AdapterView.OnItemClickListener {

    public static final int RESULT_IMGS = 800;
    private static final int DEFAULT_MAX = 10;

    private FileTraversal fileTraversal;
    private ArrayList<String> selected = new ArrayList<String>();
    private int maxCount = DEFAULT_MAX;
    private Button okBtn;
    private ImgsAdapter adapter;
    private Util util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opms_imgs);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fileTraversal = extras.getParcelable("data");
            String num = extras.getString("num");
            if (num != null) {
                try {
                    maxCount = Integer.parseInt(num.trim());
                } catch (NumberFormatException e) {
                    maxCount = DEFAULT_MAX;
                }
            }
        }
        List<String> files = fileTraversal == null ? new ArrayList<String>() : fileTraversal.filecontent;

        TextView titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText(fileTraversal == null ? "选择图片" : fileTraversal.filename);
        RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        util = new Util(this);
        GridView gridView = (GridView) findViewById(R.id.gv_imgs);
        adapter = new ImgsAdapter(files);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        okBtn = (Button) findViewById(R.id.btn_imgs_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFiles();
            }
        });
        showCount();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = adapter.getItem(position);
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        okBtn.setText("确定(" + selected.size() + "/" + maxCount + ")");
    }

    private void sendFiles() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (selected.isEmpty()) {
            bundle.putString("no", "没有选择相册图片");
        } else {
            bundle.putStringArrayList("files", selected);
        }
        intent.putExtras(bundle);
        setResult(RESULT_IMGS, intent);
        finish();
    }

    class ImgsAdapter extends BaseAdapter {

        private List<String> files;

        ImgsAdapter(List<String> files) {
            this.files = files;
        }

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public String getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.opms_imgs_item, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.iv_imgs_img);
                holder.check = (CheckBox) convertView.findViewById(R.id.cb_imgs_check);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String path = files.get(position);
            holder.check.setChecked(selected.contains(path));
            holder.image.setImageBitmap(null);
            holder.image.setTag(path);
            util.imgExcute(holder.image, new ImgFileListAdapter.ShowThumbnail(path), path);
            return convertView;
        }
    }

    class ViewHolder {
        ImageView image;
        CheckBox check;
    }
}
