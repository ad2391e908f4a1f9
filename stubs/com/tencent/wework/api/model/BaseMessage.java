// Stand-in for the WeWork (WeCom) SDK's BaseMessage (com.tencent.wework.api.model): a message sent to the WeWork app.
package com.tencent.wework.api.model;

public abstract class BaseMessage {

    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;
}
