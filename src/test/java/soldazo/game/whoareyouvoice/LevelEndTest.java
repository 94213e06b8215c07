/*
 * Tests the ending. Opening it stores level 1 whatever was stored, so the menu's continue starts
 * from Level_1 again. Three Next taps lead to a three-way choice, where each button gets its own
 * player line and reply before the story rejoins. The last Next opens Passing.
 */
package soldazo.game.whoareyouvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.view.View;

import org.junit.Test;

public class LevelEndTest extends ScreenTest {

    /** Opens the ending and plays it up to the choice. */
    private static Level_end toChoice() {
        Level_end end = start(Level_end.class);
        // Three Next taps reach god_2, where the choice buttons replace Next.
        for (int i = 0; i < 3; i++) tap(end, R.id.ButtonNext);
        return end;
    }

    @Test
    public void theEndingStoresLevel1AndItsLastNextOpensPassing() {
        // Storing 5 first shows that the ending overwrites the level, not just fills it in when
        // absent.
        save().edit().putInt("level", 5).commit();
        Level_end end = start(Level_end.class);
        assertEquals(1, save().getInt("level", 0));
        assertEquals(end.getString(R.string.level_end_user_1), text(end, R.id.TextPlayer1));
        tap(end, R.id.ButtonNext);
        assertEquals(end.getString(R.string.level_end_god_1), text(end, R.id.God));
        tap(end, R.id.ButtonNext);
        tap(end, R.id.ButtonNext);
        assertEquals(end.getString(R.string.level_end_god_2), text(end, R.id.God));
        assertTrue(shown(end, R.id.Buttons));
        assertTrue(shown(end, R.id.Button3));
        assertFalse(shown(end, R.id.ButtonNext));

        // God, the player's two lines, Next, the answers: the arrow hides them and brings back these.
        arrowTwice(end, new int[] {View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE});

        tap(end, R.id.Button1);
        assertEquals(end.getString(R.string.level_end_god_3), text(end, R.id.God));
        assertFalse(shown(end, R.id.Buttons));
        // Four Next taps after Button1's reply reach god_7.
        for (int i = 0; i < 4; i++) tap(end, R.id.ButtonNext);
        assertEquals(end.getString(R.string.level_end_god_7), text(end, R.id.God));
        tap(end, R.id.ButtonNext);
        // The last two steps relabel Next with two fixed texts; with the second text shown and the
        // back arrow hidden, the next tap opens Passing.
        assertEquals("Початок", text(end, R.id.ButtonNext));
        tap(end, R.id.ButtonNext);
        assertEquals("Досягнення", text(end, R.id.ButtonNext));
        assertFalse(shown(end, R.id.back));
        lastNextOpens(end, Passing.class);
    }

    @Test
    public void eachOtherChoiceGetsItsOwnReplyAndTheStoryGoesOn() {
        int[][] choices = {{R.id.Button2, R.string.level_end_user_5, R.string.level_end_god_4},
                {R.id.Button3, R.string.level_end_user_6, R.string.level_end_god_5}};
        for (int[] choice : choices) {
            Level_end end = toChoice();
            tap(end, choice[0]);
            assertEquals(end.getString(choice[1]), text(end, R.id.TextPlayer1));
            assertEquals(end.getString(choice[2]), text(end, R.id.God));
            tap(end, R.id.ButtonNext);
            // Every choice rejoins the story at user_7.
            assertEquals(end.getString(R.string.level_end_user_7), text(end, R.id.TextPlayer1));
        }
    }
}
