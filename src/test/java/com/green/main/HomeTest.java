/*
 * Robolectric tests drive the home screen after a login saved by Robo.login, with CompanyServer
 * started and loaded before each test and shut down after it. Helpers open IndexActivity and wait
 * on the main looper until the tile grid has an adapter. They read tiles by asking that adapter
 * for fresh views, and they pick started screens and shown dialogs out of Robolectric's records.
 * Login state must be saved before openHome, since the tiles are chosen when home opens; a test
 * that changes roles opens a new home. The tests cover the tabs, the tile lists per role, the rank
 * strip, banner taps, an owner's hotel pick, a non-zero result and a failed banner reload.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.green.common.Constans;
import com.green.utils.SLoginState;
import com.green.widget.BannerLayout;
import com.green.widget.MyViewPager;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.CompanyServer;

/**
 * Home (IndexActivity) with its three tabs; the application tab's banner, notice, rank
 * strip and the tiles FragmentApplication picks from the saved login; owners pick a hotel first.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Built on Constans.URL_LC like every request address here, so it is the same key
     * CompanyServer records and answers by.
     */
    private static final String RANK = Constans.URL_LC + "Starf/GetFirstRank";

    @Before
    public void setUp() {
        // The server is started before its start data is loaded. Tests that set no answer of their
        // own (banner pages, rank strip, banner detail) depend on what it holds after these two
        // calls.
        CompanyServer.start();
        CompanyServer.loadStartData();
    }

    @After
    public void tearDown() {
        // Paired with start in setUp, so each test starts the server once and stops it once.
        CompanyServer.shutdown();
    }

    /** Opens home the way the login screen does and waits until the tiles are built. */
    static IndexActivity openHome() {
        // setup() takes the activity through create, start and resume, as a real launch would. The
        // tiles still arrive later, which is why the next line waits.
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.gridview);
        // idleUntil keeps running the looper until the condition holds. Without it, tiles() and
        // tap() would call getAdapter() on a grid that has no adapter yet.
        Robo.idleUntil(() -> grid.getAdapter() != null);
        return home;
    }

    static List<String> tiles(IndexActivity home) {
        GridView grid = home.findViewById(R.id.gridview);
        List<String> names = new ArrayList<>();
        // Each tile is built from the adapter instead of read from the grid's children, so the
        // names can be read without the GridView ever being measured or laid out.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((TextView) tile(home, i).findViewById(R.id.tv_item)).getText().toString());
        }
        return names;
    }

    static View tile(IndexActivity home, int position) {
        GridView grid = home.findViewById(R.id.gridview);
        // A null convertView makes the adapter inflate a new view on each call. Clicks on it reach
        // the listeners that getView attaches to that new view.
        return grid.getAdapter().getView(position, null, grid);
    }

    static void tap(IndexActivity home, String name) {
        // The name must be one of the tiles, so look it up with the same tiles() list. The click
        // goes to the chosebtnlay child inside the tile, not to the tile's root view.
        tile(home, tiles(home).indexOf(name)).findViewById(R.id.chosebtnlay).performClick();
    }

    /** The shown dialog with a "重新登录" button (requests also show progress dialogs). */
    static AlertDialog reLoginDialog() {
        // getShownDialogs also keeps dialogs that were dismissed, so only those still showing
        // count. The first match in shown order wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                Button b = ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
                if (b != null && "重新登录".contentEquals(b.getText())) {
                    return (AlertDialog) d;
                }
            }
        }
        // null means no such dialog is up yet; the re-login test polls until this is non-null.
        return null;
    }

    /**
     * The next screen the activity started (home also asks for permissions, which starts the
     * system's permission screen: no component of the app).
     */
    static Intent next(Activity activity) {
        // Each call removes one intent from Robolectric's started list. Intents skipped for having
        // no component are used up too, and null comes back once the list is empty.
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Like next(activity), for a screen started for a result. */
    static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        ShadowActivity.IntentForResult started;
        do {
            // Same loop over the for-result record: entries whose intent has no component are
            // dropped, and null comes back when none remain.
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (started != null && started.intent.getComponent() == null);
        return started;
    }

    /** Opens home and its "我的" tab. */
    static IndexActivity openMeTab() {
        IndexActivity home = openHome();
        // index_btn_three is the tab button that moves the pager to item 2 in the first test.
        home.findViewById(R.id.index_btn_three).performClick();
        return home;
    }

    /** The list that a RefreshLoadMorePlusView builds, once it shows at least rows items. */
    static RecyclerView list(Activity activity, int rows) {
        // A one-element array, because the lambda can only capture effectively final locals yet
        // must hand back the list it found.
        RecyclerView[] found = new RecyclerView[1];
        Robo.idleUntil(() -> {
            // The search is repeated on every poll, since the RecyclerView may only be added to
            // the window after some looper work.
            found[0] = find(activity.getWindow().getDecorView(), RecyclerView.class);
            // The wrapper adds a footer row.
            return found[0] != null && found[0].getAdapter().getItemCount() > rows
                    && found[0].findViewHolderForAdapterPosition(rows - 1) != null;
        });
        // Example: rows = 3 waits for an item count of at least 4 (three rows plus the footer) and
        // for a bound holder at position 2.
        return found[0];
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out. Call
        // this only for positions that list() has already waited for.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first and pre-order, starting with view itself. It returns the first view of the type,
     * or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The messages of the shown alert dialogs. */
    static List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing and holding the standard android.R.id.message view add a
            // text. Other dialogs, such as progress dialogs without that view, add nothing.
            TextView message = d.isShowing() ? (TextView) d.findViewById(android.R.id.message) : null;
            if (message != null) {
                texts.add(message.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void homeShowsTheThreeTabsAndTheApplicationTab() {
        // Saved before home opens, because the application tab picks its tiles from this login as
        // it builds them.
        Robo.login("10001", "测试店长", "H001", "店长", "0");
        IndexActivity home = openHome();

        MyViewPager pager = home.findViewById(R.id.vPager);
        // Home has three pages and opens on the middle one, index 1. The tab buttons index_btn_one
        // and index_btn_three move it to 0 and 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // List equality compares order too, so this fixes both the set of tiles and their order
        // for a 店长 login.
        assertEquals(Arrays.asList("公告", "格林快讯", "加盟", "扫早餐", "酒店排名", "酒店销售", "点评回复", "客房", "业主",
                "质检系统", "经营数据", "格美相机", "店长工作", "房价", "采购", "周边同事", "QA", "反馈", "品牌介绍"), tiles(home));

        // The rank strip: three leaders, a tap opens that ranking.
        View strip = home.findViewById(R.id.hlv_rank_plus);
        // Wait for the strip to turn visible before tapping ll2, because it only shows once its
        // data has been shown.
        Robo.idleUntil(() -> strip.getVisibility() == View.VISIBLE);
        home.findViewById(R.id.ll2).performClick();
        // The rank screen gets the extra type "downloadrank" from this strip entry.
        Intent rank = next(home);
        assertEquals(RankActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals("downloadrank", rank.getStringExtra("type"));

        // A banner whose description is no web address opens its detail by id.
        BannerLayout banner = home.findViewById(R.id.banner);
        // Two children mean the banner pages are in place. A down and an up at the same point, 50
        // ms apart, make the tap.
        Robo.idleUntil(() -> banner.getChildCount() == 2);
        long t = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent detail = next(home);
        assertEquals(NewDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("bannerId"));
        // The detail screen is built from the very intent home started, so the bannerId extra
        // reaches it as it would in the app.
        NewDetailActivity news = Robolectric.buildActivity(NewDetailActivity.class, detail).setup().get();
        View article = news.findViewById(R.id.scrollview);
        Robo.idleUntil(() -> article.getVisibility() == View.VISIBLE);
        // lastCall gives the latest recorded request to that address. Its form field id carries
        // the banner id "1" from the intent.
        assertEquals("1", CompanyServer.lastCall(Constans.URL_LC + "Activity/getBannerDetail").fields.get("id"));
        assertEquals("新店开业", text(article, R.id.news_title));

        // tap() clicks the tile by its shown name, so the list checked above must hold "公告".
        tap(home, "公告");
        assertEquals(NoticeActivity.class.getName(), next(home).getComponent().getClassName());

        home.findViewById(R.id.index_btn_three).performClick();
        assertEquals(2, pager.getCurrentItem());
        home.findViewById(R.id.index_btn_one).performClick();
        assertEquals(0, pager.getCurrentItem());
        // a page change marks only the new tab as selected
        pager.setCurrentItem(1);
        // getCreatedFromResId names the drawable resource behind index_img_one. After returning to
        // page 1, tab one shows its normal icon again.
        assertEquals(R.drawable.bottom_bar_icon_me_normal,
                shadowOf(((ImageView) home.findViewById(R.id.index_img_one)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tilesFollowTheSavedRoles() {
        // One role: a front office manager gets 客房 and 店长工作, but not the store manager's 点评回复.
        Robo.login("10002", "前厅", "H001", "前厅经理", "0");
        IndexActivity home = openHome();
        List<String> names = tiles(home);
        assertTrue(names.containsAll(Arrays.asList("客房", "店长工作", "扫早餐")));
        assertFalse(names.contains("点评回复"));
        assertFalse(names.contains("运营系统"));
        assertFalse(names.contains("房价"));

        // Two roles: the same position in 运营部 (saved as its number) adds 运营系统 and 房价.
        Activity a = Robo.login("10002", "前厅", "H001", "前厅经理", "0");
        SLoginState.setUserDepartment(a, "28888");
        // A new home is opened, because tiles are picked only when home opens.
        names = tiles(openHome());
        assertTrue(names.containsAll(Arrays.asList("客房", "店长工作", "运营系统", "房价")));
        assertFalse(names.contains("点评回复"));

        // A super account sees everything, 运营系统, 店长工作 and 会议签到 included.
        a = Robo.login("10003", "总部", "", "专员", "0");
        // The super account flag is saved as the string "1", after the login and before home
        // opens.
        SLoginState.setIsSuperAccount(a, "1");
        names = tiles(openHome());
        assertTrue(names.containsAll(Arrays.asList("业主", "发票", "运营系统", "店长工作", "会议签到", "经营数据")));
    }

    @Test
    public void anOwnerPicksAHotelBeforeTheTileOpens() {
        // An owner logs in with no hotel and no position. The phone and the two-hotel list saved
        // next give the picker its choices.
        Activity a = Robo.login("13900000000", "业主", "", "", "0");
        SLoginState.setUserPhone(a, "13900000000");
        SLoginState.setUSER_HotelList(a, "[{\"HotelName\":\"测试酒店\",\"HotelCode\":\"H001\"},{\"HotelName\":\"测试二店\",\"HotelCode\":\"H002\"}]");
        IndexActivity home = openHome();
        assertFalse(tiles(home).contains("运营系统"));

        tap(home, "客房");
        Intent pick = next(home);
        assertEquals(BusinessHotelActivity.class.getName(), pick.getComponent().getClassName());
        // Tapping 客房 starts the hotel picker instead of the room screen, with the tile carried in
        // the extra type "RoomManagement".
        assertEquals("RoomManagement", pick.getStringExtra("type"));

        BusinessHotelActivity hotels = Robolectric.buildActivity(BusinessHotelActivity.class, pick).setup().get();
        ListView list = hotels.findViewById(R.id.lv_hotel);
        ListAdapter adapter = list.getAdapter();
        // Each entry reads as name followed by code in full-width brackets. Item 1 is the second
        // hotel in the saved list.
        assertEquals("测试二店（H002）", adapter.getItem(1));
        // Position 1 with id 1; no row view is passed.
        list.performItemClick(null, 1, 1);

        // Choosing a hotel saves its code and name as the current hotel. The picker then starts
        // the screen named by the type extra and finishes itself.
        assertEquals("H002", SLoginState.getUSER_HotelId(hotels));
        assertEquals("测试二店", SLoginState.getUSER_HotelName_S(hotels));
        assertEquals(RoomManagementActivity.class.getName(),
                shadowOf(hotels).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hotels.isFinishing());
    }

    @Test
    public void aResultOtherThanZeroAsksToLogInAgain() {
        Robo.login("10001");
        // Answered before openHome, so the first rank request home makes gets result "2" and its
        // message.
        CompanyServer.answer(RANK, "{\"result\":\"2\",\"message\":\"登录已过期\"}");
        IndexActivity home = openHome();
        // The dialog comes up asynchronously after the request, so the test polls for it.
        Robo.idleUntil(() -> reLoginDialog() != null);
        AlertDialog dialog = reLoginDialog();
        assertEquals("登录已过期", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the button run before checking that the login is cleared and
        // that the login screen was started.
        ShadowLooper.idleMainLooper();
        assertFalse(SLoginState.isLogin(home));
        Intent next = next(home);
        assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailedBannerRequestLeavesTheShownBannerWorking() {
        Robo.login("10001", "测试店长", "H001", "店长", "0");
        // The first home loads the two good banner pages.
        IndexActivity first = openHome();
        BannerLayout firstBanner = first.findViewById(R.id.banner);
        Robo.idleUntil(() -> firstBanner.getChildCount() == 2);

        // The next banner request fails; home is opened again and comes back to the foreground.
        String banners = Constans.URL_LC + "Activity/getBannerNew";
        // Only banner requests made from now on get result "1".
        CompanyServer.answer(banners, "{\"result\":\"1\",\"message\":\"系统繁忙\"}");
        ActivityController<IndexActivity> again = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity home = again.get();
        // The shadow's getMessage is read, and the wait lasts until an alert with the failure
        // message is showing.
        Robo.idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog && d.isShowing()
                && "系统繁忙".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))));
        // Pausing and resuming brings the second home back to the foreground after the failure
        // dialog.
        again.pause().resume();

        // The banner still shows the good pages, and a tap still opens the first one's detail.
        BannerLayout banner = home.findViewById(R.id.banner);
        // The banner keeps two pages and the first one's tap still opens bannerId "1", so the
        // failed request did not empty it.
        Robo.idleUntil(() -> banner.getChildCount() == 2);
        long t = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent detail = next(home);
        assertEquals(NewDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("bannerId"));
    }
}
