/*
 * A filter form that collects a card number, a start and end date and three spinner choices, then
 * opens ManagerReplyDetailActivity with them as intent extras. Each spinner listener turns the
 * chosen index into a string code, kept in isAudit, isReply and commentType, and an empty string
 * stands for no filter. Reset clears the text fields and moves every spinner back to its first
 * entry. The search button reads the current field text together with the three codes and passes
 * all six values under the keys the detail screen reads.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.DateDialogUtil;
import com.green.utils.SLoginState;

public class ManagerToReplyActivity extends BaseActivity implements View.OnClickListener {
    private TextView hotelId, hotelNametext;
    private RelativeLayout leftBtn;
    private TextView titletv, reset, selectbtn;
    private ArrayAdapter simpleadapter1, simpleadapter2, simpleadapter3;
    private Spinner spinner1, spinner2, spinner3;
    /**
     * Empty until a spinner picks a real entry, and an empty value is passed on as "no filter".
     */
    private String isReply = "", isAudit = "", commentType = "";
    private EditText starttime, endtime, cardnum;
    private VolleyRequestNethelper request;
    /**
     * Entry 0 in each array is the placeholder, and later entries map to codes starting at "0", so
     * each array's order fixes the code sent to the server.
     */
    private static final String[] arrystr1 = {"请选择", "待审核", "审核通过", "审核未通过",};
    private static final String[] arrystr2 = {"请选择", "未回复", "已回复",};
    private static final String[] arrystr3 = {"请选择", "跟进点评", "主点评",};


    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        starttime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both date fields' current text is handed to the picker. The start field opens
                // through startPicKDialog and the end field through endPicKDialog, and the chosen
                // date is written into the field that was tapped.
                new DateDialogUtil(ManagerToReplyActivity.this, starttime.getText().toString(), endtime.getText()
                        .toString()).startPicKDialog(starttime);
            }
        });
        endtime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DateDialogUtil(ManagerToReplyActivity.this, endtime.getText().toString(), starttime.getText()
                        .toString()).endPicKDialog(endtime);
            }
        });
        // the first entry of each spinner means "no filter"
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index n above zero becomes code n-1. For example, the third entry, index 2,
                // becomes "1", and index 0 clears the filter to "".
                if (position > 0) {
                    isAudit = (position - 1) + "";
                } else {
                    isAudit = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    isReply = (position - 1) + "";
                } else {
                    isReply = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    commentType = (position - 1) + "";
                } else {
                    commentType = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        reset.setOnClickListener(this);
        selectbtn.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle arg2) {

    }

    @Override
    protected void initPageView() {
        titletv = (TextView) findViewById(R.id.title);
        titletv.setText("店长回复");
        hotelId = (TextView) findViewById(R.id.hotelnum);
        hotelId.setText(SLoginState.getUSER_HotelId(this));
        hotelNametext = (TextView) findViewById(R.id.hotelname);
        hotelNametext.setText(SLoginState.getUSER_HotelName_S(this));
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        spinner1 = (Spinner) findViewById(R.id.spinner1);
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        spinner3 = (Spinner) findViewById(R.id.spinner3);
        simpleadapter1 = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, arrystr1);
        spinner1.setAdapter(simpleadapter1);
        // Each spinner starts on the placeholder, so the codes match their initial empty values.
        spinner1.setSelection(0, true);
        simpleadapter2 = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, arrystr2);
        spinner2.setAdapter(simpleadapter2);
        spinner2.setSelection(0, true);
        simpleadapter3 = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, arrystr3);
        spinner3.setAdapter(simpleadapter3);
        spinner3.setSelection(0, true);
        starttime = (EditText) findViewById(R.id.starttime);
        endtime = (EditText) findViewById(R.id.endtime);
        reset = (TextView) findViewById(R.id.reset);
        cardnum = (EditText) findViewById(R.id.cardnum);
        selectbtn = (TextView) findViewById(R.id.selectbtn);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.managertoreplay);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {
            this.finish();
        }else if(id == R.id.reset){
            // Resetting a spinner to index 0 fires its listener when the selection actually
            // changes, which sets that code back to "". A spinner already at 0 already holds "".
            starttime.setText("");
            endtime.setText("");
            cardnum.setText("");
            spinner1.setSelection(0);
            spinner2.setSelection(0);
            spinner3.setSelection(0);

        }else if(id == R.id.selectbtn){
            // The six extra keys must match the ones ManagerReplyDetailActivity reads in
            // loadLayout. Empty text fields are sent as empty strings.
            Intent intent = new Intent(ManagerToReplyActivity.this, ManagerReplyDetailActivity.class);
        intent.putExtra("cardNo", cardnum.getText().toString());
        intent.putExtra("startDate", starttime.getText().toString());
        intent.putExtra("endDate", endtime.getText().toString());
        intent.putExtra("isAudit", isAudit);
        intent.putExtra("commentType", commentType);
        intent.putExtra("isReply", isReply);
        ManagerToReplyActivity.this.startActivity(intent);
        }
    }
}
