/*
 * Shows the app's version name and offers a back button and a logout that asks for confirmation
 * first. initPageView finds the views and fills the version label, and initPageViewListener then
 * routes both clicks to onClick, which relies on those fields. Confirming logout clears the stored
 * login, notifies other screens by broadcast and opens the login screen.
 */
package com.milevex.OPMS.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.RemmberLoginUtil;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private String versioncode;
    private RelativeLayout backLayout;
    private TextView logout;
    private TextView version_view;

    @Override
    protected void process(Bundle extras) {

    }

    @Override
    protected void initPageView() {
        logout = (TextView) findViewById(R.id.logout_view);
        backLayout = (RelativeLayout) findViewById(R.id.leftBtn);
        version_view = (TextView) findViewById(R.id.version_view);
        //版本号
        PackageManager pm = this.getPackageManager();
        PackageInfo pi = null;
        try {
            // Flag 0 asks for no extra package data, since only versionName is read; if the lookup
            // throws, versioncode keeps its field default and the label still gets the "V" prefix.
            pi = pm.getPackageInfo(this.getPackageName(), 0);
            versioncode = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version_view.setText("V" + versioncode);

    }

    @Override
    protected void initPageViewListener() {
        logout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_setting_layout);
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in initPageViewListener reach this method; the back area
        // just closes the screen.
        if(v.getId() == R.id.leftBtn) {
            finish();
        }else if(v.getId() == R.id.logout_view){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(android.R.drawable.ic_dialog_dialer);
            builder.setTitle("确定注销吗？");
            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){
                public void onClick(DialogInterface dialog, int which) {//添加确定按钮
                    LoginState.deleteUserId(SettingActivity.this);
                    //判断是否记住密码
					String ischecked = RemmberLoginUtil.getISCHECKED(SettingActivity.this);
					// new Boolean(String) is true only for "true" in any letter case; null or any
					// other text gives false, so the saved account is deleted.
					boolean isCheck = new Boolean(ischecked);
					if(!isCheck){
						RemmberLoginUtil.deleteUser(SettingActivity.this);
					}
                	// Sent before the login screen starts so receivers of this action can react to
                	// the logout; finish then removes this screen.
                	Intent intent = new Intent("data.broadcast.logout");
					SettingActivity.this.sendBroadcast(intent);
                    Intent intent1 = new Intent(SettingActivity.this, LoginActivity.class);
                    SettingActivity.this.startActivity(intent1);
                    SettingActivity.this.finish();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
                public void onClick(DialogInterface dialog, int whichButton){//添加取消按钮
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

}
