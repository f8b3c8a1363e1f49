/*
 * Connects the v2_quality_dialog_fragment layout to typed fields: a ConstraintLayout root with a
 * chooseQuality text view, a close image and a ComposeView under composeButtons. One inflate takes
 * no parent and attaches nothing; another attaches to a parent on request. Both end in bind, which
 * runs three lookups in order and throws a NullPointerException naming the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import slideshow.video.editor.app.R;

/**
 * A view binding class for the layout <code>v2_quality_dialog_fragment.xml</code>.
 * <p>
 * To get an instance of this class, call one of the following methods:
 * <ul>
 *     <li>For {@link Fragment Fragment}:<br>
 *         {@link QualityDialogBinding#inflate(LayoutInflater) inflate(inflater)}</li>
 *     <li>For {@link ViewGroup ViewGroup}:<br>
 *         {@link QualityDialogBinding#inflate(LayoutInflater, ViewGroup, boolean)
 *         inflate(inflater, parent, attachToParent)}</li>
 *     <li>For {@link View View}:<br>
 *         {@link QualityDialogBinding#bind(View) bind(root)}</li>
 * </ul>
 */
public final class QualityDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Image with id close, the second view bind checks.
     */
    @NonNull
    public final ImageView close;

    /**
     * ComposeView found under composeButtons, the last lookup; Compose content can be placed in
     * it.
     */
    @NonNull
    public final ComposeView composeButtons;

    /**
     * Parameters match bind's lookup order of chooseQuality, close, composeButtons.
     */
    private QualityDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView chooseQuality, @NonNull ImageView close,
            @NonNull ComposeView composeButtons) {
        this.rootView = rootView;
        this.close = close;
        this.composeButtons = composeButtons;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QualityDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root gets no parent layout parameters and
        // stays detached, so the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QualityDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the explicit addView below handles attaching.
        View root = inflater.inflate(R.layout.v2_quality_dialog_fragment, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QualityDialogBinding bind(@NonNull View rootView) {
        int id;
        // Order chooseQuality, close, composeButtons. A failing check falls out of the nested ifs
        // to the throw; for example, a missing close leaves id at R.id.close.
        missingId: {
            // chooseQuality is required first, so a root with none of the three children reports
            // chooseQuality.
            id = R.id.chooseQuality;
            TextView chooseQuality = ViewBindings.findChildViewById(rootView, id);
            if (chooseQuality != null) {
                id = R.id.close;
                ImageView close = ViewBindings.findChildViewById(rootView, id);
                if (close != null) {
                    id = R.id.composeButtons;
                    ComposeView composeButtons = ViewBindings.findChildViewById(rootView, id);
                    if (composeButtons != null) {
                        // The cast requires a ConstraintLayout root.
                        return new QualityDialogBinding((ConstraintLayout) rootView,
                                chooseQuality, close, composeButtons);
                    }
                }
            }
        }
        // Reached only after a null lookup; the message carries the missing id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
