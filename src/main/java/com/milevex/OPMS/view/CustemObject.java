/*
 * Holds one string, empty by default, which toString returns as is.
 */
package com.milevex.OPMS.view;

public class CustemObject {

    public String data = "";

    @Override
    public String toString() {
        return data;
    }

}
