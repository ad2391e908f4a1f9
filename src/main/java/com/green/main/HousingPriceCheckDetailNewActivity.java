/*
 * Shows one price adjustment scheme whose fields arrive as intent extras, loads its attached
 * image, and lets a reviewer submit a pass or fail decision. initPageView binds the views and then
 * calls initData. initData fills the texts, picks the normal or management panel from the
 * signed-in user's position, the user's department and the status, and starts the image request.
 * Tapping pass or fail only flips isPass and the two marker backgrounds. Commit sends that flag
 * with the typed remark and the scheme's hotel code and guid, and closes the screen on success.
 * Preview parses year and month out of the adjustment-time text and opens the preview screen.
 */
package com.green.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jalriro.secretary.R;
import com.green.bean.AnnexListByBasicGuidBean;
import com.green.bean.CommBean;
import com.green.bean.PriceAdjustmentSchemeList;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.milevex.OPMS.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HousingPriceCheckDetailNewActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout leftBtn;
    private TextView title;
    private TextView content_title;
    private LinearLayout preview;
    private TextView money_type;
    private TextView price_type;
    private TextView status;
    private TextView week;//星期
    private TextView price;

    private TextView time;//调价时间段

    private TextView commit_datetime;//提交时间
    private ImageView img;
    private LinearLayout pass,fail;

    private TextView examine_datetime;//审核时间
    private LinearLayout normal,management;//正常，管理
    private TextView suggestion;//审核意见
    private EditText description;
    private TextView statistics;//统计
    private TextView update_txt;//是否已更新中介接口价格
    private LinearLayout bottom_ll;
    private TextView commit;//提交
    private View pass_tag,fail_tag;

    /**
     * Defaults to true, so submitting without tapping either option sends checkType "0", the pass
     * value.
     */
    private boolean isPass=true;

    private String guidStr;
    /**
     * Scheme object from the "allData" extra; commitResult takes the hotel code and guid for the
     * submit request from it.
     */
    private  PriceAdjustmentSchemeList.ResponseDataBean.PriceAdjustmentSchemesBean allData;

    @Override
    protected void initPageView() {
        title = findViewById(R.id.title);
        title.setText("详情");
        leftBtn=findViewById(R.id.leftBtn);
        content_title=findViewById(R.id.content_title);
        preview=findViewById(R.id.preview);//价格预览布局
        money_type=findViewById(R.id.money_type);
        price_type=findViewById(R.id.price_type);
        status=findViewById(R.id.status);
        week=findViewById(R.id.week);
        price=findViewById(R.id.price);
        time=findViewById(R.id.time);

        commit_datetime=findViewById(R.id.commit_datetime);
        img=findViewById(R.id.img);
        examine_datetime=findViewById(R.id.examine_datetime);

        normal=findViewById(R.id.normal);
        suggestion=findViewById(R.id.suggestion);
        management=findViewById(R.id.management);
        description=findViewById(R.id.description);
        statistics=findViewById(R.id.statistics);
        update_txt=findViewById(R.id.update_txt);
        bottom_ll=findViewById(R.id.bottom_ll);
        commit=findViewById(R.id.commit);

        pass=findViewById(R.id.pass);
        pass.setOnClickListener(this);
        fail=findViewById(R.id.fail);
        fail.setOnClickListener(this);
        pass_tag=findViewById(R.id.pass_tag);
        fail_tag=findViewById(R.id.fail_tag);

        // initData writes into the views bound above, so it has to stay after every findViewById
        // call.
        initData();
    }

    @Override
    protected void initPageViewListener() {
        description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 100, for example 37 typed characters display
                // "37/100"; it only reports the count and does not trim the text.
                statistics.setText(editable.length()+"/100");
            }
        });

    }
    private void initData(){
        Intent intent = getIntent();
        allData=(PriceAdjustmentSchemeList.ResponseDataBean.PriceAdjustmentSchemesBean)getIntent().getSerializableExtra("allData");
        content_title.setText(intent.getStringExtra("titleStr"));
        money_type.setText("货币类型："+intent.getStringExtra("moneyType"));
        price_type.setText("调价类型："+intent.getStringExtra("type"));
        week.setText("星期："+intent.getStringExtra("weekStr"));
        // Only the exact value "是" gives the updated wording; any other value shows the
        // not-updated wording.
        if (intent.getStringExtra("isUpdateInterface").equals("是")){
            update_txt.setText("已更新中介接口价格");
        }else {
            update_txt.setText("没更新中介接口价格");
        }
        time.setText("调价时间"+intent.getStringExtra("timeStr"));
        commit_datetime.setText(intent.getStringExtra("submitDate"));//提交时间
        examine_datetime.setText(intent.getStringExtra("checkTime"));//审核时间

        suggestion.setText(intent.getStringExtra("checkRemark"));//审核意见

        String statusStr=intent.getStringExtra("statusStr");
        status.setText(statusStr);
        //不是店长、见习店长、店助且待审核时，运营部显示管理；否则显示普通
        if(!(SLoginState.getUSER_Position_S(this).contains("店长") ||SLoginState.getUSER_Position_S(this).contains("见习店长")
        ||SLoginState.getUSER_Position_S(this).contains("店助")) && statusStr.equals("待审核")){
            // Reached only when the position contains none of the three titles and the status is
            // "待审核". Even then, the management panel and submit bar show only for department
            // "运营部", so a pending item viewed from another department shows neither panel. A
            // position containing "店长" goes to the else branch and sees the normal panel.
            if (SLoginState.getUserDepartment(this).equals("运营部")){
                management.setVisibility(View.VISIBLE);
                bottom_ll.setVisibility(View.VISIBLE);
            }
        }else {
            normal.setVisibility(View.VISIBLE);
        }

        // Only the status "已审核" is drawn green; every other status, pending included, is red.
        if (statusStr.equals("已审核")){
            status.setTextColor(Color.parseColor("#27ba69"));
        }else {
            status.setTextColor(Color.parseColor("#ee0606"));
        }
        price.setText("￥"+intent.getStringExtra("priceStr"));

        //获取图片
        guidStr=intent.getStringExtra("guidStr");
        // guidStr has to be assigned first because setImg sends it as strGuid.
        setImg();

    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_housing_price_check_detail);

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Uses views bound in initPageView, so it relies on that method having run earlier.
        leftBtn.setOnClickListener(this);
        preview.setOnClickListener(this);
        commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.leftBtn:
                finish();
                break;
            case R.id.preview:
                intent=new Intent(this, HousingPricePreviewNewActivity.class);

                //从调价时间文本中取出年份和月份
                String month_s=time.getText().toString();
                // The year is the four characters just before the first hyphen and the month is
                // the two just after it. If the time text has no hyphen, indexOf returns -1 and
                // substring throws StringIndexOutOfBoundsException.
                String year=month_s.substring(month_s.indexOf("-")-4,month_s.indexOf("-"));
                String month=month_s.substring(month_s.indexOf("-")+1,month_s.indexOf("-")+3);
                // Forwards the same serialized extra that initData read into allData, not the
                // field itself.
                intent.putExtra("allData", getIntent().getSerializableExtra("allData"));
                intent.putExtra("year",year);
                intent.putExtra("month",month);
                startActivity(intent);
                break;
            case R.id.pass://通过
                // Only the markers and the flag change here; nothing is sent until commit is
                // tapped.
                pass_tag.setBackgroundResource(R.drawable.purchase_choose);
                fail_tag.setBackgroundResource(R.drawable.purchase_default);
                isPass=true;
                break;
            case R.id.fail://不通过
                pass_tag.setBackgroundResource(R.drawable.purchase_default);
                fail_tag.setBackgroundResource(R.drawable.purchase_choose);
                isPass=false;
                break;
            case R.id.commit://提交审核结果
                commitResult();
                break;
                default:
                    break;
        }
    }

    /**
     * 设置图片
     */
    private void setImg() {
        Map map = new HashMap();
        map.put("strGuid", guidStr);

        // The request runs on the io scheduler and delivers on the main thread, which lets the
        // callbacks below touch views directly.
        RetrofitManager.getInstance().dpmsService.GetAnnexListByBasicGuid(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<AnnexListByBasicGuidBean>() {
                    @Override
                    public void onNext(AnnexListByBasicGuidBean annexListByBasicGuidBean) {
                        // Result "0" means success. The list holds the single returned path, which
                        // is why the photo viewer is opened at position 0.
                        if ("0".equals(annexListByBasicGuidBean.getResult())) {

                            final ArrayList<String> imgList = new ArrayList<>();
                            String path = annexListByBasicGuidBean.getResponseData().getPath();
                            imgList.add(path);
                            Glide.with(HousingPriceCheckDetailNewActivity.this).load(path).into(img);

                            img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(HousingPriceCheckDetailNewActivity.this, PhotoViewActivity.class);
                                    intent.putExtra("currentPosition", 0);
                                    intent.putStringArrayListExtra("imgList", imgList);
                                    startActivity(intent);
                                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                }
                            });
                        } else {
                            // On a non-zero result, the code and message go to DialogUtils, and
                            // the image view is hidden so no empty frame remains.
                            DialogUtils.showLoginAgainDialog(annexListByBasicGuidBean.getResult(), annexListByBasicGuidBean.getMessage(), HousingPriceCheckDetailNewActivity.this);
                            img.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(HousingPriceCheckDetailNewActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                        // Network or parse failure shows a short toast and hides the image the
                        // same way.
                        img.setVisibility(View.GONE);
                    }
                }, this, map, true));

    }

    /**
     * 提交审核结果
     */
    private void commitResult(){
        // The remark may be empty, since nothing checks the description before sending.
        Map map = new HashMap();
        map.put("hotelCode",allData.getHotelCode());
        map.put("strGuid",allData.getGuid());
        map.put("strRemark",description.getText().toString());
        map.put("userId", SLoginState.getUSER_Rember_S(this));
        // checkType "0" means pass and "1" means fail.
        if (isPass){
            map.put("checkType","0");
        }else {
            map.put("checkType","1");
        }
        RetrofitManager.getInstance().dpmsService.SubmitCheckByGuid(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(CommBean commBean) {
                        if ("0".equals(commBean.getResult())) {
                            ToastUtil.showShortToast("提交成功");
                            // The screen closes only on success.
                            finish();
                        } else {
                            // On failure the screen stays open, so the reviewer can change the
                            // choice or remark and submit again.
                            DialogUtils.showLoginAgainDialog(commBean.getResult(), commBean.getMessage(), HousingPriceCheckDetailNewActivity.this);
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(HousingPriceCheckDetailNewActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, map, true));
    }

}
