/*
 * Connects an included content block to typed fields: a ConstraintLayout root with a background
 * container, a ViewPager2 pager, a tab strip and a toolbar. There is no inflate method. The
 * gallery bindings find the include by its main id and pass it to bind. bind checks four children
 * in order and reports the first missing one by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lordevio.ui.common.widget.tabs.TabsView;
import com.lordevio.ui.common.widget.toolbar.LazyToolbar;

import slideshow.video.editor.app.R;

/**
 * A view binding class for the layout included under the id <code>main</code>.
 * <p>
 * To get an instance of this class, call the following method:
 * <ul>
 *     <li>For {@link View View}:<br>
 *         {@link MainContentBinding#bind(View) bind(root)}</li>
 * </ul>
 */
public final class MainContentBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout background;

    /**
     * ViewPager2 found under id pager; it is the second required child.
     */
    @NonNull
    public final ViewPager2 pager;

    /**
     * Custom tab strip with id tabs, checked after pager.
     */
    @NonNull
    public final TabsView tabs;

    @NonNull
    public final LazyToolbar toolbar;

    private MainContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout background, @NonNull ConstraintLayout root,
            @NonNull ViewPager2 pager, @NonNull TabsView tabs, @NonNull LazyToolbar toolbar) {
        this.rootView = rootView;
        this.background = background;
        this.pager = pager;
        this.tabs = tabs;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainContentBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is background, pager, tabs, toolbar, and id is overwritten before each
        // lookup. For example, a block that lacks only tabs produces a message naming tabs.
        missingId: {
            id = R.id.background;
            LinearLayout background = ViewBindings.findChildViewById(rootView, id);
            if (background != null) {
                // The cast comes after background is found. A root of another type that also lacks
                // background therefore reports the missing id rather than a ClassCastException.
                ConstraintLayout root = (ConstraintLayout) rootView;
                id = R.id.pager;
                ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
                if (pager != null) {
                    id = R.id.tabs;
                    TabsView tabs = ViewBindings.findChildViewById(rootView, id);
                    if (tabs != null) {
                        id = R.id.toolbar;
                        LazyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            // Passes the same cast view as both rootView and root.
                            return new MainContentBinding((ConstraintLayout) rootView, background,
                                    root, pager, tabs, toolbar);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Only reached through a failed lookup, when id names the absent child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
