/*
 * Robolectric tests of the offline check, using Level_3 as the resumed screen. With no active
 * network, the exit dialog shows the connection error, and its button finishes the level. With the
 * default network no dialog appears and the level stays open, even though no ad loads.
 */
package soldazo.game.whoareyouvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends ScreenTest {

    @Test
    public void offlineResumeShowsTheExitDialog() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network drives getActiveNetworkInfo to null, the first offline branch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Level_3 level = start(Level_3.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(level.getString(R.string.connection_error), shadowOf(dialog).getMessage().toString());
        // The positive button is the dialog's only way out, and clicking it finishes the level.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        later(0);
        assertTrue(level.isFinishing());
    }

    @Test
    public void onlineShowsNoDialogAndTheLevelGoesOnWithoutAnAd() {
        Level_3 level = start(Level_3.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(level.isFinishing());
    }
}
