/*
 * Exercises ManagerToReplyNewActivity against CompanyServer: the question tab with its
 * waiting-count badge leading into QAActivity, the review search form leading into
 * ManagerReplyDetailActivity, and the visibility filter that reloads the question list. Each test
 * queues every answer it needs before building the first screen, because the screens request data
 * during setup and on tab clicks. The lists sit inside the fl container, so recycler finds the
 * RecyclerView by walking the view tree, and rows waits until that list has laid out enough rows
 * to click.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.green.common.Constans;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.CompanyServer;

/** 点评回复 — the question list with its badge, answering and verifying, replying to reviews. */
@RunWith(RobolectricTestRunner.class)
public class ReviewReplyTest {

    /**
     * A prefix that the tests join with method names such as GetQuestionList.
     */
    private static final String QA = Constans.URL_LC + "QuestionAnswer/";
    private static final String COMMENTS = Constans.URL_LC + "Feedback/GetHotelCommentList";
    private static final String REPLY = Constans.URL_LC + "Feedback/HotelCommentReply";

    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("10001", "赵店长", "H001", "店长", "0");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * A depth-first search in child order that returns v itself if it is a RecyclerView, otherwise
     * the first one found among its descendants, or null if there is none.
     */
    static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * The tree is searched again on each check in case the list is replaced. The wait needs more
     * than count laid-out children, an item count above count + 1, and a holder at position count;
     * with count 0 and one question from the server, this holds only once the adapter reports two
     * items.
     */
    static RecyclerView rows(View fl, int count) {
        Robo.idleUntil(() -> recycler(fl) != null && recycler(fl).getChildCount() > count
                && recycler(fl).getAdapter().getItemCount() > count + 1 && recycler(fl).findViewHolderForAdapterPosition(count) != null);
        return recycler(fl);
    }

