/*
 * Tests Level_1's dialogue. A first Next, then the seek bar past 50, opens two wall options that
 * work in either order. A second bar gate at god_5 follows, then the family image, then a
 * three-way answer where only the third records other_q_1. The helpers act on the level field,
 * which each test sets by starting a fresh activity.
 */
package soldazo.game.whoareyouvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;

public class Level1Test extends ScreenTest {

    /**
     * Set by toTheWall or a test's own start call, and every helper below reads it.
     */
    private Level_1 level;

    private void tap(int id) {
        tapShown(level, id);
    }

    private int shown(int id) {
        return level.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return text(level, id);
    }

    private SeekBar bar() {
        return level.findViewById(R.id.seekBar);
    }

    /** Start, first Next, then the bar past 50: the two wall options. */
    private void toTheWall() {
        level = start(Level_1.class);
        tap(R.id.ButtonNext);
        // 60 clears the gate, which is exclusive: 50 keeps the options hidden and 51 shows them.
        bar().setProgress(60);
    }

    @Test
    public void wallFamilyAndChoiceLeadToLevel2WithSecretsAndTheThirdAnswer() {
        toTheWall();
        // The level is still 1 after Level_2 is requested at the end, so leaving this level does
        // not raise the stored level.
        assertEquals(1, save().getInt("level", 0));
        assertEquals(View.VISIBLE, shown(R.id.Buttons));
        tap(R.id.LinearLayoutHelloWord);
        secretOpens(level, R.string.secret_title_1, "secret_1");
        tap(R.id.Button1);
        // After one wall option the other becomes the way on: its label turns to Next while the
        // real Next stays gone.
        assertEquals(level.getString(R.string.button_next), text(R.id.Button2));
        assertEquals(View.GONE, shown(R.id.ButtonNext));
        tap(R.id.Button2);
        tap(R.id.ButtonNext);
        assertEquals(level.getString(R.string.level_1_user_3), text(R.id.TextPlayer1));
        tap(R.id.ButtonNext);
        assertEquals(level.getString(R.string.level_1_god_5), text(R.id.God));
        // At god_5, Next stays disabled until the bar passes 50 again.
        assertFalse(level.findViewById(R.id.ButtonNext).isEnabled());
        bar().setProgress(60);
        tap(R.id.ButtonNext);
        tap(R.id.family);
        secretOpens(level, R.string.secret_title_2, "secret_2");
        tap(R.id.ButtonNext);
        // The key is absent, not just false, before the third answer, so only Button3 writes it.
        assertFalse(save().contains("other_q_1"));
        tap(R.id.Button3);
        assertTrue(save().getBoolean("other_q_1", false));
        // Five Next taps after the third answer reach the last line, whose Next opens Level_2.
        for (int step = 0; step < 5; step++) tap(R.id.ButtonNext);
        lastNextOpens(level, Level_2.class);
        assertEquals(1, save().getInt("level", 0));
    }

    @Test
    public void wallOptionsInTheOtherOrderThenTheFirstAnswerGoesOn() {
        toTheWall();
        tap(R.id.Button2);
        assertEquals(level.getString(R.string.button_next), text(R.id.Button1));
        assertEquals(View.GONE, shown(R.id.ButtonNext));
        tap(R.id.Button1);
        assertEquals(View.VISIBLE, shown(R.id.ButtonNext));
        tap(R.id.ButtonNext);
        tap(R.id.ButtonNext);
        bar().setProgress(60);
        tap(R.id.ButtonNext);
        tap(R.id.ButtonNext);
        // At the answer step Button1 has its own label again, not the Next label it carried at the
        // wall.
        assertEquals(level.getString(R.string.button_1), text(R.id.Button1));
        tap(R.id.Button1);
        answered(R.string.level_1_god_9);
    }

    /** After an answer that is not the third: its line, Next back, the choice gone, nothing recorded. */
    private void answered(int line) {
        assertEquals(level.getString(line), text(R.id.God));
        assertEquals(View.GONE, shown(R.id.Buttons));
        assertEquals(View.VISIBLE, shown(R.id.ButtonNext));
        assertFalse(save().contains("other_q_1"));
    }

    @Test
    public void theBarOpensTheWallAndThenTheFamilyOnlyPast50() {
        level = start(Level_1.class);
        tap(R.id.ButtonNext);
        bar().setProgress(50);
        assertEquals(View.GONE, shown(R.id.Buttons));
        assertEquals(View.GONE, shown(R.id.LinearLayoutHelloWord));
        bar().setProgress(51);
        assertEquals(View.VISIBLE, shown(R.id.Buttons));
        assertEquals(View.VISIBLE, shown(R.id.LinearLayoutHelloWord));
        assertEquals(View.GONE, shown(R.id.ButtonNext));
        tap(R.id.Button1);
        tap(R.id.Button2);
        tap(R.id.ButtonNext);
        // Moving the bar before god_5 brings no god_6 line.
        bar().setProgress(90);
        // Moving the bar before god_5 keeps the god line hidden, so the bar drives god_6 only
        // after that step.
        assertEquals(View.GONE, shown(R.id.God));
        tap(R.id.ButtonNext);
        // Reaching god_5 resets the bar to 0, so the second gate starts from the beginning.
        assertEquals(0, bar().getProgress());
        bar().setProgress(50);
        assertFalse(level.findViewById(R.id.ButtonNext).isEnabled());
        assertEquals(level.getString(R.string.level_1_god_5), text(R.id.God));
        bar().setProgress(51);
        assertTrue(level.findViewById(R.id.ButtonNext).isEnabled());
        assertEquals(level.getString(R.string.level_1_god_6), text(R.id.God));
        assertEquals(View.GONE, shown(R.id.family));
        // The family image appears only with the Next after god_6, together with god_7.
        tap(R.id.ButtonNext);
        assertEquals(View.VISIBLE, shown(R.id.family));
        assertEquals(level.getString(R.string.level_1_god_7), text(R.id.God));
        tap(R.id.ButtonNext);
        assertEquals(level.getString(R.string.button_2), text(R.id.Button2));
        tap(R.id.Button2);
        answered(R.string.level_1_god_10);
    }
}
