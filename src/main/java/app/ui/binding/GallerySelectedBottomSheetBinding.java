/*
 * Connects the gallery_selected_bottomsheet layout to typed fields: a done action with its own
 * nested binding, a choose recycler and a hint text. inflate puts the layout's content straight
 * into a required parent, and that parent becomes the binding's root, so bind searches from it.
 * bind looks up the ids in a fixed order and throws a NullPointerException that names the first
 * one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordevio.ui.gallery.widget.GalleryChooseRecyclerView;

import java.util.Objects;

import slideshow.video.editor.app.R;

/**
 * A view binding class for the layout <code>gallery_selected_bottomsheet.xml</code>.
 * <p>
 * To get an instance of this class, call one of the following methods:
 * <ul>
 *     <li>For {@link ViewGroup ViewGroup}:<br>
 *         {@link GallerySelectedBottomSheetBinding#inflate(LayoutInflater, ViewGroup)
 *         inflate(inflater, parent)}</li>
 *     <li>For {@link View View}:<br>
 *         {@link GallerySelectedBottomSheetBinding#bind(View) bind(root)}</li>
 * </ul>
 */
public final class GallerySelectedBottomSheetBinding implements ViewBinding {
    /**
     * Either the parent passed to inflate or the view given to bind. It is never cast, so any View
     * works as the root.
     */
    @NonNull
    private final View rootView;

    /**
     * Wraps the view with id actionDone. ActionDoneBinding applies its own required lookups to
     * that view.
     */
    @NonNull
    public final ActionDoneBinding actionDone;

    /**
     * Custom recycler found under chooseRecycler; it is the second lookup.
     */
    @NonNull
    public final GalleryChooseRecyclerView chooseRecycler;

    @NonNull
    public final AppCompatTextView hint;

    private GallerySelectedBottomSheetBinding(@NonNull View rootView,
            @NonNull ActionDoneBinding actionDone,
            @NonNull GalleryChooseRecyclerView chooseRecycler, @NonNull AppCompatTextView hint) {
        this.rootView = rootView;
        this.actionDone = actionDone;
        this.chooseRecycler = chooseRecycler;
        this.hint = hint;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GallerySelectedBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails early with a message that names parent. The two-argument inflate below attaches to
        // parent, and bind then searches it, so neither step can work without it.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root this call adds the inflated content to parent itself. The returned
        // view is ignored because parent serves as the root.
        inflater.inflate(R.layout.gallery_selected_bottomsheet, parent);
        return bind(parent);
    }

    @NonNull
    public static GallerySelectedBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // The order actionDone, chooseRecycler, hint decides which id is reported. With actionDone
        // present but chooseRecycler absent, the break leaves id equal to R.id.chooseRecycler.
        missingId: {
            id = R.id.actionDone;
            View actionDone = ViewBindings.findChildViewById(rootView, id);
            if (actionDone != null) {
                // Built before the other lookups, so a missing child inside the done action throws
                // from ActionDoneBinding before chooseRecycler or hint are checked.
                ActionDoneBinding binding_actionDone = ActionDoneBinding.bind(actionDone);
                id = R.id.chooseRecycler;
                GalleryChooseRecyclerView chooseRecycler = ViewBindings.findChildViewById(rootView, id);
                if (chooseRecycler != null) {
                    id = R.id.hint;
                    AppCompatTextView hint = ViewBindings.findChildViewById(rootView, id);
                    if (hint != null) {
                        return new GallerySelectedBottomSheetBinding(rootView, binding_actionDone,
                                chooseRecycler, hint);
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Only reached through a failed lookup, when id names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
