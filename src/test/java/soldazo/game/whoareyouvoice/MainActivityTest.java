/*
 * Drives the main menu under Robolectric and checks where each button leads, using ScreenTest's
 * start, opened and save helpers. The sound test then starts the intro and the levels, so the
 * setting saved from the menu is checked on the screens that play sound.
 */
package soldazo.game.whoareyouvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends ScreenTest {

    @Test
    public void newGameOpensTheIntro() {
        MainActivity menu = start(MainActivity.class);
        menu.findViewById(R.id.ButtonStart).performClick();
        // New game hands over to the intro and also finishes the menu.
        assertEquals(Begin.class.getName(), opened(menu));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void continueOpensTheStoredLevelOrTheFirst() {
        MainActivity menu = start(MainActivity.class);
        // With nothing stored under "level", Continue falls back to the first level.
        menu.findViewById(R.id.ButtonGo).performClick();
        assertEquals(Level_1.class.getName(), opened(menu));

        // commit writes synchronously, so the menu started next already reads level 3.
        save().edit().putInt("level", 3).commit();
        menu = start(MainActivity.class);
        menu.findViewById(R.id.ButtonGo).performClick();
        assertEquals(Level_3.class.getName(), opened(menu));
    }

    @Test
    public void achievementsOpensPassing() {
        MainActivity menu = start(MainActivity.class);
        menu.findViewById(R.id.ButtonPassing).performClick();
        assertEquals(Passing.class.getName(), opened(menu));
    }

    @Test
    public void soundOffIsStoredAndSilencesTheIntroAndTheLevels() {
        MainActivity menu = start(MainActivity.class);
        menu.findViewById(R.id.ButtonSettings).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        CheckBox sound = settings.findViewById(R.id.sound);
        assertTrue(sound.isChecked());
        sound.setChecked(false);
        // Saving closes the dialog and writes "sound" as false; the default true passed to
        // getBoolean would fail the check if nothing were written.
        settings.findViewById(R.id.ButtonSettingsSave).performClick();
        assertFalse(settings.isShowing());
        assertFalse(save().getBoolean("sound", true));

        menu.findViewById(R.id.ButtonSettings).performClick();
        assertFalse(((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.sound)).isChecked());

        Begin begin = start(Begin.class);
        // Runs the intro's queued main-looper work for 2450 ms (7 × 350) before checking that its
        // player is silent.
        later(7 * 350);
        assertFalse(begin.mPlayer.isPlaying());
        // Level_2 and Level_end are expected to leave mPlayerGod null with sound off, while the
        // intro and Level_1 hold players that simply do not play.
        Level_2 level = start(Level_2.class);
        assertNull(level.mPlayerGod);
        Level_1 first = start(Level_1.class);
        first.findViewById(R.id.ButtonNext).performClick();
        ((SeekBar) first.findViewById(R.id.seekBar)).setProgress(60);
        first.findViewById(R.id.Button1).performClick();
        assertFalse(first.mPlayer_1.isPlaying());
        Level_end end = start(Level_end.class);
        end.findViewById(R.id.ButtonNext).performClick();
        assertNull(end.mPlayerGod);
    }
}
