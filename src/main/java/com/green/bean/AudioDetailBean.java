/*
 * Holds an audio list response whose status uses resultCode and resultMessage rather than result
 * and message. Its items are an Audio array, each entry with ProjectID, AudioID, FileName and
 * FileUrl strings. The outer class and Audio are both Serializable, and an array of Serializable
 * elements serializes too.
 */
package com.green.bean;

import java.io.Serializable;

public class AudioDetailBean implements Serializable{

    private String resultCode;
    private String resultMessage;
    /**
     * An array, not a list; setAudioList stores the caller's array itself, so changes to its
     * elements show through getAudioList.
     */
    private Audio[] AudioList;


    public Audio[] getAudioList() {
        return AudioList;
    }

    public void setAudioList(Audio[] audioList) {
        AudioList = audioList;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * Static, so instances need no enclosing AudioDetailBean.
     */
    public static class Audio implements Serializable{

        private String ProjectID;
        private String AudioID;
        private String FileName;
        private String FileUrl;

        public String getProjectID() {
            return ProjectID;
        }

        public void setProjectID(String ProjectID) {
            this.ProjectID = ProjectID;
        }

        public String getAudioID() {
            return AudioID;
        }

        public void setAudioID(String AudioID) {
            this.AudioID = AudioID;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String FileName) {
            this.FileName = FileName;
        }

        public String getFileUrl() {
            return FileUrl;
        }

        public void setFileUrl(String FileUrl) {
            this.FileUrl = FileUrl;
        }
    }
}
