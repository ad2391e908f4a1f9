/*
 * Walks the shop manager's daily check: TasklistActivity lists the check categories,
 * CheckDetailActivity lists a category's items, scores them and saves, and CheckItemDetailActivity
 * adds photos and a comment and submits. Each screen is built by hand from the intent captured
 * from the screen before, after its endpoints have been answered through CompanyServer.
 * Bimp.tempSelectBitmap is a static list shared by the item screen and the gallery, which the
 * tests count and change. setUp clears it after logging in so each test starts empty.
 */
package com.milevex.Shopowner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.green.common.Constans;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;
import com.milevex.OPMS.util.Bimp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.CompanyServer;

/** 店长工作 ▸ 每日检查 — categories, score the items of one, save them. */
@RunWith(RobolectricTestRunner.class)
public class DailyCheckTest {

    /**
     * CATEGORYS and INDEX are loaded when a screen opens, SAVE when the item list is saved, ITEM
     * when one item opens and SUBMIT when it is sent.
     */
    private static final String CATEGORYS = Constans.URL_LC + "Manager/GetCheckCategorys";
    private static final String INDEX = Constans.URL_LC + "Manager/GetHotelManagerCheckIndex";
    private static final String SAVE = Constans.URL_LC + "Manager/SubmitCheckResult";
    private static final String ITEM = Constans.URL_LC + "Manager/GetHotelManagerCheckCommentAndPics";
    private static final String SUBMIT = Constans.URL_LC + "Manager/SubmitCommentAndPics";

