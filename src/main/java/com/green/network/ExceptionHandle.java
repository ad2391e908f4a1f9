package com.green.network;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * 把请求中出现的异常转成给用户看的提示（ResponeThrowable.message）和错误码。
 */
public class ExceptionHandle {

    /** 未知错误 */
    public static final int UNKNOWN = 1000;
    /** 返回的数据解析失败 */
    public static final int PARSE_ERROR = 1001;
    /** 连不上服务器（无网络、找不到主机、连接被拒绝） */
    public static final int NETWORK_ERROR = 1002;
    /** 服务器返回 HTTP 错误 */
    public static final int HTTP_ERROR = 1003;
    /** 证书错误 */
    public static final int SSL_ERROR = 1005;
    /** 连接超时 */
    public static final int TIMEOUT_ERROR = 1006;

    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ResponeThrowable(e, HTTP_ERROR);
            ex.message = "服务器错误(" + httpException.code() + ")，请稍后再试";
        } else if (e instanceof JsonParseException
                || e instanceof MalformedJsonException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ResponeThrowable(e, PARSE_ERROR);
            ex.message = "数据解析错误";
        } else if (e instanceof SocketTimeoutException
                || e instanceof InterruptedIOException) {
            ex = new ResponeThrowable(e, TIMEOUT_ERROR);
            ex.message = "连接超时，请稍后再试";
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException
                || e instanceof NoRouteToHostException) {
            ex = new ResponeThrowable(e, NETWORK_ERROR);
            ex.message = "网络连接失败，请检查网络";
        } else if (e instanceof SSLException) {
            ex = new ResponeThrowable(e, SSL_ERROR);
            ex.message = "证书验证失败";
        } else {
            ex = new ResponeThrowable(e, UNKNOWN);
            ex.message = "未知错误";
        }
        return ex;
    }

    /**
     * 交给页面的错误：code 为错误码，message 为提示文字（getMessage() 返回同一段文字）。
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }

        @Override
        public String getMessage() {
            return message != null ? message : super.getMessage();
        }
    }
}
