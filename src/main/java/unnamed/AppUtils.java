/*
 * Small UI helpers: a short toast, and a connectivity check that toasts the no-connection string
 * only when offline.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import in.velrito.safetyengineering.R;

public class AppUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void checkConnection(Context context, View view) {
        if (!NetworkUtils.isConnected()) showToast(context, context.getString(R.string.no_connection));
    }
}
