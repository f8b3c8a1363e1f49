/*
 * Connects the v2_fragment_processing layout to typed fields: a ConstraintLayout screen with an
 * image, an image card, a title, a custom progress view, a retry button with its message, a banner
 * container and a toolbar. inflate creates the root detached, attaches it to parent when asked,
 * then calls bind. bind requires eight children in a fixed order. It fails with a
 * NullPointerException naming the first one that is absent, and builds the binding only when all
 * eight are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordevio.ui.common.widget.toolbar.LazyToolbar;
import com.lordevio.ui.processing.widget.ProgressView;
import com.google.android.material.button.MaterialButton;

import slideshow.video.editor.app.R;

/**
 * A view binding class for the layout <code>v2_fragment_processing.xml</code>.
 * <p>
 * To get an instance of this class, call one of the following methods:
 * <ul>
 *     <li>For {@link ViewGroup ViewGroup}:<br>
 *         {@link ProcessingFragmentBinding#inflate(LayoutInflater, ViewGroup, boolean)
 *         inflate(inflater, parent, attachToParent)}</li>
 *     <li>For {@link View View}:<br>
 *         {@link ProcessingFragmentBinding#bind(View) bind(root)}</li>
 * </ul>
 */
public final class ProcessingFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Image view with id gif; it is the first lookup in bind.
     */
    @NonNull
    public final AppCompatImageView gif;

    /**
     * Title text under processingTitle, checked third.
     */
    @NonNull
    public final AppCompatTextView processingTitle;

    /**
     * Custom progress widget typed as ProgressView, so callers get it without casting.
     */
    @NonNull
    public final ProgressView progressBar;

    /**
     * Material button with id retry, checked just before retryMessage.
     */
    @NonNull
    public final MaterialButton retry;

    /**
     * Text view under retryMessage; it is a separate required view from the retry button.
     */
    @NonNull
    public final AppCompatTextView retryMessage;

    /**
     * FrameLayout with id smartBannerContainer. Whether or not it has children, it must exist for
     * bind to succeed.
     */
    @NonNull
    public final FrameLayout smartBannerContainer;

    /**
     * Parameters follow bind's lookup order, which is alphabetical by id; the call in bind must
     * pass arguments in the same positions.
     */
    private ProcessingFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView gif, @NonNull CardView gifCard,
            @NonNull AppCompatTextView processingTitle, @NonNull ProgressView progressBar,
            @NonNull MaterialButton retry, @NonNull AppCompatTextView retryMessage,
            @NonNull FrameLayout smartBannerContainer, @NonNull LazyToolbar toolbar) {
        this.rootView = rootView;
        this.gif = gif;
        this.processingTitle = processingTitle;
        this.progressBar = progressBar;
        this.retry = retry;
        this.retryMessage = retryMessage;
        this.smartBannerContainer = smartBannerContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProcessingFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached so that the addView below is the only attach step; a
        // non-null parent still provides layout parameters.
        View root = inflater.inflate(R.layout.v2_fragment_processing, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProcessingFragmentBinding bind(@NonNull View rootView) {
        int id;
        // No explicit breaks are used here. Each failed check simply leaves the nested ifs and
        // drops out of the labeled block, with id naming the lookup that failed. The order is gif,
        // gifCard, processingTitle, progressBar, retry, retryMessage, smartBannerContainer,
        // toolbar. If only the toolbar is missing, the seven earlier lookups succeed and the
        // message names toolbar.
        missingId: {
            id = R.id.gif;
            AppCompatImageView gif = ViewBindings.findChildViewById(rootView, id);
            if (gif != null) {
                // gifCard must be present for bind to succeed, even though no field of this class
                // holds it.
                id = R.id.gifCard;
                CardView gifCard = ViewBindings.findChildViewById(rootView, id);
                if (gifCard != null) {
                    id = R.id.processingTitle;
                    AppCompatTextView processingTitle = ViewBindings.findChildViewById(rootView, id);
                    if (processingTitle != null) {
                        id = R.id.progressBar;
                        ProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            id = R.id.retry;
                            MaterialButton retry = ViewBindings.findChildViewById(rootView, id);
                            if (retry != null) {
                                id = R.id.retryMessage;
                                AppCompatTextView retryMessage = ViewBindings.findChildViewById(rootView, id);
                                if (retryMessage != null) {
                                    id = R.id.smartBannerContainer;
                                    FrameLayout smartBannerContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (smartBannerContainer != null) {
                                        // The last check, and the only path that reaches the
                                        // constructor runs through it.
                                        id = R.id.toolbar;
                                        LazyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbar != null) {
                                            // The cast requires a ConstraintLayout root and is
                                            // attempted only after all eight lookups have passed.
                                            return new ProcessingFragmentBinding((ConstraintLayout) rootView,
                                                    gif, gifCard, processingTitle, progressBar, retry, retryMessage,
                                                    smartBannerContainer, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the failed lookup's resource, turned into a package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
