package com.milevex.QPMS.bean;

import java.io.Serializable;

/**
 * The outcome of an OPMS/QPMS call: resultCode and the server's resultMessage.
 */
public class CommonBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String resultCode;
    private String resultMessage;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
