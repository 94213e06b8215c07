package soldazo.game.whoareyouvoice;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** What every screen test shares: the host's media stand-in, the "Save" file and navigation. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /**
     * Every sound lasts a second, but the looping fire and forest last an hour: Robolectric's
     * ShadowMediaPlayer doubles a looping player's pending events on every pass, which would
     * swamp the looper within a minute of clock.
     */
    @Before
    public void knownMedia() {
        List<DataSource> loops = List.of(raw(R.raw.fire), raw(R.raw.forest));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(loops.contains(source) ? 3_600_000 : 1000, 0));
    }

    private static DataSource raw(int sound) {
        return DataSource.toDataSource("android.resource://" + BuildConfig.APPLICATION_ID + "/" + sound);
    }

    protected static SharedPreferences save() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Save", Context.MODE_PRIVATE);
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Runs the main looper's tasks due within the next ms milliseconds. */
    protected static void later(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Taps a view as the player would and lets its fades run out. */
    protected static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        later(3500);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The secret pop-up shows its title with the secret recorded, and its close button closes it. */
    protected static void secretOpens(Activity screen, int title, String key) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(title), ((TextView) dialog.findViewById(R.id.secret_title)).getText().toString());
        assertTrue(save().getBoolean(key, false));
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Waits past the fades, then taps the view as a player can: only when shown and enabled. */
    protected static void tapShown(Activity screen, int id) {
        later(3500);
        View view = screen.findViewById(id);
        assertTrue("tappable " + screen.getResources().getResourceEntryName(id), view.isShown() && view.isEnabled());
        view.performClick();
    }

    /** The last Next: nothing opened before it, then the next screen opens and this one closes. */
    protected static void lastNextOpens(Activity screen, Class<? extends Activity> next) {
        assertNull(opened(screen));
        tapShown(screen, R.id.ButtonNext);
        assertEquals(next.getName(), opened(screen));
        assertTrue(screen.isFinishing());
    }

    /** The dialogue that the arrow hides: God's line, the player's two lines, Next and the answers. */
    private static final int[] DIALOGUE = {R.id.God, R.id.TextPlayer1, R.id.TextPlayer2, R.id.ButtonNext, R.id.Buttons};

    private static int[] dialogue(Activity screen) {
        int[] visibility = new int[DIALOGUE.length];
        for (int i = 0; i < DIALOGUE.length; i++) visibility[i] = screen.findViewById(DIALOGUE[i]).getVisibility();
        return visibility;
    }

    /** Two taps on the arrow: all of the dialogue gone, then exactly what was shown before. */
    protected static void arrowTwice(Activity screen, int[] before) {
        assertArrayEquals(before, dialogue(screen));
        screen.findViewById(R.id.arrow_close_open).performClick();
        for (int visibility : dialogue(screen)) assertEquals(View.GONE, visibility);
        screen.findViewById(R.id.arrow_close_open).performClick();
        assertArrayEquals(before, dialogue(screen));
    }

    /** The screen that the activity opened last, or null when it opened none. */
    protected static String opened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
