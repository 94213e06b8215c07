/*
 * Tests what Level_1 and Level_2 share. arrowTwice takes five visibilities in the order god, the
 * player's two lines, Next, the answers, and the second arrow tap must bring back exactly those.
 * Back from either level stops its sounds and opens MainActivity.
 */
package soldazo.game.whoareyouvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What Level_1 and Level_2 share: the arrow over the dialogue, and back. */
public class LevelsTest extends ScreenTest {

    @Test
    public void arrowHidesTheDialogueAndASecondTapRestoresExactlyWhatWasShown() {
        int v = View.VISIBLE, g = View.GONE;
        Level_1 first = start(Level_1.class);
        first.findViewById(R.id.ButtonNext).performClick();
        ((SeekBar) first.findViewById(R.id.seekBar)).setProgress(60);
        // At the wall, only the player's second line and the answers are shown.
        arrowTwice(first, new int[] {g, g, v, g, v});
        first.findViewById(R.id.Button1).performClick();
        first.findViewById(R.id.Button2).performClick();
        // After both wall options, everything but the player's second line is shown.
        arrowTwice(first, new int[] {v, v, g, v, v});

        Level_2 second = start(Level_2.class);
        arrowTwice(second, new int[] {v, g, g, g, v});
        second.findViewById(R.id.Button1).performClick();
        arrowTwice(second, new int[] {v, v, g, v, g});
    }

    @Test
    public void backFromALevelStopsItsSoundsAndOpensTheMenu() {
        ActivityController<Level_1> controller = Robolectric.buildActivity(Level_1.class).setup();
        Level_1 first = controller.get();
        later(1000);
        first.findViewById(R.id.ButtonNext).performClick();
        ((SeekBar) first.findViewById(R.id.seekBar)).setProgress(60);
        first.findViewById(R.id.Button1).performClick();
        // Button1 at the wall starts both the god voice and mPlayer_1, so back has two players to
        // stop.
        assertTrue(first.mPlayerGod.isPlaying() && first.mPlayer_1.isPlaying());
        first.onBackPressed();
        assertFalse(first.mPlayerGod.isPlaying());
        assertEquals(MainActivity.class.getName(), opened(first));
        assertTrue(first.isFinishing());
        // mPlayer_1 is checked only after pause, so it is the pause that follows finishing that
        // stops it, not onBackPressed.
        controller.pause();  // what finishing brings
        assertFalse(first.mPlayer_1.isPlaying());

        Level_2 second = start(Level_2.class);
        second.findViewById(R.id.Button1).performClick();
        // Eight Next taps after Button1 reach the lake step, where both players are playing.
        for (int step = 1; step <= 8; step++) second.findViewById(R.id.ButtonNext).performClick();
        assertTrue(second.mPlayerGod.isPlaying() && second.mPlayerLake.isPlaying());
        second.onBackPressed();
        assertFalse(second.mPlayerGod.isPlaying() || second.mPlayerLake.isPlaying());
        assertEquals(MainActivity.class.getName(), opened(second));
        assertTrue(second.isFinishing());
    }
}
