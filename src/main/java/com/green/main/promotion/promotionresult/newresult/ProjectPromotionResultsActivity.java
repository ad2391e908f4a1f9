/*
 * Shows one promotion-result screen, chosen from two intent extras: a job title and a result type
 * code. initViews reads both extras and opens a single FragmentTransaction. getNetData then calls
 * judgeSpecificPpromotion, which switches on the title, matches the type code to one result
 * fragment, puts it in the content container and commits. The hosted fragments fill the shared
 * header through setTitle, setRighttxt and the right-button getter. The left button closes the
 * screen.
 */
package com.green.main.promotion.promotionresult.newresult;

import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.green.base.BaseActivity;
import com.green.bean.TheoryTestScoreBean;
import com.green.main.promotion.promotionresult.newresult.front.FrontOfficeAppDownloadResultFragment;
import com.green.main.promotion.promotionresult.newresult.front.FrontOfficeCallBackResultsFragment;
import com.green.main.promotion.promotionresult.newresult.front.FrontOfficeMemberCardSaleFragment;
import com.green.main.promotion.promotionresult.newresult.front.FrontOfficeMemberStoreValueFragment;
import com.green.main.promotion.promotionresult.newresult.front.TeachNewEmployeesResultsFragment;
import com.green.main.promotion.promotionresult.newresult.manager.sale.CultivationTalentsResultFragment;
import com.green.main.promotion.promotionresult.newresult.manager.sale.EffectiveProtocolFragment;
import com.green.main.promotion.promotionresult.newresult.manager.sale.QualityCustomersVisitFragment;
import com.green.main.promotion.promotionresult.newresult.manager.sale.RateResultFragment;
import com.green.main.promotion.promotionresult.newresult.manager.sale.SinglePageIssueResultFragment;
import com.green.main.promotion.promotionresult.newresult.room.RoomCleaningBeanFragment;
import com.jalriro.secretary.R;

/**
 * 晋升结果显示
 */
public class ProjectPromotionResultsActivity extends BaseActivity {

