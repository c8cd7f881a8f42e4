/*
 * One line of description text, stored as a string resource id and resolved through a Context,
 * with an optional color that reads as 0 when null.
 */
package belmebex.com.aminocraft.data_struct;

import android.content.Context;

public class Description {

    private Integer color;
    private Integer ligne;

    public Description(Integer color, Integer ligne) {
        this.color = color;
        this.ligne = ligne;
    }

    public int getColor() {
        return color == null ? 0 : color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getLigne(Context context) {
        // ligne must be set, because unboxing a null Integer here throws NullPointerException.
        return context.getResources().getString(ligne);
    }

    public void setLigne(Integer ligne) {
        this.ligne = ligne;
    }
}
