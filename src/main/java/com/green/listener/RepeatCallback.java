/*
 * Callback that receives a single string response.
 */
package com.green.listener;

public interface RepeatCallback {

	public void onResponse(String response);

}
