package belmebex.com.aminocraft.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down on the main thread: onTick(from), onTick(from - 1) … onTick(1), one tick apart,
 * then onFinish one tick after the last. stop() drops whatever is left.
 */
public abstract class CountDown {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int tickMs;
    private int value;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (value > 0) {
                onTick(value--);
                handler.postDelayed(this, tickMs);
            } else {
                onFinish();
            }
        }
    };

    public CountDown(int from, int tickMs) {
        this.value = from;
        this.tickMs = tickMs;
    }

    public abstract void onTick(int value);

    public abstract void onFinish();

    public CountDown start() {
        handler.post(tick);
        return this;
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
