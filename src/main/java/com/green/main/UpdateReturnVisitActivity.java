/*
 * Edits a phone return-visit record passed in through the starting intent: it shows the record's
 * times, pane, texts and server images, and lets the user pick more images up to three in total.
 * Picked paths flow from the photo picker into imagePaths and pictureList. They are then
 * compressed into a tempfile folder under the public Pictures directory and zipped to feedback.zip
 * beside it. Save and submit read the form, build multipart text fields plus that zip, and send
 * them through RetrofitManager. NET_IMG_COUNT, the number of server images still kept, is shared
 * by loading, the picker limit and the image-viewer result.
 */
package com.green.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.jalriro.secretary.R;
import com.green.adapter.AddImageAdapter;
import com.green.adapter.DailyNetImgAdapter;
import com.green.bean.AddImageEntity;
import com.green.bean.CommBean;
import com.green.bean.DailyNewBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.FileUtils;
import com.green.utils.SLoginState;
import com.green.utils.StringUtils;
import com.green.utils.Utils;
import com.green.utils.ZipUtils;
import com.green.widget.MyGridView;
import com.green.widget.PanePopupWindow;
import com.green.widget.SourcePanel;
import com.milevex.OPMS.util.DatePickerUtil;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Overrides the loadLayout, initPageView, initPageViewListener and process hooks of BaseActivity,
 * and handles back, save, submit, both date fields and the pane field in one onClick switch.
 */
public class UpdateReturnVisitActivity extends BaseActivity implements View.OnClickListener {

	private TextView title, righttext, righttext1;
	private RelativeLayout leftBtn, rightBtn;
	private TextView beginTime, endTime;
	private TextView tvPane;

	private EditText visitContent, visitResult;

	private TextView contentCharactersCount, resultCharactersCount;

	/***** 图片上传       *******/
	private static final int REQUEST_CAMERA_CODE = 10;
	private static final int REQUEST_PREVIEW_CODE = 20;
	private static final int REQUEST_DELIMG_CODE = 30;
	private SourcePanel etPicture;
	private AddImageAdapter addImageAdapter;
	private int columnWidth;
	/**
	 * Local paths of the picked images. This stays null until the first pick or preview result,
	 * and request attaches feedback.zip only when it holds at least one path.
	 */
	private ArrayList<String> imagePaths;
	/**
	 * Grid data for the add-image panel: one entity per picked path, always followed by one empty
	 * entity that comPressPicture drops before compressing.
	 */
	private List<AddImageEntity> pictureList = new ArrayList<>();

	public int NET_IMG_COUNT = 0;// 网络图片总数
	public static final int IMG_COUNT = 3;// 上传的图片最大数量

	private MyGridView gvNetImg;
	DailyNetImgAdapter netImgAdapter;
	/**
	 * URLs of images already on the server. They are sent back joined by Utils.strSplit, and the
	 * list is replaced by the one returned from DailyNetImgActivity.
	 */
	private ArrayList<String> picUrl = new ArrayList<>();
	private LinearLayout netImg_layout;

	private PanePopupWindow panePopupWindow;

