package com.green.main.qiqian.view.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.green.common.Constans;
import com.green.common.StaticVariable;
import com.green.main.DailySaleActivity;
import com.green.network.RetrofitManager;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.CompanyServer;
import standin.server.RecordedCall;

/**
 * Corporate prospects (企潜), from DailySaleActivity to the visit list, a visit's details,
 * and a new visit.
 */
@RunWith(RobolectricTestRunner.class)
public class QiqianTest {

    /**
     * The four paths sit under Constans.URL_LC. CompanyServer matches replies and recorded calls
     * by the full URL.
     */
    private static final String LIST = Constans.URL_LC + "VisitingClients/GetVisitingList";
    private static final String DETAILS = Constans.URL_LC + "VisitingClients/GetVisitingDetails";
    private static final String COMPANIES = Constans.URL_LC + "VisitingClients/GetCompanyInfo";
    private static final String SUBMIT = Constans.URL_LC + "VisitingClients/SubmitVisiting";

    @Before
    public void setUp() {
        CompanyServer.start();
        Activity login = Robo.login("10001", "测试员", "H001", "店长", "0");
        // RetrofitManager is a singleton, so its context is set from this login's activity before
        // any screen makes a call.
        RetrofitManager.getInstance().setContext(login);
        // the home grid grants the hotel-sales row to store managers
        StaticVariable.setIsShowHotelSales(true);
    }

    @After
    public void tearDown() {
        // The flag is static and outlives the test, so it is cleared here. Otherwise a later test
        // would still see the hotel-sales row.
        StaticVariable.setIsShowHotelSales(false);
        CompanyServer.shutdown();
    }

