/*
 * Drives, in Robolectric, the flow for proposing a room-price change. It moves from the hotel
 * price home screen to price management, then to the new-adjustment form with its price table,
 * attachment and submit, and ends in the month preview. Before building each screen, a test
 * registers canned JSON replies on CompanyServer for the endpoints that screen calls. It then
 * checks the fields of the recorded requests and the views the replies fill. Robolectric only
 * records a started activity, so each test takes the recorded intent and builds the next screen
 * from it. setUp logs in a store-manager user and hands that activity to RetrofitManager, and
 * tearDown stops the server after every test.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.green.bean.PriceAdjustmentSchemeList;
import com.green.common.Constans;
import com.green.network.RetrofitManager;
import com.green.widget.HousingHorizontalScrollViewNew;
import com.green.widget.HousingPriceTableViewNew;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.server.CompanyServer;
import standin.server.RecordedCall;

/**
 * Proposing a room-price change, from 房价 (HotelPriceManagementActivity) through 房价管理
 * (HousingPriceManagementNewActivity) to 新建调价 (HousingPriceNewPlusActivity) and its preview
 * (HousingPricePreviewNewActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class PriceAdjustTest {

    /**
     * The endpoint strings all sit under Constans.URL_LC. The same string both registers a reply
     * and looks up the recorded call, so it has to match the URL the app requests exactly.
     */
    private static final String OPEN = Constans.URL_LC + "RoomRate/IsOpenRoomRateAdjust";
    private static final String DROP = Constans.URL_LC + "RoomPriceManage/GetIsPriceDrop";
    private static final String ROOM_TYPES = Constans.URL_LC + "RoomPriceAdjust/GetRoomTypeByHotelCode";
    private static final String CURRENCIES = Constans.URL_LC + "RoomPriceAdjust/GetCurrencyTypeList";
    private static final String NEXT_DAY = Constans.URL_LC + "RoomPriceAdjust/GetNextDayRoomPrice";
    private static final String SUBMIT = Constans.URL_LC + "RoomPriceAdjust/SubmitRoomPrice";
    private static final String PRICES = Constans.URL_LC + "RoomPriceAdjust/GetRoomPriceList";

    @Before
    public void setUp() {
        CompanyServer.start();
        // User id 10001 and hotel code H001 given here reappear later as the userId, hotelCode and
        // strHotelCode values the asserts expect.
        Activity login = Robo.login("10001", "测试员", "H001", "店长", "0");
        // RetrofitManager gets the logged-in activity as its context before any screen in the test
        // sends a request.
        RetrofitManager.getInstance().setContext(login);
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /** Clicks row index of the list in the popup window shown last. */
    private static void pickInLatestPopup(int index) {
        // Only the most recently shown popup is searched, so call this straight after the click
        // that opens it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = ((ViewGroup) popup.getContentView()).findViewById(R.id.recyclerView);
        // The popup's list is measured and laid out by hand at 400x400 so its rows get view
        // holders. Without that, findViewHolderForAdapterPosition returns null and the click
        // throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    @Test
    public void proposeAPriceWithAnAttachmentThenPreviewIt() throws Exception {
        // OPEN answers "1", which lets adjusting open, and DROP answers false. Both must be
        // registered before the home screen is built, because it requests both on start, as the
        // following idleUntil on both recorded calls shows.
        CompanyServer.answer(OPEN, "{\"result\":\"0\",\"OpenRoomRateAdjust\":\"1\"}");
        CompanyServer.answer(DROP, "{\"result\":\"0\",\"IsPriceDrop\":false}");
        HotelPriceManagementActivity home = Robolectric.buildActivity(HotelPriceManagementActivity.class).setup().get();
        Robo.idleUntil(() -> CompanyServer.lastCall(OPEN) != null && CompanyServer.lastCall(DROP) != null);
        // The click repeats inside the loop until an activity start is recorded, so the test does
        // not depend on exactly when the start-up replies are handled.
        Robo.idleUntil(() -> {
            home.findViewById(R.id.ll_hotel_price_adjust).performClick();
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        // peekNextStartedActivity only looked at the recorded intent; getNextStartedActivity takes
        // it off the queue.
        Intent manage = shadowOf(home).getNextStartedActivity();
        assertEquals(HousingPriceManagementNewActivity.class.getName(), manage.getComponent().getClassName());

        HousingPriceManagementNewActivity prices = Robolectric.buildActivity(HousingPriceManagementNewActivity.class, manage).setup().get();
        // For this store-manager login, the store-owner hotel-name view is visible and rightBtn
        // opens the new-adjustment form with the login's hotel code.
        assertEquals(View.VISIBLE, prices.findViewById(R.id.hotel_name_shopowner).getVisibility());
        prices.findViewById(R.id.rightBtn).performClick();
        Intent newIntent = shadowOf(prices).getNextStartedActivity();
        assertEquals(HousingPriceNewPlusActivity.class.getName(), newIntent.getComponent().getClassName());
        assertEquals("H001", newIntent.getStringExtra("hotelCode"));

        // Two room types and a single CNY currency are offered. The form is used only after
        // data_view turns visible.
        CompanyServer.answer(ROOM_TYPES, "{\"result\":\"0\",\"ResponseData\":[{\"RoomTypeId\":\"RT1\",\"RoomTypeName\":\"大床房\"},{\"RoomTypeId\":\"RT2\",\"RoomTypeName\":\"双床房\"}]}");
        CompanyServer.answer(CURRENCIES, "{\"result\":\"0\",\"ResponseData\":[{\"CurrencyCode\":\"CNY\",\"CurrencyName\":\"人民币\"}]}");
        HousingPriceNewPlusActivity plus = Robolectric.buildActivity(HousingPriceNewPlusActivity.class, newIntent).setup().get();
        Robo.idleUntil(() -> plus.findViewById(R.id.data_view).getVisibility() == View.VISIBLE);
        assertEquals("H001", CompanyServer.lastCall(ROOM_TYPES).fields.get("hotelCode"));
        plus.findViewById(R.id.type_layout).performClick();
        // Row 0 of the type popup is 大床房, whose id RT1 is what the NEXT_DAY, SUBMIT and PRICES
        // checks below expect.
        pickInLatestPopup(0);
        assertEquals("大床房", ((TextView) plus.findViewById(R.id.type)).getText().toString());

        // a CNY price under 69 is refused before the server is asked
        ((TextView) plus.findViewById(R.id.price_setting)).setText("59");
        plus.findViewById(R.id.add).performClick();
        // The toast text states the rule, and the assertNull below confirms no NEXT_DAY request
        // was recorded for 59.
        assertEquals("房价必须为大于等于69元的正整数", ShadowToast.getTextOfLatestToast());
        assertNull(CompanyServer.lastCall(NEXT_DAY));

        // The yyyy-MM-dd pattern puts the year at characters 0–3 and the two-digit month at 5–6,
        // which the preview asserts cut out with substring(0, 4) and substring(5, 7).
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // IsTip "FALSE" with FinalPrice 299 gives one table row, labelled 促销价 and showing ￥299.
        CompanyServer.answer(NEXT_DAY, "{\"result\":\"0\",\"responseData\":{\"IsTip\":\"FALSE\",\"FinalPrice\":\"299\"}}");
        ((TextView) plus.findViewById(R.id.price_setting)).setText("299");
        plus.findViewById(R.id.add).performClick();
        HousingHorizontalScrollViewNew table = plus.findViewById(R.id.table);
        // The table's data list grows to exactly one entry once the reply is handled. The row's
        // views are then read through the table itself.
        Robo.idleUntil(() -> table.getmDataList().size() == 1);
        RecordedCall asked = CompanyServer.lastCall(NEXT_DAY);
        assertEquals("RT1", asked.fields.get("roomTypeId"));
        assertEquals(today, asked.fields.get("beginTime"));
        assertEquals("1", asked.fields.get("IsCx"));
        assertEquals("促销价", ((TextView) table.findViewById(R.id.price_type)).getText().toString());
        assertEquals("￥299", ((TextView) table.findViewById(R.id.price)).getText().toString());

        // an attachment from the album
        plus.findViewById(R.id.img).performClick();
        // The image click starts an ACTION_PICK for a result. The test answers that request itself
        // below.
        Intent album = shadowOf(plus).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A real 60x40 PNG is written into the cache directory so the Uri handed back points at a
        // decodable image file.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "otc.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult delivers RESULT_OK and the file Uri back to the form as if the picture had
        // been chosen from the album.
        shadowOf(plus).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // the row's 预览 opens the month of the new price
        table.findViewById(R.id.preview_housing).performClick();
        // The preview intent carries year and month as strings, and they must match the current
        // date.
        Intent preview = shadowOf(plus).getNextStartedActivity();
        assertEquals(HousingPricePreviewNewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(today.substring(0, 4), preview.getStringExtra("year"));
        assertEquals(today.substring(5, 7), preview.getStringExtra("month"));

        CompanyServer.answer(SUBMIT, "{\"result\":\"0\",\"message\":\"成功\"}");
        plus.findViewById(R.id.commit).performClick();
        // Submitting goes through a confirm dialog. The request is checked only after its ok
        // button is clicked and the form is finishing.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok).performClick();
        Robo.idleUntil(plus::isFinishing);
        RecordedCall sent = CompanyServer.lastCall(SUBMIT);
        assertEquals("H001", sent.fields.get("strHotelCode"));
        assertEquals("10001", sent.fields.get("userId"));
        assertTrue(sent.fields.get("strJson"), sent.fields.get("strJson").contains("\"RoomTypeId\":\"RT1\""));
        assertTrue(sent.fields.get("strJson").contains("\"Price\":\"299\""));
        // The multipart body holds a part named feedback.zip, so the attachment is sent under that
        // file name.
        assertTrue(sent.body.contains("filename=\"feedback.zip\""));

        // the preview asks for that month's prices with the new one in it
        StringBuilder detail = new StringBuilder();
        // This builds 16 pairs of "--" fields: 8 kinds times the Common and Interface sides, each
        // with Now and WillSubmit. For example, kind Price with side Common appends
        // ,"CommonPriceNow":"--","CommonPriceWillSubmit":"--".
        for (String kind : new String[]{"BasePrice", "MSPrice", "CXPrice", "AveragePrice", "Price", "VipDis", "AgreementDis", "AgencyDis"}) {
            for (String side : new String[]{"Common", "Interface"}) {
                detail.append(",\"").append(side).append(kind).append("Now\":\"--\",\"").append(side).append(kind).append("WillSubmit\":\"--\"");
            }
        }
        // The replace sets only CommonPriceWillSubmit to 299. That value is what column 6 of the
        // 最终价 row must show further down.
        CompanyServer.answer(PRICES, "{\"result\":\"0\",\"ResponseData\":{\"RoomRates\":[{\"Date\":\"" + today + "\",\"WeekDays\":\"周一\",\"Price\":\"299\",\"PriceInfo\":\"调后\",\"IsShowRed\":\"1\""
                + detail.toString().replace("\"CommonPriceWillSubmit\":\"--\"", "\"CommonPriceWillSubmit\":\"299\"") + "}]}}");
        HousingPricePreviewNewActivity month = Robolectric.buildActivity(HousingPricePreviewNewActivity.class, preview).setup().get();
        HousingPriceTableViewNew rates = month.findViewById(R.id.housing_price_table_view_new);
        Robo.idleUntil(() -> rates.getChildCount() > 0);
        RecordedCall monthCall = CompanyServer.lastCall(PRICES);
        assertEquals("RT1", monthCall.fields.get("roomTypeId"));
        assertEquals(today.substring(5, 7), monthCall.fields.get("month"));
        // The month request sends the unsubmitted price in addPriceSetHis, so the preview includes
        // the new 299 before it is submitted.
        assertTrue(monthCall.fields.get("addPriceSetHis").contains("\"Price\":\"299\""));
        assertEquals("299", ((TextView) rates.findViewById(R.id.price)).getText().toString());

        // a day's cell shows that day's prices, now and to be submitted, in a table
        ((View) rates.findViewById(R.id.price).getParent()).performClick();
        ViewGroup dayPrices = ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).findViewById(R.id.content);
        // Child 9 of the day popup's content is the 最终价 row. Its child 6 shows the to-be-submitted
        // 299 and its child 2 holds empty text.
        LinearLayout finalRow = (LinearLayout) dayPrices.getChildAt(9);
        assertEquals("最终价", ((TextView) finalRow.getChildAt(0)).getText().toString());
        assertEquals("299", ((TextView) finalRow.getChildAt(6)).getText().toString());
        assertEquals("", ((TextView) finalRow.getChildAt(2)).getText().toString());
    }

    @Test
    public void adjustingIsClosedUnlessTheServerOpensIt() {
        // OPEN answering "0" keeps adjusting closed. The entry click then only shows a toast and
        // starts no activity.
        CompanyServer.answer(OPEN, "{\"result\":\"0\",\"OpenRoomRateAdjust\":\"0\"}");
        CompanyServer.answer(DROP, "{\"result\":\"0\",\"IsPriceDrop\":true}");
        HotelPriceManagementActivity home = Robolectric.buildActivity(HotelPriceManagementActivity.class).setup().get();
        Robo.idleUntil(() -> CompanyServer.lastCall(OPEN) != null);
        // The entry is clicked only once no dialog is showing, whether none was shown or the last
        // one has been dismissed.
        Robo.idleUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        home.findViewById(R.id.ll_hotel_price_adjust).performClick();
        assertEquals("非相关人员,功能无法使用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    static PriceAdjustmentSchemeList.ResponseDataBean.PriceAdjustmentSchemesBean scheme(String json) {
        // Gson maps the JSON keys onto the bean's fields by name. Keys with no matching field are
        // ignored, and fields absent from the JSON keep their defaults.
        return new com.google.gson.Gson().fromJson(json, PriceAdjustmentSchemeList.ResponseDataBean.PriceAdjustmentSchemesBean.class);
    }
}
