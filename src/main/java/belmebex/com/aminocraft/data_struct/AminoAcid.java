/*
 * Plain data holder for one amino acid. It keeps a name as a string resource id, resolved through
 * a Context, along with brief and single strings, an index, layout and color ints, a list of
 * Groupment, a liaisons array, Description lines and three wrong-option arrays. The three
 * constructors fill progressively more fields, and anything a constructor skips stays null or 0.
 */
package belmebex.com.aminocraft.data_struct;

import android.content.Context;

import java.util.ArrayList;

public class AminoAcid {

    /**
     * String resource id, not text; getName turns it into the displayed string.
     */
    private int name;
    private String brief, single;
    private int index;
    private int layout;
    private int color;
    private ArrayList<Groupment> groupments;
    private int[] liaisons;
    private ArrayList<Description> description;
    private String[] singlesWrong;
    private String[] briefsWrong;
    private int[] namesWrong;

    /**
     * Leaves groupments, liaisons, description and the wrong arrays null, and layout and color 0,
     * so their getters return those defaults.
     */
    public AminoAcid(int name, String brief, String single, int index) {
        this.name = name;
        this.brief = brief;
        this.single = single;
        this.index = index;
    }

    public AminoAcid(int name, String brief, String single, int index, ArrayList<Groupment> groupments, int[] liaisons,
                     int layout, int color, ArrayList<Description> description) {
        this.name = name;
        this.brief = brief;
        this.single = single;
        this.index = index;
        this.groupments = groupments;
        this.liaisons = liaisons;
        this.layout = layout;
        this.color = color;
        this.description = description;
    }

    /**
     * The only way to set the three wrong-option arrays, which have no setters.
     */
    public AminoAcid(int name, String brief, String single, int index, ArrayList<Groupment> groupments,
                     int[] liaisons, int layout, int color, ArrayList<Description> description,
                     String[] singlesWrong, String[] briefsWrong, int[] namesWrong) {
        this.name = name;
        this.brief = brief;
        this.single = single;
        this.index = index;
        this.groupments = groupments;
        this.liaisons = liaisons;
        this.layout = layout;
        this.color = color;
        this.description = description;
        this.singlesWrong = singlesWrong;
        this.briefsWrong = briefsWrong;
        this.namesWrong = namesWrong;
    }

    /**
     * Resolved on each call from the caller's Context; an id that does not exist makes getString
     * throw Resources.NotFoundException.
     */
    public String getName(Context context) {
        return context.getResources().getString(name);
    }

    public void setName(int name) {
        this.name = name;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getSingle() {
        return single;
    }

    public void setSingle(String single) {
        this.single = single;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns the stored list itself, so changes made by the caller also change this object.
     */
    public ArrayList<Groupment> getGroupments() {
        return groupments;
    }

    public void setGroupments(ArrayList<Groupment> groupments) {
        this.groupments = groupments;
    }

    public int[] getLiaisons() {
        return liaisons;
    }

    public void setLiaisons(int[] liaisons) {
        this.liaisons = liaisons;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public ArrayList<Description> getDescription() {
        return description;
    }

    public void setDescription(ArrayList<Description> description) {
        this.description = description;
    }

    /**
     * Null unless the twelve-argument constructor was used.
     */
    public String[] getSinglesWrong() {
        return singlesWrong;
    }

    public String[] getBriefsWrong() {
        return briefsWrong;
    }

    public int[] getNamesWrong() {
        return namesWrong;
    }
}
