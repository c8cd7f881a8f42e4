/*
 * Covers MainActivity itself: the home menu and where each entry leads, how back returns, the five
 * settings, and the library shown over a running craft. Settings are checked through the stored
 * preferences, the views they change and the shadows of sound, vibration and music. They are
 * checked again after the activity is destroyed and a fresh one starts. The library test checks
 * every title and description line against the acid data, and that back restores the same fragment
 * with its state.
 */
package belmebex.com.aminocraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import belmebex.com.aminocraft.data_struct.AminoAcid;
import belmebex.com.aminocraft.data_struct.AminoAcids;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

/**
 * Native graphics let the decor view draw real pixels into the bitmap.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends GameTest {

    /**
     * The start: the home menu and what each entry opens. It leaves a picture of the menu in
     * target/home.png.
     */
    @Test
    public void startShowsHomeMenu() throws Exception {
        ViewGroup menu = activity.findViewById(R.id.home_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        for (int i = 0; i < menu.getChildCount(); i++) {
            System.out.println("home menu: " + ((TextView) menu.getChildAt(i)).getText());
        }
        // Draws the whole window at its laid-out size.
        View decor = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // entries and screens pair by index. Both challenge entries open the countdown screen
        // first.
        int[] entries = {R.id.menu_relax_question, R.id.menu_relax_code, R.id.menu_relax_craft,
                R.id.menu_challenge_question, R.id.menu_challenge_craft, R.id.menu_settings};
        Class<?>[] screens = {RelaxQuestionFragment.class, RelaxQuestionFragment2.class, RelaxCraftFragment.class,
                TimerFragment.class, TimerFragment.class, SettingsFragment.class};
        for (int i = 0; i < entries.length; i++) {
            ((Button) activity.findViewById(entries[i])).performClick();
            idle(100);
            assertEquals(screens[i], screen().getClass());
            assertEquals(View.GONE, menu.getVisibility());
            // With no back stack entry, back from a screen goes through goHome, which removes the
            // fragment and shows the menu.
            activity.onBackPressed();
            idle();
            assertNull(screen());
            assertEquals(View.VISIBLE, menu.getVisibility());
        }

        // A screen brought back with a recreated activity keeps the menu hidden until back.
        menu.findViewById(R.id.menu_relax_question).performClick();
        idle();
        // The fragment restored with the new activity keeps the menu hidden, and back then returns
        // home.
        activity = controller.recreate().get();
        assertEquals(View.GONE, activity.findViewById(R.id.home_menu).getVisibility());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_menu).getVisibility());
    }

    @Test
    public void settingsAreStoredAppliedAndKept() {
        // Gives every media source a 600000 ms length. It must be set before the activity is
        // built, because onCreate makes the player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        // Animators run to their end here: a started rotation leaves the background at 360.
        View background = activity.findViewById(R.id.background_view);
        // onResume starts the music, since the preference defaults to true.
        assertTrue(activity.music.isPlaying());
        assertEquals(360f, background.getRotation(), 0f);

        activity.findViewById(R.id.menu_settings).performClick();
        idle();
        SettingsFragment settings = screen();
        Switch rotation = (Switch) find(settings.getView(), "switch_rotation");
        // Every click calls setRotation: off, on again (which restarts the animator), then off.
        rotation.performClick();
        rotation.performClick();
        assertTrue(activity.rotationAnimator.isStarted());
        rotation.performClick();
        assertFalse(activity.rotationAnimator.isStarted());
        // Each switch starts checked because every preference defaults to true, and one click
        // turns it off.
        for (String name : new String[]{"switch_music", "switch_sound", "switch_vibration", "switch_background"}) {
            Switch option = (Switch) find(settings.getView(), name);
            assertTrue(option.isChecked());
            option.performClick();
        }
        // Turning the background off is expected to disable the rotation switch, which is already
        // off.
        assertFalse(rotation.isEnabled());
        idle();

        assertFalse(activity.music.isPlaying());
        assertEquals(View.GONE, background.getVisibility());
        assertFalse(activity.getVibration());
        // getBoolean is given true as its default, so false can only come from a stored value.
        for (String key : new String[]{"music", "sound", "vibration", "background", "rotation"}) {
            assertFalse(key, activity.getSharedPreferences("amino", Context.MODE_PRIVATE).getBoolean(key, true));
        }

        // Sound and vibration off: a wrong answer plays and vibrates nothing.
        activity.onBackPressed();
        activity.findViewById(R.id.menu_relax_question).performClick();
        idle();
        answerWrong(screen());
        // makeSound checks the sound preference before playing, and the shadow vibrator is
        // expected to report 0 ms.
        assertFalse(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.wrong));
        assertEquals(0, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // A new start keeps them.
        controller.pause().stop().destroy();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // onResume calls setMusic with the stored false, so the music stays paused. The rotation
        // animator is never started, so the rotation stays at 0.
        assertFalse(activity.music.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.background_view).getVisibility());
        assertEquals(0f, activity.findViewById(R.id.background_view).getRotation(), 0f);
        activity.findViewById(R.id.menu_settings).performClick();
        idle();
        assertFalse(((Switch) find(screen().getView(), "switch_sound")).isChecked());
        // The stored background setting keeps the rotation switch disabled on a new opening.
        assertFalse(find(screen().getView(), "switch_rotation").isEnabled());
        // button_back from settings is expected to bring the menu back.
        tap(screen().getView(), "button_back");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_menu).getVisibility());
    }

    @Test
    public void libraryListsTheAcidsOverTheGameAndBackReturnsToIt() {
        // An acid picked from the list, then skipped: back must bring the acid played now.
        activity.findViewById(R.id.menu_relax_craft).performClick();
        idle();
        tap(((RelaxCraftFragment) screen()).rootView, "button_chose");
        // Item 18 is picked and then skipped, so the acid on screen is no longer the picked one
        // and back must restore the current one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(18);
        idle();
        RelaxCraftFragment craft = screen();
        tap(craft.rootView, "button_skip");
        AminoAcid acid = craft.acid;
        tap(craft.rootView, "groupment_0");
        // The first arc choice for group 0 and one tap on bond 0, for a single bond, are the state
        // to find again after back.
        craft.arcLayout.getChildAt(0).performClick();
        idle();
        int chosen = craft.answers.get(0).getGroupmentIndex();
        find(craft.rootView, "liaison_0").performClick();

        // startLibs replaces the craft with the library and records that on the back stack.
        tap(craft.rootView, "button_library");
        LinearLayout list = screen().getView().findViewById(R.id.library_list);
        int titles = 0;
        // Walks the list in the order the library builds it: a title line for each acid, then one
        // line per description. titles holds the index of the next title, so an acid with 3
        // description lines moves it on by 4.
        for (int id = 0; id < AminoAcids.getNumberOfAcids(); id++) {
            AminoAcid shown = AminoAcids.getById(id);
            TextView title = (TextView) list.getChildAt(titles);
            assertTrue(title.getText().toString().toLowerCase().startsWith(name(shown)));
            assertTrue(title.getText().toString().contains(shown.getBrief() + ", " + shown.getSingle()));
            for (int line = 0; line < shown.getDescription().size(); line++) {
                TextView description = (TextView) list.getChildAt(titles + 1 + line);
                assertEquals(shown.getDescription().get(line).getLigne(activity), description.getText().toString());
                int color = shown.getDescription().get(line).getColor();
                // Colour 0 keeps the default text colour, so those lines are compared with the
                // title's colour.
                assertEquals(color == 0 ? title.getCurrentTextColor() : color(color), description.getCurrentTextColor());
            }
            titles += 1 + shown.getDescription().size();
        }
        // The list holds nothing besides the acids' titles and description lines.
        assertEquals(titles, list.getChildCount());

        // Back pops the library's back stack entry. The same fragment instance returns with its
        // acid, its chosen group and its single bond.
        activity.onBackPressed();
        idle();
        assertTrue(craft == screen());
        assertEquals(acid, craft.acid);
        assertEquals(chosen, craft.answers.get(0).getGroupmentIndex());
        assertEquals(R.drawable.one_line, imageOf(find(craft.rootView, "liaison_0")));
        assertTrue(imageOf(find(craft.rootView, "groupment_0")) != 0);
    }
}
