/*
 * Immutable record of an int imageUrl, a name and an int type, all set once in the constructor.
 */
package com.green.bean;

public class ApplicationBean {
    private int imageUrl;
    private String name;
    private int type;

    public ApplicationBean(int imageUrl, String name, int type) {
        this.imageUrl = imageUrl;
        this.name = name;
        this.type = type;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
