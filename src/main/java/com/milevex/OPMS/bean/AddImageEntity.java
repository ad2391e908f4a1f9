/*
 * Plain holder pairing an image path with its tip text.
 */
package com.milevex.OPMS.bean;

public class AddImageEntity {
	public String img_path;
	public String img_tips;
}
