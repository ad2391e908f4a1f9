/*
 * Lets the user type a room number on an on-screen keypad of letters A–D and digits 0–9, and adds
 * it to the DND list. Each key edits a StringBuilder buffer and copies it into the room number
 * text view. Confirm reads that text view and, when it is not empty, posts the number with the
 * hotel id and type "0" to SetNoDisturbingRoom. On success it writes SHOULD_REFRESH_DND_LIST as
 * true to SPUtils and finishes. A Timer created with the views toggles a cursor view every 600 ms
 * until onDestroy cancels it.
 */
package com.green.main.dnd_room.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.green.main.BaseActivity;
import com.green.main.dnd_room.model.InsertOrDeleteDNDResponseModel;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AtyDNDAdd extends BaseActivity {

    /**
     * Key in the default SPUtils store; this screen only ever writes true to it and never clears
     * it.
     */
    public static final String SHOULD_REFRESH_DND_LIST = "shouldRefreshDNDList";

    private TextView tv_room_number;
    private View view_cursor;

    private Timer timer;
    /**
     * Flipped by the blink task on each tick. It starts true, so the first tick, which fires at
     * once, shows the cursor.
     */
    private boolean isCursorVisible = true;
    /**
     * The buffer is the source of the typed number; the text view only holds a copy refreshed
     * after each edit.
     */
    private StringBuilder roomNumber = new StringBuilder();

    public static void actionStart(Context context){
        Intent intent = new Intent(context,AtyDNDAdd.class);
        context.startActivity(intent);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        findViewById(R.id.leftBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving by the back button sends nothing and leaves the refresh flag as it was.
                finish();
            }
        });
    }

    @Override
    protected void initPageViewListener() {

        findViewById(R.id.btn_a).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each key appends one character with no length or format limit, so inputs such as
                // "A12" and "9DA" are both accepted.
                roomNumber.append("A");
                refreshRoomNumber();
            }
        });
        findViewById(R.id.btn_b).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomNumber.append("B");
                refreshRoomNumber();
            }
        });
        findViewById(R.id.btn_c).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomNumber.append("C");
                refreshRoomNumber();
            }
        });
        findViewById(R.id.btn_d).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomNumber.append("D");
                refreshRoomNumber();
            }
        });
        findViewById(R.id.btn_0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomNumber.append("0");
                refreshRoomNumber();
            }
        });
        findViewById(R.id.btn_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomNumber.append("1");
                refreshRoomNumber();
            }
        });
        findViewById(R.id.btn_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomNumber.append("2");
                refreshRoomNumber();
            }
        });
        findViewById(R.id.btn_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomNumber.append("3");
                refreshRoomNumber();
            }
        });
        findViewById(R.id.btn_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomNumber.append("4");
                refreshRoomNumber();
            }
        });
        findViewById(R.id.btn_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomNumber.append("5");
                refreshRoomNumber();
            }
        });
        findViewById(R.id.btn_6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomNumber.append("6");
                refreshRoomNumber();
            }
        });
        findViewById(R.id.btn_7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomNumber.append("7");
                refreshRoomNumber();
            }
        });
        findViewById(R.id.btn_8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomNumber.append("8");
                refreshRoomNumber();
            }
        });
        findViewById(R.id.btn_9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomNumber.append("9");
                refreshRoomNumber();
            }
        });
        findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard avoids deleteCharAt(-1) on an empty buffer, which would throw
                // StringIndexOutOfBoundsException.
                if(roomNumber.length() > 0){
                    roomNumber.deleteCharAt(roomNumber.length()-1);
                    refreshRoomNumber();
                }
            }
        });
        findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listeners read the field at click time, so they all use the new empty
                // builder.
                roomNumber = new StringBuilder();
                refreshRoomNumber();
            }
        });

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the displayed text rather than the buffer; the two match because every
                // edit calls refreshRoomNumber. This local shadows the field of the same name.
                String roomNumber = tv_room_number.getText().toString();
                LogUtils.e("roomNumber == "+ roomNumber);

                // Empty input only shows a prompt and sends no request.
                if(roomNumber.length() > 0){
                    insertDNDRoom(roomNumber);
                }else {
                    ToastUtils.showShort("请输入房间号");
                }

            }
        });

    }

    private void insertDNDRoom(String roomNumber){

        Map<String, String> request = new LinkedHashMap<>();
        // The hotel id is taken from the login state at send time.
        request.put("hotelCode", SLoginState.getUSER_HotelId(this));
        request.put("roomNo", roomNumber);
        // The value "0" means add here; the model's deleteDNDRoom sends "1" to the same endpoint.
        request.put("type", "0");

        RetrofitManager.getInstance().dpmsService.SetNoDisturbingRoom(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<InsertOrDeleteDNDResponseModel>(new SubscriberOnNextListener<InsertOrDeleteDNDResponseModel>() {
                    @Override
                    public void onNext(InsertOrDeleteDNDResponseModel insertOrDeleteDNDResponseModel) {

                        // A null reply counts as a failure, and the screen stays open with the
                        // typed number so the user can retry.
                        if(insertOrDeleteDNDResponseModel == null){
                            ToastUtils.showShort("新增失败");
                        }else {

                            // Only result "0" is success. The flag is written before finish, so it
                            // is stored by the time this screen closes; any other code shows the
                            // server's message and keeps the input.
                            if("0".equals(insertOrDeleteDNDResponseModel.getResult())){//result = 0 : 成功
                                ToastUtils.showShort("新增成功");

                                //通知列表刷新
                                SPUtils.getInstance().put(SHOULD_REFRESH_DND_LIST,true);
                                finish();
                            }else {
                                ToastUtils.showShort(insertOrDeleteDNDResponseModel.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Network or parse errors also keep the screen open and the number intact.
                        ToastUtils.showShort("新增失败");
                    }
                },this,request));
    }

    private void refreshRoomNumber(){
        // Called after every buffer change; tv_room_number must already have been assigned in
        // initPageView, or this throws.
        tv_room_number.setText(roomNumber.toString());
    }

    @Override
    protected void initPageView() {
        ((TextView)findViewById(R.id.title)).setText("新建");

        tv_room_number = (TextView) findViewById(R.id.tv_room_number);
        view_cursor = findViewById(R.id.view_cursor);

        // blink the input cursor
        timer = new Timer();
        // With delay 0 and period 600 ms, the cursor shows at once, hides at 600 ms, shows again
        // at 1200 ms, and so on.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                // The TimerTask runs on the Timer's own thread, and views may be changed only on
                // the UI thread, so the toggle is posted there. As a result, isCursorVisible is
                // only ever touched on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(isCursorVisible){
                            view_cursor.setVisibility(View.VISIBLE);
                        }else {
                            view_cursor.setVisibility(View.GONE);
                        }
                        isCursorVisible = !isCursorVisible;
                    }
                });

            }
        },0,600);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.aty_dndadd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initPageView created the timer. Cancelling ends
        // the timer thread, which would otherwise keep posting blink updates to this activity
        // after it is gone.
        if(timer != null){
            timer.purge();
            timer.cancel();
        }
    }

}
