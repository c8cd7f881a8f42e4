/*
 * Checks the relax craft game: picking an acid from the list, the arc menus for groups, the bond
 * cycle, the check and skip buttons, and which structures checkAnswer accepts. startCraftOf
 * reaches the craft through the list dialog of MainActivity.startList, whose items are indexed by
 * acid id, so each test knows which acid is on screen.
 */
package belmebex.com.aminocraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import belmebex.com.aminocraft.data_struct.AminoAcid;
import belmebex.com.aminocraft.data_struct.AminoAcids;
import belmebex.com.aminocraft.data_struct.Groupments;
import belmebex.com.aminocraft.data_struct.Liaison;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CraftTest extends GameTest {

    private RelaxCraftFragment startCraftOf(int id) {
        activity.findViewById(R.id.menu_relax_craft).performClick();
        idle();
        tap(((RelaxCraftFragment) screen()).rootView, "button_chose");
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog has one item per acid, and item id opens the craft of AminoAcids.getById(id).
        assertEquals(AminoAcids.getNumberOfAcids(), list.getListView().getCount());
        shadowOf(list).clickOnItem(id);
        idle();
        RelaxCraftFragment craft = screen();
        assertEquals(AminoAcids.getById(id), craft.acid);
        return craft;
    }

    @Test
    public void relaxCraftFromTheListIsBuiltCheckedAndSkipped() {
        RelaxCraftFragment craft = startCraftOf(0);
        AminoAcid glycine = craft.acid;

        // The arc menu offers a different number of choices for each position: three for group 2
        // and seven for group 0. Tapping the container dismisses it.
        tap(craft.rootView, "groupment_2");
        assertEquals(View.VISIBLE, craft.arcContainerLayout.getVisibility());
        assertEquals(3, craft.arcLayout.getChildCount());
        craft.arcContainerLayout.performClick();
        assertEquals(View.GONE, craft.arcContainerLayout.getVisibility());

        tap(craft.rootView, "groupment_0");
        assertEquals(7, craft.arcLayout.getChildCount());
        // Each choice is tagged "answer|" followed by the group index. Picking one shows that
        // group's right drawable on the group button.
        craft.arcLayout.findViewWithTag("answer|" + Groupments.gNH3PLUS).performClick();
        idle();
        assertEquals(Groupments.getGroupment(Groupments.gNH3PLUS).getRightDrawableId(),
                imageOf(find(craft.rootView, "groupment_0")));

        // A check with bonds still unset stops at a toast instead of judging the answer.
        tap(craft.rootView, "button_check");
        assertEquals(activity.getString(R.string.liason_unfilled), ShadowToast.getTextOfLatestToast());

        View bond = find(craft.rootView, "liaison_0");
        // Each tap moves the bond on: single, then double, then single again, with the one-line or
        // two-line image to match.
        int[] cycle = {Liaison.SIMPLE, Liaison.DOUBLE, Liaison.SIMPLE};
        for (int value : cycle) {
            bond.performClick();
            assertEquals(value, craft.liaisons.get(0).getLiaison());
            assertEquals(value == Liaison.DOUBLE ? R.drawable.two_line : R.drawable.one_line, imageOf(bond));
        }
        find(craft.rootView, "liaison_1").performClick();
        find(craft.rootView, "liaison_2").performClick();

        // Bonds right, three groups left empty.
        tap(craft.rootView, "button_check");
        // A wrong answer shows the incorrect popup on the wrong colour and keeps the same acid on
        // screen.
        assertEquals(activity.getString(R.string.incorrect), popupText());
        assertEquals(color(R.color.wrong_color), popupColor());
        assertEquals(glycine, craft.acid);

        // Group 0 was already set through its arc menu, so filling starts at 1.
        fillGroups(craft, glycine, 1);
        tap(craft.rootView, "button_check");
        assertEquals(activity.getString(R.string.correct), popupText());
        // A right answer moves questionsIndex to 1 and shows the pool's acid at that index.
        assertEquals(1, (int) craft.questionsIndex);
        assertEquals(AminoAcids.getById(craft.questionsPool.get(1)), craft.acid);

        // Skip advances the index in the same way, with no answer given.
        tap(craft.rootView, "button_skip");
        assertEquals(2, (int) craft.questionsIndex);
        assertEquals(AminoAcids.getById(craft.questionsPool.get(2)), craft.acid);
    }

    @Test
    public void checkAnswerTakesTheStructureOrItsRevertedFormOnly() {
        RelaxCraftFragment craft = startCraftOf(0);
        AminoAcid[][] pairs = {
                {AminoAcids.getThreonine(), AminoAcids.getRevertedThreonine()},
                {AminoAcids.getPhenylalanine(), AminoAcids.getRevertedPhenylalanine()},
                {AminoAcids.getTyrosine(), AminoAcids.getReversedTyrosine()},
                {AminoAcids.getHistidine(), AminoAcids.getRevertedHistidine()}};
        for (AminoAcid[] pair : pairs) {
            // Each pair gets a fresh game from initGame and makePossibilities before the answers
            // are written into it.
            craft.initGame(pair[0]);
            craft.makePossibilities();
            set(craft, pair[0], pair[0]);
            assertTrue(craft.checkAnswer());
            set(craft, pair[1], pair[1]);
            assertTrue(craft.checkAnswer());
            // The reverted form with its last bond turned is neither form.
            int last = pair[1].getLiaisons().length - 1;
            // SIMPLE + DOUBLE minus a bond turns a single into a double and a double into a
            // single. Only the last bond then differs from the reverted form.
            craft.liaisons.get(last).setLiaison(Liaison.SIMPLE + Liaison.DOUBLE - pair[1].getLiaisons()[last]);
            assertFalse(craft.checkAnswer());
            set(craft, pair[0], pair[0]);
            // An index of -1 leaves the last group empty, which must fail even with every bond
            // right.
            craft.answers.get(pair[0].getGroupments().size() - 1).setGroupmentIndex(-1);
            assertFalse(craft.checkAnswer());
        }
    }

    /**
     * Writes the groups of one acid and the bonds of another straight into the fragment's answers
     * and liaisons, without taps. Every call here passes the same acid twice.
     */
    private void set(CraftFragment craft, AminoAcid groups, AminoAcid bonds) {
        for (int i = 0; i < groups.getGroupments().size(); i++) {
            craft.answers.get(i).setGroupmentIndex(groups.getGroupments().get(i).getIndex());
        }
        for (int i = 0; i < bonds.getLiaisons().length; i++) {
            craft.liaisons.get(i).setLiaison(bonds.getLiaisons()[i]);
        }
    }
}
