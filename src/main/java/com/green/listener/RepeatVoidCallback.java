/*
 * Callback notified of a response that carries no data.
 */
package com.green.listener;

public interface RepeatVoidCallback {

    public void onResponse();

}
