package soldazo.game.whoareyouvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import java.util.Set;
import java.util.TreeSet;

public class Level5Test extends ScreenTest {

    // Taps, one character each: N = ButtonNext, 1/2/3 = the choice buttons. The first tap picks the
    // route; at every later choice the tap given here is the one that records that step's secret.
    private static final String HOLLYWOOD = "1NN1N2N1N1N3NN1NN2N";
    private static final String DINO = "2N1NN1N1N3N3N2N2N";
    private static final String HOUSE = "3N1NN3N1N1N2N1N3N";

    /** Taps each button as a player would: only when it is on screen, then waits out the fades. */
    private static void play(Level_5 level, String taps) {
        for (char tap : taps.toCharArray()) {
            View button = level.findViewById(tap == 'N' ? R.id.ButtonNext
                    : tap == '1' ? R.id.Button1 : tap == '2' ? R.id.Button2 : R.id.Button3);
            assertTrue("tap " + tap + " at k=" + level.k, button.isShown());
            button.performClick();
            later(3500);
        }
    }

    private static Set<String> secrets() {
        Set<String> found = new TreeSet<>();
        for (String key : save().getAll().keySet()) {
            if (key.startsWith("secret_")) found.add(key);
        }
        return found;
    }

    private static Set<String> seven(String group) {
        Set<String> all = new TreeSet<>();
        for (int i = 1; i <= 7; i++) all.add("secret_" + group + "_" + i);
        return all;
    }

    @Test
    public void hollywoodRouteRecordsItsSecretsAndOpensTheEnd() {
        Level_5 level = start(Level_5.class);
        assertTrue(save().getBoolean("level_open_5", false));
        assertEquals(5, save().getInt("level", 0));
        assertTrue(shown(level, R.id.save));
        assertTrue(level.findViewById(R.id.Button3).isShown());

        play(level, HOLLYWOOD.substring(0, 4));
        assertEquals(View.GONE, level.findViewById(R.id.save).getVisibility());
        // God, the player's two lines, Next, the answers: the arrow hides them and brings back these.
        arrowTwice(level, new int[] {View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE});
        play(level, HOLLYWOOD.substring(4));
        assertEquals(seven("hollywood"), secrets());
        assertEquals(Level_end.class.getName(), opened(level));
        assertTrue(level.isFinishing());
    }

    @Test
    public void dinoAndHouseRoutesRecordTheirOwnSecrets() {
        String[][] routes = {{DINO, "dino"}, {HOUSE, "house"}};
        for (String[] route : routes) {
            save().edit().clear().commit();
            Level_5 level = start(Level_5.class);
            play(level, route[0]);
            assertEquals(route[1], seven(route[1]), secrets());
            assertEquals(Level_end.class.getName(), opened(level));
        }
    }

    @Test
    public void laterVisitKeepsTheStoredLevelAndShowsNoSaveIcon() {
        save().edit().putBoolean("level_open_5", true).putInt("level", 1).commit();
        Level_5 level = start(Level_5.class);
        assertEquals(1, save().getInt("level", 0));
        assertEquals(View.GONE, level.findViewById(R.id.save).getVisibility());
    }
}
