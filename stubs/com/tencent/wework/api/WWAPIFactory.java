// Stand-in for the WeWork (WeCom) SDK's WWAPIFactory (com.tencent.wework.api). Plain stand-in: it checks whether the
// WeWork app (com.tencent.wework) is installed, and hands a link to it as a plain text share intent.
package com.tencent.wework.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWMediaLink;

public class WWAPIFactory {

    static final String WEWORK_PACKAGE = "com.tencent.wework";

    public static IWWAPI createWWAPI(final Context context) {
        return new IWWAPI() {
            @Override
            public boolean isWWAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WEWORK_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendMessage(BaseMessage message) {
                if (!isWWAppInstalled() || !(message instanceof WWMediaLink)) {
                    return false;
                }
                WWMediaLink link = (WWMediaLink) message;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage(WEWORK_PACKAGE);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, link.title);
                // The appPkg, appName, appId and agentId of the message are ignored here; the
                // WeWork SDK sends them to the WeWork app with the message.
                intent.putExtra(Intent.EXTRA_TEXT, link.description + "\n" + link.webpageUrl);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        };
    }
}
