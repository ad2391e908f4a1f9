/*
 * Loads one inspection item from the server using the InspectionDetailID extra, fills the spinner,
 * remark and photo grid from the reply, and posts the edited values with every photo back to the
 * server. All photos sit in the static list Bimp.tempSelectBitmap: server photos are appended
 * first by addServerPhoto, and camera or gallery picks follow, up to five in total. GridAdapter
 * reads that list directly, and onDestroy empties it. The id used for saving is set only by
 * showDetail, so sendPhoto refuses to save until the load has succeeded. Subclasses change the
 * labels, endpoints, parsing, save check and save fields through states, paths, showDetail,
 * canSave and putSaveParams.
 */
package com.milevex.QPMS.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.green.utils.ImageUtil;
import com.green.utils.SLoginState;
import com.green.utils.UT;
import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.PhotoImage;
import com.milevex.QPMS.bean.SendPhotoInfo;
import com.milevex.QPMS.bean.ShopLitteTaskBean;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.picture.ImgFileListActivity;
import com.milevex.QPMS.util.Bimp;
import com.milevex.QPMS.util.ImageItem;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店长仪表仪容的一项: 是否合格、说明和照片, 保存到SaveLooksInspection。
 */
public class ShopDetailItemActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Spinner position 0 is fail and 1 is pass. The position becomes selectedState, so this order
     * fixes what "0" and "1" mean when the item is saved.
     */
    private static final String[] skeeperstate = {"不合格", "合格"};
    /**
     * Request codes matched in onActivityResult; the gallery viewer is started with the literal
     * code 3.
     */
    private static final int TAKE_PICTURE = 1;
    private static final int PICK_PICTURE = 0;
    private RelativeLayout leftbtn;
    private RelativeLayout rightbtn;
    protected TextView titleTextView;
    protected TextView addressView;
    protected Spinner select_spiner;
    protected EditText detailEdit;
    private Button takePhoto;
    private GridView tcScrollgridview;
    private GridAdapter adapter;
    private PopupWindow pop;
    private LinearLayout ll_popup;
    private VolleyRequestNethelper request;
    /**
     * Taken from the launching intent and used only for the load request; saving uses id, which
     * comes from the server reply.
     */
    private String InspectionDetailID;
    /**
     * Stays null until showDetail accepts a reply; sendPhoto checks for null and refuses to save.
     */
    protected String id;
    /** 下拉框选中的位置: "0"不合格, "1"合格 */
    protected String selectedState = "1";
    /**
     * Defaults to 0 when the extra is missing; only the values 1, 2, 5 and 7 allow saving in
     * onClick.
     */
    private int projectStatus;
    private String hotelName = "";
    /**
     * Set from the server reply in showDetail and used as the start of every new photo name.
     */
    protected String taskPhotoPrefix;
    /**
     * Holds the server file names in the same order as the server photos at the head of
     * Bimp.tempSelectBitmap, so any grid index below its size is a server photo.
     */
    protected List<String> tpnamelist = new ArrayList<String>();
    /**
     * Set in photo() before the camera starts and read back in onActivityResult to decode the
     * picture.
     */
    private File currentImageFile;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.qpms_shopitemdetail);
    }

    @Override
    protected void initPageView() {
        Bundle extras = getIntent().getExtras();
        // Needs the launching intent to carry extras, because getExtras() can return null and the
        // next call would then throw.
        InspectionDetailID = extras.getString("InspectionDetailID");
        projectStatus = extras.getInt("projectStatus", 0);
        hotelName = extras.getString("hotelName", "");
        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rightbtn = (RelativeLayout) findViewById(R.id.rightBtn);
        titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText(extras.getString("kinds"));
        addressView = (TextView) findViewById(R.id.address_view);
        addressView.setText(extras.getString("address"));
        select_spiner = (Spinner) findViewById(R.id.select_spiner);
        // Labels come from states() so subclasses can show their own options; the spinner position
        // still maps to selectedState.
        select_spiner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, states()));
        // Position 1 matches the default selectedState of "1".
        select_spiner.setSelection(1);
        detailEdit = (EditText) findViewById(R.id.detail_edit);
        takePhoto = (Button) findViewById(R.id.take_photo);
        tcScrollgridview = (GridView) findViewById(R.id.tcScrollgridview);
        adapter = new GridAdapter(this);
        tcScrollgridview.setAdapter(adapter);

        // The popup is built once here and only shown and dismissed afterwards; its rows lead to
        // the camera, the gallery or cancel.
        View view = getLayoutInflater().inflate(R.layout.qpms_item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop = new PopupWindow(this);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Giving the PopupWindow a background drawable is what lets outside touches and the back
        // key dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        view.findViewById(R.id.parent).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                // The limit counts server photos as well, because they share the same list.
                if (Bimp.tempSelectBitmap.size() < 5) {
                    photo();
                } else {
                    Toast.makeText(ShopDetailItemActivity.this, "图片已达5张", Toast.LENGTH_SHORT).show();
                }
            }
        });
        view.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                if (Bimp.tempSelectBitmap.size() < 5) {
                    // The picker answers with result code 700 and a "files" list, which
                    // onActivityResult reads.
                    startActivityForResult(new Intent(ShopDetailItemActivity.this, ImgFileListActivity.class), PICK_PICTURE);
                } else {
                    Toast.makeText(ShopDetailItemActivity.this, "图片已达5张", Toast.LENGTH_SHORT).show();
                }
            }
        });
        view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        leftbtn.setOnClickListener(this);
        rightbtn.setOnClickListener(this);
        takePhoto.setOnClickListener(this);
        select_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
                // Stored as text, "0" or "1", because it is sent to the server as a string
                // parameter.
                selectedState = "" + position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        tcScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                Intent intent = new Intent(ShopDetailItemActivity.this, GalleryActivity.class);
                // The position is sent under both "position" and "ID".
                intent.putExtra("position", position);
                intent.putExtra("ID", position);
                // 前面的是服务器上的照片, 用服务器的文件名
                if (position < tpnamelist.size()) {
                    intent.putExtra("tpname", tpnamelist.get(position));
                } else {
                    // Local photos use the name given to them in onActivityResult.
                    intent.putExtra("tpname", Bimp.tempSelectBitmap.get(position).getPhotoName());
                }
                // The cast holds because the field is created as an ArrayList;
                // putStringArrayListExtra accepts only that type.
                intent.putStringArrayListExtra("tpnameList", (ArrayList<String>) tpnamelist);
                startActivityForResult(intent, 3);
            }
        });
    }

    /** 下拉框的选项 */
    protected String[] states() {
        return skeeperstate;
    }

    /** 读取和保存这一项的接口 */
    protected String[] paths() {
        // Index 0 is the load endpoint and index 1 the save endpoint, each appended to
        // QpmsConstans.URL.
        return new String[]{"GetLooksInspectByInspectionDetailID", "SaveLooksInspection"};
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("InspectionDetailID", InspectionDetailID);
        request = new VolleyRequestNethelper(this, QpmsConstans.URL + paths()[0], params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

            @Override
            public void onResponse(String result) {
                Log.i("www", result);
                showDetail(result);
                // Server photos have just been appended to the shared list, so the grid must be
                // redrawn.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErroResponse(VolleyError error) {
                // On failure id stays null, so a later save is refused with a toast.
                Utils.showDialog(ShopDetailItemActivity.this, "网络连接不可用");
            }
        });
        request.sendRequest();
    }

    /**
     * 把读到的这一项填到页面上
     */
    protected void showDetail(String result) {
        ShopLitteTaskBean bean = Utils.jsonResolve(result, ShopLitteTaskBean.class);
        // A reply whose code is not "1" leaves every field at its intent default and id null.
        if (!"1".equals(bean.getResultCode())) {
            return;
        }
        ShopLitteTaskBean.ResponseContent content = bean.getResponseContent();
        taskPhotoPrefix = content.getTaskPhotoPrefix();
        // true selects position 1 (pass) and false selects position 0, matching the order of the
        // spinner labels.
        select_spiner.setSelection(content.getLookPassFlg() ? 1 : 0);
        titleTextView.setText(content.getMinSubjectName());
        addressView.setText(content.getStandards());
        detailEdit.setText(content.getLookRemark());
        // 保存时用服务器返回的明细ID
        id = "" + content.getInspectionDetailID();
        if (content.getTaskPhotoList() != null) {
            for (ShopLitteTaskBean.TaskPhotoList photo : content.getTaskPhotoList()) {
                addServerPhoto(photo.getTaskPhotoID(), photo.getPhotoUrl(), photo.getFileName());
            }
        }
    }

    /**
     * 服务器上已有的照片排在前面, 用服务器的文件名
     */
    protected void addServerPhoto(int photoId, String url, String fileName) {
        // Adding the name and the item together keeps tpnamelist index i aligned with list index
        // i.
        tpnamelist.add(fileName);
        ImageItem item = new ImageItem();
        item.setPhotoID(photoId);
        item.setUrl(url);
        // Server items get an ID and URL but no image path, so GridAdapter loads them from the
        // URL.
        Bimp.tempSelectBitmap.add(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                // Hides the soft keyboard before the screen closes.
                Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
                finish();
                break;
            case R.id.rightBtn:
                Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
                if (projectStatus == 1 || projectStatus == 2 || projectStatus == 5 || projectStatus == 7) {
                    // canSave is a hook; here it always allows saving, and subclasses can block it
                    // with their own message.
                    if (canSave()) {
                        sendPhoto();
                    }
                } else {
                    Toast.makeText(this, "不可以修改", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.take_photo:
                // The popup is shown pinned to the bottom edge of the screen.
                pop.showAtLocation(LayoutInflater.from(this).inflate(R.layout.qpms_rated_item_detail, null), Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 拍照, 照片写到currentImageFile
     */
    private void photo() {
        // The camera output goes to a "pictures" folder under external storage; mkdirs is only
        // called when the folder is missing.
        File dir = new File(Environment.getExternalStorageDirectory(), "pictures");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file is named after the current millisecond so each shot gets a new file.
        currentImageFile = new File(dir, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full-size picture to this file instead of
        // returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UT.getFileUri(currentImageFile, this));
        startActivityForResult(intent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The count is checked again because the list can fill up while the camera is open.
        if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK && Bimp.tempSelectBitmap.size() < 5) {
            // 照片右下角加上酒店名、时间和拍照人
            Bitmap bitmap = BitmapFactory.decodeFile(currentImageFile.getPath());
            if (bitmap != null) {
                // Two text lines are stamped one after the other: first the hotel name, then the
                // time, the user name and "QPMS".
                bitmap = ImageUtil.drawTextToRightBottom(getApplicationContext(), bitmap, hotelName, 10, android.graphics.Color.WHITE, 3, 15);
                bitmap = ImageUtil.drawTextToRightBottom(getApplicationContext(), bitmap, ImageUtil.getTime() + " "
                        + SLoginState.getName(this) + " QPMS", 10, android.graphics.Color.WHITE, 3, 1);
                ImageItem item = new ImageItem();
                // The stamped bitmap is saved to the gallery, and its path is stored so the grid
                // loads it as a file.
                item.setImagePath(ImageUtil.saveImageToGallery(this, bitmap));
                // Named as prefix, underscore, milliseconds and ".jpep"; with the prefix "T1" the
                // result is "T1_" followed by the millisecond count and ".jpep".
                item.setPhotoName(taskPhotoPrefix + "_" + System.currentTimeMillis() + ".jpep");
                Bimp.tempSelectBitmap.add(item);
            }
        } else if (requestCode == PICK_PICTURE && resultCode == 700 && data != null && data.getExtras() != null) {
            ArrayList<String> files = data.getExtras().getStringArrayList("files");
            if (files == null) {
                Toast.makeText(this, "未选择相册图片", Toast.LENGTH_SHORT).show();
            } else {
                // Stops once the list reaches five. With 3 photos already listed and 4 picked,
                // only the first 2 are added.
                for (int i = 0; i < files.size() && Bimp.tempSelectBitmap.size() < 5; i++) {
                    ImageItem item = new ImageItem();
                    item.setImagePath(files.get(i));
                    // The loop index is appended so photos added in the same millisecond still get
                    // distinct names.
                    item.setPhotoName(taskPhotoPrefix + "_" + System.currentTimeMillis() + "_" + i + ".jpep");
                    Bimp.tempSelectBitmap.add(item);
                }
            }
        }
        // Runs for every result, including a cancel or a return from the gallery viewer (code 3),
        // so deletions made there show up.
        adapter.notifyDataSetChanged();
    }

    private void sendPhoto() {
        if (id == null) {
            Toast.makeText(this, "数据未加载, 无法保存", Toast.LENGTH_SHORT).show();
            return;
        }
        // One entry per list item, server photos included, in list order.
        PhotoImage[] photoImages = new PhotoImage[Bimp.tempSelectBitmap.size()];
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        for (int i = 0; i < photoImages.length; i++) {
            ImageItem item = Bimp.tempSelectBitmap.get(i);
            photoImages[i] = new PhotoImage();
            // Server photos carry their server ID; new photos carry whatever ID ImageItem holds by
            // default.
            photoImages[i].setPhotoID(item.getPhotoID());
            photoImages[i].setPhotoData(toBase64(item.getBitmap()));
            if (taskPhotoPrefix != null && !"".equals(taskPhotoPrefix)) {
                // This replaces the earlier name with prefix, underscore, the 14-digit time from
                // the formatter, the index and ".jpg". For example, prefix "T1" and index 2 give
                // "T1_" + time + "2.jpg". With an empty or null prefix no name is set.
                photoImages[i].setPhotoName(taskPhotoPrefix + "_" + formatter.format(new Date()) + i + ".jpg");
            }
        }
        SendPhotoInfo sendPhotoInfo = new SendPhotoInfo();
        sendPhotoInfo.setInspectionDetailID(id);
        sendPhotoInfo.setPhotoImage(photoImages);
        Map<String, String> params = new HashMap<String, String>();
        // The photos travel as one JSON string under "imagelist"; the detail ID is also sent as a
        // plain parameter.
        params.put("imagelist", new Gson().toJson(sendPhotoInfo));
        params.put("InspectionDetailID", id);
        // The item's own fields (pass flag and remark here) are added by the overridable hook.
        putSaveParams(params);
        request = new VolleyRequestNethelper(this, QpmsConstans.URL + paths()[1], params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

            @Override
            public void onResponse(String result) {
                ShopLitteTaskBean bean = Utils.jsonResolve(result, ShopLitteTaskBean.class);
                // Only a reply that parses and carries a code other than "1" counts as failure; a
                // reply that cannot be parsed falls through to success.
                if (bean != null && !"1".equals(bean.getResultCode())) {
                    Toast.makeText(ShopDetailItemActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(ShopDetailItemActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                // The "change" broadcast lets listening screens refresh before this one closes.
                sendBroadcast(new Intent("change"));
                finish();
            }

            @Override
            public void onErroResponse(VolleyError error) {
                // The screen stays open, so the user can try saving again.
                Toast.makeText(ShopDetailItemActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
            }
        });
        request.sendRequest();
    }

    /** 保存前的检查 */
    protected boolean canSave() {
        return true;
    }

    /** 这一项自己的保存参数 */
    protected void putSaveParams(Map<String, String> params) {
        params.put("LookPassFlg", selectedState);
        params.put("LookRemark", detailEdit.getText().toString());
    }

    /**
     * 压缩到100K以内再转Base64, 服务器上的照片(没有本地图)为空串
     */
    private String toBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Lowers quality in steps of 10 while the size, in whole KB, is above 100. A 350 KB image
        // at quality 100 is recompressed at 90, 80 and so on, stopping at 10 even if still larger.
        // Because of integer division, up to 103,423 bytes still pass.
        while (baos.toByteArray().length / 1024 > 100 && options > 10) {
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // Base64.DEFAULT inserts line breaks into the output.
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bimp.tempSelectBitmap是静态的, 清掉免得带到下一项
        Bimp.tempSelectBitmap.clear();
    }

    /**
     * Has no list of its own: it reads the static Bimp.tempSelectBitmap, so every change to that
     * list needs notifyDataSetChanged.
     */
    private class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return Bimp.tempSelectBitmap.size();
        }

        @Override
        public Object getItem(int position) {
            return Bimp.tempSelectBitmap.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell and only reloads its image.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.qpms_item_published_grida, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            ImageItem item = Bimp.tempSelectBitmap.get(position);
            if (item.getUrl() != null) {
                // Each image is scaled and cropped to 200 by 400 pixels, so every cell shows the
                // same shape.
                Picasso.with(ShopDetailItemActivity.this).load(item.getUrl()).resize(200, 400).centerCrop().into(image);
            } else {
                Picasso.with(ShopDetailItemActivity.this).load("file:///" + item.getImagePath()).resize(200, 400).centerCrop().into(image);
            }
            return convertView;
        }
    }
}
