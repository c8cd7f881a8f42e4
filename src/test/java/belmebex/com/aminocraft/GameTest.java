/*
 * Base for the Robolectric game tests: each test gets a MainActivity that has been set up. The
 * helpers find views by their id names, tap them, read the fragment on screen and the popup, and
 * answer or build acids through the views a player uses. The main looper only advances inside
 * idle, so posted work, animations and countdown values happen only when a test calls it, as tap
 * does after every click.
 */
package belmebex.com.aminocraft;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import belmebex.com.aminocraft.data_struct.AminoAcid;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

/**
 * Starts MainActivity as a user does and drives it by taps, letting the main looper run after each.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startActivity() {
        // setup takes the activity through create, start and resume until it is visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    protected void idle() {
        idle(500);
    }

    protected void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    protected void tap(View root, String name) {
        find(root, name).performClick();
        idle();
    }

    protected View find(View root, String name) {
        // Resolves the name to an id in the app package at run time, so tests can reach views by
        // the names used in the layouts.
        return root.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T screen() {
        // The cast is unchecked, so a wrong expected type only fails where the caller assigns the
        // result.
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected String name(AminoAcid acid) {
        return acid.getName(activity);
    }

    protected String capitalised(String name) {
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    protected String popupText() {
        return ((TextView) activity.findViewById(R.id.popup)).getText().toString();
    }

    protected int popupColor() {
        return ((ColorDrawable) activity.findViewById(R.id.popup).getBackground()).getColor();
    }

    protected int color(int colorRes) {
        return activity.getResources().getColor(colorRes);
    }

    protected int imageOf(View button) {
        // The resource id the shown drawable was created from, so images are compared by drawable
        // id.
        return shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId();
    }

    /**
     * Taps the answer whose tag is the asked acid's name, in a normal or a reversed question.
     */
    protected void answerRight(QuestionFragment fragment) {
        // Scans answer_0 to answer_3 and throws when none carries the asked acid's name, so a
        // question without its answer fails the test here.
        for (int i = 0; i < 4; i++) {
            View answer = find(fragment.rootView, "answer_" + i);
            if (name(fragment.acid).equals(answer.getTag())) {
                answer.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no right answer shown");
    }

    protected void answerWrong(QuestionFragment fragment) {
        // Taps the first button whose tag differs from the asked name. With no such button it
        // returns without tapping anything.
        for (int i = 0; i < 4; i++) {
            View answer = find(fragment.rootView, "answer_" + i);
            if (!name(fragment.acid).equals(answer.getTag())) {
                answer.performClick();
                idle();
                return;
            }
        }
    }

    /**
     * Builds the structure of acid in the craft on screen: each group through its arc menu, each
     * bond tapped once for single and twice for double.
     */
    protected void craft(CraftFragment fragment, AminoAcid acid) {
        // Groups first, then bonds.
        fillGroups(fragment, acid, 0);
        fillBonds(fragment, acid);
    }

    protected void fillBonds(CraftFragment fragment, AminoAcid acid) {
        for (int i = 0; i < acid.getLiaisons().length; i++) {
            // Taps bond i as many times as its stored value. By the tap cycle checked in
            // CraftTest, one tap sets single and two set double.
            for (int taps = 0; taps < acid.getLiaisons()[i]; taps++) {
                find(fragment.rootView, "liaison_" + i).performClick();
            }
        }
    }

    protected void fillGroups(CraftFragment fragment, AminoAcid acid, int from) {
        // from skips groups that are already set, as after a partial attempt.
        for (int i = from; i < acid.getGroupments().size(); i++) {
            tap(fragment.rootView, "groupment_" + i);
            // Once the tap has opened the arc menu and the looper has run, the choice tagged with
            // the group's index is picked.
            fragment.arcLayout.findViewWithTag("answer|" + acid.getGroupments().get(i).getIndex()).performClick();
            idle();
        }
    }
}
