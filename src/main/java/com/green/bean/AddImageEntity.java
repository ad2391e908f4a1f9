/*
 * Two public fields, img_path and img_tips, read and written directly with no accessors.
 */
package com.green.bean;

/**
 * 待上传的图片
 */
public class AddImageEntity {
    public String img_path;
    public String img_tips;
}
