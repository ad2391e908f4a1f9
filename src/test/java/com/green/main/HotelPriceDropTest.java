/*
 * Robolectric tests for price inversion alerts, logged in as district supervisor "40001". setUp
 * gives RetrofitManager the login activity as its context and answers the hotel list with one
 * hotel. openHotels walks from HotelPriceManagementActivity through its started intent into
 * HotelPriceDropActivity. Each test then taps the hotel row, either to review the hotel's channel
 * room types or to read its inversions, inside that same activity. laidOut gives a RecyclerView a
 * fixed 480×800 layout, so the first rows have view holders before they are read.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.common.Constans;
import com.green.network.RetrofitManager;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.CompanyServer;
import standin.server.RecordedCall;

/**
 * Price inversion (倒挂) alerts, from 房价 ▸ 倒挂 (HotelPriceDropActivity) to a hotel's
 * channel room types (HotelPriceDropFragment, one HotelPriceDropItemFragment per tab).
 */
@RunWith(RobolectricTestRunner.class)
public class HotelPriceDropTest {

    /**
     * OPEN and DROP are answered in openHotels, HOTELS in setUp, and ROOMS, INVERSIONS and CHECK
     * by each test before the tap that requests them.
     */
    private static final String OPEN = Constans.URL_LC + "RoomRate/IsOpenRoomRateAdjust";
    private static final String DROP = Constans.URL_LC + "RoomPriceManage/GetIsPriceDrop";
    private static final String HOTELS = Constans.URL_LC + "RoomPriceManage/GetAgentHotelList";
    private static final String ROOMS = Constans.URL_LC + "RoomPriceManage/GetAgentRoomTypeList";
    private static final String INVERSIONS = Constans.URL_LC + "RoomPriceManage/GetInversionDetailList";
    private static final String CHECK = Constans.URL_LC + "RoomPriceManage/SubmitRoomTypeCheck";

