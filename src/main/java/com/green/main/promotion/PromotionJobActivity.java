/*
 * Shows one promotion fragment in the content container, choosing it from the logged-in user's
 * position and, when one is given, a previous position. `location` records whether the screen is
 * at the entry level (0) or on a manager-level page (1). initViews reads the OpenPromotionInfor
 * extra and the stored position, begins a transaction and calls judgeSpecificPpromotion(""). The
 * public judge methods let callers move to a manager-level page, and the header back button uses
 * `location` either to finish or to go back to a first-level page. getTheoryTestScore loads the
 * user's theory test score and opens the results screen with it.
 */
package com.green.main.promotion;

import android.content.Intent;
import com.jalriro.secretary.R;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.base.BaseActivity;
import com.green.bean.OpenPromotionInfor;
import com.green.bean.TheoryTestScoreBean;
import com.green.main.promotion.promotionresult.newresult.ProjectPromotionResultsActivity;
import com.green.main.promotion.promotionresult.newresult.manager.FinancialPersonnelManagerPromotionFragment;
import com.green.main.promotion.promotionresult.newresult.manager.FrontManagerPrmotionFragment;
import com.green.main.promotion.promotionresult.newresult.manager.ManagerPromotionFirstFragment;
import com.green.main.promotion.promotionresult.newresult.manager.RoomManagerPromotionFragment;
import com.green.main.promotion.promotionresult.newresult.manager.SaleManagerPromotionFragment;
import com.green.network.ExceptionHandle;
import com.green.network.HttpResult;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsLog;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

public class PromotionJobActivity extends BaseActivity {

    /**
     * Filled in by the view binder before initViews runs.
     */
    FrameLayout content;
    RelativeLayout leftBtn;
    TextView title;
    private String UserPosition;
    /**
     * Intent extra key under which the OpenPromotionInfor passed to every fragment is read.
     */
    public static final String INDICATORS = "indicators";
    /**
     * 0 means the first-level page, where back finishes the activity; 1 means a manager-level
     * page, where back returns to ManagerPromotionFirstFragment.
     */
    private int location = 0;
    /**
     * Public and reassigned by most branches. The first-level branches of judgeSpecificPpromotion
     * commit whatever transaction this field holds instead of beginning a new one.
     */
    public FragmentTransaction fragmentTransaction;
    public OpenPromotionInfor openPromotionInfor;
    @Override
    public int getLayoutId() {
        return com.jalriro.secretary.R.layout.activity_promotion_job;
    }

    @Override
    public void initViews() {
        // getSerializableExtra returns null when the extra is absent, and that null is passed on
        // to the fragments.
        openPromotionInfor = (OpenPromotionInfor) getIntent().getSerializableExtra(INDICATORS);
        UserPosition = SLoginState.getUSER_Position_S(this);
        // Begun here so the first-level branches of the following call have an uncommitted
        // transaction to commit.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // An empty previous position matches none of the six manager cases, so the first pass
        // always takes the default, position-based branch.
        judgeSpecificPpromotion("");
    }


