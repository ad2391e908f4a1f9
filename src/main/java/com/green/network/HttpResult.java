package com.green.network;

import com.google.gson.annotations.SerializedName;

/**
 * 接口的统一返回：code/result 为结果码（"0" 成功），message 为说明，ResponseData 为数据。
 */
public class HttpResult<T> {

    private String code;
    private String result;
    private String message;
    @SerializedName(value = "ResponseData", alternate = {"responseData"})
    private T responseData;

    public String getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public T getResponseData() {
        return responseData;
    }
}