    @Test
    public void questionsWithBadgeThenAnswerAndVerify() {
        // A waiting count of "3" is expected to appear as the badge text.
        CompanyServer.answer(QA + "GetWaitCheckCount", "{\"result\":\"0\",\"message\":\"\",\"QAWaitCount\":\"3\"}");
        CompanyServer.answer(QA + "GetQuestionList", "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":["
                + "{\"QuestionID\":\"Q7\",\"ContentDes\":\"酒店有停车位吗？\",\"CreateTime\":\"2024-05-01 10:00\",\"VerifiedType\":\"0\"}]}");
        CompanyServer.answer(QA + "GetAnswerList", "{\"result\":\"0\",\"message\":\"\",\"responseData\":["
                + "{\"AnswerID\":\"A1\",\"ContentDes\":\"有的，免费停车\",\"VerifiedType\":\"0\",\"Name\":\"138****0000\","
                + "\"CreateTime\":\"2024-05-01 11:00\",\"RawImgURL\":\"\"}]}");
        CompanyServer.answer(QA + "SaveAnswerVerified", "{\"result\":\"0\",\"message\":\"操作成功\"}");
        CompanyServer.answer(QA + "SaveQuestionVerifiedAndReply", "{\"result\":\"0\",\"message\":\"回复成功\"}");

        ManagerToReplyNewActivity home = Robolectric.buildActivity(ManagerToReplyNewActivity.class).setup().get();
        TextView badge = home.findViewById(R.id.count);
        // The badge turns visible only once the count answer has been handled.
        Robo.idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
        home.findViewById(R.id.tab2).performClick();
        RecyclerView questions = rows(home.findViewById(R.id.fl), 0);
        // The first question request sends verifiedType "-1" and pageIndex "1", while the review
        // list below starts at pageIndex "0".
        assertEquals("-1", CompanyServer.lastCall(QA + "GetQuestionList").fields.get("verifiedType"));
        assertEquals("1", CompanyServer.lastCall(QA + "GetQuestionList").fields.get("pageIndex"));
        assertEquals("未操作", ((TextView) questions.getChildAt(0).findViewById(R.id.examineStatus)).getText().toString());
        questions.getChildAt(0).performClick();
        Intent toQa = shadowOf(home).getNextStartedActivity();
        assertEquals(QAActivity.class.getName(), toQa.getComponent().getClassName());
        assertEquals("Q7", toQa.getStringExtra("questionID"));

        QAActivity qa = Robolectric.buildActivity(QAActivity.class, toQa).setup().get();
        assertEquals("酒店有停车位吗？", ((TextView) qa.findViewById(R.id.content)).getText().toString());
        RecyclerView answers = rows(qa.findViewById(R.id.fl), 0);
        assertEquals("Q7", CompanyServer.lastCall(QA + "GetAnswerList").fields.get("questionID"));
        // Clicking not_open in the answer row shows the in-layout qaItemClickView, not a dialog,
        // and its confirm button sends the verification.
        answers.getChildAt(0).findViewById(R.id.not_open).performClick();
        View confirm = qa.findViewById(R.id.qaItemClickView);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.findViewById(R.id.dialog_confirm).performClick();
        Robo.idleUntil(() -> CompanyServer.lastCall(QA + "SaveAnswerVerified") != null);
        assertEquals("A1", CompanyServer.lastCall(QA + "SaveAnswerVerified").fields.get("answerID"));
        assertEquals("2", CompanyServer.lastCall(QA + "SaveAnswerVerified").fields.get("verifiedStatus"));

        qa.findViewById(R.id.repeat).performClick();
        // An empty reply is refused with a toast before any request is sent.
        assertEquals("请输入您的回复内容", ShadowToast.getTextOfLatestToast());
        ((TextView) qa.findViewById(R.id.description)).setText("有的，地下车库免费");
        // The counter shows the typed length out of 200; the reply has 9 characters.
        assertEquals("9/200", ((TextView) qa.findViewById(R.id.statistics)).getText().toString());
        ((View) qa.findViewById(R.id.description).getParent()).findViewById(R.id.not_open).performClick();
        // The not_open beside the description is a different view from the one in the answer row
        // with the same id; after choosing it, repeat asks for confirmation with this text.
        qa.findViewById(R.id.repeat).performClick();
        assertEquals("确定后问题将不会在格林APP上显示", ((TextView) qa.findViewById(R.id.dialog_txt)).getText().toString());
        qa.findViewById(R.id.dialog_confirm).performClick();
        Robo.idleUntil(() -> CompanyServer.lastCall(QA + "SaveQuestionVerifiedAndReply") != null);
        assertEquals("2", CompanyServer.lastCall(QA + "SaveQuestionVerifiedAndReply").fields.get("verifiedStatus"));
        assertEquals("有的，地下车库免费", CompanyServer.lastCall(QA + "SaveQuestionVerifiedAndReply").fields.get("reply"));
        assertEquals("10001", CompanyServer.lastCall(QA + "SaveQuestionVerifiedAndReply").fields.get("userID"));
        // The description is cleared once the reply succeeds.
        Robo.idleUntil(() -> ((TextView) qa.findViewById(R.id.description)).getText().length() == 0);
    }

    @Test
    public void searchFormOpensReviewsAndManagerReplies() {
        // A count of "0" keeps the badge hidden.
        CompanyServer.answer(QA + "GetWaitCheckCount", "{\"result\":\"0\",\"message\":\"\",\"QAWaitCount\":\"0\"}");
        CompanyServer.answer(COMMENTS, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"TotalItems\":\"1\",\"TotalPage\":\"1\","
                + "\"Comments\":[{\"TopicId\":\"T55\",\"Name\":\"陈女士\",\"UserName\":\"8800123\",\"UserSex\":\"女\",\"CardKind\":\"金卡\","
                + "\"Telephone\":\"13800000000\",\"Date\":\"2024-05-01\",\"Content\":\"房间干净\",\"Score\":\"4.5\",\"ReplyDate\":\"\",\"ReplyContent\":\"\"}]}}");
        CompanyServer.answer(REPLY, "{\"result\":\"0\",\"message\":\"\"}");

        ManagerToReplyNewActivity home = Robolectric.buildActivity(ManagerToReplyNewActivity.class).setup().get();
        ((Spinner) home.findViewById(R.id.spinner1)).setSelection(2);
        ((Spinner) home.findViewById(R.id.spinner2)).setSelection(1);
        ((TextView) home.findViewById(R.id.cardnum)).setText("8800123");
        // Idling the main looper lets the spinners' selection handling run before selectbtn reads
        // the chosen values.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        home.findViewById(R.id.selectbtn).performClick();
        Intent toReviews = shadowOf(home).getNextStartedActivity();
        assertEquals(ManagerReplyDetailActivity.class.getName(), toReviews.getComponent().getClassName());
        // The extras for review state and type come from the spinner positions chosen above.
        assertEquals("1", toReviews.getStringExtra("isAudit"));
        assertEquals("0", toReviews.getStringExtra("isReply"));
        assertEquals("", toReviews.getStringExtra("commentType"));

        ManagerReplyDetailActivity reviews = Robolectric.buildActivity(ManagerReplyDetailActivity.class, toReviews).setup().get();
        ListView list = reviews.findViewById(R.id.mrlist);
        Robo.idleUntil(() -> list.getAdapter() != null);
        // The card number sent is the one typed on the search form.
        assertEquals("8800123", CompanyServer.lastCall(COMMENTS).fields.get("cardNo"));
        assertEquals("0", CompanyServer.lastCall(COMMENTS).fields.get("pageIndex"));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("陈女士(金卡)", ((TextView) row.findViewById(R.id.username)).getText().toString());
        row.findViewById(R.id.replybtn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with an empty message only shows a toast, and no reply request is recorded.
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertEquals("请输入回复内容！", ShadowToast.getTextOfLatestToast());
        assertNull(CompanyServer.lastCall(REPLY));
        ((TextView) dialog.findViewById(R.id.dialog_msg)).setText("感谢您的好评");
        dialog.findViewById(R.id.dialog_ok).performClick();
        // The dialog closes after the reply answer has been handled.
        Robo.idleUntil(() -> !dialog.isShowing());
        assertEquals("T55", CompanyServer.lastCall(REPLY).fields.get("topicId"));
        assertEquals("感谢您的好评", CompanyServer.lastCall(REPLY).fields.get("replyContent"));
        // Getting row 0 again shows the new reply text and hides the reply button.
        row = list.getAdapter().getView(0, null, list);
        assertEquals("店长回复：感谢您的好评", ((TextView) row.findViewById(R.id.reply)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.replybtn).getVisibility());
    }

    @Test
    public void visibilityFilterReloadsQuestions() {
        CompanyServer.answer(QA + "GetWaitCheckCount", "{\"result\":\"0\",\"message\":\"\",\"QAWaitCount\":\"0\"}");
        CompanyServer.answer(QA + "GetQuestionList", "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":["
                + "{\"QuestionID\":\"Q8\",\"ContentDes\":\"几点退房？\",\"CreateTime\":\"2024-05-01 10:00\",\"VerifiedType\":\"1\"}]}");
        ManagerToReplyNewActivity home = Robolectric.buildActivity(ManagerToReplyNewActivity.class).setup().get();
        home.findViewById(R.id.tab2).performClick();
        rows(home.findViewById(R.id.fl), 0);
        // The count answer is "0", so the badge stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.count).getVisibility());

        home.findViewById(R.id.open_status).performClick();
        RecyclerView choices = recycler(shadowOf(home.getApplication()).getLatestPopupWindow().getContentView());
        // The filter popup is read once its adapter holds all 4 choices.
        Robo.idleUntil(() -> choices.getAdapter() != null && choices.getAdapter().getItemCount() == 4);
        RecyclerView.ViewHolder open = choices.getAdapter().createViewHolder(choices, 0);
        // Position 2 is bound and clicked, and the assertions below expect the label "已公开" and a
        // reload with verifiedType "1".
        choices.getAdapter().bindViewHolder(open, 2);
        open.itemView.performClick();
        assertEquals("已公开", ((TextView) home.findViewById(R.id.open_status)).getText().toString());
        RecyclerView questions = rows(home.findViewById(R.id.fl), 0);
        assertEquals("1", CompanyServer.lastCall(QA + "GetQuestionList").fields.get("verifiedType"));
        // The reloaded row shows the status text that matches the record's VerifiedType "1".
        assertEquals("问题已公开", ((TextView) questions.getChildAt(0).findViewById(R.id.examineStatus)).getText().toString());
    }
}
