/*
 * Extends CommonBean with an audio id and a file name, both strings with getters only.
 */
package com.green.bean;

import com.milevex.QPMS.bean.CommonBean;

public class AudioBean extends CommonBean {
    private String AudioID;
    private String FileName;

    public String getAudioID() {
        return AudioID;
    }

    public String getFileName() {
        return FileName;
    }
}
