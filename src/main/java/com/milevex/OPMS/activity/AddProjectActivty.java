/*
 * A form screen for adding a recommended project. It collects a project name, contact person,
 * phone and address, lets the user attach up to two photos from the camera or a picker, and posts
 * everything to the AddRecommendItem endpoint. Held photos live in the static list
 * Bimp.tempSelectBitmap. The popup buttons, onActivityResult, GridAdapter and getResuest all read
 * or append to that list, and onDestroy empties it. A Baidu LocationClient started in initPageView
 * fills GPSadress from its first fix so camera shots can be stamped with an address. On submit
 * each bitmap becomes Base64 JPEG inside SendPhotoInfo JSON, and a result code of "1" closes the
 * screen with RESULT_OK.
 */
package com.milevex.OPMS.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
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
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.green.main.BaseActivity;
import com.green.utils.ImageUtil;
import com.green.utils.SLoginState;
import com.green.utils.UT;
import com.green.utils.Utils;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.CommonBean;
import com.milevex.OPMS.bean.PhotoImage;
import com.milevex.OPMS.bean.SendPhotoInfo;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.picture.ImgFileListActivity;
import com.milevex.OPMS.util.Bimp;
import com.milevex.OPMS.util.ImageItem;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("SimpleDateFormat")
public class AddProjectActivty extends BaseActivity implements OnClickListener{

	private RelativeLayout lefBtn;
	private Button addpicture;
	private GridView gridView;
	private GridAdapter adapter;
	private LinearLayout ll_popup;
	private TextView title;
	private int iconPaddingRight;
	/**
	 * Created and started in initPageView; MyLocationListener stops it after its first non-null
	 * callback, and onDestroy stops it again and unregisters the listener.
	 */
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	private double GPSlongitude,GPSlatitude;
	/**
	 * Address text from the latest GPS or network fix, with "中国" removed; drawn onto camera
	 * photos, and still null if no fix has arrived before a shot is taken.
	 */
	private String GPSadress;
	private PopupWindow pop = null;
	/**
	 * Request code shared by the camera intent and the camera/storage permission request.
	 */
	private static final int PHOTO = 2;
	/**
	 * Path of the camera output file, set in camera() and read on a worker thread when the PHOTO
	 * result arrives.
	 */
	private String path;
	private File vFile;
	private EditText adress,itemname,contactway,contactpeople;
	private Spinner spinner;
	private TextView recommendtime;
	private Button sureadd;
	private String itemnametxt;
	private String contactwaytxt;
	private String adresstxt;
	private String contactpeopletxt;
	private VolleyRequestNethelper request;
	private SendPhotoInfo sendPhotoInfo;
	/**
	 * Paths handed back by the picker under the "files" extra.
	 */
	private ArrayList<String> listfile = new ArrayList<String>();
	/**
	 * Consulted by the grid click listener; an entry at the tapped position overrides the held
	 * item's own photo name.
	 */
	private List<String> tpnamelist = new ArrayList<String>();
	/**
	 * Base64 text of the last bitmap compressed by setPhotoList.
	 */
	private String projectImage = "";
    /**
     * Filled by setPhotoList and drained in getResuest, so each submit builds its photo array
     * afresh.
     */
    private List<PhotoImage> photoImageList = new ArrayList<PhotoImage>();
	/**
	 * Login name, appended to the timestamp stamped on camera photos.
	 */
	private String userName ="";

	@Override
	protected void process(Bundle savedInstanceState) {

		// recommendtime is only assigned in initPageView, so this must run after it; the field
		// shows today's date in yyyy-MM-dd form.
		userName = SLoginState.getName(this);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date = sdf.format(new java.util.Date());
		recommendtime.setText(date);
	}

	@Override
	protected void initPageView() {

		mLocationClient = new LocationClient(getApplicationContext());      //声明LocationClient类
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);									   //是否打开GPS
        option.setCoorType("bd09ll"); 								   //返回的定位结果是百度经纬度
        option.setIsNeedAddress(true);								   //返回的定位结果包含地址信息
        mLocationClient.setLocOption(option);                           //将LocationClientOption对象通知Locationlient
        mLocationClient.registerLocationListener(myListener);			//注册监听函数
        mLocationClient.start();										//启动定位
        mLocationClient.requestLocation();								//发出一个定位请求,结果通过BDLocationListener的onReceiveLocation()返回

		addpicture = (Button)findViewById(R.id.take_photo2);
		title = (TextView)findViewById(R.id.title);
		title.setText("新增项目");
		gridView = (GridView) findViewById(R.id.noScrollgridview2);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Bottom popup with camera, gallery and cancel buttons; the background drawable together
		// with setOutsideTouchable lets a touch outside the popup close it.
		pop = new PopupWindow(this);

