/*
 * Application subclass that keeps a static copy of the application Context and initializes
 * Universal Image Loader once at startup. It also builds one HttpProxyCacheServer on first request
 * and stores it on the application instance, so every getProxy caller shares it.
 */
package com.green.utils;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用类：保存全局 Context，初始化图片加载（Universal Image Loader），提供录音播放用的缓存代理。
 */
public class MyApplication extends Application {

    private static Context context;

    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // ImageLoader must be initialized before its first display call, so doing it here lets any
        // activity use ImageLoader.getInstance() directly.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * 全局 Context（应用创建前为 null）
     */
    public static Context getAppContext() {
        return context;
    }

    /**
     * 音频缓存代理，整个应用共用一个
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        // The cast only works when this class is the application class declared in the manifest.
        MyApplication app = (MyApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
