/*
 * Connects the gallery_template_fragment layout to typed fields: a CoordinatorLayout root holding
 * an included content block and a template bottom sheet. Its lookup sequence matches
 * GalleryFragmentBinding, and it reuses MainContentBinding for the view with id main; only the
 * bottom sheet's type differs. inflate inflates the root detached, attaches it on request and
 * calls bind. bind throws a NullPointerException that names the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordevio.ui.video.template.gallery.TemplateGallerySelectedBottomSheet;

import slideshow.video.editor.app.R;

/**
 * A view binding class for the layout <code>gallery_template_fragment.xml</code>.
 * <p>
 * To get an instance of this class, call one of the following methods:
 * <ul>
 *     <li>For {@link Fragment Fragment}:<br>
 *         {@link TemplateGalleryFragmentBinding#inflate(LayoutInflater) inflate(inflater)}</li>
 *     <li>For {@link ViewGroup ViewGroup}:<br>
 *         {@link TemplateGalleryFragmentBinding#inflate(LayoutInflater, ViewGroup, boolean)
 *         inflate(inflater, parent, attachToParent)}</li>
 *     <li>For {@link View View}:<br>
 *         {@link TemplateGalleryFragmentBinding#bind(View) bind(root)}</li>
 * </ul>
 */
public final class TemplateGalleryFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Built from the view under R.id.main, after MainContentBinding has required that view's
     * background, pager, tabs and toolbar.
     */
    @NonNull
    public final MainContentBinding mainContent;

    /**
     * Found by the same id, selectedBottomSheet, as in the plain gallery layout, but typed as the
     * template sheet class, which this layout must declare.
     */
    @NonNull
    public final TemplateGallerySelectedBottomSheet selectedBottomSheet;

    private TemplateGalleryFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MainContentBinding mainContent,
            @NonNull TemplateGallerySelectedBottomSheet selectedBottomSheet) {
        this.rootView = rootView;
        this.mainContent = mainContent;
        this.selectedBottomSheet = selectedBottomSheet;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless form: no layout parameters from a parent and no attaching, so the caller adds
        // getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the addView below is the only attach step.
        View root = inflater.inflate(R.layout.gallery_template_fragment, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateGalleryFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the last lookup, so the break names selectedBottomSheet when main exists but
        // the sheet does not.
        missingId: {
            id = R.id.main;
            View main = ViewBindings.findChildViewById(rootView, id);
            if (main != null) {
                // Runs before the sheet lookup, so a missing child of main throws from
                // MainContentBinding with that child's id.
                MainContentBinding binding_main = MainContentBinding.bind(main);
                id = R.id.selectedBottomSheet;
                TemplateGallerySelectedBottomSheet selectedBottomSheet = ViewBindings.findChildViewById(rootView, id);
                if (selectedBottomSheet != null) {
                    // The cast requires a CoordinatorLayout root; any other type gives a
                    // ClassCastException.
                    return new TemplateGalleryFragmentBinding((CoordinatorLayout) rootView,
                            binding_main, selectedBottomSheet);
                }
                break missingId;
            }
        }
        // Reached only after a null lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
