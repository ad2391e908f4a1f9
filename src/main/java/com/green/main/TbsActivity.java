/*
 * Displays a spreadsheet inside a TbsReaderView added to the page's frame. initPageView looks for
 * a local copy named after the "title" extra, trying .xlsx before .xls, and opens it at once if
 * found; otherwise it registers a download listener with FileUtils and runs FileUtils.downLoadFile
 * with the "url" extra on a new thread. The static field downloading records which page registered
 * that listener, so onDestroy swaps in the idle listener only if no later page has registered its
 * own. openFile asks the reader whether the extension is supported and then opens the file after
 * one second.
 */
package com.green.main;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.utils.FileUtils;
import com.jalriro.secretary.R;
import com.lidroid.xutils.util.LogUtils;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class TbsActivity extends BaseActivity implements TbsReaderView.ReaderCallback {

    private TbsReaderView mTbsReaderView;
    private FrameLayout mTbsView;
    private String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";
    private ProgressDialog mDialog;
    private String docUrl;
    private TextView title;
    private String fileName;
    /**
     * A do-nothing listener put back on destroy so FileUtils stops holding a callback into a
     * finished page.
     */
    private static final FileUtils.OnFileDownoadListener IDLE_DOWNLOAD_LISTENER = new FileUtils.OnFileDownoadListener() {
        @Override
        public void onFileDownoad(String filePath) {
        }
    };
    /** The page whose listener FileUtils holds; a later page may have replaced it. */
    private static TbsActivity downloading;

    @Override
    protected void initPageView() {
        docUrl = getIntent().getStringExtra("url");
        mTbsReaderView = new TbsReaderView(this, this);

        /**
         * 设置阅读器背景色
         */
        mTbsReaderView.setBackgroundColor(Color.parseColor("#ffffff"));
        mTbsView = (FrameLayout) findViewById(R.id.tbsView);
        title = (TextView) findViewById(com.google.zxing.R.id.title);
        fileName = getIntent().getStringExtra("title");
        mTbsView.addView(mTbsReaderView
                , new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("玩命加载中...");
        mDialog.show();
        // Example: title "report" gives DIR_NAME + "report.xlsx" and then DIR_NAME + "report.xls";
        // the progress dialog stays up only on the download path.
        String xlsxFileName = FileUtils.DIR_NAME + fileName + ".xlsx";
        final String xlsFileName = FileUtils.DIR_NAME + fileName + ".xls";

        if (FileUtils.fileIsExists(xlsxFileName)) {
            mDialog.dismiss();
            openFile(xlsxFileName);
        } else if (FileUtils.fileIsExists(xlsFileName)) {
            mDialog.dismiss();
            openFile(xlsFileName);
        } else {
            // Set before the listener is registered so onDestroy can tell whether the listener
            // FileUtils holds belongs to this page.
            downloading = this;
            FileUtils.setmOnFileDownoadListener(new FileUtils.OnFileDownoadListener() {
                @Override
                public void onFileDownoad(final String filePath) {
                    mDialog.dismiss();
                    // downLoadFile runs on a background thread, so opening the file is posted to
                    // the UI thread because it touches the reader view.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openFile(filePath);
                        }
                    });

                }
            });

            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileUtils.downLoadFile(docUrl, fileName);
                }
            }).start();

        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        findViewById(R.id.leftBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_tbs);
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

    /**
     * Returns the text after the last dot, e.g. "/x/report.xls" gives "xls"; an empty path or one
     * with no dot gives an empty string.
     */
    private String getFileType(String filePath) {
        String str = "";

        if (TextUtils.isEmpty(filePath)) {
            return str;
        }

        int i = filePath.lastIndexOf('.');
        if (i <= -1) {
            return str;
        }

        str = filePath.substring(i + 1);
        return str;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the page that registered the current listener resets it; if another page started a
        // download since, that page's listener stays in place.
        if (downloading == this) {
            downloading = null;
            FileUtils.setmOnFileDownoadListener(IDLE_DOWNLOAD_LISTENER);
        }
        mTbsReaderView.onStop();
    }

    private void openFile(String filePath) {
        LogUtils.e("文件长度 == " + new File(filePath).length());
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", tbsReaderTemp);
        // preOpen receives the extension from getFileType; when it returns false the file is never
        // opened and the reader stays blank.
        boolean canOpen = mTbsReaderView.preOpen(getFileType(filePath), true);
        if (canOpen) {

            // The open itself is posted to the frame with a one-second delay after preOpen
            // succeeds.
            mTbsView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTbsReaderView.openFile(bundle);
                }
            }, 1000);

        }
    }
}
