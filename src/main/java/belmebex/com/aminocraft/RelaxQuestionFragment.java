/*
 * Runs the untimed naming quiz: an amino acid from a pool of ids is shown, and the player's chosen
 * name is compared with the acid's name. Each question gets a random pick of 0 or 1, stored in
 * randomPick and passed to initGame after makeAnswersPool builds the choices for that acid. A
 * correct answer advances questionsIndex and wraps to a fresh pool at the end. A wrong one gives a
 * popup, a sound and, if enabled, a vibration. State lives in the instance, so a rebuilt view
 * shows the same question again.
 */
package belmebex.com.aminocraft;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;

import belmebex.com.aminocraft.data_struct.AminoAcids;

import java.util.Random;

public class RelaxQuestionFragment extends QuestionFragment
{
    /**
     * Stays true for the life of the instance. Only the first layout pass builds the pool, the
     * pick and the answer choices, and later views reuse them.
     */
    private Boolean initiated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        //On recupère la référence et on ne rend pas le chronomètre et la barre de progression visible
        chronometerInstance = rootView.findViewById(R.id.chronometer);
        chronometerInstance.setVisibility(View.GONE);
        progressionBar.setVisibility(View.GONE);

        rootView.findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((MainActivity)getActivity()).clickExit();
            }
        });

        ImageButton libraryButton = rootView.findViewById(R.id.button_library);
        libraryButton.setVisibility(View.VISIBLE);
        libraryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((MainActivity)getActivity()).startLibs();
            }
        });

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                if(!initiated)
                {
                    questionsIndex = 0;
                    questionsPool = ((MainActivity) getActivity()).makeQuestionsPool(10, 6, 4);

                    // nextInt(2) returns 0 or 1. It is kept in a field so that a rebuilt view
                    // passes the same value.
                    randomPick = new Random().nextInt(2);
                    makeAnswersPool(AminoAcids.getById(questionsPool.get(questionsIndex)));
                }

                // Runs on every view creation with the stored index and pick, so a rebuilt view
                // shows the question it had before.
                initGame(AminoAcids.getById(questionsPool.get(questionsIndex)), randomPick);

                initiated = true;
            }
        });

        return rootView;
    }

    @Override
    protected void checkAnswer(String answer)
    {
        // The answer must equal the acid's name in the current locale exactly, since equals is
        // case-sensitive.
        if(acid.getName(getContext()).equals(answer))
        {
            ++questionsIndex;
            // A new pick is drawn before the wrap check, so both branches use it.
            randomPick = new Random().nextInt(2);

            // Past the end of the pool, a fresh pool starts at index 0 and its first question is
            // set up directly, without the correct popup or sound of the other branch.
            if(questionsIndex >= questionsPool.size())
            {
                questionsIndex = 0;
                questionsPool = ((MainActivity) getActivity()).makeQuestionsPool(10, 6, 4);

                makeAnswersPool(AminoAcids.getById(questionsPool.get(questionsIndex)));

                initGame(AminoAcids.getById(questionsPool.get(questionsIndex)), randomPick);
            }
            else
            {
                ((MainActivity)getActivity()).makePopup(getString(R.string.correct));
                ((MainActivity)getActivity()).popupViewBackGroundColor(R.color.good_color);

                ((MainActivity)getActivity()).makeSound(R.raw.correct);

                // The choices are rebuilt for the new acid before initGame, in the same order as
                // the first setup.
                makeAnswersPool(AminoAcids.getById(questionsPool.get(questionsIndex)));
                initGame(AminoAcids.getById(questionsPool.get(questionsIndex)), randomPick);
            }
        }
        else
        {
            ((MainActivity)getActivity()).makePopup(getString(R.string.incorrect));
            ((MainActivity)getActivity()).popupViewBackGroundColor(R.color.wrong_color);

            ((MainActivity)getActivity()).makeSound(R.raw.wrong);

            if(((MainActivity) getActivity()).getVibration())
            {
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

                vibrator.vibrate(250);
            }
        }
    }

}
