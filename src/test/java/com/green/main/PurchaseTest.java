/*
 * Covers the purchasing screen's two entries, the supplies web shop and the supplier document
 * list, plus downloading a document for the viewer. The shop test calls the WebView client's
 * shouldOverrideUrlLoading directly and reads the last loaded URL and headers back from the shadow
 * WebView. The supplier tests register replies on CompanyServer, including one for a file URL, and
 * follow intents from list to viewer.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.green.common.Constans;
import com.green.utils.FileUtils;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import standin.server.CompanyServer;

/** 采购 — the purchasing shop page and the supplier documents. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private static final String SUPPLIERS = Constans.URL_LC + "SupplierInfo/GetSupplierInfoFile";

    @Before
    public void setUp() {
        CompanyServer.start();
        // Only a user id is given here, and the supplier list request is expected to carry no
        // fields at all.
        Robo.login("10001");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    @Test
    public void shopOpensInTheWebPageWithItsLinks() {
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        purchase.findViewById(R.id.hotel).performClick();
        Intent shop = shadowOf(purchase).getNextStartedActivity();
        assertEquals(PurchaseWebActivity.class.getName(), shop.getComponent().getClassName());

        PurchaseWebActivity web = Robolectric.buildActivity(PurchaseWebActivity.class, shop).setup().get();
        WebView view = web.findViewById(R.id.webView);
        assertEquals("酒店物资采购", ((TextView) web.findViewById(R.id.title)).getText().toString());
        assertEquals("https://b2c.purchase.example/BH5/views/index/index.html", shadowOf(view).getLastLoadedUrl());

        // A true result means the client handled the URL itself: it loads the URL again, with the
        // shop's scheme and host as the Referer header.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://b2c.purchase.example/BH5/views/cart.html"));
        assertEquals("https://b2c.purchase.example/BH5/views/cart.html", shadowOf(view).getLastLoadedUrl());
        assertEquals("https://b2c.purchase.example", shadowOf(view).getLastAdditionalHttpHeaders().get("Referer"));

        // A payment-app URL is also consumed. The resulting toast is awaited with idleUntil rather
        // than read at once.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=1"));
        Robo.idleUntil(() -> "请安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void supplierListOpensTheDocumentViewer() {
        CompanyServer.answer(SUPPLIERS, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"SupplierInfos\":["
                + "{\"SupplierInfoName\":\"格林布草供应商\",\"SupplierInfoLink\":\"" + Constans.URL_LC + "files/linen.xlsx\"},"
                + "{\"SupplierInfoName\":\"贝壳洗护用品\",\"SupplierInfoLink\":\"" + Constans.URL_LC + "files/care.xls\"}]}}");
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        purchase.findViewById(R.id.supplier).performClick();
        Intent next = shadowOf(purchase).getNextStartedActivity();
        assertEquals(SupplierActivity.class.getName(), next.getComponent().getClassName());

        SupplierActivity suppliers = Robolectric.buildActivity(SupplierActivity.class, next).setup().get();
        RecyclerView list = suppliers.findViewById(R.id.recycler_view);
        // Two child views appear once the supplier reply is handled, one per entry and in reply
        // order.
        Robo.idleUntil(() -> list.getChildCount() == 2);
        assertTrue(CompanyServer.lastCall(SUPPLIERS).fields.isEmpty());
        assertEquals("贝壳洗护用品", ((TextView) list.getChildAt(1).findViewById(R.id.content)).getText().toString());

        list.getChildAt(0).performClick();
        // Clicking row 0 passes that supplier's name and link to the document viewer as the title
        // and url extras.
        Intent doc = shadowOf(suppliers).getNextStartedActivity();
        assertEquals(TbsActivity.class.getName(), doc.getComponent().getClassName());
        assertEquals("格林布草供应商", doc.getStringExtra("title"));
        assertEquals(Constans.URL_LC + "files/linen.xlsx", doc.getStringExtra("url"));
    }

    @Test
    public void documentIsDownloadedForTheViewer() {
        // The file URL is answered with a small JSON body. The saved file must be exactly its
        // UTF-8 byte length, so the bytes are written unchanged.
        CompanyServer.answer(Constans.URL_LC + "files/linen.xlsx", "{\"sheet\":\"布草\"}");
        Intent doc = new Intent().putExtra("title", "格林布草供应商").putExtra("url", Constans.URL_LC + "files/linen.xlsx");
        Robolectric.buildActivity(TbsActivity.class, doc).setup();
        // The saved name joins FileUtils.DIR_NAME, the title and the .xlsx extension that the link
        // ends with.
        File saved = new File(FileUtils.DIR_NAME + "格林布草供应商.xlsx");
        // The loading dialog closes once the download is saved; the viewer opens it a second later.
        Robo.idleUntil(() -> saved.exists() && !ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The recorded path has no scheme or host, so URL_LC's path part is /lc/.
        assertEquals("/lc/files/linen.xlsx", CompanyServer.lastCall(Constans.URL_LC + "files/linen.xlsx").path);
        assertEquals("{\"sheet\":\"布草\"}".getBytes(StandardCharsets.UTF_8).length, saved.length());
    }
}
