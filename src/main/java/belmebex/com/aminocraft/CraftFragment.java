/*
 * Runs one round of an amino-acid building game: initGame shows the acid's structure layout, and
 * makePossibilities binds that layout's numbered groupment and liaison buttons to Answer and
 * Liaison records held in the answers and liaisons lists. Tapping a groupment button fills and
 * animates open an arc menu of candidate groupments; tapping a candidate stores its index in the
 * matching Answer and swaps the button image. Tapping a liaison button cycles its bond state.
 * checkAnswer compares both lists position by position against the acid, and for some acids
 * against a reversed variant. The calls must run in order: onCreateView, then initGame, then
 * makePossibilities, before any tap arrives; clicked and currentAnswer carry the open menu's state
 * between taps.
 */
package belmebex.com.aminocraft;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ogaclejapan.arclayout.ArcLayout;

import belmebex.com.aminocraft.animation.AnimatorUtils;
import belmebex.com.aminocraft.data_struct.AminoAcid;
import belmebex.com.aminocraft.data_struct.AminoAcids;
import belmebex.com.aminocraft.data_struct.Answer;
import belmebex.com.aminocraft.data_struct.Groupment;
import belmebex.com.aminocraft.data_struct.Groupments;
import belmebex.com.aminocraft.data_struct.Liaison;
import belmebex.com.aminocraft.utils.Chronometer;
import belmebex.com.aminocraft.utils.ProgressBarAnimation;

import java.util.ArrayList;
import java.util.List;

