/*
 * Lists audio recordings in a RecyclerView, plays one at a time through a single shared
 * MediaPlayer, and deletes recordings either from the device or through a server request. A
 * recording with a non-null getFile() is played by its absolute path with a blocking prepare; any
 * other recording is played from its URL through the HttpProxyCacheServer with an asynchronous
 * prepare. playPath and isplaying record which source is selected and whether it is sounding. Each
 * click handler and player callback ends with notifyDataSetChanged, so onBindViewHolder redraws
 * every row's play or pause icon from these two fields. destoryPlayer releases the shared player.
 */
package com.milevex.OPMS.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.green.bean.AudioBean;
import com.green.bean.FileEntity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.MyApplication;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.OpmsConstans;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 录音适配器
 *
 */
public class RecordingPickAdapter extends RecyclerView.Adapter<RecordingPickAdapter.RecordingPickViewHolder> {
    private ArrayList<FileEntity> mDataList;
    private Context mContext;
    /**
     * Holds the path or URL of the selected recording, and empty means nothing is selected. It is
     * compared with each row's file path or URL to choose that row's icon.
     */
    private String playPath = "";
    private MediaPlayer player;
    /**
     * True only while audio is sounding. For streams it becomes true in onPrepared, not when the
     * click starts loading.
     */
    private boolean isplaying = false;
    private String projectId;
    /**
     * Fixed at construction, so every row takes the same branch for the delete control.
     */
    private boolean completed;
    private HttpProxyCacheServer proxy;

