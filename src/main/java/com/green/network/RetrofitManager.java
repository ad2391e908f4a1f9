/*
 * Builds Retrofit clients for DpmsService and the single OkHttpClient they all share. While
 * online, that client's interceptor adds platform, client version, user version, token, timestamp
 * and sign headers to each request. Sign and timestamp come from static state that callers write
 * before a request runs. That state is a weak map from each request's parameter map to its sign
 * and timestamp, matched through Retrofit's Invocation tag, plus the most recently set pair as a
 * fallback. The Activity stored through setContext supplies the version and token values, and
 * offline requests are sent with FORCE_CACHE so only cached responses can satisfy them.
 */
package com.green.network;

import android.app.Activity;

import com.green.common.Constans;
import com.green.utils.CommInfo;
import com.green.utils.DpmsLog;
import com.green.utils.MyApplication;
import com.green.utils.NetUtil;
import com.green.utils.SLoginState;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Invocation;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    /**
     * Static, so every instance, whatever its base URL, uses the client built by the first
     * instance, including that instance's logging interceptor.
     */
    private static volatile OkHttpClient sOkHttpClient;
    public DpmsService dpmsService;
    private Retrofit retrofit;
    private HttpLoggingInterceptor httpLoggingInterceptor;
    //超時時間
    private int timeout = 60;
    /**
     * Fallback sign and timestamp for requests whose arguments contain no registered map; they are
     * shared across instances and overwritten by each signing ProgressSubscriber constructor.
     */
    private static String headersParameters;
    private static long headersTimestamp;
    //每個請求參數map對應的sign和timestamp
    private static final Map<Map<String, ?>, String[]> headersSigns = Collections.synchronizedMap(new WeakHashMap<Map<String, ?>, String[]>());
    /**
     * Static Activity read by the header interceptors for version code, version and token; it
     * stays the last one passed to setContext.
     */
    private static Activity context;
    private static RetrofitManager retrofitManagerQpms;


    /**
     * Lazily creates the default instance on Constans.URL_LC and returns that same one on later
     * calls.
     */
    public static RetrofitManager getInstance() {
        if (retrofitManager == null) {
            retrofitManager = new RetrofitManager();
            return retrofitManager;
        } else {
            return retrofitManager;
        }
    }

    /**
     * Builds a fresh instance for the given base URL on each call and keeps only the latest one in
     * retrofitManagerUrl.
     */
    public static RetrofitManager getInstance(String url) {
        retrofitManagerUrl = new RetrofitManager(url);
        return retrofitManagerUrl;
    }

    private static volatile RetrofitManager retrofitManager;
    private static volatile RetrofitManager retrofitManagerUrl;


    /**
     * Created once with Constans.URL_LC_QPMS and reused on later calls.
     */
    public static RetrofitManager getInstance_QPMS(String url) {
        if (retrofitManagerQpms == null) {
            retrofitManagerQpms = new RetrofitManager(Constans.URL_LC_QPMS);
        }
        return retrofitManagerQpms;
    }

    /**
     * At BODY level each request and response line, its headers and its body are logged through
     * DpmsLog.
     */
    public RetrofitManager(String url) {
        httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                DpmsLog.e(message);
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Gson parses responses, and the RxJava2 adapter lets DpmsService methods return
        // Observables, which ProgressSubscriber then observes.
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        dpmsService = retrofit.create(DpmsService.class);
    }


    /**
     * Same setup as the URL constructor, but on Constans.URL_LC.
     */
    public RetrofitManager() {
        httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                DpmsLog.e(message);
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        retrofit = new Retrofit.Builder()
                .baseUrl(Constans.URL_LC)
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        dpmsService = retrofit.create(DpmsService.class);
    }

    /**
     * 自定义拦截器,对log日志处理
     */
    private final Interceptor mLoggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // The result is not kept; an UnknownHostException thrown here propagates out of
            // intercept and fails the call.
            InetAddress.getLocalHost();

            DpmsLog.e(CommInfo.GetHostIp());

            long startTime = System.nanoTime();
            DpmsLog.e(String.format("Sending request %s on %s%n%s", request.url(), chain.connection(), request.headers()));
            Response response = chain.proceed(request);
            long endTime = System.nanoTime();
            // Elapsed nanoseconds divided by 1e6 give milliseconds, so 12,500,000 ns is logged as
            // 12.5ms.
            DpmsLog.e(String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s", response.request().url(), (endTime - startTime) / 1e6d, response.headers()));
            return response;
        }
    };

    /**
     * 获取OkHttpClient实例
     */
    private OkHttpClient getOkHttpClient() {
        //手动创建一个OkHttpClient并设置超时时间缓存等设置
        //带缓存
        if (sOkHttpClient == null) {
            // Double-checked locking on the class: the volatile field is tested again inside the
            // lock so that only one thread builds the client.
            synchronized (RetrofitManager.class) {
                //缓存100M,单位为b
                Cache cache = new Cache(
                        new File(MyApplication.getAppContext().getCacheDir(), "HttpCache"),
                        1024 * 1024 * 100);
                // Connect, read and write timeouts are each 60 seconds, and the cache above holds
                // up to 1024*1024*100 = 104,857,600 bytes under HttpCache in the app cache
                // directory.
                if (sOkHttpClient == null) {
                    sOkHttpClient = new OkHttpClient.Builder()
                            .cache(cache)
                            .connectTimeout(timeout, TimeUnit.SECONDS)
                            .readTimeout(timeout, TimeUnit.SECONDS)
                            .writeTimeout(timeout, TimeUnit.SECONDS)
                            .addInterceptor(new Interceptor() {
                                @Override
                                public Response intercept(Chain chain) throws IOException {
                                    // Online requests get the identity and signing headers;
                                    // sign[0] is the signature and sign[1] the timestamp, as
                                    // packed by setHeadersSign.
                                    if (NetUtil.isNetworkAvailable()) {
                                        String[] sign = getHeadersSign(chain.request());
                                        return chain.proceed(chain.request().newBuilder()
                                                .addHeader("platform", "android")
                                                .addHeader("clientVer", CommInfo.getManifestVersionCode(context) + "")
                                                .addHeader("version", SLoginState.getUSER_Rember_S(context))
                                                .addHeader("timestamp", sign[1])
                                                .addHeader("token", SLoginState.getTOKEN(context))
                                                .addHeader("sign", sign[0])
                                                .build());
                                    }
                                    // Offline, FORCE_CACHE lets OkHttp answer only from the cache;
                                    // when no cached entry exists, OkHttp returns a 504 response
                                    // instead of using the network.
                                    return chain.proceed(chain.request().newBuilder()
                                            .cacheControl(CacheControl.FORCE_CACHE)
                                            .build());
                                }
                            })


                            .addInterceptor(httpLoggingInterceptor)
                            .build();
                }
            }
        }
        return sOkHttpClient;
    }

    /**
     * 设置头
     */
    private final Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            DpmsLog.e("mRewriteCacheControlInterceptor");

            // This interceptor adds the signing headers, together with FORCE_CACHE, only when
            // offline.
            if (!NetUtil.isNetworkAvailable()) {
                String[] sign = getHeadersSign(request);
                request = request.newBuilder()
                        .addHeader("platform", "android")
                        .addHeader("clientVer", CommInfo.getManifestVersionCode(context) + "")
                        .addHeader("version", SLoginState.getUSER_Rember_S(context))
                        .addHeader("timestamp", sign[1])
                        .addHeader("token", SLoginState.getTOKEN(context))
                        .addHeader("sign", sign[0])
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);
            if (NetUtil.isNetworkAvailable()) {
                String cacheControl = request.cacheControl().toString();
                return response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                return response.newBuilder()
                        .header("Cache-Control", "public, " + CACHE_CONTROL_CACHE)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };

    //缓存失效时长
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2L;
    //离线时只读取缓存的Cache-Control设置
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;
    //查询网络的Cache-Control设置   头部Cache-Control设为max-age=0
    private static final String CACHE_CONTROL_AGE = "max-age=0";

    //获取请求头的Cache-Control设置
    private String getCacheControl() {
        // Online, max-age=0 forces revalidation with the server; offline, stale entries up to
        // 60*60*24*2 = 172800 seconds (two days) old are accepted.
        return NetUtil.isNetworkAvailable() ? CACHE_CONTROL_AGE : CACHE_CONTROL_CACHE;
    }

    public void setHeadersTimestamp(long headersTimestamp) {
        // Writes the static field through this, so the value is shared by all instances.
        this.headersTimestamp = headersTimestamp;
    }

    public void setContext(Activity context) {
        // Stored statically, so the interceptor of every instance reads this Activity.
        RetrofitManager.context = context;
    }


    public void setHeadersParameters(String headersParameters) {
        this.headersParameters = headersParameters;
    }

    /**
     * 記下為這個參數map算出的sign和timestamp，發出以它為參數的請求時帶上這一對
     */
    public void setHeadersSign(Map<String, ?> map, String headersParameters, long headersTimestamp) {
        // Map keys compare by content, so an equal map registered later replaces this entry, and
        // changing the map after this call can stop the lookup from finding it. The weak key lets
        // the entry go once the map is no longer referenced elsewhere.
        headersSigns.put(map, new String[]{headersParameters, headersTimestamp + ""});
    }

    /**
     * 請求參數中有算過sign的map時取它的sign和timestamp，否則取最後設置的
     */
    private static String[] getHeadersSign(Request request) {
        // Retrofit tags each request with the Invocation of its service method, which gives access
        // to the arguments the method was called with.
        Invocation invocation = request.tag(Invocation.class);
        if (invocation != null) {
            // The first Map argument with a registered entry wins; arguments that are not Maps are
            // skipped.
            for (Object argument : invocation.arguments()) {
                String[] sign = argument instanceof Map ? headersSigns.get(argument) : null;
                if (sign != null) {
                    return sign;
                }
            }
        }
        // Fallback for requests with no tag or no registered map: the pair from the most recent
        // setHeadersParameters and setHeadersTimestamp calls.
        return new String[]{headersParameters, headersTimestamp + ""};
    }
}
