/*
 * Runs an amino-acid quiz screen in which each round shows one acid and four choices, and a tap on
 * a choice is checked against that acid's name. A round is started by initGame, after
 * makeAnswersPool has picked three other random acids, or by initGame2, after makeAnswersPool2 has
 * built three decoys from the acid's own wrong values. The creator methods inflate a layout into
 * questionContentView, fill it once sizes are known, and send every choice click to checkAnswer,
 * which compares the clicked view's tag with the current acid's name. Rounds share state through
 * the fields answers, acid, questionsPool and questionsIndex; the last two are read but not
 * assigned in this class, so they must be set before the first correct answer.
 */
package belmebex.com.aminocraft;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import belmebex.com.aminocraft.data_struct.AminoAcid;
import belmebex.com.aminocraft.data_struct.AminoAcids;
import belmebex.com.aminocraft.utils.Chronometer;
import belmebex.com.aminocraft.utils.ProgressBarAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class QuestionFragment extends Fragment {

    /**
     * Root inflated in onCreateView; lookups go through it, so views from later rounds must be
     * inflated inside it to be found.
     */
    protected View rootView;
    /**
     * Holds four shuffled choices after either pool method, and choice i is drawn into the view
     * with id answer_i.
     */
    protected List<AminoAcid> answers;
    protected ProgressBar progressionBar;
    protected FrameLayout questionContentView;
    protected FrameLayout aminoAcidContentView;
    protected FrameLayout answerZero;
    protected FrameLayout answerOne;
    protected FrameLayout answerTwo;
    protected FrameLayout answerThree;
    /**
     * The correct acid of the current round; checkAnswer compares each tapped tag with its name.
     */
    protected AminoAcid acid;
    /**
     * Acid ids in asking order; questionsIndex is both the count of correct answers and the
     * position of the current question, and as a boxed Integer it must be non-null before
     * checkAnswer increments it.
     */
    protected List<Integer> questionsPool;
    protected Integer questionsIndex;
    protected int randomPick;
    /**
     * Chosen in initGame2 from 0 to 2, it picks what makeAnswers2 shows on the choices: 0 the
     * single form, 1 the brief form, 2 the capitalized name.
     */
    protected int randomPick3;

    protected Chronometer chronometerInstance;

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    protected OnFragmentInteractionListener mListener;

    public QuestionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_question, container, false);

        // Only these two views exist at this point; per-round views are looked up after content is
        // inflated into questionContentView.
        progressionBar = rootView.findViewById(R.id.progression_bar);
        questionContentView = rootView.findViewById(R.id.question_content);

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A type of 0 builds a normal question and 1 a reversed one, and any other value leaves the
     * container empty. answers must already hold this acid's choices, since both builders read
     * them.
     */
    protected void initGame(AminoAcid acid, int type){
        this.acid = acid;

        // Clearing the previous round matters because findViewById returns the first match, so
        // leftover answer_0 to answer_3 views would be found instead of the new ones.
        questionContentView.removeAllViewsInLayout();
        if (type == 0){
            createNormalQuestion();
        }
        else if (type == 1){
            createReversedQuestion();
        }
    }

    /**
     * Builds a normal-layout question whose choices come from the acid's own decoys, so
     * makeAnswersPool2 must run first. The hint button shows the correct name with its first
     * letter raised, for example alanine becomes Alanine.
     */
    protected void initGame2(AminoAcid acid){
        this.acid = acid;

        questionContentView.removeAllViewsInLayout();
        randomPick3 = new Random().nextInt(3);
        createNormalQuestion2();
        rootView.findViewById(R.id.button_hint).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.button_hint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).message(acid.getName(getContext())
                        .substring(0, 1).toUpperCase() + acid.getName(getContext()).substring(1));
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener or attaching fails at once; other methods also cast
        // the activity to MainActivity.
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
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Fills answers with the given acid plus three distinct random others by redrawing until an id
     * is new and its name differs from the answer's. Names are compared, not ids, so another id
     * with the same name is also rejected. At least three ids with other names must exist, or the
     * while loop never ends.
     */
    protected void makeAnswersPool(AminoAcid answer){
        List<Integer> indexes = new ArrayList<>();
        answers = new ArrayList<>();
        answers.add(answer);
        for(int i = 0; i < 3; i++){
            int index = new Random().nextInt(AminoAcids.getNumberOfAcids());
            while (AminoAcids.getById(index).getName(getContext()).equals(answer.getName(getContext())) ||
                    indexes.contains(index)){
                index = new Random().nextInt(AminoAcids.getNumberOfAcids());
            }
            indexes.add(index);
            answers.add(AminoAcids.getById(index));
        }
        Collections.shuffle(answers);
    }

    /**
     * Decoys are made from index 0 to 2 of the acid's wrong-single, wrong-brief and wrong-name
     * arrays, so each array needs at least three entries; position i of each array forms one
     * decoy.
     */
    protected void makeAnswersPool2(AminoAcid answer) {
        answers = new ArrayList<>();
        answers.add(answer);
        for (int i = 0; i < 3; i++) {
            String sgl = answer.getSinglesWrong()[i];
            String brf = answer.getBriefsWrong()[i];
            int nameId = answer.getNamesWrong()[i];
            AminoAcid aminoAcid = new AminoAcid(nameId, brf, sgl, -1);
            answers.add(aminoAcid);
        }
        Collections.shuffle(answers);
    }

    /**
     * Ids answer_0 to answer_3 are resolved by name at run time, so the layout must define all
     * four. The text is capitalized for display, while the tag keeps the name as returned, which
     * is what checkAnswer compares.
     */
    private void makeAnswers(){
        for(int i = 0; i < 4; i++){
            int resID = getResources().getIdentifier("answer_" + i, "id", getActivity().getPackageName());
            Button answer = rootView.findViewById(resID);
            answer.setText(answers.get(i).getName(getContext()).substring(0, 1).toUpperCase()
                    + answers.get(i).getName(getContext()).substring(1));
            answer.setTag(answers.get(i).getName(getContext()));
        }
    }

    /**
     * Case 0 and the default share the single form. Whatever form is shown, the tag is always the
     * name, so checking is the same in every mode.
     */
    private void makeAnswers2(){
        for(int i = 0; i < 4; i++){
            int resID = getResources().getIdentifier("answer_" + i, "id", getActivity().getPackageName());
            Button answer = rootView.findViewById(resID);
            switch (randomPick3) {
                case 0:
                default:
                    answer.setText(answers.get(i).getSingle());
                    break;
                case 1:
                    answer.setText(answers.get(i).getBrief());
                    break;
                case 2:
                    answer.setText(answers.get(i).getName(getContext())
                            .substring(0, 1).toUpperCase() + answers.get(i).getName(getContext()).substring(1));
                    break;
            }
            answer.setTag(answers.get(i).getName(getContext()));
        }
    }

    /**
     * Each of the four frames gets its acid's structure layout. The listener is added before
     * inflating and removes itself on first call, because global layout fires repeatedly; that
     * first call has real sizes, so it can resize the frame's acid_layout to fit and then draw the
     * structure into that frame only.
     */
    private void makeAnswersReversed(){
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getBaseContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        answerZero = rootView.findViewById(R.id.answer_0);
        answerZero.setTag(answers.get(0).getName(getContext()));
        answerZero.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                answerZero.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ((MainActivity)getActivity()).resizeLayoutToFitParent(answerZero.getWidth(), answerZero.getHeight(), answerZero, R.id.acid_layout);
                fillAcidLayout(answerZero, answers.get(0));
            }
        });
        layoutInflater.inflate(answers.get(0).getLayout(), answerZero);

        answerOne = rootView.findViewById(R.id.answer_1);
        answerOne.setTag(answers.get(1).getName(getContext()));
        answerOne.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                answerOne.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ((MainActivity)getActivity()).resizeLayoutToFitParent(answerOne.getWidth(), answerOne.getHeight(), answerOne, R.id.acid_layout);
                fillAcidLayout(answerOne, answers.get(1));
            }
        });
        layoutInflater.inflate(answers.get(1).getLayout(), answerOne);

        answerTwo = rootView.findViewById(R.id.answer_2);
        answerTwo.setTag(answers.get(2).getName(getContext()));
        answerTwo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                answerTwo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ((MainActivity)getActivity()).resizeLayoutToFitParent(answerTwo.getWidth(), answerTwo.getHeight(), answerTwo, R.id.acid_layout);
                fillAcidLayout(answerTwo, answers.get(2));
            }
        });
        layoutInflater.inflate(answers.get(2).getLayout(), answerTwo);

        answerThree = rootView.findViewById(R.id.answer_3);
        answerThree.setTag(answers.get(3).getName(getContext()));
        answerThree.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                answerThree.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ((MainActivity)getActivity()).resizeLayoutToFitParent(answerThree.getWidth(), answerThree.getHeight(), answerThree, R.id.acid_layout);
                fillAcidLayout(answerThree, answers.get(3));
            }
        });
        layoutInflater.inflate(answers.get(3).getLayout(), answerThree);
    }

    /**
     * On a match the index advances and the bar updates; once the index reaches the pool size the
     * result screen opens, for example index 9 of 10 becomes 10 and 10 >= 10 ends the quiz. On a
     * miss only the background colour changes and the same question stays. A null tag, from a tap
     * before the normal builders' layout callback, counts as a miss.
     */
    protected void checkAnswer(String response){
        if (acid.getName(getContext()).equals(response)){
            questionsIndex++;
            refreshProgressionBar();
            if (questionsIndex >= questionsPool.size()){
                ((MainActivity)getActivity()).displayResult(new Bundle());
            }
            else {
                // nextInt(2) yields 0 or 1, so a follow-up question is a normal or a reversed
                // question picked at random, always through initGame, with choices made for it.
                randomPick = new Random().nextInt(2);
                // The choices are built before initGame because the builders read answers, at once
                // for reversed questions and in the layout callback for normal ones.
                makeAnswersPool(AminoAcids.getById(questionsPool.get(questionsIndex)));
                initGame(AminoAcids.getById(questionsPool.get(questionsIndex)), randomPick);
            }
        }
        else {
            ((MainActivity) getActivity()).popupViewBackGroundColor(R.color.wrong_color);
        }
    }

    /**
     * Draws a structure inside v, so passing a reversed-answer frame keeps each choice's drawing
     * separate from the others. Each groupment_i view must carry a tag with a '|' whose second
     * part picks the drawable variant; for example a tag ending in |left uses the left drawable,
     * and an unknown part falls back to normal. All views are disabled so the drawing is
     * display-only.
     */
    private void fillAcidLayout(View v, AminoAcid answer){
        ImageButton button;
        for(int i = 0; i < answer.getGroupments().size(); i++){
            int resId = getResources().getIdentifier("groupment_" + i, "id", getActivity().getPackageName());
            button = v.findViewById(resId);
            switch (button.getTag().toString().split("\\|")[1]){
                case "bottom":
                    button.setImageResource(answer.getGroupments().get(i).getVerticalInvertedDrawableId());
                    break;
                case "normal":
                    button.setImageResource(answer.getGroupments().get(i).getNormalDrawableId());
                    break;
                case "top":
                    button.setImageResource(answer.getGroupments().get(i).getVerticalDrawableId());
                    break;
                case "left":
                    button.setImageResource(answer.getGroupments().get(i).getLeftDrawableId());
                    break;
                case "right":
                    button.setImageResource(answer.getGroupments().get(i).getRightDrawableId());
                    break;
                default:
                    button.setImageResource(answer.getGroupments().get(i).getNormalDrawableId());
            }
            button.setClickable(false);
            button.setEnabled(false);
        }
        for(int i = 0; i < answer.getLiaisons().length; i++) {
            int resId = getResources().getIdentifier("liaison_" + i, "id", getActivity().getPackageName());
            button = v.findViewById(resId);
            // A liaison of 0, or any value not listed, leaves the image the layout already has; 1
            // and 2 draw a single or double line.
            switch (answer.getLiaisons()[i]) {
                case 0:
                    break;
                case 1:
                    button.setImageResource(R.drawable.one_line);
                    break;
                case 2:
                    button.setImageResource(R.drawable.two_line);
                    break;
            }
            button.setClickable(false);
            button.setEnabled(false);
        }
    }

    /**
     * Inflates the question frame, then the acid's structure with a fade-in. Sizing, colouring,
     * drawing and choice labels wait for the first global layout, because widths and heights are
     * zero before it; click listeners are attached at once, so a tap before that layout has no tag
     * yet.
     */
    public void createNormalQuestion(){
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        layoutInflater.inflate(R.layout.content_question, questionContentView);
        aminoAcidContentView = rootView.findViewById(R.id.amino_acid_content);
        aminoAcidContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                aminoAcidContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ((MainActivity)getActivity()).resizeLayoutToFitParent(aminoAcidContentView.getWidth(),
                        aminoAcidContentView.getHeight(), rootView, R.id.acid_layout);
                ((MainActivity) getActivity()).changeViewBackGroundColor(acid.getColor(), 500);
                fillAcidLayout(rootView, acid);
                makeAnswers();
            }
        });
        // With a parent given, inflate returns the parent, so the fade-in runs on
        // aminoAcidContentView as a whole.
        layoutInflater.inflate(acid.getLayout(), aminoAcidContentView)
                .startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));

        questionContentView.findViewById(R.id.answer_0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer((String)v.getTag());
            }
        });

        questionContentView.findViewById(R.id.answer_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer((String)v.getTag());
            }
        });

        questionContentView.findViewById(R.id.answer_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer((String)v.getTag());
            }
        });

        questionContentView.findViewById(R.id.answer_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer((String)v.getTag());
            }
        });
    }

    /**
     * Same flow as createNormalQuestion, except that makeAnswers2 labels the choices in the form
     * picked by randomPick3.
     */
    public void createNormalQuestion2(){
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        layoutInflater.inflate(R.layout.content_question, questionContentView);
        aminoAcidContentView = rootView.findViewById(R.id.amino_acid_content);
        aminoAcidContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                aminoAcidContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ((MainActivity)getActivity()).resizeLayoutToFitParent(aminoAcidContentView.getWidth(),
                        aminoAcidContentView.getHeight(), rootView, R.id.acid_layout);
                ((MainActivity) getActivity()).changeViewBackGroundColor(acid.getColor(), 500);
                fillAcidLayout(rootView, acid);
                makeAnswers2();
            }
        });
        layoutInflater.inflate(acid.getLayout(), aminoAcidContentView)
                .startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));

        questionContentView.findViewById(R.id.answer_0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer((String) v.getTag());
            }
        });

        questionContentView.findViewById(R.id.answer_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer((String) v.getTag());
            }
        });

        questionContentView.findViewById(R.id.answer_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer((String) v.getTag());
            }
        });

        questionContentView.findViewById(R.id.answer_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer((String) v.getTag());
            }
        });
    }

    /**
     * The reversed layout shows the acid's name as text and the four structures as choices. Unlike
     * the normal builders it needs no layout wait for the question itself, since each answer frame
     * waits for its own layout in makeAnswersReversed.
     */
    public void createReversedQuestion(){
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        layoutInflater.inflate(R.layout.content_question_inverse, questionContentView)
                .startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
        aminoAcidContentView = rootView.findViewById(R.id.amino_acid_content);
        ((TextView)rootView.findViewById(R.id.amino_acid_name)).setText(acid.getName(getContext()).
                substring(0, 1).toUpperCase()+acid.getName(getContext()).substring(1));
        // answers must already hold four acids, because each frame reads its entry here before any
        // click is possible.
        makeAnswersReversed();
        ((MainActivity) getActivity()).changeViewBackGroundColor(acid.getColor(), 500);

        questionContentView.findViewById(R.id.answer_0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer((String)v.getTag());
            }
        });

        questionContentView.findViewById(R.id.answer_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer((String)v.getTag());
            }
        });

        questionContentView.findViewById(R.id.answer_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer((String)v.getTag());
            }
        });

        questionContentView.findViewById(R.id.answer_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer((String)v.getTag());
            }
        });
    }

    public void refreshProgressionBar(){
        // The float cast avoids integer division, which would give 0 until the last question. For
        // example, 3 answered of 10 gives 0.3 × 100 = 30, and the bar animates to 30 over 2000 ms.
        float totalPercentage = (float)questionsIndex/questionsPool.size() * 100f;
        ProgressBarAnimation anim = new ProgressBarAnimation(progressionBar, 2000L);
        anim.setProgress((int)totalPercentage);
    }
}
