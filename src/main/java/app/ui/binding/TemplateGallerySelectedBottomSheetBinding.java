/*
 * Connects the gallery_template_selected_bottomsheet layout to typed fields: a done action with
 * its own nested binding, a choose recycler, a hint and an items-left counter text. It mirrors
 * GallerySelectedBottomSheetBinding with one more required view. inflate adds the layout's content
 * straight into a required parent, which becomes the root that bind searches. bind checks four ids
 * in order and throws a NullPointerException naming the first one missing.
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
 * A view binding class for the layout <code>gallery_template_selected_bottomsheet.xml</code>.
 * <p>
 * To get an instance of this class, call one of the following methods:
 * <ul>
 *     <li>For {@link ViewGroup ViewGroup}:<br>
 *         {@link TemplateGallerySelectedBottomSheetBinding#inflate(LayoutInflater, ViewGroup)
 *         inflate(inflater, parent)}</li>
 *     <li>For {@link View View}:<br>
 *         {@link TemplateGallerySelectedBottomSheetBinding#bind(View) bind(root)}</li>
 * </ul>
 */
public final class TemplateGallerySelectedBottomSheetBinding implements ViewBinding {
    /**
     * Either the parent passed to inflate or the view given to bind; never cast.
     */
    @NonNull
    private final View rootView;

    /**
     * Wraps the actionDone view through ActionDoneBinding, which applies its own lookups.
     */
    @NonNull
    public final ActionDoneBinding actionDone;

    @NonNull
    public final GalleryChooseRecyclerView chooseRecycler;

    @NonNull
    public final AppCompatTextView hint;

    /**
     * Found under the id items_left; the field name differs from the resource id, so searches for
     * one will not find the other.
     */
    @NonNull
    public final AppCompatTextView itemsLeft;

    private TemplateGallerySelectedBottomSheetBinding(@NonNull View rootView,
            @NonNull ActionDoneBinding actionDone,
            @NonNull GalleryChooseRecyclerView chooseRecycler, @NonNull AppCompatTextView hint,
            @NonNull AppCompatTextView itemsLeft) {
        this.rootView = rootView;
        this.actionDone = actionDone;
        this.chooseRecycler = chooseRecycler;
        this.hint = hint;
        this.itemsLeft = itemsLeft;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateGallerySelectedBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails early with a message naming parent, since inflation attaches to it and bind
        // searches it.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root this call adds the content to parent; the returned view is ignored
        // because parent is the root.
        inflater.inflate(R.layout.gallery_template_selected_bottomsheet, parent);
        return bind(parent);
    }

    @NonNull
    public static TemplateGallerySelectedBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // Order actionDone, chooseRecycler, hint, items_left. If hint exists but items_left does
        // not, control leaves the inner ifs and hits the break below with id still
        // R.id.items_left, so the message names items_left.
        missingId: {
            id = R.id.actionDone;
            View actionDone = ViewBindings.findChildViewById(rootView, id);
            if (actionDone != null) {
                // Built before the other lookups, so a missing child inside the done action throws
                // from there first.
                ActionDoneBinding binding_actionDone = ActionDoneBinding.bind(actionDone);
                id = R.id.chooseRecycler;
                GalleryChooseRecyclerView chooseRecycler = ViewBindings.findChildViewById(rootView, id);
                if (chooseRecycler != null) {
                    id = R.id.hint;
                    AppCompatTextView hint = ViewBindings.findChildViewById(rootView, id);
                    if (hint != null) {
                        id = R.id.items_left;
                        AppCompatTextView itemsLeft = ViewBindings.findChildViewById(rootView, id);
                        if (itemsLeft != null) {
                            // The root passes through uncast, so any View type can be bound.
                            return new TemplateGallerySelectedBottomSheetBinding(rootView,
                                    binding_actionDone, chooseRecycler, hint, itemsLeft);
                        }
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // id holds the failed lookup here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
