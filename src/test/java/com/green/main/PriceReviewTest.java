/*
 * Walks an operations reviewer through finding a hotel by typed name, listing its pending price
 * schemes, and failing one with a remark. It also checks that a hotel must be picked first. The
 * login has an empty hotel code and the department 运营部, and with it the management screen shows
 * the manager hotel-name search and hides the new-adjustment button. Each screen's reply is
 * registered on CompanyServer before that screen is built, and the intent recorded by one screen
 * is used to build the next. Lists shown in popups or inside fragments are laid out by hand so
 * their rows can be clicked.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.green.common.Constans;
import com.green.network.RetrofitManager;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.CompanyServer;
import standin.server.RecordedCall;

/**
 * An operations reviewer finds a hotel's price schemes (HousingPriceManagementNewActivity ▸
 * 查询 ▸ HousingPriceCheckListNewActivity) and fails one (HousingPriceCheckDetailNewActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class PriceReviewTest {

    /**
     * SCHEMES lists a hotel's schemes, ANNEX gives a scheme's attachment, and CHECK records the
     * review decision.
     */
    private static final String SEARCH = Constans.URL_LC + "RoomRate/KeySearch";
    private static final String SCHEMES = Constans.URL_LC + "RoomPriceAdjust/GetPriceAdjustmentSchemeList";
    private static final String ANNEX = Constans.URL_LC + "RoomPriceAdjust/GetAnnexListByBasicGuid";
    private static final String CHECK = Constans.URL_LC + "RoomPriceAdjust/SubmitCheckByGuid";

    @Before
    public void setUp() {
        CompanyServer.start();
        // The empty hotel code means no hotel is preset, so the reviewer must choose one. The
        // department is set on the logged-in activity afterwards.
        Activity login = Robo.login("30001", "督导", "", "城区督导", "0");
        SLoginState.setUserDepartment(login, "运营部");
        // RetrofitManager gets the logged-in activity as its context before any screen sends a
        // request.
        RetrofitManager.getInstance().setContext(login);
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // The list is measured and laid out at 480x800 so its visible rows get view holders. It
        // returns the same list so a call can be chained.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** The first list inside view, at any depth. */
    static RecyclerView listIn(View view) {
        // The search is depth-first in child index order and returns the first RecyclerView it
        // meets, which may be the view itself. It returns null when none is found, including for a
        // leaf view that is not a list.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void findAHotelsSchemesAndFailOne() throws InterruptedException {
        HousingPriceManagementNewActivity prices = Robolectric.buildActivity(HousingPriceManagementNewActivity.class).setup().get();
        assertEquals(View.VISIBLE, prices.findViewById(R.id.hotel_name_manager).getVisibility());
        assertEquals(View.GONE, prices.findViewById(R.id.rightBtn).getVisibility());

        // the hotel is picked from what the typed name finds
        CompanyServer.answer(SEARCH, "{\"result\":\"0\",\"ResponseData\":{\"HotelSearchList\":[{\"HotelCode\":\"H009\",\"HotelName\":\"格林豪泰人民广场店\"}]}}");
        ((TextView) prices.findViewById(R.id.et_hotel_name)).setText("人民");
        // the search waits until typing has paused for half a second (wall clock)
        Thread.sleep(550);
        // The sleep lets real time pass. idleFor then moves the paused main looper 600 ms on, past
        // the half second, so main-thread work posted with a delay runs as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Robo.idleUntil(() -> CompanyServer.lastCall(SEARCH) != null);
        assertEquals("人民", CompanyServer.lastCall(SEARCH).fields.get("keyValue"));
        // Here the popup's content view is itself the hotel list, unlike the nested list searched
        // for in PriceAdjustTest.
        RecyclerView hotels = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Robo.idleUntil(() -> hotels.getAdapter() != null && hotels.getAdapter().getItemCount() == 1);
        // Picking the only row fills the name field with the full hotel name. Its code H009 is
        // what the 查询 intent carries.
        laidOut(hotels).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("格林豪泰人民广场店", ((TextView) prices.findViewById(R.id.et_hotel_name)).getText().toString());

        prices.findViewById(R.id.check).performClick();
        Intent listIntent = shadowOf(prices).getNextStartedActivity();
        assertEquals(HousingPriceCheckListNewActivity.class.getName(), listIntent.getComponent().getClassName());
        assertEquals("H009", listIntent.getStringExtra("hotelCode"));
        // The intent carries schemeStatus "0" together with the picked hotel code.
        assertEquals("0", listIntent.getStringExtra("schemeStatus"));

        CompanyServer.answer(SCHEMES, "{\"result\":\"0\",\"ResponseData\":{\"PriceAdjustmentSchemes\":[{\"Guid\":\"G-1\",\"HotelCode\":\"H009\","
                + "\"RoomTypeId\":\"RT1\",\"RoomTypeName\":\"大床房\",\"StartDate\":\"2024-06-10\",\"EndDate\":\"2024-06-20\",\"RoomPrice\":\"299\","
                + "\"WeekDays\":\"星期六、星期日\",\"Discount\":\"会员，协议，中介\",\"SubmitDate\":\"2024-06-01\",\"CheckState\":\"待审核\","
                + "\"AdjustPriceType\":\"促销价\",\"CurrencyType\":\"CNY\",\"IsUpdateInterface\":\"是\"}]}}");
        HousingPriceCheckListNewActivity list = Robolectric.buildActivity(HousingPriceCheckListNewActivity.class, listIntent).setup().get();
        FrameLayout fl = list.findViewById(R.id.fl);
        // The list sits inside the fl container and is found by searching. The wait requires more
        // than one adapter item, even though the reply holds a single scheme.
        Robo.idleUntil(() -> listIn(fl) != null && listIn(fl).getAdapter().getItemCount() > 1);
        assertEquals("H009", CompanyServer.lastCall(SCHEMES).fields.get("hotelCode"));
        RecyclerView rows = listIn(fl);
        View row = laidOut(rows).findViewHolderForAdapterPosition(0).itemView;
        // The week text is the scheme's WeekDays value prefixed with 星期：.
        assertEquals("星期：星期六、星期日", ((TextView) row.findViewById(R.id.week)).getText().toString());
        row.performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(HousingPriceCheckDetailNewActivity.class.getName(), detailIntent.getComponent().getClassName());

        // The single Path in the reply becomes entry 0 of the photo viewer's imgList.
        CompanyServer.answer(ANNEX, "{\"result\":\"0\",\"responseData\":{\"Path\":\"http://127.0.0.1/otc.jpg\"}}");
        HousingPriceCheckDetailNewActivity detail = Robolectric.buildActivity(HousingPriceCheckDetailNewActivity.class, detailIntent).setup().get();
        Robo.idleUntil(() -> CompanyServer.lastCall(ANNEX) != null);
        assertEquals("G-1", CompanyServer.lastCall(ANNEX).fields.get("strGuid"));
        assertEquals("已更新中介接口价格", ((TextView) detail.findViewById(R.id.update_txt)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.management).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_ll).getVisibility());

        // the attachment opens in the photo viewer
        Robo.idleUntil(() -> detail.findViewById(R.id.img).hasOnClickListeners());
        // The image's click listener appears only after the attachment reply arrives, hence the
        // wait on hasOnClickListeners before clicking.
        detail.findViewById(R.id.img).performClick();
        Intent photo = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("http://127.0.0.1/otc.jpg", photo.getStringArrayListExtra("imgList").get(0));

        detail.findViewById(R.id.fail).performClick();
        ((TextView) detail.findViewById(R.id.description)).setText("周末价格过高");
        // The counter shows typed characters against a limit of 100. The remark 周末价格过高 has 6
        // characters, giving 6/100.
        assertEquals("6/100", ((TextView) detail.findViewById(R.id.statistics)).getText().toString());
        CompanyServer.answer(CHECK, "{\"result\":\"0\",\"message\":\"成功\"}");
        detail.findViewById(R.id.commit).performClick();
        Robo.idleUntil(detail::isFinishing);
        RecordedCall sent = CompanyServer.lastCall(CHECK);
        assertEquals("G-1", sent.fields.get("strGuid"));
        assertEquals("H009", sent.fields.get("hotelCode"));
        // Failing a scheme is sent as checkType "1", along with the remark and the reviewer's user
        // id 30001.
        assertEquals("1", sent.fields.get("checkType"));
        assertEquals("周末价格过高", sent.fields.get("strRemark"));
        assertEquals("30001", sent.fields.get("userId"));
    }

    @Test
    public void reviewersMustPickAHotelFirst() {
        HousingPriceManagementNewActivity prices = Robolectric.buildActivity(HousingPriceManagementNewActivity.class).setup().get();
        // Nothing has been typed or picked, so 查询 only shows the toast and starts no activity.
        prices.findViewById(R.id.check).performClick();
        assertEquals("请选择酒店", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(prices).getNextStartedActivity());
    }
}
