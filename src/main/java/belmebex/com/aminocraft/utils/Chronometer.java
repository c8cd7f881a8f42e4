package belmebex.com.aminocraft.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The running time shown in the game layouts. Its base is an elapsedRealtime value, as the
 * challenges set it.
 */
public class Chronometer extends android.widget.Chronometer {

    public Chronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
