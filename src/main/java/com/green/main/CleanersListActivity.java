/*
 * Lets the user pick a hotel staff member and assign them the room passed in the Intent. process()
 * saves roomNum and calls requestuserdata(), whose reply fills userlist and binds a
 * CleanersAdapter to the list. Tapping a row opens showBackDialog() with that user's number.
 * Confirming calls requestasingndata(). On success susccessasign() broadcasts a refresh action and
 * closes the screen.
 */
package com.green.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.bean.CommBean;
import com.green.bean.FloorBean;
import com.green.bean.PieceCountUsersBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CleanersListActivity extends BaseActivity {

    private ListView listView;
    //定义返回按钮
    private RelativeLayout leftBtn;

    /**
     * The room being assigned, taken from the "roomNum" extra. It is sent as roomNo in the
     * assignment request.
     */
    private String roomNum;

    private List<FloorBean.FloorInfo> floorlist = new ArrayList<FloorBean.FloorInfo>();
    private List<FloorBean.AssignRoomInfo> floorlist2 = new ArrayList<FloorBean.AssignRoomInfo>();

    @Override
    protected void process(Bundle savedInstanceState) {
        if (getIntent() != null) {
            roomNum = getIntent().getStringExtra("roomNum");
        }
        requestuserdata();
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The row position indexes userlist directly. This works because the only adapter set on
        // the list is built from userlist itself, so rows exist only after userlist is filled.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                showBackDialog(userlist.get(i).getU_No());
            }
        });
    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        listView = (ListView) findViewById(R.id.signlist);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_cleaners_list);
    }

    /**
     * Loads the staff of the logged-in hotel, by hotel code, on an IO thread and delivers the
     * reply on the main thread. A "0" result goes to susccessResponse(); any other code goes to
     * the re-login dialog.
     */
    private void requestuserdata() {
        Map<String, String> param = new HashMap<>();
        param.put("hotelCode", SLoginState.getUSER_HotelId(CleanersListActivity.this));
        RetrofitManager.getInstance().dpmsService.getHotelUser(param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<PieceCountUsersBean>(new SubscriberOnNextListener<PieceCountUsersBean>() {
                               @Override
                               public void onNext(PieceCountUsersBean o) {
                                   if ("0".equals(o.getResult())) {
                                       susccessResponse(o);
                                   } else {
                                       DialogUtils.showLoginAgainDialog(o.getResult(), o.getMessage(), CleanersListActivity.this);
                                   }
                               }

                               @Override
                               public void onError(ExceptionHandle.ResponeThrowable e) {
                                   DpmsToast.showWithCustomDuration(CleanersListActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                               }
                           }
                        , this, param
                ));
    }

    /**
     * Stays null until the first successful user reply. It is rebuilt from scratch on each
     * successful reply, not appended to.
     */
    private ArrayList<PieceCountUsersBean.responseData> userlist;

    protected void susccessResponse(PieceCountUsersBean o) {
        if (o != null && "0".equals(o.getResult())) {
            userlist = new ArrayList<PieceCountUsersBean.responseData>();
            // With no users, a toast says no staff can be assigned, and the list keeps whatever
            // adapter it had, which at first is none.
            if (o.getResponseData() != null && o.getResponseData().length > 0) {
                for (int i = 0; i < o.getResponseData().length; i++) {
                    userlist.add(o.getResponseData()[i]);
                }
                listView.setAdapter(new CleanersAdapter(CleanersListActivity.this, userlist));
            } else {
                Toast.makeText(CleanersListActivity.this, "暂无可分配人员！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Inner adapter that shows each user as "title-name". It holds the list it is given, so it
     * reads the same userlist the click handler indexes.
     */
    public class CleanersAdapter extends BaseAdapter {

        private List<PieceCountUsersBean.responseData> list = new ArrayList<PieceCountUsersBean.responseData>();
        private Context context;
        private LayoutInflater inflater;

        public CleanersAdapter(Context context, List<PieceCountUsersBean.responseData> list) {
            this.context = context;
            this.list = list;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflates a row only when no recycled view is passed in and keeps its TextView in a
         * holder stored as the tag. A recycled row just gets new text.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            viewHolder holder;
            if (view == null) {
                holder = new viewHolder();
                view = inflater.inflate(R.layout.cleanersitem, null);
                holder.Truename = (TextView) view.findViewById(R.id.cleanersname);

                view.setTag(holder);
            } else {
                holder = (viewHolder) view.getTag();
            }
            holder.Truename.setText(list.get(i).getU_TitlesName() + "-" + list.get(i).getTruename());

            return view;
        }

        class viewHolder {
            private TextView Truename;

        }
    }

    /**
     * Asks for confirmation before assigning. usernum is captured by the positive-button listener,
     * so the confirmed user is the one whose row was tapped.
     */
    public void showBackDialog(String usernum) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(R.string.dialog_title);
        builder.setMessage("确认分配吗？");
        // Not cancelable, so the back key or a tap outside cannot close it. The user has to press
        // cancel or confirm.
        builder.setCancelable(false);
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(R.string.dialog_confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestasingndata(usernum);
                    }
                });
        builder.show();
    }

    /**
     * Posts the assignment: hotel code, this screen's roomNum, the chosen user's number and the
     * current login's user as assignPerson.
     */
    protected void requestasingndata(String usernum) {
        Map<String, String> param = new HashMap<>();
        param.put("hotelCode", SLoginState.getUSER_HotelId(CleanersListActivity.this));
        param.put("roomNo", roomNum);
        param.put("userNo", usernum);
        param.put("assignPerson", SLoginState.getUSER_Rember_S(this));
        RetrofitManager.getInstance().dpmsService.AllocatingTask(param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CommBean>(new SubscriberOnNextListener<CommBean>() {
                               @Override
                               public void onNext(CommBean o) {
                                   if ("0".equals(o.getResult())) {
                                       susccessasign(o);
                                   } else {
                                       DialogUtils.showLoginAgainDialog(o.getResult(), o.getMessage(), CleanersListActivity.this);
                                   }
                               }

                               @Override
                               public void onError(ExceptionHandle.ResponeThrowable e) {
                                   DpmsToast.showWithCustomDuration(CleanersListActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                               }
                           }
                        , this, param
                ));
    }


    /**
     * Shows the server message in either case. Only on result "0" does it broadcast the refresh
     * action and finish.
     */
    protected void susccessasign(CommBean o) {
        if (o != null) {
            if ("0".equals(o.getResult())) {
                Toast.makeText(CleanersListActivity.this, o.getMessage(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // An implicit broadcast with only this action string. Receivers registered for
                // "action.EasyRoomRefresh" can reload their room lists after the assignment.
                intent.setAction("action.EasyRoomRefresh");
                sendBroadcast(intent);
                finish();
            } else {
                Toast.makeText(CleanersListActivity.this, o.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }


}
