/*
 * Pairs one image path string with its entered tip text, both public, mutable and null until
 * assigned.
 */
package com.milevex.QPMS.bean;

public class AddImageEntity {
    public String img_path; //本地追加路径
    public String img_tips; //输入的提示信息
}
