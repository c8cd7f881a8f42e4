/*
 * Runs an untimed naming quiz that checks the player's chosen name against the acid's name.
 * Questions come from a pool of acid ids, with makeAnswersPool2 building the choices and initGame2
 * setting up each question; this quiz has no random pick. A correct answer advances questionsIndex
 * and wraps to a fresh pool past the end. A wrong one gives a popup, a sound and, if enabled, a
 * vibration. The instance keeps its state, so a rebuilt view shows the same question.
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

public class RelaxQuestionFragment2 extends QuestionFragment
{
    /**
     * Stays true for the life of the instance. Only the first layout pass builds the pool and the
     * answer choices.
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
                // The listener removes itself, so setup runs once per view creation.
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                if(!initiated)
                {
                    questionsIndex = 0;
                    questionsPool = ((MainActivity) getActivity()).makeQuestionsPool(10, 6, 4);

                    makeAnswersPool2(AminoAcids.getById(questionsPool.get(questionsIndex)));
                }

                // Runs on every view creation with the stored index, so a rebuilt view shows the
                // question it had before.
                initGame2(AminoAcids.getById(questionsPool.get(questionsIndex)));

                initiated = true;
            }
        });

        return rootView;
    }

    @Override
    protected void checkAnswer(String answer)
    {
        // The match is exact and case-sensitive against the acid's name in the current locale.
        if(acid.getName(getContext()).equals(answer))
        {
            ++questionsIndex;

            // Past the end of the pool, a fresh pool starts at index 0 and its first question is
            // set up directly, without the correct popup or sound of the other branch.
            if(questionsIndex >= questionsPool.size())
            {
                questionsIndex = 0;
                questionsPool = ((MainActivity) getActivity()).makeQuestionsPool(10, 6, 4);

                makeAnswersPool2(AminoAcids.getById(questionsPool.get(questionsIndex)));

                initGame2(AminoAcids.getById(questionsPool.get(questionsIndex)));
            }
            else
            {
                ((MainActivity)getActivity()).makePopup(getString(R.string.correct));
                ((MainActivity)getActivity()).popupViewBackGroundColor(R.color.good_color);

                ((MainActivity)getActivity()).makeSound(R.raw.correct);

                // The choices are rebuilt for the new acid before initGame2, in the same order as
                // the first setup.
                makeAnswersPool2(AminoAcids.getById(questionsPool.get(questionsIndex)));
                initGame2(AminoAcids.getById(questionsPool.get(questionsIndex)));
            }
        }
        else
        {
            ((MainActivity)getActivity()).makePopup(getString(R.string.incorrect));
            ((MainActivity)getActivity()).popupViewBackGroundColor(R.color.wrong_color);

            ((MainActivity)getActivity()).makeSound(R.raw.wrong);

            // The phone vibrates only when MainActivity's setting allows it, with a single pulse
            // of 250 ms.
            if(((MainActivity) getActivity()).getVibration())
            {
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

                vibrator.vibrate(250);
            }
        }
    }

}
