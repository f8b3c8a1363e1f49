/*
 * Connects the video_templates_error_view_layout to typed fields: a message text and a retry text.
 * inflate adds the layout's content straight into a required parent, and that parent serves as the
 * root that bind searches. bind requires message and then retry, and throws a NullPointerException
 * naming whichever it finds missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import slideshow.video.editor.app.R;

/**
 * A view binding class for the layout <code>video_templates_error_view_layout.xml</code>.
 * <p>
 * To get an instance of this class, call one of the following methods:
 * <ul>
 *     <li>For {@link ViewGroup ViewGroup}:<br>
 *         {@link VideoTemplatesErrorBinding#inflate(LayoutInflater, ViewGroup)
 *         inflate(inflater, parent)}</li>
 *     <li>For {@link View View}:<br>
 *         {@link VideoTemplatesErrorBinding#bind(View) bind(root)}</li>
 * </ul>
 */
public final class VideoTemplatesErrorBinding implements ViewBinding {
    /**
     * The parent used in inflate, or the view given to bind; never cast.
     */
    @NonNull
    private final View rootView;

    /**
     * Text view under id retry, the second required lookup.
     */
    @NonNull
    public final AppCompatTextView retry;

    /**
     * Parameters follow bind's lookup order of message, then retry.
     */
    private VideoTemplatesErrorBinding(@NonNull View rootView, @NonNull AppCompatTextView message,
            @NonNull AppCompatTextView retry) {
        this.rootView = rootView;
        this.retry = retry;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoTemplatesErrorBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails early with a message naming parent, because inflation attaches to it and bind
        // searches it.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root this call adds the content to parent; the returned view is ignored.
        inflater.inflate(R.layout.video_templates_error_view_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static VideoTemplatesErrorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // message is checked first, so an empty parent reports message; if message is found
            // but retry is not, the throw names retry.
            id = R.id.message;
            AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message != null) {
                id = R.id.retry;
                AppCompatTextView retry = ViewBindings.findChildViewById(rootView, id);
                if (retry != null) {
                    return new VideoTemplatesErrorBinding(rootView, message, retry);
                }
            }
        }
        // Reached only when one of the two lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
