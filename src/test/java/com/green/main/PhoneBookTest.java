/*
 * Opens the home screen, switches to the phone book tab and checks the department list filled from
 * the start data, then searches for a colleague by name and opens the result's detail card. setUp
 * starts CompanyServer, loads its start data and logs in before each test; tearDown stops the
 * server.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.green.common.Constans;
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

/** The phone book tab, looking a colleague up and opening their card. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookTest {

    /**
     * Employee search endpoint; its reply is registered only after the empty search has been
     * refused.
     */
    private static final String PEOPLE = Constans.URL_LC + "PhoneBook/GetEmployeeList";

    @Before
    public void setUp() {
        CompanyServer.start();
        // The phone book tab's department list is expected from this start data: two groups, with
        // extension 8001 as the first member.
        CompanyServer.loadStartData();
        Robo.login("10001");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    @Test
    public void searchAColleagueAndOpenTheirCard() {
        IndexActivity home = HomeTest.openHome();
        home.findViewById(R.id.index_btn_one).performClick();
        ExpandableListView departments = home.findViewById(R.id.elv_department);
        // The adapter fills asynchronously, so the test waits for both department groups before
        // reading a child.
        Robo.idleUntil(() -> departments.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("8001", ((com.green.bean.DepartMentContractBean.TeamList)
                departments.getExpandableListAdapter().getChild(0, 0)).getExtNo());

        home.findViewById(R.id.ll_search).performClick();
        Intent search = HomeTest.next(home);
        ToSelectPeopleActivity select = Robolectric.buildActivity(ToSelectPeopleActivity.class, search).setup().get();
        select.findViewById(R.id.peopleselect).performClick();
        // Searching with every field empty is refused locally with a toast.
        assertEquals("请您至少输入一项查询条件！", ShadowToast.getTextOfLatestToast());

        CompanyServer.answer(PEOPLE, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":[{\"DepartmentName\":\"运营部\","
                + "\"JobTitle\":\"运营经理\",\"TrueName\":\"张三\",\"Gender\":\"男\",\"EmployeeNo\":\"10002\",\"Email\":\"z@example.com\","
                + "\"MobilePhone\":\"13800000000\",\"ExtNo\":\"8001\",\"ShortNumber\":\"601\"}]}");
        ((EditText) select.findViewById(R.id.name)).setText("张三");
        select.findViewById(R.id.peopleselect).performClick();
        ListView people = select.findViewById(R.id.peoplelist);
        Robo.idleUntil(() -> people.getAdapter() != null && people.getAdapter().getCount() == 1);
        // Fields left empty are still sent, as empty strings, so jobTitle is "" rather than
        // absent.
        assertEquals("张三", CompanyServer.lastCall(PEOPLE).fields.get("trueName"));
        assertEquals("", CompanyServer.lastCall(PEOPLE).fields.get("jobTitle"));

        people.performItemClick(null, 0, 0);
        Intent card = shadowOf(select).getNextStartedActivity();
        PeopleDetailActivity detail = Robolectric.buildActivity(PeopleDetailActivity.class, card).setup().get();
        View page = detail.getWindow().getDecorView();
        // The card shows the fields of the search reply row passed through the intent.
        assertEquals("运营经理", HomeTest.text(page, R.id.jobtitle));
        assertEquals("13800000000", HomeTest.text(page, R.id.mobilephone));
        assertEquals("601", HomeTest.text(page, R.id.shortnum));
    }
}
