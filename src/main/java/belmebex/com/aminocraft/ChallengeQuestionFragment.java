/*
 * Runs a timed multiple-choice challenge over a pool of acids. The chronometer starts with the
 * view, and at the first layout pass the pool is built and the first question is set up with an
 * answer pool and a random pick of 0 or 1. checkAnswer compares the chosen item with the current
 * acid's name. A match files the acid by its fault count and calls nextQuestion; a miss adds a
 * fault, plays wrong-answer feedback and pushes the clock 30 seconds ahead. nextQuestion advances
 * the index and then either finishes with a result Bundle or sets up the next question.
 */
package belmebex.com.aminocraft;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;

import belmebex.com.aminocraft.data_struct.AminoAcids;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The class that contains the game structure for the challenge question board game
 */

public class ChallengeQuestionFragment extends QuestionFragment {

    /**
     * Amount of time we put if we answer a question wrong
     */
    protected final long CONS_MALUS_TIME = 30000;

    /**
     * Basic ArrayList saving indating if we wisely, poorly or not so wisely answered by keeping the acid name as a String key
     */
    protected List<String> wiselyAnswered;
    protected List<String> notSoWiselyAnswered;
    protected List<String> poorlyAnswered;

    /**
     * Amount of fault we made in the question
     */
    protected int fault;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each list must be an ArrayList, because nextQuestion casts all three for
        // Bundle.putStringArrayList.
        wiselyAnswered = new ArrayList<>();
        notSoWiselyAnswered = new ArrayList<>();
        poorlyAnswered = new ArrayList<>();
        fault = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        chronometerInstance = rootView.findViewById(R.id.chronometer);
        chronometerInstance.setBase(SystemClock.elapsedRealtime());
        chronometerInstance.start();
        ImageButton button_back = rootView.findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).clickExit();
            }
        });

        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first keeps this setup to a single run, so later layouts
                // cannot reset the index or rebuild the pool.
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                questionsIndex = 0;
                questionsPool = ((MainActivity) getActivity()).makeQuestionsPool(3, 4, 3);

                // nextInt(2) yields 0 or 1. The value is passed to initGame for this question, and
                // a new one is drawn for each later question.
                randomPick = new Random().nextInt(2);
                // The answer pool is built for the same acid before initGame, so both steps work
                // on the current question.
                makeAnswersPool(AminoAcids.getById(questionsPool.get(questionsIndex)));
                initGame(AminoAcids.getById(questionsPool.get(questionsIndex)), randomPick);            }
        });

        return rootView;
    }

    @Override
    protected void checkAnswer(String item) {
        if (acid.getName(getContext()).equals(item)) {
            // The number of misses before the right answer picks the list. For example, 0 misses
            // goes to wisely, 1 to notSoWisely, and 3 to poorly.
            if (fault == 0) {
                wiselyAnswered.add(acid.getName(getContext()));
            }
            else if (fault == 1) {
                notSoWiselyAnswered.add(acid.getName(getContext()));
            }
            else if (fault >= 2) {
                poorlyAnswered.add(acid.getName(getContext()));
            }
            fault = 0;
            nextQuestion();
        } else {
            fault++;
            ((MainActivity) getActivity()).makePopup("+30s");
            ((MainActivity) getActivity()).popupViewBackGroundColor(R.color.wrong_color);
            ((MainActivity) getActivity()).makeSound(R.raw.wrong);
            if (((MainActivity) getActivity()).getVibration()) {
                ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(250);
            }
            // Moving the base back by CONS_MALUS_TIME, which is in milliseconds like the base,
            // adds 30 seconds to both the shown time and the final score. For example, 12 s shown
            // becomes 42 s.
            chronometerInstance.setBase(chronometerInstance.getBase() - CONS_MALUS_TIME);
        }
    }

    /**
     * Launch the next question
     */
    private void nextQuestion() {
        // The index is advanced before the end test. With a pool of n acids, the game ends right
        // after the n-th correct answer, when the index equals n.
        questionsIndex++;
        refreshProgressionBar();

        if (questionsIndex >= questionsPool.size()) {

            // Each miss has already shifted the base, so end includes 30000 ms per fault. For
            // example, 80 s of play with two misses scores 140000.
            long end = SystemClock.elapsedRealtime() - chronometerInstance.getBase();
            chronometerInstance.stop();
            ((MainActivity) getActivity()).pushHighScore(((MainActivity) getActivity()).getLeaderBoardQuestionId(), (int) end);

            Bundle res = new Bundle();
            res.putLong("score", end);
            res.putInt("type", TimerFragment.TYPE_QUESTION);
            // These casts rely on onCreate having assigned ArrayList instances.
            res.putStringArrayList("wiselyAnswered", (ArrayList<String>) wiselyAnswered);
            res.putStringArrayList("notSoWiselyAnswered", (ArrayList<String>) notSoWiselyAnswered);
            res.putStringArrayList("poorlyAnswered", (ArrayList<String>) poorlyAnswered);

            ((MainActivity) getActivity()).displayResult(res);
        } else {
            ((MainActivity) getActivity()).makePopup(getString(R.string.correct));
            ((MainActivity) getActivity()).popupViewBackGroundColor(R.color.good_color);
            ((MainActivity) getActivity()).makeSound(R.raw.correct);

            randomPick = new Random().nextInt(2);
            makeAnswersPool(AminoAcids.getById(questionsPool.get(questionsIndex)));
            initGame(AminoAcids.getById(questionsPool.get(questionsIndex)), randomPick);
        }
    }

}
