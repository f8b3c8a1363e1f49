/*
 * Connects the v2_warning_dialog_fragment layout to typed fields: a ConstraintLayout root with a
 * close image and title, yes and no text views. inflate inflates the root detached, adds it to
 * parent on request and calls bind. bind checks four ids in alphabetical order and throws a
 * NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import slideshow.video.editor.app.R;

/**
 * A view binding class for the layout <code>v2_warning_dialog_fragment.xml</code>.
 * <p>
 * To get an instance of this class, call one of the following methods:
 * <ul>
 *     <li>For {@link ViewGroup ViewGroup}:<br>
 *         {@link WarningDialogBinding#inflate(LayoutInflater, ViewGroup, boolean)
 *         inflate(inflater, parent, attachToParent)}</li>
 *     <li>For {@link View View}:<br>
 *         {@link WarningDialogBinding#bind(View) bind(root)}</li>
 * </ul>
 */
public final class WarningDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Image with id close, the first lookup in bind.
     */
    @NonNull
    public final ImageView close;

    /**
     * Text view under id no, checked second.
     */
    @NonNull
    public final TextView no;

    /**
     * Text view under id yes, the last check before construction.
     */
    @NonNull
    public final TextView yes;

    /**
     * Parameters match bind's order of close, no, title, yes; no and yes are both TextView, so
     * swapping them at the call would still compile.
     */
    private WarningDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
            @NonNull TextView no, @NonNull TextView title, @NonNull TextView yes) {
        this.rootView = rootView;
        this.close = close;
        this.no = no;
        this.yes = yes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WarningDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the addView below is the only attach step.
        View root = inflater.inflate(R.layout.v2_warning_dialog_fragment, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WarningDialogBinding bind(@NonNull View rootView) {
        int id;
        // A failed check drops out of the nested ifs to the throw. For example, a layout with
        // close and no but without title leaves id at R.id.title.
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close != null) {
                id = R.id.no;
                TextView no = ViewBindings.findChildViewById(rootView, id);
                if (no != null) {
                    // title is required even though no field of this class holds it.
                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        id = R.id.yes;
                        TextView yes = ViewBindings.findChildViewById(rootView, id);
                        if (yes != null) {
                            // The cast requires a ConstraintLayout root and runs only after all
                            // four lookups succeed.
                            return new WarningDialogBinding((ConstraintLayout) rootView, close,
                                    no, title, yes);
                        }
                    }
                }
            }
        }
        // id names the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
