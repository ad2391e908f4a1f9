package com.green.main;

import android.app.Activity;

import com.jalriro.secretary.testing.Robo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
public class HouseSmokeTmpTest {
    @Test
    public void all() throws Exception {
        for (String l : String.valueOf(System.getenv("LAYS") == null ? "" : System.getenv("LAYS")).split(",")) {
            if (l.isEmpty()) continue;
            System.out.println("LAYOUT " + l);
            int id = org.robolectric.RuntimeEnvironment.getApplication().getResources().getIdentifier(l, "layout", "com.jalriro.secretary");
            android.view.LayoutInflater.from(Robolectric.buildActivity(Activity.class).setup().get()).inflate(id, null);
        }
        CompanyServer.start();
        Robo.login("10001");
        String[] names = java.util.Optional.ofNullable(System.getenv("SMOKE")).orElse("RoomManagementActivity,GoodsCountActivity,GoodsRoomActivity,GoodsRoomDetailActivity,EasyRoomActivity,CleanersListActivity,EasyHistoryDateActivity,EasyHistoryCleanersActivity,EasyHistoryDetailsActivity,PersionCleanRoomActivity,ExpandCleanRoomActivity,RoomAuditingListActivity,CheckListActivity,CheckDetailActivity,PieceCountActivity,PieceCountDetailActivity,PieceCountDetail2Activity,PCRoomRemarkListActivity,PCRoomRemarkDetailActivity,RoomCleanStatisticsActivity,RoomCleanStatisticsScreenActivity,LeaderCheckListActivity,LeaderHistoryActivity,LeaderHistoryDetailActivity,RepairActivity,RepairProblemDetailActivity,RepairHandleActivity,Repair_handleDetailActivity,HistoryRoomStateActivity,RoomStateDetailActivity,RoomHelpActivity,RoomMyPublishActivity,RoomInfoPublishActivity,RoomInfoDetailsActivity,NearbyHotelActivity,UserWorkActivity,RoomBorrowActivity,HistoryRecommendActivity,MyEmploymentActivity,EmploymentDetailActivity,RoomCommentActivity,SpellListActivity,RoomMyOrderActivity,RoomOrderDetailActivity,dnd_room.view.AtyDNDRoom,dnd_room.view.AtyDNDAdd").split(",");
        for (String n : names) {
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName("com.green.main." + n);
                Robolectric.buildActivity(c).setup();
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                System.out.println("SMOKE OK " + n);
            } catch (Throwable t) {
                Throwable r = t;
                while (r.getCause() != null) r = r.getCause();
                StackTraceElement at = null;
                for (StackTraceElement e : r.getStackTrace()) if (e.getClassName().startsWith("com.green")) { at = e; break; }
                System.out.println("SMOKE FAIL " + n + " : " + r + " @ " + at);
            }
        }
        CompanyServer.shutdown();
    }
}
