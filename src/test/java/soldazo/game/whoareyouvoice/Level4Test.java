/*
 * Tests Level_4 through its eight choices. play gives one answer per choice, then the Next taps
 * NEXTS sets, so answer i and NEXTS[i] must line up. One answer set records secret_africa_1 to 7
 * and plays both animal sounds to completion; the other sets record no secret. A later visit with
 * sound off keeps the stored level, and the animal players stay prepared but unplayed.
 */
package soldazo.game.whoareyouvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Level4Test extends ScreenTest {

    /**
     * Index 0 is unused, so answers are written 1, 2 and 3 for the buttons with those numbers.
     */
    private static final int[] BUTTONS = {0, R.id.Button1, R.id.Button2, R.id.Button3};
    /** How many Next taps follow each of the eight choices (at k = 1, 5, 7, 9, 11, 14, 16, 19). */
    private static final int[] NEXTS = {3, 1, 1, 1, 2, 1, 2, 1};

    /** Gives the answers in turn, each followed by the Next taps it calls for. */
    private static Level_4 play(Level_4 level, int... answers) {
        for (int i = 0; i < answers.length; i++) {
            assertTrue(shown(level, R.id.Buttons));
            tap(level, BUTTONS[answers[i]]);
            // For example, the first answer is followed by three Next taps and the fifth answer by
            // two.
            for (int n = 0; n < NEXTS[i]; n++) tap(level, R.id.ButtonNext);
        }
        return level;
    }

    @Test
    public void firstVisitRecordsTheLevelAndTheAfricaSecretsOnTheWayToLevel5() {
        Level_4 level = start(Level_4.class);
        assertTrue(save().getBoolean("level_open_4", false));
        assertEquals(4, save().getInt("level", 0));
        assertTrue(shown(level, R.id.save));
        assertEquals(level.getString(R.string.level_1_god_41), text(level, R.id.God));
        assertTrue(shown(level, R.id.Button3));
        assertFalse(shown(level, R.id.ButtonNext));

        // God, the player's two lines, Next, the answers: the arrow hides them and brings back these.
        arrowTwice(level, new int[] {View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE});

        // This answer set records all seven africa secrets and writes no other_q key.
        play(level, 2, 1, 1, 1, 1, 1, 2, 3);
        assertFalse(shown(level, R.id.save));
        for (int i = 1; i <= 7; i++) assertTrue("secret_africa_" + i, save().getBoolean("secret_africa_" + i, false));
        for (String key : save().getAll().keySet()) assertFalse(key, key.startsWith("other_q_"));
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(level.mPlayerEl).getState());
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(level.mPlayerBull).getState());
        lastNextOpens(level, Level_5.class);
    }

    @Test
    public void theOtherAnswersRecordNoSecretAndStillLeadToLevel5() {
        // Two sets cover the remaining buttons. Because play stops before the level's final Next,
        // one more tap opens Level_5.
        for (int[] answers : new int[][] {{1, 2, 2, 2, 2, 2, 1, 1}, {3, 3, 3, 3, 3, 3, 3, 2}}) {
            Level_4 level = play(start(Level_4.class), answers);
            tap(level, R.id.ButtonNext);
            assertEquals(Level_5.class.getName(), opened(level));
            for (String key : save().getAll().keySet()) assertFalse(key, key.startsWith("secret_"));
        }
    }

    @Test
    public void laterVisitLeavesTheStoredLevelAndSoundOffSilencesTheAnimals() {
        save().edit().putBoolean("level_open_4", true).putInt("level", 2).putBoolean("sound", false).commit();
        // Only three choices are played; Buttons still showing means the fourth choice has been
        // reached.
        Level_4 level = play(start(Level_4.class), 2, 1, 1);
        assertEquals(2, save().getInt("level", 0));
        assertFalse(shown(level, R.id.save));
        assertNull(level.mPlayer);
        // PREPARED, where sound on ends at PLAYBACK_COMPLETED, so with sound off the animal
        // players are set up but never started.
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(level.mPlayerEl).getState());
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(level.mPlayerBull).getState());
        assertTrue(shown(level, R.id.Buttons));
    }
}
