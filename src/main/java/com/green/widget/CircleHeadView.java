/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.green.widget;

public class CircleHeadView{
}
