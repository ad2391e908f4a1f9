package com.green.bean;

/**
 * 本周早餐数据: 与下周数据同一结构(result、message、responseData 中的 IsHaveDate 和七天菜品),
 * DishesPlusActivity 按 NextWeekDataBean 读取同一个应答。
 */
public class ThisWeekDataBean extends NextWeekDataBean {
    private static final long serialVersionUID = 1L;
}
