/*
 * Builds a fixed catalogue of twenty amino-acid entries, plus four reordered variants, as
 * AminoAcid objects in one static block, and hands them out through static getters. Each entry is
 * built from a name string resource, a three-letter and a one-letter code, an integer id, an
 * ordered list of Groupment objects, an int array, a layout, a colour, a list of Description
 * objects and three trailing arrays of three items each. Ids 0 to 19 can be looked up by number
 * through getById, and the three pools split exactly those ids into disjoint groups of ten, six
 * and four. The variants carry ids 20 to 23 and are reached only through their own getters.
 */
package belmebex.com.aminocraft.data_struct;

import belmebex.com.aminocraft.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every member is static, so callers use the class name directly; being abstract, it cannot be
 * created with new AminoAcids().
 */
public abstract class AminoAcids {

    /**
     * Blank static finals: the language requires each to be assigned exactly once in the static
     * block below, so adding a field without assigning it there, or assigning it twice, fails to
     * compile. Every getter hands all callers the same instance.
     */
    private static final AminoAcid glycine;
    private static final AminoAcid alanine;
    private static final AminoAcid isoleucine;
    private static final AminoAcid methionine;
    private static final AminoAcid cysteine;
    private static final AminoAcid asparagine;
    private static final AminoAcid glutamine;
    private static final AminoAcid acidAspartique;
    private static final AminoAcid acidGlutamique;
    private static final AminoAcid arginine;
    private static final AminoAcid lysine;
    private static final AminoAcid serine;
    private static final AminoAcid valine;
    private static final AminoAcid leucine;
    private static final AminoAcid proline;
    private static final AminoAcid threonine;
    private static final AminoAcid phenylalanine;
    private static final AminoAcid tyrosine;
    private static final AminoAcid tryptophane;
    private static final AminoAcid histidine;
    /**
     * These four carry ids 20 to 23, but getById has no case for them, so a lookup by their own id
     * returns null.
     */
    private static final AminoAcid revertedThreonine;
    private static final AminoAcid revertedHistidine;
    private static final AminoAcid revertedPhenylalanine;
    private static final AminoAcid reversedTyrosine;

    /**
     * Equals the number of ids getById maps (0 to 19) and the combined pool size, 10 + 6 + 4; the
     * four variants are not counted. Adding a base entry means a new field, a getById case, a pool
     * slot and a new value here, all kept in step.
     */
    private static int numberOfAcids = 20;

    /**
     * Pool values are getById ids, and each id from 0 to 19 sits in exactly one pool, so every
     * pooled id resolves to a non-null entry. This pool holds glycine, alanine, cysteine,
     * asparagine, glutamine, the two acid entries, serine, valine and leucine.
     */
    private static final List<Integer> poolEasy = new ArrayList<>(Arrays.asList(0, 1, 4, 5, 6, 7, 8, 11, 12, 13));
    /**
     * Isoleucine, methionine, lysine, threonine, phenylalanine and tyrosine. Copying Arrays.asList
     * into a new ArrayList makes the list resizable, unlike the fixed-size view asList returns on
     * its own.
     */
    private static final List<Integer> poolMedium = new ArrayList<>(Arrays.asList(2, 3, 10, 15, 16, 17));
    /**
     * Arginine, proline, tryptophane and histidine; no variant id (20 to 23) appears in any pool.
     */
    private static final List<Integer> poolHard = new ArrayList<>(Arrays.asList(9, 14, 18, 19));

    /**
     * Like every getter below, returns the field filled by the static block, which runs before any
     * static method of the class can return.
     */
    public static AminoAcid getGlycine() {
        return glycine;
    }

    public static AminoAcid getAlanine() {
        return alanine;
    }

    public static AminoAcid getIsoleucine() {
        return isoleucine;
    }

    public static AminoAcid getMethionine() {
        return methionine;
    }

    public static AminoAcid getCysteine() {
        return cysteine;
    }

