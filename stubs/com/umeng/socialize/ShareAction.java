// Stand-in for Umeng share's ShareAction (com.umeng.socialize). Plain stand-in: there is no share SDK or client app,
// so share() hands the callback onStart and then onResult on the main thread; open() shows the share board as a
// plain list dialog whose entries go to the board callback.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * The media is dropped here, while Umeng's ShareAction keeps it as the content to share.
     */
    public ShareAction withMedia(UMWeb media) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    /**
     * Nothing is shared and onError or onCancel is never called, while Umeng's share opens the
     * target app and reports the outcome when it returns.
     */
    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener l = callback;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(target);
                l.onResult(target);
            }
        });
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = label(displayList[i]);
        }
        new AlertDialog.Builder(activity).setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SHARE_MEDIA m = displayList[which];
                        if (boardListener != null) {
                            boardListener.onclick(new SnsPlatform(m), m);
                        } else {
                            setPlatform(m).share();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static String label(SHARE_MEDIA m) {
        switch (m) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            case WEIXIN_FAVORITE:
                return "微信收藏";
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            case SMS:
                return "短信";
            case EMAIL:
                return "邮件";
            default:
                return m.name();
        }
    }
}
