package com.milevex.OPMS.util;

import android.graphics.Bitmap;

/**
 * One photo of a photo grid: either a server photo (url and photo ID) or a local file (imagePath,
 * with its bitmap loaded from that file).
 */
public class ImageItem {

    private int photoID;
    private String imagePath;
    private String photoName;
    private String url;
    private Bitmap bitmap;

    public int getPhotoID() {
        return photoID;
    }

    public void setPhotoID(int photoID) {
        this.photoID = photoID;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The bitmap loaded by getSizeBitmap or loadBitmap; null for server photos.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Loads imagePath scaled down by Bimp.revitionImageSize, keeps it as this item's bitmap and
     * returns it.
     */
    public Bitmap getSizeBitmap() {
        if (imagePath != null) {
            bitmap = Bimp.revitionImageSize(imagePath);
        }
        return bitmap;
    }

    public void loadBitmap() {
        getSizeBitmap();
    }
}
