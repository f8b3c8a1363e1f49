/*
 * Connects the main_new_fragment layout to typed fields: a CoordinatorLayout root around one
 * ComposeView. inflate inflates the root detached, adds it to parent on request and passes it to
 * bind. bind requires the composeView child and throws a NullPointerException naming that id when
 * it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import slideshow.video.editor.app.R;

/**
 * A view binding class for the layout <code>main_new_fragment.xml</code>.
 * <p>
 * To get an instance of this class, call one of the following methods:
 * <ul>
 *     <li>For {@link ViewGroup ViewGroup}:<br>
 *         {@link MainNewFragmentBinding#inflate(LayoutInflater, ViewGroup, boolean)
 *         inflate(inflater, parent, attachToParent)}</li>
 *     <li>For {@link View View}:<br>
 *         {@link MainNewFragmentBinding#bind(View) bind(root)}</li>
 * </ul>
 */
public final class MainNewFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The only child looked up; bind fails unless it exists.
     */
    @NonNull
    public final ComposeView composeView;

    private MainNewFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the addView below is the only attach step. parent may be
        // null only when attachToParent is false.
        View root = inflater.inflate(R.layout.main_new_fragment, parent, false);
        if (attachToParent) {
            // Dereferences parent, so a null parent with attachToParent true throws here before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainNewFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, a null result falls out of the if, leaves the labeled block
            // and reaches the throw.
            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView != null) {
                // The cast requires the layout root to be a CoordinatorLayout.
                return new MainNewFragmentBinding((CoordinatorLayout) rootView, composeView);
            }
            break missingId;
        }
        // id can only be R.id.composeView here, so the message always names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
