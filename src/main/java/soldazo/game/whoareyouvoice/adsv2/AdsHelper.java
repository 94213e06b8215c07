/*
 * Checks connectivity and, when no active network is connected, shows a dialog that cannot be
 * cancelled and whose single button closes the app. MainActivity calls it from onResume, so the
 * check repeats each time that screen comes back.
 */
package soldazo.game.whoareyouvoice.adsv2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import soldazo.game.whoareyouvoice.R;

/**
 * The game and its ads need the network: without it, a screen shows a dialog that only exits.
 */
public class AdsHelper {

    public static void showExitDialogIfOffline(final Activity activity) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null NetworkInfo means no network is active, so the null check comes first and both
        // cases fall through to the dialog.
        if (network != null && network.isConnected()) return;
        new AlertDialog.Builder(activity)
                .setMessage(R.string.connection_error)
                .setCancelable(false)
                .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // finishAffinity closes this activity and those below it in its task, so
                        // the app exits instead of returning to another screen.
                        activity.finishAffinity();
                    }
                })
                .show();
    }
}
