/*
 * Shows one inspection sub-item, lets the user mark it pass or fail, write a remark and attach up
 * to five photos, then saves all of it to the server. initPageView reads the intent extras and
 * builds the views, the photo popup and the grid; process then loads the item and fills those
 * views, so it relies on them existing. Photos loaded from the server and those taken or picked
 * here all live in the static list Bimp.tempSelectBitmap, which the grid adapter reads and
 * onDestroy clears. Saving compresses each photo to Base64 JPEG, packs them as JSON with the id,
 * pass flag and remark, and marks the task finished on success.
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
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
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
import com.green.utils.FileUtils;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.PhotoImage;
import com.milevex.OPMS.bean.SendPhotoInfo;
import com.milevex.OPMS.bean.ShopLitteTaskBean;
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

/*
 * 这是检查事项执行子项Activity
 */
public class ShopDetailItemActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Rebuilt on every save; carries the id and photo array that Gson turns into the imagelist
	 * parameter.
	 */
	private SendPhotoInfo sendPhotoInfo;
	private RelativeLayout rightbtn;
	private RelativeLayout leftbtn;
	/**
	 * Holds the spinner position as text, "0" for the first entry or "1" for the second, and is
	 * sent as LookPassFlg.
	 */
	private String UnifyMatterType;
	private String id;
	private final static int TAKE_PICTURE = 1;
	private TextView titleTextView;
	private Spinner select_spiner;
	private EditText detailEdit;
	private boolean lookPassFlg;
	private TextView addressView;
	/**
	 * Task state from the extras; 3 blocks saving, and a successful save sets it to 3.
	 */
	private int state;
	private String InspectionDetailID;
	/**
	 * Index 1 stands for a passed item: successResponse selects 1 when lookPassFlg is true and 0
	 * otherwise.
	 */
	private static final String[] skeeperstate = { "不合格", "合格" };
	private ArrayAdapter<String> simpleadapter;
	private PopupWindow pop = null;
	private Button takePhoto;
	/**
	 * Scratch output of setPhotoList, reset at the start of each call.
	 */
	private String projectImage = "";
	private RelativeLayout parent;// PopupWindow父布局
	private Button bt1, bt2, bt3;
	private LinearLayout ll_popup;
	/**
	 * Filled by setPhotoList during one save and cleared right after its contents are copied to an
	 * array.
	 */
	private List<PhotoImage> photoImageList = new ArrayList<PhotoImage>();
	private GridView tcScrollgridview;
	private File currentImageFile = null;
	/**
	 * File names of server photos in the order they were appended to Bimp.tempSelectBitmap, so
	 * grid positions below its size map to these names.
	 */
	private List<String> tpnamelist = new ArrayList<String>();
	private VolleyRequestNethelper request;
	private ImageLoader loader;
	private MyGridAdapter adapter;
	// 照片前缀
	private String taskPhotoPrefix;

	@Override
	protected void process(Bundle extras) {
		// Needs initPageView to have run, since the request sends InspectionDetailID and the reply
		// fills views set there.
		request();
	}

	/*
	 * 访问网络
	 */
	private void request() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("InspectionDetailID", InspectionDetailID);
		request = new VolleyRequestNethelper(this, OpmsConstans.URL + "GetLooksInspectByInspectionDetailID", params);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

			@Override
			public void onResponse(String result) {
				Log.i("www", result);
				ShopLitteTaskBean bean = Utils.jsonResolve(result, ShopLitteTaskBean.class);
				successResponse(bean);
			}

			@Override
			public void onErroResponse(VolleyError error) {
				Utils.showDialog(ShopDetailItemActivity.this, "网络连接不可用");
			}

		});
		request.sendRequest();
	}

	/*
	 * 访问网络成功后处理
	 */
	private void successResponse(ShopLitteTaskBean bean) {
		// Only result code "1" updates the screen; other codes leave the defaults set in
		// initPageView.
		if(bean.getResultCode().equals("1")){
			taskPhotoPrefix=bean.getResponseContent().getTaskPhotoPrefix();
			lookPassFlg=bean.getResponseContent().getLookPassFlg();
			if(lookPassFlg){
				select_spiner.setSelection(1);
			}else{
				select_spiner.setSelection(0);
			}
			titleTextView.setText(bean.getResponseContent().getMinSubjectName());
			addressView.setText(bean.getResponseContent().getStandards());
			detailEdit.setText(bean.getResponseContent().getLookRemark());
			// The save request uses this id. It starts as the extra and is replaced when the load
			// reply succeeds with code "1".
			id=""+bean.getResponseContent().getInspectionDetailID();
			// Each server photo becomes an ImageItem with a URL and photo id but no local path, so
			// getView loads it by URL and sendPhoto sends its id back.
			if(bean.getResponseContent().getTaskPhotoList()!=null&&bean.getResponseContent().getTaskPhotoList().length>0){
				for(int i=0;i<bean.getResponseContent().getTaskPhotoList().length;i++){
					tpnamelist.add(bean.getResponseContent().getTaskPhotoList()[i].getFileName());
					ImageItem toneItem = new ImageItem();
					toneItem.setPhotoID(bean.getResponseContent().getTaskPhotoList()[i].getTaskPhotoID());
					toneItem.setUrl(bean.getResponseContent().getTaskPhotoList()[i].getPhotoUrl());
					Bimp.tempSelectBitmap.add(toneItem);
					// update posts a refresh message from a new thread, so the grid redraws later
					// on the handler's thread.
					adapter.update();
				}
			}
		}
	}

	@Override
	protected void initPageView() {
		Bundle extras = getIntent().getExtras();
		String kinds = extras.getString("kinds");
		String address = extras.getString("address");
		// Defaults to 0 when the extra is missing, which still allows saving.
		state = extras.getInt("state", 0);
		InspectionDetailID = extras.getString("InspectionDetailID");
		id = InspectionDetailID;

		rightbtn = (RelativeLayout) findViewById(R.id.rightBtn);
		leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);

		titleTextView = (TextView) findViewById(R.id.title);
		select_spiner = (Spinner) findViewById(R.id.select_spiner);
		// 将可选内容与ArrayAdapter连接起来
		simpleadapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, skeeperstate);
		select_spiner.setAdapter(simpleadapter);
		// Starts on the second entry; successResponse may change it once the item loads.
		select_spiner.setSelection(1);
		addressView = (TextView) findViewById(R.id.address_view);
		takePhoto = (Button) findViewById(R.id.take_photo);
		detailEdit = (EditText) findViewById(R.id.detail_edit);
		detailEdit.setSingleLine(false);
		detailEdit.setHorizontallyScrolling(false);

		pop = new PopupWindow(this);
		View view = this.getLayoutInflater().inflate(R.layout.item_popupwindows, null);

		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Set together with focusable and outside-touchable so taps outside the popup close it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		parent = (RelativeLayout) view.findViewById(R.id.parent);
		bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
		bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);

		parent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The five-photo limit is checked here and again in onActivityResult when the
				// photo comes back.
				if (Bimp.tempSelectBitmap.size() < 5) {
					photo();
				} else {
					Toast.makeText(ShopDetailItemActivity.this, "图片已达5张", Toast.LENGTH_SHORT).show();
				}
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Bimp.tempSelectBitmap.size() < 5) {
					Intent intent = new Intent(Intent.ACTION_PICK, null);
					// 如果限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png等的类型"
					intent.setType("image/*");
					// Request code 0 marks this as the gallery pick in onActivityResult.
					startActivityForResult(intent, 0);
				} else {
					Toast.makeText(ShopDetailItemActivity.this, "图片已达5张", Toast.LENGTH_SHORT).show();
				}
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});

		tcScrollgridview = (GridView) findViewById(R.id.tcScrollgridview);
		tcScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// update is called before setAdapter; the refresh arrives later through the adapter's
		// handler.
		adapter = new MyGridAdapter(this);
		adapter.update();
		tcScrollgridview.setAdapter(adapter);
		tcScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parentView, View itemView, int position, long itemId) {

				Intent intent = new Intent(ShopDetailItemActivity.this, GalleryActivity.class);
				intent.putExtra("ID", position);
				// Example: with 2 server photos and 1 new one, positions 0 and 1 send the server
				// file names and position 2 sends the generated name of the new photo.
				if (tpnamelist.size() > 0 && tpnamelist != null) {
					if (position < tpnamelist.size()) {
						intent.putExtra("tpname", tpnamelist.get(position));
					} else {
						intent.putExtra("tpname", Bimp.tempSelectBitmap.get(position).getPhotoName());
					}
				} else {
					intent.putExtra("tpname", Bimp.tempSelectBitmap.get(position).getPhotoName());
				}
				startActivity(intent);
			}
		});
	}

	/*
	 * 拍照
	 */
	public void photo() {
		// The file is created before the camera starts so its Uri can go in EXTRA_OUTPUT;
		// onActivityResult reads the photo back through currentImageFile.
		File externalStorageDirectory = new File(Environment.getExternalStorageDirectory(), "pictures");
		if (!externalStorageDirectory.exists()) {
			externalStorageDirectory.mkdirs();
		}
		currentImageFile = new File(externalStorageDirectory, System.currentTimeMillis() + ".jpg");
		if (!currentImageFile.exists()) {
			try {
				currentImageFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getFileUri(currentImageFile, this));
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	/**
	 * Grid adapter over Bimp.tempSelectBitmap; it keeps no copy, so changes to that list show once
	 * notifyDataSetChanged runs.
	 */
	public class MyGridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int selectedPosition = -1;
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public MyGridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void update() {
			loading();
		}

		public int getCount() {
			return Bimp.tempSelectBitmap.size();
		}

		public Object getItem(int position) {

			return null;
		}

		public long getItemId(int position) {

			return 0;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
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
		 * Created while the adapter is built in initPageView, so handleMessage and the notify run
		 * on that thread even though loading posts from a worker.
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
		 * The worker thread only posts message 1; the actual refresh happens in handleMessage.
		 */
		public void loading() {
			new Thread(new Runnable() {
				public void run() {
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
				}
			}).start();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// TAKE_PICTURE is the camera button; 0 is the gallery pick started by bt2.
		if (requestCode == TAKE_PICTURE) {
			// A capture that does not return RESULT_OK adds nothing, and the list limit is checked
			// again here.
			if (Bimp.tempSelectBitmap.size() < 5 && resultCode == RESULT_OK) {
				ImageItem takePhoto = new ImageItem();
				// Stores the Uri string without its first 8 characters as the image path.
				takePhoto.setImagePath(FileUtils.getFileUri(currentImageFile, this).toString().substring(8));
				takePhoto.loadBitmap();
				// The name joins taskPhotoPrefix, set by the load reply, with the current
				// millisecond count.
				takePhoto.setPhotoName(taskPhotoPrefix+"_"+System.currentTimeMillis()+".jpep");
				Bimp.tempSelectBitmap.add(takePhoto);
			}
		} else if (requestCode == 0) {
			if (Bimp.tempSelectBitmap.size() < 5 && resultCode == RESULT_OK) {
				// 得到图片的全路径
				Uri uri = data.getData();
				String[] proj = { MediaStore.Images.Media.DATA };
				// Asks the provider for the file path column of the picked image and reads it from
				// the first row.
				Cursor cursor = this.getContentResolver().query(uri, proj, null, null, null);
				cursor.moveToFirst();
				int column_index = cursor.getColumnIndex(proj[0]);
				String tpath = cursor.getString(column_index);
				cursor.close();
				ImageItem tempPhoto = new ImageItem();
				tempPhoto.setImagePath(tpath);
				tempPhoto.loadBitmap();
				tempPhoto.setPhotoName(taskPhotoPrefix+"_"+System.currentTimeMillis()+".jpep");
				Bimp.tempSelectBitmap.add(tempPhoto);
			}
		}
	}

	@Override
	protected void initPageViewListener() {
		leftbtn.setOnClickListener(this);
		rightbtn.setOnClickListener(this);
		takePhoto.setOnClickListener(this);
		select_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View itemView, int position, long itemId) {
				// Position 0 or 1 becomes the string sent as LookPassFlg on save.
				UnifyMatterType = "" + position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {

			}
		});
	}

	@Override
	protected void onRestart() {
		// Refreshes the grid when this screen comes back, for example from GalleryActivity or the
		// camera.
		adapter.update();
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Bimp.tempSelectBitmap is static, so it is cleared here to keep this item's photos out of
		// the next screen that uses the list.
		Bimp.tempSelectBitmap.clear();
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.opms_shopitemdetail);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.leftBtn) {
			Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
			finish();
		} else if (v.getId() == R.id.rightBtn) {
			Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
			// State 3 means finished; a successful save sets it, so a second save from this screen
			// is refused.
			if (state != 3) {
				sendPhoto();
			} else {
				Toast.makeText(this, "已完成的任务不可进行修改", Toast.LENGTH_SHORT).show();
			}
		} else if (v.getId() == R.id.take_photo) {
			ll_popup.startAnimation(AnimationUtils.loadAnimation(ShopDetailItemActivity.this, R.anim.activity_translate_in));
			// Slides the photo source menu in and shows it at the bottom of the screen.
			pop.showAtLocation(this.getLayoutInflater().inflate(R.layout.rated_item_detail, null), Gravity.BOTTOM, 0, 0);
		}
	}

	/*
	 * 请求访问网络
	 */
	private void sendPhoto() {
		// Every item in the list is encoded, server photos included; one whose getBitmap returns
		// null is sent with an empty data string and its photo id.
		for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
			setPhotoList(Bimp.tempSelectBitmap.get(i).getBitmap(), i, Bimp.tempSelectBitmap.get(i).getPhotoID());
		}
		int size = photoImageList.size();
		PhotoImage[] photoImages = new PhotoImage[size];
		for (int i = 0; i < size; i++) {
			photoImages[i] = photoImageList.get(i);
		}
		// Cleared so the next save starts from an empty list instead of adding to these entries.
		photoImageList.clear();
		sendPhotoInfo = new SendPhotoInfo();
		sendPhotoInfo.setInspectionDetailID(id);
		sendPhotoInfo.setPhotoImage(photoImages);
		Gson gson = new Gson();
		String imageList = gson.toJson(sendPhotoInfo);
		String lookremark = detailEdit.getText().toString();
		Map<String, String> params = new HashMap<String, String>();
		params.put("imagelist", imageList);
		params.put("InspectionDetailID", id);
		// UnifyMatterType is filled only by the spinner listener set in initPageViewListener.
		params.put("LookPassFlg", UnifyMatterType);
		params.put("LookRemark", lookremark);
		request = new VolleyRequestNethelper(this, OpmsConstans.URL + "SaveLooksInspection", params);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

			@Override
			public void onResponse(String result) {
				sendSuccessResponse(result);
			}

			@Override
			public void onErroResponse(VolleyError error) {
				Toast.makeText(ShopDetailItemActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
			}

		});
		request.sendRequest();
	}

	/*
	 * 访问网络成功后处理
	 */
	private void sendSuccessResponse(String result) {
		ShopLitteTaskBean bean = Utils.jsonResolve(result, ShopLitteTaskBean.class);
		// Only a parsed reply with a code other than "1" counts as failure; a null bean goes on to
		// the success branch.
		if (bean != null && !"1".equals(bean.getResultCode())) {
			Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// Marks the task finished so onClick refuses further saves, and the "change" broadcast
		// lets other screens refresh.
		state = 3;
		Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent("change");
		sendBroadcast(intent);
	}


	/**
	 * Encodes one photo and appends a PhotoImage for it; position is the list index, used in the
	 * generated name.
	 */
	private void setPhotoList(Bitmap bitmap, int position, int photoID) {
		// Reset so a null bitmap yields empty data rather than the previous photo's data.
		projectImage = "";
		if (bitmap != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int options = 100; // 压缩比例
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			// 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			while (baos.toByteArray().length / 1024 > 100 && options > 0) {
				Log.i("cccqqq", position + "_____");
				baos.reset();// 清空baos
				options -= 10;// 每次都减少10
				// 把压缩后的数据存放到baos中
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			}
			Log.i("ccc", position + "_____");
			// 获取压缩后的byte[]
			byte[] bytes = baos.toByteArray();
			// base64编码并赋值
			projectImage = Base64.encodeToString(bytes, Base64.DEFAULT);
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		PhotoImage photoImage = new PhotoImage();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		// Without a prefix no name is set. With prefix P and index 2 the name is P_, then the
		// 14-digit yyyyMMddHHmmss time, then 2, then .jpg.
		if(taskPhotoPrefix != null && !"".equals(taskPhotoPrefix)){
			String str = taskPhotoPrefix+"_"+formatter.format(new Date(System.currentTimeMillis()))+position+".jpg";
			photoImage.setPhotoName(str);
		}
		photoImage.setPhotoID(photoID);
		photoImage.setPhotoData(projectImage);
		photoImageList.add(photoImage);
	}

}
