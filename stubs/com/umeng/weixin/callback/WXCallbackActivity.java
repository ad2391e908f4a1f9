// Stand-in for Umeng share's WXCallbackActivity (com.umeng.weixin.callback): the screen WeChat returns to after a
// share or sign-in. No WeChat answers here, so it closes at once.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public abstract class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
