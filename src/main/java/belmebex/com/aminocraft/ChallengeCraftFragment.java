/*
 * Runs a timed crafting challenge. A chronometer starts when the view is built, and the question
 * pool and first acid are set up at the first layout pass. Each press of the check button either
 * files the current acid by how many wrong tries it took and moves on, or counts a fault and gives
 * wrong-answer feedback. When nextQuestion finds the pool used up, it stops the clock, pushes the
 * elapsed milliseconds as a high score and hands the three answer lists to
 * MainActivity.displayResult in a Bundle.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import belmebex.com.aminocraft.data_struct.AminoAcids;

import java.util.ArrayList;
import java.util.List;

/**
 * The class that contains the game structure for the challenge craft game
 */

public class ChallengeCraftFragment extends CraftFragment implements View.OnClickListener {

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
        // Fresh lists are made for each fragment creation. They must be ArrayList instances
        // because nextQuestion casts them for Bundle.putStringArrayList.
        wiselyAnswered = new ArrayList<>();
        notSoWiselyAnswered = new ArrayList<>();
        poorlyAnswered = new ArrayList<>();
        fault = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        chronometerInstance = rootView.findViewById(R.id.chronometer);
        // The base is the current elapsed-realtime, so both the displayed time and the final score
        // count milliseconds from this moment.
        chronometerInstance.setBase(SystemClock.elapsedRealtime());
        chronometerInstance.start();
        Button button = rootView.findViewById(R.id.button_check);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A submission with unfilled links only shows a toast and is not counted as a
                // fault.
                if (checkNull()) {
                    Toast.makeText(getActivity(), R.string.liason_unfilled, Toast.LENGTH_LONG).show();
                } else {
                    if (checkAnswer()) {
                        // fault counts the wrong checks made on this acid. For example, two wrong
                        // checks and then a right one leave fault at 2, so the name goes to
                        // poorlyAnswered.
                        if (fault == 0) {
                            wiselyAnswered.add(acid.getName(getContext()));
                        }
                        else if (fault == 1) {
                            notSoWiselyAnswered.add(acid.getName(getContext()));
                        }
                        else if (fault >= 2) {
                            poorlyAnswered.add(acid.getName(getContext()));
                        }
                        // The count is reset before moving on, so the next acid starts from zero
                        // faults.
                        fault = 0;
                        nextQuestion();
                    } else {
                        fault++;
                        ((MainActivity) getActivity()).makePopup(getString(R.string.incorrect));
                        ((MainActivity) getActivity()).popupViewBackGroundColor(R.color.wrong_color);
                        ((MainActivity) getActivity()).makeSound(R.raw.wrong);
                        // The phone only vibrates when the activity's vibration setting is on.
                        if (((MainActivity) getActivity()).getVibration()) {
                            ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(250);
                        }
                    }
                }
            }
        });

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
                // Removing the listener first makes this block run only once. Otherwise each later
                // layout pass would reset questionsIndex to 0 and rebuild the pool in the middle
                // of a game.
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                questionsIndex = 0;
                questionsPool = ((MainActivity) getActivity()).makeQuestionsPool(3, 2, 2);
                initGame(AminoAcids.getById(questionsPool.get(questionsIndex)));
                makePossibilities();
            }
        });

        return rootView;
    }


    /**
     * Launch the next question
     */
    @Override
    protected void nextQuestion() {
        super.nextQuestion();
        // The test runs after super.nextQuestion(), so it sees questionsIndex as that call left
        // it.
        if (questionsIndex >= questionsPool.size()) {
            // The score is elapsed milliseconds. For example, a base of 1,000,000 and a finish at
            // 1,095,000 give 95,000, which is cast to int for the leaderboard.
            long end = SystemClock.elapsedRealtime() - chronometerInstance.getBase();
            chronometerInstance.stop();
            ((MainActivity) getActivity()).pushHighScore(((MainActivity) getActivity()).getLeaderBoardCraftId(), (int) end);

            Bundle res = new Bundle();
            res.putLong("score", end);
            res.putInt("type", TimerFragment.TYPE_CRAFT);
            // These casts hold because onCreate assigns ArrayList instances to all three fields.
            res.putStringArrayList("wiselyAnswered", (ArrayList<String>) wiselyAnswered);
            res.putStringArrayList("notSoWiselyAnswered", (ArrayList<String>) notSoWiselyAnswered);
            res.putStringArrayList("poorlyAnswered", (ArrayList<String>) poorlyAnswered);

            ((MainActivity) getActivity()).displayResult(res);
        }
        else {
            ((MainActivity) getActivity()).makePopup(getString(R.string.correct));
            ((MainActivity) getActivity()).popupViewBackGroundColor(R.color.good_color);
            ((MainActivity) getActivity()).makeSound(R.raw.correct);

            // The next acid is read from the pool at the current index, and its possibilities are
            // rebuilt for it.
            initGame(AminoAcids.getById(questionsPool.get(questionsIndex)));
            makePossibilities();
        }
    }
}