public class CraftFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "FragmentActivity -> ";
    protected View rootView;
    protected FrameLayout aminoAcidContentView;
    protected OnFragmentInteractionListener mListener;
    protected AminoAcid acid;
    protected View clicked;
    protected List<Integer> questionsPool;
    protected Integer questionsIndex;
    protected List<Answer> answers;
    protected List<Liaison> liaisons;
    protected View arcContainerLayout;
    protected ArcLayout arcLayout;
    protected ImageButton[] buttonsGroupment;
    protected ImageButton[] buttonsLiaison;
    protected Answer currentAnswer;
    protected Chronometer chronometerInstance;
    protected ProgressBar progressionBar;
    /**
     * Duration in milliseconds shared by the menu show, hide and answer animations.
     */
    protected int CONS_TIME_ANIM = 300;
    /**
     * Passed to every Answer built in makePossibilities.
     */
    protected int CONS_NB_ANSW = 7;

    public CraftFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_craft, container, false);
        progressionBar = rootView.findViewById(R.id.progression_bar);
        aminoAcidContentView = rootView.findViewById(R.id.amino_acid_content);
        arcContainerLayout = rootView.findViewById(R.id.arc_container);
        arcContainerLayout.setOnClickListener(this);
        arcLayout = rootView.findViewById(R.id.arc_layout);
        return rootView;
    }



    /**
     * Needs onCreateView to have run, because rootView and aminoAcidContentView are used here, and
     * the host must be a MainActivity.
     */
    protected void initGame(AminoAcid acid){
        this.acid = acid;
        Log.d(TAG, "initGame: " + this.acid.getName(getContext()));

        ((MainActivity) getActivity()).changeViewBackGroundColor(this.acid.getColor(), 500);
        TextView title = rootView.findViewById(R.id.acidTitle);
        // Upper-cases only the first character, so a name "abc" is shown as "Abc"; the name must
        // not be empty or substring(0, 1) throws.
        title.setText(this.acid.getName(getContext()).substring(0, 1).toUpperCase() + this.acid.getName(getContext()).substring(1));
        // Clears the previous acid's views so that a new round does not stack layouts.
        aminoAcidContentView.removeAllViewsInLayout();
        LayoutInflater inflater = (LayoutInflater) getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout to aminoAcidContentView and returns
        // that container, so the fade below animates the whole container.
        View acidLayout = inflater.inflate(this.acid.getLayout(), aminoAcidContentView);
        Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.fade_in);
        acidLayout.startAnimation(animation);
        ((MainActivity) getActivity()).resizeLayoutToFitParent(
                aminoAcidContentView.getWidth(),
                aminoAcidContentView.getHeight(),
                rootView,R.id.acid_layout);
    }

    /**
     * questionsIndex and questionsPool must already be set; an unset Integer would throw when it
     * is unboxed here.
     */
    protected void nextQuestion(){
        questionsIndex++;
        refreshProgressionBar();
    }

    /**
     * Needs initGame first, since acid supplies the number of buttons to look up.
     */
    protected void makePossibilities(){
        answers = new ArrayList<>();
        liaisons = new ArrayList<>();
        //groupments dans les buttons
        buttonsGroupment = new ImageButton[acid.getGroupments().size()];
        // Buttons are found by the resource names "groupment_0", "groupment_1", and so on, so the
        // acid layout needs one such id for each groupment. The tag has the form "kind|variant",
        // and the variant picks the Answer type and later the drawable orientation.
        for (int i = 0; i < acid.getGroupments().size(); i++) {
            String idName = "groupment_" + i;
            int idInt = getResources().getIdentifier(idName,"id",getActivity().getPackageName());
            buttonsGroupment[i] = rootView.findViewById(idInt);
            buttonsGroupment[i].setOnClickListener(this);
            String[] tagSplit = buttonsGroupment[i].getTag().toString().split("\\|");
            if (tagSplit[1].equals("normal")
                    ||tagSplit[1].equals("left")
                    ||tagSplit[1].equals("right")
                    ||tagSplit[1].equals("top")
                    ||tagSplit[1].equals("bottom")) {
                // SIMPLE_ASK gives normal arc buttons, COMPLEX_ASK large ones (see fillArcLayout).
                // A groupment index of -1 means nothing has been chosen yet.
                answers.add(i, new Answer(acid.getGroupments().get(i), CONS_NB_ANSW, buttonsGroupment[i], Answer.SIMPLE_ASK, -1));
            }else {
                if (tagSplit[1].equals("complex")) {
                    // answers.add(i, ...) works only if every earlier index was added, so each
                    // groupment button needs one of the listed variants.
                    answers.add(i, new Answer(acid.getGroupments().get(i), CONS_NB_ANSW,buttonsGroupment[i], Answer.COMPLEX_ASK, -1));
                }
            }
        }

        //liaisons dans les buttons
        buttonsLiaison = new ImageButton[acid.getLiaisons().length];
        for (int i = 0; i < acid.getLiaisons().length; i++) {
            String idName = "liaison_" + i;
            int idInt = getResources().getIdentifier(idName,"id",getActivity().getPackageName());
            buttonsLiaison[i] = rootView.findViewById(idInt);
            buttonsLiaison[i].setOnClickListener(this);
            // Every liaison starts EMPTY, which keeps checkNull true until each liaison has been
            // tapped.
            liaisons.add(new Liaison(Liaison.EMPTY, buttonsLiaison[i]));
        }
    }

    @Override
    public void onClick(View v) {
        // Every tag is split on "|", which is escaped because split takes a regex. The first part
        // routes the tap: "answer" for an arc-menu item, "groupment" for a structure slot,
        // "liaison" for a bond.
        String[] tagSplit = v.getTag().toString().split("\\|");

        if (v instanceof ImageButton) {
            if (tagSplit[0].equals("answer")) {
                makeAnswer(tagSplit[1]);

            } else if (tagSplit[0].equals("groupment")) {
                // Records the slot before the menu opens, because makeAnswer and
                // createHideItemAnimator read it later.
                clicked = v;
                this.prepareArcLayout((ImageButton)v);
                onButtonClick(v);

            } else if (tagSplit[0].equals("liaison")) {
                makeLiaison((ImageButton)v);
            }
        }

        else if (v.getId() == arcContainerLayout.getId()) {
            hideMenuOutSide();
            currentAnswer = null;
            clicked.setSelected(!clicked.isSelected());
        }
    }

    /**
     * Fades the backdrop in and brings it to the front so that it covers the structure. Each item
     * then slides from an offset back to its laid-out place, all at once, with an overshoot.
     */
    private void showMenu() {
        arcContainerLayout.setAlpha(0f);
        arcContainerLayout.setVisibility(View.VISIBLE);
        arcContainerLayout.animate().setDuration(CONS_TIME_ANIM).alpha(1f);
        arcContainerLayout.bringToFront();

        List<Animator> animList = new ArrayList<>();

        for (int i = 0, len = arcLayout.getChildCount(); i < len; i++) {
            animList.add(createShowItemAnimator(arcLayout.getChildAt(i)));
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(CONS_TIME_ANIM);
        animSet.setInterpolator(new OvershootInterpolator());
        animSet.playTogether(animList);
        animSet.start();
    }

    private void hideMenu() {
        List<Animator> animList = new ArrayList<>();

        for (int i = arcLayout.getChildCount() - 1; i >= 0; i--) {
            animList.add(createHideItemAnimator(arcLayout.getChildAt(i)));
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(CONS_TIME_ANIM);
        animSet.setInterpolator(new AnticipateInterpolator());
        animSet.playTogether(animList);
        // The backdrop is hidden only once the items have finished flying back.
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                arcContainerLayout.setAlpha(0f);
                arcContainerLayout.setVisibility(View.GONE);
            }
        });
        animSet.start();
    }


    /**
     * Closes the menu at once without animation, for a tap outside it.
     */
    private void hideMenuOutSide() {
        arcContainerLayout.setAlpha(0f);
        arcContainerLayout.setVisibility(View.GONE);
    }

    private Animator createShowItemAnimator(View item) {
        // The offset adds the content view's position to the item's own, so the item starts
        // shifted by that much and slides to translation 0.
        float dx = item.getX()+getActivity().findViewById(R.id.amino_acid_content).getX();
        float dy = item.getY()+getActivity().findViewById(R.id.amino_acid_content).getY();

        // Clears any rotation left from the spin in the hide animation.
        item.setRotation(0f);
        item.setTranslationX(dx);
        item.setTranslationY(dy);

        Animator anim = ObjectAnimator.ofPropertyValuesHolder(
                item,
                AnimatorUtils.translationX(dx, 0f),
                AnimatorUtils.translationY(dy, 0f)
        );

        return anim;
    }

    private Animator createHideItemAnimator(final View item) {
        // The target is the clicked slot's position relative to the item, shifted by the content
        // view's origin, so each item flies toward the slot.
        float dx = clicked.getX() - item.getX()+getActivity().findViewById(R.id.amino_acid_content).getX();
        float dy = clicked.getY() - item.getY()+getActivity().findViewById(R.id.amino_acid_content).getY();

        Animator anim = ObjectAnimator.ofPropertyValuesHolder(
                item,
                AnimatorUtils.rotation(720f, 0f),
                AnimatorUtils.translationX(0f, dx),
                AnimatorUtils.translationY(0f, dy)
        );

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Resets the offset so that the next show starts from the laid-out position.
                item.setTranslationX(0f);
                item.setTranslationY(0f);
            }
        });

        return anim;
    }

    private void onButtonClick(View button) {
        // The button's selected state records whether its menu is open: selected closes it,
        // unselected opens it, and then the state flips.
        if (button.isSelected()) {
            hideMenu();
        } else {
            showMenu();
        }
        button.setSelected(!button.isSelected());
    }

    /**
     * id is the groupment index taken from the "answer|N" tag of the chosen arc item.
     */
    private void makeAnswer(final String id) {
        List<Animator> animList = new ArrayList<>();

        for (int i = arcLayout.getChildCount() - 1; i >= 0; i--) {
            animList.add(createHideItemAnimator(arcLayout.getChildAt(i)));
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(CONS_TIME_ANIM);
        animSet.setInterpolator(new AnticipateInterpolator());
        animSet.playTogether(animList);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                arcContainerLayout.setVisibility(View.INVISIBLE);

                // The Answer and the image are updated only after the hide animation ends, so the
                // change shows once the menu is gone.
                if (clicked instanceof ImageButton) {
                    int intId = Integer.parseInt(id);
                    ImageButton btn = (ImageButton) clicked;
                    String[] tags;
                    for (Answer a : answers) {
                        if (a.getButton().equals(btn)) {
                            tags = btn.getTag().toString().split("\\|");
                            a.setGroupmentIndex(intId);
                            // The slot's tag variant picks which drawable orientation of the
                            // chosen groupment to show; "complex" and any other variant fall to
                            // the normal drawable.
                            switch (tags[1]){
                                case "normal":
                                    btn.setImageResource(Groupments.getGroupment(intId).getNormalDrawableId());
                                    break;
                                case "left":
                                    btn.setImageResource(Groupments.getGroupment(intId).getLeftDrawableId());
                                    break;
                                case "right":
                                    btn.setImageResource(Groupments.getGroupment(intId).getRightDrawableId());
                                    break;
                                case "top":
                                    btn.setImageResource(Groupments.getGroupment(intId).getVerticalDrawableId());
                                    break;
                                case "bottom":
                                    btn.setImageResource(Groupments.getGroupment(intId).getVerticalInvertedDrawableId());
                                    break;
                                default:
                                    btn.setImageResource(Groupments.getGroupment(intId).getNormalDrawableId());
                            }
                        }
                    }
                }
                currentAnswer = null;
            }
        });
        animSet.start();
        // Runs right after the animation starts, not at its end, so the slot is deselected at
        // once.
        clicked.setSelected(!clicked.isSelected());
    }

    /**
     * Cycles EMPTY to SIMPLE, SIMPLE to DOUBLE, then DOUBLE back to SIMPLE. Taps never return a
     * liaison to EMPTY.
     */
    private void makeLiaison(ImageButton v) {
        for (Liaison liaison : liaisons) {
            if (liaison.getButton().equals(v)) {
                if (liaison.getLiaison() == Liaison.EMPTY) {
                    liaison.setLiaison(Liaison.SIMPLE);
                    v.setImageResource(R.drawable.one_line);
                } else if (liaison.getLiaison() == Liaison.SIMPLE) {
                    liaison.setLiaison(Liaison.DOUBLE);
                    v.setImageResource(R.drawable.two_line);
                } else if (liaison.getLiaison() == Liaison.DOUBLE) {
                    liaison.setLiaison(Liaison.SIMPLE);
                    v.setImageResource(R.drawable.one_line);
                }
            }
        }
    }

    /**
     * The button is inflated without being attached, so fillArcLayout can add it. It gets a fresh
     * generated id.
     */
    public ImageButton createArcButton(ArcLayout arcLayout, int groupmentIndex, int backgroundId) {
        ImageButton btn = (ImageButton) getActivity().getLayoutInflater()
                .inflate(R.layout.button_layout, arcLayout, false);
        btn.setImageResource(Groupments.getGroupment(groupmentIndex).getNormalDrawableId());
        btn.setId(View.generateViewId());
        // This tag routes the tap to makeAnswer.
        btn.setTag("answer|" + groupmentIndex);
        return btn;
    }

    /**
     * Same as createArcButton, but inflates the large button layout used for COMPLEX_ASK answers.
     */
    public ImageButton createLargeArcButton(ArcLayout arcLayout, int groupmentIndex, int backgroundId) {
        ImageButton btn = (ImageButton) getActivity().getLayoutInflater()
                .inflate(R.layout.button_layout_large, arcLayout, false);
        btn.setImageResource(Groupments.getGroupment(groupmentIndex).getNormalDrawableId());
        btn.setId(View.generateViewId());
        btn.setTag("answer|" + groupmentIndex);
        return btn;
    }


    public void fillArcLayout(ArcLayout arcLayout, Answer answer) {
        // Removes the previous slot's choices so that only this Answer's possibilities are shown.
        arcLayout.removeAllViews();
        if (answer.getType() == Answer.COMPLEX_ASK) { //take a larger button view
            for (int i = 0; i < answer.getPossibilities().size(); i++) {
                arcLayout.addView(createLargeArcButton(arcLayout, answer.getPossibilities().get(i).getIndex(), 0));
            }
        } else {     //take normal button view
            for (int i = 0; i < answer.getPossibilities().size(); i++) {
                arcLayout.addView(createArcButton(arcLayout, answer.getPossibilities().get(i).getIndex(), 0));
            }
        }
    }

    /**
     * Sets currentAnswer and builds the menu for the Answer bound to this button. Each new item is
     * given this fragment as its listener, so a tap on it reaches onClick's "answer" branch.
     */
    public void prepareArcLayout(ImageButton button) {
        for (Answer answer : answers) {
            if (answer.getButton().equals(button)) {
                currentAnswer = answer;
                fillArcLayout(arcLayout, answer);
                for (int i = 0, len = arcLayout.getChildCount(); i < len; i++) {
                    arcLayout.getChildAt(i).setOnClickListener(this);
                }
            }
        }
    }

    /**
     * The first pass records a mismatch without returning early. A groupment counts as matching
     * when its normal drawable id equals the expected one; a choice that resolves to null always
     * counts as wrong. Liaisons must be equal at every position.
     */
    public Boolean checkAnswer() {
        Boolean answer = true;
//        matching groupments
        for (int i = 0 ; i < answers.size() ; i++){
            if ( !(Groupments.getGroupment(answers.get(i).getGroupmentIndex()) == null )){
                if (!(((Groupments.getGroupment(answers.get(i).getGroupmentIndex())).getNormalDrawableId() == acid.getGroupments().get(i).getNormalDrawableId()))){
                    answer =  false;
                }
            }else {
                answer = false;
            }
        }

//        matching liaisons
        for (int i = 0 ; i < liaisons.size() ; i++){
            if (!(liaisons.get(i).getLiaison() == acid.getLiaisons()[i] )){
                answer =  false;
            }
        }

//        check if the answer is correct
        if (answer) {
            return true;
        } else {
//            if it is not the right answer of the acid, maybe it's the the right answer of the acid reversed
            if (acid.getIndex() == 15) {
//                matching groupments
                for (int i = 0 ; i < answers.size() ; i++){
                    if ( !(Groupments.getGroupment(answers.get(i).getGroupmentIndex()) == null )){
                        if (!(((Groupments.getGroupment(answers.get(i).getGroupmentIndex())).getNormalDrawableId() == AminoAcids.getRevertedThreonine().getGroupments().get(i).getNormalDrawableId()))){
                            return false;
                        }
                    }else {
                        return false;
                    }
                }
//                matching liaisons
                for (int i = 0 ; i < liaisons.size() ; i++){
                    if (!(liaisons.get(i).getLiaison() == AminoAcids.getRevertedThreonine().getLiaisons()[i] )){
                        return false;
                    }
                }
                return true;

            }else if (acid.getIndex() == 16) {
//                matching groupments
                for (int i = 0 ; i < answers.size() ; i++){
                    if ( !(Groupments.getGroupment(answers.get(i).getGroupmentIndex()) == null )){
                        if (!(((Groupments.getGroupment(answers.get(i).getGroupmentIndex())).getNormalDrawableId() == AminoAcids.getRevertedPhenylalanine().getGroupments().get(i).getNormalDrawableId()))){
                            return false;
                        }
                    }else {
                        return false;
                    }
                }
//                matching liaisons
                for (int i = 0 ; i < liaisons.size() ; i++){
                    if (!(liaisons.get(i).getLiaison() == AminoAcids.getRevertedPhenylalanine().getLiaisons()[i] )){
                        return false;
                    }
                }
                return true;

            }else if (acid.getIndex() == 17) {
//                matching groupments
                for (int i = 0 ; i < answers.size() ; i++){
                    if ( !(Groupments.getGroupment(answers.get(i).getGroupmentIndex()) == null )){
                        if (!(((Groupments.getGroupment(answers.get(i).getGroupmentIndex())).getNormalDrawableId() == AminoAcids.getReversedTyrosine().getGroupments().get(i).getNormalDrawableId()))){
                            return false;
                        }
                    }else {
                        return false;
                    }
                }
//                matching liaisons
                for (int i = 0 ; i < liaisons.size() ; i++){
                    if (!(liaisons.get(i).getLiaison() == AminoAcids.getReversedTyrosine().getLiaisons()[i] )){
                        return false;
                    }
                }
                return true;

            } else if (acid.getIndex() == 19) {
//                matching groupments
                for (int i = 0 ; i < answers.size() ; i++){
                    if ( !(Groupments.getGroupment(answers.get(i).getGroupmentIndex()) == null )){
                        if (!(((Groupments.getGroupment(answers.get(i).getGroupmentIndex())).getNormalDrawableId() == AminoAcids.getRevertedHistidine().getGroupments().get(i).getNormalDrawableId()))){
                            return false;
                        }
                    }else {
                        return false;
                    }
                }
//                matching liaisons
                for (int i = 0 ; i < liaisons.size() ; i++){
                    if (!(liaisons.get(i).getLiaison() == AminoAcids.getRevertedHistidine().getLiaisons()[i] )){
                        return false;
                    }
                }
                return true;

            } else {
                return false;
            }
        }
    }

    /**
     * Returns true while any liaison is still EMPTY, that is, while any bond has not yet been
     * tapped.
     */
    public Boolean checkNull(){
        for (int i = 0 ; i < liaisons.size() ; i++)
            if (liaisons.get(i).getLiaison() == Liaison.EMPTY)
                return true;
        return false;
    }

    public void refreshProgressionBar(){
        // The float cast avoids integer division: index 3 of a pool of 10 gives 3.0 / 10 * 100 =
        // 30, where int division would give 0.
        float progression = ((float)questionsIndex / questionsPool.size()) * 100;
        ProgressBarAnimation anim = new ProgressBarAnimation(progressionBar, 2000);
        anim.setProgress((int)progression);
    }

    /**
     * Forwards only while the fragment is attached; onDetach clears mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching fails with a
        // RuntimeException.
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
        // Drops the reference to the detached activity.
        mListener = null;
    }
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
