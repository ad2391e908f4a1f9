/*
 * Carries one goods number as a string through a single getter and setter.
 */
package com.green.bean;

public class GoodNumBean {

    private String goodsNum;

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }
}
