package com.milevex.OPMS.bean;

/**
 * Reply of the OPMS services (resultCode, resultMessage and a text responseContent) and of the
 * MIS token service (code, message, result).
 */
public class CommonBean extends com.milevex.QPMS.bean.CommonBean {
    private String responseContent;
    private String code;
    private String message;
    private String result;

    public String getResponseContent() {
        return responseContent;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