    /**
     * The request sends the remembered user name and the given position. On success it starts
     * ProjectPromotionResultsActivity with the score, and on a non-"0" code it shows the server's
     * result and message in a dialog.
     */
    public void getTheoryTestScore(final String position) {
        DpmsLog.e(position);
        // This map is not used to build the request. It is only handed to ProgressSubscriber
        // together with this activity.
        Map<String, Object> parms = new LinkedHashMap<>();
        parms.put("userName", SLoginState.getUSER_Rember_S(this));
        parms.put("position", position);
        RetrofitManager.getInstance().dpmsService.getTheoryTestScore(SLoginState.getUSER_Rember_S(this), position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<TheoryTestScoreBean>>() {
                    @Override
                    public void onNext(HttpResult<TheoryTestScoreBean> hr) {
                        // Only the code "0" counts as success. Any other code, including null,
                        // goes to the dialog branch.
                        if ("0".equals(hr.getCode())) {
                            Intent intent = new Intent(PromotionJobActivity.this, ProjectPromotionResultsActivity.class);
                            intent.putExtra("results_type", "1");
                            intent.putExtra("User_postion", position);
                            // The response data is put into the intent as is, under the
                            // "Test_Thery_score" key, with results_type "1" and the position.
                            intent.putExtra("Test_Thery_score", hr.getResponseData());
                            startActivity(intent);
                        } else {
                            DialogUtils.showLoginAgainDialog(hr.getResult(), hr.getMessage(), PromotionJobActivity.this);
                        }
                    }


                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Transport and parsing failures arrive here and are shown only as a short
                        // toast.
                        DpmsToast.showWithCustomDuration(PromotionJobActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, parms));
    }

    /**
     * 判断轮岗晋升
     */
    public void judgeRotationalPromtion(String UserPosition, String lastUserPosition, OpenPromotionInfor openPromotionInfor) {
        // Maps the previous position to 0–5. The two room titles choose the room manager fragment,
        // the two front-hall titles the front manager fragment and the two sales titles the sales
        // manager fragment. Any other value leaves -1, which has no case, so nothing is shown and
        // location is unchanged.
        int userindex = -1;
        switch (lastUserPosition) {
            case "客房经理":
                userindex = 0;
                break;
            case "客房副经理":
                userindex = 1;
                break;
            case "前厅经理":
                userindex = 2;
                break;
            case "前厅副经理":
                userindex = 3;
                break;
            case "销售主管":
                userindex = 4;
                break;
            case "销售副主管":
                userindex = 5;
                break;
        }
        // Unlike judgeSpecificPpromotion, each fragment here is created with lastUserPosition, not
        // the stored UserPosition. The UserPosition parameter is not read.
        switch (userindex) {
            case 0:
            case 1:
                location = 1;
                RoomManagerPromotionFragment roomManagerPromotionFragment = RoomManagerPromotionFragment.newInstance(lastUserPosition, openPromotionInfor);
                // A fresh transaction is begun each time, so this can run after an earlier commit.
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content, roomManagerPromotionFragment);
                fragmentTransaction.commit();
                break;
            case 2:
            case 3:
                location = 1;
                FrontManagerPrmotionFragment frontManagerPrmotionFragment = FrontManagerPrmotionFragment.newInstance(lastUserPosition, openPromotionInfor);
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content, frontManagerPrmotionFragment);
                fragmentTransaction.commit();
                break;
            case 4:
            case 5:
                location = 1;
                SaleManagerPromotionFragment saleManagerPromotionFragment = SaleManagerPromotionFragment.newInstance(lastUserPosition, openPromotionInfor);
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content, saleManagerPromotionFragment);
                fragmentTransaction.commit();
                break;
        }
    }

    /**
     * 判断是哪一种类型的晋升
     */
    public void judgeSpecificPpromotion(String lastUserPosition) {
        // Uses the same previous-position mapping as judgeRotationalPromtion, but the three
        // manager fragments receive the stored UserPosition. For example, "前厅副经理" gives 3, shows
        // FrontManagerPrmotionFragment and sets location to 1.
        int userindex = -1;
        switch (lastUserPosition) {
            case "客房经理":
                userindex = 0;
                break;
            case "客房副经理":
                userindex = 1;
                break;
            case "前厅经理":
                userindex = 2;
                break;
            case "前厅副经理":
                userindex = 3;
                break;
            case "销售主管":
                userindex = 4;
                break;
            case "销售副主管":
                userindex = 5;
                break;
        }
        switch (userindex) {
            case 0:
            case 1:
                location = 1;
                RoomManagerPromotionFragment roomManagerPromotionFragment = RoomManagerPromotionFragment.newInstance(UserPosition, openPromotionInfor);
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content, roomManagerPromotionFragment);
                fragmentTransaction.commit();
                break;
            case 2:
            case 3:
                location = 1;
                FrontManagerPrmotionFragment frontManagerPrmotionFragment = FrontManagerPrmotionFragment.newInstance(UserPosition, openPromotionInfor);
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content, frontManagerPrmotionFragment);
                fragmentTransaction.commit();
                break;
            case 4:
            case 5:
                location = 1;
                SaleManagerPromotionFragment saleManagerPromotionFragment = SaleManagerPromotionFragment.newInstance(UserPosition, openPromotionInfor);
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content, saleManagerPromotionFragment);
                fragmentTransaction.commit();
                break;
            // Reached for any previous position outside the six titles, including the "" passed
            // from initViews. The stored UserPosition then decides the first-level page. Switching
            // on a null String throws NullPointerException in Java.
            default:
                // This numbering differs from the one above. For example, "销售主管" becomes 3 and
                // leads to ManagerPromotionFirstFragment, while "销售代表" becomes 2 and leads to
                // SaleManagerPromotionFragment. An unlisted position keeps the index -1 from the
                // outer switch, and no fragment is shown.
                switch (UserPosition) {
                    case "前台接待员":
                        userindex = 1;
                        break;
                    case "客房服务员":
                        userindex = 0;
                        break;
                    case "销售代表":
                        userindex = 2;
                        break;
                    case "前厅副经理":
                        userindex = 7;
                        break;
                    case "前厅经理":
                        userindex = 4;
                        break;
                    case "客房经理":
                        userindex = 5;
                        break;
                    case "客房副经理":
                        userindex = 6;
                        break;
                    case "销售主管":
                        userindex = 3;
                        break;
                    case "财务人事经理":
                        userindex = 9;
                        break;
                    case "销售副主管":
                        userindex = 8;
                        break;
                }
                switch (userindex) {
                    case 0:
                        location = 0;
                        RoomPromotionFragment roomPromotionFragment = RoomPromotionFragment.newInstance(UserPosition, openPromotionInfor);
                        // No new transaction is begun here. The one held in the field, begun in
                        // initViews, is committed.
                        fragmentTransaction.replace(R.id.content, roomPromotionFragment);
                        fragmentTransaction.commit();
                        break;
                    case 1:
                        location = 0;
                        FrontPromotionFragment frontPromotionFragment = FrontPromotionFragment.newInstance(UserPosition, openPromotionInfor);
                        fragmentTransaction.replace(R.id.content, frontPromotionFragment);
                        fragmentTransaction.commit();
                        break;
                    case 2:
                        location = 0;
                        SaleManagerPromotionFragment saleManagerPromotionFragment1 = SaleManagerPromotionFragment.newInstance(UserPosition, openPromotionInfor);
                        fragmentTransaction.replace(R.id.content, saleManagerPromotionFragment1);
                        fragmentTransaction.commit();
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        location = 0;
                        // The second argument is "" on this first entry. The back button recreates
                        // the fragment with "2".
                        ManagerPromotionFirstFragment managerPromotionFirstFragment = ManagerPromotionFirstFragment.newInstance(UserPosition, "");
                        fragmentTransaction.replace(R.id.content, managerPromotionFirstFragment);
                        fragmentTransaction.commit();
                        break;
                    case 9:
                        // This branch begins its own transaction and does not set location, so
                        // location keeps its earlier value.
                        FinancialPersonnelManagerPromotionFragment financialPersonnelManagerPromotionFragment = FinancialPersonnelManagerPromotionFragment.newInstance(UserPosition, "");
                        fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.content, financialPersonnelManagerPromotionFragment);
                        fragmentTransaction.commit();
                        break;
                }

                break;
        }
    }

    /**
     * Sets the header title view. Its String parameter makes it an overload of the Activity's
     * CharSequence version, not an override.
     */
    public void setTitle(String title) {
        this.title.setText(title);
    }


    @Override
    public void getNetData() {

    }


    /**
     * Back-button handler. At the entry level it finishes and returns, so the checks below run
     * only above that level.
     */
    public void onViewClicked() {
        // Both binders share the same leftBtn click path, so this check is what lets a first-level
        // back press close the screen.
        if (location == 0) {
            finish();
            return;
        }
        // The position is read again from login state, not from the field. For this position any
        // back press above the entry level returns to the finance fragment with "2" and resets
        // location to 0.
        if ("财务人事经理".equals(SLoginState.getUSER_Position_S(this))) {
            FinancialPersonnelManagerPromotionFragment financialPersonnelManagerPromotionFragment = FinancialPersonnelManagerPromotionFragment.newInstance(UserPosition, "2");
            location = 0;
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.content, financialPersonnelManagerPromotionFragment);
            fragmentTransaction.commit();
            return;
        }
        // For other positions, back from a manager-level page returns to the first manager page
        // with "2". Afterwards location is 0, so the next back press finishes the activity.
        if (location == 1) {
            ManagerPromotionFirstFragment managerPromotionFirstFragment = ManagerPromotionFirstFragment.newInstance(UserPosition, "2");
            location = 0;
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.content, managerPromotionFirstFragment);
            fragmentTransaction.commit();
        }
    }

}
