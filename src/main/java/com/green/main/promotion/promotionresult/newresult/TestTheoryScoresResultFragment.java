package com.green.main.promotion.promotionresult.newresult;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.green.bean.TheoryTestScoreBean;
import com.jalriro.secretary.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TestTheoryScoresResultFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TestTheoryScoresResultFragment extends Fragment {

    /**
     * This fragment shows the theory-test score with a pass or fail title. It must be hosted by
     * ProjectPromotionResultsActivity, because onCreateView casts getActivity() to that class.
     */
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder;
    public ProjectPromotionResultsActivity activity;
    public String UserPosition;
    public TheoryTestScoreBean testScore;


    public TestTheoryScoresResultFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment TestTheoryScoresResultFragment.
     */
    public static TestTheoryScoresResultFragment newInstance(String UserPosition, TheoryTestScoreBean testScore) {
        // Values travel in arguments rather than constructor parameters, so they survive when the
        // system re-creates the fragment through the empty constructor.
        TestTheoryScoresResultFragment fragment = new TestTheoryScoresResultFragment();
        Bundle args = new Bundle();
        args.putString("User_postion", UserPosition);
        args.putSerializable("Test_Thery_score", testScore);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and onCreateView then fails on testScore.
        if (getArguments() != null) {
            UserPosition = getArguments().getString("User_postion");
            testScore = (TheoryTestScoreBean) getArguments().getSerializable("Test_Thery_score");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_test_theory_scores, container, false);
        unbinder = ButterKnife.bind(this, view);
        // For example, a score of 85 shows as "85分".
        tvScore.setText(testScore.getScore() + "分");
        activity = (ProjectPromotionResultsActivity) getActivity();
        activity.setTitle("理论考试");
        // Flag "1" means failed and "0" means passed. Any other value keeps the layout's default
        // title text.
        if ("1".equals(testScore.getFlag())) {
            tvTitle.setText("成绩不合格:");
        }
        if ("0".equals(testScore.getFlag())) {
            tvTitle.setText("成绩合格:");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View bindings are cleared when the view is destroyed, since the fragment instance can
        // outlive its view.
        unbinder.unbind();
    }

}
