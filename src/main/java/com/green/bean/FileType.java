/*
 * Holds a title, an array of filter type strings and an icon style number, all set once by the
 * constructor.
 */
package com.green.bean;

public class FileType {
    private String title;
    private String[] filterType;
    private int iconStyle;

    public FileType(String title, String[] filterType, int iconStyle) {
        this.title = title;
        this.filterType = filterType;
        this.iconStyle = iconStyle;
    }
}
