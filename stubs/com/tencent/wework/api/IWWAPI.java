// Stand-in for the WeWork (WeCom) SDK's IWWAPI (com.tencent.wework.api): the handle on the WeWork app.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {

    boolean isWWAppInstalled();

    boolean sendMessage(BaseMessage message);
}
