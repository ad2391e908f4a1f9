/*
 * Fetches the details of one electronic invoice, using the id from the intent extra "elecid", and
 * fills the date, receiving party, number, code and amount views. A successful response also
 * stores the PDF address and email, which the two buttons depend on, so they only work after that
 * response has arrived. The "see" button requests the PDF address and treats the raw response body
 * as a download URL. A background thread then saves the file under external storage and opens it
 * with any app that handles "application/pdf". The "send email" button passes the stored email and
 * PDF address to ElecSendEmailActivity.
 */
package com.green.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.zxing.R;
import com.green.bean.ElectronicDetailBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.FileUtils;
import com.green.utils.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/*
 * 电子发票明细
 * */
public class ElecDetailActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout backLayout;
	private VolleyRequestNethelper request;
	/**
	 * Holds the response data from the latest successful detail request.
	 */
	private ElectronicDetailBean beData=new ElectronicDetailBean();
	private TextView title,seeDetail,sendEmail,elecnum,elecnum2,elecmoney,date,shoupiao;
	private String elecid;
	private String pdfUrl;
	private String email;
	private String url;

	@Override
	protected void process(Bundle savedInstanceState) {
		elecid=getIntent().getStringExtra("elecid");
		initData();
	}


	@Override
	protected void initPageView() {
		title=(TextView)findViewById(R.id.title);
		title.setText("发票明细");
		backLayout=(RelativeLayout)findViewById(com.jalriro.secretary.R.id.leftBtn);
		seeDetail=(TextView)findViewById(com.jalriro.secretary.R.id.elec_detail_see);
		sendEmail=(TextView)findViewById(com.jalriro.secretary.R.id.elec_detail_sendemail);
		date=(TextView)findViewById(com.jalriro.secretary.R.id.elec_detail_time);
		shoupiao=(TextView)findViewById(com.jalriro.secretary.R.id.elec_detail_shoupiao);
		elecnum=(TextView)findViewById(com.jalriro.secretary.R.id.elec_detail_num);
		elecnum2=(TextView)findViewById(com.jalriro.secretary.R.id.elec_detail_num2);
		elecmoney=(TextView)findViewById(com.jalriro.secretary.R.id.elec_detail_money);
		
	}
	
	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.activity_elec_detail);
	}



	@Override
	protected void initPageViewListener() {
		seeDetail.setOnClickListener(this);
		sendEmail.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}


	private void initData() {
		// LinkedHashMap keeps parameters in insertion order when the helper builds the request.
		Map<String, String> map=new LinkedHashMap<String, String>();
		map.put("electronicInvoiceId", elecid);
		request=new VolleyRequestNethelper(this, Constans.URL_LC+"ElectronicInvoice/GetElectronicInvoiceDetail", map);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

			@Override
			public void onResponse(String result) {
				// Utils.jsonResolve parses the body into the bean; susccessResponse returns early
				// if that result is null.
				ElectronicDetailBean be=Utils.jsonResolve(result, ElectronicDetailBean.class);
				susccessResponse(be);
			}

			@Override
			public void onErroResponse(VolleyError error) {
			}
		});
		request.sendRequest();

	}

	private void susccessResponse(ElectronicDetailBean be) {
		if (be==null)
			return;
		String result=be.getResult();
		// "0" means success; otherwise the server message is shown in a dialog and the views keep
		// their previous text.
		if ("0".equals(result)) {
			if (be.getResponseData()!=null) {
				date.setText(be.getResponseData().getBillingDate());
				shoupiao.setText(be.getResponseData().getReceivingParty());
				elecnum.setText(be.getResponseData().getEInvoiceNo());
				elecnum2.setText(be.getResponseData().getEInvoiceCode());
				// The amount is shown with a yuan sign prefixed, e.g. 120.5 becomes "¥120.5".
				elecmoney.setText("¥"+be.getResponseData().getPayAmount());
				beData.setResponseData(be.getResponseData());
				pdfUrl=be.getResponseData().getPdfUrl();

				email=be.getResponseData().getEmail();
			}
		}else {
			Utils.showDialog(this,be.getMessage());
		}

	}

	/**
	 * 查看电子发票
	 * */
	private void initData2() {
		LinkedHashMap<String, String> map=new LinkedHashMap<String, String>();
		// Requests the stored PDF address with no parameters; sendRequestNoResultCode is used
		// because the body here is a plain URL, not a result-coded JSON object.
		request=new VolleyRequestNethelper(this, pdfUrl, map);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

			@Override
			public void onResponse(String result) {
				// The URL field is assigned before start(), so the new thread reads the value set
				// here.
				url=result;
				loadDataThreah thread=new loadDataThreah();
				thread.start();

				// The toast appears at once while the download is still running on the background
				// thread.
				Toast.makeText(ElecDetailActivity.this, "发票为pdf格式，若显示异常，请安装PDF阅读器 ", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onErroResponse(VolleyError error) {

			}
		});
		request.sendRequestNoResultCode();

	}

	/**
	 * 查看电子发票
	 * */
	class loadDataThreah extends Thread{
		@Override
		public void run() {
			// Any exception from the download or from launching the viewer is only printed, so a
			// failure leaves the screen unchanged.
			try {
				showPDF(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case com.jalriro.secretary.R.id.elec_detail_sendemail:
			Intent intent2=new Intent(ElecDetailActivity.this,ElecSendEmailActivity.class);
			intent2.putExtra("email", email);
			intent2.putExtra("pdfUrl", pdfUrl);
			startActivity(intent2);
			break;
			
		case com.jalriro.secretary.R.id.elec_detail_see:
			initData2();
			break;
			
		case com.jalriro.secretary.R.id.leftBtn:
			finish();
			break;
			
		default:
			break;
		}
		
	}

	/**
	 * 显示一个pdf文件
	 * */
	public void showPDF(String dir) throws Exception {
		URL url = new URL(dir);
		// A fixed file name is used, so each view overwrites the previously downloaded invoice.
		String path=createDir("test.pdf");
		byte[] buf = new byte[8192]; // 提高效率，使用8Kb缓冲
		long startTime=System.currentTimeMillis();
		double fileLength;
		BufferedInputStream bis;
		BufferedOutputStream fos;
		try {
			// This connection only supplies the content length; the bytes themselves are read
			// through url.openStream(), which opens its own connection.
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// 获取到文件的大小
			fileLength = conn.getContentLength();
			bis = new BufferedInputStream(url.openStream());
			fos = new BufferedOutputStream(new FileOutputStream(path));
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		double step=0;
		int len;
		int total=0;
		try {
			// Reads 8 KB chunks until read returns -1 at end of stream, writing each chunk at its
			// real length.
			while ((len = bis.read(buf)) > -1) {
				fos.write(buf, 0, len);
				total+=len;
				//计算百分比
				step=total/fileLength*100;
				int progress=(int)Math.floor(step);
				long now = System.currentTimeMillis();
				//计算网络加载速度
				long elapsed = now-startTime;
				// Bytes per millisecond since the download started, or 0 when no time has elapsed
				// yet.
				long speed = elapsed > 0 ? (total / elapsed) : 0;
			}

			// Flushing and closing before the viewer starts makes sure the whole file is on disk.
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		File pdffile = new File(path);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// NEW_TASK lets the viewer start from this background thread's call without depending on
		// the current activity task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FileUtils.getFileUri supplies the Uri handed to the viewer app.
		Uri uri=FileUtils.getFileUri(pdffile, this);
		intent.setDataAndType(uri, "application/pdf");
		startActivity(intent);

	}
	/**
	 * 初始化文件夹
	 * */
	private String createDir(String dir){
		// The folder sits in the root of external storage and is created with any missing parent
		// folders on first use.
		String path = Environment.getExternalStorageDirectory().getPath() + "/GreenSECDownlod";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return path + "/" + dir;
	}


}
