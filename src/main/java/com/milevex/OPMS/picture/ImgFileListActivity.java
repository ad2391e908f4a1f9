/*
 * Screen that lists local image folders and passes a chosen selection back to its caller. Util
 * supplies the folders; each row shows a path count, the folder's first path and its name. Tapping
 * a row starts ImgsActivity for that folder, forwarding the num and isTicket values this screen
 * was started with. When ImgsActivity returns RESULT_IMGS, this activity forwards either a "no"
 * message or the chosen file list to its own caller with result code 700 and finishes.
 */
package com.milevex.OPMS.picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.OPMS.util.OpmsConstans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImgFileListActivity extends Activity implements AdapterView.OnItemClickListener {

    Util util;

    private RelativeLayout lefBtn;
    private TextView titleTextView;
    ListView listView;
    List<FileTraversal> locallist;
    ArrayList<String> filelist;
    ImgFileListAdapter listAdapter;
    private boolean isTicket;
    /**
     * Copied unchanged from the launching intent into each ImgsActivity intent.
     */
    String num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.opms_imgfilelist);

        if (null != getIntent()){
            this.num = getIntent().getStringExtra("num");
            // Defaults to false when the launching intent has no such extra.
            this.isTicket = getIntent().getBooleanExtra("isTicket",false);
        }

        // 初始化头部
        titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText("选择图片");

        lefBtn = (RelativeLayout) findViewById(R.id.leftBtn);

        lefBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();

            }
        });

        // 初始化Lsit
        listView = (ListView) findViewById(R.id.listView1);

        util = new Util(this);
        // May be null, in which case the adapter gets an empty row list.
        locallist = util.LocalImgFileList();

        // This local list of row maps is separate from the filelist field, which later holds the
        // paths returned from ImgsActivity.
        List<HashMap<String, String>> filelist = new ArrayList<HashMap<String, String>>();

        if (null != locallist) {
            Bitmap[] files = new Bitmap[locallist.size()];
            for (int i = 0; i < locallist.size(); i++) {

                HashMap<String, String> files_map = new HashMap<String, String>();
                // The count is the number of paths with a suffix appended, e.g. a folder with 12
                // paths shows "12张".
                files_map.put("filecount", locallist.get(i).filecontent.size()
                        + "张");
                // Reads the first path as the row's preview, so every folder must hold at least
                // one path.
                files_map.put(
                        "imgpath",locallist.get(i).filecontent.get(0)  == null ? null : locallist.get(i).filecontent.get(0));
                files_map.put("filename", locallist.get(i).filename);
                filelist.add(files_map);
            }
        }
        listAdapter = new ImgFileListAdapter(ImgFileListActivity.this,
                filelist);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(this, ImgsActivity.class);
        Bundle bundle = new Bundle();
        // The position indexes locallist directly because the rows were built from it in the same
        // order.
        bundle.putParcelable("data", locallist.get(position));
        intent.putExtras(bundle);
        intent.putExtra("num", num);
        // The extra is added only when the flag is true, so it is absent otherwise.
        if (isTicket){
            intent.putExtra("isTicket",isTicket);
        }
        startActivityForResult(intent, OpmsConstans.PICTURE_TWO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes or result codes are ignored and this activity stays open.
        if (requestCode == OpmsConstans.PICTURE_TWO && resultCode == ImgsActivity.RESULT_IMGS) {
            // 返回文件名
            filelist = new ArrayList<String>();
            String no = data.getExtras().getString("no");
            if (no == null || "".equals(no)) {
                // The file list is read only when no "no" message came back.
                filelist = data.getExtras().getStringArrayList("files");
            }
            if (no == null && "".equals(no) && filelist.size() == 0
                    && filelist == null) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("no", "没有选择相册图片");
                intent.putExtras(bundle);
                // Code 700 is used for both outcomes; the caller tells them apart by the "no" or
                // "files" key.
                setResult(700, intent);
                this.finish();
            }
            // A non-empty "no" value means nothing was picked, so a fixed message is passed on
            // instead.
            if (no != null && !"".equals(no)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("no", "没有选择相册图片");
                intent.putExtras(bundle);
                setResult(700, intent);
                this.finish();
            } else if (filelist != null && filelist.size() > 0) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("files", filelist);
                intent.putExtras(bundle);
                setResult(700, intent);
                this.finish();
            }
        }
    }
}
