/*
 * Static factories for float PropertyValuesHolders on common View properties, meant to be combined
 * in one ObjectAnimator so several properties animate together.
 */
package belmebex.com.aminocraft.animation;

import android.animation.PropertyValuesHolder;

public class AnimatorUtils {

    /**
     * These names must match View setters such as setRotation, because the animator finds the
     * setter by property name.
     */
    public static final String ROTATION = "rotation";
    public static final String SCALE_X = "scaleX";
    public static final String SCALE_Y = "scaleY";
    public static final String TRANSLATION_Y = "translationY";
    public static final String TRANSLATION_X = "translationX";

    private AnimatorUtils() {
    }

    /**
     * The values are keyframes; when only one value is given, the animator starts from the
     * property's current value.
     */
    public static PropertyValuesHolder rotation(float... values) {
        return PropertyValuesHolder.ofFloat(ROTATION, values);
    }

    public static PropertyValuesHolder translationX(float... values) {
        return PropertyValuesHolder.ofFloat(TRANSLATION_X, values);
    }

    public static PropertyValuesHolder translationY(float... values) {
        return PropertyValuesHolder.ofFloat(TRANSLATION_Y, values);
    }

    public static PropertyValuesHolder scaleX(float... values) {
        return PropertyValuesHolder.ofFloat(SCALE_X, values);
    }

    public static PropertyValuesHolder scaleY(float... values) {
        return PropertyValuesHolder.ofFloat(SCALE_Y, values);
    }
}
