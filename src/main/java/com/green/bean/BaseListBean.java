/*
 * Empty class: it declares no fields or methods and holds no state.
 */
package com.green.bean;

public class BaseListBean {

}
