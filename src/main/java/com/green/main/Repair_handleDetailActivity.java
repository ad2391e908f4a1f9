/*
 * Shows one repair order's details and lets the user submit either a handling report or an
 * approval decision for it. The order passed in the launching Intent decides which sections are
 * visible at first. initDataDetail then fetches the full record, and susccessResponseDetail fills
 * the text views and appends the photos to the static Bimp.tempSelectBitmap list, which
 * GridAdapter reads to draw the image grid. Confirmation dialogs on the two buttons lead to
 * initData or sendCheckData. Both post a form to the server and share Requestlistener, which on
 * success returns RESULT_OK with the original position and closes the screen, while onDestroy
 * empties the shared image list.
 */
package com.green.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.StringUtils;
import com.coorchice.library.SuperTextView;
import com.green.bean.CommBean;
import com.green.bean.RepairBean;
import com.green.bean.RepairDetailBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.green.widget.NoContentDialog;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.Bimp;
import com.milevex.OPMS.util.ImageItem;
import com.squareup.picasso.Picasso;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Repair_handleDetailActivity extends BaseActivity {

    private TextView title;
    private RelativeLayout backimage;
    private VolleyRequestNethelper request;

    private LinearLayout ll_dealing;
    private LinearLayout ll_candeal;
    private LinearLayout ll_checking;
    private LinearLayout ll_deal;
    private LinearLayout ll_check;

    private TextView tv_dealing_person;
    private TextView tv_deal_person;
    private TextView tv_deal_date;
    private TextView tv_deal_sum;
    private TextView tv_deal_tip;
    private TextView tv_deal_status;

    private TextView tv_type;
    private TextView tv_suggest;

    private TextView tv_check_person;
    private TextView tv_check_date;
    private TextView tv_check_suggest;
    private TextView tv_check_status;

    private EditText et_checking_tip;
    private EditText et_dealing_tip;
    private EditText et_dealing_sum;

    private RelativeLayout button2;
    private TextView button;
    /**
     * The order handed over by the launching screen under "repairbean"; its state sets the initial
     * layout, and its engineeringRepairId is sent with every request made from this screen.
     */
    private RepairBean.EngineeringRepair.Items items;

    private GridView rv_image;
    /**
     * State code of the passed-in order, read once in process and tested again by the main
     * button's click handler; the detail response never updates it.
     */
    private String state;
    private SuperTextView stv_status;
    /**
     * Index passed in under "position" (0 when absent), written back unchanged into the result
     * Intent so the caller can match the reply to the row it opened.
     */
    private int position;

    private GridAdapter imageAdapter;
    /**
     * Picture URLs from the detail response; each is also copied into Bimp.tempSelectBitmap, which
     * is the list the grid actually draws from.
     */
    private List<String> imglist;
    private TextView hotelno;
    private TextView roomno;
    private TextView buildingno;
    private TextView floorno;
    private TextView UserName;
    private TextView creattime;
    private TextView Remark;
    /**
     * When null or empty, process treats the screen as read-only: it shows the status badge and
     * hides all three input sections.
     */
    private String canDeal;

    @Override
    protected void process(Bundle savedInstanceState) {
        // Reads the launch extras and immediately changes the visibility of views, so it depends
        // on initPageView having bound every view field before it runs.
        items = (RepairBean.EngineeringRepair.Items) this.getIntent().getSerializableExtra("repairbean");
        position = this.getIntent().getIntExtra("position", 0);
        canDeal = this.getIntent().getStringExtra("canDeal");
        state = items.getState();
        // Layout by state: "1" and "4" hide the approval input, and "1" also hides the handling
        // and approval result sections because nothing has been handled yet. "2" hides the
        // handling input and the approval result, reveals the second button and relabels the main
        // button "通过" (pass). "3" changes nothing here.
        if (state.equals("1") || state.equals("4")) {
            ll_checking.setVisibility(View.GONE);
            if (state.equals("1")) {
                ll_deal.setVisibility(View.GONE);
                ll_check.setVisibility(View.GONE);
            }
        } else if (state.equals("2")) {
            ll_dealing.setVisibility(View.GONE);
            ll_check.setVisibility(View.GONE);
            button2.setVisibility(View.VISIBLE);
            button.setText("通过");
        }

        // Read-only branch, applied after the state layout and overriding it. For example, with
        // canDeal absent and state "3", the badge reads 已完成 (completed) and the candeal, checking
        // and dealing sections are hidden even though state "3" hid none of them above.
        if (StringUtils.isEmpty(canDeal)) {
            String str = "";
            if (state.equals("1")) {
                stv_status.setTextColor(Color.parseColor("#FF0000"));
                stv_status.setSolid(Color.parseColor("#FFF7F7"));
                str = "待处理";
            } else if (state.equals("2")) {
                stv_status.setTextColor(Color.parseColor("#40A2E0"));
                stv_status.setSolid(Color.parseColor("#F7FCFF"));
                str = "待审核";
            } else if (state.equals("3")) {
                stv_status.setTextColor(Color.parseColor("#27BA69"));
                stv_status.setSolid(Color.parseColor("#F5FDF9"));
                str = "已完成";
            } else if (state.equals("4")) {
                stv_status.setTextColor(Color.parseColor("#FF0000"));
                stv_status.setSolid(Color.parseColor("#FFF7F7"));
                str = "已驳回";
            }
            // A state outside "1" to "4" leaves str empty, so the badge is shown with no text.
            stv_status.setText(str);
            stv_status.setVisibility(View.VISIBLE);
            ll_candeal.setVisibility(View.GONE);
            ll_checking.setVisibility(View.GONE);
            ll_dealing.setVisibility(View.GONE);
        }

        initDataDetail();
    }

    @Override
    protected void initPageViewListener() {
        backimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // What the main button does depends on the state captured in process. In state "2" it
        // approves through sendCheckData("1"); in every other state it submits the handling form
        // through initData. Either way, the request is sent only when the dialog reports "0" to
        // onSend, and any other value does nothing.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (state.equals("2")) {
                    NoContentDialog dialog = new NoContentDialog(Repair_handleDetailActivity.this, "是否确认提交审核意见", "点错了", "确认");
                    dialog.setSendMessageListener(new NoContentDialog.SendMessageListener() {
                        @Override
                        public void onSend(String str) {
                            if (str.equals("0")) {
                                sendCheckData("1");
                            }
                        }
                    });
                    dialog.show();
                } else {
                    NoContentDialog dialog = new NoContentDialog(Repair_handleDetailActivity.this, "是否确认提交报修处理", "点错了", "确认");
                    dialog.setSendMessageListener(new NoContentDialog.SendMessageListener() {
                        @Override
                        public void onSend(String str) {
                            if (str.equals("0")) {
                                initData();
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });
        // Sends check type "2". process makes this button visible only for state "2", so it only
        // ever acts on an order that is awaiting approval.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                NoContentDialog dialog = new NoContentDialog(Repair_handleDetailActivity.this, "是否确认提交审核意见", "点错了", "确认");
                dialog.setSendMessageListener(new NoContentDialog.SendMessageListener() {
                    @Override
                    public void onSend(String str) {
                        if (str.equals("0")) {
                            sendCheckData("2");
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(com.google.zxing.R.id.title);
        title.setText("报修详情");
        backimage = (RelativeLayout) findViewById(R.id.leftBtn);
        ll_dealing = (LinearLayout) findViewById(R.id.ll_dealing);
        ll_candeal = (LinearLayout) findViewById(R.id.ll_candeal);
        ll_checking = (LinearLayout) findViewById(R.id.ll_checking);
        ll_deal = (LinearLayout) findViewById(R.id.ll_deal);
        ll_check = (LinearLayout) findViewById(R.id.ll_check);

        tv_dealing_person = (TextView) findViewById(R.id.tv_dealing_person);

        tv_deal_person = (TextView) findViewById(R.id.tv_deal_person);
        tv_deal_date = (TextView) findViewById(R.id.tv_deal_date);
        tv_deal_sum = (TextView) findViewById(R.id.tv_deal_sum);
        tv_deal_tip = (TextView) findViewById(R.id.tv_deal_tip);
        tv_deal_status = (TextView) findViewById(R.id.tv_deal_status);

        tv_check_person = (TextView) findViewById(R.id.tv_check_person);
        tv_check_date = (TextView) findViewById(R.id.tv_check_date);
        tv_check_suggest = (TextView) findViewById(R.id.tv_check_suggest);
        tv_check_status = (TextView) findViewById(R.id.tv_check_status);

        et_checking_tip = (EditText) findViewById(R.id.et_checking_tip);
        et_dealing_tip = (EditText) findViewById(R.id.et_dealing_tip);
        et_dealing_sum = (EditText) findViewById(R.id.et_dealing_sum);

        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_suggest = (TextView) findViewById(R.id.tv_suggest);
        hotelno = (TextView) findViewById(R.id.repair_detail_hotelno);
        roomno = (TextView) findViewById(R.id.repair_detail_roomno);
        buildingno = (TextView) findViewById(R.id.repair_detail_buildingno);
        floorno = (TextView) findViewById(R.id.repair_detail_floorno);
        UserName = (TextView) findViewById(R.id.repair_detail_UserName);
        creattime = (TextView) findViewById(R.id.repair_detail_creattime);
        Remark = (TextView) findViewById(R.id.repair_detail_Remark);

        button = (TextView) findViewById(R.id.repair_detail_button);
        button2 = (RelativeLayout) findViewById(R.id.repair_detail_button2);
        stv_status = (SuperTextView) findViewById(R.id.stv_status);
        rv_image = (GridView) findViewById(R.id.rv_image);
        // A transparent selector keeps tapped cells from showing the default list highlight.
        rv_image.setSelector(new ColorDrawable(Color.TRANSPARENT));
        imageAdapter = new GridAdapter(this);

        rv_image.setAdapter(imageAdapter);

        rv_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                // Opens the gallery at the tapped index, with
                                                // "delete" set to false so the pictures can be
                                                // viewed but not removed from there.
                                                Intent intent = new Intent(Repair_handleDetailActivity.this, com.milevex.OPMS.activity.GalleryActivity.class);
                                                intent.putExtra("ID", position);
                                                intent.putExtra("delete", false);
                                                startActivityForResult(intent, 3);
                                            }
                                        }
        );

        et_dealing_sum.addTextChangedListener(new TextWatcher() {          //editText监听器
            @Override
            public void afterTextChanged(Editable s) {
                // Only a dot in first position is removed. Typing "." into an empty field leaves
                // it empty, pasting ".5" yields "5", and "1.5" is left alone because posDot is 1.
                // The field gets no other numeric check here.
                int posDot = s.toString().trim().indexOf(".");
                if (posDot == 0) s.delete(posDot, posDot + 1);     //删除小数点
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

        });
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_repair_handle_detail);
    }

    private void initData() {
        // LinkedHashMap keeps the form fields in insertion order when the request is built.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("hotelCode", SLoginState.getUSER_HotelId(Repair_handleDetailActivity.this));
        // repairPersonId falls back in turn: the stored phone when it is non-null and non-empty,
        // otherwise getUSER_Rember_S. For example, a phone of "" sends the remembered value
        // instead.
        map.put("repairPersonId", SLoginState.getUserPhone(Repair_handleDetailActivity.this) != null && SLoginState.getUserPhone(Repair_handleDetailActivity.this).length() > 0 ? SLoginState.getUserPhone(Repair_handleDetailActivity.this) : SLoginState.getUSER_Rember_S(Repair_handleDetailActivity.this));
        // Amount and remark are sent exactly as typed and may be empty; apart from the leading-dot
        // filter, nothing validates them first.
        map.put("costAmount", et_dealing_sum.getText().toString());
        map.put("repairRemark", et_dealing_tip.getText().toString());
        map.put("engineeringRepairId", items.getEngineeringRepairId());
        request = new VolleyRequestNethelper(Repair_handleDetailActivity.this, Constans.URL_LC + "RoomCleaning/HandleEngineeringRepair", map);
        request.setOnResponse(new Requestlistener());
        request.sendRequest();
    }

    /**
     * The parameter state shadows the activity's field, so inside this method it is the check type
     * ("1" from the main button, "2" from the second button), not the order's state.
     */
    private void sendCheckData(String state) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("type", state);
        map.put("checkId", SLoginState.getUserPhone(Repair_handleDetailActivity.this) != null && SLoginState.getUserPhone(Repair_handleDetailActivity.this).length() > 0 ? SLoginState.getUserPhone(Repair_handleDetailActivity.this) : SLoginState.getUSER_Rember_S(Repair_handleDetailActivity.this));
        map.put("checkName", SLoginState.getName(Repair_handleDetailActivity.this));
        map.put("checkRemark", et_checking_tip.getText().toString());
        map.put("engineeringRepairId", items.getEngineeringRepairId());
        request = new VolleyRequestNethelper(Repair_handleDetailActivity.this, Constans.URL_LC + "RoomCleaning/CheckEngineeringRepair", map);
        request.setOnResponse(new Requestlistener());
        request.sendRequest();
    }

    /**
     * One listener class serves both submit requests (initData and sendCheckData), since both
     * responses are parsed as CommBean and handled the same way.
     */
    private class Requestlistener implements VolleyRequestNethelper.OnRequestBack {

        @Override
        public void onResponse(String response) {
            CommBean responserepair = Utils.jsonResolve(response, CommBean.class);
            susccessResponse(responserepair);
        }

        @Override
        public void onErroResponse(VolleyError error) {
            Utils.showDialog(Repair_handleDetailActivity.this, "网络连接异常");
        }

    }

    /**
     * Result "0" counts as success: a toast, the position is written into the launching Intent,
     * that Intent is returned with RESULT_OK, and the screen finishes. Any other result shows the
     * server's message and keeps the screen open so the form can be edited and sent again. When
     * the parsed bean is null, nothing is shown and nothing changes.
     */
    private void susccessResponse(CommBean responserepair) {
        if (responserepair != null) {
            if ("0".equals(responserepair.getResult())) {
                Toast.makeText(this, "提交成功！", Toast.LENGTH_SHORT).show();
                getIntent().putExtra("position", position);
                setResult(RESULT_OK, getIntent());
                finish();
            } else {
                Utils.showDialog(this, responserepair.getMessage());
            }
        }
    }

    /**
     * Called once at the end of process; the repair id is the only parameter, and the reply goes
     * to DetailRequestlistener rather than the submit listener.
     */
    private void initDataDetail() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("engineeringRepairId", items.getEngineeringRepairId());
        request = new VolleyRequestNethelper(Repair_handleDetailActivity.this, Constans.URL_LC + "RoomCleaning/GetEngineeringRepairDetail", map);
        request.setOnResponse(new DetailRequestlistener());
        request.sendRequest();
    }

    private class DetailRequestlistener implements VolleyRequestNethelper.OnRequestBack {

        @Override
        public void onResponse(String response) {
            RepairDetailBean responserepair = Utils.jsonResolve(response, RepairDetailBean.class);
            susccessResponseDetail(responserepair);
        }

        @Override
        public void onErroResponse(VolleyError error) {
            // The detail request reports network failures to the user, as the submit requests do.
            Utils.showDialog(Repair_handleDetailActivity.this, "网络连接异常");
        }

    }

    /**
     * Sections are filled from the server's state code, not the one from the Intent. A state of
     * "1" fills only the common fields, and the handling and approval result views keep their
     * layout text.
     */
    private void susccessResponseDetail(RepairDetailBean responserepair) {
        if (responserepair != null) {
            if ("0".equals(responserepair.getResult())) {
                if (responserepair.getResponseData() != null) {
                    hotelno.setText("酒店编号：" + responserepair.getResponseData().getRepairInfo().getHotelCode());
                    roomno.setText("房间号：" + responserepair.getResponseData().getRepairInfo().getRoomNo());
                    buildingno.setText("楼号：" + responserepair.getResponseData().getRepairInfo().getBuildingNo());
                    floorno.setText("楼层：" + responserepair.getResponseData().getRepairInfo().getFloor());
                    UserName.setText("报修人：" + responserepair.getResponseData().getRepairInfo().getUserName());
                    creattime.setText("报修时间：" + responserepair.getResponseData().getRepairInfo().getCreateTime());

                    // The handling person shows the logged-in user's name, because that is whose
                    // id initData will send as repairPersonId.
                    tv_dealing_person.setText("处理人：" + SLoginState.getName(Repair_handleDetailActivity.this));
                    tv_suggest.setText("房态处理建议：" + responserepair.getResponseData().getRepairInfo().getRoomState());
                    tv_type.setText("维修类型：" + responserepair.getResponseData().getRepairInfo().getRepairType());
                    creattime.setText("报修时间：" + responserepair.getResponseData().getRepairInfo().getCreateTime());
                    Remark.setText(responserepair.getResponseData().getRepairInfo().getRemark());
					// Photos are appended to the static list, not replacing it, and the grid is
					// notified afterwards. Because the list is static, its entries stay until
					// onDestroy clears them.
					imglist = responserepair.getResponseData().getRepairInfo().getPicUrl();
					for(int i=0;i<imglist.size();i++){
						ImageItem takePhoto = new ImageItem();
						takePhoto.setUrl(imglist.get(i));
						Bimp.tempSelectBitmap.add(takePhoto);
					}
					imageAdapter.notifyDataSetChanged();
                    // State "2" shows only the handling result, labelled 待审核 (awaiting approval).
                    // States "3" and "4" show the handling result labelled 已处理 (handled) plus the
                    // approval result, which reads 已通过 (passed) for "3" and 已驳回 (rejected) for
                    // "4".
                    if (responserepair.getResponseData().getRepairInfo().getState().equals("2")) {
                        tv_deal_person.setText("处理人：" + responserepair.getResponseData().getRepairInfo().getRepairPersonName());
                        tv_deal_date.setText("处理时间：" + responserepair.getResponseData().getRepairInfo().getModifyTime());
                        tv_deal_sum.setText("花费金额：" + responserepair.getResponseData().getRepairInfo().getCostAmount());
                        tv_deal_tip.setText("说明：\n" + responserepair.getResponseData().getRepairInfo().getRepairRemark());
                        tv_deal_status.setText("待审核");
                        tv_deal_status.setTextColor(Color.parseColor("#40A2E0"));
                    } else if (responserepair.getResponseData().getRepairInfo().getState().equals("3") || responserepair.getResponseData().getRepairInfo().getState().equals("4")) {
                        tv_deal_person.setText("处理人：" + responserepair.getResponseData().getRepairInfo().getRepairPersonName());
                        tv_deal_date.setText("处理时间：" + responserepair.getResponseData().getRepairInfo().getModifyTime());
                        tv_deal_sum.setText("花费金额：" + responserepair.getResponseData().getRepairInfo().getCostAmount());
                        tv_deal_tip.setText("说明：\n" + responserepair.getResponseData().getRepairInfo().getRepairRemark());

                        tv_check_person.setText("审核人：" + responserepair.getResponseData().getRepairInfo().getCheckName());
                        tv_check_date.setText("审核时间：" + responserepair.getResponseData().getRepairInfo().getCheckTime());
                        tv_check_suggest.setText("审核意见： \n" + responserepair.getResponseData().getRepairInfo().getCheckRemark());

                        tv_deal_status.setText("已处理");
                        tv_deal_status.setTextColor(Color.parseColor("#40A2E0"));

                        if (responserepair.getResponseData().getRepairInfo().getState().equals("3")) {
                            tv_check_status.setText("已通过");
                            tv_check_status.setTextColor(Color.parseColor("#27BA69"));
                        } else {
                            tv_check_status.setText("已驳回");
                            tv_check_status.setTextColor(Color.parseColor("#FF0000"));
                        }
                    }

                }
            } else {
                Utils.showDialog(this, responserepair.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static list outlives this activity; without clearing it, the next opening of this
        // screen would show these photos ahead of its own.
        Bimp.tempSelectBitmap.clear();
    }

    /**
     * Reads every cell from Bimp.tempSelectBitmap by index, so calling notifyDataSetChanged after
     * that list changes is what refreshes the grid. getItem returns null and getItemId returns 0,
     * so click handling relies only on the position.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return Bimp.tempSelectBitmap.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Standard view recycling: a cell layout is inflated only when there is none to reuse,
            // and its ImageView is cached in the tag to avoid repeated lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (null != Bimp.tempSelectBitmap.get(position).getUrl()) {
                Picasso.with(Repair_handleDetailActivity.this).load(Bimp.tempSelectBitmap.get(position).getUrl()).resize(200, 400).centerCrop().into(holder.image);
            } else {
                Picasso.with(Repair_handleDetailActivity.this).load("file:///" + Bimp.tempSelectBitmap.get(position).getImagePath()).resize(200, 400).centerCrop().into(holder.image);
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }
    }
}
