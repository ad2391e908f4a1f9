/*
 * Lists one hotel's third-party channel rooms. For each room the user can link it to an
 * official-site room type or, when isDudao is true, approve or reject a pending link. Binding
 * picks each row's status text, room-type line and buttons from the item's matching state ("Y"
 * linked) and audit state ("1" pending). A link tap stores the row in mRoomPos and opens one
 * shared room-type picker built in the constructor. Its select callback hands that row and the
 * chosen type to sendLink. sendLink and sendCheck post to the server and, on result "0", rewrite
 * the item's states locally and rebind every row.
 */
package com.green.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.coorchice.library.SuperTextView;
import com.green.bean.AgentRoomListBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.CommonBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelPriceDropItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AgentRoomListBean.ResponseDataEntity.OtaRoomListEntity.OtaRoomDetailListEntity> mDatas;
    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * Source of the picker's options; the picker index options1 is read back against this same
     * list, so it must not change order while the picker is open.
     */
    private List<AgentRoomListBean.ResponseDataEntity.RoomTypeEntity> mRoomTypeEntityList;
    private OptionsPickerView mPvCustomOptions;
    /**
     * When true, a link is sent as already approved and pending rows get approve and reject
     * buttons; when false, a link is only submitted for review.
     */
    private boolean isDudao;
    /**
     * Row whose link button opened the picker. It is written by the click handlers and read by the
     * picker callback, and one field serves every row because there is a single picker.
     */
    private int mRoomPos;

    public HotelPriceDropItemAdapter(Activity context, List<AgentRoomListBean.ResponseDataEntity.OtaRoomListEntity.OtaRoomDetailListEntity> mDatas, List<AgentRoomListBean.ResponseDataEntity.RoomTypeEntity> roomTypeEntityList, boolean isDudao) {
        this.mDatas = mDatas;
        this.mContext = context;
        this.mRoomTypeEntityList = roomTypeEntityList;
        this.isDudao = isDudao;
        inflater = LayoutInflater.from(mContext);
        // Built once and shared by all rows, so the row being linked has to travel through
        // mRoomPos rather than through the callback.
        mPvCustomOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                String content = mRoomTypeEntityList.get(options1).getRoomTypeName();
                String roomId = mRoomTypeEntityList.get(options1).getRoomTypeId();
                // Relies on mRoomPos having been set by the click that called show(); without
                // that, the link would go to whichever row opened the picker last.
                sendLink(mRoomPos, roomId, content);

            }
        }).setLayoutRes(R.layout.layout_custom_picker, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_comfirm);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // returnData makes the picker report its current selection to
                        // onOptionsSelect, which starts sendLink; dismissing first is not needed
                        // for that, but the order keeps the selection read before the view closes.
                        mPvCustomOptions.returnData();
                        mPvCustomOptions.dismiss();

                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes without reporting a selection, so no request is sent.
                        mPvCustomOptions.dismiss();
                    }
                });

            }
        }).setOutSideCancelable(false).build();


        // The room-type entities become the picker items in list order, and position options1 in
        // the picker equals index options1 in mRoomTypeEntityList.
        mPvCustomOptions.setPicker(mRoomTypeEntityList);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_drop_link, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        /**
         * 三方标题
         */
        myViewHolder.tv_title.setText(mDatas.get(position).getOtaRoomName() + "-" + mDatas.get(position).getOtaName());

        String statues = mDatas.get(position).getMatchingState(); //Y:已关联 N:未关联
        String auditState = mDatas.get(position).getAuditState();  //1：待审核 2：审核通过

        // Any matching state other than "Y", including null or empty, is treated as not linked and
        // hides the official room-type line.
        if (!StringUtils.isEmpty(statues) && statues.equals("Y")) {

            String type = "<font color = \"#666666\"> 官网房型: </font>" +
                    "<font color = \"#000000\"> " + mDatas.get(position).getRoomName() + " </font>";

            myViewHolder.tv_status.setText(Html.fromHtml("<font color = \"#666666\"> 状态: </font>" +
                    "<font color = \"#FF9347\"> 已关联 </font>"));

            myViewHolder.tv_type.setVisibility(View.VISIBLE);
            myViewHolder.tv_type.setText(Html.fromHtml(type));


        } else {

            myViewHolder.tv_status.setText(Html.fromHtml("<font color = \"#666666\"> 状态: </font>" +
                    "<font color = \"#FF9347\"> 未关联 </font>"));

            myViewHolder.tv_type.setVisibility(View.GONE);
        }


        //审核状态显示
        if (!StringUtils.isEmpty(auditState) && auditState.equals("1")) { //待审核

            // This check runs after the matching block, so "pending" replaces the status text set
            // there. For example, matching "N", audit "1", isDudao false gives status pending,
            // tv_type hidden and a "link room type" button.
            myViewHolder.tv_status.setText(Html.fromHtml("<font color = \"#666666\"> 状态: </font>" +
                    "<font color = \"#FF9347\"> 待审核 </font>"));

            // Reviewers see the proposed official room name, plus reject on tv_left and approve on
            // tv_right.
            if (isDudao) {

                String type = "<font color = \"#666666\"> 官网房型: </font>" +
                        "<font color = \"#000000\"> " + mDatas.get(position).getRoomName() + " </font>";

                myViewHolder.tv_type.setVisibility(View.VISIBLE);
                myViewHolder.tv_type.setText(Html.fromHtml(type));

                //显示审核栏
                myViewHolder.tv_left.setVisibility(View.VISIBLE);
                myViewHolder.tv_right.setText("审核通过");

                myViewHolder.tv_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition is read at click time, so the request targets the
                        // row's current index rather than the position captured when this holder
                        // was bound.
                        sendCheck(myViewHolder.getAdapterPosition(), false);
                    }
                });

                myViewHolder.tv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        sendCheck(myViewHolder.getAdapterPosition(), true);
                    }
                });

            } else {

                // Each branch sets tv_left visibility and tv_right's text and listener because
                // holders are recycled and would otherwise keep the previous row's buttons.
                myViewHolder.tv_left.setVisibility(View.GONE);
                myViewHolder.tv_right.setText("关联房型");
                myViewHolder.tv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Must be stored before show() so the picker callback links this row.
                        mRoomPos = myViewHolder.getAdapterPosition();
                        mPvCustomOptions.show();

                    }
                });

            }


        } else {

            //非待审核状态都显示关联房型
            myViewHolder.tv_left.setVisibility(View.GONE);
            // Any audit state other than "1" (approved, rejected, null or empty) offers only
            // linking, so an already linked room can be linked again to another type.
            myViewHolder.tv_right.setText("关联房型");
            myViewHolder.tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mRoomPos = myViewHolder.getAdapterPosition();
                    mPvCustomOptions.show();
                }
            });

        }


    }

    /**
     * Submits a link between the channel room at pos and the chosen official room type; the form's
     * auditState is "2" when isDudao is true and "1" otherwise.
     */
    public void sendLink(int pos, String roomTypeId, String roomTypeName) {

        Map<String, String> map = new HashMap<>();

        map.put("otaId", mDatas.get(pos).getOtaId());
        map.put("otaRoomName", mDatas.get(pos).getOtaRoomName());
        map.put("roomId", roomTypeId);
        map.put("roomName", roomTypeName);
        map.put("auditState", isDudao ? "2" : "1");
        // The submitter's id and name come from stored login state, not from the row.
        map.put("matchingBy", SLoginState.getUSER_Rember_S(mContext));
        map.put("otaType", mDatas.get(pos).getOtaType());
        map.put("matchingName", SLoginState.getName(mContext));

        // The request runs on the io scheduler and its result is observed on the main thread, so
        // the listener can update the list and show toasts.
        RetrofitManager.getInstance().dpmsService.SubmitBoundRoomType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<CommonBean>() {
                                                        @Override
                                                        public void onNext(CommonBean bean) {

                                                            // Only result "0" is success; any other result shows
                                                            // the server message and leaves the item as it was.
                                                            if ("0".equals(bean.getResult())) {

                                                                if (isDudao) {
                                                                    ToastUtils.showShort(bean.getMessage());
                                                                    // Local state mirrors what was sent ("2" here, "1"
                                                                    // below), so the next bind shows approved or pending
                                                                    // without reloading the list.
                                                                    mDatas.get(pos).setAuditState("2");
                                                                } else {
                                                                    ToastUtils.showShort("提交成功");
                                                                    mDatas.get(pos).setAuditState("1");
                                                                }

                                                                mDatas.get(pos).setMatchingState("Y");
                                                                mDatas.get(pos).setRoomName(roomTypeName);
                                                                mDatas.get(pos).setRoomId(roomTypeId);
                                                                // Rebinds every row; pos is the index captured when
                                                                // the picker was opened.
                                                                HotelPriceDropItemAdapter.this.notifyDataSetChanged();
                                                            } else {
                                                                ToastUtils.showShort(bean.getMessage());
                                                            }

                                                        }

                                                        @Override
                                                        public void onError(ExceptionHandle.ResponeThrowable e) {

                                                            // Request or transport failures end here with only a
                                                            // toast, and the item keeps its previous state.
                                                            DpmsToast.showWithCustomDuration(mContext, e.getMessage(), Toast.LENGTH_SHORT);

                                                        }
                                                    }
                        , mContext, map, true));

    }


    /**
     * Approves or rejects the pending link at pos. For example, isAgree true sends auditState "2"
     * and then marks the row linked ("Y"). isAgree false sends "0" and marks it not linked ("N"),
     * so the row falls back to the link button.
     */
    public void sendCheck(final int pos, final boolean isAgree) {

        Map<String, String> map = new HashMap<>();

        map.put("otaId", mDatas.get(pos).getOtaId());
        map.put("otaRoomName", mDatas.get(pos).getOtaRoomName());
        map.put("auditState", isAgree ? "2" : "0");
        map.put("auditBy", SLoginState.getUSER_Rember_S(mContext));
        map.put("otaType", mDatas.get(pos).getOtaType());
        map.put("auditName", SLoginState.getName(mContext));

        RetrofitManager.getInstance().dpmsService.SubmitRoomTypeCheck(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<CommonBean>() {
                                                        @Override
                                                        public void onNext(CommonBean bean) {

                                                            if ("0".equals(bean.getResult())) {
                                                                ToastUtils.showShort(bean.getMessage());
                                                                // The same success rule as sendLink: only result "0"
                                                                // changes local state, keeping the row in line with
                                                                // what the server accepted.
                                                                mDatas.get(pos).setAuditState(isAgree ? "2" : "0");
                                                                mDatas.get(pos).setMatchingState(isAgree ? "Y" : "N");
                                                                HotelPriceDropItemAdapter.this.notifyDataSetChanged();
                                                            } else {
                                                                ToastUtils.showShort(bean.getMessage());
                                                            }

                                                        }

                                                        @Override
                                                        public void onError(ExceptionHandle.ResponeThrowable e) {

                                                            DpmsToast.showWithCustomDuration(mContext, e.getMessage(), Toast.LENGTH_SHORT);

                                                        }
                                                    }
                        , mContext, map, true));

    }


    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return mDatas != null ? mDatas.size() : 0;
    }


    /**
     * Looks up the row's views once per holder so binding only sets text, visibility and
     * listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_status, tv_type; //三方标题, 状态, 官网房型
        SuperTextView tv_right, tv_left;

        public MyViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_status = view.findViewById(R.id.tv_status);
            tv_type = view.findViewById(R.id.tv_type);
            tv_right = view.findViewById(R.id.tv_right);
            tv_left = view.findViewById(R.id.tv_left);

        }
    }
}