    public RecordingPickAdapter(Context context, ArrayList<FileEntity> dataList, String projectId, boolean completed) {
        mContext = context;
        this.projectId = projectId;
        mDataList = dataList;
        this.completed = completed;
        // This application-wide cache proxy turns remote URLs into proxied ones, so a replayed
        // upload can be read from the cache.
        proxy = MyApplication.getProxy(context);
        player = new MediaPlayer();
        // When playback ends on its own, the selection is cleared so every row falls back to the
        // play icon.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                isplaying = false;
                playPath = "";
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecordingPickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doc_recording, parent, false);
        return new RecordingPickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecordingPickViewHolder holder, int position) {
        FileEntity fileEntity = mDataList.get(position);
        //只有第一个显示顶部布局
        if (position == 0) {
            holder.ll_recording_top.setVisibility(View.VISIBLE);
        } else {
            holder.ll_recording_top.setVisibility(View.GONE);
        }
        //播放暂停
        if (fileEntity.getFile() != null) {
            holder.mTvName.setText(fileEntity.getFile().getName());
            if (playPath.equals(fileEntity.getFile().getAbsolutePath())) {
                if (isplaying) {
                    holder.mIvPlay.setImageResource(R.drawable.recording_pause);
                } else {
                    holder.mIvPlay.setImageResource(R.drawable.recording_play);
                }
            } else {
                holder.mIvPlay.setImageResource(R.drawable.recording_play);
            }

        } else {
            holder.mTvName.setText(fileEntity.getName());
            if (playPath.equals(fileEntity.getUrl())) {
                if (isplaying) {
                    holder.mIvPlay.setImageResource(R.drawable.recording_pause);
                } else {
                    holder.mIvPlay.setImageResource(R.drawable.recording_play);
                }
            } else {
                holder.mIvPlay.setImageResource(R.drawable.recording_play);
            }
        }
        holder.rl_recording_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Creates a new player if destoryPlayer has set it to null.
                if (player == null) {
                    player = new MediaPlayer();
                }
                try {
                    // getAdapterPosition is read at click time instead of the bound position, so
                    // the click acts on the row's current index after earlier removals have
                    // shifted positions.
                    if (mDataList.get(holder.getAdapterPosition()).getFile() != null) {
                        if (playPath.equals(mDataList.get(holder.getAdapterPosition()).getFile().getAbsolutePath())) {
                            // Tapping the sounding local file pauses it. Tapping it again while
                            // paused resets it and restarts from the beginning, because reset
                            // discards the paused position.
                            if (isplaying) {
                                player.pause();
                                isplaying = false;
                            } else {
                                player.reset();
                                player.setDataSource(playPath);
                                player.prepare();
                                player.start();
                                isplaying = true;
                            }
                        } else {
                            // Choosing a different local file replaces playPath, and prepare
                            // blocks until the file is ready before start is called.
                            playPath = mDataList.get(holder.getAdapterPosition()).getFile().getAbsolutePath();
                            player.reset();
                            player.setDataSource(playPath);
                            player.prepare();
                            player.start();
                            isplaying = true;
                        }

                    } else {
                        if (playPath.equals(mDataList.get(holder.getAdapterPosition()).getUrl())) {
                            // A paused stream is also restarted from the beginning through
                            // startStream rather than resumed.
                            if (isplaying) {
                                player.pause();
                                isplaying = false;
                            } else {
                                //上传后的录音使用缓存
                                startStream(playPath);
                            }
                        } else {
                            // A new remote recording becomes the selection at once, but its icon
                            // stays on play until onPrepared sets isplaying.
                            playPath = mDataList.get(holder.getAdapterPosition()).getUrl();
                            startStream(playPath);
                        }
                    }
                } catch (Exception e) {
                    // A player error is logged and reported; the list is still redrawn below.
                    e.printStackTrace();
                    isplaying = false;
                    ToastUtils.showShort("播放失败");
                }
                // Runs after both success and failure, so the icons reflect the updated playPath
                // and isplaying.
                notifyDataSetChanged();
            }
        });
        //完成之后不允许删除
        if (completed) {
            // Only the icon is hidden; this branch attaches no delete listener.
            holder.mIvDelete.setVisibility(View.GONE);
        } else {
            holder.rl_recording_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, and the dialog keeps it for both
                    // local and server deletion.
                    showDialogBox(holder.getAdapterPosition(), "是否删除录音");
                }
            });
        }
    }

    //停止播放
    public void stopPlayer() {
        // Leaves playPath set and triggers no redraw, so the selected row keeps its match and
        // shows play only after the next bind.
        if (player != null) player.stop();
        isplaying = false;
    }

    /**
     * Needs a non-null player. isplaying is cleared first, so the row shows play while the stream
     * loads.
     */
    private void startStream(String url) throws IOException {
        player.reset();
        isplaying = false;
        // The proxy URL lets the cache server fetch and store the audio while the player reads
        // from it.
        player.setDataSource(proxy.getProxyUrl(url));
        // Both listeners replace any earlier ones on the shared player. prepareAsync returns at
        // once, and onPrepared starts playback when loading is done.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                isplaying = true;
                notifyDataSetChanged();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                isplaying = false;
                ToastUtils.showShort("播放失败");
                notifyDataSetChanged();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        player.prepareAsync();
    }

    /**
     * Stops and then releases the player. player stays null until a play click creates a new one.
     */
    public void destoryPlayer() {
        stopPlayer();
        player.release();
        player = null;
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    class RecordingPickViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvPlay;
        private ImageView mIvDelete;
        private TextView mTvName;
        private LinearLayout ll_recording_top;//顶部布局，只在第一个数据显示
        private RelativeLayout rl_recording_play;//播放外圈布局
        private RelativeLayout rl_recording_delete;//删除外圈的布局

        public RecordingPickViewHolder(View itemView) {
            super(itemView);
            mIvPlay = itemView.findViewById(R.id.iv_recording_play);
            mIvDelete = itemView.findViewById(R.id.iv_recording_delete);
            mTvName = itemView.findViewById(R.id.tv_recording_name);
            ll_recording_top = itemView.findViewById(R.id.ll_recording_top);
            rl_recording_play = itemView.findViewById(R.id.rl_recording_play);
            rl_recording_delete = itemView.findViewById(R.id.rl_recording_delete);
        }
    }

    /*
     * dialog 提示框
     * */
    public void showDialogBox(int position, String str) {
        // setCancelable(false) stops the back key and outside touches from closing the dialog, so
        // only the two buttons close it.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.dialog_view_plus, null);
        TextView tv_msg = view.findViewById(R.id.msg);
        tv_msg.setText(str);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setText("点错了");
        TextView ok = view.findViewById(R.id.ok);
        ok.setText("确认");
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.show();
        // 取消
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 确定
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The literal project id local marks recordings that exist only on the device.
                // Such a recording is deleted from disk first and removed from the list only if
                // File.delete returns true, which needs getFile() to be non-null.
                if (projectId.equals("local")) {
                    //删除录音
                    if (mDataList.get(position).getFile().delete()) {
                        mDataList.remove(position);
                        notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort("删除录音失败,请重试或到对应目录下删除");
                    }
                    dialog.dismiss();
                } else {
                    //map请求参数
                    HashMap<String, RequestBody> map = new HashMap<>();
                    map.put("ProjectID", RequestBody.create(MediaType.parse("multipart/form-data"), projectId));
                    map.put("AudioID", RequestBody.create(MediaType.parse("multipart/form-data"), mDataList.get(position).getAudioID()));
                    //不上传文件，上传路径为"" ，也需要这个key
                    map.put("FileName", RequestBody.create(MediaType.parse("multipart/form-data"), ""));
                    //请求
                    RetrofitManager.getInstance(OpmsConstans.URL).dpmsService.SaveReportAudio(map, null)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ProgressSubscriber<AudioBean>(new SubscriberOnNextListener<AudioBean>() {
                                @Override
                                public void onNext(AudioBean audioBean) {
                                    if (audioBean.getResultCode().equals("1")) {
                                        ToastUtils.showShort("删除成功");
                                        // Removes the index captured when the dialog opened,
                                        // whatever row sits there when the response arrives.
                                        mDataList.remove(position);
                                        notifyDataSetChanged();
                                    } else {
                                        ToastUtils.showShort("删除失败");
                                    }
                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable e) {
                                }
                            }, (Activity) mContext, true));
                    // The dialog closes as soon as the request is sent, without waiting for the
                    // response.
                    dialog.dismiss();
                }
            }
        });
    }
}
