/*
 * Shows one employee's details passed in from the previous screen and offers to call their mobile
 * number. process reads a serialized DataDeparmnt under the "peoplebean" key and copies its fields
 * into the text views bound in initPageView; it expects that extra to be present. Tapping the
 * phone field opens Utils.showCallTelDialog, or shows a toast when no number is set.
 */
package com.green.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.R;
import com.green.bean.DepartMentConBean.DataDeparmnt;
import com.green.utils.Utils;
import com.jalriro.secretary.R.id;

public class PeopleDetailActivity extends BaseActivity implements
		OnClickListener {

	private TextView titletv;
	private RelativeLayout leftBtn;
	private TextView righttxt;
	private TextView deparment;
	private TextView jobtitle;
	private TextView name;
	private TextView sex;
	private TextView employeenum;
	private TextView email;
	private TextView mobilephone;
	private TextView etxtrnum;
	private TextView shortnum;
	private DataDeparmnt bean;

	@Override
	protected void process(Bundle arg0) {
		if(getIntent() != null) {
			bean = (DataDeparmnt)getIntent().getSerializableExtra("peoplebean");
		}
		// Each field is shown as received; a null value appears as empty text.
		deparment.setText(bean.getDepartmentName());
		jobtitle.setText(bean.getJobTitle());
		name.setText(bean.getTrueName());
		sex.setText(bean.getGender());
		employeenum.setText(bean.getEmployeeNo());
		email.setText(bean.getEmail());
		mobilephone.setText(bean.getMobilePhone());
		etxtrnum.setText(bean.getExtNo());
		shortnum.setText(bean.getShortNumber());
	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
		mobilephone.setOnClickListener(this);
	}

	@Override
	protected void initPageView() {
		titletv = (TextView) findViewById(R.id.title);
		titletv.setText("详情");
		leftBtn = (RelativeLayout) findViewById(id.leftBtn);
		righttxt = (TextView) findViewById(id.righttxt);
		deparment = (TextView) findViewById(id.deparment);
		jobtitle = (TextView) findViewById(id.jobtitle);
		name = (TextView) findViewById(id.name);
		sex = (TextView) findViewById(id.sex);
		employeenum = (TextView) findViewById(id.employeenum);
		email = (TextView) findViewById(id.email);
		mobilephone = (TextView) findViewById(id.mobilephone);
		etxtrnum = (TextView) findViewById(id.etxtrnum);
		shortnum = (TextView) findViewById(id.shortnum);
		
		// setCompoundDrawables needs explicit bounds, so the phone icon uses its minimum size and
		// sits to the right of the number.
		Drawable drawable = getResources().getDrawable(com.jalriro.secretary.R.drawable.telephone);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),  drawable.getMinimumHeight());
		mobilephone.setCompoundDrawables(null, null, drawable, null);
	}

	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.peopledetail);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case id.leftBtn:
				finish();
				break;
			case id.mobilephone:
				// "".equals(null) is false, so a null number passes the first test and fails the
				// second. Both null and empty numbers therefore reach the toast.
				if(!"".equals(bean.getMobilePhone())&&bean.getMobilePhone()!=null){
					Utils.showCallTelDialog(this, bean.getMobilePhone());
				}else{
					Toast.makeText(PeopleDetailActivity.this, "手机号为空", Toast.LENGTH_SHORT).show();
				}
				break;
			
			default:
				break;
		}
	}

}
