/*
 * Hosts a FileAllFragment for picking recording files and shows how many are selected out of the
 * allowed maximum. The selection itself lives in the PickerManager singleton. The fragment calls
 * update through OnUpdateDataListener, and update rebuilds the "(selected/max)" label from that
 * singleton. Confirm sets RESULT_OK before finishing; the back button finishes without setting a
 * result.
 */
package com.milevex.OPMS.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.fragment.FileAllFragment;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.PickerManager;

/**
 * 文件选择
 * */
public class FilePickerActivity extends BaseActivity implements View.OnClickListener,FileAllFragment.OnUpdateDataListener{

	private RelativeLayout leftbtn;
	private TextView titleTextView,tv_size,tv_confirm;
	private boolean isConfirm=false;
	private Fragment allFileFragment;
	private long currentSize;
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.leftBtn){
			this.finish();
		}else if(id == R.id.tv_confirm){
			this.isConfirm=true;
			this.setResult(RESULT_OK);
			this.finish();
		}
	}

	@Override
	protected void process(Bundle savedInstanceState) {
	}

	@Override
	protected void initPageView() {
		tv_size=(TextView)findViewById(R.id.tv_size);
		tv_confirm=(TextView)findViewById(R.id.tv_confirm);
		leftbtn=(RelativeLayout)findViewById(R.id.leftBtn);
		titleTextView=(TextView)findViewById(com.google.zxing.R.id.title);
		titleTextView.setText("录音文件选择");
		// For example, 2 chosen files with maxCount 5 give "(2/5)", which is inserted into the
		// file_select_res string.
		String num = "("+PickerManager.getInstance().files.size()+"/"+PickerManager.getInstance().maxCount+")";
    	tv_confirm.setText(getString(R.string.file_select_res,num));
    	
    	FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    	// On a fresh instance the fragment is created, given this activity as its listener and
    	// added into fl_content. Otherwise the existing one is shown.
    	if(allFileFragment==null){
    		allFileFragment=FileAllFragment.newInstance();
    		((FileAllFragment)allFileFragment).setOnUpdateDataListener(this);
    		transaction.add(R.id.fl_content, allFileFragment);
    	}else{
    		transaction.show(allFileFragment);
    	}
    	transaction.commit();
	}

	@Override
	protected void initPageViewListener() {
		leftbtn.setOnClickListener(this);
		tv_confirm.setOnClickListener(this);
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_file_picker);
	}

	@Override
	public void update(long size) {
		String num = "("+PickerManager.getInstance().files.size()+"/"+PickerManager.getInstance().maxCount+")";
    	tv_confirm.setText(getString(R.string.file_select_res,num));
	}
	
	 @Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
