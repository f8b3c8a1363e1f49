/*
 * Connects the gallery_fragment layout to typed fields: a CoordinatorLayout root holding an
 * included content block and a selected-items bottom sheet. Both inflate overloads inflate the
 * layout without attaching it, add it to the parent when asked, and pass the root to bind. bind
 * finds the view with id main and builds a MainContentBinding from it, then finds the bottom
 * sheet. A missing view raises a NullPointerException that names its resource id. The nested
 * binding runs its own checks first, so a missing child inside main is reported before the bottom
 * sheet is looked up.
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

import com.lordevio.ui.gallery.bottom.GallerySelectedBottomSheet;

import slideshow.video.editor.app.R;

/**
 * A view binding class for the layout <code>gallery_fragment.xml</code>.
 * <p>
 * To get an instance of this class, call one of the following methods:
 * <ul>
 *     <li>For {@link Fragment Fragment}:<br>
 *         {@link GalleryFragmentBinding#inflate(LayoutInflater) inflate(inflater)}</li>
 *     <li>For {@link ViewGroup ViewGroup}:<br>
 *         {@link GalleryFragmentBinding#inflate(LayoutInflater, ViewGroup, boolean)
 *         inflate(inflater, parent, attachToParent)}</li>
 *     <li>For {@link View View}:<br>
 *         {@link GalleryFragmentBinding#bind(View) bind(root)}</li>
 * </ul>
 */
public final class GalleryFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Binding for the view found under R.id.main; MainContentBinding.bind has already required
     * that view's background, pager, tabs and toolbar.
     */
    @NonNull
    public final MainContentBinding mainContent;

    /**
     * Found directly by id and typed as the custom sheet class, so the layout must declare that
     * class for this id.
     */
    @NonNull
    public final GallerySelectedBottomSheet selectedBottomSheet;

    private GalleryFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MainContentBinding mainContent,
            @NonNull GallerySelectedBottomSheet selectedBottomSheet) {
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
    public static GalleryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Entry point with no parent: nothing is attached, and the root gets no layout parameters
        // from a parent, so the caller adds getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the addView below is the only attach step; a non-null
        // parent still supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.gallery_fragment, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id tried, so the code after this block names the view that was
        // not found. For example, if main exists but the bottom sheet does not, the message names
        // selectedBottomSheet.
        missingId: {
            id = R.id.main;
            View main = ViewBindings.findChildViewById(rootView, id);
            if (main != null) {
                // Runs before the bottom-sheet lookup; a missing child of main throws from here
                // with that child's id.
                MainContentBinding binding_main = MainContentBinding.bind(main);
                id = R.id.selectedBottomSheet;
                GallerySelectedBottomSheet selectedBottomSheet = ViewBindings.findChildViewById(rootView, id);
                if (selectedBottomSheet != null) {
                    // The cast requires the root to be a CoordinatorLayout. Other root types raise
                    // a ClassCastException instead of the missing-view message.
                    return new GalleryFragmentBinding((CoordinatorLayout) rootView, binding_main,
                            selectedBottomSheet);
                }
                break missingId;
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the int id into a
        // readable name of the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
