package belmebex.com.aminocraft;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import belmebex.com.aminocraft.data_struct.AminoAcids;

import gameservices.Leaderboards;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The only activity. It shows the home menu, hosts every screen in fragment_container and keeps
 * the settings in the "amino" preferences, each on by default.
 */
public class MainActivity extends FragmentActivity implements QuestionFragment.OnFragmentInteractionListener,
        CraftFragment.OnFragmentInteractionListener, ResultFragment.OnFragmentInteractionListener,
        SettingsFragment.OnFragmentInteractionListener {

    private static final String LEADERBOARD_QUESTION = "leaderboard_question";
    private static final String LEADERBOARD_CRAFT = "leaderboard_craft";

    private SharedPreferences prefs;
    private View mainLayout;
    private View homeMenu;
    private View backgroundView;
    private TextView popup;
    private int backgroundColor;
    private ValueAnimator backgroundAnimator;
    protected ObjectAnimator rotationAnimator;
    protected SoundPool soundPool;
    private final SparseIntArray sounds = new SparseIntArray();
    protected MediaPlayer music;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mainLayout = findViewById(R.id.main_layout);
        homeMenu = findViewById(R.id.home_menu);
        // A screen brought back with a recreated activity keeps the home menu hidden.
        homeMenu.setVisibility(getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null
                ? View.VISIBLE : View.GONE);
        backgroundView = findViewById(R.id.background_view);
        popup = findViewById(R.id.popup);
        backgroundColor = getResources().getColor(R.color.library_color);
        prefs = getSharedPreferences("amino", MODE_PRIVATE);

        // The short sounds are loaded once, so that makeSound can play them at once.
        soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        for (int raw : new int[]{R.raw.beep, R.raw.beep_acute, R.raw.correct, R.raw.wrong, R.raw.win}) {
            sounds.put(raw, soundPool.load(this, raw, 1));
        }
        // create gives null when the player can't be made; there is no music then.
        music = MediaPlayer.create(this, R.raw.music);
        if (music != null) {
            music.setLooping(true);
        }

        rotationAnimator = ObjectAnimator.ofFloat(backgroundView, "rotation", 0f, 360f);
        rotationAnimator.setDuration(60000);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());

        setBackground(prefs.getBoolean("background", true));
        setRotation(prefs.getBoolean("rotation", true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        setMusic(prefs.getBoolean("music", true));
    }

    @Override
    protected void onPause() {
        if (music != null) {
            music.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        rotationAnimator.cancel();
        soundPool.release();
        if (music != null) {
            music.release();
        }
        super.onDestroy();
    }

    /**
     * The home menu's buttons.
     */
    public void onClickMenu(View v) {
        switch (v.getId()) {
            case R.id.menu_relax_question:
                show(new RelaxQuestionFragment());
                break;
            case R.id.menu_relax_code:
                show(new RelaxQuestionFragment2());
                break;
            case R.id.menu_relax_craft:
                show(new RelaxCraftFragment());
                break;
            case R.id.menu_challenge_question:
                show(TimerFragment.newInstance(TimerFragment.TYPE_QUESTION));
                break;
            case R.id.menu_challenge_craft:
                show(TimerFragment.newInstance(TimerFragment.TYPE_CRAFT));
                break;
            case R.id.menu_settings:
                show(new SettingsFragment());
                break;
        }
    }

    private void show(Fragment fragment) {
        homeMenu.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    public void startChallengeQuestion() {
        show(new ChallengeQuestionFragment());
    }

    public void startChallengeCraft() {
        show(new ChallengeCraftFragment());
    }

    /**
     * The bundle becomes the ResultFragment's arguments.
     */
    public void displayResult(Bundle result) {
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(result);
        show(fragment);
    }

    /**
     * The acids by name; picking one starts a relax craft of that acid.
     */
    public void startList() {
        String[] names = new String[AminoAcids.getNumberOfAcids()];
        for (int i = 0; i < names.length; i++) {
            String name = AminoAcids.getById(i).getName(this);
            names[i] = name.substring(0, 1).toUpperCase() + name.substring(1);
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                show(RelaxCraftFragment.newInstance(AminoAcids.getById(which)));
            }
        }).show();
    }

    /**
     * The library goes over the current game on the back stack, so back brings that game's view
     * back and the relax fragments rebuild it from what they kept.
     */
    public void startLibs() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new LibraryFragment())
                .addToBackStack(null)
                .commit();
    }

    public void clickExit() {
        goHome();
    }

    public void goHome() {
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment current = manager.findFragmentById(R.id.fragment_container);
        if (current != null) {
            manager.beginTransaction().remove(current).commit();
        }
        homeMenu.setVisibility(View.VISIBLE);
        changeViewBackGroundColor(R.color.library_color, 500);
    }

    /**
     * Back leaves the library for its game, and any other screen for the home menu. Only the home
     * menu itself is left by back.
     */
    @Override
    public void onBackPressed() {
        if (homeMenu.getVisibility() == View.VISIBLE || getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            goHome();
        }
    }

    /**
     * Takes the count of ids drawn at random from each pool, easy ones first. The shared pools are
     * copied, never changed.
     */
    public List<Integer> makeQuestionsPool(int easy, int medium, int hard) {
        List<Integer> pool = new ArrayList<>();
        pool.addAll(draw(AminoAcids.getPoolEasy(), easy));
        pool.addAll(draw(AminoAcids.getPoolMedium(), medium));
        pool.addAll(draw(AminoAcids.getPoolHard(), hard));
        return pool;
    }

    private static List<Integer> draw(List<Integer> from, int count) {
        List<Integer> copy = new ArrayList<>(from);
        Collections.shuffle(copy);
        return copy.subList(0, count);
    }

    /**
     * Animates the screen's background from its colour to colorRes.
     */
    public void changeViewBackGroundColor(int colorRes, int ms) {
        if (backgroundAnimator != null) {
            backgroundAnimator.cancel();
        }
        backgroundAnimator = ValueAnimator.ofArgb(backgroundColor, getResources().getColor(colorRes));
        backgroundAnimator.setDuration(ms);
        backgroundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                backgroundColor = (int) animation.getAnimatedValue();
                mainLayout.setBackgroundColor(backgroundColor);
            }
        });
        backgroundAnimator.start();
    }

    /**
     * Scales the view id of root, an acid's structure of fixed size, so that it fits a box of width
     * by height, keeping its proportions.
     */
    public void resizeLayoutToFitParent(int width, int height, View root, int id) {
        View layout = root.findViewById(id);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        float scale = Math.min((float) width / params.width, (float) height / params.height);
        layout.setScaleX(scale);
        layout.setScaleY(scale);
    }

    /**
     * Shows text in the middle of the screen for a moment. popupViewBackGroundColor colours it.
     */
    public void makePopup(String text) {
        popup.setText(text);
        popup.setAlpha(1f);
        popup.setVisibility(View.VISIBLE);
        popup.animate().alpha(0f).setStartDelay(700).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                popup.setVisibility(View.GONE);
            }
        });
    }

    public void popupViewBackGroundColor(int colorRes) {
        popup.setBackgroundColor(getResources().getColor(colorRes));
    }

    public void message(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void makeSound(int rawRes) {
        if (prefs.getBoolean("sound", true)) {
            soundPool.play(sounds.get(rawRes), 1f, 1f, 1, 0, 1f);
        }
    }

    public boolean getVibration() {
        return prefs.getBoolean("vibration", true);
    }

    public void setMusic(boolean music) {
        store("music", music);
        if (this.music != null) {
            if (music) {
                this.music.start();
            } else {
                this.music.pause();
            }
        }
    }

    public void setSound(boolean sound) {
        store("sound", sound);
    }

    public void setVibration(boolean vibration) {
        store("vibration", vibration);
    }

    public void setBackground(boolean background) {
        store("background", background);
        backgroundView.setVisibility(background ? View.VISIBLE : View.GONE);
    }

    public void setRotation(boolean rotation) {
        store("rotation", rotation);
        if (rotation) {
            rotationAnimator.start();
        } else {
            rotationAnimator.cancel();
        }
    }

    private void store(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * A time in milliseconds as minutes and seconds, such as "1 min 05 s".
     */
    public String humanizeTimeInMillis(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%d min %02d s", seconds / 60, seconds % 60);
    }

    public void pushHighScore(String leaderboardId, int score) {
        Leaderboards.submitScore(leaderboardId, score);
    }

    public String getLeaderBoardQuestionId() {
        return LEADERBOARD_QUESTION;
    }

    public String getLeaderBoardCraftId() {
        return LEADERBOARD_CRAFT;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }
}
