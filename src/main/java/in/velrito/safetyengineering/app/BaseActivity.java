/*
 * Base screen that stores itself as a Context and creates a ProgressDialog in onCreate, then
 * offers helpers for toolbar setup and for a plain text empty view.
 */
package in.velrito.safetyengineering.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

public class BaseActivity extends Activity {

    protected Context context;
    protected ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        progressDialog = new ProgressDialog(this);
    }

    protected void setupToolbar(Toolbar toolbar, TextView titleView, String title) {
        setActionBar(toolbar);
        // Must follow setActionBar, which installs the toolbar that getActionBar returns; the
        // built-in title is hidden so only titleView shows the text.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowTitleEnabled(false);
        titleView.setText(title);
    }

    protected View createEmptyView(Context context, String message) {
        TextView view = new TextView(context);
        view.setText(message);
        return view;
    }
}
