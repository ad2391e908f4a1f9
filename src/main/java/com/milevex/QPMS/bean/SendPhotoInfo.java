/*
 * Carries a detail id and an array of photos to send; the array starts empty.
 */
package com.milevex.QPMS.bean;

import java.io.Serializable;

/**
* @ClassName: SendPhotoInfo
* @Description: 发送图片信息参数实体类
*
 */

public class SendPhotoInfo implements Serializable {

	private PhotoImage[] photoImage;

	/**
	 * Starting empty lets callers iterate without a null check until setPhotoImage(null) is
	 * called.
	 */
	public SendPhotoInfo(){
		photoImage = new PhotoImage[0];
	};
	/**巡检时项目详情内容的id**/
	private String InspectionDetailID;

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
