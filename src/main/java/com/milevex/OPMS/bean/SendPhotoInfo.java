/*
 * Pairs an inspection-detail id, kept as a String, with an array of PhotoImage entries that starts
 * empty, so getPhotoImage() returns a zero-length array until a setter replaces it.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

public  class SendPhotoInfo implements Serializable {

	private String InspectionDetailID;

	private PhotoImage[] photoImage=new PhotoImage[0];

	public String getInspectionDetailID() {
		return InspectionDetailID;
	}

	public void setInspectionDetailID(String inspectionDetailID) {
		InspectionDetailID = inspectionDetailID;
	}

	public PhotoImage[] getPhotoImage() {
		return photoImage;
	}
	public void setPhotoImage(PhotoImage[] photoImage) {
		this.photoImage = photoImage;
	}
}