	private String id;
	private boolean isSubmit;// 是否已提交?可以查看:可以上传、可以修改

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_return_visit);
	}

	@Override
	protected void initPageView() {
		title = (TextView) findViewById(R.id.title);
		title.setText("电话回访");
		righttext = (TextView) findViewById(R.id.righttxt);
		righttext1 = (TextView) findViewById(R.id.righttxt1);
		leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
		rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
		beginTime = (TextView) findViewById(R.id.begin_time);
		endTime = (TextView) findViewById(R.id.end_time);
		tvPane = (TextView) findViewById(R.id.tv_pane);
		panePopupWindow = new PanePopupWindow(this, tvPane);
		visitContent = (EditText) findViewById(R.id.visit_content);
		visitResult = (EditText) findViewById(R.id.visit_result);
		contentCharactersCount = (TextView) findViewById(R.id.content_characters_count);
		resultCharactersCount = (TextView) findViewById(R.id.result_characters_count);
		gvNetImg = (MyGridView) findViewById(R.id.gv_netImg);
		netImg_layout = (LinearLayout) findViewById(R.id.netImg_layout);
		etPicture = (SourcePanel) findViewById(R.id.et_picture);
		// Splits the screen width, less twice the space_size margin and twice 14dp, into three
		// equal columns. For example, 1080px wide with a 32px margin and 42px for 14dp gives
		// (1080-64-84)/3 = 310px after integer division.
		columnWidth = (getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelOffset(R.dimen.space_size) * 2 - Utils.dip2px(this, 14.0F) * 2) / 3;
		// Seeds the grid with the single empty entity, so the add slot shows before any image is
		// picked.
		pictureList.add(new AddImageEntity());
		addImageAdapter = new AddImageAdapter(this, pictureList, columnWidth);
		etPicture.setAdapter(addImageAdapter);
		addImageAdapter.setOnInnerItemClickListener(new AddImageAdapter.onInnerItemClickListener() {
			@Override
			public void onAddClick(int pos) {
				PhotoPickerIntent intent = new PhotoPickerIntent(UpdateReturnVisitActivity.this);
				intent.setSelectModel(SelectModel.MULTI);
				intent.setShowCarema(true); // 是否显示拍照
				// Only slots not taken by server images can be filled: one server image leaves
				// two, and three leave zero.
				intent.setMaxTotal(IMG_COUNT - NET_IMG_COUNT); // 最多选择照片数量
				intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
				startActivityForResult(intent, REQUEST_CAMERA_CODE);
			}

			@Override
			public void onItemClick(int pos) {
				PhotoPreviewIntent intent = new PhotoPreviewIntent(UpdateReturnVisitActivity.this);
				intent.setCurrentItem(pos);
				// Preview works on the same imagePaths list, and its result comes back under
				// REQUEST_PREVIEW_CODE.
				intent.setPhotoPaths(imagePaths);
				startActivityForResult(intent, REQUEST_PREVIEW_CODE);
			}
		});
	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
		righttext.setOnClickListener(this);
		righttext1.setOnClickListener(this);
		tvPane.setOnClickListener(this);
		beginTime.setOnClickListener(this);
		endTime.setOnClickListener(this);

		visitContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Counts the whole text after every edit. The 300 in the label is not enforced by
				// this watcher.
				contentCharactersCount.setText(s.length() + "/300");
			}
		});
		visitResult.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				resultCharactersCount.setText(s.length() + "/300");
			}
		});

		gvNetImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes the submitted flag, the tapped index and the current URL list. The list
				// that comes back as returnData replaces picUrl in onActivityResult.
				Intent intent = new Intent(UpdateReturnVisitActivity.this, DailyNetImgActivity.class);
				intent.putExtra("IsSubmit", isSubmit);
				intent.putExtra("position", position);
				intent.putStringArrayListExtra("netImg", picUrl);
				startActivityForResult(intent, REQUEST_DELIMG_CODE);
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Fills the form from the record passed in. NET_IMG_COUNT becomes the length of its picUrl
		// array, or stays 0 when that array is null.
		DailyNewBean.SalesDailyInfo salesDailyInfo = (DailyNewBean.SalesDailyInfo) getIntent().getSerializableExtra("SalesDailyInfo");
		if (salesDailyInfo != null) {
			id = salesDailyInfo.getID();
			String[] picUrlList = salesDailyInfo.getPicUrl();
			picUrl.clear();
			if (picUrlList != null) {
				NET_IMG_COUNT = picUrlList.length;
				for (int i = 0; i < NET_IMG_COUNT; i++) {
					picUrl.add(picUrlList[i]);
				}
			}
			beginTime.setText(salesDailyInfo.getStartTime());
			endTime.setText(salesDailyInfo.getEndTime());
			tvPane.setText(salesDailyInfo.getPane());
			String content = salesDailyInfo.getReturnVisitContent();
			visitContent.setText(content);
			contentCharactersCount.setText(content.length() + "/300");
			String result = salesDailyInfo.getReturnVisitResult();
			visitResult.setText(result);
			resultCharactersCount.setText(result.length() + "/300");
		}

		String tag = getIntent().getStringExtra("IsSubmit");// 1已完成
		String status = salesDailyInfo.getStatus();
		// The form becomes read-only when the IsSubmit extra is "1" or the record status is
		// anything other than "1": the save/submit bar and picker are hidden and the pane and date
		// fields stop taking clicks. Only status "1" without that extra keeps it editable.
		if ("1".equals(tag) || !status.equals("1")) {
			rightBtn.setVisibility(View.GONE);
			etPicture.setVisibility(View.GONE);
			tvPane.setClickable(false);
			beginTime.setClickable(false);
			endTime.setClickable(false);
			isSubmit = true;
		} else {
			rightBtn.setVisibility(View.VISIBLE);
			etPicture.setVisibility(View.VISIBLE);
			tvPane.setClickable(true);
			beginTime.setClickable(true);
			endTime.setClickable(true);
			isSubmit = false;
		}
		// When all three slots are taken by server images, the picker is hidden even on an
		// editable form. The server grid shows when at least one URL exists, and netImgAdapter is
		// created only in this branch.
		if (NET_IMG_COUNT > 0) {
			if (NET_IMG_COUNT == IMG_COUNT) {
				etPicture.setVisibility(View.GONE);
			}
			netImg_layout.setVisibility(View.VISIBLE);
			netImgAdapter = new DailyNetImgAdapter(this);
			netImgAdapter.setPicUrl(picUrl);
			gvNetImg.setAdapter(netImgAdapter);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.leftBtn:
				finish();
				break;
			case R.id.righttxt:// 保存
				saveRequest();
				break;
			case R.id.righttxt1:// 提交
				submitRequest();
				break;
			case R.id.begin_time:
				// While the end field still reads "结束时间", the plain picker is used; otherwise the
				// begin picker is also given the chosen end time.
				String beginEndTime = "";
				if (endTime.getText().toString().equals("结束时间")) {
					beginEndTime = "";
				} else {
					beginEndTime = endTime.getText().toString();
				}
				if (StringUtils.isEmpty(beginEndTime)) {
					DatePickerUtil.initDatePicker(this, beginTime);
				} else {
					DatePickerUtil.beginTimePicker(this, beginTime, beginEndTime);
				}
				break;
			case R.id.end_time:
				// The begin text is passed as it stands, even when it still reads "开始时间".
				String endBeginTime = beginTime.getText().toString();
				DatePickerUtil.endTimePicker(this, endTime, endBeginTime);
				break;
			case R.id.tv_pane:
				if (panePopupWindow != null) panePopupWindow.showPopupWindow(tvPane);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so picked images and counts keep their previous values.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CAMERA_CODE:
					// The picked files are left as they are; only their compressed copies get
					// ".jpg" (see comPressPicture).
					ArrayList<String> list = data.getStringArrayListExtra("select_result");
					// loadAdpater must run first, because comPressPicture reads the paths back
					// from addImageAdapter's data rather than from the list passed here.
					loadAdpater(list);
					comPressPicture();
					break;
				case REQUEST_PREVIEW_CODE:
					// The preview result replaces all picked paths in the same way a pick does,
					// and the zip is rebuilt from them.
					ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
					loadAdpater(ListExtra);
					comPressPicture();
					break;
				case REQUEST_DELIMG_CODE:
					// The viewer's list replaces picUrl. Null or empty resets NET_IMG_COUNT to 0
					// and hides the server grid. Exactly three hides the picker. Any other size
					// sets the count to that size and shows both.
					picUrl.clear();
					picUrl = data.getStringArrayListExtra("returnData");
					if (picUrl == null) {
						NET_IMG_COUNT = 0;
						etPicture.setVisibility(View.VISIBLE);
						netImg_layout.setVisibility(View.GONE);
					} else {
						if (picUrl.size() == 0) {
							NET_IMG_COUNT = 0;
							etPicture.setVisibility(View.VISIBLE);
							netImg_layout.setVisibility(View.GONE);
						} else {
							if (picUrl.size() == IMG_COUNT) {// 当网络图片为3时，不显示添加图片按钮
								etPicture.setVisibility(View.GONE);
								netImg_layout.setVisibility(View.VISIBLE);
								NET_IMG_COUNT = IMG_COUNT;
							} else {
								NET_IMG_COUNT = picUrl.size();
								etPicture.setVisibility(View.VISIBLE);
								netImg_layout.setVisibility(View.VISIBLE);
							}
						}
					}
					// The adapter is handed the new list object, because picUrl was reassigned
					// above rather than refilled.
					netImgAdapter.setPicUrl(picUrl);
					netImgAdapter.notifyDataSetChanged();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Rebuilds imagePaths and pictureList from the returned paths and appends the empty add entity
	 * again; paths [a, b] give entities a, b, empty. An empty list leaves just the add entity. The
	 * adapter created in initPageView is reused through setData.
	 */
	private void loadAdpater(ArrayList<String> paths) {
		if (imagePaths == null) {
			imagePaths = new ArrayList<>();
		}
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

	private File tempfile;

	/**
	 * 压缩图片并打包为zip
	 */
	public void comPressPicture() {
		// Clears the tempfile folder first, so images from an earlier pick do not end up in the
		// new zip.
		tempfile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "tempfile");
		if (tempfile != null) FileUtils.deleteDir(tempfile);
		List<AddImageEntity> pictures = new ArrayList<>();
		// Works on a copy of the adapter's data and removes its last element, the empty add
		// entity, so that only real images are compressed.
		pictures.addAll(addImageAdapter.getData());
		pictures.remove(pictures.size() - 1);
		Map<String, Integer> numberMap = new HashMap<>();
		if (pictures.size() > 0) {
			for (int i = 0; i < pictures.size(); i++) {
				//压缩照片
				try {
					// A file that cannot be opened throws an IOException, which is printed; the
					// loop then goes on with the next image.
					FileInputStream fs = new FileInputStream(pictures.get(i).img_path);
					Bitmap bitmap = BitmapFactory.decodeStream(fs);
					fs.close();
					// Files that BitmapFactory cannot decode are skipped and never reach the zip.
					// The rest are scaled to at most 720x1080 and saved as JPEG at quality 80, named
					// like the image with ".jpg", e.g. "x/a.png" gives "a.jpg".
					if (bitmap != null) {
						new Compressor(UpdateReturnVisitActivity.this).setMaxWidth(720).setMaxHeight(1080).setQuality(80).setCompressFormat(Bitmap.CompressFormat.JPEG).setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "tempfile").compressToFile(new File(pictures.get(i).img_path), new File(pictures.get(i).img_path).getName().replaceFirst("\\.[^.]*$", "") + ".jpg");
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Zips whatever is in tempfile into feedback.zip. On any exception the partly written zip
		// is deleted and a toast is shown, so the activity keeps running.
		try {
			//压缩附件
			ZipUtils.ZipFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "tempfile", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "feedback.zip");
		} catch (Exception e) {
			new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "feedback.zip").delete();
			Toast.makeText(this, "图片打包失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 保存
	 */
	private void saveRequest() {
		// A date label still reading "开始时间" or "结束时间", or a pane text containing "方格", counts as
		// unset and is sent as an empty string.
		String startTime = beginTime.getText().toString().equals("开始时间") ? "" : beginTime.getText().toString();
		String enTime = endTime.getText().toString().equals("结束时间") ? "" : endTime.getText().toString();
		String content = visitContent.getText().toString();
		String result = visitResult.getText().toString();
		String pane = tvPane.getText().toString().contains("方格") ? "" : tvPane.getText().toString();
		// Saving needs only a start time and sends type "0"; the end time, pane and texts may be
		// empty.
		if (StringUtils.isEmpty(startTime)) {
			Toast.makeText(this, "请输入开始时间！", Toast.LENGTH_SHORT).show();
		} else request(startTime, enTime, pane, content, result, "0");
	}

	/**
	 * 提交
	 */
	private void submitRequest() {
		String startTime = beginTime.getText().toString().equals("开始时间") ? "" : beginTime.getText().toString();
		String enTime = endTime.getText().toString().equals("结束时间") ? "" : endTime.getText().toString();
		String content = visitContent.getText().toString();
		String result = visitResult.getText().toString();
		String pane = tvPane.getText().toString().contains("方格") ? "" : tvPane.getText().toString();
		// Submitting requires every field. The checks run in order, and only the first missing
		// field is reported.
		if (StringUtils.isEmpty(startTime)) {
			Toast.makeText(this, "请输入开始时间！", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmpty(enTime)) {
			Toast.makeText(this, "请输入结束时间！", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmpty(pane)) {
			Toast.makeText(this, "请输入方格！", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmpty(content)) {
			Toast.makeText(this, "请输入回访内容！", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmpty(result)) {
			Toast.makeText(this, "请输入回访结果！", Toast.LENGTH_SHORT).show();
		} else {
			//显示提醒框，是否完毕？
			Utils.showIrregularDialog(this, "完成后不可更改，确定完成？");
			//监听是否完毕
			Utils.setOnAlertDialogOkListener(new Utils.OnAlertDialogOkListener() {
				@Override
				public void onAlertDialogOk() {
					request(startTime, enTime, pane, content, result, "1");
				}
			});
		}
	}

	/**
	 * Sends every field as a multipart text part; callers pass type "0" for save and "1" for
	 * submit.
	 */
	private void request(String startTime, String enTime, String pane, String content, String result, String type) {
		Map<String, RequestBody> params = new HashMap<>();
		params.put("id", RequestBody.create(MediaType.parse("multipart/form-data"), id));
		params.put("startTime", RequestBody.create(MediaType.parse("multipart/form-data"), startTime));
		params.put("endTime", RequestBody.create(MediaType.parse("multipart/form-data"), enTime));
		params.put("pane", RequestBody.create(MediaType.parse("multipart/form-data"), pane));
		params.put("returnVisitContent", RequestBody.create(MediaType.parse("multipart/form-data"), content));
		params.put("returnVisitResult", RequestBody.create(MediaType.parse("multipart/form-data"), result));
		params.put("userId", RequestBody.create(MediaType.parse("multipart/form-data"), SLoginState.getUSER_Rember_S(this)));
		params.put("hotelCode", RequestBody.create(MediaType.parse("multipart/form-data"), SLoginState.getUSER_HotelId(this)));
		// The kept server URLs are joined into one string, so images deleted in the viewer are
		// left out of this field.
		params.put("picUrl", RequestBody.create(MediaType.parse("multipart/form-data"), Utils.strSplit(picUrl)));
		params.put("type", RequestBody.create(MediaType.parse("multipart/form-data"), type));
		MultipartBody.Part body;
		// The zip is attached only when images were picked, and it is read from the path
		// comPressPicture writes to.
		if (imagePaths != null && imagePaths.size() > 0) {
			File zipFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "feedback.zip");
			RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), zipFile);
			body = MultipartBody.Part.createFormData("file", zipFile.getName(), requestFile);
		} else {
			// Without picked images, an empty "file" form field is still sent, so the call always
			// has a file part.
			body = MultipartBody.Part.createFormData("file", "");
		}
		// Runs the call on the io scheduler and delivers results on the main thread, where the
		// toasts, setResult and finish are allowed. ProgressSubscriber is also given this
		// activity.
		RetrofitManager.getInstance().dpmsService.ModifyReturnVisit(params, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CommBean>() {
			@Override
			public void onNext(CommBean bean) {
				// A result of "0" shows the server message, returns RESULT_OK to the caller and
				// closes. Any other code is passed with its message to
				// DialogUtils.showLoginAgainDialog.
				if ("0".equals(bean.getResult())) {
					Toast.makeText(UpdateReturnVisitActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
					setResult(RESULT_OK);
					finish();
				} else {
					DialogUtils.showLoginAgainDialog(bean.getResult(), bean.getMessage(), UpdateReturnVisitActivity.this);
				}
			}

			@Override
			public void onError(ExceptionHandle.ResponeThrowable e) {
				// Network and parse errors only show a toast, so the form stays open with its data
				// for another try.
				Toast.makeText(UpdateReturnVisitActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}, this));
	}
}
