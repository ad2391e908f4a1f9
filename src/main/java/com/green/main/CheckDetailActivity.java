/*
 * Shows one check item of a room task: it loads the saved remark and picture URLs from the server,
 * then saves the edited remark, newly picked photos and deleted URLs back. initPageView must run
 * before initPageViewListener and process, because both use the views and the add-image adapter it
 * creates. process fires the load request, whose success fills the shared URL list that both the
 * grid adapter and the delete dialog work on. Picked photo paths arrive through onActivityResult
 * into imagePaths and the add-image panel's entity list. Saving compresses those paths into Base64
 * strings on a worker thread, then submit joins them and sends them with the remark and the
 * comma-separated deleted URLs.
 */
package com.green.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.green.adapter.AddImageAdapter;
import com.green.adapter.MyAdapter;
import com.green.bean.AddImageEntity;
import com.green.bean.CommBean;
import com.green.bean.RemarkAndImgBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.green.widget.MyGallery;
import com.green.widget.MyGridView;
import com.green.widget.SourcePanel;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckDetailActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout leftBtn;
    private TextView title, righttxt;
    private RelativeLayout rightBtn;
    private EditText remarks;
    private String AreaName, assignTaskId, id, score, RoomNo;
    private TextView weight_view;
    private SourcePanel etPicture;
    private MyGridView pictureurl;
    /**
     * Backing data of addImageAdapter: one entry per picked path plus a trailing entry with no
     * path, so it always holds at least one entry.
     */
    private List<AddImageEntity> pictureList = new ArrayList<>();
    /**
     * Filled by comPressPicture on the save thread, and read afterwards by submit on the main
     * thread.
     */
    private List<String> base64list = new ArrayList<>();
    private String imageData = "";   //字符串图片
    private AddImageAdapter addImageAdapter;
    /**
     * Request codes that tell picker results and preview results apart in onActivityResult.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Side length in pixels of each square cell, shared by both grid adapters.
     */
    private int columnWidth;
    /**
     * Paths of newly picked photos; null until the first picker or preview result, and each result
     * replaces the whole content.
     */
    private ArrayList<String> imagePaths;
    /**
     * Upper limit on pictures for the item; the picker is only offered the slots the server list
     * leaves free.
     */
    private int MaxNum = 5;
    private MyGridAdapter adapter;
    /**
     * Picture URLs loaded from the server; the same list object is handed to MyGridAdapter, so
     * removals in showPhoto show in the grid after notifyDataSetChanged.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Comma-separated URLs deleted in showPhoto and sent with the save; empty when nothing was
     * deleted.
     */
    private String deletePicUrls = "";

    @Override
    protected void process(Bundle savedInstanceState) {
        // A missing extra leaves its field null, and id, assignTaskId and RoomNo go into both
        // requests exactly as read here.
        if (getIntent() != null) {
            AreaName = getIntent().getStringExtra("AreaName");
            assignTaskId = getIntent().getStringExtra("assignTaskId");
            id = getIntent().getStringExtra("id");
            score = getIntent().getStringExtra("score");
            RoomNo = getIntent().getStringExtra("RoomNo");
        }
        title.setText(AreaName);
        weight_view.setText(score);
        // The remark and pictures arrive asynchronously and are filled in by susccessResponse.
        requestRemark();
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        addImageAdapter.setOnInnerItemClickListener(new AddImageAdapter.onInnerItemClickListener() {
            @Override
            public void onAddClick(int position) {
                PhotoPickerIntent intent = new PhotoPickerIntent(CheckDetailActivity.this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true);
                // Only server pictures count toward the limit: with 2 loaded URLs, up to 3 photos
                // can be picked. Passing imagePaths preselects the earlier picks, because the
                // result replaces them rather than adding to them.
                intent.setMaxTotal(MaxNum - list.size());
                intent.setSelectedPaths(imagePaths);
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            }

            @Override
            public void onItemClick(int position) {
                // Preview starts at the tapped position over the picked paths; its result,
                // possibly with fewer paths, goes through the same reload as a picker result.
                PhotoPreviewIntent intent = new PhotoPreviewIntent(CheckDetailActivity.this);
                intent.setCurrentItem(position);
                intent.setPhotoPaths(imagePaths);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        });
    }


    /**
     * Opens a full-screen gallery over the server URLs, starting at position, where the picture
     * being shown can be deleted.
     */
    private void showPhoto(int position) {

        final AlertDialog dialog = new AlertDialog.Builder(CheckDetailActivity.this, R.style.Dialog_FS).create();
        View view = View.inflate(CheckDetailActivity.this, R.layout.photourlshow, null);
        final MyGallery gallery = (MyGallery) view.findViewById(R.id.gallery);
        final MyAdapter galleryAdapter = new MyAdapter(CheckDetailActivity.this, list);
        gallery.setAdapter(galleryAdapter);
        gallery.setSelection(position);
        ImageView img_back = (ImageView) view.findViewById(R.id.btn_back);
        final TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
        final TextView btn_del = (TextView) view.findViewById(R.id.btn_del);
        tv_count.setText((position + 1) + "/" + list.size());
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1, final int pos, long arg3) {
                tv_count.setText((pos + 1) + "/" + list.size());

                // The delete listener is rebound on every selection, so it removes the picture at
                // the currently selected pos.
                btn_del.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Deleted URLs are collected rather than sent right away: deleting u1 and
                        // then u2 gives "u1,u2", which submit sends as deletePicUrls.
                        if ("".equals(deletePicUrls)) {
                            deletePicUrls = list.get(pos);
                        } else {
                            deletePicUrls = deletePicUrls + "," + list.get(pos);
                        }
                        list.remove(pos);
                        galleryAdapter.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                        // Below 5 pictures the add panel is shown again; with none left, the
                        // dialog closes.
                        if (list.size() < 5) {
                            etPicture.setVisibility(View.VISIBLE);
                        }
                        if (list.size() == 0) {
                            dialog.cancel();
                        }
                        tv_count.setText((pos + 1) + "/" + list.size());
                    }

                });
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // The content view is replaced after show() and sized to the full display width and
        // height.
        dialog.show();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        dialog.setContentView(view, new ViewGroup.LayoutParams(width, height));


        img_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        title = (TextView) findViewById(R.id.title);
        rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
        righttxt = (TextView) findViewById(R.id.righttxt);
        righttxt.setVisibility(View.VISIBLE);
        righttxt.setText("保存");
        remarks = (EditText) findViewById(R.id.remark_et);
        weight_view = (TextView) findViewById(R.id.weight_view);
        etPicture = (SourcePanel) findViewById(R.id.et_picture);
        pictureurl = (MyGridView) findViewById(R.id.pictureurl);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Three square cells fit the screen width after the two side spacings and two 14dp
        // paddings: with a 1080 px width, 30 px spacing and 42 px padding, (1080 - 60 - 84) / 3 =
        // 312 px.
        columnWidth = (dm.widthPixels - getResources().getDimensionPixelOffset(R.dimen.space_size) * 2 - Utils.dip2px(this, 14) * 2) / 3;
        // The single blank entry is the panel's only item before any photo is picked.
        pictureList.add(new AddImageEntity());
        addImageAdapter = new AddImageAdapter(this, pictureList, columnWidth);
        etPicture.setAdapter(addImageAdapter);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_checkdetail);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.rightBtn:
                // Stays disabled until a save fails, so a second tap cannot start a parallel
                // compression and request; on success the activity finishes instead.
                rightBtn.setEnabled(false);
                // The pictures are compressed off the main thread; the request, which shows a
                // progress dialog, is started back on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (imagePaths != null)
                            comPressPicture(imagePaths); //压缩图片
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If the activity is already finishing when compression ends, no
                                // request is sent.
                                if (isFinishing()) {
                                    return;
                                }
                                submit();
                            }
                        });
                    }
                }).start();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled picker or preview leaves the current selection as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // This local list shadows the field of the same name; the server URL list is
                    // not touched here.
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");

                    for (int i = 0; i < list.size(); i++) {
                        File oldFile = new File(list.get(i));
                        //重命名
                        File newFile = new File(list.get(i).substring(0, list.get(i).lastIndexOf(".")) + ".jpg");
                        // A failed rename (e.g. storage the app may not write) keeps the picked path.
                        if (oldFile.renameTo(newFile)) list.set(i, newFile.getAbsolutePath());
                    }
                    // The picker result is the full selection, since the previous picks were
                    // passed in as preselected.
                    loadAdpater(list);
                    break;
                case REQUEST_PREVIEW_CODE:
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                    for (int i = 0; i < ListExtra.size(); i++) {
                        // Same renaming as for picker results: everything from the last dot on is
                        // replaced with ".jpg"; if renaming fails, the previewed path is kept.
                        File newFile = new File((ListExtra.get(i).substring(0, ListExtra.get(i).lastIndexOf(".")) + ".jpg"));
                        //重命名
                        File oldFile = new File(ListExtra.get(i));
                        if (oldFile.renameTo(newFile)) ListExtra.set(i, newFile.getAbsolutePath());
                    }
                    loadAdpater(ListExtra);
                    break;
            }
        }

    }


    /**
     * Replaces the picked paths with paths and rebuilds pictureList to match: two paths give three
     * entries, the two photos and the trailing blank one. initPageView creates the adapter, so the
     * usual branch hands it the rebuilt list and refreshes it.
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        // Clearing first makes each result replace the selection rather than append to it.
        imagePaths.clear();
        pictureList.clear();
        imagePaths.addAll(paths);
        for (int i = 0; i < imagePaths.size(); i++) {
            AddImageEntity addImageEntity = new AddImageEntity();
            addImageEntity.img_path = imagePaths.get(i);
            pictureList.add(addImageEntity);
        }
        pictureList.add(new AddImageEntity());

        if (addImageAdapter == null) {
            addImageAdapter = new AddImageAdapter(this, pictureList, columnWidth);

        } else {
            addImageAdapter.setData(pictureList);
            addImageAdapter.notifyDataSetChanged();

        }
    }





    /**
     * Turns each path into a Base64 JPEG string in base64list, clearing earlier results first so a
     * repeated save does not send photos twice. Files that fail to decode are skipped, so
     * base64list can be shorter than imagePath. Runs on the worker thread started by onClick.
     */
    public void comPressPicture(ArrayList<String> imagePath) {
        base64list.clear();

        for (int i = 0; i < imagePath.size(); i++) {
            Bitmap bitmap = null;
            BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
            // Decoding with inSampleSize 2 halves width and height, so a 4000x3000 photo becomes a
            // 2000x1500 bitmap with a quarter of the pixels.
            factoryOptions.inSampleSize = 2;
            bitmap = BitmapFactory.decodeFile(imagePath.get(i), factoryOptions);

            if (bitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                int options = 100;
                // Each pass re-encodes at 20 points lower quality (100, 80, 60, ...) until the
                // JPEG is at most 600 KB or quality 0 is reached; integer division means up to
                // 615,423 bytes still counts as 600 and stops the loop.
                while (baos.toByteArray().length / 1024 > 600 && options > 0) {    //循环判断如果压缩后图片是否大于600kb,大于继续压缩
                    baos.reset();//重置baos即清空baos
                    options -= 20;//每次都减少20
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
                }
                // Base64.DEFAULT inserts line breaks into the encoded text.
                base64list.add(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
            }
        }
    }


    /**
     * Asks the server for the item's saved remark and picture URLs, keyed by item id, task, hotel
     * code from the login state and room number. A "0" result goes to susccessResponse, any other
     * result code and its message go to DialogUtils.showLoginAgainDialog, and a request error is
     * shown as a toast.
     */
    private void requestRemark() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("checkItemId", id);
        map.put("assignTaskId", assignTaskId);
        map.put("hotelCode", SLoginState.getUSER_HotelId(CheckDetailActivity.this));
        map.put("roomNo", RoomNo);
        RetrofitManager.getInstance(). dpmsService.GetCheckImgAndRemark(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<RemarkAndImgBean>(new SubscriberOnNextListener<RemarkAndImgBean>() {
                    @Override
                    public void onNext(RemarkAndImgBean remarkAndImgBean) {
                        if ("0".equals(remarkAndImgBean.getResult())) {
                            susccessResponse(remarkAndImgBean);
                        } else {
                            DialogUtils.showLoginAgainDialog(remarkAndImgBean.getResult(), remarkAndImgBean.getMessage(), CheckDetailActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        Toast.makeText(CheckDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, CheckDetailActivity.this, map));

    }

    /**
     * Fills in the remark and appends the returned URLs to list; list is not cleared, so this
     * relies on being called once per screen, from process. Without URLs the grid is hidden; with
     * them the grid gets a MyGridAdapter over list, which also makes adapter non-null for
     * showPhoto.
     */
    private void susccessResponse(RemarkAndImgBean remarkAndImgBean) {
        if (remarkAndImgBean != null) {
            if ("0".equals(remarkAndImgBean.getResult())) {
                remarks.setText(remarkAndImgBean.getResponseData().getRemark());
                if (remarkAndImgBean.getResponseData().getPicUrl() != null && remarkAndImgBean.getResponseData().getPicUrl().length > 0) {
                    for (int i = 0; i < remarkAndImgBean.getResponseData().getPicUrl().length; i++) {
                        list.add(remarkAndImgBean.getResponseData().getPicUrl()[i]);
                    }
                    // An empty first URL hides the add panel, and so does a full set of 5
                    // pictures.
                    if ("".equals(list.get(0))) {
                        etPicture.setVisibility(View.GONE);
                    }
                    adapter = new MyGridAdapter(CheckDetailActivity.this, list, columnWidth);
                    pictureurl.setAdapter(adapter);
                    if (list.size() == 5) {
                        etPicture.setVisibility(View.GONE);
                    }
                } else {

                    pictureurl.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Sends the remark, the new images (compressed beforehand off the main thread, see onClick)
     * and deleted URLs in one request.
     */
    private void submit() {
        // Images are joined with "|" into an emptied imageData, so a retried save sends the same
        // images; three images give "a|b|c".
        imageData = "";
        if (base64list.size() > 0) {
            imageData = imageData + base64list.get(0);
            for (int i = 1; i < base64list.size(); i++) {
                imageData = imageData + "|" + base64list.get(i);
            }
        }

        // Server keys: item id, remark text, task, deleted URLs, "|"-joined images, hotel code and
        // room number.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("remark", remarks.getText().toString());
        map.put("assignTaskId", assignTaskId);
        map.put("deletePicUrls", deletePicUrls);
        map.put("imageList", imageData);
        map.put("hotelCode", SLoginState.getUSER_HotelId(CheckDetailActivity.this));
        map.put("roomNo", RoomNo);
        RetrofitManager.getInstance(). dpmsService.saveImgAndRemark(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CommBean>(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(CommBean commBean) {
                        // On "0" the screen closes; on any other result or an error, the save
                        // button is enabled again so the user can retry, which recompresses from
                        // imagePaths.
                        if ("0".equals(commBean.getResult())) {
                            Toast.makeText(CheckDetailActivity.this, "保存成功！", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            DialogUtils.showLoginAgainDialog(commBean.getResult(), commBean.getMessage(), CheckDetailActivity.this);
                            rightBtn.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        Toast.makeText(CheckDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        rightBtn.setEnabled(true);
                    }
                }, CheckDetailActivity.this, map));

    }



    /**
     * Grid of the server picture URLs with square cells of columnWidth. It keeps the activity's
     * list object rather than a copy, so removals made by the activity show after
     * notifyDataSetChanged.
     */
    public class MyGridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context activity;
        private int columnWidth;
        /**
         * Shadows the activity's field; the constructor replaces this empty list with the one
         * passed in.
         */
        private List<String> list = new ArrayList<String>();

        public MyGridAdapter(Context activity, List<String> list, int columnWidth) {
            inflater = LayoutInflater.from(activity);
            this.activity = activity;
            this.list = list;
            this.columnWidth = columnWidth;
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final View view;
            ViewHolder holder = null;
            // New cells are inflated with a square ImageView; recycled cells reuse the holder
            // stored in their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.listitem_add_case_record, null);
                holder.addImg = (ImageView) view.findViewById(R.id.record_addImg);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, columnWidth);
                holder.addImg.setLayoutParams(params);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            // Empty URLs are not loaded.
            if (!"".equals(list.get(position)) && list.get(position).length() > 0) {
                Glide.with(activity).load(list.get(position)).dontAnimate().into(holder.addImg);
            }

            // Set on every bind, so a tap opens showPhoto at this cell's current position,
            // recycled views included.
            holder.addImg.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    showPhoto(position);
                }
            });

            return view;
        }

        public class ViewHolder {
            public ImageView addImg;

        }

    }

}
