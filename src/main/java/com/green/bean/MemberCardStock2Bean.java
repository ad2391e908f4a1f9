package com.green.bean;

/**
 * One row of the member card stock list: the number in stock and the card kind.
 */
public class MemberCardStock2Bean {
    private String num;
    private String name;

    public MemberCardStock2Bean(String num, String name) {
        this.num = num;
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }
}
