/*
 * Supplies the highlighted phrases for three notices. Each call returns a fresh list, so a caller
 * may change or consume its list without affecting the next call. Repeated phrases stay as
 * separate entries because each one fills its own placeholder; dropping one would shift every
 * later phrase onto the wrong placeholder.
 */
package com.green.common;

import java.util.ArrayList;
import java.util.List;

/**
 * 调价须知里高亮(红字)显示的部分。须知正文里每个 "###" 依次换成列表里的一项,
 * 所以每个列表的项数要和对应正文里 "###" 的个数相同。
 */
public class HousingText {

    /**
     * 调价规范(7 处): 各品牌门市价、特殊房型的要求, 以及与周边兄弟店、竞品的价格关系。
     */
    public static List<String> getHighlightStr() {
        List<String> list = new ArrayList<>();
        list.add("不得低于品牌规定的最低门市价");
        list.add("不得低于品牌规定的最低门市价");
        list.add("须报城区审核后调整");
        list.add("不得低于品牌规定的最低门市价");
        list.add("须报城区审核后调整");
        list.add("低");
        list.add("高");
        return list;
    }

    /**
     * 调价须知(3 处): 审核时间、提前调价、会员价同步。
     */
    public static List<String> getHighlightStr1() {
        List<String> list = new ArrayList<>();
        list.add("每天09:00-22:00");
        list.add("提前一周完成并公布");
        list.add("须同时调整各级会员价，保持会员价差");
        return list;
    }

    /**
     * 调价须知(2 处): 提前调价、会员价同步。
     */
    public static List<String> getHighlightStr2() {
        List<String> list = new ArrayList<>();
        list.add("提前一周");
        list.add("须同时调整各级会员价，保持会员价差");
        return list;
    }
}
