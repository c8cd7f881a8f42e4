/*
 * Runs a short countdown before a challenge starts. Each tick shows the current value with the
 * appear animation and plays a beep 350 ms later. At the end it plays a higher beep and asks
 * MainActivity to start the question or the craft challenge, depending on type. The type is read
 * from the arguments set in newInstance, and the countdown is stopped when the view is destroyed.
 */
package belmebex.com.aminocraft;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import belmebex.com.aminocraft.utils.CountDown;

public class TimerFragment extends Fragment {

    public static final int TYPE_QUESTION = 0;
    public static final int TYPE_CRAFT = 1;

    private View rootView;
    private TextView timer;
    private CountDown mCountDown;
    private int type;

    private final int CONST_COUNTDOWN = 3;

    public TimerFragment() {
        // Required empty public constructor
    }

    /**
     * The type is kept in the fragment arguments too, so a fragment rebuilt through the empty
     * constructor when the activity is recreated, gets it back.
     */
    public static TimerFragment newInstance(int type) {
        TimerFragment f = new TimerFragment();
        f.setType(type);
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Read from the arguments, overriding whatever setType stored. A fragment made with the
        // bare constructor has no arguments, so getArguments() returns null and this line throws.
        type = getArguments().getInt("type");
        rootView = inflater.inflate(R.layout.fragment_timer, container, false);

        timer = rootView.findViewById(R.id.timer_start);

        mCountDown = new CountDown(CONST_COUNTDOWN, 800) {
            @Override
            public void onTick(int value) {
                // The beep is posted 350 ms after the number is shown. Failures such as a detached
                // fragment with a null activity are logged rather than thrown.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            ((MainActivity) getActivity()).makeSound(R.raw.beep);
                        } catch (Exception e) {
                            Log.i("TimerFragment: ", "run: " + e);
                        }
                    }
                }, 350);
                animateOnTick(value);
            }

            @Override
            public void onFinish() {
                try {
                    ((MainActivity) getActivity()).makeSound(R.raw.beep_acute);
                } catch (Exception e) {
                    Log.i("TimerFragment: ", "run: " + e);
                }
                // Any type other than the two constants plays the sound but starts nothing.
                if (type == TYPE_QUESTION) {
                    ((MainActivity) getActivity()).startChallengeQuestion();
                } else if (type == TYPE_CRAFT) {
                    ((MainActivity) getActivity()).startChallengeCraft();
                }
            }
        }.start();

        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        return rootView;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Loads a fresh animation on each call, so the appear effect replays for every value.
     */
    public void animateOnTick(int value) {
        timer.setText(String.valueOf(value));
        timer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.appear));
    }

    @Override
    public void onDestroyView() {
        // Stopped here because the callbacks write to timer and start challenges through the
        // activity.
        mCountDown.stop();
        super.onDestroyView();
    }
}
