/*
 * Static table of the 16 groupments, numbered globally by the g constants: 13 simple ones at 0..12
 * with five orientation drawables each, and 3 complex ones at 13..15 with only a normal drawable.
 * getGroupment takes a global index and picks the right list, while getGroupmentSimple and
 * getGroupmentComplex take positions within their own list. The counts come from the list sizes,
 * and Answer relies on total minus complex being the simple range.
 */
package belmebex.com.aminocraft.data_struct;

import belmebex.com.aminocraft.R;

import java.util.ArrayList;
import java.util.List;

public abstract class Groupments {

    /**
     * Each constant must equal the position of its entry in the global numbering, because
     * getGroupment finds entries by position and never reads the stored index.
     */
    public static final int gH = 0;
    public static final int gC = 1;
    public static final int gN = 2;
    public static final int gS = 3;
    public static final int gOH = 4;
    public static final int gSH = 5;
    public static final int gCH = 6;
    public static final int gCH2 = 7;
    public static final int gCH3 = 8;
    public static final int gNH = 9;
    public static final int gNHPLUS = 10;
    public static final int gNH2PLUS = 11;
    public static final int gNH3PLUS = 12;
    public static final int gCOOMINUS = 13;
    public static final int gCONH2 = 14;
    public static final int gCNH2PLUSNH2 = 15;

    /**
     * Built with the full constructor, because the index-only Groupment constructor looks up this
     * table, which does not exist yet while it is being filled.
     */
    private static final List<Groupment> groupmentsSimple = new ArrayList<Groupment>() {{
        add(new Groupment(gH, "H",
                R.drawable.nh, R.drawable.th,
                R.drawable.bh, R.drawable.lh, R.drawable.rh));
        add(new Groupment(gC, "C",
                R.drawable.nc, R.drawable.tc,
                R.drawable.bc, R.drawable.lc, R.drawable.rc));
        add(new Groupment(gN, "N",
                R.drawable.nn, R.drawable.tn,
                R.drawable.bn, R.drawable.ln, R.drawable.rn));
        add(new Groupment(gS, "S",
                R.drawable.ns, R.drawable.ts,
                R.drawable.bs, R.drawable.ls, R.drawable.rs));
        add(new Groupment(gOH, "OH",
                R.drawable.noh, R.drawable.voh,
                R.drawable.vioh, R.drawable.loh, R.drawable.roh));
        add(new Groupment(gSH, "SH",
                R.drawable.nsh, R.drawable.vsh,
                R.drawable.vish, R.drawable.lsh, R.drawable.rsh));
        add(new Groupment(gCH, "CH",
                R.drawable.nch, R.drawable.vch,
                R.drawable.vich, R.drawable.lch, R.drawable.rch));
        // Unicode escapes give subscript digits and superscript plus signs in the displayed names.
        add(new Groupment(gCH2, "CH\u2082",
                R.drawable.nch2, R.drawable.vch2,
                R.drawable.vich2, R.drawable.lch2, R.drawable.rch2));
        add(new Groupment(gCH3, "CH\u2083",
                R.drawable.nch3, R.drawable.vch3,
                R.drawable.vich3, R.drawable.lch3, R.drawable.rch3));
        add(new Groupment(gNH, "NH",
                R.drawable.nnh, R.drawable.vnh,
                R.drawable.vinh, R.drawable.lnh, R.drawable.rnh));
        add(new Groupment(gNHPLUS, "NH\u207a",
                R.drawable.nnhplus, R.drawable.vnhplus,
                R.drawable.vinhplus, R.drawable.lnhplus, R.drawable.rnhplus));
        add(new Groupment(gNH2PLUS, "NH\u2082\u207a",
                R.drawable.nnh2plus, R.drawable.vnh2plus,
                R.drawable.vinh2plus, R.drawable.lnh2plus, R.drawable.rnh2plus));
        add(new Groupment(gNH3PLUS, "NH\u2083\u207a",
                R.drawable.nnh3plus, R.drawable.vnh3plus,
                R.drawable.vinh3plus, R.drawable.lnh3plus, R.drawable.rnh3plus));
    }};

    /**
     * The orientation drawables are null here, so Groupment's getters fall back to the normal one;
     * line breaks in the names stack each one on three lines.
     */
    private static final List<Groupment> groupmentsComplex = new ArrayList<Groupment>() {{
        add(new Groupment(gCOOMINUS, "C=O\n|\nO\u207b",
                R.drawable.ncoominus, null, null, null, null));
        add(new Groupment(gCONH2, "C=O\n|\nNH\u2082",
                R.drawable.nconh2, null, null, null, null));
        add(new Groupment(gCNH2PLUSNH2, "C=NH\u2082\u207a\n|\nNH\u2082",
                R.drawable.ncnh2plusnh2, null, null, null, null));
    }};

    public static Groupment getGroupment(int index) {
        if (index == -1) {
            return null;
        }

        // The thresholds 13 and 16 are the list sizes written out. Example: 14 gives
        // groupmentsComplex.get(1), the gCONH2 entry; 16 or more gives null; a negative value
        // other than -1 throws IndexOutOfBoundsException.
        return index < 13
                ? groupmentsSimple.get(index)
                : index < 16
                ? groupmentsComplex.get(index - 13)
                : null;
    }

    /**
     * Position within the simple list, which matches the global index for 0..12.
     */
    public static Groupment getGroupmentSimple(int index) {
        return groupmentsSimple.get(index);
    }

    /**
     * Position within the complex list, so 0 is gCOOMINUS, global index 13.
     */
    public static Groupment getGroupmentComplex(int index) {
        return groupmentsComplex.get(index);
    }

    /**
     * Returns the shared list itself, so any change affects every later lookup.
     */
    public static List<Groupment> getGroupmentsSimple() {
        return groupmentsSimple;
    }

    public static List<Groupment> getGroupmentsComplex() {
        return groupmentsComplex;
    }

    public static int getNumberGroupments() {
        return groupmentsSimple.size() + groupmentsComplex.size();
    }

    public static int getNumberGroupmentsSimple() {
        return groupmentsSimple.size();
    }

    public static int getNumberGroupmentsComplex() {
        return groupmentsComplex.size();
    }
}
