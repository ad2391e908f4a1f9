/*
 * Carries one goods name string through a single getter and setter pair.
 */
package com.green.bean;

public class GoodsBean {

    private String GoodName;

    public String getGoodName() {
        return GoodName;
    }

    public void setGoodName(String GoodName) {
        this.GoodName = GoodName;
    }
}
