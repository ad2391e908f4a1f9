package com.green.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.Toast;

import com.green.utils.FileUtils;
import com.jalriro.secretary.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 查看PDF
 */

public class LookDetailActivity extends Activity{
	
	private WebView mWebView;
	private ProgressDialog dialog;
	public static final String TEST_FILE = "1460947030995.pdf";
	private String pdfUrl="http://www8.cao.go.jp/okinawa/8/2012/0409-1-1.pdf";
	private Integer pageNumber = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_detail);
		// This replaces the default pdfUrl with the one supplied by the caller.
		pdfUrl=getIntent().getStringExtra("pdfUrl");
		initView();

	}

	private void initView() {
		showDialog();
		// The download runs on its own thread, because Android forbids network access on the main
		// thread.
		new loadDataThreah().start();
	}

		
	/**
	 * Downloads the file to a fixed name, test.pdf, so each download overwrites the last one. It
	 * then hands the file to an external PDF viewer.
	 */
	public void showPDF(String aFileUrl) throws Exception {
		URL url = new URL(aFileUrl);
		String fileName = "test.pdf";
		String filePath = createDir(fileName);

		byte[] tmp = new byte[8192];
		HttpURLConnection urlconn = null;
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		double file_size = 0;
		int len = 0;
		int total = 0;
		long start = System.currentTimeMillis();
		try {
			//open url connection
			//open input and output stream
			urlconn = (HttpURLConnection) url.openConnection();
			// getContentLength returns -1 when the server sends no length.
			file_size = urlconn.getContentLength();
			in = new BufferedInputStream(url.openStream());
			out = new BufferedOutputStream(new FileOutputStream(filePath));

			//getting each data in temp
			while ((len = in.read(tmp)) > -1) {
				//writing in out file
				out.write(tmp, 0, len);

				//counting total size of read
				total += len;

				//percent of total data downloaded till now
				int percent_completed = (int) Math.floor(((double) total / file_size) * 100);

			// getting present speed and calculation
				long now = System.currentTimeMillis();
				long to = now - start;

				long speed = 0;

				if (to == 0) {
					// no time elapsed yet, avoid dividing by zero
					to = 1;
				}

				//speed calculation (bytes per millisecond)
				speed = total / to;

			}

			//closing input and output stream
			out.flush();
			out.close();
			// The dialog is closed here after a complete download. An IOException closes it in the catch
			// below and shows a toast.
			dissDialog();
			File file = new File(filePath);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			// NEW_TASK is added so the viewer can be started as a separate task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			String type = "application/pdf";
			/**设置intent的data和Type属性。*/
			intent.setDataAndType(FileUtils.getFileUri(file, this),type);
			/**跳转*/
			startActivity(intent);
		} catch (IOException e) {
			e.printStackTrace();
			dissDialog();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(LookDetailActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Makes sure MyMobileDownlod exists under the external storage root and returns the file path
	 * inside it, for example "<root>/MyMobileDownlod/test.pdf".
	 */
	private String createDir(String fileNAme) {
		String sdcard = Environment.getExternalStorageDirectory().getPath();
		String dir = sdcard + "/MyMobileDownlod";
		File d = new File(dir);
		if (!d.exists()) {
			d.mkdirs();
		}
		return dir + "/" + fileNAme;
	}

	class loadDataThreah extends Thread{
		@Override
		public void run() {
			try {
				LookDetailActivity.this.showPDF(pdfUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void showDialog() {
		dialog = new ProgressDialog(LookDetailActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("努力加载中。。。");
        dialog.show();
	}

	public void dissDialog() {
		if(dialog != null) {
			dialog.dismiss();
		}
	}
}
