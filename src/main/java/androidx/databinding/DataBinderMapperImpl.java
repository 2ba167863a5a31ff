/*
 * Maps a layout resource id to the binding class that wraps an inflated view of that layout, so
 * the data binding library can build the comments screen and comment dialog bindings.
 */
package androidx.databinding;

import android.view.View;

import in.velrito.safetyengineering.R;

import unnamed.ActivityPostCommentsBinding;
import unnamed.DialogCommentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_post_comments) return new ActivityPostCommentsBinding(component, view);
        if (layoutId == R.layout.dialog_comment) return new DialogCommentBinding(component, view);
        // Any other layout id gives null here, and the array overload, tag lookup and id-to-name
        // conversion likewise return null or 0.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
