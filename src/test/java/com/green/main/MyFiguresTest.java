/*
 * Checks the three figures on the 我的 tab (K币 balance, cash-coupon total and stored-value rank) and
 * the detail screen behind each one. The figures come from the account-info request answered by
 * the start data. For each detail, its endpoint is answered first, then its row is tapped, and the
 * started intent is built into the screen so that its request fields and rows can be checked.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.green.common.Constans;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.CompanyServer;

/** My figures on the "我的" tab and the three screens behind them (K币, 现金券, 储值排名). */
@RunWith(RobolectricTestRunner.class)
public class MyFiguresTest {

    private static final String KB = Constans.URL_LC + "My/GetMemberCardKbOperationLog";
    private static final String CASH = Constans.URL_LC + "My/GetExMoneyDetail";
    private static final String STORED = Constans.URL_LC + "Starf/GetStoredValue";

    @Before
    public void setUp() {
        CompanyServer.start();
        CompanyServer.loadStartData();
        Robo.login("10001");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    @Test
    public void figuresOpenTheirDetails() {
        IndexActivity home = HomeTest.openMeTab();
        View me = home.getWindow().getDecorView();
        // The figures load asynchronously; once the K币 value appears, the account-info request has
        // been recorded and its userId can be read.
        Robo.idleUntil(() -> "120".equals(HomeTest.text(me, R.id.tv_kb)));
        assertEquals("10001", CompanyServer.lastCall(Constans.URL_LC + "My/GetAccountInfos").fields.get("userId"));
        assertEquals("50", HomeTest.text(me, R.id.tv_cash));
        assertEquals("5", HomeTest.text(me, R.id.tv_rank));

        // K币: the balance goes along, the log is asked from page 1.
        CompanyServer.answer(KB, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"Items\":["
                + "{\"OperateType\":\"售卡奖励\",\"OperateMoney\":\"10\",\"OperateDate\":\"2024-05-01\",\"OperateComent\":\"会员卡\"},"
                + "{\"OperateType\":\"兑换\",\"OperateMoney\":\"-5\",\"OperateDate\":\"2024-05-02\",\"OperateComent\":\"兑换礼品\"}]}}");
        // The tapped balance travels to the log screen as the total extra, and the log screen
        // shows that same 120.
        home.findViewById(R.id.ll_kb).performClick();
        Intent kb = HomeTest.next(home);
        assertEquals("120", kb.getStringExtra("total"));
        MeKDetailsActivity kbLog = Robolectric.buildActivity(MeKDetailsActivity.class, kb).setup().get();
        RecyclerView rows = HomeTest.list(kbLog, 2);
        // The K币 log pages from 1, unlike the message list, which starts at 0.
        assertEquals("1", CompanyServer.lastCall(KB).fields.get("pageIndex"));
        // Positive amounts gain a plus sign and negative ones keep their own minus, so 10 shows as
        // +10 and -5 stays -5.
        assertEquals("+10", HomeTest.text(HomeTest.row(rows, 0), R.id.money));
        assertEquals("-5", HomeTest.text(HomeTest.row(rows, 1), R.id.money));
        assertEquals("120", HomeTest.text(kbLog.getWindow().getDecorView(), R.id.total));

        // 现金券
        CompanyServer.answer(CASH, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"Items\":["
                + "{\"moneynum\":\"20\",\"getmoneydate\":\"2024-05-01\",\"Type\":\"1\",\"OperateRemark\":\"推荐储值奖励\"}]}}");
        home.findViewById(R.id.ll_cash).performClick();
        MeCashActivity cash = Robolectric.buildActivity(MeCashActivity.class, HomeTest.next(home)).setup().get();
        // The cash rows take their title from OperateRemark, with one row expected here.
        assertEquals("推荐储值奖励", HomeTest.text(HomeTest.row(HomeTest.list(cash, 1), 0), R.id.title));

        // 储值排名: behind the leader, so my figure is shown against the leader's.
        CompanyServer.answer(STORED, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"EmployeeNo\":\"10001\",\"Count\":\"1200\","
                + "\"HotelCode\":\"H001\",\"Rank\":\"5\",\"StoredValueRank\":[{\"EmployeeNo\":\"10002\",\"Count\":\"5000\",\"Rank\":\"1\","
                + "\"Name\":\"李四\",\"HotelName\":\"测试酒店\"}]}}");
        // My total of 1200 is shown against the leader's 5000 as 1200 and /5000, and the
        // first-place name comes from the StoredValueRank list.
        home.findViewById(R.id.ll_rank).performClick();
        MeRankActivity rank = Robolectric.buildActivity(MeRankActivity.class, HomeTest.next(home)).setup().get();
        HomeTest.list(rank, 2);
        // isLastMonth 0 asks for the current month's ranking.
        assertEquals("0", CompanyServer.lastCall(STORED).fields.get("isLastMonth"));
        View page = rank.getWindow().getDecorView();
        assertEquals("1200", HomeTest.text(page, R.id.myNum));
        assertEquals("/5000", HomeTest.text(page, R.id.maxNum));
        assertEquals("李四", HomeTest.text(page, R.id.l1name));
    }
}
