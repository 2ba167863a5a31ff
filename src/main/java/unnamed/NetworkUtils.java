/*
 * Reports whether the active network is connected, reached through the App singleton, so
 * App.onCreate must have run first; no active network counts as offline.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import in.velrito.safetyengineering.app.App;

public class NetworkUtils {

    public static boolean isConnected() {
        NetworkInfo info = ((ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
