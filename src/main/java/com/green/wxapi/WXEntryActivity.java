/*
 * Receives WeChat callbacks through the Umeng callback activity, adding nothing.
 */
package com.green.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
