/*
 * Looks up the comments screen's views once, at construction, and keeps them in final fields. Two
 * included sections, the toolbar and the progress indicator, are wrapped in their own binding
 * objects.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import in.velrito.safetyengineering.R;

public class ActivityPostCommentsBinding extends PlainBinding {

    public final ActivityToolbarBinding toolbarLayout;
    public final View addCommentButton;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final ViewGroup emptyContainer;
    public final View loadMoreProgress;
    public final LayoutProgressBinding progressLayout;

    public ActivityPostCommentsBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The view with this id is passed as the toolbar itself, so it must be a Toolbar that
        // contains the title view.
        toolbarLayout = new ActivityToolbarBinding(root.findViewById(R.id.toolbarLayout));
        addCommentButton = root.findViewById(R.id.addCommentButton);
        scrollView = root.findViewById(R.id.scrollView);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyContainer = root.findViewById(R.id.emptyContainer);
        loadMoreProgress = root.findViewById(R.id.loadMoreProgress);
        // The included view itself becomes progressBar.
        progressLayout = new LayoutProgressBinding(root.findViewById(R.id.progressLayout));
    }
}