    /**
     * These are the intent extra keys read in initViews. TestTheoryScoresResultFragment uses the
     * same literal strings "User_postion" and "Test_Thery_score" as its own argument keys, so
     * renaming a constant here does not change that fragment.
     */
    public final static String results_type = "results_type";
    public final static String User_postion = "User_postion";
    public final static String Test_Thery_score = "Test_Thery_score";
    /**
     * ProjectPromotionResultsActivity$$ViewBinder fills these header fields and requires every
     * bound id to exist in the layout from getLayoutId.
     */
    @BindView(R.id.rightBtn)
    RelativeLayout rightBtn;
    @BindView(android.support.design.R.id.content)
    FrameLayout content;
    @BindView(R.id.leftBtn)
    RelativeLayout leftBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.righttxt)
    TextView righttxt;
    /**
     * There is one transaction per activity instance. It is opened in initViews and committed by
     * whichever branch of judgeSpecificPpromotion matches, so at most one branch may commit.
     */
    private FragmentTransaction fragmentTransaction;
    public String UserPosition;
    public String resultsType;

    /**
     * The getters and setRighttxt let hosted fragments control the right side of the shared
     * header. setRighttxt writes through the bound TextView, so it only works after binding.
     */
    public TextView getRighttxt() {
        return righttxt;
    }

    public void setRighttxt(String righttxt) {
        this.righttxt.setText(righttxt);
    }

    public RelativeLayout getRightBtn() {
        return rightBtn;
    }

    /**
     * This must run before getNetData, because judgeSpecificPpromotion reads the UserPosition,
     * resultsType and fragmentTransaction fields set here. A missing extra leaves its field null.
     */
    @Override
    public void initViews() {
        UserPosition = getIntent().getStringExtra(User_postion);
        resultsType = getIntent().getStringExtra(results_type);

        fragmentTransaction = getSupportFragmentManager().beginTransaction();
    }

    @Override
    public void getNetData() {
        // All the work is the local choice of result fragment; this method makes no request of its
        // own.
        judgeSpecificPpromotion();
    }

    /**
     * 判断具体哪个职位晋升结果
     */
    public void judgeSpecificPpromotion() {

        // A String switch calls hashCode on its value, so a null UserPosition throws
        // NullPointerException here. A title with no case matches nothing, nothing is committed,
        // and the container stays empty.
        switch (UserPosition) {
            // Each front desk branch below tests a different code, "1" to "6". A listed code
            // therefore triggers exactly one replace and commit, while any other code commits
            // nothing.
            case "前台接待员"://前台接待员
                /**
                 * 前台接待员----------------------------------------------------------------------------------------------------------------------
                 * .
                 */
                if ("1".equals(resultsType)) {
                    //前台接待员理论考试
                    TestTheoryScoresResultFragment fragment = TestTheoryScoresResultFragment.newInstance(UserPosition, (TheoryTestScoreBean) getIntent().getSerializableExtra(Test_Thery_score));
                    // The theory-test fragment gets the Serializable extra stored under
                    // Test_Thery_score. Its onCreateView calls getScore and getFlag on that value,
                    // so a type "1" launch must carry the extra.
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                // The non-test fragments get an empty string as their second factory argument;
                // only the job title is passed on.
                if ("2".equals(resultsType)) {
                    //口述前厅接待流程
                    TeachNewEmployeesResultsFragment fragment = TeachNewEmployeesResultsFragment.newInstance(UserPosition, "");
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                if ("3".equals(resultsType)) {
                    //前台回访率
                    FrontOfficeCallBackResultsFragment fragment = FrontOfficeCallBackResultsFragment.newInstance(UserPosition, "");
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                if ("4".equals(resultsType)) {

                    //前台APP下载
                    FrontOfficeAppDownloadResultFragment fragment = FrontOfficeAppDownloadResultFragment.newInstance(UserPosition, "");
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                if ("5".equals(resultsType)) {
                    //前台接待员会员卡销售
                    FrontOfficeMemberCardSaleFragment fragment = FrontOfficeMemberCardSaleFragment.newInstance(UserPosition, "");
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();

                }
                if ("6".equals(resultsType)) {
                    //前台接待员会员储值
                    FrontOfficeMemberStoreValueFragment fragment = FrontOfficeMemberStoreValueFragment.newInstance(UserPosition, "");
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();

                }
                break;
            // The room attendant branches follow the same one-code-per-branch pattern, with codes
            // "4" to "6" grouped into one rate branch.
            case "客房服务员"://客房服务员
                /**
                 * 客房服务员---------------------------------------------------------------------------------------------------------------------.
                 */
                if ("1".equals(resultsType)) {
                    //客房服务员理论考试
                    TestTheoryScoresResultFragment fragment = TestTheoryScoresResultFragment.newInstance(UserPosition, (TheoryTestScoreBean) getIntent().getSerializableExtra(Test_Thery_score));
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                if ("2".equals(resultsType)) {
                    //口述客房服务流程
                    TeachNewEmployeesResultsFragment fragment = TeachNewEmployeesResultsFragment.newInstance(UserPosition, "");
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                if ("3".equals(resultsType)) {
                    //客房服务员清洁程序结果
                    RoomCleaningBeanFragment fragment = RoomCleaningBeanFragment.newInstance(UserPosition, "");
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                // The type code is passed through unchanged as the rate selector: resultsType "5"
                // opens RateResultFragment with "5".
                if ("4".equals(resultsType) || "5".equals(resultsType) || "6".equals(resultsType)) {
                    //客房完好率、客房真实率、客房投诉处理不满率、客房铺床准备不满率
                    RateResultFragment fragment = RateResultFragment.newInstance(UserPosition, resultsType);
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                break;
            // The two stacked labels share one body, so both room manager titles get identical
            // results.
            case "客房经理"://客房经理、副经理
            case "客房副经理":
                /**
                 * 客房经理/副经理-----------------------------------------------------------------------------------------------------------------------.
                 * */
                if ("1".equals(resultsType)) {
                    //客房经理/副经理理论考试
                    TestTheoryScoresResultFragment fragment = TestTheoryScoresResultFragment.newInstance(UserPosition, (TheoryTestScoreBean) getIntent().getSerializableExtra(Test_Thery_score));
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                if ("2".equals(resultsType)) {
                    //客房经理/副经理培养人才
                    CultivationTalentsResultFragment fragment = CultivationTalentsResultFragment.newInstance(UserPosition, "");
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                // For room managers the rate selector equals the type code: "3" passes "3" and "4"
                // passes "4".
                if ("3".equals(resultsType)) {
                    //客房经理/副经理扫房不满意率
                    RateResultFragment fragment = RateResultFragment.newInstance(UserPosition, "3");
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                if ("4".equals(resultsType)) {
                    //客房经理/副经理VIP回访量
                    RateResultFragment fragment = RateResultFragment.newInstance(UserPosition, "4");
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                break;
            // Both front office manager titles share this body. Here the rate selector is the type
            // code minus two: "3" passes "1", "5" passes "3" and "7" passes "5".
            case "前厅经理"://前厅经理、前厅副经理
            case "前厅副经理":
                /**
                 * 前厅经理/前厅副经理-----------------------------------------------------------------------------------------------------------------------.
                 * */
                if ("1".equals(resultsType)) {
                    //前厅经理/前厅副经理理论考试
                    TestTheoryScoresResultFragment fragment = TestTheoryScoresResultFragment.newInstance(UserPosition, (TheoryTestScoreBean) getIntent().getSerializableExtra(Test_Thery_score));
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                if ("2".equals(resultsType)) {
                    //前厅经理/前厅副经理培养人才
                    CultivationTalentsResultFragment fragment = CultivationTalentsResultFragment.newInstance(UserPosition, "");
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                if ("3".equals(resultsType)) {
                    //前厅经理/前厅副经理投诉处理满意率
                    RateResultFragment fragment = RateResultFragment.newInstance(UserPosition, "1");
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                if ("4".equals(resultsType)) {
                    //前厅经理/前厅副经理会员安全入住率
                    RateResultFragment fragment = RateResultFragment.newInstance(UserPosition, "2");
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                if ("5".equals(resultsType)) {
                    //前厅经理/前厅副经理VIP回访量
                    RateResultFragment fragment = RateResultFragment.newInstance(UserPosition, "3");
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                if ("6".equals(resultsType)) {
                    RateResultFragment fragment = RateResultFragment.newInstance(UserPosition, "4");
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                if ("7".equals(resultsType)) {
                    RateResultFragment fragment = RateResultFragment.newInstance(UserPosition, "5");
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                break;

            // The three sales titles share the theory test and codes "3" to "6". Code "2" is split
            // below by the exact title.
            case "销售副主管"://销售主管、副主管
            case "销售主管":
            case "销售代表":
                /**
                 * 销售主管/副主管-----------------------------------------------------------------------------------------------------------------------.
                 * */
                if ("1".equals(resultsType)) {
                    //销售主管/副主管/销售代表理论考试
                    TestTheoryScoresResultFragment fragment = TestTheoryScoresResultFragment.newInstance(UserPosition, (TheoryTestScoreBean) getIntent().getSerializableExtra(Test_Thery_score));
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                // UserPosition holds a single title, so only one of this check and the supervisor
                // check below can match.
                if ("销售代表".equals(UserPosition)) {
                    if ("2".equals(resultsType)) {
                        //销售代表口述接待流程
                        TeachNewEmployeesResultsFragment fragment = TeachNewEmployeesResultsFragment.newInstance(UserPosition, "");
                        fragmentTransaction.replace(R.id.content, fragment);
                        fragmentTransaction.commit();
                    }
                }
                // Supervisors and deputies get the talent-cultivation result for code "2" instead
                // of the receptionist-style flow.
                if ("销售副主管".equals(UserPosition) || "销售主管".equals(UserPosition)) {
                    if ("2".equals(resultsType)) {
                        //销售主管/副主管培养人才
                        CultivationTalentsResultFragment fragment = CultivationTalentsResultFragment.newInstance(UserPosition, "");
                        fragmentTransaction.replace(R.id.content, fragment);
                        fragmentTransaction.commit();
                    }
                }
                if ("3".equals(resultsType)) {
                    //销售主管/副主管/有效协议
                    EffectiveProtocolFragment fragment = EffectiveProtocolFragment.newInstance(UserPosition, "");
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                if ("4".equals(resultsType)) {
                    //销售主管/副主管单页投放
                    SinglePageIssueResultFragment fragment = SinglePageIssueResultFragment.newInstance(UserPosition, "");
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                // For the sales titles, type code "5" maps to rate selector "3", the same selector
                // the front office managers reach with "5".
                if ("5".equals(resultsType)) {
                    RateResultFragment fragment = RateResultFragment.newInstance(UserPosition, "3");
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                if ("6".equals(resultsType)) {
                    //销售主管/副主管/优质客户回访
                    QualityCustomersVisitFragment fragment = QualityCustomersVisitFragment.newInstance(UserPosition, "");
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                }
                break;
        }
    }

    /**
     * The view binder attaches this handler to leftBtn with a debouncing listener, so rapid repeat
     * taps do not trigger finish more than once.
     */
    @OnClick(R.id.leftBtn)
    public void onViewClicked() {
        finish();
    }

    /**
     * Activity already has setTitle(CharSequence). A String argument picks this more specific
     * overload, so callers passing a String change the header TextView, not the window title.
     */
    public void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * The layout returned here must hold every id that the view binder requires, or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion_job;
    }

}