		 View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);


		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button bt1 = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view
				.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		// Tapping the popup's backdrop closes it and stops the slide-in animation started by the
		// add-picture button.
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
				// The camera is only started when Utils.isLocServiceEnable returns true; otherwise
				// the popup just closes, without any message from this code.
				boolean locServiceEnable = Utils.isLocServiceEnable(AddProjectActivty.this);
				if(locServiceEnable){
					// At most two photos may be held; a third shot or pick is refused with a
					// toast.
					if (Bimp.tempSelectBitmap.size() < 2) {
						camera();
					} else {
						Toast.makeText(AddProjectActivty.this,"图片已达2张", Toast.LENGTH_SHORT).show();
					}
				}
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Bimp.tempSelectBitmap.size() < 2 ) {
	        		// The picker is told the limit through "num"; its answer returns under request
	        		// code 0.
	        		Intent intent = new Intent(AddProjectActivty.this, ImgFileListActivity.class);
	        		intent.putExtra("num", "2");
	        		startActivityForResult(intent, 0);
				}else {
					Toast.makeText(AddProjectActivty.this, "图片已达2张",Toast.LENGTH_SHORT).show();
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
		// Opens GalleryActivity at the tapped index; request code 3 makes onActivityResult redraw
		// the grid on return.
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(AddProjectActivty.this, GalleryActivity.class);
				intent.putExtra("ID", position);
				intent.putExtra("iscar", "2");
				// Name choice, e.g. with one entry in tpnamelist: tapping position 0 sends that
				// entry, tapping position 1 sends Bimp.tempSelectBitmap.get(1).getPhotoName().
				if (tpnamelist.size() > 0 && tpnamelist != null) {
					if (position >= tpnamelist.size()) {
						intent.putExtra("tpname",Bimp.tempSelectBitmap.get(position).getPhotoName());
					}else {
						intent.putExtra("tpname",tpnamelist.get(position));
					}
				}else{
					intent.putExtra("tpname", Bimp.tempSelectBitmap.get(position).getPhotoName());
				}
				startActivityForResult(intent,3);
			}
		});

		// These views must be found here before initPageViewListener attaches listeners and
		// process writes the date.
		lefBtn = (RelativeLayout)findViewById(R.id.leftBtn);
		spinner = (Spinner)findViewById(R.id.spinner1);
		recommendtime = (TextView)findViewById(R.id.rectime);
		itemname = (EditText)findViewById(R.id.itemname);
		contactway = (EditText)findViewById(R.id.contactway);
		contactpeople = (EditText)findViewById(R.id.contactpeople);
		adress = (EditText)findViewById(R.id.adress);
		sureadd = (Button)findViewById(R.id.sureadd);
	}

	@Override
	protected void initPageViewListener() {
		lefBtn.setOnClickListener(this);
		sureadd.setOnClickListener(this);
		addpicture.setOnClickListener(this);
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.opms_addproject);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.leftBtn) {
			finish();
		} else if (v.getId() == R.id.sureadd) {

			// Fields are trimmed and checked in order (name, contact person, phone present, phone
			// format, address); the first failure shows a dialog and stops the submit.
			itemnametxt = itemname.getText().toString().trim();
			contactpeopletxt = contactpeople.getText().toString().trim();
			contactwaytxt = contactway.getText().toString().trim();
			adresstxt = adress.getText().toString().trim();


			if ("".equals(itemnametxt) || itemnametxt == null) {
				com.milevex.OPMS.util.Utils.showDialog(this, "项目名称不能为空");
				return;
			}
			if ("".equals(contactpeopletxt) || contactpeopletxt == null) {
				com.milevex.OPMS.util.Utils.showDialog(this, "联系人不能为空");
				return;
			}
			if ("".equals(contactwaytxt) || contactwaytxt == null) {
				com.milevex.OPMS.util.Utils.showDialog(this, "联系方式不能为空");
				return;
			}
			boolean mobilePhone = com.milevex.OPMS.util.Utils.isMobilePhone(contactwaytxt);
			if (!mobilePhone) {
				com.milevex.OPMS.util.Utils.showDialog(this, "请输入正确的联系方式");
				return;
			}
			if ("".equals(adresstxt) || adresstxt == null) {
				com.milevex.OPMS.util.Utils.showDialog(this, "项目地址不能为空");
				return;
			}
			// Only reached when every field passes, so the request always carries non-empty
			// values.
			getResuest(itemnametxt,contactpeopletxt,contactwaytxt,adresstxt);
		} else if (v.getId() == R.id.take_photo2) {
			// The add-picture button slides the popup's content in and shows it at the bottom of
			// the screen.
			ll_popup.startAnimation(AnimationUtils.loadAnimation(
					AddProjectActivty.this, R.anim.activity_translate_in));
			pop.showAtLocation(getLayoutInflater().inflate(R.layout.rated_item_detail, null),
					Gravity.BOTTOM, 0, 0);
		}
	};

	/**
	 * 新增项目
	 */
	private void getResuest(String ItemName, String ContactPeople, String ContactWay, String adress) {
		// Each held item's bitmap is turned into a PhotoImage, and its index i becomes part of the
		// uploaded file name.
		for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
			setPhotoList(Bimp.tempSelectBitmap.get(i).getBitmap(), i, Bimp.tempSelectBitmap.get(i).getPhotoID());

		}
		Log.i("ccc","成功_____");

		// The list is copied into an array and then cleared, so a resubmit after a failure
		// rebuilds entries from the held photos instead of doubling them.
		PhotoImage[] photoImage = null;
		photoImage = new PhotoImage[photoImageList.size()];
		for (int i = 0; i < photoImage.length; i++) {
			photoImage[i] = photoImageList.get(i);
		}
		photoImageList.clear();
		// The detail ID is always "0" here; Gson turns the whole object into the JSON sent as
		// "imagelist".
		sendPhotoInfo = new SendPhotoInfo();
		sendPhotoInfo.setInspectionDetailID("0");// 详单ID
		sendPhotoInfo.setPhotoImage(photoImage);

        Gson gson = new Gson();
        String json = gson.toJson(sendPhotoInfo);
		Log.e("json",json);


		// The user fields come from LoginState, while the photo stamp uses the name from
		// SLoginState.
		Map<String, String> typeparams = new HashMap<>();
		typeparams.put("imagelist", json);
		typeparams.put("areaLeval", LoginState.getUSER_AreaLeval(this));
		typeparams.put("ItemName", ItemName);
		typeparams.put("Address", adress);
		typeparams.put("ContactPeople", ContactPeople);
		typeparams.put("ContactWay", ContactWay);
		typeparams.put("userID", LoginState.getUSER_UserId(this));
		typeparams.put("userName", LoginState.getUserName(this));
		typeparams.put("userTrueName", LoginState.getUSER_TrueName(this));
		Set<String> set = typeparams.keySet();
		Iterator<String> iterator = set.iterator();
		while (iterator.hasNext()) {
			String next = iterator.next();
			Log.e("json",next+"="+typeparams.get(next));
		}
		// Posts to OpmsConstans.URL + "AddRecommendItem"; a response is parsed into CommonBean and
		// handed to successResponse.
		request = new VolleyRequestNethelper(this, OpmsConstans.URL + "AddRecommendItem", typeparams);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

			@Override
			public void onResponse(String result) {
				Log.e("新增项目",result);
				CommonBean bean = com.milevex.OPMS.util.Utils.jsonResolve(result,
						CommonBean.class);
				successResponse(bean);
			}

			@Override
			public void onErroResponse(VolleyError error) {
				// Any network error only shows a dialog; held photos and field text stay, so the
				// user can submit again.
				com.milevex.OPMS.util.Utils.showDialog(AddProjectActivty.this, "网络连接异常");
			}
		});
		request.sendRequest();
	}

	/**
	 * 成功返回回调
	 */
	protected void successResponse(CommonBean bean) {

		// Result code "1" toasts the server message, returns RESULT_OK with an empty intent and
		// closes the screen; any other code shows the message and keeps the form.
		if ("1".equals(bean.getResultCode())) {
			Toast.makeText(this, bean.getResultMessage(), Toast.LENGTH_SHORT).show();
			setResult(Activity.RESULT_OK, new Intent());
			finish();
		} else {
			com.milevex.OPMS.util.Utils.showDialog(this, bean.getResultMessage());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

		// Request codes: 0 is the picker, PHOTO the camera, 3 the return from GalleryActivity.
		switch (requestCode) {
			case 0:
				Bundle bundle = null;
				// A null intent means nothing was chosen; bundle stays null and nothing is added.
				if (data == null) {
					Toast.makeText(this, "未选择相册图片", Toast.LENGTH_SHORT).show();
				} else {
					bundle = data.getExtras(); //data为B中回传的Intent
				}
				if (bundle != null) {
					if (bundle.getStringArrayList("files") != null) {
						listfile = bundle.getStringArrayList("files");
						// Files are only added when the picker returns result code 700 and fewer
						// than two images are held. Returned paths are then appended until two are held.
						if (Bimp.tempSelectBitmap.size() < 2 && resultCode == 700) {
							if (listfile != null && listfile.size() > 0) {
								if (Bimp.tempSelectBitmap.size() < 2) {
									// The loop also stops once two are held, e.g. one held and
									// three paths returned adds only the first path.
									for (int i = 0; i < listfile.size() && Bimp.tempSelectBitmap.size() < 2; i++) {
										ImageItem expItem = new ImageItem();
										expItem.setImagePath(listfile.get(i));
										expItem.getSizeBitmap();
										expItem.setPhotoName("opms" + System.currentTimeMillis() + ".jpep");
										Bimp.tempSelectBitmap.add(expItem);
									}
									Log.e("Photo", Bimp.tempSelectBitmap.size() + "");
									// The adapter is made on first use; update() posts a message
									// whose handler calls notifyDataSetChanged on the main thread.
									if (adapter == null) {
										adapter = new GridAdapter(this);
									}
									adapter.update();
									gridView.setAdapter(adapter);
								}
							}
						}
					} else {
						// A bundle with no "files" but a "no" extra is reported as nothing
						// selected.
						if (bundle.getString("no") != null) {
							Toast.makeText(this,"未选择相册图片", Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
			case PHOTO:
				if (resultCode == RESULT_OK) {
					// Decoding, rotating, stamping and saving run off the main thread; only the
					// list change and adapter refresh go back to the UI thread.
					if (!TextUtils.isEmpty(path)) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								BitmapFactory.Options options = new BitmapFactory.Options();
								// A sample size of 2 halves each side, e.g. a 4000x3000 shot
								// decodes as 2000x1500, a quarter of the pixels.
								options.inSampleSize = 2;
								Bitmap bitmap = BitmapFactory.decodeFile(path, options);
								// The bitmap is rotated by the angle ImageUtil.readPictureDegree
								// reports for the file before any text is drawn.
								Bitmap turnPhoto = ImageUtil.toTurn(bitmap, ImageUtil.readPictureDegree(path));
								Bitmap gpsSaveBitmap = ImageUtil.drawTextToRightBottom(getApplicationContext(), turnPhoto, GPSadress, 10, Color.WHITE, 3, 15);
								//拍照盖上时间戳
								Bitmap timeBitmap = ImageUtil.drawTextToRightBottom(getApplicationContext(), gpsSaveBitmap,  ImageUtil.getTime()+" "+ImageUtil.getCurSun()+" " +userName+" OPMS", 10, Color.WHITE, 3, 1);
								//拍照保存到相册
								String imagePath = ImageUtil.saveImageToGallery(AddProjectActivty.this, timeBitmap);

								// The stamped copy saved by saveImageToGallery, not the raw
								// water.jpg, becomes the held item.
								final ImageItem expItem = new ImageItem();
								expItem.setImagePath(imagePath);
								expItem.getSizeBitmap();
								expItem.setPhotoName(System.currentTimeMillis()+".jpep");

								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Skipped once the screen is finishing, since onDestroy
										// empties the shared list and the item would outlive the
										// screen.
										if (isFinishing()) {
											return;
										}
										Bimp.tempSelectBitmap.add(expItem);
										if (Bimp.tempSelectBitmap.size() > 0) {
											// The first photo creates and attaches the adapter;
											// later photos only notify it.
											if (adapter == null) {
												adapter = new GridAdapter(AddProjectActivty.this);
												gridView.setAdapter(adapter);
											} else {
												adapter.notifyDataSetChanged();
											}
										}
									}
								});
							}
						}).start();
					}
				}
				break;
			case 3:
				// The grid is redrawn from the current held list after GalleryActivity returns.
				adapter.notifyDataSetChanged();
				break;
		}
	}

	/**
	 * Compresses one bitmap to JPEG, Base64-encodes it and appends a PhotoImage to photoImageList;
	 * getResuest calls it once per held photo.
	 */
	private void setPhotoList(Bitmap bitmap, int id, int photoID) {
		if (bitmap != null) {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();  //实例化字节数组输出流

			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);//压缩位图
			// Quality starts at 100 and drops by 10 until the size in whole KB is 100 or less,
			// e.g. 102,500 bytes gives 100 and stops; at most ten recompressions happen, the last
			// at quality 0.
			int options = 100;
			while (baos.toByteArray().length / 1024 > 100 && options > 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
				Log.i("cccqqq", id + "_____");
				baos.reset();//重置baos即清空baos
				options -= 10;//每次都减少10
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中

			}

			Log.i("ccc", id + "_____");
			byte[] bytes = baos.toByteArray();
			// Base64.DEFAULT wraps its output with line breaks, and those breaks go into the JSON
			// as they are.
			projectImage = Base64.encodeToString(bytes, Base64.DEFAULT);
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		// Name is opms_ plus a yyyyMMddHHmmss timestamp plus _ and the index, e.g.
		// "opms_<timestamp>_1.jpg" for the second photo; the ID is always set to 0.
		PhotoImage ph = new PhotoImage();
		ph.setPhotoName("opms_"+new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()))+"_" + id + ".jpg");
		ph.setPhotoID(0);
		ph.setPhotoData(projectImage);
		photoImageList.add(ph);
	}

	/**
	 * Only GPS and network fixes update the address and coordinates; other fix types leave them
	 * unchanged, yet the client is still stopped, so at most one location is taken per start.
	 */
	public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            if (location.getLocType() == BDLocation.TypeGpsLocation){// GPS定位结果

            	GPSadress = location.getAddrStr();
            	GPSlongitude = location.getLongitude();
            	GPSlatitude = location.getLatitude();
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation){// 网络定位结果

            	GPSadress = location.getAddrStr();
            	GPSlongitude = location.getLongitude();
            	GPSlatitude = location.getLatitude();
            }
            if (GPSadress != null) {
                GPSadress = GPSadress.replace("中国", "");
            }
            mLocationClient.stop();
        }


    }

	/**
	 * 适配图片
	 *
	 */
	@SuppressLint("CutPasteId")
	public class GridAdapter extends BaseAdapter {
		/**
		 * Shows one thumbnail per held item; getCount reads Bimp.tempSelectBitmap directly, so the
		 * list and the adapter must be changed on the UI thread.
		 */
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public void update() {
			loading();
		}

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return Bimp.tempSelectBitmap.size();
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		/**
		 * -1 means no item is selected.
		 */
		private int selectedPosition = -1;

		private LayoutInflater inflater;

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.item_published_grida,
						parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (Bimp.tempSelectBitmap.get(position).getUrl() != null) {
				Picasso.with(AddProjectActivty.this)
						.load(Bimp.tempSelectBitmap.get(position).getUrl()).resize(200, 400).centerCrop().into(holder.image);

			} else {
				Picasso.with(AddProjectActivty.this)
						.load("file:///"+Bimp.tempSelectBitmap.get(position).getImagePath()).resize(200, 400).centerCrop().into(holder.image);

			}

			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}

		/**
		 * Built on the thread that creates the adapter, the main thread in both creation paths, so
		 * what == 1 refreshes the activity's adapter field there.
		 */
		Handler handler = new Handler() {
			@Override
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
		 * Posts what == 1 from a short worker thread; the refresh therefore happens on a later
		 * main-thread pass, not during this call.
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
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters and stops the location client so no fix arrives after the screen is gone.
		if (mLocationClient != null) {
			mLocationClient.unRegisterLocationListener(myListener);
			mLocationClient.stop();
		}
		// The held list is static, so it is emptied here; otherwise the next visit would start
		// with these photos.
		Bimp.tempSelectBitmap.clear();
	}

	private void camera() {
		Intent intent0 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		vFile = new File(Environment.getExternalStorageDirectory(),
				"water.jpg");
		// The camera always writes to a fixed "water.jpg" in external storage. A leftover file is
		// deleted first, so the file read back under request code PHOTO is the new shot. path keeps
		// the location for onActivityResult.
		if (!vFile.exists()) {
			vFile.getParentFile().mkdirs();
		} else if (vFile.exists())
			vFile.delete();
		path = vFile.getPath();
		// From Android M, camera and storage permissions must both be granted before launching. If
		// either is missing, both are requested with code PHOTO and the camera is not started by this
		// call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
			int hasSDPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (hasCameraPermission == PackageManager.PERMISSION_GRANTED && hasSDPermission == PackageManager.PERMISSION_GRANTED) {//有权限
				// UT.getFileUri turns vFile into the Uri given as EXTRA_OUTPUT, so the camera
				// writes the full image to path for the PHOTO result.
				intent0.putExtra(MediaStore.EXTRA_OUTPUT, UT.getFileUri(vFile, this));
				// 指定图片输出地址
				startActivityForResult(intent0, PHOTO);
			} else {
				//没有权限，申请权限
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PHOTO);
			}
		} else {
			intent0.putExtra(MediaStore.EXTRA_OUTPUT, UT.getFileUri(vFile, this));
			// 指定图片输出地址
			startActivityForResult(intent0, PHOTO);
		}

	}
}
