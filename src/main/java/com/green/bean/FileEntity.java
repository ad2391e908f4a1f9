package com.green.bean;

import java.io.File;

public class FileEntity {
    private String name;
    private String url;
    private File file;
    private boolean selected;
    private String audioID;
    private String formatName;

    /**
     * A recording on this device. AudioID "0" marks it as not yet on the server.
     */
    public FileEntity(String path, File file, boolean selected) {
        this.name = file.getName();
        this.url = path;
        this.file = file;
        this.selected = selected;
        this.audioID = "0";
    }

    /**
     * A recording the server already holds, played from its url.
     */
    public FileEntity(String name, String url, String audioID) {
        this.name = name;
        this.url = url;
        this.audioID = audioID;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public String getAudioID() {
        return audioID;
    }

    public void setAudioID(String audioID) {
        this.audioID = audioID;
    }

    public String getFormatName() {
        return formatName;
    }

    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }
}