    /**
     * findViewHolderForAdapterPosition only returns holders after layout, so the list is measured
     * and laid out at a fixed 480 by 800 first.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void listOpenDetailsAndAddAVisit() {
        DailySaleActivity sale = Robolectric.buildActivity(DailySaleActivity.class).setup().get();
        sale.findViewById(R.id.ll_qiqian).performClick();
        Intent listIntent = shadowOf(sale).getNextStartedActivity();
        assertEquals(AtyQiqianList.class.getName(), listIntent.getComponent().getClassName());

        // TotalItems 2 fills the record-count prompt. The first item's Id 7 and CountNum 3 are
        // checked further down.
        CompanyServer.answer(LIST, "{\"result\":\"0\",\"ResponseData\":{\"TotalItems\":\"2\",\"Items\":["
                + "{\"Id\":\"7\",\"Company\":\"蓝天科技\",\"CompanyTel\":\"021-5555\",\"Visitor\":\"王销售\",\"CreateTime\":\"2024-05-06\",\"CountNum\":\"3\"},"
                + "{\"Id\":\"8\",\"Company\":\"白云贸易\",\"Visitor\":\"李销售\",\"CreateTime\":\"2024-05-05\",\"CountNum\":\"1\"}]}}");
        AtyQiqianList list = Robolectric.buildActivity(AtyQiqianList.class, listIntent).setup().get();
        // The wait needs both conditions: the list request has been recorded and the count prompt
        // has become visible.
        Robo.idleUntil(() -> CompanyServer.lastCall(LIST) != null && list.findViewById(R.id.rl_prompt).getVisibility() == View.VISIBLE);
        RecordedCall asked = CompanyServer.lastCall(LIST);
        assertEquals("1", asked.fields.get("type"));
        assertEquals("H001", asked.fields.get("hotelCode"));
        // The first page is requested as page index 1.
        assertEquals("1", asked.fields.get("pageIndex"));
        assertEquals("共计：2条记录", ((TextView) list.findViewById(R.id.tv_prompt)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_drop_down).getVisibility());
        RecyclerView rv = laidOut(list.findViewById(R.id.rv_customer_list));
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        // CountNum 3 is shown as 第3次.
        assertEquals("拜访次数：第3次", ((TextView) row.findViewById(R.id.tv_visit_count)).getText().toString());
        row.performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(AtyVisitDetail.class.getName(), detailIntent.getComponent().getClassName());

        CompanyServer.answer(DETAILS, "{\"result\":\"0\",\"ResponseData\":{\"Company\":\"蓝天科技\",\"Contact\":\"赵总\",\"Telephone\":\"13800138000\","
                + "\"VisitingCount\":\"3\",\"Items\":[{\"Visitor\":\"王销售\",\"Position\":\"销售经理\",\"CreateTime\":\"2024-05-06\"}]}}");
        AtyVisitDetail detail = Robolectric.buildActivity(AtyVisitDetail.class, detailIntent).setup().get();
        Robo.idleUntil(() -> "赵总".contentEquals(((TextView) detail.findViewById(R.id.tv_contact)).getText()));
        // The detail request carries the clicked row's Id.
        assertEquals("7", CompanyServer.lastCall(DETAILS).fields.get("id"));
        assertEquals("历史记录（3）", ((TextView) detail.findViewById(R.id.tv_history_count)).getText().toString());
        View visit = laidOut(detail.findViewById(R.id.rv_visit_history)).findViewHolderForAdapterPosition(0).itemView;
        // The history row joins visitor and position, with the position in full-width brackets.
        assertEquals("王销售（销售经理）", ((TextView) visit.findViewById(R.id.tv_visitor_info)).getText().toString());

        // 新增: a new visit, the company name picked from what the server knows
        list.findViewById(R.id.righttxt).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(AtyAddVisit.class.getName(), addIntent.getComponent().getClassName());
        AtyAddVisit add = Robolectric.buildActivity(AtyAddVisit.class, addIntent).setup().get();
        // The add screen fills the current-location text on its own. That text is later sent as
        // the location field.
        Robo.idleUntil(() -> ((TextView) add.findViewById(R.id.tv_current_location)).length() > 0);
        // Registered before typing, because changing the company name triggers the company lookup.
        CompanyServer.answer(COMPANIES, "{\"result\":\"0\",\"ResponseData\":{\"Items\":[{\"Company\":\"蓝天科技\"},{\"Company\":\"蓝天物流\"}]}}");
        ((TextView) add.findViewById(R.id.et_company_name)).setText("蓝天");
        RecyclerView prompts = add.findViewById(R.id.rv_company_prompt);
        Robo.idleUntil(() -> prompts.getVisibility() == View.VISIBLE);
        assertEquals("蓝天", CompanyServer.lastCall(COMPANIES).fields.get("company"));
        // Picking the second suggestion copies its name into the field and hides the suggestion
        // list.
        laidOut(prompts).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("蓝天物流", ((TextView) add.findViewById(R.id.et_company_name)).getText().toString());
        assertEquals(View.GONE, prompts.getVisibility());

        // With no contact entered, submitting only shows a toast. No request is sent, as the next
        // assertion shows.
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        assertNull(CompanyServer.lastCall(SUBMIT));
        ((TextView) add.findViewById(R.id.et_contact)).setText("钱经理");
        ((TextView) add.findViewById(R.id.et_contact_phone)).setText("13900139000");
        ((TextView) add.findViewById(R.id.et_mark)).setText("有意向签协议");
        CompanyServer.answer(SUBMIT, "{\"result\":\"0\",\"message\":\"成功\"}");
        add.findViewById(R.id.btn_submit).performClick();
        // After a successful submit the add screen finishes itself, so waiting for that means the
        // reply was handled.
        Robo.idleUntil(add::isFinishing);
        RecordedCall sent = CompanyServer.lastCall(SUBMIT);
        assertEquals("蓝天物流", sent.fields.get("company"));
        assertEquals("钱经理", sent.fields.get("contact"));
        assertEquals("13900139000", sent.fields.get("telephone"));
        // userId is the login's user number from setUp.
        assertEquals("10001", sent.fields.get("userId"));
        assertEquals("上海市黄浦区人民大道200号", sent.fields.get("location"));
    }

    @Test
    public void positionsWithoutScopeQueryNothing() {
        // This login replaces the one from setUp with a different position. The list then shows
        // the no-permission toast, hides the drop-down and never calls the server.
        Robo.login("10002", "前台", "H001", "前台接待", "0");
        AtyQiqianList list = Robolectric.buildActivity(AtyQiqianList.class).setup().get();
        assertEquals("您没有查询权限", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, list.findViewById(R.id.rl_drop_down).getVisibility());
        assertNull(CompanyServer.lastCall(LIST));
    }
}
