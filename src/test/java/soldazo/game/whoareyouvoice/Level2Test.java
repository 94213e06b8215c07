/*
 * Tests Level_2. Opening it stores level 2 and level_open_2 and shows the save icon. Three choices
 * follow, each answered by a god line, with Next taps in between. Button2, then Button1, then
 * Button3 record other_q_2 to other_q_4, and the other answers record nothing. It also checks that
 * resume restarts the lake only from its step and only with sound on.
 */
package soldazo.game.whoareyouvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class Level2Test extends ScreenTest {

    private Level_2 level;

    private void tap(int id) {
        tapShown(level, id);
    }

    /** Taps the answer, checks its line, then taps Next until the next choice or the level ends. */
    private void answer(int button, int line) {
        tap(button);
        assertEquals(level.getString(line), text(level, R.id.God));
        assertEquals(View.GONE, level.findViewById(R.id.Buttons).getVisibility());
        // The loop stops at whichever comes first: the next choice shown, the level finishing, or
        // 11 taps. A wrong path therefore fails at a later assertion instead of looping without
        // end.
        for (int step = 0; step < 11 && !level.isFinishing() && !shown(level, R.id.Buttons); step++) {
            tap(R.id.ButtonNext);
        }
    }

    @Test
    public void threeChoicesLeadToLevel3RecordingTheLevelSecret3AndTheOtherAnswers() {
        level = start(Level_2.class);
        assertEquals(2, save().getInt("level", 0));
        assertTrue(save().getBoolean("level_open_2", false));
        assertTrue(shown(level, R.id.save));
        tap(R.id.LinearLayoutHead);
        secretOpens(level, R.string.secret_title_3, "secret_3");

        answer(R.id.Button2, R.string.level_1_god_17);
        assertTrue(save().getBoolean("other_q_2", false));
        assertEquals(12, level.k);
        answer(R.id.Button1, R.string.level_1_god_26);
        assertTrue(save().getBoolean("other_q_3", false));
        assertFalse(save().contains("other_q_4"));
        // The third choice records other_q_4 on the tap itself, before any Next.
        tap(R.id.Button3);
        assertTrue(save().getBoolean("other_q_4", false));
        tap(R.id.ButtonNext);
        lastNextOpens(level, Level_3.class);
    }

    @Test
    public void eachChoiceAnswersFromItsStepAndOnlyTheOtherAnswersRecord() {
        level = start(Level_2.class);
        answer(R.id.Button1, R.string.level_1_god_16);
        answer(R.id.Button2, R.string.level_1_god_27);
        answer(R.id.Button1, R.string.level_1_god_30);
        // A fresh activity starts again at the first choice, so this run covers the answers the
        // first run skipped.
        level = start(Level_2.class);
        answer(R.id.Button3, R.string.level_1_god_18);
        answer(R.id.Button3, R.string.level_1_god_28);
        answer(R.id.Button2, R.string.level_1_god_31);
        // None of the six non-recording answers (two per choice) writes an other_q key.
        assertFalse(save().contains("other_q_2") || save().contains("other_q_3") || save().contains("other_q_4"));
    }

    @Test
    public void onResumeTheForestPlaysOnlyFromItsStepAndOnlyWithSoundOn() {
        ActivityController<Level_2> controller = Robolectric.buildActivity(Level_2.class).setup();
        level = controller.get();
        tap(R.id.Button1);
        // Seven Next taps after Button1 stop one step short of the lake, so resuming must not
        // start it.
        for (int step = 1; step <= 7; step++) tap(R.id.ButtonNext);
        controller.pause().resume();
        assertFalse(level.mPlayerLake.isPlaying());
        // The eighth Next reaches the lake step, so the next resume starts it.
        tap(R.id.ButtonNext);
        controller.pause().resume();
        assertTrue(level.mPlayerLake.isPlaying());

        // With sound off, the same eight taps reach the lake step, yet resume leaves the player
        // stopped.
        save().edit().putBoolean("sound", false).commit();
        controller = Robolectric.buildActivity(Level_2.class).setup();
        level = controller.get();
        tap(R.id.Button1);
        for (int step = 1; step <= 8; step++) tap(R.id.ButtonNext);
        controller.pause().resume();
        assertFalse(level.mPlayerLake.isPlaying());
    }
}
