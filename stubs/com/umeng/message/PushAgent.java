// Stand-in for Umeng push's PushAgent (com.umeng.message). Plain stand-in: the served push 6.0.1 carries native code,
// fails the JVM's bytecode verifier under Robolectric and talks to Umeng's servers. Here no message ever arrives;
// aliases are only kept in memory and every call reports its outcome to the callback at once.
package com.umeng.message;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {

    private static PushAgent instance;

    private final Map<String, String> aliases = new HashMap<>();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(aliasType)) {
            callBack.onMessage(false, "alias或aliasType为空");
            return;
        }
        synchronized (aliases) {
            aliases.put(aliasType, alias);
        }
        callBack.onMessage(true, "");
    }

    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        boolean removed;
        synchronized (aliases) {
            removed = alias != null && alias.equals(aliases.get(aliasType));
            if (removed) {
                aliases.remove(aliasType);
            }
        }
        callBack.onMessage(removed, removed ? "" : "alias不存在");
    }
}
