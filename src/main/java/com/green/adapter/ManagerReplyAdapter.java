/*
 * Shows hotel comments in a ListView, each with user, date, text, star score and manager reply,
 * and lets the manager answer comments that have no reply yet. Tapping a row's reply button
 * records that row in replyPosition and opens a dialog that the back key cannot close. The
 * dialog's OK button posts the trimmed text, the hotel code and that comment's topicId to
 * Feedback/HotelCommentReply. The response handler closes the dialog only when the server result
 * is "0"; otherwise it shows the server's message. The fields replyPosition, dialog and request
 * are shared across these steps, so only the latest dialog is tracked.
 */
package com.green.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ManagerReplyAdapter extends BaseAdapter {

	private Activity context;
	private List<CommentlistBean.Comments> list=new  ArrayList<CommentlistBean.Comments>();
	private String replyString;
	private AlertDialog dialog;
	private VolleyRequestNethelper request;
	private int replyPosition;
	public ManagerReplyAdapter(Activity context, List<CommentlistBean.Comments> list) {
		super();
		this.context = context;
		this.list = list;
	}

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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Row views are reused when the ListView offers one, but every child view is still looked
		// up on each call.
		if(convertView==null)convertView= LayoutInflater.from(context).inflate(R.layout.manager_item_commentlist, parent, false);
		TextView tv_userName= (TextView) convertView.findViewById(R.id.userName);
		TextView tv_replaybtn = BaseViewHolder.get(convertView, R.id.replybtn);
		TextView tv_Date= (TextView) convertView.findViewById(R.id.date);
		TextView tv_content= (TextView) convertView.findViewById(R.id.content);
		RatingBar tv_scorebar= (RatingBar) convertView.findViewById(R.id.scorebar);
		TextView tv_her_replay= (TextView) convertView.findViewById(R.id.reply);
		TextView tv_Replaydate= (TextView) convertView.findViewById(R.id.replydate);
		tv_userName.setText(list.get(position).getUserName());
		tv_Date.setText(list.get(position).getDate());
		tv_content.setText(list.get(position).getContent());
		// The score string is parsed as a float, and Float.valueOf throws if the score is not
		// numeric.
		tv_scorebar.setRating(Float.valueOf(list.get(position).getScore()));
		tv_Replaydate.setText(list.get(position).getReplyDate());
		tv_her_replay.setText("店长回复："+list.get(position).getReplyContent());
		// A comment counts as unreplied when its reply is null or empty, and only then is the
		// button shown. The else branch hides the button again, because a reused view may come
		// from a row where it was visible.
		if(list.get(position).getReplyContent()==null||list.get(position).getReplyContent().length()<=0){//未回复
			tv_replaybtn.setVisibility(View.VISIBLE);
		}else{
			tv_replaybtn.setVisibility(View.GONE);
		}

		// The row's position is kept for the OK handler, which replies to that row's comment.
		tv_replaybtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				replyPosition = position;
				toShowReply();
			}
		});
		return convertView;
	}
	protected void toShowReply() {
		// A new dialog is built on every tap and stored in the field, so susccessResponse
		// dismisses the most recent one.
		dialog = new AlertDialog.Builder(context,AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
		final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_reply, null);

		final EditText msgtxt = (EditText) dialogView.findViewById(R.id.dialog_msg);
		Button okButton = (Button) dialogView.findViewById(R.id.dialog_ok);
		Button cancleButton = (Button) dialogView.findViewById(R.id.dialog_cancle);
		dialog.setView(dialogView);
		// With cancelling disabled, the dialog closes only through Cancel or a successful reply.
		dialog.setCancelable(false);
		dialog.show();
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The text is trimmed, and an empty reply is still sent.
				replyString = msgtxt.getText().toString().trim();
                    Map<String, String> commonMap = new LinkedHashMap<String, String>();
                    commonMap.put("type", "");
                    commonMap.put("hotelCode", SLoginState.getUSER_HotelId(context));
                    // The comment is read through replyPosition when OK is pressed, which targets
                    // the row whose button opened this dialog.
                    commonMap.put("topicId", list.get(replyPosition).getTopicId());
                    commonMap.put("replyContent", replyString);
                    request = new VolleyRequestNethelper(context,
                            Constans.URL_LC + "Feedback/HotelCommentReply",
                            commonMap);
				// The error callback does nothing, so after a network failure the dialog stays
				// open and no message is shown.
				request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

					@Override
					public void onResponse(String json) {
						susccessResponse(Utils.jsonResolve(
								json, CommBean.class));
					}

					@Override
					public void onErroResponse(VolleyError error) {
					}
				});
				request.sendRequest();
			}
		});
		cancleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	private void susccessResponse(CommBean commBean) {
		if (commBean != null) {
			// Comparing with "0".equals also handles a null result without throwing; any other
			// result keeps the dialog open and shows the server's message.
			if ("0".equals(commBean.getResult())) {
				Toast.makeText(context, "回复成功！", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			} else
				Utils.showDialog(context, commBean.getMessage());
		}
	}
}
