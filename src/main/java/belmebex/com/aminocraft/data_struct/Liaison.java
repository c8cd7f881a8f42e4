/*
 * Pairs a liaison value, expressed with the EMPTY, SIMPLE and DOUBLE constants, with the
 * ImageButton that shows it; both can be replaced after creation through the setters.
 */
package belmebex.com.aminocraft.data_struct;

import android.widget.ImageButton;

public class Liaison {

    public static int EMPTY = 0;
    public static int SIMPLE = 1;
    public static int DOUBLE = 2;

    private int liaison;
    private ImageButton button;

    public Liaison(int liaison, ImageButton button) {
        this.liaison = liaison;
        this.button = button;
    }

    public ImageButton getButton() {
        return button;
    }

    public int getLiaison() {
        return liaison;
    }

    public void setLiaison(int liaison) {
        this.liaison = liaison;
    }

    public void setButton(ImageButton button) {
        this.button = button;
    }
}
