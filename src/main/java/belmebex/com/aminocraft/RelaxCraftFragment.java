/*
 * Runs the untimed craft game. The player fills the groupment and liaison slots of an amino acid,
 * then presses check, and the screen also offers skip, list, library and back buttons. Questions
 * come from a pool of acid ids built by MainActivity, and questionsIndex walks through that pool.
 * A fresh pool replaces the old one once the index passes the end, after a correct answer or a
 * skip. A start item, when given, is shown instead of the pool entry until the game moves on. The
 * instance keeps its state when its view is built again, and the layout callback then rebinds that
 * state to the new buttons instead of starting over.
 */
package belmebex.com.aminocraft;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import belmebex.com.aminocraft.data_struct.AminoAcid;
import belmebex.com.aminocraft.data_struct.AminoAcids;
import belmebex.com.aminocraft.data_struct.Groupments;

/**
 * Mode zen des crafts
 * Sa presque la meme chose que CraftFragment
 */
public class RelaxCraftFragment extends CraftFragment implements View.OnClickListener
{

    /**
     * Stays true for the life of the instance. Only the first layout pass builds the pool and the
     * slots, and later views of the same instance rebind the existing state.
     */
    private Boolean initiated = false;

    /**
     * Set only through newInstance or the setter, and dropped once the game moves on from it. It
     * is kept in a field, not in the arguments bundle.
     */
    private AminoAcid startItem;