    @Before
    public void setUp() {
        CompanyServer.start();
        Activity login = Robo.login("40001", "王督导", "", "城区督导", "0");
        // The context is set before any screen makes a request.
        RetrofitManager.getInstance().setContext(login);
        // One hotel whose dropNum 2 and auditNum 1 appear in the counts that
        // approveALinkedRoomTypeOfAHotel checks.
        CompanyServer.answer(HOTELS, "{\"result\":\"0\",\"responseData\":[{\"hotelCode\":\"H001\",\"hotelName\":\"格林豪泰人民广场店\","
                + "\"dropNum\":\"2\",\"boundNum\":\"1\",\"auditNum\":\"1\"}]}");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // EXACTLY specs force 480×800 whatever the layout parameters say. Layout then binds and
        // attaches the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Collects every TextView in pre-order, so the indicator's tabs come out in the order of its
     * children.
     */
    private static void texts(View v, List<TextView> out) {
        if (v instanceof TextView) {
            out.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static HotelPriceDropActivity openHotels() {
        // Both answers must be in place before the price management screen opens and asks for
        // them.
        CompanyServer.answer(OPEN, "{\"result\":\"0\",\"OpenRoomRateAdjust\":\"1\"}");
        CompanyServer.answer(DROP, "{\"result\":\"0\",\"IsPriceDrop\":true}");
        HotelPriceManagementActivity home = Robolectric.buildActivity(HotelPriceManagementActivity.class).setup().get();
        // The drop check is the request being waited for. It must carry the login's userId.
        Robo.idleUntil(() -> CompanyServer.lastCall(DROP) != null);
        assertEquals("40001", CompanyServer.lastCall(DROP).fields.get("userId"));
        home.findViewById(R.id.ll_hotel_price_drop).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HotelPriceDropActivity.class.getName(), next.getComponent().getClassName());
        HotelPriceDropActivity drop = Robolectric.buildActivity(HotelPriceDropActivity.class, next).setup().get();
        RecyclerView hotels = drop.findViewById(R.id.rv_hotel_list);
        // An adapter on the hotel list means the HOTELS answer has been shown.
        Robo.idleUntil(() -> hotels.getAdapter() != null);
        assertEquals("40001", CompanyServer.lastCall(HOTELS).fields.get("userId"));
        return drop;
    }

    @Test
    public void approveALinkedRoomTypeOfAHotel() {
        HotelPriceDropActivity drop = openHotels();
        View hotel = laidOut(drop.findViewById(R.id.rv_hotel_list)).findViewHolderForAdapterPosition(0).itemView;
        // "倒挂房型:" followed by dropNum 2, and "待审核房型:" followed by auditNum 1.
        assertEquals("倒挂房型:2", ((TextView) hotel.findViewById(R.id.tv_hotel_drop_count)).getText().toString());
        assertEquals("待审核房型:1", ((TextView) hotel.findViewById(R.id.tv_hotel_uncheck)).getText().toString());

        // One room type, and two channel lists: 携程 with one link pending review (auditState "1")
        // and 美团 with none.
        CompanyServer.answer(ROOMS, "{\"result\":\"0\",\"responseData\":{\"RoomType\":[{\"RoomTypeId\":\"RT1\",\"RoomTypeName\":\"大床房\"}],"
                + "\"OtaRoomList\":[{\"OtaRoomListName\":\"携程\",\"OtaRoomDetailList\":[{\"otaId\":\"C1\",\"otaType\":\"1\",\"otaName\":\"携程\","
                + "\"otaRoomName\":\"高级大床房\",\"matchingState\":\"Y\",\"auditState\":\"1\",\"roomName\":\"大床房\"}]},"
                + "{\"OtaRoomListName\":\"美团\",\"OtaRoomDetailList\":[]}]}}");
        // The room types open inside the same activity, which is why the title of drop changes.
        hotel.findViewById(R.id.tv_hotel_list).performClick();
        TextView title = drop.findViewById(R.id.title);
        Robo.idleUntil(() -> CompanyServer.lastCall(ROOMS) != null);
        assertEquals("房型倒挂列表", title.getText().toString());
        assertEquals("H001", CompanyServer.lastCall(ROOMS).fields.get("hotelCode"));
        ViewPager pager = drop.findViewById(R.id.viewpager);
        Robo.idleUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        List<TextView> tabs = new ArrayList<>();
        // There is one tab per OtaRoomList entry, in the answer's order.
        texts(drop.findViewById(R.id.indicator), tabs);
        assertEquals("携程", tabs.get(0).getText().toString());
        assertEquals("美团", tabs.get(1).getText().toString());

        // a district supervisor approves the pending link
        RecyclerView rooms = laidOut(PriceReviewTest.listIn(pager));
        View room = rooms.findViewHolderForAdapterPosition(0).itemView;
        // The title is otaRoomName, "-", otaName: "高级大床房" + "-" + "携程".
        assertEquals("高级大床房-携程", ((TextView) room.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) room.findViewById(R.id.tv_status)).getText().toString().contains("待审核"));
        assertEquals("审核通过", ((TextView) room.findViewById(R.id.tv_right)).getText().toString());
        CompanyServer.answer(CHECK, "{\"result\":\"0\",\"message\":\"审核成功\"}");
        // Approving sends the link's otaId, auditState "2" and the login's user id as auditBy.
        room.findViewById(R.id.tv_right).performClick();
        Robo.idleUntil(() -> CompanyServer.lastCall(CHECK) != null);
        RecordedCall sent = CompanyServer.lastCall(CHECK);
        assertEquals("C1", sent.fields.get("otaId"));
        assertEquals("2", sent.fields.get("auditState"));
        assertEquals("40001", sent.fields.get("auditBy"));
        // Each poll lays the list out again and reads holder 0 afresh, since the row is rebound
        // with the new status after the answer.
        Robo.idleUntil(() -> {
            View again = laidOut(rooms).findViewHolderForAdapterPosition(0).itemView;
            return ((TextView) again.findViewById(R.id.tv_status)).getText().toString().contains("已关联");
        });

        // Clicking the second tab moves the pager to page 1.
        tabs.get(1).performClick();
        assertEquals(1, pager.getCurrentItem());

        // back closes the room types and shows the hotels again
        drop.findViewById(R.id.leftBtn).performClick();
        // Back from the room types shows the hotel list again instead of finishing the activity.
        assertEquals("酒店列表", title.getText().toString());
    }

    @Test
    public void inversionsShowBothLowestPrices() {
        HotelPriceDropActivity drop = openHotels();
        View hotel = laidOut(drop.findViewById(R.id.rv_hotel_list)).findViewHolderForAdapterPosition(0).itemView;
        // One channel list holding one row, set before tv_resolve asks for it.
        CompanyServer.answer(INVERSIONS, "{\"result\":\"0\",\"responseData\":{\"InversionDetailList\":[{\"InversionListName\":\"携程\",\"InversionList\":["
                + "{\"roomTypeName\":\"大床房\",\"intermediaryLowestPrice\":\"199\",\"directlyOperatedLowestPrice\":\"229\"}]}]}}");
        hotel.findViewById(R.id.tv_resolve).performClick();
        // The viewpager may not exist until the inversions load, so it is checked for null before
        // its children.
        Robo.idleUntil(() -> drop.findViewById(R.id.viewpager) != null
                && ((ViewPager) drop.findViewById(R.id.viewpager)).getChildCount() > 0);
        ViewPager pager = drop.findViewById(R.id.viewpager);
        assertEquals("倒挂房型列表", ((TextView) drop.findViewById(R.id.title)).getText().toString());
        View row = laidOut(PriceReviewTest.listIn(pager)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("大床房", ((TextView) row.findViewById(R.id.tv_room_type)).getText().toString());
        // intermediaryLowestPrice 199 goes to tv_third_price and directlyOperatedLowestPrice 229
        // to tv_price, each after "¥ ".
        assertEquals("¥ 199", ((TextView) row.findViewById(R.id.tv_third_price)).getText().toString());
        assertEquals("¥ 229", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        // lastCall is null when no request to that address was recorded; opening inversions sends
        // no review.
        assertNull(CompanyServer.lastCall(CHECK));
    }
}
