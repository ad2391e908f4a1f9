/*
 * A header-only instructions screen whose title and right-hand text are set in initViews; the back
 * button closes it.
 */
package com.green.main.promotion;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.base.BaseActivity;
import com.jalriro.secretary.R;

public class PromotionnstructionActivity extends BaseActivity {

    TextView title;
    TextView righttxt;
    RelativeLayout leftBtn;
    RelativeLayout rightBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotionn_struction;
    }

    @Override
    public void initViews() {
        title.setText("员工晋升");
        righttxt.setText("完成");
    }

    @Override
    public void getNetData() {

    }


    /**
     * Both header buttons call this method, but only leftBtn's id has a case, and it finishes the
     * activity.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
        }

    }
}