    /**
     * Création de la fragment avec son objet de base
     */
    public static RelaxCraftFragment newInstance(AminoAcid item)
    {
        RelaxCraftFragment fragment = new RelaxCraftFragment();
        fragment.setStartItem(item);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Must come first, because the steps below read rootView and progressionBar, and this
        // class never assigns them.
        super.onCreateView(inflater, container, savedInstanceState);

        //On recupère la référence et on ne rend pas le chronomètre et la barre de progression visible
        chronometerInstance = rootView.findViewById(R.id.chronometer);
        chronometerInstance.setVisibility(View.GONE);
        progressionBar.setVisibility(View.GONE);

        rootView.findViewById(R.id.button_check).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //Si il n'y a pas de remplissage de fait alors on fait apparaitre un message
                //d'erreur
                if(checkNull())
                {
                    Toast.makeText(getActivity(), R.string.liason_unfilled, Toast.LENGTH_LONG).show();
                }
                else //sinon on verifie que l'utiliser a bien répondu
                {
                    if(checkAnswer()) //si il a bien répoudu on passe à la question suivante
                    {
                        nextQuestion();
                    }
                    else // sinon on lui dit qu'il a faux
                    {
                        ((MainActivity) getActivity()).makePopup(getString(R.string.incorrect));
                        ((MainActivity) getActivity()).popupViewBackGroundColor(R.color.wrong_color);

                        ((MainActivity)getActivity()).makeSound(R.raw.wrong);

                        // The phone vibrates only when MainActivity's setting allows it, with a
                        // single pulse of 250 ms.
                        if(((MainActivity) getActivity()).getVibration())
                        {
                            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

                            vibrator.vibrate(250);
                        }
                    }
                }

            }
        });

        Button skipButton = rootView.findViewById(R.id.button_skip);
        skipButton.setVisibility(View.VISIBLE);
        skipButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                skipQuestion();
            }
        });

        Button listButton = rootView.findViewById(R.id.button_chose);
        listButton.setVisibility(View.VISIBLE);
        listButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((MainActivity)getActivity()).startList();
            }
        });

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

        // Game setup waits for the first layout pass of the new view. The listener removes itself,
        // so it fires once per view creation.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // The pool is built and the index reset only on the first pass, so a rebuilt view
                // resumes at the same question.
                if(!initiated)
                {
                    questionsIndex = 0;
                    questionsPool = ((MainActivity) getActivity()).makeQuestionsPool(10, 6, 4);
                }

                // When a start item was given, it is set up instead of the pool entry, on every
                // view creation until the game moves on from it.
                if(startItem != null)
                {
                    initGame(startItem);
                }
                else
                {
                    // The acid is looked up by the id at the stored index, so it stays the same
                    // across view rebuilds.
                    initGame(AminoAcids.getById(questionsPool.get(questionsIndex)));
                }

                // makePossibilities serves a question seen for the first time. fillPossibilities
                // reattaches the answers and liaisons already chosen to the buttons of the new
                // view, so the player's filled slots are shown again.
                if(!initiated)
                    makePossibilities();
                else
                    fillPossibilities();

                initiated = true;
            }
        });

        return rootView;
    }

    @Override
    protected void nextQuestion()
    {
        // startItem is cleared after the parent's step, so any later view rebuild shows the pool
        // entry instead.
        super.nextQuestion();
        startItem = null;

        // Once the index reaches the pool size, a fresh pool replaces the finished one and play
        // restarts at index 0. For example, with 10 ids, index 10 wraps to 0.
        if(questionsIndex >= questionsPool.size())
        {
            questionsIndex = 0;
            questionsPool = ((MainActivity) getActivity()).makeQuestionsPool(10, 6, 4);
        }

        ((MainActivity)getActivity()).makePopup(getString(R.string.correct));
        ((MainActivity)getActivity()).popupViewBackGroundColor(R.color.good_color);

        ((MainActivity)getActivity()).makeSound(R.raw.correct);

        // The acid here always comes from the pool, never from startItem.
        initGame(AminoAcids.getById(questionsPool.get(questionsIndex)));

        makePossibilities();
    }

    /**
     * Moves on without checking the answer and without a popup or sound. It raises the index by
     * one, drops the start item, wraps to a fresh pool past the end, then sets up the new
     * question. For example, with 10 ids at index 9, the index becomes 10, so a new pool starts at
     * 0.
     */
    private void skipQuestion()
    {
        ++questionsIndex;
        startItem = null;

        if(questionsIndex >= questionsPool.size())
        {
            questionsIndex = 0;
            questionsPool = ((MainActivity) getActivity()).makeQuestionsPool(10, 6, 4);
        }

        initGame(AminoAcids.getById(questionsPool.get(questionsIndex)));

        makePossibilities();
    }

    /**
     * Rebinds the current question's answers and liaisons to the buttons of a freshly built view
     * without resetting them. The layout needs views named groupment_0 up to the groupment count
     * minus one, and liaison_0 up to the liaison count minus one. answers and liaisons must hold
     * at least that many entries. A view that is not found gives a null button, and the listener
     * call on it fails.
     */
    protected void fillPossibilities()
    {
        buttonsGroupment = new ImageButton[acid.getGroupments().size()];
        for (int i = 0; i < acid.getGroupments().size(); ++i)
        {
            int id = getResources().getIdentifier("groupment_" + i, "id", getActivity().getPackageName());
            buttonsGroupment[i] = rootView.findViewById(id);
            buttonsGroupment[i].setOnClickListener(this);

            // Le tag est de la forme "index|orientation"
            String[] param = (buttonsGroupment[i].getTag().toString().split("\\|"));
            // Each listed orientation ties the button to its answer slot. A tag with any other
            // orientation leaves that slot without a button.
            switch (param[1])
            {
                case "normal":
                case "left":
                case "right":
                case "top":
                case "bottom":
                    answers.get(i).setButton(buttonsGroupment[i]);
                    break;
                case "complex":
                    answers.get(i).setButton(buttonsGroupment[i]);
                    break;
            }

            // A groupment index of -1 marks an empty slot, which keeps the image from the layout. A
            // filled slot gets the drawable variant that matches the button's orientation.
            if(answers.get(i).getGroupmentIndex() != -1)
            {
                // "complex" and any unlisted orientation fall to the default branch and get the
                // normal drawable.
                switch (param[1])
                {
                    case "normal":

                        buttonsGroupment[i].setImageResource(Groupments.getGroupment(answers.get(i).getGroupmentIndex()).getNormalDrawableId());
                        break;
                    case "top":
                        buttonsGroupment[i].setImageResource(Groupments.getGroupment(answers.get(i).getGroupmentIndex()).getVerticalDrawableId());
                        break;
                    case "left":
                        buttonsGroupment[i].setImageResource(Groupments.getGroupment(answers.get(i).getGroupmentIndex()).getLeftDrawableId());
                        break;
                    case "right":
                        buttonsGroupment[i].setImageResource(Groupments.getGroupment(answers.get(i).getGroupmentIndex()).getRightDrawableId());
                        break;
                    case "bottom":
                        buttonsGroupment[i].setImageResource(Groupments.getGroupment(answers.get(i).getGroupmentIndex()).getVerticalInvertedDrawableId());
                        break;
                    default:
                    {
                        buttonsGroupment[i].setImageResource(Groupments.getGroupment(answers.get(i).getGroupmentIndex()).getNormalDrawableId());
                    }
                }
            }
        }

        buttonsLiaison = new ImageButton[acid.getLiaisons().length];
        for (int i = 0; i < acid.getLiaisons().length; ++i)
        {
            int id = getResources().getIdentifier("liaison_" + i, "id", getActivity().getPackageName());
            buttonsLiaison[i] = rootView.findViewById(id);
            buttonsLiaison[i].setOnClickListener(this);

            liaisons.get(i).setButton(buttonsLiaison[i]);

            // A liaison value of 1 or 2 picks the single or double line image. Any other value
            // keeps the image from the layout.
            switch (liaisons.get(i).getLiaison())
            {
                case 1:
                    buttonsLiaison[i].setImageResource(R.drawable.one_line);
                    break;
                case 2:
                    buttonsLiaison[i].setImageResource(R.drawable.two_line);
                    break;
                default:
                    break;
            }
        }
    }

    public AminoAcid getStartItem()
    {
        return startItem;
    }

    public void setStartItem(AminoAcid startItem)
    {
        this.startItem = startItem;
    }

}
