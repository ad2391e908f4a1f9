/*
 * Keeps an initially empty list of image strings; with no setter, callers add through the returned
 * list.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImgListBean implements Serializable {
    private List<String> imgList = new ArrayList<>();

    public List<String> getImgList() {
        return imgList;
    }


}
