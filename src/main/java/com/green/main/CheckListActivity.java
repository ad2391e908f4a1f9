/*
 * Shows the cleaning-check categories for one room and submits the inspector's verdict with a
 * score for each category. process() reads the room details from the launching Intent, fills the
 * header and calls requestdata(), which fetches the category list and hands it to
 * susccessResponse() for the list view. One of the two audit buttons sets type and calls
 * checkroomstatus(), which joins task ids and scores by list position and posts them. On success
 * susccessResponse2() posts a sticky EventBus event and closes the screen.
 */
package com.green.main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.adapter.FirstCheckAdapter;
import com.green.bean.EvensBean;
import com.green.bean.SCResultBean;
import com.green.bean.ShowAreaBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.green.widget.MyListView;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CheckListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Public static, so other classes read these; each launch of this activity overwrites them
     * with its own Intent extras.
     */
    public static String assignTaskId, RoomNo;
    private MyListView arealistview;
    //定义返回按钮
    private RelativeLayout leftBtn;
    private TextView titletv;
    private TextView righttxt;
    private RelativeLayout audutingbtn1;
    private RelativeLayout audutingbtn2;
    private String type;

    private ArrayList<ShowAreaBean.RoomCleaningIndex> list = new ArrayList<>();
    private FirstCheckAdapter adapter;

    /**
     * Defaults to "0" but is replaced by the "isLeader" extra whenever an Intent is present, and
     * is sent unchanged with the submission.
     */
    private String isLeader = "0";
    private TextView roomnum;
    private TextView roomstate;
    private TextView clearname, cleartime;
    private String CleaningUser, CleaningTime, RoomStatus;

    @Override
    protected void process(Bundle savedInstanceState) {
        // Writes to roomnum, roomstate, clearname and cleartime, so it relies on initPageView()
        // having already bound them. An empty cleaner name or time hides that row; the text is
        // still set, so the row just stays hidden.
        if (getIntent() != null) {
            assignTaskId = getIntent().getStringExtra("assignTaskId");
            RoomNo = getIntent().getStringExtra("RoomNo");
            RoomStatus = getIntent().getStringExtra("RoomStatus");
            CleaningUser = getIntent().getStringExtra("CleaningUser");
            CleaningTime = getIntent().getStringExtra("CleaningTime");
            isLeader = getIntent().getStringExtra("isLeader");
            roomnum.setText("房间号：" + RoomNo);
            roomstate.setText("房型：" + RoomStatus);
            if ("".equals(CleaningUser)) {
                clearname.setVisibility(View.GONE);
            }
            if ("".equals(CleaningTime)) {
                cleartime.setVisibility(View.GONE);
            }
            clearname.setText("清洁人员：" + CleaningUser);
            cleartime.setText("清洁时间：" + CleaningTime);
        }
        Log.e("isLeader", isLeader);
        requestdata();
    }

    /**
     * Asks for the check categories of the logged-in hotel, by its code and name, on an IO thread
     * and handles the reply on the main thread. The ProgressSubscriber also receives this activity
     * and the request map.
     */
    private void requestdata() {
        Map<String, String> map = new HashMap<>();
        map.put("hotelCode", SLoginState.getUSER_HotelId(this));
        map.put("hotelName", SLoginState.getUSER_HotelName_S(this));
        RetrofitManager.getInstance().dpmsService.GetCheckAreaList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ShowAreaBean>(new SubscriberOnNextListener<ShowAreaBean>() {
                    @Override
                    public void onNext(ShowAreaBean o) {
                        // A result of "0" means success; any other code goes to the shared
                        // re-login dialog, which gets the code and message.
                        if ("0".equals(o.getResult())) {
                            susccessResponse(o);
                        } else {
                            DialogUtils.showLoginAgainDialog(o.getResult(), o.getMessage(), CheckListActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(CheckListActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }

                }, this, map
                ));


    }

    /**
     * Appends every RoomCleaningIndex from the response to list. An empty or null array leaves
     * list and the list view as they were.
     */
    protected void susccessResponse(ShowAreaBean o) {
        if (o != null) {
            if ("0".equals(o.getResult())) {
                if (o.getResponseData().getRoomCleaningIndex() != null && o.getResponseData().getRoomCleaningIndex().length > 0) {
                    for (int i = 0; i < o.getResponseData().getRoomCleaningIndex().length; i++) {
                        list.add(o.getResponseData().getRoomCleaningIndex()[i]);
                    }
                    // The first reply creates the adapter over the shared list. Later replies only
                    // notify it, because the adapter already holds the same list instance that was
                    // just appended to.
                    if (adapter == null) {
                        adapter = new FirstCheckAdapter(this, list);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    arealistview.setAdapter(adapter);
                }
            } else {
                Utils.showDialog(CheckListActivity.this, o.getMessage());
            }
        }

    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        righttxt.setOnClickListener(this);
        audutingbtn1.setOnClickListener(this);
        audutingbtn2.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        arealistview = (MyListView) findViewById(R.id.listview);
        arealistview.setFocusable(false);
        titletv = (TextView) findViewById(com.google.zxing.R.id.title);
        titletv.setText("分类列表");
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        righttxt = (TextView) findViewById(R.id.righttxt);
        // The right-hand header text is hidden here, and onClick has no case for it.
        righttxt.setVisibility(View.GONE);
        audutingbtn1 = (RelativeLayout) findViewById(R.id.audutingbtn1);
        audutingbtn2 = (RelativeLayout) findViewById(R.id.audutingbtn2);
        roomnum = findViewById(R.id.roomnum);
        roomstate = findViewById(R.id.roomstate);
        clearname = findViewById(R.id.clearname);
        cleartime = findViewById(R.id.cleartime);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.firstcheck);
    }

    /**
     * audutingbtn1 submits with type "1" and audutingbtn2 with type "0"; both go through the same
     * checkroomstatus() request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.audutingbtn1:
                type = "1";
                checkroomstatus();
                break;
            case R.id.audutingbtn2:
                type = "0";
                checkroomstatus();
                break;
            case R.id.leftBtn:
                finish();
                break;

        }
    }

    /**
     * Builds two comma-separated strings in list order, so the n-th id pairs with the n-th score.
     * Example: task ids A, B, C with scores 5, 3, 4 at positions 0 to 2 give ids "A,B,C" and
     * scores "5,3,4". With an empty list both stay "" and the request is still sent.
     */
    private void checkroomstatus() {
        String ids = "", scores = "";
        Map<String, String> map = new HashMap<>();
        // Scores are read from the adapter's static map, keyed by list position 0..size-1. The
        // adapter has to keep those keys in the same order as list.
        HashMap<Integer, Integer> result = FirstCheckAdapter.result;
        if (list.size() > 0) {
            ids = list.get(0).getTaskId();
            scores = result.get(0) + "";

            for (int i = 1; i < list.size(); i++) {
                ids = ids + "," + list.get(i).getTaskId();
                scores = scores + "," + result.get(i);
            }
        }

        // assignTaskId and RoomNo come from the static fields filled in process(). userId and
        // hotelCode come from the stored login state.
        map.put("assignTaskId", assignTaskId);
        map.put("userId", SLoginState.getUSER_Rember_S(this));
        map.put("type", type);
        map.put("ids", ids);
        map.put("scores", scores);
        map.put("hotelCode", SLoginState.getUSER_HotelId(this));

        map.put("roomNo", RoomNo);

        map.put("isLeader", isLeader);
        RetrofitManager.getInstance().dpmsService.SubmitCheckRoomCleaning(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<SCResultBean>(new SubscriberOnNextListener<SCResultBean>() {
                    @Override
                    public void onNext(SCResultBean o) {
                        if ("0".equals(o.getResult())) {
                            susccessResponse2(o);
                        } else {
                            DialogUtils.showLoginAgainDialog(o.getResult(), o.getMessage(), CheckListActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(CheckListActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }

                }, this, map
                ));

    }

    /**
     * On success it shows the server's pass result. It then posts a sticky event, which a
     * subscriber that registers later, such as the screen this returns to, still receives, and
     * finally closes this screen.
     */
    protected void susccessResponse2(SCResultBean o) {
        if (o != null) {
            if ("0".equals(o.getResult())) {
                Toast.makeText(this, o.getResponseData().getPassResult(), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().postSticky(new EvensBean("房间审核完成"));
                finish();
            } else {
                Toast.makeText(this, o.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
