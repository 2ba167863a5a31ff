/*
 * Wraps an included progress view, which is itself the progress bar.
 */
package unnamed;

import android.view.View;

public class LayoutProgressBinding {

    public final View progressBar;

    LayoutProgressBinding(View root) {
        progressBar = root;
    }
}
