/*
 * Finds the comment dialog's three text inputs and its submit and close buttons once, when the
 * binding is built from the inflated root.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import in.velrito.safetyengineering.R;

public class DialogCommentBinding extends PlainBinding {

    public final EditText nameInput;
    public final EditText emailInput;
    public final EditText commentInput;
    public final View submitButton;
    public final View closeButton;

    public DialogCommentBinding(DataBindingComponent component, View root) {
        // The superclass takes root first; each lookup after it returns null for an id missing
        // from the layout.
        super(component, root);
        nameInput = root.findViewById(R.id.nameInput);
        emailInput = root.findViewById(R.id.emailInput);
        commentInput = root.findViewById(R.id.commentInput);
        submitButton = root.findViewById(R.id.submitButton);
        closeButton = root.findViewById(R.id.closeButton);
    }
}
