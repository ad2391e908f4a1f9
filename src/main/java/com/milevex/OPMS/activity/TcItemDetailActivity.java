/*
 * Shows one unified-procurement inspection item, lets the user attach up to five photos, and saves
 * the item's type, note and photos to the server. On start, request() fetches the item by
 * InspectionDetailID, and successResponse() fills the title, standards text, type spinner, note
 * and the static Bimp.tempSelectBitmap list with the server's photos. The popup's camera and
 * gallery buttons add local images to that same list through onActivityResult, and GridAdapter
 * draws whatever the list holds, refreshing through a Handler. The save button runs sendPhoto(),
 * which compresses every listed bitmap to Base64 through setPhotoList(), posts them as JSON with
 * the type and note, and on success sets state to 3 so later saves are refused. onDestroy empties
 * the shared list.
 */
package com.milevex.OPMS.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.green.main.BaseActivity;
import com.green.utils.FileUtils;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.LitteTaskInfo;
import com.milevex.OPMS.bean.PhotoImage;
import com.milevex.OPMS.bean.SendPhotoInfo;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.Bimp;
import com.milevex.OPMS.util.ImageItem;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统购设备采购界面
 */
public class TcItemDetailActivity extends BaseActivity implements android.view.View.OnClickListener {
    private RelativeLayout rightbtn, leftbtn;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    private Spinner select_spiner;// 非统购项目
    private EditText detailEdit;// 非统购项目的说明
    private Button takePhoto;// 拍照
    private GridView tcScrollgridview;// 显示图片的gridview
    private GridAdapter adapter;// gridview的adapter
    private VolleyRequestNethelper request; // 网络请求对象
    private SendPhotoInfo sendPhotoInfo;
    private TextView titleTextView;// 标题
    private TextView addressView;// 地址
    /**
     * Base64 JPEG data for the photo being built; setPhotoList resets it to "" on each call, so an
     * item without a bitmap is sent with empty data.
     */
    private String projectImage = "";
    /**
     * Kept in step with the spinner by adding one to its index: index 0 gives "1" and index 1
     * gives "2". It is sent as the UnifyMatterType save parameter.
     */
    private String UnifyMatterType = "1";//1为统采，2为非统采
    /**
     * Comes from the "state" extra and defaults to 0; the value 3 makes the save button refuse,
     * and a successful save sets it to 3.
     */
    private int state;
    /**
     * Filled from the server response, not from the intent extra, and used as the item ID for
     * every save.
     */
    private String id;//请求的多个统购的指定项目ID
    /**
     * Collects one PhotoImage per listed image during sendPhoto, which copies the entries into an
     * array and then clears the list.
     */
    private List<PhotoImage> photoImageList = new ArrayList<PhotoImage>();
    /**
     * The file that photo() hands to the camera; onActivityResult reads it back for the
     * TAKE_PICTURE result.
     */
    private File currentImageFile = null;
    private ImageLoader loader;
    private static final int TAKE_PICTURE = 0x000001;//拍照请求码
    private String InspectionDetailID;
    /**
     * Server file names in server order, so index i names the i-th photo added by successResponse.
     */
    private List<String> tpnamelist = new ArrayList<String>();// 图片名

    /**
     * Null until the load response arrives; it prefixes the names given to new and uploaded
     * photos.
     */
    private String taskPhotoPrefix;//统购项图片命名前缀

    @Override
    protected void process(Bundle savedInstanceState) {
        request();
    }