    public static AminoAcid getAsparagine() {
        return asparagine;
    }

    public static AminoAcid getGlutamine() {
        return glutamine;
    }

    public static AminoAcid getAcidAspartique() {
        return acidAspartique;
    }

    public static AminoAcid getAcidGlutamique() {
        return acidGlutamique;
    }

    public static AminoAcid getArginine() {
        return arginine;
    }

    public static AminoAcid getLysine() {
        return lysine;
    }

    public static AminoAcid getSerine() {
        return serine;
    }

    public static AminoAcid getValine() {
        return valine;
    }

    public static AminoAcid getLeucine() {
        return leucine;
    }

    public static AminoAcid getProline() {
        return proline;
    }

    public static AminoAcid getThreonine() {
        return threonine;
    }

    public static AminoAcid getPhenylalanine() {
        return phenylalanine;
    }

    public static AminoAcid getTyrosine() {
        return tyrosine;
    }

    public static AminoAcid getTryptophane() {
        return tryptophane;
    }

    public static AminoAcid getHistidine() {
        return histidine;
    }

    /**
     * Variant getters: since getById stops at 19, these are the only way to obtain ids 20 to 23.
     */
    public static AminoAcid getRevertedThreonine() {
        return revertedThreonine;
    }

    public static AminoAcid getRevertedHistidine() {
        return revertedHistidine;
    }

    public static AminoAcid getRevertedPhenylalanine() {
        return revertedPhenylalanine;
    }

    public static AminoAcid getReversedTyrosine() {
        return reversedTyrosine;
    }

    /**
     * Returns the pool list itself, not a copy, so an add, remove or shuffle by one caller changes
     * what every later caller sees.
     */
    public static List<Integer> getPoolEasy() {
        return poolEasy;
    }

    public static List<Integer> getPoolMedium() {
        return poolMedium;
    }

    public static List<Integer> getPoolHard() {
        return poolHard;
    }

    /**
     * Returns 20, so ids 0 to getNumberOfAcids() - 1 all resolve through getById.
     */
    public static int getNumberOfAcids() {
        return numberOfAcids;
    }

    /**
     * Maps an id to its entry with a plain switch whose case numbers match the id each entry was
     * built with, so the two must be changed together. Any other id falls through to null,
     * including 20 to 23 even though the variants carry those ids, so callers must check for null.
     * Example: getById(14) returns proline, while getById(21) returns null rather than
     * revertedHistidine.
     */
    public static AminoAcid getById(int id) {
        switch (id) {
            case 0 : return glycine;
            case 1 : return alanine;
            case 2 : return isoleucine;
            case 3 : return methionine;
            case 4 : return cysteine;
            case 5 : return asparagine;
            case 6 : return glutamine;
            case 7 : return acidAspartique;
            case 8 : return acidGlutamique;
            case 9 : return arginine;
            case 10 : return lysine;
            case 11 : return serine;
            case 12 : return valine;
            case 13 : return leucine;
            case 14 : return proline;
            case 15 : return threonine;
            case 16 : return phenylalanine;
            case 17 : return tyrosine;
            case 18 : return tryptophane;
            case 19 : return histidine;
        }
        return null;
    }

