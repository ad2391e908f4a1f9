/*
 * Collects a serial number in a centered popup and looks up the matching sign-in record.
 * showPopupWindow clears the input, shows the popup and dims the host activity to half alpha, and
 * the dismiss listener restores full alpha. On submit, a non-empty number closes the popup and is
 * sent with fid. A result of "0" opens either the form for filling in details or the sign-in
 * details screen, and any other result goes to the login-again dialog. The context must be an
 * Activity, since it is cast to reach the window and the dialog.
 */
package com.green.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.green.bean.SignDetailBean;
import com.green.main.FranchiseeCompanyActivity;
import com.green.main.FranchiseeCompanyDetailsActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.StringUtils;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SerialNumberPopupWindow extends PopupWindow {

    private Context context;
    private View mPopView;

    private String id; //签到活动id
    private String fid; // 签到码
    private String signType;
    private String remark;

    private String signTitle; //活动标题

    private EditText et_num; //序列号
    private RelativeLayout close; //关闭按钮
    private ImageView submit; //提交按钮

    /**
     * aid is stored as id and forwarded as the "aid" extra; remark is forwarded only to the
     * details screen.
     */
    public SerialNumberPopupWindow(Context context, String aid, String remark, String signType, String fid, String signTitle) {
        super(context);
        this.context = context;
        this.id = aid;
        this.remark = remark;
        this.signType = signType;
        this.fid = fid;
        this.signTitle = signTitle;
        init(context);
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.serialnumber_popupwindow, null);
        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.upgradePopUpWindowAnimStyle);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Lets the window resize when the soft keyboard opens over the number field.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        close = (RelativeLayout) mPopView.findViewById(R.id.close);
        submit = (ImageView) mPopView.findViewById(R.id.submit);
        et_num = (EditText) mPopView.findViewById(R.id.et_num);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() { //提交按钮
            @Override
            public void onClick(View v) {
                String num = et_num.getText().toString();
                // An empty entry only shows a toast and leaves the popup open for another try.
                if (StringUtils.isEmpty(num)) {
                    Toast.makeText(context, "请输入序列号！", Toast.LENGTH_SHORT).show();
                } else {
                    // Dismissing first also runs the dismiss listener, so the activity is undimmed
                    // before the request starts.
                    dismiss();
                    submitRequest(num);
                }

            }
        });

        //重置背景色
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Alpha 1.0 undoes the 0.5 dimming that showPopupWindow applies to the host
                // window.
                WindowManager.LayoutParams wl = ((Activity) context).getWindow().getAttributes();
                wl.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(wl);
            }
        });
    }

    /**
     * Sends attendeeNo and fid, runs the call on the io scheduler and delivers the result on the
     * main thread, where the activities are started.
     */
    private void submitRequest(final String seriaNum) {
        Map<String, String> params = new HashMap<>();
        params.put("attendeeNo", seriaNum);
        params.put("fid", fid);
        RetrofitManager.getInstance().dpmsService.GetSignDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<SignDetailBean>(new SubscriberOnNextListener<SignDetailBean>() {
                    @Override
                    public void onNext(SignDetailBean signDetailBean) {
                        if ("0".equals(signDetailBean.getResult())) {
                            // A blank name means no details exist yet for this number, so the form
                            // screen gets the ids it needs to create them; otherwise the returned
                            // details object is passed on as an extra.
                            if (StringUtils.isEmpty(signDetailBean.getResponseData().getName())) {//跳转到填写资料
                                Intent intent = new Intent(context, FranchiseeCompanyActivity.class);
                                intent.putExtra("aid", id);
                                intent.putExtra("signType", signType);
                                intent.putExtra("signTitle", signTitle);
                                intent.putExtra("Fid", fid);
                                intent.putExtra("AttendeeNo", seriaNum);
                                context.startActivity(intent);
                            } else { //跳转到签到详情
                                Intent intent = new Intent(context, FranchiseeCompanyDetailsActivity.class);
                                intent.putExtra("SignDetailBean", signDetailBean.getResponseData());
                                intent.putExtra("aid", id);
                                intent.putExtra("signType", signType);
                                intent.putExtra("signTitle", signTitle);
                                intent.putExtra("remark", remark);
                                intent.putExtra("Fid", fid);
                                intent.putExtra("AttendeeNo", seriaNum);
                                context.startActivity(intent);
                            }
                        } else {
                            // A non-zero result code hands the code and message to the shared
                            // dialog helper.
                            DialogUtils.showLoginAgainDialog(signDetailBean.getResult(), signDetailBean.getMessage(), (Activity) context);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Failures reported to the subscriber only show their message as a short
                        // toast.
                        DpmsToast.showWithCustomDuration(context, e.getMessage(), Toast.LENGTH_SHORT);
                    }

                }, (Activity) context, params, false));
    }

    public void showPopupWindow(View view) {
        // Clearing the field makes each showing start empty, since the same instance may be shown
        // again.
        et_num.setText("");
        showAtLocation(view, Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams wl = ((Activity) context).getWindow().getAttributes();
        wl.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(wl);
    }

}
