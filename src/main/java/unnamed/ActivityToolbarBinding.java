/*
 * Wraps an included toolbar: the root is cast to Toolbar, failing with ClassCastException
 * otherwise, and the title view is found inside it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import in.velrito.safetyengineering.R;

public class ActivityToolbarBinding {

    public final Toolbar toolbar;
    public final TextView toolbarTitle;

    ActivityToolbarBinding(View root) {
        toolbar = (Toolbar) root;
        toolbarTitle = root.findViewById(R.id.toolbarTitle);
    }
}
