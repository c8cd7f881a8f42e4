package belmebex.com.aminocraft.utils;

import android.animation.ObjectAnimator;
import android.widget.ProgressBar;

/**
 * Moves a progress bar from the value it shows to a new one over the given time.
 */
public class ProgressBarAnimation {

    private ProgressBar progressBar;
    private long duration;

    public ProgressBarAnimation(ProgressBar progressBar, long duration) {
        this.progressBar = progressBar;
        this.duration = duration;
    }

    public void setProgress(int progress) {
        ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progress)
                .setDuration(duration)
                .start();
    }
}
