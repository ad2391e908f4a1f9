/*
 * Shows one inspection item's standards text and a grid of its photos, lets the user add photos by
 * camera or album, and uploads them all as Base64 JPEG. request() loads the item named by the
 * "detailId" extra. successResponse() fills the shared static list Bimp.tempSelectBitmap with
 * server photos, and camera and album results append local ones; each of these paths creates or
 * refreshes GridAdapter, which renders that same list. The location listener records an address
 * that is stamped onto camera shots. Saving re-encodes every list entry and posts it, and
 * onDestroy stops location and empties the shared list.
 */
package com.milevex.QPMS.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.green.main.BaseActivity;
import com.green.utils.ImageUtil;
import com.green.utils.SLoginState;
import com.green.utils.UT;
import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.LitteTaskInfo;
import com.milevex.QPMS.bean.PhotoImage;
import com.milevex.QPMS.bean.SendPhotoInfo;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper.OnRequestBack;
import com.milevex.QPMS.picture.ImgFileListActivity;
import com.milevex.QPMS.util.Bimp;
import com.milevex.QPMS.util.ImageItem;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToTakePhotoActivity extends BaseActivity implements OnClickListener{

	private TextView titleTextView;
	private RelativeLayout rightLayout;
	private RelativeLayout leftbtn;
	private TextView contentView;
	private Button takePhoto;
	/**
	 * Started in process() and stopped either after the first fix in MyLocationListener or in
	 * onDestroy.
	 */
	public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    private int iconPaddingRight;
	private PopupWindow pop = null; 

    private LinearLayout ll_popup; 
    private GridView noScrollgridview;
    /**
     * Absolute path of the camera output file, set by camera() before launching and read back when
     * the PHOTO result arrives.
     */
    private String path;
    /**
     * Request code for the camera intent, and also for the permission request made when camera or
     * storage access is missing.
     */
    private static final int PHOTO= 2;
	private GridAdapter adapter;
	private VolleyRequestNethelper request;
	/**
	 * Built fresh on each save and serialized with Gson as the "imagelist" parameter.
	 */
	private SendPhotoInfo sendPhotoInfo;
	/**上传图片的Base64数据**/
    private String projectImage="";
    /**上传的图片集合**/
    private List<PhotoImage>photoImageList=new ArrayList<PhotoImage>();
    /**已有图片的文件名集合**/
    private List<String>tpnamelist=new ArrayList<String>();
	/**大标题**/
	private String InspectionDetailID;
	/**小大题的默认图片名称**/
	private String taskPhotoPrefix;
	/**当前编辑或者查看的对象id***/
	private String id;
	/**当前状态**/
	private int projectStatus;
	/**相册选择的图片路径**/
	private ArrayList<String> listfile=new ArrayList<String>();
	private String hotelName="";
	private String adress="";
	/**
	 * Written by the location listener but not read anywhere in this class.
	 */
	private double GPSlongitude;
	private double GPSlatitude;
	private String userName="";
	/**
	 * Fixed capture target in the external storage root, so each new shot replaces the previous
	 * one.
	 */
	private File vFile;
	
	@Override
	protected void process(Bundle savedInstanceState) {
        // Configures location to open GPS, report coordinates of type "bd09ll" and include a
        // street address, which is the only part this screen uses.
        mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        //配置定位SDK各配置参数，比如定位模式、坐标系类型等
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);                                                               // 开启GPS
        option.setCoorType("bd09ll");               //设置坐标类型
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
        mLocationClient.requestLocation();
        userName=SLoginState.getName(this);
        // Depends on initPageView having already read InspectionDetailID from the intent, because
        // that value is the only query parameter.
        request();
	}
	
	private void request() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("InspectionDetailID", InspectionDetailID);
		request = new VolleyRequestNethelper(this, QpmsConstans.URL + "GetMinTaskByInspectionDetailID",params);
		request.setOnResponse(new OnRequestBack() {
			@Override
			public void onResponse(String response) {
				// The parsed result goes straight to successResponse, which dereferences it, so a
				// response that fails to parse is not handled here.
				successResponse(Utils.jsonResolve(response, LitteTaskInfo.class));
			}
			@Override
			public void onErroResponse(VolleyError ex) {
				Utils.showDialog(ToTakePhotoActivity.this,"网络连接不可用");
				return;
			}
		});
		request.sendRequest();

	}
	
	/**
	 * Acts only when the result code is "1". It stores the photo name prefix and the item id used
	 * later by uploads, and appends each server photo to the shared list with its server ID and
	 * URL. The URL is what makes GridAdapter load that entry remotely instead of from disk.
	 */
	private void successResponse(LitteTaskInfo taskInfo) {
		if(taskInfo.getResultCode().equals("1")){
			taskPhotoPrefix=taskInfo.getResponseContent().getTaskPhotoPrefix();
			contentView.setText(taskInfo.getResponseContent().getStandards());
			id=taskInfo.getResponseContent().getInspectionDetailID()+"";
			 if(taskInfo.getResponseContent().getTaskPhotoList()!=null&&taskInfo.getResponseContent().getTaskPhotoList().length>0){
				 for(int i=0;i< taskInfo.getResponseContent().getTaskPhotoList().length;i++){
					 // tpnamelist is kept in the same order as the server photos appended to the
					 // shared list, so the grid click handler can match a position to a server
					 // file name.
					 tpnamelist.add(taskInfo.getResponseContent().getTaskPhotoList()[i].getFileName());
					 ImageItem imgItem=new ImageItem();
					 imgItem.setPhotoID(taskInfo.getResponseContent().getTaskPhotoList()[i].getTaskPhotoID());
					 imgItem.setUrl(taskInfo.getResponseContent().getTaskPhotoList()[i].getPhotoUrl());
					 Bimp.tempSelectBitmap.add(imgItem);
				 }
					// The adapter is created lazily on first data and attached to the grid; after
					// that, only a refresh is needed.
					if(adapter==null){
						adapter = new GridAdapter(this);
						noScrollgridview.setAdapter(adapter);
					}else{
						adapter.notifyDataSetChanged();
					}
			 }
			}
		}
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mLocationClient!=null){
			mLocationClient.unRegisterLocationListener(myListener);
			mLocationClient.stop();
		}
		// Bimp.tempSelectBitmap is static and outlives this activity, so it is emptied here to
		// keep the next screen from showing these photos.
		Bimp.tempSelectBitmap.clear();
		
	}
	
	@Override
	protected void initPageView() {
	     Intent intent = getIntent();
	     InspectionDetailID=intent.getStringExtra("detailId");
	     Bundle extras = intent.getExtras();
		 // Requires the launching intent to carry "projectStatus" as an Integer; the unboxing cast
		 // fails if that extra is absent.
		 projectStatus=(Integer)extras.get("projectStatus");
		 hotelName=intent.getStringExtra("hotelName");
	     rightLayout = (RelativeLayout) findViewById(R.id.rightBtn);
	     leftbtn=(RelativeLayout)findViewById(R.id.leftBtn);
	     titleTextView=(TextView)findViewById(R.id.title);
	     contentView=(TextView)findViewById(R.id.contentView);
	     takePhoto=(Button)findViewById(R.id.take_photo);
	     titleTextView.setText("拍照");
	     View view = getLayoutInflater().inflate(R.layout.qpms_item_popupwindows, null);
		 ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		 pop = new PopupWindow(this);
		 pop.setWidth(LayoutParams.MATCH_PARENT);
		 pop.setHeight(LayoutParams.WRAP_CONTENT);
		 // An empty background drawable is set so the outside-touch setting below can dismiss the
		 // popup.
		 pop.setBackgroundDrawable(new BitmapDrawable());
		 pop.setFocusable(true);
		 pop.setOutsideTouchable(true);
		 pop.setContentView(view);
		 RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		 Button bt1 = (Button) view .findViewById(R.id.item_popupwindows_camera);
		 Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
	     Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
		 parent.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					pop.dismiss();
					ll_popup.clearAnimation();
		 		}
			});
		 bt1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
    				// The camera opens only when the location service is enabled; otherwise the
    				// popup just closes, so that no shot is taken without an address to stamp.
    				if(com.green.utils.Utils.isLocServiceEnable(ToTakePhotoActivity.this)){
    					// The same size cap of 500 on the shared list is checked before the
    					// camera, the album and the handling of each result.
    					if (Bimp.tempSelectBitmap.size() < 500) {
    						camera();
    					}else {
    						Toast.makeText(ToTakePhotoActivity.this,"图片已达5张", Toast.LENGTH_SHORT).show();
    					}
    				}
					pop.dismiss();
					ll_popup.clearAnimation();
		 		}});
		 bt2.setOnClickListener(new OnClickListener() {
			 	public void onClick(View v) {
			 		if (Bimp.tempSelectBitmap.size() < 500) {
			 		Intent 	intent=new Intent(ToTakePhotoActivity.this,ImgFileListActivity.class);
			 		
			 		// Request code 0 routes the album picker's answer to the matching case in
			 		// onActivityResult.
			 		startActivityForResult(intent, 0);
			 		}
			 	pop.dismiss();
			 	ll_popup.clearAnimation();
	 		}
		 });
		 bt3.setOnClickListener(new OnClickListener() {
		 	public void onClick(View v) {
			 	pop.dismiss();
			 	ll_popup.clearAnimation();
	 		}
		 });
		  noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
		  noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		  // The adapter is still null unless it was created earlier; successResponse or
		  // onActivityResult attach a new one when the first photos arrive.
		  noScrollgridview.setAdapter(adapter);
		  noScrollgridview.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
						Intent intent = new Intent(ToTakePhotoActivity.this, GalleryActivity.class);
						intent.putExtra("position", position);
						intent.putExtra("ID", position);
						// Positions inside tpnamelist's range take the server file name, and later
						// positions take the ImageItem's own photo name. For example, with 2
						// server photos, position 1 sends tpnamelist[1] and position 3 sends the
						// fourth item's generated name.
						if(tpnamelist.size()>0&&tpnamelist!=null) {
							if(position>=tpnamelist.size()){
								intent.putExtra("tpname", Bimp.tempSelectBitmap.get(position).getPhotoName());
							}else{
								intent.putExtra("tpname", tpnamelist.get(position));
							}

						}else{
							intent.putExtra("tpname", Bimp.tempSelectBitmap.get(position).getPhotoName());
						}
						intent.putStringArrayListExtra("tpnameList", (ArrayList<String>) tpnamelist);
						Log.e("111",new Gson().toJson(tpnamelist)+"dggghhhh");
						// Request code 3 only triggers a grid refresh on return, since the gallery
						// works on the shared list by position.
						startActivityForResult(intent, 3);
				}
			});
	}

	@Override
	protected void initPageViewListener() {
		leftbtn.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		takePhoto.setOnClickListener(this);
	}

	@Override
	protected void loadLayout() {
	    setContentView(R.layout.qpms_totakephoto);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
			 finish();
			break;
		case R.id.rightBtn:
			Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
			// Saving is allowed only for status values 1, 2, 5 and 7; every other status shows a
			// toast instead.
			if(projectStatus==1||projectStatus==2||projectStatus==5||projectStatus==7){
				sendPhoto();
			}else{
				Toast.makeText(this, "不可以修改", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.take_photo:
			ll_popup.startAnimation(AnimationUtils.loadAnimation(this,R.anim.activity_translate_in));
			pop.showAtLocation(LayoutInflater.from(this).inflate(R.layout.qpms_rated_item_detail, null), Gravity.BOTTOM, 0, 0);
			break;
		}
	}
	
	/**
	 * Encodes every entry of the shared list in order, server photos included, into
	 * photoImageList, then copies it to an array and clears the list. Clearing it means a second
	 * save sends the current photos once rather than appending duplicates. The result is posted
	 * together with the item id from successResponse.
	 */
	private void sendPhoto() {
		for(int i=0;i<Bimp.tempSelectBitmap.size();i++){
			setPhotoList(Bimp.tempSelectBitmap.get(i).getBitmap(),i,Bimp.tempSelectBitmap.get(i).getPhotoID());
		}
		PhotoImage[] photoImgAry=new PhotoImage[photoImageList.size()];
		for (int i=0;i<photoImageList.size();i++){
			photoImgAry[i]=photoImageList.get(i);
		}
		photoImageList.clear();
		sendPhotoInfo=new SendPhotoInfo();
		sendPhotoInfo.setInspectionDetailID(id);
		sendPhotoInfo.setPhotoImage(photoImgAry);
		String info=new Gson().toJson(sendPhotoInfo);
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("imagelist",info);
		params.put("InspectionDetailID", id);
		request = new VolleyRequestNethelper(this,QpmsConstans.URL +"SaveWeeklySummaryImage",params);
		request.setOnResponse(new OnRequestBack() {
			@Override
			public void onResponse(String response) {
				sendSuccessResponse(response);
			}
			@Override
			public void onErroResponse(VolleyError ex) {
				Toast.makeText(ToTakePhotoActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
			}
		});
		request.sendRequest();
	}

	private void sendSuccessResponse(String response) {
		LitteTaskInfo info=Utils.jsonResolve(response, LitteTaskInfo.class);
		// A parsed reply whose code is not "1" shows the server message and keeps the screen open.
		// A reply that cannot be parsed (null) falls through to the success toast and closes the
		// screen.
		if(info!=null&&!"1".equals(info.getResultCode())){
			Utils.showDialog(ToTakePhotoActivity.this,info.getResultMessage());
			return;
		}
		Toast.makeText(ToTakePhotoActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
		finish();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
		switch (requestCode) {
		case PHOTO:
			// Decoding, rotation, stamping and saving run on a worker thread. Only the list append
			// and the adapter update are posted back to the UI thread.
			if(Bimp.tempSelectBitmap.size()<500){			            
				if (resultCode == Activity.RESULT_OK) {	
					if(!TextUtils.isEmpty(path)){
						new Thread(new Runnable() {
							@Override
							public void run() {
								BitmapFactory.Options options = new BitmapFactory.Options();
								// A sample size of 2 halves both dimensions; for example, a
								// 4000x3000 shot decodes as 2000x1500, a quarter of the pixels.
								options.inSampleSize = 2;
								Bitmap bitmap = BitmapFactory.decodeFile(path, options);
								// The image is first rotated by its EXIF orientation and then
								// stamped in three passes: the address, then the hotel name, then
								// time, day, user name and the "QPMS" tag.
								bitmap=ImageUtil.drawTextToRightBottom(getApplicationContext(),ImageUtil.toTurn(bitmap,ImageUtil.readPictureDegree(path)), adress, 10, android.graphics.Color.WHITE,3, 29);
								bitmap=ImageUtil.drawTextToRightBottom(getApplicationContext(),bitmap, hotelName, 10, android.graphics.Color.WHITE,3, 15);
								bitmap=ImageUtil.drawTextToRightBottom(getApplicationContext(), bitmap, ImageUtil.getTime()+" "+ImageUtil.getCurSun()+" "+userName+" QPMS", 10, android.graphics.Color.WHITE,3, 1);
								String saveImageToGallery = ImageUtil.saveImageToGallery(ToTakePhotoActivity.this, bitmap);
								final ImageItem added =new ImageItem();
								added.setImagePath(saveImageToGallery);
								added.getSizeBitmap();
								added.setPhotoName(System.currentTimeMillis()+".jpep");
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// The activity may have finished while the worker ran;
										// skipping the append keeps the list cleared by onDestroy
										// from being refilled.
										if (isFinishing()) {
											return;
										}
										Bimp.tempSelectBitmap.add(added);
										if(Bimp.tempSelectBitmap.size()>0){
											if(adapter==null){
												adapter = new GridAdapter(ToTakePhotoActivity.this);
												noScrollgridview.setAdapter(adapter);
											}else{
												adapter.notifyDataSetChanged();
											}
										}

									}
								});
							}
						}).start();
						
					}
				} 
	              
			}
			break;
		case 3:
			// Assumes the adapter already exists, which holds because the gallery is opened only
			// by clicking an item that the adapter displays.
			adapter.notifyDataSetChanged();
			break;
			case 0:
				Bundle b=null;
				if(data==null){
					Toast.makeText(ToTakePhotoActivity.this,"未选择相册图片", Toast.LENGTH_SHORT).show();
				}else{
					b=data.getExtras();
				}

				if(b != null) {
					if (b.getStringArrayList("files") != null) {
						listfile = b.getStringArrayList("files");
						// Album picks are accepted only when the picker returns the custom result
						// code 700 along with a "files" list.
						if (Bimp.tempSelectBitmap.size() < 500 && resultCode == 700) {
							if (listfile != null && (listfile.size() > 0 && Bimp.tempSelectBitmap.size() < 500)) {
								for (int i = 0; i < listfile.size(); i++) {
									ImageItem item = new ImageItem();
									item.setImagePath(listfile.get(i));
									item.getSizeBitmap();
									// Each pick is named prefix_millis_index, so three files
									// picked together end in _0, _1 and _2 even if the clock
									// reading repeats.
									item.setPhotoName(taskPhotoPrefix + "_" + System.currentTimeMillis()+"_"+i + ".jpep");
									Bimp.tempSelectBitmap.add(item);
								}
							}
							if (adapter == null) {
								adapter = new GridAdapter(this);
								noScrollgridview.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
						}
					} else if (b.getString("no") != null) {
						Toast.makeText(ToTakePhotoActivity.this, "未选择相册图片", Toast.LENGTH_SHORT).show();
					}
				}

                break;
			}
	}
	/**
	 * 将读取的图片转成字节数据并添加到上传的集合当中
	 * @param photo
	 * @param j
	 * @param photoId
	 */
	private void setPhotoList(Bitmap photo,int j,int photoId) {
		// Reset for every photo, so a null bitmap uploads empty data rather than the previous
		// photo's Base64.
		projectImage="";
		if(photo!=null){
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int quality = 100;
			photo.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		    // Re-compresses in steps of 5 until the JPEG is at most 400 KB by integer division,
		    // meaning under 410624 bytes, or quality reaches 0. That allows at most 20 retries
		    // from 100; for example, a result still too large at 80 is tried again at 75.
		    while (baos.toByteArray().length / 1024 > 400 && quality > 0) {
		       	baos.reset();
		    	quality -= 5;
		       	photo.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		    }
		    projectImage = Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT);
			try {
	              baos.close();	
	            } catch (IOException e) {
	               e.printStackTrace();
	            }
		}
		PhotoImage photoImage = new PhotoImage();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		// With no prefix from the server, the photo name stays unset. Otherwise it is prefix_
		// followed by a 14-digit second stamp with the index j appended directly, as in
		// prefix_<stamp>3.jpg for the fourth photo.
		if(taskPhotoPrefix!=null&&!"".equals(taskPhotoPrefix)){
			photoImage.setPhotoName(taskPhotoPrefix+"_"+ sdf.format(new Date(System.currentTimeMillis())) + j + ".jpg");
		}
		photoImage.setPhotoID(photoId);
		photoImage.setPhotoData(projectImage);
		photoImageList.add(photoImage);
	}
	  
	/**
	 * Renders Bimp.tempSelectBitmap directly, so every change to that list needs a
	 * notifyDataSetChanged call on this adapter.
	 */
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater; // 视图容器
		private int selectedPosition = -1;// 选中的位置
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
		@Override
		public int getCount() {
			return Bimp.tempSelectBitmap.size();
		}
		@Override
		public Object getItem(int arg0) {
			return null;
		}
		@Override
		public long getItemId(int arg0) {
			return 0;
		}
		public int getSelectedPosition() {
			return selectedPosition;
		}
		public void setSelectedPosition(int selectedPosition) {
			this.selectedPosition = selectedPosition;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {	
		 	 convertView = inflater.inflate(R.layout.qpms_item_published_grida,parent, false);
			 holder = new ViewHolder();
			 holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
			 convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Server photos carry a URL and are loaded remotely; local camera and album photos
			// have no URL and are loaded from their file path.
			if(Bimp.tempSelectBitmap.get(position).getUrl()!=null){
				// Each image is resized to 200x400 and center-cropped so grid cells stay uniform
				// whatever the source size.
				Picasso.with(ToTakePhotoActivity.this).load(Bimp.tempSelectBitmap.get(position).getUrl()).resize(100*2,200*2).centerCrop().into(holder.image);
			}else{
				Picasso.with(ToTakePhotoActivity.this).load("file:///"+Bimp.tempSelectBitmap.get(position).getImagePath()).resize(100*2,200*2).centerCrop().into(holder.image);
			}
			return convertView;
		}
		public class ViewHolder {
			public ImageView image;
		}
	}
	/**
	 * 启动相机
	 */
	private  void camera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Any existing file is deleted first so a cancelled capture cannot leave a stale image
		// behind at the same path.
		vFile = new File(Environment.getExternalStorageDirectory(),"water.jpg");
		if (!vFile.exists()) {
			vFile.getParentFile().mkdirs();
		} else {
			if (vFile.exists()) {
				vFile.delete();
			}
		}
		path = vFile.getPath();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
			int writeExternalStoragePermission = ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
			// If either permission is missing on API 23+, this branch only requests them and does
			// not launch the camera.
			if (cameraPermission != PackageManager.PERMISSION_GRANTED || writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA
								, Manifest.permission.WRITE_EXTERNAL_STORAGE}
						, PHOTO);
			} else {
				// The output URI comes from UT.getFileUri, and the camera writes the full image to
				// vFile, which onActivityResult then decodes from path.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, UT.getFileUri(vFile, this));
				startActivityForResult(intent, PHOTO);
			}
		} else {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, UT.getFileUri(vFile, this));
			startActivityForResult(intent, PHOTO);
		}
	}
	/**
	 * 获取GPS信息
	 *
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			//Receive Location
			if (location == null)
				return;

			// Only GPS and network fixes update the address and coordinates; any other fix type
			// leaves the previous values, which start as an empty address.
			if (location.getLocType() == BDLocation.TypeGpsLocation) {
				// GPS定位结果
				adress=location.getAddrStr();
				GPSlongitude = location.getLongitude();
				GPSlatitude = location.getLatitude();

			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
				// 网络定位结果
				adress=location.getAddrStr();
				GPSlongitude = location.getLongitude();
				GPSlatitude= location.getLatitude();

			}
			// A null address becomes empty, and the literal country-name text is removed so the
			// stamp on photos is shorter.
			adress=adress==null?"":adress.replace("中国","");
			// Location is stopped after the first non-null callback, so one address is reused for
			// every photo taken on this screen.
			mLocationClient.stop();
		}
	}
}
