/*
 * Shows the audio recordings attached to one project and uploads newly chosen ones, using the list
 * in PickerManager as the single store shared with RecordingPickAdapter and the picker screen.
 * When process runs, it empties the files in the video-cache folder and appends the project's
 * server-side audio entries to that list. Choosing a recording opens FilePickerActivity, and the
 * adapter is refreshed on return. Saving uploads every entry whose AudioID is "0" as a multipart
 * request, and each response is matched back by its generated file name to store the server
 * AudioID. onDestroy clears the shared list so the next visit starts empty.
 */
package com.milevex.OPMS.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.coorchice.library.SuperTextView;
import com.danikula.videocache.HttpProxyCacheServer;
import com.green.bean.AudioBean;
import com.green.bean.AudioDetailBean;
import com.green.bean.FileEntity;
import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.MyApplication;
import com.jalriro.secretary.R;
import com.milevex.OPMS.adapter.RecordingPickAdapter;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.PickerManager;
import com.nostra13.universalimageloader.utils.StorageUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RecordDetailActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout leftbtn;

    private RelativeLayout rightbtn;
    private TextView titleTextView;
    private RecyclerView rv_doc_recording;
    private RecordingPickAdapter recordingPickAdapter;
    private String projectID;
    private String hotelName;
    private String arrivetime;
    private String leavetime;
    private SuperTextView stv_choose_recording;
    /**
     * Request code for FilePickerActivity; onActivityResult compares against it to know the picker
     * has returned.
     */
    private static int REQ_CODE = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.rightBtn:
                List<Observable<AudioBean>> observableList = new ArrayList<>();
                // With nothing in the shared list, only a toast is shown and no request is built.
                if (PickerManager.getInstance().files.size() == 0) {
                    ToastUtils.showShort("请选择文件后保存");
                } else {
                    for (int i = 0; i < PickerManager.getInstance().files.size(); i++) {
                        // Entries loaded from the server carry their real AudioID, so only entries
                        // still marked "0" are uploaded; saving again skips files that already got
                        // an id.
                        if (PickerManager.getInstance().files.get(i).getAudioID().equals("0")) {
                            HashMap<String, RequestBody> bodyMap = new HashMap<>();
                            bodyMap.put("ProjectID", RequestBody.create(MediaType.parse("multipart/form-data"), projectID));
                            bodyMap.put("AudioID", RequestBody.create(MediaType.parse("multipart/form-data"), PickerManager.getInstance().files.get(i).getAudioID()));
                            // Builds the upload name from projectID, hotelName, the optional
                            // times, a fixed tag, the user id, the list index i and the source
                            // file's extension. Example: projectID "P1", hotelName "H", arrivetime
                            // "a", leavetime "b", user "u", i = 2, file "rec.m4a" gives
                            // "P1_H_a至b_运营巡店记录_u_2.m4a". The index keeps names distinct within one
                            // save.
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(projectID);
                            stringBuilder.append("_" + hotelName);
                            if (!StringUtils.isEmpty(arrivetime))
                                stringBuilder.append("_" + arrivetime);
                            if (!StringUtils.isEmpty(leavetime))
                                stringBuilder.append("至" + leavetime);
                            stringBuilder.append("_运营巡店记录");
                            stringBuilder.append("_" + LoginState.getUSER_UserId(this));
                            stringBuilder.append("_" + i);
                            String fileName = PickerManager.getInstance().files.get(i).getFile().getName();
                            // Takes the text after the last dot; with no dot, lastIndexOf returns
                            // -1 and the whole file name is used as the extension.
                            stringBuilder.append("." + fileName.substring(fileName.lastIndexOf(".") + 1));
                            // The generated name is stored on the entry because onNext finds the
                            // entry by comparing it with the name the server returns.
                            PickerManager.getInstance().files.get(i).setFormatName(stringBuilder.toString());
                            bodyMap.put("FileName", RequestBody.create(MediaType.parse("multipart/form-data"), stringBuilder.toString()));
                            MultipartBody.Part part = PickerManager.getInstance().files != null && PickerManager.getInstance().files.size() > 0
                                    ? MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("multipart/form-data"),
                                    PickerManager.getInstance().files.get(i).getFile())) : MultipartBody.Part.createFormData("file", "");
                            // Only collects the request observable here; nothing is subscribed
                            // until the merged observable below.
                            observableList.add(RetrofitManager.getInstance(OpmsConstans.URL).dpmsService.SaveReportAudio(bodyMap, part));
                        }
                    }
                    // Reached when every entry already had a server AudioID.
                    if (observableList.size() == 0) {
                        ToastUtils.showShort("均已经保存成功");
                        return;
                    }
                    Observable<AudioBean> observable = null;
                    // Two or three pending uploads are merged so all their responses go to one
                    // subscriber; otherwise the first observable is used alone.
                    if (observableList.size() == 2)
                        observable = Observable.merge(observableList.get(0), observableList.get(1));
                    else if (observableList.size() == 3)
                        observable = Observable.merge(observableList.get(0), observableList.get(1), observableList.get(2));
                    else
                        observable = observableList.get(0);
                    // Uploads run on the io scheduler and results come back on the main thread,
                    // where the toasts are shown.
                    observable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(new Action() {
                                @Override
                                public void run() throws Exception {
                                }
                            })
                            .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<AudioBean>() {
                                @Override
                                public void onNext(AudioBean audioBean) {
                                    Log.d("felix", "onNext: " + audioBean.getFileName());
                                    for (int i = 0; i < PickerManager.getInstance().files.size(); i++) {
                                        // Looks up the list entry whose stored name equals the
                                        // returned file name, and stops at the first match.
                                        if (audioBean.getFileName().equals(PickerManager.getInstance().files.get(i).getFormatName())) {
                                            // The returned AudioID is stored before the result
                                            // code is checked, so it is set on failure as well.
                                            PickerManager.getInstance().files.get(i).setAudioID(audioBean.getAudioID());
                                            // A ResultCode of "1" counts as success; any other
                                            // value shows the failure toast.
                                            if (audioBean.getResultCode().equals("1")) {
                                                ToastUtils.cancel();
                                                ToastUtils.showShort(PickerManager.getInstance().files.get(i).getFile().getName() + " 上传成功");
                                            } else {
                                                ToastUtils.showShort(PickerManager.getInstance().files.get(i).getFile().getName() + " 上传失败");
                                            }
                                            break;
                                        }
                                    }
                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                    Log.d("felix", "onError: " + responeThrowable.message);
                                }
                            }, this, true));
                }

                break;
            case R.id.stv_choose_recording:
                startActivityForResult(new Intent(this, FilePickerActivity.class), REQ_CODE);
                break;
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The folder is "video-cache" inside the image loader's cache directory; deleteFile
        // removes the files inside it, descending into subfolders.
        File cacheDir = new File(StorageUtils.getCacheDirectory(this)
                .getAbsolutePath() + File.separator + "video-cache");
        if (cacheDir.exists()) {
            deleteFile(cacheDir);
        }
        // projectID comes from the intent extras read in initPageView, so that method must have
        // run before this request is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("ProjectID", projectID);
        RetrofitManager.getInstance(OpmsConstans.URL).dpmsService
                .GetReportAudioListbyProjectID(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<AudioDetailBean>() {
                    @Override
                    public void onNext(AudioDetailBean audioDetailBean) {
                        // Only a ResultCode of "1" adds entries. They are appended to the shared
                        // list rather than replacing it, then the adapter redraws.
                        if (audioDetailBean.getResultCode().equals("1")) {
                            for (int i = 0; i < audioDetailBean.getAudioList().length; i++) {
                                FileEntity entity = new FileEntity(audioDetailBean.getAudioList()[i].getFileName(),
                                        audioDetailBean.getAudioList()[i].getFileUrl(), audioDetailBean.getAudioList()[i].getAudioID());
                                PickerManager.getInstance().files.add(entity);
                            }
                            recordingPickAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                }, this, map, true));
    }

    HttpProxyCacheServer proxy;

    /**
     * Recurses into directories and deletes plain files; the directories themselves are left in
     * place.
     */
    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        } else if (file.exists()) {
            file.delete();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops adapter playback whenever the screen leaves the foreground.
        recordingPickAdapter.stopPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recordingPickAdapter.destoryPlayer();
        // The list lives in a singleton, so without clearing it the next visit would show this
        // project's entries.
        PickerManager.getInstance().files.clear();
    }

    @Override
    protected void initPageView() {
        if (getIntent() != null) {
            projectID = getIntent().getStringExtra("projectID");
            hotelName = getIntent().getStringExtra("hotelName");
            arrivetime = getIntent().getStringExtra("arrivetime");
            leavetime = getIntent().getStringExtra("leavetime");
            // When completed is true the screen is read-only: save and choose buttons are hidden
            // and the flag is passed to the adapter.
            completed = getIntent().getBooleanExtra("completed", false);
        }
        leftbtn = findViewById(R.id.leftBtn);
        rightbtn = findViewById(R.id.rightBtn);
        titleTextView = (TextView) findViewById(R.id.title);
        stv_choose_recording = (SuperTextView) findViewById(R.id.stv_choose_recording);
        titleTextView.setText("录音备忘");
        if (completed) {
            rightbtn.setVisibility(View.GONE);
            stv_choose_recording.setVisibility(View.GONE);
        }
        rv_doc_recording = (RecyclerView) findViewById(R.id.rv_doc_recording);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_doc_recording.setLayoutManager(manager);
        // The adapter gets the shared list instance itself, so notifyDataSetChanged reflects
        // changes made to it elsewhere.
        recordingPickAdapter = new RecordingPickAdapter(this, PickerManager.getInstance().files, projectID, completed);
        rv_doc_recording.setAdapter(recordingPickAdapter);
        proxy = MyApplication.getProxy(this);
    }

    private boolean completed;

    @Override
    protected void initPageViewListener() {
        leftbtn.setOnClickListener(this);
        rightbtn.setOnClickListener(this);
        // Debounced so quick repeated taps do not open the picker more than once.
        ClickUtils.applySingleDebouncing(stv_choose_recording, this);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.layout_record_detail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes whatever the result code, since the shared list may have changed while the
        // picker was open.
        if (requestCode == REQ_CODE) {
            recordingPickAdapter.notifyDataSetChanged();
        }
    }
}
