/*
 * Builds the shuffled choices for one groupment slot: the correct Groupment plus random decoys
 * whose names differ from it, each index drawn at most once. The ask mode picks the pool, either
 * simple or complex. The button and groupmentIndex are only stored for the caller.
 */
package belmebex.com.aminocraft.data_struct;

import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Answer {

    public static final int SIMPLE_ASK = 0;
    public static final int COMPLEX_ASK = 1;

    private List<Groupment> possibilities;
    private ImageButton button;
    private int groupmentIndex;
    private int type;

    public Answer(Groupment correct, int number, ImageButton button, int ask, int groupmentIndex) {

        this.button = button;
        this.groupmentIndex = groupmentIndex;
        possibilities = new ArrayList<>();
        possibilities.add(correct);

        List<Integer> index = new ArrayList<>();

        switch (ask) {
            case SIMPLE_ASK:
                type = SIMPLE_ASK;
                // Adds number - 1 decoys. That count must not exceed the number of simple
                // groupments with a name different from the correct one, which is 12 when the
                // correct one is simple; otherwise the do-while never finds a new index and never
                // ends.
                for (int i = 1; i < number; i++) {
                    int randomNum;
                    do {
                        // The bound is 16 - 3 = 13, so indices 0..12 are exactly the simple
                        // groupments. Example: number 3 with OH as the correct answer might add 7
                        // and 0, giving OH, CH2 and H in shuffled order.
                        randomNum = new Random().nextInt(Groupments.getNumberGroupments() - Groupments.getNumberGroupmentsComplex());
                    } while (index.contains(randomNum) || Groupments.getGroupment(randomNum).getName().equals(correct.getName()));
                    index.add(randomNum);
                    possibilities.add(new Groupment(randomNum));
                }
                Collections.shuffle(possibilities);
                break;
            case COMPLEX_ASK:
                type = COMPLEX_ASK;
                // Ignores number and adds two decoys; when the correct answer is itself complex,
                // these are exactly the other two.
                for (int i = 1; i < Groupments.getNumberGroupmentsComplex(); i++) {
                    int randomNum;
                    do {
                        randomNum = new Random().nextInt(Groupments.getNumberGroupmentsComplex());
                    } while (index.contains(randomNum) || Groupments.getGroupmentComplex(randomNum).getName().equals(correct.getName()));
                    index.add(randomNum);
                    // The random value is a position in the complex list (0..2); getIndex converts
                    // it to the global index 13..15 that new Groupment(int) looks up.
                    possibilities.add(new Groupment(Groupments.getGroupmentComplex(randomNum).getIndex()));
                }
                Collections.shuffle(possibilities);
                break;
            // Any other ask keeps only the correct choice, unshuffled, and type stays 0, which
            // equals SIMPLE_ASK.
            default:
                break;
        }
    }

    public ImageButton getButton() {
        return button;
    }

    public List<Groupment> getPossibilities() {
        return possibilities;
    }

    public int getType() {
        return type;
    }

    public int getGroupmentIndex() {
        return groupmentIndex;
    }

    public void setGroupmentIndex(int groupmentIndex) {
        this.groupmentIndex = groupmentIndex;
    }

    public void setButton(ImageButton button) {
        this.button = button;
    }
}
