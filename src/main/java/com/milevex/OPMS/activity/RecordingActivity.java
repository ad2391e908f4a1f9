/*
 * Records microphone audio into the Constans.PATH_RECORDING folder and lists the audio files found
 * there. One button toggles by its label: "开始" starts MediaRecorder and a worker thread that posts
 * a TIME_COUNT message every second to MyHandler, which shows the elapsed time through FormatMiss
 * on the main thread; the other label stops the recorder, resets the counter and rescans the
 * folder into files, which RecordingPickAdapter displays. isRecording and timeThread are shared
 * between the UI thread and the worker, whose loop ends once isRecording is false or timeThread
 * points to another thread.
 */
package com.milevex.OPMS.activity;

import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.coorchice.library.SuperTextView;
import com.green.bean.FileEntity;
import com.green.common.Constans;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.adapter.RecordingPickAdapter;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 处理录音的显示（名称、路径、时间）
 */
public class RecordingActivity extends BaseActivity implements View.OnClickListener {

    private RecordingPickAdapter recordingPickAdapter;
    private RecyclerView rv_recording;
    private SuperTextView stv_recording;
    private SuperTextView stv_recording_time;
    /**
     * Message code for a timer tick; handleMessage only acts on this value.
     */
    private static final int TIME_COUNT = 0x101;
    private RelativeLayout leftbtn;
    private MediaRecorder mMediaRecorder;
    private String mCurrFilePath;
    private String mCurrFileName;
    //当前路径下的所有录音文件
    private ArrayList<FileEntity> files;
    private boolean isRecording = false;
    private int timeCount;
    /**
     * Volatile so the worker sees when the field is replaced and leaves its loop.
     */
    private volatile Thread timeThread;
    private Handler myHandler;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.stv_recording:
                // The button text serves as the recording state: "开始" means idle.
                if (stv_recording.getText().toString().equals("开始")) {
                    if (isRecording)
                        return;
                    isRecording = true;
                    startRecord();
                    // startRecord nulls the recorder when setup fails, so the flag is reset and
                    // the button and timer stay unchanged.
                    if (mMediaRecorder == null) {
                        isRecording = false;
                        return;
                    }
                    stv_recording.setText("结束");
                    stv_recording.setSolid(Color.parseColor("#76B1F5"));
                    stv_recording.setTextColor(Color.WHITE);
                    timeThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Counts one tick per second while recording; reassigning timeThread
                            // also ends an older loop.
                            while (isRecording && timeThread == Thread.currentThread()) {
                                timeCount++;
                                Message msg = Message.obtain();
                                msg.what = TIME_COUNT;
                                // The count is boxed into obj and cast back to int in
                                // handleMessage.
                                msg.obj = timeCount;
                                // myHandler is set to null in onDestroy, so ticks after that are
                                // dropped.
                                if(myHandler!=null){
                                    myHandler.sendMessage(msg);
                                }
                                try {
                                    timeThread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    timeThread.start();
                } else {
                    stv_recording.setText("开始");
                    stv_recording.setSolid(Color.WHITE);
                    stv_recording.setTextColor(Color.parseColor("#76B1F5"));
                    stopRecord();
                    isRecording = false;
                    // Drops ticks still queued so an old time cannot overwrite the reset display.
                    myHandler.removeMessages(TIME_COUNT);
                    timeCount = 0;
                    stv_recording_time.setText(FormatMiss(0));
                    // Makes sure the folder exists before it is listed again to show the new file.
                    File fp = new File(Constans.PATH_RECORDING);
                    if (!fp.exists()) {
                        fp.mkdirs();
                    }
                    getRecordingList(fp);
                    recordingPickAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        myHandler = new MyHandler(this);

    }

    /**
     * Static with a WeakReference so queued tick messages do not keep the activity alive; if it
     * has been collected the message is ignored.
     */
    static class MyHandler extends Handler {

        WeakReference<RecordingActivity> mActivity;

        MyHandler(RecordingActivity activity) {
            mActivity = new WeakReference<RecordingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RecordingActivity theActivity = mActivity.get();
            if (theActivity == null) {
                return;
            }
            switch (msg.what) {
                // 更新录音计时
                case TIME_COUNT:
                    int sumTime = (int) msg.obj;
                    theActivity.stv_recording_time.setText(FormatMiss(sumTime));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initPageViewListener() {
        leftbtn.setOnClickListener(this);
        stv_recording.setOnClickListener(this);
    }


    @Override
    protected void initPageView() {
        leftbtn = findViewById(R.id.leftBtn);
        stv_recording = findViewById(R.id.stv_recording);
        stv_recording_time = findViewById(R.id.stv_recording_time);
        rv_recording = findViewById(R.id.rv_doc_recording);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_recording.setLayoutManager(manager);
        initData();
        // "local" is passed in the adapter's projectID slot and completed is false.
        recordingPickAdapter = new RecordingPickAdapter(this, files, "local", false);
        rv_recording.setAdapter(recordingPickAdapter);
    }

    /**
     * Builds files before the adapter is created, because the adapter receives this list instance.
     */
    private void initData() {
        files = new ArrayList<>();
        File fp = new File(Constans.PATH_RECORDING);
        if (!fp.exists()) {
            fp.mkdirs();
        }
        getRecordingList(fp);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.layout_recording);
    }


    /**
     * MediaRecorder needs this order: source, output format, encoder, output file, prepare, start.
     * Failures are logged, and the recorder is released and left null.
     */
    public void startRecord() {
        // An existing recorder is reused; after stop or a failure it has been released and nulled,
        // so a new one is created.
        if (mMediaRecorder == null) {
            //初始化录音
            mMediaRecorder = new MediaRecorder();
        }
        try {
            //录音设备，这里使用麦克风
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //录音输出格式：这里设置的是MPEG_4
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            //录音的编码
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The timestamp in yyyyMMdd_HHmmss form makes the file names sort chronologically
            // under FileComparator's name comparison.
            Calendar cal = Calendar.getInstance(Locale.CHINA);
            //录音文件名
            mCurrFileName = "运营录音_" + DateFormat.format("yyyyMMdd_HHmmss", cal) + ".m4a";
            File fp = new File(Constans.PATH_RECORDING);
            if (!fp.exists()) {
                fp.mkdirs();
            }
            //存放地址
            mCurrFilePath = Constans.PATH_RECORDING + File.separator + mCurrFileName;
            //设置文件输出地址
            mMediaRecorder.setOutputFile(mCurrFilePath);
            //prepare()需在start()之前调用
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IllegalStateException e) {
            Log.i("Recording", "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
            mMediaRecorder.release();
            mMediaRecorder = null;
        } catch (IOException e) {
            Log.i("Recording", "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * On the normal path the recorder is stopped and released. If stop throws a RuntimeException,
     * the recorder is reset and released and the file being written is deleted. Both paths clear
     * the current path and name.
     */
    public void stopRecord() {
        try {
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
            mCurrFilePath = "";
            mCurrFileName = "";
        } catch (RuntimeException e) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            File file = new File(mCurrFilePath);
            if (file.exists())
                file.delete();
            mCurrFilePath = "";
            mCurrFileName = "";
        }
    }

    /**
     * desc 文件名比较等级
     */
    class FileComparator implements Comparator<File> {
        @Override
        public int compare(File file1, File file2) {
            if (file1 == file2)
                return 0;    //判断是否具有相同的引用
            else if (file1.isDirectory() && file2.isFile()) //判断是否为文件夹
                return -1;
            else if (file1.isFile() && file2.isDirectory())
                return 1;
            else
                return file1.getName().compareToIgnoreCase(file2.getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recording still running when the screen is destroyed is stopped so the file is closed.
        if (mMediaRecorder != null)
            stopRecord();
        timeCount = 0;
        isRecording = false;
        // Removes all pending messages and nulls the handler so the worker stops posting.
        myHandler.removeCallbacksAndMessages(null);
        myHandler = null;
    }

    /**
     * Sorts the folder listing, then clears files in place and refills it with entries whose names
     * end in an audio extension.
     */
    public void getRecordingList(File fileDir) {
        List<File> filetmps = Arrays.asList(fileDir.listFiles());
        Collections.sort(filetmps, new FileComparator());
        if (files == null) {
            return;
        }
        files.clear();
        for (int i = 0; i < filetmps.size(); i++) {
            File file = filetmps.get(i);
            //只显示音频文件
            if (file.toString().endsWith(".m4a")
                    || file.toString().endsWith(".amr")
                    || file.toString().endsWith(".aac")
                    || file.toString().endsWith(".m4a")
                    || file.toString().endsWith(".mp3")) {
                FileEntity fe = new FileEntity(file.getAbsolutePath(), file, false);
                files.add(fe);
            }
        }
    }

    /**
     * Formats seconds as hours, minutes and seconds, each padded to two digits. Example: 3725
     * gives hours 1, minutes 125 / 60 = 2, seconds 125 % 60 = 5, so "01:02:05". Hours above 99
     * show all their digits.
     */
    public static String FormatMiss(int secordsTime) {
        /*
         * 小时=秒/3600
         * 分钟=秒%3600/60
         * 秒=秒%60
         */
        String strtime = "";

        int hours = secordsTime / 3600;
        if (hours > 9) {
            strtime = strtime + hours + "";
        } else {
            strtime = strtime + "0" + hours;
        }

        int minutes = secordsTime % 3600 / 60;
        if (minutes > 9) {
            strtime = strtime + ":" + minutes;
        } else {
            strtime = strtime + ":" + "0" + minutes;
        }

        int seconds = secordsTime % 3600 % 60;
        if (seconds > 9) {
            strtime = strtime + ":" + seconds;
        } else {
            strtime = strtime + ":" + "0" + seconds;
        }
        return strtime;
    }


}
