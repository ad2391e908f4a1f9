/*
 * Lets the user email an electronic invoice PDF to an address they type or pick from a list of
 * frequent contacts. The intent extras supply the starting address and the PDF URL. process fills
 * the email field and requests the hotel's contacts, which are appended to list and shown through
 * ElecConcatsAdapter in a popup below the field. Tapping the icon opens or closes that popup, with
 * flog recording which. Tapping send checks the address, then posts hotelCode, pdfUrl and the
 * address, and closes the screen when the server reports success.
 */
package com.green.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.green.bean.CommBean;
import com.green.bean.ElecContactsBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//发送邮箱界面
public class ElecSendEmailActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private TextView send;
    private EditText emailEdit;
    private ImageView back;
    private ImageView imageView;
    private ListView listView;
    private PopupWindow popupWindow;
    private ElecConcatsAdapter adapter;
    private VolleyRequestNethelper request;
    /**
     * Same list instance the adapter reads, so contacts appended here appear in the popup once the
     * adapter is set again.
     */
    private List<ElecContactsBean.ResponseData.ContactsInfoList> list=new ArrayList<>();
    private String email;
    private String personName;//收件人
    private String pdfUrl;
    /**
     * Popup toggle state: 0 means the popup is hidden and the icon is elec1, 1 means it is shown
     * and the icon is elec2.
     */
    private int flog=0;

    /**
     * Dereferences emailEdit, so initPageView must already have run when this is called.
     */
    @Override
    protected void process(Bundle bundle) {
        // email and pdfUrl may be null if the launcher did not supply them.
        if(getIntent() != null) {
            email=getIntent().getStringExtra("email");
            pdfUrl=getIntent().getStringExtra("pdfUrl");
            emailEdit.setText(email);
        }
        getContacts();
    }
    @Override
    protected void initPageViewListener() {
       //选取收件人
       listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           // Copies the chosen contact's address into the field and closes the popup. It also
           // resets flog to 0 so the next icon tap opens the popup again instead of trying to
           // close it.
           @Override
           public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
               emailEdit.setText(list.get(i).getEmail());
               popupWindow.dismiss();
               imageView.setImageResource(R.drawable.elec1);
               flog=0;
           }
       });
        back.setOnClickListener(this);
        send.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        send = (TextView) findViewById(R.id.righttxt);
        send.setVisibility(View.VISIBLE);
        back = (ImageView) findViewById(R.id.leftImg);
        title.setText("发送邮件");
        send.setText("发送");
         emailEdit= (EditText)findViewById(R.id.sendemailedit);
         emailEdit.setText(email);
        imageView=(ImageView)findViewById(R.id.concatsimage);
        View mListvView = LayoutInflater.from(this).inflate(R.layout.eleccontacts, null);
        listView = (ListView) mListvView.findViewById(R.id.eleccontactslist);
        // Built once around the inflated contact list. onClick and the item listener only show or
        // dismiss this same window.
        popupWindow = new PopupWindow(mListvView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT );
        popupWindow.setContentView(mListvView);

    }

    @Override
    protected void loadLayout() {
       setContentView(R.layout.activity_elec_send_email);
    }

    /**
     * 查看常联系人
     */
    private void getContacts() {
      // Only hotelCode is sent. The error callback is empty, so on a network failure the popup
      // simply stays empty.
      Map<String,String> params=new LinkedHashMap<>();
        params.put("hotelCode", SLoginState.getUSER_HotelId(ElecSendEmailActivity.this));
        request=new VolleyRequestNethelper(ElecSendEmailActivity.this, Constans.URL_LC+"ElectronicInvoice/GetContactsInfo",params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String result) {
              ElecContactsBean bean=Utils.jsonResolve(result,ElecContactsBean.class);
                susccessResponse2(bean);
            }

            @Override
            public void onErroResponse(VolleyError error) {

            }
        });
        request.sendRequest();

    }

    /**
     * 查看常联系人返回结果
     * @param bean
     */
    private void susccessResponse2(ElecContactsBean bean){
        // A null bean does nothing. Result "0" means success; any other code shows the server's
        // message in a dialog.
        if (bean!=null){
            if ("0".equals(bean.getResult())){
                if (bean.getResponseData().getContactsInfoList()!=null&&bean.getResponseData().getContactsInfoList().length>0){
                    // Appends every returned contact to the shared list. A second successful
                    // response adds onto the earlier entries rather than replacing them.
                    for (int i=0;i<bean.getResponseData().getContactsInfoList().length;i++){
                        list.add(bean.getResponseData().getContactsInfoList()[i]);
                    }
                    // The adapter is created once over the shared list. Later calls set the same
                    // adapter again so the ListView reloads from the grown list.
                    if (adapter==null){
                        adapter=new ElecConcatsAdapter(list, ElecSendEmailActivity.this);
                        listView.setAdapter(adapter);
                    }else {
                        listView.setAdapter(adapter);
                    }
                }

            }else {
                Utils.showDialog(this,bean.getMessage());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.leftImg:
                this.finish();
                break;
            case R.id.concatsimage:
                // Example: with flog 0, a tap drops the popup below emailEdit, shows elec2 and
                // sets flog to 1. The next tap dismisses it, shows elec1 and sets flog back to 0.
                if (flog==0) {
                    popupWindow.showAsDropDown(emailEdit);
                    imageView.setImageResource(R.drawable.elec2);
                    flog=1;
                }
                else {
                    popupWindow.dismiss();
                    imageView.setImageResource(R.drawable.elec1);
                    flog=0;
                }
                break;
            case R.id.righttxt:
                // Only an exactly empty field gets the toast. Text made only of spaces falls
                // through to the format check.
                if ("".equals(emailEdit.getText().toString())){
                    Toast.makeText(ElecSendEmailActivity.this,"请输入收件人邮箱！",Toast.LENGTH_SHORT).show();
                }else if (!Utils.isTrueEmail(emailEdit.getText().toString())){
                    Utils.showDialog(this,"抱歉，您的邮箱格式有误，请重新输入");
                }
                else {
                    sendEmail();
                }
                break;
        }


    }

    /**
     * 发送邮箱
     */
    private void sendEmail(){
        // The address is read from the field at send time, not from the email extra, so a picked
        // contact or a manual edit is what gets sent. pdfUrl comes from the intent and may be
        // null.
        Map<String,String> params=new LinkedHashMap<>();
        params.put("hotelCode", SLoginState.getUSER_HotelId(ElecSendEmailActivity.this));
        params.put("pdfUrl",pdfUrl);
       params.put("email", emailEdit.getText().toString());
        request=new VolleyRequestNethelper(ElecSendEmailActivity.this, Constans.URL_LC+"ElectronicInvoice/SendElectronicInvoiceEmail",params);
               request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
                   @Override
                   public void onResponse(String result) {
                       CommBean bean=Utils.jsonResolve(result,CommBean.class);
                       susccessResponse(bean);
                   }

                   // Failures are ignored, so the screen stays open with no message.
                   @Override
                   public void onErroResponse(VolleyError error) {

                   }
               });
        request.sendRequest();

    }

    /**
     * Result "0" toasts the server message and closes the screen. Any other result shows the
     * message in a dialog and keeps the screen open. A null bean does nothing.
     */
    private void susccessResponse(CommBean bean){
        if (bean!=null){
            if ("0".equals(bean.getResult())){
                Toast.makeText(ElecSendEmailActivity.this,bean.getMessage(),Toast.LENGTH_SHORT).show();
                finish();
            }else {
                Utils.showDialog(this,bean.getMessage());
            }
        }
    }



    /**
     * Keeps the list reference it is given, so it shows whatever the activity has appended to that
     * list.
     */
    public class ElecConcatsAdapter extends BaseAdapter {
        private List<ElecContactsBean.ResponseData.ContactsInfoList> list=new ArrayList<>();
        private LayoutInflater inflater;
        private Context context;

        public ElecConcatsAdapter(List<ElecContactsBean.ResponseData.ContactsInfoList> list, Context context){
            this.list=list;
            this.context=context;
            inflater=LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            viewHolder viewHolder;
            // A new row is inflated only when there is no view to recycle. Its TextView is kept in
            // the tag so reused rows skip findViewById.
            if (view == null) {
                viewHolder = new viewHolder();
                view = inflater.inflate(R.layout.eleccontactsitem, null);
                viewHolder.email=(TextView)view.findViewById(R.id.eleccontacts);
                view.setTag(viewHolder);
            } else {
                viewHolder = (viewHolder) view.getTag();
            }
            viewHolder.email.setText(list.get(i).getEmail());
            return view;
        }

        private class viewHolder {
            private TextView email;
        }
    }
}
