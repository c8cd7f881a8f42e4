/*
 * One groupment with a global index, a display name and five drawable ids: normal, vertical,
 * inverted vertical, left and right. The index-only constructor copies its name and drawables from
 * the Groupments table, and each orientation getter falls back to the normal drawable when its own
 * variant is null.
 */
package belmebex.com.aminocraft.data_struct;

public class Groupment {

    private int index;
    private String name;
    private Integer drawablesIds[];

    /**
     * The index must be global (0..15). For any other value, Groupments.getGroupment returns null
     * or throws, and this constructor fails. The drawables array is shared with the table entry.
     */
    public Groupment(int index) {
        this.index = index;
        name = Groupments.getGroupment(index).getName();
        drawablesIds = Groupments.getGroupment(index).getDrawablesIds();
    }

    public Groupment(
            int index, String name, Integer normal, Integer vertical,
            Integer invertedVertical, Integer left, Integer right) {
        this.index = index;
        this.name = name;
        this.drawablesIds = new Integer[]{normal, vertical, invertedVertical, left, right};
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public Integer[] getDrawablesIds() {
        return drawablesIds;
    }

    public int getNormalDrawableId() {
        return drawablesIds[0];
    }

    public int getVerticalDrawableId() {
        // Complex groupments store only the normal id, so every orientation getter returns that id
        // for them.
        return drawablesIds[1] != null ? drawablesIds[1] : drawablesIds[0];
    }

    public int getVerticalInvertedDrawableId() {
        return drawablesIds[2] != null ? drawablesIds[2] : drawablesIds[0];
    }

    public int getLeftDrawableId() {
        return drawablesIds[3] != null ? drawablesIds[3] : drawablesIds[0];
    }

    public int getRightDrawableId() {
        return drawablesIds[4] != null ? drawablesIds[4] : drawablesIds[0];
    }
}
