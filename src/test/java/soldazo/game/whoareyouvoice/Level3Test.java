/*
 * Tests Level_3. A first visit stores level 3 and level_open_3, shows the save icon, loops the
 * fire and plays the owl once. After 5 s, the first Next brings a question whose three answers
 * each get their own reply. Picking the same button at the next choice tells that answer's own
 * three-part fable. A later visit keeps the stored level, and sound off leaves all three players
 * null.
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

public class Level3Test extends ScreenTest {

    @Test
    public void firstVisitRecordsTheLevelAndATaleLeadsToLevel4() {
        Level_3 level = start(Level_3.class);
        assertTrue(save().getBoolean("level_open_3", false));
        assertEquals(3, save().getInt("level", 0));
        assertTrue(shown(level, R.id.save));
        assertTrue(level.mPlayerFire.isPlaying());
        assertTrue(level.mPlayerFire.isLooping());
        // The owl has played its one pass by the time the screen is up (setup runs the fades).
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(level.mPlayerOwl).getState());
        assertFalse(level.mPlayerOwl.isLooping());
        later(5000);

        tap(level, R.id.ButtonNext);
        // The save icon is gone once the first Next is tapped.
        assertFalse(shown(level, R.id.save));
        assertEquals(level.getString(R.string.level_1_god_34), text(level, R.id.God));
        assertTrue(shown(level, R.id.Buttons));
        assertFalse(shown(level, R.id.ButtonNext));
        // God, the player's two lines, Next, the answers: the arrow hides them and brings back these.
        arrowTwice(level, new int[] {View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE});
        tap(level, R.id.Button1);
        tap(level, R.id.ButtonNext);
        tap(level, R.id.ButtonNext);
        // After Button1 and two Next taps, god_38 is the second choice, and Button3 is on screen
        // there.
        assertEquals(level.getString(R.string.level_1_god_38), text(level, R.id.God));
        assertTrue(shown(level, R.id.Button3));
        tap(level, R.id.Button2);
        // Six Next taps after Button2 reach god_40, the line whose Next opens Level_4.
        for (int i = 0; i < 6; i++) tap(level, R.id.ButtonNext);
        assertEquals(level.getString(R.string.level_1_god_40), text(level, R.id.God));
        lastNextOpens(level, Level_4.class);
    }

    @Test
    public void eachAnswerGetsItsReplyAndEachFableItsOwnEnding() {
        int[] buttons = {R.id.Button1, R.id.Button2, R.id.Button3};
        int[] replies = {R.string.level_1_god_35, R.string.level_1_god_36, R.string.level_1_god_37};
        int[][] fables = {{R.string.fable_1_1, R.string.fable_1_2, R.string.fable_1_3},
                {R.string.fable_2_1, R.string.fable_2_2, R.string.fable_2_3},
                {R.string.fable_3_1, R.string.fable_3_2, R.string.fable_3_3}};
        // One index b selects the button, its reply and its fable row, so the same button is
        // tapped at both choices.
        for (int b = 0; b < 3; b++) {
            Level_3 level = start(Level_3.class);
            later(5000);
            tap(level, R.id.ButtonNext);
            tap(level, buttons[b]);
            assertEquals(level.getString(replies[b]), text(level, R.id.God));
            assertTrue(shown(level, R.id.ButtonNext));
            assertFalse(shown(level, R.id.Buttons));
            tap(level, R.id.ButtonNext);
            tap(level, R.id.ButtonNext);
            // The three fable parts come one per Next, and the player line user_32 follows the
            // last of them.
            tap(level, buttons[b]);
            for (int part = 0; part < 3; part++) {
                assertEquals(level.getString(fables[b][part]), text(level, R.id.God));
                tap(level, R.id.ButtonNext);
            }
            assertEquals(level.getString(R.string.level_1_user_32), text(level, R.id.TextPlayer1));
        }
    }

    @Test
    public void laterVisitLeavesTheStoredLevel() {
        // A stored level_open_3 marks the level as seen, so the stored 5 survives and the save
        // icon stays hidden.
        save().edit().putBoolean("level_open_3", true).putInt("level", 5).commit();
        Level_3 level = start(Level_3.class);
        assertEquals(5, save().getInt("level", 0));
        assertFalse(shown(level, R.id.save));
    }

    @Test
    public void soundOffSilencesTheFireTheOwlAndTheVoice() {
        save().edit().putBoolean("sound", false).commit();
        Level_3 level = start(Level_3.class);
        // With sound off, the fire and owl players are never created, and the voice stays null
        // after the first Next while the dialogue still moves on.
        assertNull(level.mPlayerFire);
        assertNull(level.mPlayerOwl);
        later(5000);
        tap(level, R.id.ButtonNext);
        assertNull(level.mPlayer);
        assertEquals(level.getString(R.string.level_1_god_34), text(level, R.id.God));
    }
}
