/*
 * Declares an empty class ShopAssignActivity with no fields, methods or supertype.
 */
package com.green.main;

public class ShopAssignActivity
{
}
