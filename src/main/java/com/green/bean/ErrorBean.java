/*
 * Empty class with no fields, constructors beyond the default, or methods.
 */
package com.green.bean;

public class ErrorBean {
}
