/*
 * Drives both timed challenges from the home menu to the result screen, then checks the result
 * screen on its own. Each challenge test waits through the TimerFragment countdown and answers or
 * builds every acid in the pool. It then reads the score from the ResultFragment's arguments and
 * checks the lines that fragment shows. The last test fills a result bundle by hand and follows
 * the share, replay and home buttons.
 */
package belmebex.com.aminocraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import gameservices.Leaderboards;

import java.util.ArrayList;
import java.util.Arrays;

public class ChallengeTest extends GameTest {

    private String text(View root, String name) {
        return ((TextView) find(root, name)).getText().toString();
    }

    @Test
    public void challengeQuizCountsDownThenTimesTenAcidsToTheResult() {
        activity.findViewById(R.id.menu_challenge_question).performClick();
        // The first countdown value is posted to the main looper, so the looper must run before
        // "3" can be read.
        shadowOf(Looper.getMainLooper()).idle();
        View timer = screen().getView();
        assertEquals("3", text(timer, "timer_start"));
        // Each 800 ms of looper time moves the countdown on by one value. The test expects the
        // plain beep by the second value and the acute beep once the countdown has ended.
        idle(800);
        assertEquals("2", text(timer, "timer_start"));
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.beep));
        idle(800);
        assertEquals("1", text(timer, "timer_start"));
        idle(800);
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.beep_acute));
        idle();

        ChallengeQuestionFragment quiz = screen();
        // A quiz challenge asks ten acids.
        assertEquals(10, quiz.questionsPool.size());
        long base = quiz.chronometerInstance.getBase();
        String poorly = name(quiz.acid);
        answerWrong(quiz);
        answerWrong(quiz);
        // After two wrong answers on the same acid, the popup shows "+30s" and the chronometer
        // base is 60000 ms earlier, so each fault adds 30 seconds to the shown time.
        assertEquals("+30s", popupText());
        assertEquals(base - 60000, quiz.chronometerInstance.getBase());
        answerRight(quiz);
        // The first acid is done after its third answer, and the bar is expected at 10 for one
        // acid of ten.
        assertEquals(10, quiz.progressionBar.getProgress());
        String notSoWisely = name(quiz.acid);
        answerWrong(quiz);
        // Nine more right answers. The first finishes the second acid after its single fault; the
        // other eight are acids answered first time, which makes ten acids in all.
        for (int i = 1; i < 10; i++) {
            answerRight(quiz);
        }

        ResultFragment result = screen();
        long score = result.getArguments().getLong("score");
        // Three faults at 30 s each put at least 90000 ms on top of the elapsed time.
        assertTrue(score >= 90000);
        // The score is expected to have been submitted under the quiz leaderboard id.
        assertTrue(Leaderboards.getScores(activity.getLeaderBoardQuestionId()).contains(score));
        View view = result.getView();
        assertEquals(activity.getString(R.string.time_question) + activity.humanizeTimeInMillis(score), text(view, "your_score"));
        // The eight acids answered without a fault, joined by ", ".
        assertEquals(8, text(view, "wisely_answered").split(", ").length);
        // One fault and two faults go to separate lines, each made of its prefix string and the
        // capitalised name.
        assertEquals(activity.getString(R.string.one_fault) + capitalised(notSoWisely), text(view, "not_so_wisely_answered"));
        assertEquals(activity.getString(R.string.many_fault) + capitalised(poorly), text(view, "poorly_answered"));
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.win));
    }

    @Test
    public void challengeCraftTimesSevenAcidsToTheResult() {
        activity.findViewById(R.id.menu_challenge_craft).performClick();
        // The activity is recreated 100 ms into the countdown. The craft challenge must still open
        // once the remaining 3000 ms have run.
        idle(100);
        // The countdown rebuilt with the activity still leads to the craft challenge.
        activity = controller.recreate().get();
        idle(3000);
        ChallengeCraftFragment craft = screen();
        // A craft challenge asks seven acids.
        assertEquals(7, craft.questionsPool.size());
        String missed = name(craft.acid);
        // Bonds alone, with every group empty, are judged incorrect. The bonds stay set, so
        // filling the groups afterwards completes the same acid on a second try.
        fillBonds(craft, craft.acid);
        tap(craft.rootView, "button_check");
        assertEquals(activity.getString(R.string.incorrect), popupText());
        fillGroups(craft, craft.acid, 0);
        tap(craft.rootView, "button_check");
        // The six other acids are built whole before each check, which gives six first-try names.
        for (int i = 1; i < 7; i++) {
            craft(craft, craft.acid);
            tap(craft.rootView, "button_check");
        }

        ResultFragment result = screen();
        long score = result.getArguments().getLong("score");
        assertTrue(Leaderboards.getScores(activity.getLeaderBoardCraftId()).contains(score));
        View view = result.getView();
        assertEquals(activity.getString(R.string.time_craft) + activity.humanizeTimeInMillis(score), text(view, "your_score"));
        assertEquals(6, text(view, "wisely_answered").split(", ").length);
        assertEquals(activity.getString(R.string.second_try) + capitalised(missed), text(view, "not_so_wisely_answered"));
        // No acid needed a third try, so that line is hidden.
        assertEquals(View.GONE, find(view, "poorly_answered").getVisibility());
    }

    @Test
    public void resultShowsTheFilledLinesAndItsButtonsWork() {
        // 65999 ms is 65 whole seconds after integer division: 1 minute and 5 seconds, with the
        // seconds shown in two digits.
        assertEquals("1 min 05 s", activity.humanizeTimeInMillis(65999));
        Bundle bundle = new Bundle();
        bundle.putLong("score", 65000);
        // Type 1 is expected to give craft wording and a craft replay.
        bundle.putInt("type", 1);
        bundle.putStringArrayList("wiselyAnswered", new ArrayList<>(Arrays.asList("glycine", "valine")));
        bundle.putStringArrayList("notSoWiselyAnswered", new ArrayList<String>());
        bundle.putStringArrayList("poorlyAnswered", new ArrayList<>(Arrays.asList("proline")));
        activity.displayResult(bundle);
        idle();
        View view = screen().getView();
        assertEquals("Craft time: 1 min 05 s", text(view, "your_score"));
        assertEquals("First try: Glycine, Valine", text(view, "wisely_answered"));
        // An empty list hides its line rather than showing a bare prefix.
        assertEquals(View.GONE, find(view, "not_so_wisely_answered").getVisibility());
        assertEquals("Three tries or more: Proline", text(view, "poorly_answered"));

        tap(view, "share_button");
        // Sharing starts a chooser that wraps an ACTION_SEND whose text holds the humanised time.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(" in 1 min 05 s."));

        // Replay opens the craft challenge itself, with no countdown screen in between.
        tap(view, "replay_button");
        assertEquals(ChallengeCraftFragment.class, screen().getClass());
        activity.displayResult(bundle);
        idle();
        // Home brings the home menu back.
        tap(screen().getView(), "button_home");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_menu).getVisibility());
    }
}
