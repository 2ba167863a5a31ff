/*
 * Reads and writes strings in the private "prefs" SharedPreferences file; each getInstance call
 * wraps a fresh handle.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {

    private final SharedPreferences prefs;

    private PrefsManager(Context context) {
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static PrefsManager getInstance(Context context) {
        return new PrefsManager(context);
    }

    public String getString(String key) {
        // A key never stored returns the default given here rather than null.
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        prefs.edit().putString(key, value).apply();
    }
}