    @Before
    public void setUp() {
        CompanyServer.start();
        // The login carries hotel H001 and no department, so the daily check entry of the menu is
        // allowed.
        Robo.login("20001", "张店长", "H001", "店长", "0");
        // Cleared because the list is static and would keep pictures from an earlier test.
        Bimp.tempSelectBitmap.clear();
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    @Test
    public void scoreItemsOfACategoryAndSave() {
        ShopownerActivity menu = Robolectric.buildActivity(ShopownerActivity.class).setup().get();
        menu.findViewById(R.id.createPlan_layout).performClick();
        Intent toList = shadowOf(menu).getNextStartedActivity();
        assertEquals(TasklistActivity.class.getName(), toList.getComponent().getClassName());

        // One unfinished category C1 with IsSubmit "0".
        CompanyServer.answer(CATEGORYS, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"IsSubmit\":\"0\","
                + "\"CheckCategory\":[{\"ID\":\"C1\",\"Category\":\"前台接待\",\"CheckStatus\":\"未完成\"}]}}");
        TasklistActivity list = Robolectric.buildActivity(TasklistActivity.class, toList).setup().get();
        ListView categories = list.findViewById(R.id.task_list);
        Robo.idleUntil(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 1);
        // The category request sends the logged-in user id as checkedPerson.
        assertEquals("20001", CompanyServer.lastCall(CATEGORYS).fields.get("checkedPerson"));
        View row = categories.getAdapter().getView(0, null, categories);
        assertEquals("前台接待", ((TextView) row.findViewById(R.id.projectName)).getText().toString());
        categories.performItemClick(row, 0, 0);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(CheckDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The category id is passed on as the checkCategoryId extra.
        assertEquals("C1", toDetail.getStringExtra("checkCategoryId"));

        CompanyServer.answer(INDEX, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"CheckDetail\":["
                + "{\"ID\":\"D1\",\"CheckNo\":\"1.1\",\"WorkContent\":\"前台台面整洁\",\"Score\":\"0\"}]}}");
        // Registered now, because the save request is only sent later, when rightBtn is clicked.
        CompanyServer.answer(SAVE, "{\"result\":\"0\",\"message\":\"保存成功\"}");
        CheckDetailActivity detail = Robolectric.buildActivity(CheckDetailActivity.class, toDetail).setup().get();
        ListView items = detail.findViewById(R.id.task_list);
        Robo.idleUntil(() -> items.getAdapter() != null && items.getAdapter().getCount() == 1);
        assertEquals("C1", CompanyServer.lastCall(INDEX).fields.get("checkCategoryId"));
        View item = items.getAdapter().getView(0, null, items);
        assertEquals("前台台面整洁", ((TextView) item.findViewById(R.id.title)).getText().toString());
        // The score opens a popup with a list of grades; choosing position 4 writes "4" back into
        // this same row view.
        item.findViewById(R.id.score).performClick();
        ListView scores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.gradelistview);
        scores.performItemClick(null, 4, 4);
        assertEquals("4", ((TextView) item.findViewById(R.id.score)).getText().toString());
        // Saving sends every row as JSON in checkResult and finishes the screen when the answer's
        // result is "0".
        detail.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(detail::isFinishing);
        assertTrue(CompanyServer.lastCall(SAVE).fields.get("checkResult").contains("\"Score\":\"4\""));

        // The photo button of a row opens that item's screen with the item id as CheckID.
        item.findViewById(R.id.takephoto).performClick();
        Intent toItem = shadowOf(detail).getNextStartedActivity();
        assertEquals(CheckItemDetailActivity.class.getName(), toItem.getComponent().getClassName());
        assertEquals("D1", toItem.getStringExtra("CheckID"));
    }

    /** The item screen: a camera photo gets the place, hotel and user written on it, then goes up with the comment. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoOfAnItemCarriesThePlaceAndIsSubmittedWithTheComment() throws Exception {
        Robo.forgetFileProviderRoots();
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front so the camera path runs without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CompanyServer.answer(ITEM, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"CheckID\":\"D1\","
                + "\"CheckStatus\":\"未完成\",\"Comment\":\"\",\"ManagerCheckPics\":[]}}");
        CompanyServer.answer(SUBMIT, "{\"result\":\"0\",\"message\":\"提交成功\"}");
        // WorkContent is shown with the prefix 工作内容：; CheckNo goes along as a second extra.
        Intent open = new Intent(app, CheckItemDetailActivity.class)
                .putExtra("CheckID", "D1").putExtra("CheckNo", "1.1").putExtra("WorkContent", "前台台面整洁");
        CheckItemDetailActivity item = Robolectric.buildActivity(CheckItemDetailActivity.class, open).setup().get();
        Robo.idleUntil(() -> CompanyServer.lastCall(ITEM) != null);
        assertEquals("工作内容：前台台面整洁", ((TextView) item.findViewById(R.id.contentView)).getText().toString());

        item.findViewById(R.id.take_photo).performClick();
        // The popup's camera option starts an ACTION_IMAGE_CAPTURE intent for a result.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        Intent camera = shadowOf(item).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A black 400×300 picture is written as water.jpg in external storage, the file the
        // activity picks up after the camera returns, so any bright pixels later can only come
        // from drawn text.
        Bitmap shot = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "water.jpg"))) {
            shot.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // RESULT_OK with null data: the activity works from the saved file, not from the result
        // intent.
        shadowOf(item).receiveResult(camera, Activity.RESULT_OK, null);
        // Stamping and saving the photo run asynchronously and end with one entry in the shared
        // list.
        Robo.idleUntil(() -> Bimp.tempSelectBitmap.size() == 1);

        Bitmap marked = BitmapFactory.decodeFile(Bimp.tempSelectBitmap.get(0).getImagePath());
        int bright = 0;
        // Scans the lower right area, from half the width and two thirds of the height; at 400×300
        // that is 200 × 100 = 20000 pixels, of which more than 50 must have red above 128. The
        // bounds come from the decoded picture, so a resized result still works.
        for (int x = marked.getWidth() / 2; x < marked.getWidth(); x++) {
            for (int y = marked.getHeight() * 2 / 3; y < marked.getHeight(); y++) {
                if (Color.red(marked.getPixel(x, y)) > 128) {
                    bright++;
                }
            }
        }
        assertTrue("text written in the lower right corner", bright > 50);

        ((TextView) item.findViewById(R.id.remark_et)).setText("台面已清理");
        item.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(item::isFinishing);
        // The comment, the item id and the new photo go up in one SUBMIT call.
        assertEquals("台面已清理", CompanyServer.lastCall(SUBMIT).fields.get("comment"));
        assertEquals("D1", CompanyServer.lastCall(SUBMIT).fields.get("checkID"));
        // New photos travel in pictures as encoded image text, each preceded by a '|' separator.
        assertTrue(CompanyServer.lastCall(SUBMIT).fields.get("pictures").startsWith("|/9j/"));
    }

    /** A saved picture deleted in the gallery is no longer sent back with the item. */
    @Test
    public void pictureDeletedInTheGalleryIsNotSentAgain() {
        String first = Constans.URL + "pics/d1-1.jpg";
        String second = Constans.URL + "pics/d1-2.jpg";
        // The item comes back with two saved pictures, so the grid shows two cells once loaded.
        CompanyServer.answer(ITEM, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"CheckID\":\"D1\","
                + "\"CheckStatus\":\"未完成\",\"Comment\":\"已整改\",\"ManagerCheckPics\":[\"" + first + "\",\"" + second + "\"]}}");
        CompanyServer.answer(SUBMIT, "{\"result\":\"0\",\"message\":\"提交成功\"}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CheckItemDetailActivity.class).putExtra("CheckID", "D1");
        CheckItemDetailActivity item = Robolectric.buildActivity(CheckItemDetailActivity.class, open).setup().get();
        android.widget.GridView grid = item.findViewById(R.id.noScrollgridview);
        Robo.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);

        // Tapping a saved picture opens GalleryActivity for a result.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult toGallery = shadowOf(item).getNextStartedActivityForResult();
        assertEquals(com.milevex.OPMS.activity.GalleryActivity.class.getName(), toGallery.intent.getComponent().getClassName());
        com.milevex.OPMS.activity.GalleryActivity gallery =
                Robolectric.buildActivity(com.milevex.OPMS.activity.GalleryActivity.class, toGallery.intent).setup().get();
        // Deleting in the gallery removes the entry from the shared static list, dropping it from
        // 2 to 1.
        gallery.findViewById(R.id.gallery_del).performClick();
        assertEquals(1, Bimp.tempSelectBitmap.size());
        gallery.findViewById(R.id.gallery_back).performClick();
        // The item screen gets RESULT_CANCELED and still works from the shared list the gallery
        // changed.
        shadowOf(item).receiveResult(toGallery.intent, Activity.RESULT_CANCELED, null);

        item.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(item::isFinishing);
        // Only the remaining saved picture is sent back, as its URL in pictureUrls.
        assertEquals(second, CompanyServer.lastCall(SUBMIT).fields.get("pictureUrls"));
    }

    /** A category whose items are refused does not save the rows of the category opened before. */
    @Test
    public void refusedCategorySavesNoRowsOfThePreviousOne() {
        CompanyServer.answer(INDEX, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"CheckDetail\":["
                + "{\"ID\":\"D1\",\"CheckNo\":\"1.1\",\"WorkContent\":\"前台台面整洁\",\"Score\":\"0\"}]}}");
        // The first screen loads category C1, whose single row is D1, and is then finished.
        CheckDetailActivity first = Robolectric.buildActivity(CheckDetailActivity.class,
                new Intent().putExtra("checkCategoryId", "C1").putExtra("CheckStatus", "未完成")).setup().get();
        ListView items = first.findViewById(R.id.task_list);
        Robo.idleUntil(() -> items.getAdapter() != null && items.getAdapter().getCount() == 1);
        first.finish();

        // The second category's item request is refused with result "1", so that screen gets no
        // rows of its own.
        CompanyServer.answer(INDEX, "{\"result\":\"1\",\"message\":\"暂无检查项\"}");
        CompanyServer.answer(SAVE, "{\"result\":\"0\",\"message\":\"保存成功\"}");
        CheckDetailActivity second = Robolectric.buildActivity(CheckDetailActivity.class,
                new Intent().putExtra("checkCategoryId", "C2").putExtra("CheckStatus", "未完成")).setup().get();
        // Waits until the item request for C2 has been sent before saving.
        Robo.idleUntil(() -> "C2".equals(CompanyServer.lastCall(INDEX).fields.get("checkCategoryId")));
        second.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(() -> CompanyServer.lastCall(SAVE) != null);
        // The saved JSON must hold no row of C1, showing rows do not carry over from one screen to
        // the next.
        assertFalse(CompanyServer.lastCall(SAVE).fields.get("checkResult").contains("D1"));
    }
}
