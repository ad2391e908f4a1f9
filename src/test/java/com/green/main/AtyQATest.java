/*
 * Checks the question list screen. It must show its title, request the first page of verified
 * questions for the logged-in hotel, render each question with its published status, and open
 * QAActivity for a clicked row. setUp and tearDown give each test a fresh CompanyServer and login.
 * The test waits twice, first for the request and then for a bound row, because the list is filled
 * asynchronously inside a wrapper view.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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

import standin.server.CompanyServer;

/** 知识库 — the published questions, each opening its answers. */
@RunWith(RobolectricTestRunner.class)
public class AtyQATest {

    private static final String QUESTIONS = Constans.URL_LC + "QuestionAnswer/GetQuestionList";

    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("10001");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Depth-first search that returns the first RecyclerView at or below v, visiting children in
     * index order. It returns null when the subtree holds none, so the test need not know where
     * the list sits inside refreshLoadMorePlusView.
     */
    static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    @Test
    public void publishedQuestionsListAndOpenTheirAnswers() {
        CompanyServer.answer(QUESTIONS, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":["
                + "{\"QuestionID\":\"Q7\",\"ContentDes\":\"酒店可以带宠物入住吗？\",\"CreateTime\":\"2024-05-02 10:00\",\"VerifiedType\":\"1\"}]}");
        AtyQA qa = Robolectric.buildActivity(AtyQA.class).setup().get();
        assertEquals("知识库", ((TextView) qa.findViewById(R.id.title)).getText().toString());
        // The request is awaited before the list is searched for, so the screen has started
        // loading by then.
        Robo.idleUntil(() -> CompanyServer.lastCall(QUESTIONS) != null);
        RecyclerView list = findList(qa.findViewById(R.id.refreshLoadMorePlusView));
        // Waits until a first row exists that contains the content view, since a RecyclerView
        // gains children only after the reply is bound.
        Robo.idleUntil(() -> list.getChildCount() > 0 && ((TextView) list.getChildAt(0).findViewById(R.id.content)) != null);

        assertEquals("H001", CompanyServer.lastCall(QUESTIONS).fields.get("hotelCode"));
        // The screen is expected to ask only for questions of verified type 1.
        assertEquals("1", CompanyServer.lastCall(QUESTIONS).fields.get("verifiedType"));
        assertEquals("1", CompanyServer.lastCall(QUESTIONS).fields.get("pageIndex"));
        View row = list.getChildAt(0);
        assertEquals("酒店可以带宠物入住吗？", ((TextView) row.findViewById(R.id.content)).getText().toString());
        // The reply row carries VerifiedType "1", which the row is expected to show as the
        // published status text.
        assertEquals("问题已公开", ((TextView) row.findViewById(R.id.examineStatus)).getText().toString());

        row.performClick();
        Intent next = shadowOf(qa).getNextStartedActivity();
        assertEquals(QAActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Q7", next.getStringExtra("questionID"));
        // The time extra is the reply's CreateTime followed by a space and a fixed suffix.
        assertEquals("2024-05-02 10:00 提问", next.getStringExtra("time"));
    }
}
