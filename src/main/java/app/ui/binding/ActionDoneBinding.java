package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * A view binding class for the layout <code>gallery_action_done.xml</code>, included under the
 * id <code>actionDone</code>.
 * <p>
 * To get an instance of this class, call the following method:
 * <ul>
 *     <li>For {@link View View}:<br>
 *         {@link ActionDoneBinding#bind(View) bind(root)}</li>
 * </ul>
 */
public final class ActionDoneBinding implements ViewBinding {
    /**
     * The layout is the button alone. bind casts the view to MaterialButton.
     */
    @NonNull
    private final MaterialButton rootView;

    private ActionDoneBinding(@NonNull MaterialButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionDoneBinding bind(@NonNull View rootView) {
        return new ActionDoneBinding((MaterialButton) rootView);
    }
}
