package com.milevex.OPMS.bean;

import java.io.Serializable;

/**
 * A photo sent to the server inside SendPhotoInfo: its id, file name and Base64 data.
 */
public class PhotoImage implements Serializable {
    private static final long serialVersionUID = 1L;
    private int PhotoID;
    private String PhotoName;
    private String PhotoData;

    public void setPhotoID(int photoID) {
        PhotoID = photoID;
    }

    public void setPhotoName(String photoName) {
        PhotoName = photoName;
    }

    public void setPhotoData(String photoData) {
        PhotoData = photoData;
    }
}
