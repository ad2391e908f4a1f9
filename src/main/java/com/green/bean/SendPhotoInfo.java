/*
 * Pairs an InspectionDetailID string with a PhotoImage array that starts empty rather than null,
 * so getPhotoImage() returns length 0 until setPhotoImage replaces it.
 */
package com.green.bean;

import java.io.Serializable;

public class SendPhotoInfo implements Serializable {

    private String InspectionDetailID;
    private PhotoImage[] photoImage = new PhotoImage[0];

    public String getInspectionDetailID() {
        return InspectionDetailID;
    }

    public void setInspectionDetailID(String InspectionDetailID) {
        this.InspectionDetailID = InspectionDetailID;
    }

    public PhotoImage[] getPhotoImage() {
        return photoImage;
    }

    public void setPhotoImage(PhotoImage[] photoImage) {
        this.photoImage = photoImage;
    }
}