    /**
     * 通过网络获得返回的数据
     */
    private void request() {
        // Relies on InspectionDetailID having already been read from the extras in initPageView.
        Map<String, String> params = new HashMap<String, String>();
        params.put("InspectionDetailID", InspectionDetailID);
        Log.i("InspectionDetailID", InspectionDetailID);
        request = new VolleyRequestNethelper(this,
                OpmsConstans.URL + "GetUnifyInspectByInspectionDetailID",
                params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

            @Override
            public void onResponse(String response) {
                Log.i("www", response);
                // The raw JSON is parsed into LitteTaskInfo and passed straight on.
                successResponse(Utils.jsonResolve(response,
                        LitteTaskInfo.class));
            }

            @Override
            public void onErroResponse(VolleyError erro) {
                // A failed load only shows a dialog and is not retried, so the page stays
                // unfilled.
                Utils.showDialog(TcItemDetailActivity.this, "网络连接不可用");
            }
        });
        request.sendRequest();
    }


    /**
     * 通过网络获取的数据加载在界面上
     */
    private void successResponse(LitteTaskInfo info) {
        // Only result code "1" fills the page; any other code leaves the views and photo list
        // untouched.
        if (info.getResultCode().equals("1")) {
            taskPhotoPrefix = info.getResponseContent().getTaskPhotoPrefix();
            // A null or empty type falls back to "1" and spinner index 0; otherwise the numeric
            // type minus one is the spinner index, so "2" selects index 1.
            if (!"".equals(info.getResponseContent().getUnifyMatterType()) && info.getResponseContent().getUnifyMatterType() != null) {
                UnifyMatterType = info.getResponseContent().getUnifyMatterType();
                select_spiner.setSelection(Integer.parseInt(UnifyMatterType) - 1);
            } else {
                UnifyMatterType = "1";
                select_spiner.setSelection(0);
            }
            titleTextView.setText(info.getResponseContent().getMinSubjectName());
            addressView.setText(info.getResponseContent().getStandards());
            detailEdit.setText(info.getResponseContent().getNoUnifyMatterDetail());
            // Prepending "" turns the numeric ID into the String that the save request needs.
            id = "" + info.getResponseContent().getInspectionDetailID();

            if (info.getResponseContent().getTaskPhotoList() != null && info.getResponseContent().getTaskPhotoList().length > 0) {
                for (int i = 0; i < info.getResponseContent().getTaskPhotoList().length; i++) {
                    // Names are appended in the same order as the images, so the grid click
                    // handler can match grid positions to server file names.
                    tpnamelist.add(info.getResponseContent().getTaskPhotoList()[i].getFileName());
                    ImageItem item = new ImageItem();

                    // 加入图片ID
                    item.setPhotoID(info.getResponseContent().getTaskPhotoList()[i].getTaskPhotoID());

                    item.setUrl(info.getResponseContent().getTaskPhotoList()[i].getPhotoUrl());
                    Bimp.tempSelectBitmap.add(item);
                    // Called once per photo, so each server photo schedules its own grid refresh.
                    adapter.update();
                }
            }
        }
    }

    @Override
    protected void initPageView() {
        // Extras must be present; getExtras() returning null would fail on the next line.
        Bundle bundle = getIntent().getExtras();

        String kinds = bundle.getString("kinds");

        String address = bundle.getString("address");
        state = bundle.getInt("state", 0);

        InspectionDetailID = bundle.getString("InspectionDetailID");
        rightbtn = (RelativeLayout) findViewById(R.id.rightBtn);
        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        titleTextView = (TextView) findViewById(R.id.title);
        select_spiner = (Spinner) findViewById(R.id.select_spiner);//是否统购项目
        addressView = (TextView) findViewById(R.id.address_view);//检查细则地址
        takePhoto = (Button) findViewById(R.id.take_photo);//上传图片
        detailEdit = (EditText) findViewById(R.id.detail_edit);//具体说明
        detailEdit.setSingleLine(false);
        detailEdit.setHorizontallyScrolling(false);//自动换行
        // 创建一个PopupWindow
        pop = new PopupWindow(this);

        // 加载弹窗布局
        View view = getLayoutInflater().inflate(R.layout.opms_item_popupwindows,
                null);

        // 获取布局文件中的控件
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        // 设置PopupWindow的宽高
        pop.setWidth(LayoutParams.MATCH_PARENT);
        pop.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置背景
        pop.setBackgroundDrawable(new BitmapDrawable());
        // The background drawable, focus and outside-touch settings together let a touch outside
        // the popup, or the back key, close it.
        pop.setFocusable(true);

        // 点击外部消失
        pop.setOutsideTouchable(true);

        // 设置PopupWindow的View
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);

        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        // Touching the popup's root area outside its buttons closes the popup and stops the
        // slide-in animation.
        parent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                pop.dismiss();
                ll_popup.clearAnimation();

            }
        });

        bt1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The camera opens only while fewer than five images are listed; onActivityResult
                // checks the same cap again.
                if (Bimp.tempSelectBitmap.size() < 5) {
// 打开相机
                    photo();
                } else {
                    Toast.makeText(TcItemDetailActivity.this, "图片已达5张", 200).show();
                }

                pop.dismiss();
                ll_popup.clearAnimation();

            }
        });

        bt2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (Bimp.tempSelectBitmap.size() < 5) {
                    Intent getImage = new Intent(Intent.ACTION_PICK);
                    getImage.setType("image/*");

                    startActivityForResult(getImage, 0);
                } else {
                    Toast.makeText(TcItemDetailActivity.this, "图片已达5张", Toast.LENGTH_SHORT).show();
                }

                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();

            }
        });

        tcScrollgridview = (GridView) findViewById(R.id.tcScrollgridview);
        tcScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter reads the static list directly, so it shows any images already present when
        // the page opens.
        adapter = new GridAdapter(this);
        adapter.update();
        tcScrollgridview.setAdapter(adapter);
        tcScrollgridview.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parentView, View itemView, int position,
                                    long rowId) {

                Intent intent = new Intent(TcItemDetailActivity.this,
                        GalleryActivity.class);
                intent.putExtra("ID", position);// 传索引
                // Positions inside tpnamelist get a server file name; later positions belong to
                // locally added images, which carry their own generated photo name. With three
                // server photos, position 4 takes the name of the image at index 4.
                if (tpnamelist.size() > 0 && tpnamelist != null) {

                    if (position >= tpnamelist.size()) {
                        intent.putExtra("tpname", Bimp.tempSelectBitmap.get(position)
                                .getPhotoName());
                    } else {
                        intent.putExtra("tpname", tpnamelist.get(position));// 传文件名
                    }

                } else {
                    intent.putExtra("tpname", Bimp.tempSelectBitmap.get(position)
                            .getPhotoName());// 传文件名
                }
                startActivity(intent);

            }
        });

    }


    /**
     * 拍照方法
     */
    public void photo() {
        // Photos go into a "pictures" folder under external storage; the folder is created when it
        // is missing.
        File file = new File(Environment.getExternalStorageDirectory(), "pictures");
        if (!file.exists()) file.mkdirs();
        // The current time in milliseconds makes each capture's file name distinct.
        currentImageFile = new File(file, System.currentTimeMillis() + ".jpg");
        if (!currentImageFile.exists()) {
            try {
                currentImageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is told through EXTRA_OUTPUT to write into this file, so the result intent is
        // not needed to find the image.
        Uri uri = FileUtils.getFileUri(currentImageFile, this);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, TAKE_PICTURE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // photo() starts the camera with TAKE_PICTURE, and the
        // gallery pick uses 0. Both branches add only on RESULT_OK and still enforce the
        // five-image cap.
        if (requestCode == TAKE_PICTURE) {
            if (Bimp.tempSelectBitmap.size() < 5 && resultCode == RESULT_OK) {
                ImageItem item = new ImageItem();
                item.setImagePath(FileUtils.getFileUri(currentImageFile, this).toString().substring(8));
                item.loadBitmap();
                // Local names are the task prefix, an underscore, the capture time in milliseconds
                // and a fixed extension.
                item.setPhotoName(taskPhotoPrefix + "_" + System.currentTimeMillis() + ".jpep");
                Bimp.tempSelectBitmap.add(item);
            }


        } else if (requestCode == 0) { //本地图片
            if (Bimp.tempSelectBitmap.size() < 5 && resultCode == RESULT_OK) {
                Uri uri = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                // The picked content URI is resolved to a file path by reading the MediaStore DATA
                // column of its first row.
                Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                //获取游标中的索引值
                int column_index = cursor.getColumnIndex(proj[0]);
                cursor.moveToFirst();
                String path = cursor.getString(column_index);
                cursor.close();
                ImageItem item = new ImageItem();
                item.setImagePath(path);
                item.loadBitmap();
                item.setPhotoName(taskPhotoPrefix + "_" + System.currentTimeMillis() + ".jpep");
                Bimp.tempSelectBitmap.add(item);
            }
        }
    }

    @Override
    protected void initPageViewListener() {
        leftbtn.setOnClickListener(this);
        rightbtn.setOnClickListener(this);
        takePhoto.setOnClickListener(this);

        select_spiner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Spinner index 0 becomes "1" (unified) and index 1 becomes "2" (non-unified),
                // mirroring the mapping in successResponse.
                UnifyMatterType = "" + (position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void onRestart() {
        // onActivityResult adds images without refreshing the grid; the refresh happens here when
        // the page returns from the camera, the picker or the gallery.
        adapter.update();
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The image list is static and shared, so clearing it here keeps this page's images out of
        // the next page that uses it.
        Bimp.tempSelectBitmap.clear();
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_tc_item_detail);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftBtn) {
            // Hides the soft keyboard for the focused view before closing.
            Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
            finish();
        } else if (v.getId() == R.id.rightBtn) {
            Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
            // State 3 marks a finished task, so saving is refused with a toast.
            if (state != 3) {
                if (UnifyMatterType.equals("1")) {
                    sendPhoto();
                } else {
                    String detail = detailEdit.getText().toString();
                    // A non-unified item ("2") needs a non-empty note and at least one image
                    // before it is saved; a unified item saves with or without them.
                    if (detail != null && !detail.equals("") && Bimp.tempSelectBitmap.size() != 0) {
                        sendPhoto();
                    } else {
                        Toast.makeText(TcItemDetailActivity.this, "非统购项必须添加图片以及明晰", 200).show();
                    }
                }

            } else {
                Toast.makeText(TcItemDetailActivity.this, "已完成的任务不可进行修改", 200).show();
            }
        } else if (v.getId() == R.id.take_photo) {
// 启动动画
            ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.activity_translate_in));
// 设置PopupWidow显示的位置
            pop.showAtLocation(getLayoutInflater().inflate(R.layout.opms_rated_item_detail,
                    null), Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * 发送图片到网络
     */
    private void sendPhoto() {
        // 加入图片参数
        for (int index = 0; index < Bimp.tempSelectBitmap.size(); index++) {
            // Every listed image, server and local, is compressed and added to photoImageList with
            // its photo ID, in list order.
            setPhotoList(Bimp.tempSelectBitmap.get(index).getBitmap(), index

                    , Bimp.tempSelectBitmap.get(index).getPhotoID());
        }

        int len = photoImageList.size();
        PhotoImage[] array = new PhotoImage[len];
        for (int i = 0; i < len; i++) {
            array[i] = photoImageList.get(i);
        }

        // Clearing after the copy means a second save builds its photo array from scratch rather
        // than adding to the first.
        photoImageList.clear();

        sendPhotoInfo = new SendPhotoInfo();
        sendPhotoInfo.setInspectionDetailID(id);
        sendPhotoInfo.setPhotoImage(array);

        // Gson turns the item ID and photo array into the JSON sent as the imagelist parameter.
        String json = (new Gson()).toJson(sendPhotoInfo);
        String detail = detailEdit.getText().toString();

        Map<String, String> params = new HashMap<String, String>();
        params.put("imagelist", json);
        params.put("InspectionDetailID", id);
        params.put("UnifyMatterType", UnifyMatterType);
        params.put("NoUnifyMatterDetail", detail);
        request = new VolleyRequestNethelper(this, OpmsConstans.URL
                + "SaveUnifyInspection", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

            @Override
            public void onResponse(String response) {

                sendSuccessResponse(response);
            }

            @Override
            public void onErroResponse(VolleyError erro) {
                // A failed save only shows a toast; state stays unchanged, so the user can press
                // save again.
                Toast.makeText(TcItemDetailActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
            }
        });
        request.sendRequest();
    }

    /**
     * 保存成功后标记任务已完成并发送广播
     */
    private void sendSuccessResponse(String info) {
        LitteTaskInfo bean = Utils.jsonResolve(info, LitteTaskInfo.class);
        // Only a parsed response whose result code is not "1" counts as a failure; everything else
        // continues to the success steps.
        if (bean != null && !"1".equals(bean.getResultCode())) {
            Toast.makeText(TcItemDetailActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Setting 3 here blocks further saves in onClick.
        state = 3;
        Toast.makeText(TcItemDetailActivity.this, "保存成功", 200).show();
        // Broadcasts the "change" action so any registered receiver can react to the saved item.
        sendBroadcast(new Intent("change"));
    }

    /**
     * Grid adapter whose rows are the entries of Bimp.tempSelectBitmap; it keeps no copy of its
     * own.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {
            loading();
        }

        public int getCount() {
            // The count follows the static list, so the grid grows as soon as notifyDataSetChanged
            // runs after an add.
            return (Bimp.tempSelectBitmap.size());
        }

        public Object getItem(int position) {

            return null;
        }

        public long getItemId(int position) {

            return 0;
        }

        private int selectedPosition = -1;

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Inflated rows keep their ImageView in a ViewHolder tag, so recycled rows skip the
            // findViewById lookup.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.opms_item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            loader = ImageLoader.getInstance();
            if (Bimp.tempSelectBitmap.get(position).getUrl() != null) {

                loader.displayImage(Bimp.tempSelectBitmap.get(position).getUrl(), holder.image);

            } else {
                loader.displayImage("file:///" + Bimp.tempSelectBitmap.get(position).getImagePath(), holder.image);
            }


            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }

        /**
         * Created on the thread that builds the adapter, so messages are handled there; message 1
         * refreshes the outer adapter field.
         */
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        /**
         * 通过Handler通知列表刷新
         */
        public void loading() {
            // A short-lived thread posts message 1, so the refresh always runs through the handler
            // rather than directly in the caller.
            new Thread(new Runnable() {
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }).start();
        }
    }

    /**
     * 压缩照片并加入 photoImageList 集合中
     *
     * @param bitmap   要压缩的图片
     * @param position 图片序号
     * @param iPhotoID 图片ID
     */
    private void setPhotoList(Bitmap bitmap, int position, int iPhotoID) {
        ByteArrayOutputStream baos = null;
        projectImage = "";
        // A null bitmap skips compression and leaves projectImage as "", but the photo entry is
        // still created with its ID.
        if (bitmap != null) {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // Quality starts at 100 and drops by 10 while the JPEG is over 100 KB in integer
            // kilobytes. If quality 90 gives 140 KB and 80 gives 95 KB, the loop stops at 80; the
            // lowest quality it can reach is 0.
            int options = 100;

            // 质量不能低于0
            while (baos.toByteArray().length / 1024 > 100 && options > 0) {

                Log.i("cccqqq", position + "_____");
                baos.reset(); // 重置baos即清空baos
                options -= 10;// 每次都减少10
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            }

            Log.i("ccc", position + "_____");
            byte[] datas = baos.toByteArray();
            // The final JPEG bytes are sent as a Base64 string in PhotoData.
            projectImage = Base64.encodeToString(datas, Base64.DEFAULT);

            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 照片实体
        PhotoImage photoImage = new PhotoImage();

        // The upload name is the prefix, an underscore, a 14-digit timestamp and the position with
        // no separator, then ".jpg"; position 2 ends the timestamp with "2.jpg".
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");

        // Without a prefix the name is left unset, since the server response that supplies it has
        // not arrived.
        if (taskPhotoPrefix != null && !"".equals(taskPhotoPrefix)) {


            photoImage.setPhotoName(taskPhotoPrefix + "_" + format.format(new Date(System
                    .currentTimeMillis())) + position + ".jpg");
        }
// 加入图片ID
        photoImage.setPhotoID(iPhotoID);
        photoImage.setPhotoData(projectImage);
        photoImageList.add(photoImage);
    }

}
