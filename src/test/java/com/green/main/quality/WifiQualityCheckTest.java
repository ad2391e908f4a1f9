/*
 * Drives the WiFi质检 screen with Robolectric shadows of the connectivity and Wi-Fi managers instead
 * of a real network. Each check reads the SSID, RSSI and link speed from the shadowed connection.
 * It shows the reading and stores it as the newer of two saved records. The oldest reading drops
 * out once a third one is taken. setUp clears both saved records before the screen opens, because
 * the screen loads its history from them when it starts.
 */
package com.green.main.quality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jalriro.secretary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

/** WiFi质检 — readings from the Wi-Fi manager, the two newest kept on the phone. */
@RunWith(RobolectricTestRunner.class)
public class WifiQualityCheckTest {

    private AtyWifiQualityCheck screen;

    /**
     * Both record keys are blanked before the screen is built, so no history is left over from
     * another test.
     */
    @Before
    public void setUp() {
        SPUtils.getInstance().put("wifiCheckRecord1", "");
        SPUtils.getInstance().put("wifiCheckRecord2", "");
        screen = Robolectric.buildActivity(AtyWifiQualityCheck.class).setup().get();
    }

    /**
     * Reports the device as connected on a Wi-Fi network and sets the connection info the screen
     * reads. The BSSID stays fixed, while the SSID, signal level and link speed vary per call.
     */
    private void onWifi(String ssid, int rssi, int linkSpeed) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(info).setRssi(rssi);
        shadowOf(info).setLinkSpeed(linkSpeed);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private void check() {
        screen.findViewById(R.id.btn_check_wifi).performClick();
        // The click alone does not finish the check. Advancing the main looper by three seconds
        // runs the work the screen posts, so its results are on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void checkShowsTheReadingsAndKeepsTheTwoNewest() {
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_data).getVisibility());
        onWifi("Hotel-5G", -60, 72);
        check();
        // The network name appears wrapped in double quotes.
        assertEquals("\"Hotel-5G\"", ((TextView) screen.findViewById(R.id.tv_wifi_name)).getText().toString());
        RecyclerView history = screen.findViewById(R.id.rv_check_history);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(1, history.getAdapter().getItemCount());
        // The holder is created and bound by hand, so its text can be read without laying out the
        // list.
        RecyclerView.ViewHolder row = history.getAdapter().createViewHolder(history, 0);
        history.getAdapter().bindViewHolder(row, 0);
        assertEquals("72", ((TextView) row.itemView.findViewById(R.id.tv_link_speed)).getText().toString());
        assertEquals("-60", ((TextView) row.itemView.findViewById(R.id.tv_dbm)).getText().toString());
        // -60 dBm on a 0..99 scale: (-60 + 100) * 99 / 45 = 88
        assertEquals("88", ((TextView) row.itemView.findViewById(R.id.tv_signal_level)).getText().toString());

        // Two more checks give three readings in total, and only the latest two remain.
        // wifiCheckRecord1 holds the newest (Room-301), wifiCheckRecord2 the previous one (Lobby),
        // and Hotel-5G is dropped.
        onWifi("Lobby", -80, 24);
        check();
        onWifi("Room-301", -50, 144);
        check();
        assertEquals(2, history.getAdapter().getItemCount());
        assertTrue(SPUtils.getInstance().getString("wifiCheckRecord1", "").contains("Room-301"));
        assertTrue(SPUtils.getInstance().getString("wifiCheckRecord2", "").contains("Lobby"));

        // the history is read back from the phone when the screen opens again
        AtyWifiQualityCheck again = Robolectric.buildActivity(AtyWifiQualityCheck.class).setup().get();
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.rv_check_history)).getAdapter().getItemCount());
    }

    @Test
    public void nothingIsMeasuredOffWifi() {
        // The active network is mobile data, not Wi-Fi.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        check();
        assertEquals("未连接WiFi", ShadowToast.getTextOfLatestToast());
        // Nothing was measured, so no record was stored.
        assertEquals("", SPUtils.getInstance().getString("wifiCheckRecord1", ""));
    }
}
