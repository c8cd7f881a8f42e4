package belmebex.com.aminocraft;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Fragment comptenant le menu de résultat
 */
public class ResultFragment extends Fragment
{
    /*
    PARAMETRES DU FRAGMENT
     */

    private long score; // Score de l'utilisateur
    /**
     * 0 means a question game and 1 means a craft game. Any other value shows the craft texts but
     * makes the replay button do nothing.
     */
    private int type; // question ou craft

    /**
     * Each list is shown on its own line. An empty list hides that line instead of showing only
     * its prefix.
     */
    protected List<String> wiselyAnswered; // Questions reponu du premier coup ou craft fait d'une traite
    protected List<String> notSoWiselyAnswered; // Questions reponu du deuxieme coup ou craft fait deux fois
    protected List<String> poorlyAnswered; // Questions reponu du troisieme coup ou craft fait trois fois

    /*
    REFERENCE
     */

    private OnFragmentInteractionListener mListener;
    private View rootView;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_result, container, false);

        //On regle le background
        ((MainActivity)getActivity()).changeViewBackGroundColor(R.color.library_color, 500);

        //On lit les parametres
        if(getArguments() != null)
        {
            // get returns an Object, so "score" must hold a boxed Long and "type" a boxed Integer,
            // or the casts throw ClassCastException. The score is a duration in milliseconds,
            // formatted by humanizeTimeInMillis.
            score = (long)getArguments().get("score");
            type = (int)getArguments().get("type");

            // Each name is shown with its first letter upper-cased, and names are joined with ",
            // ". For example, ["valine", "leucine"] gives the prefix followed by "Valine,
            // Leucine".
            wiselyAnswered = getArguments().getStringArrayList("wiselyAnswered");
            notSoWiselyAnswered = getArguments().getStringArrayList("notSoWiselyAnswered");
            poorlyAnswered = getArguments().getStringArrayList("poorlyAnswered");

            // Quand le fragment est une question
            if(type == TimerFragment.TYPE_QUESTION)
            {
                // on affiche le temps réalisé
                TextView textView = rootView.findViewById(R.id.your_score);
                textView.setText(getString(R.string.time_question) + ((MainActivity)getActivity()).humanizeTimeInMillis(score));
            }
            else
            {
                // on affiche le temps réalisé
                TextView textView = rootView.findViewById(R.id.your_score);
                textView.setText(getString(R.string.time_craft) + ((MainActivity)getActivity()).humanizeTimeInMillis(score));
            }

            // On rend visible et on fabrique le texte des questions reponu convenablement
            if(wiselyAnswered.size() > 0)
            {
                String string;

                if(type == TimerFragment.TYPE_QUESTION)
                    string = getString(R.string.without_fault) + wiselyAnswered.get(0).substring(0, 1).toUpperCase() + wiselyAnswered.get(0).substring(1);
                else
                    string = getString(R.string.first_try) + wiselyAnswered.get(0).substring(0, 1).toUpperCase() + wiselyAnswered.get(0).substring(1);

                // The loop starts at 1 because the first name is already appended right after the
                // prefix, without a separator.
                for(int i = 1; i < wiselyAnswered.size(); ++i)
                    string += ", " + wiselyAnswered.get(i).substring(0, 1).toUpperCase() + wiselyAnswered.get(i).substring(1);

                // rendu
                TextView textView = rootView.findViewById(R.id.wisely_answered);
                textView.setText(string);
            }
            else // invisble à defaut
            {
                rootView.findViewById(R.id.wisely_answered).setVisibility(View.GONE);
            }

            // On rend visible et on fabrique le texte des questions reponu au deuxieme essai
            if(notSoWiselyAnswered.size() > 0)
            {
                String string;

                if(type == TimerFragment.TYPE_QUESTION)
                    string = getString(R.string.one_fault) + notSoWiselyAnswered.get(0).substring(0, 1).toUpperCase() + notSoWiselyAnswered.get(0).substring(1);
                else
                    string = getString(R.string.second_try) + notSoWiselyAnswered.get(0).substring(0, 1).toUpperCase() + notSoWiselyAnswered.get(0).substring(1);

                for(int i = 1; i < notSoWiselyAnswered.size(); ++i)
                    string += ", " + notSoWiselyAnswered.get(i).substring(0, 1).toUpperCase() + notSoWiselyAnswered.get(i).substring(1);

                // rendu
                TextView textView = rootView.findViewById(R.id.not_so_wisely_answered);
                textView.setText(string);
            }
            else // invisble par defaut
            {
                rootView.findViewById(R.id.not_so_wisely_answered).setVisibility(View.GONE);
            }

            // On rend visible et on fabrique le texte des questions mal reponu
            if(poorlyAnswered.size() > 0)
            {
                String string;

                if(type == TimerFragment.TYPE_QUESTION)
                    string = getString(R.string.many_fault) + poorlyAnswered.get(0).substring(0, 1).toUpperCase() + poorlyAnswered.get(0).substring(1);
                else
                    string = getString(R.string.third_try) + poorlyAnswered.get(0).substring(0, 1).toUpperCase() + poorlyAnswered.get(0).substring(1);

                for(int i = 1; i < poorlyAnswered.size(); ++i)
                    string += ", " + poorlyAnswered.get(i).substring(0, 1).toUpperCase() + poorlyAnswered.get(i).substring(1);

                // rendu
                TextView textView = rootView.findViewById(R.id.poorly_answered);
                textView.setText(string);
            }
            else // invisble par defaut
            {
                rootView.findViewById(R.id.poorly_answered).setVisibility(View.GONE);
            }
        }

        // Lors du clique sur le boutton menu
        rootView.findViewById(R.id.button_home).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // On charge le menu principal
                ((MainActivity)getActivity()).goHome();
            }
        });

        // Lors du clique sur le boutton pour relancer une partie
        Button replayButton = rootView.findViewById(R.id.replay_button);
        // If there were no arguments, type stays 0, so replay starts a new question game.
        replayButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // si c'était une question
                if(type == TimerFragment.TYPE_QUESTION)
                {
                    // On charge une nouvelle question
                    ((MainActivity)getActivity()).startChallengeQuestion();
                }
                else if(type == TimerFragment.TYPE_CRAFT)// si c'était un craft
                {
                    // On charge un nouvel craft
                    ((MainActivity)getActivity()).startChallengeCraft();
                }
            }
        });

        // Lors du clique sur le boutton du partage
        rootView.findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // On prépare le texte à partager
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text contains only the formatted time, placed between the two string
                // resources.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.i_made_a_time) + ((MainActivity)getActivity()).humanizeTimeInMillis(score) + getString(R.string.try_beat_me));
                sendIntent.setType("text/plain");

                // On charge la fenetre
                startActivity(Intent.createChooser(sendIntent, "Share..."));
            }
        });

        ((MainActivity)getActivity()).makeSound(R.raw.win);

        // On retoure le ressource
        return rootView;
    }

    public interface OnFragmentInteractionListener
    {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, otherwise attaching throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment no longer holds the activity.
        mListener = null;
    }
}