    static {
        // The static block runs once, when the class is initialised, and fills the fields in the
        // order written. Each list uses double-brace initialisation, an anonymous ArrayList
        // subclass whose instance initialiser calls add, so list order is the order of the add
        // calls. Every entry gets its own new Groupment and Description objects. For every entry
        // without a 2 in its int array except proline, the int array has one element fewer than
        // the groupment list, as glycine's four groupments and three ints here.
        glycine = new AminoAcid(R.string.glycine, "Gly", "G", 0, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gH));
        }}, new int[] {1, 1, 1}, R.layout.fragment_glycine, R.color.color_non_polar, new ArrayList<Description>() {{
            // Description takes a colour, which may be null as in the next item, and a string. In
            // every entry the entry's own colour argument equals the colour of one of its
            // descriptions, and it is the first description's colour except in the four charged
            // entries.
            add(new Description(R.color.color_non_polar, R.string.non_polar));
            add(new Description(null, R.string.neutral_ph));
        }}, new String[]{"A", "C", "Y"},
                new String[]{"Glu", "Val", "Ala"},
                new int[]{R.string.leucine, R.string.valine, R.string.alanine});

        // Differs from glycine only in its last groupment, gCH3 instead of gH, and in its name,
        // codes, id, layout and trailing arrays. In all twenty base entries none of the three
        // trailing arrays names the entry itself: here they hold L, G, V; Asp, Val, Asn; and
        // glycine, leucine, valine. The three arrays need not name the same acids, as glycine's A,
        // C, Y set against leucine, valine, alanine shows.
        alanine = new AminoAcid(R.string.alanine, "Ala", "A", 1, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH3));
        }}, new int[] {1, 1, 1}, R.layout.fragment_alanine, R.color.color_non_polar, new ArrayList<Description>() {{
            add(new Description(R.color.color_non_polar, R.string.non_polar));
            add(new Description(null, R.string.neutral_ph));
        }}, new String[]{"L", "G", "V"},
                new String[]{"Asp", "Val", "Asn"},
                new int[]{R.string.glycine, R.string.leucine, R.string.valine});

        // Isoleucine and leucine hold the same groupments in a different order: gCH, gCH3, gCH2,
        // gCH3 follow the shared opening three here, against gCH2, gCH, gCH3, gCH3 in leucine.
        // Both pair seven groupments with six ints.
        isoleucine = new AminoAcid(R.string.isoleucine, "Ile", "I", 2, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH3));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gCH3));
        }}, new int[] {1, 1, 1, 1, 1, 1}, R.layout.fragment_isoleucine, R.color.color_non_polar,  new ArrayList<Description>() {{
            add(new Description(R.color.color_non_polar, R.string.non_polar));
            add(new Description(null, R.string.neutral_ph));
        }}, new String[]{"L", "M", "V"},
                new String[]{"Leu", "Val", "Thr"},
                new int[]{R.string.leucine, R.string.valine, R.string.methionine});

        methionine = new AminoAcid(R.string.methionine, "Met", "M", 3, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gS));
            add(new Groupment(Groupments.gCH3));
        }}, new int[] {1, 1, 1, 1, 1, 1}, R.layout.fragment_methionine, R.color.color_non_polar,  new ArrayList<Description>() {{
            add(new Description(R.color.color_non_polar, R.string.non_polar));
            add(new Description(null, R.string.neutral_ph));
        }}, new String[]{"H", "T", "I"},
                new String[]{"Thr", "Ser", "Ile"},
                new int[]{R.string.serine, R.string.threonine, R.string.isoleucine});

        // The only entry outside the aromatic-coloured ones with more than two descriptions; the
        // third uses R.string.disulfur.
        cysteine = new AminoAcid(R.string.cysteine, "Cys", "C", 4, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gSH));
        }}, new int[] {1, 1, 1, 1}, R.layout.fragment_cysteine, R.color.color_polar,  new ArrayList<Description>() {{
            add(new Description(R.color.color_polar, R.string.polar));
            add(new Description(null, R.string.neutral_ph_83));
            add(new Description(null, R.string.disulfur));
        }}, new String[]{"V", "S", "M"},
                new String[]{"Met", "Thr", "Ser"},
                new int[]{R.string.serine, R.string.threonine, R.string.methionine});

        // Asparagine and glutamine are the only entries ending in gCONH2.
        asparagine = new AminoAcid(R.string.asparagine, "Asn", "N", 5, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gCONH2));
        }}, new int[] {1, 1, 1, 1}, R.layout.fragment_asparagine, R.color.color_polar,  new ArrayList<Description>() {{
            add(new Description(R.color.color_polar, R.string.polar));
            add(new Description(null, R.string.neutral_ph));
        }}, new String[]{"A", "R", "E"},
                new String[]{"Asp", "Arg", "Gln"},
                new int[]{R.string.arginine, R.string.glutamine, R.string.acide_aspartique});

        // Asparagine with an extra gCH2: six groupments against five and five ints against four.
        // The two acid entries below differ from each other in the same way.
        glutamine = new AminoAcid(R.string.glutamine, "Gln", "Q", 6, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gCONH2));
        }}, new int[] {1, 1, 1, 1, 1}, R.layout.fragment_glutamine, R.color.color_polar, new ArrayList<Description>() {{
            add(new Description(R.color.color_polar, R.string.polar));
            add(new Description(null, R.string.neutral_ph));
        }}, new String[]{"G", "N", "E"},
                new String[]{"Lys", "Glu", "Asn"},
                new int[]{R.string.acide_glutamique, R.string.lysine, R.string.asparagine});

        // Ends with a second gCOOMINUS. The entry colour is color_negativly_charged while the
        // first description uses color_polar; the charged colour sits on the second description,
        // the same split the other three charged entries show with their own charge colour.
        acidAspartique = new AminoAcid(R.string.acide_aspartique, "Asp", "D", 7, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gCOOMINUS));
        }}, new int[] {1, 1, 1, 1}, R.layout.fragment_acide_aspartique, R.color.color_negativly_charged, new ArrayList<Description>() {{
            add(new Description(R.color.color_polar, R.string.polar));
            add(new Description(R.color.color_negativly_charged, R.string.neutral_ph_39));
        }}, new String[]{"A", "N", "E"},
                new String[]{"Asn", "Arg", "Ala"},
                new int[]{R.string.asparagine, R.string.acide_glutamique, R.string.serine});

        // Same groupments as acidAspartique with one more gCH2; its charge description uses a
        // different string resource.
        acidGlutamique = new AminoAcid(R.string.acide_glutamique, "Glu", "E", 8, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gCOOMINUS));
        }}, new int[] {1, 1, 1, 1, 1}, R.layout.fragment_acide_glutamique, R.color.color_negativly_charged, new ArrayList<Description>() {{
            add(new Description(R.color.color_polar, R.string.polar));
            add(new Description(R.color.color_negativly_charged, R.string.neutral_ph_43));
        }}, new String[]{"A", "G", "Q"},
                new String[]{"Gly", "Gln", "Asp"},
                new int[]{R.string.glutamine, R.string.acide_aspartique, R.string.asparagine});

        // Eight groupments and seven ints, the longest list among entries with no 2 in the int
        // array, tied with lysine. gCNH2PLUSNH2 appears only here.
        arginine = new AminoAcid(R.string.arginine, "Arg", "R", 9, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gNH));
            add(new Groupment(Groupments.gCNH2PLUSNH2));
        }}, new int[] {1, 1, 1, 1, 1, 1, 1}, R.layout.fragment_arginine, R.color.color_positively_charged, new ArrayList<Description>() {{
            add(new Description(R.color.color_polar, R.string.polar));
            add(new Description(R.color.color_positively_charged, R.string.neutral_ph_125));
        }}, new String[]{"Q", "K", "N"},
                new String[]{"Gln", "Asn", "Lys"},
                new int[]{R.string.lysine, R.string.glutamine, R.string.acide_glutamique});

        // The only entry with gNH3PLUS twice, at indices 0 and 7; its four gCH2 in a row make the
        // longest run of gCH2 in the catalogue.
        lysine = new AminoAcid(R.string.lysine, "Lys", "K", 10, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gNH3PLUS));
        }}, new int[] {1, 1, 1, 1, 1, 1, 1}, R.layout.fragment_lysine, R.color.color_positively_charged, new ArrayList<Description>() {{
            add(new Description(R.color.color_polar, R.string.polar));
            add(new Description(R.color.color_positively_charged, R.string.neutral_ph_105));
        }}, new String[]{"L", "R", "H"},
                new String[]{"Arg", "His", "Met"},
                new int[]{R.string.histidine, R.string.arginine, R.string.glutamine});

        // Serine, threonine and tyrosine are the only base entries that contain gOH.
        serine = new AminoAcid(R.string.serine, "Ser", "S", 11, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gOH));
        }}, new int[] {1, 1, 1, 1}, R.layout.fragment_serine, R.color.color_polar,  new ArrayList<Description>() {{
            add(new Description(R.color.color_polar, R.string.polar));
            add(new Description(null, R.string.neutral_ph));
        }}, new String[]{"C", "I", "T"},
                new String[]{"Cys", "Thr", "Met"},
                new int[]{R.string.cysteine, R.string.threonine, R.string.isoleucine});


        // Has leucine's groupments minus its gCH2: gCH, gCH3, gCH3 after the opening three, giving
        // six groupments and five ints against leucine's seven and six.
        valine = new AminoAcid(R.string.valine, "Val", "V", 12, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH3));
            add(new Groupment(Groupments.gCH3));
        }}, new int[] {1, 1, 1, 1, 1}, R.layout.fragment_valine, R.color.color_non_polar,  new ArrayList<Description>() {{
            add(new Description(R.color.color_non_polar, R.string.non_polar));
            add(new Description(null, R.string.neutral_ph));
        }}, new String[]{"A", "I", "L"},
                new String[]{"Ala", "Ile", "Thr"},
                new int[]{R.string.alanine, R.string.isoleucine, R.string.leucine});

        // Here all three trailing arrays name the same acids, isoleucine, valine and threonine,
        // unlike most entries.
        leucine = new AminoAcid(R.string.leucine, "Leu", "L", 13, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH3));
            add(new Groupment(Groupments.gCH3));
        }}, new int[] {1, 1, 1, 1, 1, 1}, R.layout.fragment_leucine, R.color.color_non_polar,  new ArrayList<Description>() {{
            add(new Description(R.color.color_non_polar, R.string.non_polar));
            add(new Description(null, R.string.neutral_ph));
        }}, new String[]{"I", "V", "T"},
                new String[]{"Ile", "Thr", "Val"},
                new int[]{R.string.isoleucine, R.string.valine, R.string.threonine});

        // This is the only entry whose groupments do not start with gNH3PLUS, gCH, gCOOMINUS. Its
        // int array is as long as its groupment list (6 and 6), unlike the open chains.
        proline = new AminoAcid(R.string.proline, "Pro", "P", 14, new ArrayList<Groupment>() {{
            // Proline uses gNH2PLUS where the others use gNH3PLUS, and no other entry has
            // gNH2PLUS.
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gNH2PLUS));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gCH2));
        }}, new int[] {1, 1, 1, 1, 1, 1}, R.layout.fragment_proline, R.color.color_non_polar, new ArrayList<Description>() {{
            add(new Description(R.color.color_non_polar, R.string.non_polar));
            add(new Description(null, R.string.neutral_ph));
        }}, new String[]{"F", "L", "R"},
                new String[]{"Phe", "His", "Arg"},
                new int[]{R.string.phenylalanine, R.string.histidine, R.string.arginine});

        // The only base entry with gCH, gCH3, gOH after the opening three; its one-letter and
        // three-letter arrays share only serine.
        threonine = new AminoAcid(R.string.threonine, "Thr", "T", 15, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH3));
            add(new Groupment(Groupments.gOH));
        }}, new int[] {1, 1, 1, 1, 1}, R.layout.fragment_threonine, R.color.color_polar,  new ArrayList<Description>() {{
            add(new Description(R.color.color_polar, R.string.polar));
            add(new Description(null, R.string.neutral_ph));
        }}, new String[]{"H", "M", "S"},
                new String[]{"Trp", "Tyr", "Ser"},
                new int[]{R.string.serine, R.string.isoleucine, R.string.methionine});

        // The first entry with 2s in its int array, at indices 5, 6 and 9, and with as many ints
        // as groupments, ten each: gC followed by five gCH.
        phenylalanine = new AminoAcid(R.string.phenylalanine, "Phe", "F", 16, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gC));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH));

        }}, new int[] {1, 1, 1, 1, 1, 2, 2, 1, 1, 2}, R.layout.fragment_phenylalanine, R.color.color_aromatic,  new ArrayList<Description>() {{
            // The aromatic-coloured entries put the aromatic description first and the polarity
            // one second; phenylalanine is the only one of them with the non-polar colour.
            add(new Description(R.color.color_aromatic, R.string.aromatic));
            add(new Description(R.color.color_non_polar, R.string.non_polar));
            add(new Description(null, R.string.neutral_ph));
            add(new Description(null, R.string.absord_258));
        }}, new String[]{"P", "Y", "A"},
                new String[]{"Pro", "Tyr", "Ala"},
                new int[]{R.string.tyrosine, R.string.tryptophan, R.string.histidine});


        // Matches phenylalanine's first nine groupments, replaces its tenth gCH with gC and adds a
        // trailing gOH: eleven groupments, eleven ints, and 2s at the same indices 5, 6 and 9.
        tyrosine = new AminoAcid(R.string.tyrosine, "Tyr", "Y", 17, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gC));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gC));
            add(new Groupment(Groupments.gOH));
        }}, new int[] {1, 1, 1, 1, 1, 2, 2, 1, 1, 2, 1}, R.layout.fragment_tyrosine, R.color.color_aromatic,  new ArrayList<Description>() {{
            add(new Description(R.color.color_aromatic, R.string.aromatic));
            add(new Description(R.color.color_polar, R.string.polar));
            add(new Description(null, R.string.neutral_ph_101));
            add(new Description(null, R.string.absorb_275));
        }}, new String[]{"T", "W", "F"},
                new String[]{"Trp", "Thr", "Phe"},
                new int[]{R.string.phenylalanine, R.string.tryptophan, R.string.proline});

        // The only entry whose int array is longer than its groupment list: thirteen groupments
        // against fourteen ints, with 2s at indices 4, 8, 10 and 13.
        tryptophane = new AminoAcid(R.string.tryptophan, "Trp", "W", 18, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gC));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gNH));
            add(new Groupment(Groupments.gC));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gC));
        }}, new int[] {1, 1, 1, 1, 2, 1, 1, 1, 2, 1, 2, 1, 1, 2}, R.layout.fragment_tryptophane, R.color.color_aromatic,  new ArrayList<Description>() {{
            add(new Description(R.color.color_aromatic, R.string.aromatic));
            add(new Description(R.color.color_polar, R.string.polar));
            add(new Description(null, R.string.neutral_ph));
            add(new Description(null, R.string.absorb_280));
        }}, new String[]{"Y", "F", "P"},
                new String[]{"Tyr", "Thr", "His"},
                new int[]{R.string.phenylalanine, R.string.proline, R.string.tyrosine});

        // Nine groupments and nine ints with 2s at indices 5 and 6; gN appears only here and in
        // revertedHistidine, which moves it.
        histidine = new AminoAcid(R.string.histidine, "His", "H", 19, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gC));
            add(new Groupment(Groupments.gN));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gNH));
        }}, new int[] {1, 1, 1, 1, 1, 2, 2, 1, 1}, R.layout.fragment_histidine, R.color.color_polar,  new ArrayList<Description>() {{
            add(new Description(R.color.color_polar, R.string.polar));
            add(new Description(null, R.string.neutral_ph_60));
        }}, new String[]{"I", "P", "F"},
                new String[]{"Lys", "Pro", "Arg"},
                new int[]{R.string.lysine, R.string.proline, R.string.arginine});

        // Each reverted entry reuses its base entry's name string, codes, layout, colour,
        // descriptions and three trailing arrays. It differs only in groupment order or int array,
        // and its id (20 to 23) lies above numberOfAcids. This one swaps threonine's last two
        // groupments, so gCH3, gOH becomes gOH, gCH3, and keeps the int array.
        revertedThreonine = new AminoAcid(R.string.threonine, "Thr", "T", 20, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gOH));
            add(new Groupment(Groupments.gCH3));
        }}, new int[] {1, 1, 1, 1, 1}, R.layout.fragment_threonine, R.color.color_polar,  new ArrayList<Description>() {{
            add(new Description(R.color.color_polar, R.string.polar));
            add(new Description(null, R.string.neutral_ph));
        }}, new String[]{"H", "M", "S"},
                new String[]{"Trp", "Tyr", "Ser"},
                new int[]{R.string.serine, R.string.isoleucine, R.string.methionine});

        // The only variant in which both groupment order and ints change: gN and gCH trade places
        // at indices 5 and 6, gCH and gNH at 7 and 8, and the 2s move from indices 5 and 6 to 4
        // and 7.
        revertedHistidine = new AminoAcid(R.string.histidine, "His", "H", 21, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gC));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gN));
            add(new Groupment(Groupments.gNH));
            add(new Groupment(Groupments.gCH));
        }}, new int[] {1, 1, 1, 1, 2, 1, 1, 2, 1}, R.layout.fragment_histidine, R.color.color_polar,  new ArrayList<Description>() {{
            add(new Description(R.color.color_polar, R.string.polar));
            add(new Description(null, R.string.neutral_ph_60));
        }}, new String[]{"I", "P", "F"},
                new String[]{"Lys", "Pro", "Arg"},
                new int[]{R.string.lysine, R.string.proline, R.string.arginine});

        // Groupments identical to phenylalanine's; only the int array changes, its 2s moving from
        // indices 5, 6 and 9 to 4, 7 and 8.
        revertedPhenylalanine = new AminoAcid(R.string.phenylalanine, "Phe", "F", 22, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gC));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH));

        }}, new int[] {1, 1, 1, 1, 2, 1, 1, 2, 2, 1}, R.layout.fragment_phenylalanine, R.color.color_aromatic,  new ArrayList<Description>() {{
            add(new Description(R.color.color_aromatic, R.string.aromatic));
            add(new Description(R.color.color_non_polar, R.string.non_polar));
            add(new Description(null, R.string.neutral_ph));
            add(new Description(null, R.string.absord_258));
        }}, new String[]{"P", "Y", "A"},
                new String[]{"Pro", "Tyr", "Ala"},
                new int[]{R.string.tyrosine, R.string.tryptophan, R.string.histidine});

        // Same groupments as tyrosine; its 2s move from indices 5, 6 and 9 to 4, 7 and 8, the same
        // shift revertedPhenylalanine makes over their shared first ten positions.
        reversedTyrosine = new AminoAcid(R.string.tyrosine, "Tyr", "Y", 23, new ArrayList<Groupment>() {{
            add(new Groupment(Groupments.gNH3PLUS));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCOOMINUS));
            add(new Groupment(Groupments.gCH2));
            add(new Groupment(Groupments.gC));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gCH));
            add(new Groupment(Groupments.gC));
            add(new Groupment(Groupments.gOH));

        }}, new int[] {1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1}, R.layout.fragment_tyrosine, R.color.color_aromatic,  new ArrayList<Description>() {{
            add(new Description(R.color.color_aromatic, R.string.aromatic));
            add(new Description(R.color.color_polar, R.string.polar));
            add(new Description(null, R.string.neutral_ph_101));
            add(new Description(null, R.string.absorb_275));
        }}, new String[]{"T", "W", "F"},
                new String[]{"Trp", "Thr", "Phe"},
                new int[]{R.string.phenylalanine, R.string.tryptophan, R.string.proline});
    }

}
