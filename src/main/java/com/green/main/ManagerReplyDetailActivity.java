/*
 * Shows a paged list of hotel comments matching the filters passed in the launching intent, and
 * lets the manager post a reply to any comment that has none yet. The filter values are read from
 * the intent extras in loadLayout and sent by request() with the current page index. Each
 * successful page is appended to listall, which the inner adapter shares by reference, so a
 * data-change notification is enough to show new pages. The scroll listener drives paging through
 * pageindex, totalPager and the loading flag. The adapter's reply dialog sends a second request
 * and, on success, writes the reply into the shared row so the list updates in place.
 */
package com.green.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.green.bean.CommBean;
import com.green.bean.CommentlistBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.green.widget.BaseViewHolder;
import com.jalriro.secretary.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The filter strings come straight from the intent extras and may be empty, which the filter
 * screen uses to mean "no filter". pageindex is zero-based, and totalPager holds the page count
 * from the last successful response.
 */
public class ManagerReplyDetailActivity extends BaseActivity {
    private RelativeLayout backImage;
    private TextView titleText;
    private ListView listView;
    private String requeststring, cardNo, startDate, endDate, pagesize = "10", isAudit, commentType, isReply;
    private VolleyRequestNethelper request;
    private ManagerReplyAdapter adapter;
    private int totalPager, pageindex = 0;
    private boolean loading;
    /**
     * list is a scratch buffer holding only the most recent page, while listall holds every row
     * loaded so far and backs the adapter.
     */
    private List<CommentlistBean.Comments> list = new ArrayList<>();
    private List<CommentlistBean.Comments> listall = new ArrayList<>();

    @Override
    protected void process(Bundle arg2) {
        // Loads the first page, pageindex 0, with the filters already read from the intent.
        request();
    }

    @Override
    protected void initPageViewListener() {
        backImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // load the next page once scrolling stops at the last item
                if (scrollState == SCROLL_STATE_IDLE) {
                    // The request is sent only when the last row is visible and no request is in
                    // flight. For example, with totalPager 3 and pageindex 1, the index becomes 2
                    // and the next page is requested. Once pageindex reaches totalPager, the toast
                    // is shown instead.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        if (pageindex < totalPager) {
                            if (!loading) {
                                pageindex++;
                                request();
                            }
                        } else {
                            Toast.makeText(ManagerReplyDetailActivity.this, "已无更多数据！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    protected void initPageView() {
        backImage = (RelativeLayout) findViewById(R.id.leftBtn);
        titleText = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.mrlist);
        titleText.setText("店长回复");
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.managerreplylist);
        // The six filter extras are stored in fields because every later page request sends them
        // again unchanged.
        cardNo = this.getIntent().getStringExtra("cardNo");
        startDate = this.getIntent().getStringExtra("startDate");
        endDate = this.getIntent().getStringExtra("endDate");
        isAudit = this.getIntent().getStringExtra("isAudit");
        commentType = this.getIntent().getStringExtra("commentType");
        isReply = this.getIntent().getStringExtra("isReply");
        requeststring = cardNo + startDate + endDate + isAudit + commentType + isReply;
    }

    /**
     * Builds the query from the logged-in hotel plus the stored filters and the current page
     * index, with a page size fixed at 10. A new helper is created on every call.
     */
    private void request() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("hotelCode", SLoginState.getUSER_HotelId(ManagerReplyDetailActivity.this));
        map.put("pageSize", pagesize);
        map.put("pageIndex", "" + pageindex);
        map.put("hotelName", SLoginState.getUSER_HotelName_S(ManagerReplyDetailActivity.this));
        map.put("cardNo", cardNo);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("isAudit", isAudit);
        map.put("commentType", commentType);
        map.put("isReply", isReply);
        request = new VolleyRequestNethelper(ManagerReplyDetailActivity.this,
                Constans.URL_LC + "Feedback/GetHotelCommentList", map);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

            @Override
            public void onResponse(String jsonObject) {
                // Cleared in both callbacks, so a finished or failed request always lets the
                // scroll listener load again.
                loading = false;
                susccessResponse(Utils.jsonResolve(jsonObject, CommentlistBean.class));
            }

