/*
 * Tests the intro's timed sequence and its back handling. The first test advances 350 ms per frame
 * through candle_000 to candle_020. It checks that the wind starts at frame 7, the god line
 * appears from frame 10 (3500 ms), and Level_1 opens at frame 20 (7000 ms). The second test checks
 * that back opens the menu, stops the wind, and that frames still posted open nothing afterwards.
 */
package soldazo.game.whoareyouvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

public class BeginTest extends ScreenTest {

    @Test
    public void candleStepsEvery350msWindAtFrame7LineAt3500msLevel1At7s() {
        Begin begin = start(Begin.class);
        ImageView candle = begin.findViewById(R.id.back_candle);
        TextView god = begin.findViewById(R.id.God);
        for (int frame = 0; frame <= 20; frame++) {
            if (frame > 0) later(350);
            // Names are zero-padded to three digits, so frame 7 looks up candle_007.
            int expected = begin.getResources().getIdentifier(String.format("candle_%03d", frame), "drawable", begin.getPackageName());
            assertEquals("frame " + frame, expected, shadowOf(candle.getDrawable()).getCreatedFromResId());
            // Playback is checked only through frame 7: stopped before it and playing at it.
            if (frame <= 7) assertEquals("wind at frame " + frame, frame == 7, begin.mPlayer.isPlaying());
            assertEquals(frame < 10 ? "" : begin.getString(R.string.level_0_god_1), god.getText().toString());
            assertEquals(frame < 20 ? null : Level_1.class.getName(), opened(begin));
        }
        assertTrue(begin.isFinishing());
    }

    @Test
    public void backDuringTheIntroOpensTheMenuStopsTheWindAndNoLevelFollows() {
        Begin begin = start(Begin.class);
        later(3000);
        assertTrue(begin.mPlayer.isPlaying());
        begin.onBackPressed();
        assertFalse(begin.mPlayer.isPlaying());
        assertEquals(MainActivity.class.getName(), opened(begin));
        assertTrue(begin.isFinishing());
        later(4000);
        // 3000 + 4000 ms passes the 7 s mark where Level_1 would open, yet nothing new opens.
        assertNull(opened(begin));

        // Back before frame 7: the frames still posted neither start the wind nor open Level_1.
        begin = start(Begin.class);
        later(1000);
        begin.onBackPressed();
        assertEquals(MainActivity.class.getName(), opened(begin));
        later(2000);
        assertFalse(begin.mPlayer.isPlaying());
        later(4000);
        assertNull(opened(begin));
    }
}
