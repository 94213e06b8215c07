/*
 * Checks the achievements screen against flags written straight into the "Save" preferences: the
 * counts per group and in total, locked and unlocked secret icons with their pop-ups, the unlock
 * code box, and the delete button. Each test seeds flags with seed or seedGroup before start,
 * because the screen reads them when it opens. Helpers then read back label text, the resource ids
 * of drawables and view visibilities.
 */
package soldazo.game.whoareyouvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PassingTest extends ScreenTest {

    /**
     * Group names in the same order as the rows of POPUPS and as the first four count fields in
     * assertCounts.
     */
    private static final String[] GROUPS = {"africa", "hollywood", "dino", "house"};
    /** Per group: icon, unlocked art, open title and text, closed title and text. */
    private static final int[][] POPUPS = {
            {R.id.icon_secret_africa, R.drawable.secret_africa, R.string.secret_africa_open,
                    R.string.secret_search_open, R.string.secret_africa_close_title, R.string.secret_africa_close},
            {R.id.icon_secret_hollywood, R.drawable.secret_hollywood, R.string.secret_hollywood_open_title,
                    R.string.secret_hollywood_open, R.string.secret_hollywood_close_title, R.string.secret_hollywood_close},
            {R.id.icon_secret_dino, R.drawable.secret_dino, R.string.secret_dino_open_title,
                    R.string.secret_dino_open, R.string.secret_dino_close_title, R.string.secret_dino_close},
            {R.id.icon_secret_house, R.drawable.secret_house, R.string.secret_house_open_title,
                    R.string.secret_house_open, R.string.secret_house_close_title, R.string.secret_house_close}};

    /**
     * All keys go into one editor and one commit, so they are stored before the next start.
     */
    private static void seed(String... keys) {
        SharedPreferences.Editor editor = save().edit();
        for (String key : keys) editor.putBoolean(key, true);
        editor.commit();
    }

    /**
     * Builds keys as secret_<group>_<n>; for example, seedGroup("dino", 7) sets secret_dino_7.
     */
    private static void seedGroup(String group, int... numbers) {
        for (int n : numbers) seed("secret_" + group + "_" + n);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static int art(View view) {
        // Reads back the resource id that the ImageView's drawable was created from, which lets a
        // test tell the lock art from a secret's own art.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** Taps the icon and checks the pop-up's art, title and text, then closes it. */
    private static void popup(Passing screen, int icon, int art, int title, int descr) {
        screen.findViewById(icon).performClick();
        // The latest dialog is taken as the pop-up that the tap opened; title and descr are string
        // resource ids, compared with their resolved text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(art, art(dialog.findViewById(R.id.imageView)));
        assertEquals(screen.getString(title), text(dialog.findViewById(R.id.secret_title)));
        assertEquals(screen.getString(descr), text(dialog.findViewById(R.id.secret_descr)));
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    private static void assertCode(Passing screen, boolean open) {
        // Open means the code icon and its text are VISIBLE while the input box and its button are
        // GONE; closed is exactly the reverse.
        int shown = open ? View.VISIBLE : View.GONE, hidden = open ? View.GONE : View.VISIBLE;
        assertEquals(shown, screen.findViewById(R.id.icon_secret_code).getVisibility());
        assertEquals(shown, screen.findViewById(R.id.textSecretCode).getVisibility());
        assertEquals(hidden, screen.findViewById(R.id.editText).getVisibility());
        assertEquals(hidden, screen.findViewById(R.id.Button_Code).getVisibility());
        if (open) assertEquals(screen.getString(R.string.secret_code), text(screen.findViewById(R.id.textSecretCode)));
    }

    private static void assertCounts(Passing screen, String... counts) {
        int[] ids = {R.id.textAfrica_count, R.id.textHollywood_count, R.id.textDino_count,
                R.id.textHouse_count, R.id.textSearch_count, R.id.textTrue_count};
        // counts must list six strings in ids order: four groups, the search, then the total, each
        // with its leading space.
        for (int i = 0; i < ids.length; i++) assertEquals(counts[i], text(screen.findViewById(ids[i])));
    }

    @Test
    public void countsEachGroupTheSearchAndTheTotalFromTheSavedFlags() {
        seedGroup("africa", 1, 2, 3, 4, 5, 6, 7);
        seedGroup("hollywood", 2, 4, 6);
        seedGroup("dino", 7);
        seedGroup("house", 1, 2, 3, 4, 5);
        // The search count takes only secret_1 and secret_3, and the other_q, secret_code and
        // level_open flags add nothing, so the total is 7+3+1+5 group flags plus 2, giving 18.
        seed("other_q_1", "other_q_4", "secret_1", "secret_3", "secret_code", "level_open_2");
        assertCounts(start(Passing.class), " 7/7", " 3/7", " 1/7", " 5/7", " 2/3", " 18/32");
    }

    @Test
    public void aFullGroupUnlocksItsIconAndPopUpWhileSixOfSevenStaysLocked() {
        // Every group is full, plus secret_2 alone of the three numbered secrets.
        for (String group : GROUPS) seedGroup(group, 1, 2, 3, 4, 5, 6, 7);
        seed("secret_2");
        Passing screen = start(Passing.class);
        for (int[] g : POPUPS) {
            // Column 0 is the icon id and column 1 the art it shows once unlocked; columns 2 and 3
            // are the open title and text.
            assertEquals(g[1], art(screen.findViewById(g[0])));
            popup(screen, g[0], g[1], g[2], g[3]);
        }
        assertEquals(R.drawable.secret_2, art(screen.findViewById(R.id.icon_secret_2)));
        popup(screen, R.id.icon_secret_2, R.drawable.secret_2, R.string.secret_title_2, R.string.secret_2);
        // secret_1 was never seeded, so it keeps the lock art and its closed title and text.
        assertEquals(R.drawable.lock, art(screen.findViewById(R.id.icon_secret_1)));
        popup(screen, R.id.icon_secret_1, R.drawable.lock, R.string.secret_close_title_1, R.string.secret_close_1);

        // Clearing first leaves the second screen only six flags per group and no secret_2.
        save().edit().clear().commit();
        for (String group : GROUPS) seedGroup(group, 1, 2, 3, 4, 5, 6);
        screen = start(Passing.class);
        for (int[] g : POPUPS) {
            assertEquals(R.drawable.lock, art(screen.findViewById(g[0])));
            // With six of seven the icon still shows the lock, and the pop-up uses the closed
            // strings in columns 4 and 5.
            popup(screen, g[0], R.drawable.lock, g[4], g[5]);
        }
    }

    @Test
    public void codeUnlocksTheSecretCodeAndKeepsIt() {
        Passing screen = start(Passing.class);
        assertCode(screen, false);
        ((EditText) screen.findViewById(R.id.editText)).setText("12321");
        screen.findViewById(R.id.Button_Code).performClick();
        // Compared literally with the toast text that the screen shows on success.
        assertEquals("Відкрито!", ShadowToast.getTextOfLatestToast());
        assertCode(screen, true);
        assertTrue(save().getBoolean("secret_code", false));
        // A fresh screen reads secret_code from the preferences and opens with the code already
        // shown.
        assertCode(start(Passing.class), true);
    }

    @Test
    public void anyOtherCodeOnlyToasts() {
        Passing screen = start(Passing.class);
        int toasts = 0;
        // Both an empty entry and 12321 without its last digit are rejected.
        for (String code : new String[] {"", "1232"}) {
            ((EditText) screen.findViewById(R.id.editText)).setText(code);
            screen.findViewById(R.id.Button_Code).performClick();
            // shownToastCount grows by one per attempt, so each tap shows exactly one toast.
            assertEquals(++toasts, ShadowToast.shownToastCount());
            assertEquals("Ні, ні!", ShadowToast.getTextOfLatestToast());
            assertCode(screen, false);
            // contains rather than getBoolean: a wrong code must not write the key at all, not
            // even as false.
            assertFalse(save().contains("secret_code"));
        }
    }

    @Test
    public void deleteClearsEveryFlagOnConfirmAndNothingOnCancel() {
        // 28 group flags, 5 level_open, 4 other_q, 3 numbered secrets and secret_code make 41,
        // which fills the array exactly.
        String[] flags = new String[41];
        int n = 0;
        for (String group : GROUPS) for (int i = 1; i <= 7; i++) flags[n++] = "secret_" + group + "_" + i;
        for (int i = 1; i <= 5; i++) flags[n++] = "level_open_" + i;
        for (int i = 1; i <= 4; i++) flags[n++] = "other_q_" + i;
        for (int i = 1; i <= 3; i++) flags[n++] = "secret_" + i;
        flags[n] = "secret_code";
        seed(flags);

        Passing screen = start(Passing.class);
        screen.findViewById(R.id.Button_Delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // later(0) runs the tasks already queued on the main looper, so any work the button posts
        // finishes before the flags are checked.
        later(0);
        // Cancel must leave every flag true; the message names the key that failed.
        for (String flag : flags) assertTrue(flag, save().getBoolean(flag, false));

        screen = start(Passing.class);
        screen.findViewById(R.id.Button_Delete).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        later(0);
        // With the default true, a key passes only if it was removed or set to false.
        for (String flag : flags) assertFalse(flag, save().getBoolean(flag, true));
        // Confirming restarts the screen: it opens a new Passing and finishes itself.
        assertEquals(Passing.class.getName(), opened(screen));
        assertTrue(screen.isFinishing());
        Passing reopened = start(Passing.class);
        // A fresh screen after deletion shows zero for every count and the code box closed again.
        assertCounts(reopened, " 0/7", " 0/7", " 0/7", " 0/7", " 0/3", " 0/32");
        assertCode(reopened, false);
    }
}
