/*
 * Drives the relax quiz screens from the home menu: each quiz test clicks a menu entry, waits with
 * idle(), takes the shown fragment from screen(), then checks the question, the four answer
 * buttons and what a wrong and then a right answer change. A wrong answer must leave the acid and
 * questionsIndex as they were, while a right one must load the acid for the next id in
 * questionsPool. The last test calls makeQuestionsPool directly to check its size, distinct ids,
 * order by difficulty and that the easy pool list is left unchanged.
 */
package belmebex.com.aminocraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import belmebex.com.aminocraft.data_struct.AminoAcid;
import belmebex.com.aminocraft.data_struct.AminoAcids;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuizTest extends GameTest {

    /**
     * Opens the relax question screen and restarts it on the first pooled acid with the requested
     * type, so later checks don't depend on the draw; the tests below use 0 for a drawn structure
     * with name answers and 1 for a name with structure answers.
     */
    private RelaxQuestionFragment startRelaxQuiz(int type) {
        activity.findViewById(R.id.menu_relax_question).performClick();
        idle();
        RelaxQuestionFragment quiz = screen();
        // The question type is drawn at random; the test asks for the one it checks.
        quiz.initGame(AminoAcids.getById(quiz.questionsPool.get(0)), type);
        idle();
        return quiz;
    }

    /**
     * Each groupment_i slot must hold a non-zero image and be disabled, and each liaison_i must
     * show the double-line drawable where the acid's liaison value is 2 and the single-line one
     * for any other value.
     */
    private void assertFilled(View structure, AminoAcid acid) {
        for (int i = 0; i < acid.getGroupments().size(); i++) {
            View group = find(structure, "groupment_" + i);
            assertTrue(imageOf(group) != 0);
            assertFalse(group.isEnabled());
        }
        for (int i = 0; i < acid.getLiaisons().length; i++) {
            assertEquals(acid.getLiaisons()[i] == 2 ? R.drawable.two_line : R.drawable.one_line,
                    imageOf(find(structure, "liaison_" + i)));
        }
    }

    @Test
    public void relaxQuizNormalQuestion() {
        RelaxQuestionFragment quiz = startRelaxQuiz(0);
        AminoAcid acid = quiz.acid;
        assertFilled(quiz.rootView.findViewById(R.id.amino_acid_content), acid);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            names.add(((Button) find(quiz.rootView, "answer_" + i)).getText().toString());
        }
        // A set of size 4 proves no name repeats, and one of them must be the right acid's name,
        // capitalised as the buttons show it.
        assertEquals(4, names.size());
        assertTrue(names.contains(capitalised(name(acid))));

        answerWrong(quiz);
        assertEquals(activity.getString(R.string.incorrect), popupText());
        assertEquals(color(R.color.wrong_color), popupColor());
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.wrong));
        // The wrong answer must also vibrate for 250 ms, read from Robolectric's vibrator shadow.
        assertEquals(250, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // After a wrong answer the same acid stays, and the index stays at 0.
        assertEquals(acid, quiz.acid);
        assertEquals(0, (int) quiz.questionsIndex);

        answerRight(quiz);
        assertEquals(activity.getString(R.string.correct), popupText());
        assertEquals(color(R.color.good_color), popupColor());
        assertEquals(1, (int) quiz.questionsIndex);
        // After a right answer the index is 1 and the acid is the one for the second pooled id.
        assertEquals(AminoAcids.getById(quiz.questionsPool.get(1)), quiz.acid);

        tap(quiz.rootView, "button_back");
        // Back must remove the quiz, so screen() gives null and the home menu is visible again.
        assertNull(screen());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_menu).getVisibility());
    }

    @Test
    public void relaxQuizReversedQuestion() {
        RelaxQuestionFragment quiz = startRelaxQuiz(1);
        AminoAcid acid = quiz.acid;
        assertEquals(capitalised(name(acid)),
                ((TextView) quiz.rootView.findViewById(R.id.amino_acid_name)).getText().toString());
        for (int i = 0; i < 4; i++) {
            FrameLayout answer = (FrameLayout) find(quiz.rootView, "answer_" + i);
            assertFilled(answer, quiz.answers.get(i));
            // A positive scaleX means the structure is neither mirrored nor collapsed to zero
            // width.
            assertTrue(answer.findViewById(R.id.acid_layout).getScaleX() > 0f);
        }
        answerRight(quiz);
        assertEquals(1, (int) quiz.questionsIndex);
    }

    @Test
    public void relaxCodeQuizShowsNearMissesAndHint() {
        activity.findViewById(R.id.menu_relax_code).performClick();
        idle();
        RelaxQuestionFragment2 quiz = screen();
        AminoAcid acid = quiz.acid;
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            shown.add(((Button) find(quiz.rootView, "answer_" + i)).getText().toString());
        }
        List<String> expected = new ArrayList<>();
        // randomPick3 selects which value the buttons show: 0 for getSingle, 1 for getBrief, any
        // other value for the name; expected holds the right value plus its wrong ones.
        if (quiz.randomPick3 == 0) {
            expected.add(acid.getSingle());
            expected.addAll(Arrays.asList(acid.getSinglesWrong()));
        } else if (quiz.randomPick3 == 1) {
            expected.add(acid.getBrief());
            expected.addAll(Arrays.asList(acid.getBriefsWrong()));
        } else {
            expected.add(name(acid));
            for (int wrong : acid.getNamesWrong()) {
                expected.add(activity.getString(wrong));
            }
            for (int i = 0; i < 4; i++) {
                expected.set(i, capitalised(expected.get(i)));
            }
        }
        // Compared as sets so the order of the buttons does not matter.
        assertEquals(new HashSet<>(expected), new HashSet<>(shown));

        tap(quiz.rootView, "button_hint");
        // Whatever value the buttons show, the hint toast gives the capitalised name.
        assertEquals(capitalised(name(acid)), ShadowToast.getTextOfLatestToast());

        answerWrong(quiz);
        assertEquals(acid, quiz.acid);
        answerRight(quiz);
        assertEquals(AminoAcids.getById(quiz.questionsPool.get(1)), quiz.acid);
    }

    @Test
    public void questionsPoolDrawsDistinctIdsEasyFirstAndLeavesThePoolsAlone() {
        List<Integer> easy = new ArrayList<>(AminoAcids.getPoolEasy());
        // Asks for 3 easy, 4 medium and 3 hard ids: the 10 must be distinct, with positions 0-2
        // easy, 3-6 medium and 7-9 hard.
        List<Integer> pool = activity.makeQuestionsPool(3, 4, 3);
        assertEquals(10, pool.size());
        assertEquals(10, new HashSet<>(pool).size());
        assertTrue(AminoAcids.getPoolEasy().containsAll(pool.subList(0, 3)));
        assertTrue(AminoAcids.getPoolMedium().containsAll(pool.subList(3, 7)));
        assertTrue(AminoAcids.getPoolHard().containsAll(pool.subList(7, 10)));
        // The copy taken before the draw must still equal the easy pool, so drawing must not
        // remove or reorder its entries.
        assertEquals(easy, AminoAcids.getPoolEasy());

        // With 10 + 6 + 4 = 20 ids requested, the distinct ids must number exactly
        // getNumberOfAcids().
        List<Integer> all = activity.makeQuestionsPool(10, 6, 4);
        assertEquals(AminoAcids.getNumberOfAcids(), new HashSet<>(all).size());
    }
}