            @Override
            public void onErroResponse(VolleyError erro) {
                loading = false;
                // Rolls back the increment made by the scroll listener, so the next scroll to the
                // bottom retries the page that failed.
                if (pageindex > 0) {
                    pageindex--;
                }
                Utils.showDialog(ManagerReplyDetailActivity.this, "网络连接异常");
            }
        });
        // Set before sending, so a scroll that stops while this request is pending cannot bump
        // pageindex a second time.
        loading = true;
        request.sendRequest();
    }

    protected void susccessResponse(CommentlistBean commentlistBean) {
        if (commentlistBean != null) {
            // Only a result of "0" is handled, and any other result is ignored silently. totalPage
            // is parsed only when Utils.isNull returns true for it. Integer.parseInt throws if
            // that value is not a plain integer.
            if ("0".equals(commentlistBean.getResult())) {
                if (commentlistBean.getResponseData() != null && Utils.isNull(commentlistBean.getResponseData().getTotalPage())) {
                    totalPager = Integer.parseInt(commentlistBean.getResponseData().getTotalPage());
                    if (commentlistBean.getResponseData().getComments() != null
                            && commentlistBean.getResponseData().getComments().length > 0) {
                        // The buffer is refilled with this page only, then appended to listall, so
                        // earlier pages stay in the list.
                        list.clear();
                        for (int i = 0; i < commentlistBean.getResponseData().getComments().length; i++) {
                            list.add(commentlistBean.getResponseData().getComments()[i]);
                        }
                        listall.addAll(list);
                        // The adapter is created once, on the first non-empty page, and keeps a
                        // reference to listall. Later pages only need notifyDataSetChanged.
                        if (adapter == null) {
                            adapter = new ManagerReplyAdapter(ManagerReplyDetailActivity.this, listall);
                            listView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty page after the first one gets no toast, because the rows
                        // already loaded remain on screen.
                        if (pageindex == 0) {
                            Toast.makeText(ManagerReplyDetailActivity.this, "暂无相关数据！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (pageindex == 0) {
                        Toast.makeText(ManagerReplyDetailActivity.this, "暂无相关数据！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Binds one comment per row from the list it is given, which here is the activity's listall.
     * It also owns the reply dialog and its request. position2 and replyString carry the chosen
     * row and the reply text from the dialog to the success handler.
     */
    public class ManagerReplyAdapter extends BaseAdapter {

        private Activity context;
        private int position2;
        private List<CommentlistBean.Comments> list = new ArrayList<>();
        private VolleyRequestNethelper request;
        private SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        private Date curDate = new Date(System.currentTimeMillis());
        private String replyString;
        private AlertDialog dialog;

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public ManagerReplyAdapter(Activity context, List<CommentlistBean.Comments> list) {
            this.context = context;
            // Replaces the empty list from the field initializer with the caller's list, so rows
            // appended by the activity appear here without being copied.
            this.list = list;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // View-holder pattern: inflation and findViewById run only for new rows, and recycled
            // rows reuse the holder stored in the view's tag.
            viewHloder viewHloder = null;
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.manager_item_commentlist, parent, false);
                viewHloder = new viewHloder();
                viewHloder.username = (TextView) convertView.findViewById(R.id.username);
                viewHloder.cardnum = (TextView) convertView.findViewById(R.id.cardnum);
                viewHloder.phone = (TextView) convertView.findViewById(R.id.phone);
                viewHloder.replybutton = BaseViewHolder.get(convertView, R.id.replybtn);
                viewHloder.dateText = (TextView) convertView.findViewById(R.id.date);
                viewHloder.content = (TextView) convertView.findViewById(R.id.content);
                viewHloder.ratingBar = (RatingBar) convertView.findViewById(R.id.scorebar);
                viewHloder.replycontent = (TextView) convertView.findViewById(R.id.reply);
                viewHloder.replydate = (TextView) convertView.findViewById(R.id.replydate);
                viewHloder.reply = (LinearLayout) convertView.findViewById(R.id.reply_layout);
                viewHloder.imageView = (ImageView) convertView.findViewById(R.id.userimg);
                convertView.setTag(viewHloder);
            } else {
                viewHloder = (viewHloder) convertView.getTag();
            }
            // If the user name is null the text is not set, so a recycled row keeps the previous
            // row's value in this field.
            if (list.get(position).getUserName() != null) {
                viewHloder.cardnum.setText(list.get(position).getUserName());
            }
            Log.e("123", list.get(position).getName() + list.get(position).getUserSex());
            // The literal is compared with equals on the constant, so a null sex falls through to
            // the boy drawable instead of throwing.
            if ("女".equals(list.get(position).getUserSex())) {
                viewHloder.imageView.setImageResource(R.drawable.girl);
            } else {
                viewHloder.imageView.setImageResource(R.drawable.boy);
            }
            viewHloder.username.setText(list.get(position).getName() + "(" + list.get(position).getCardKind() + ")");
            viewHloder.phone.setText(list.get(position).getTelephone());
            // The listener is set again on every bind because it captures this row's position, and
            // a recycled view would otherwise dial the number of an earlier row.
            viewHloder.phone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("拨打电话").setMessage(list.get(position).getTelephone())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 用intent启动拨打电话
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    // ACTION_CALL dials without further confirmation and needs the
                                    // CALL_PHONE permission. startActivity here is the enclosing
                                    // activity's method.
                                    intent.setData(Uri.parse("tel:" + list.get(position).getTelephone()));
                                    startActivity(intent);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create();
                    builder.show();
                }
            });
            viewHloder.dateText.setText(list.get(position).getDate());
            viewHloder.content.setText(list.get(position).getContent());
            viewHloder.ratingBar.setRating(Float.valueOf(list.get(position).getScore()));
            viewHloder.replydate.setText(list.get(position).getReplyDate());
            viewHloder.replycontent.setText("店长回复：" + list.get(position).getReplyContent());


            // Both branches set both visibilities, because recycled rows must lose the state left
            // by the row they showed before. A non-empty reply shows the reply block and hides the
            // button. A null or empty reply does the opposite.
            if (list.get(position).getReplyContent() != null && list.get(position).getReplyContent().length() > 0) {
                viewHloder.reply.setVisibility(View.VISIBLE);
                viewHloder.replybutton.setVisibility(View.GONE);
                viewHloder.replydate.setText(list.get(position).getReplyDate());
                viewHloder.replycontent.setText("店长回复：" + list.get(position).getReplyContent());
            } else {
                viewHloder.replybutton.setVisibility(View.VISIBLE);
                viewHloder.reply.setVisibility(View.GONE);
            }
            viewHloder.replybutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Stores the tapped row so the reply request and its success handler can find
                    // the comment after the dialog closes.
                    position2 = position;
                    toShowReply();
                }
            });
            return convertView;
        }

        /**
         * A new dark-themed dialog is built on each call. It cannot be dismissed with back or an
         * outside touch, so it closes only through cancel or a successful reply. That keeps one
         * reply in progress at a time, so position2 stays pointing at the row being answered.
         */
        protected void toShowReply() {
            dialog = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_reply, null);
            final EditText msgtxt = (EditText) view.findViewById(R.id.dialog_msg);
            final Button ok_button = (Button) view.findViewById(R.id.dialog_ok);
            Button cancle_button = (Button) view.findViewById(R.id.dialog_cancle);
            dialog.setView(view);
            dialog.setCancelable(false);
            dialog.show();

            ok_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The text is kept in a field so the success handler can write the exact
                    // string that was sent into the row.
                    replyString = msgtxt.getText().toString().trim();
                    if (replyString.length() > 0) {
                        // Sends the hotel code, the chosen comment's topicId and the reply text.
                        // On failure the dialog stays open so the user can try again.
                        Map<String, String> map = new LinkedHashMap<String, String>();
                        map.put("hotelCode", SLoginState.getUSER_HotelId(context));
                        map.put("topicId", list.get(position2).getTopicId());
                        map.put("replyContent", replyString);
                        request = new VolleyRequestNethelper(context, Constans.URL_LC + "Feedback/HotelCommentReply", map);
                        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

                            @Override
                            public void onResponse(String jsonObject) {
                                susccessResponse(Utils.jsonResolve(jsonObject, CommBean.class));
                            }

                            @Override
                            public void onErroResponse(VolleyError erro) {
                                Utils.showDialog(context, "网络连接异常");
                            }
                        });
                        request.sendRequest();
                    } else {
                        Toast.makeText(context, "请输入回复内容！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            cancle_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        /**
         * On result "0", the reply text and today's date, formatted as yyyy/MM/dd, are written
         * into the shared row. The dialog is then closed and the list refreshed, which hides that
         * row's reply button. Any other result shows the server's message and leaves the dialog
         * open.
         */
        private void susccessResponse(CommBean commBean) {
            if (commBean != null) {
                if ("0".equals(commBean.getResult())) {
                    String curTime = formatter.format(new Date(System.currentTimeMillis()));
                    list.get(position2).setReplyDate(curTime);
                    list.get(position2).setReplyContent(replyString);
                    Toast.makeText(context, "回复成功！", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                    adapter.notifyDataSetChanged();
                } else {
                    Utils.showDialog(context, commBean.getMessage());
                }
            }
        }

        /**
         * Caches the row's child views. replybutton is looked up through BaseViewHolder, and the
         * other children through findViewById.
         */
        class viewHloder {
            TextView username;
            TextView dateText;
            TextView content;
            TextView cardnum;
            TextView phone;
            TextView replycontent;
            TextView replybutton;
            TextView replydate;
            LinearLayout reply;
            ImageView imageView;
            RatingBar ratingBar;
        }
    }
}
