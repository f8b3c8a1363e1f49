/*
 * Connects the settings_fragment layout to typed fields: a NestedScrollView root holding a banner
 * widget, a content LinearLayout and a run of TextView rows. inflate builds the root detached,
 * adds it to parent when asked and calls bind. bind looks up fifteen children in alphabetical id
 * order. Every one of them must be present, including the rows with debug-related ids, or a
 * NullPointerException names the first missing id. Only after all fifteen are found does it cast
 * the root and build the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordevio.v3.store.widget.PremiumSmallBanner;

import slideshow.video.editor.app.R;

/**
 * A view binding class for the layout <code>settings_fragment.xml</code>.
 * <p>
 * To get an instance of this class, call one of the following methods:
 * <ul>
 *     <li>For {@link ViewGroup ViewGroup}:<br>
 *         {@link SettingsFragmentBinding#inflate(LayoutInflater, ViewGroup, boolean)
 *         inflate(inflater, parent, attachToParent)}</li>
 *     <li>For {@link View View}:<br>
 *         {@link SettingsFragmentBinding#bind(View) bind(root)}</li>
 * </ul>
 */
public final class SettingsFragmentBinding implements ViewBinding {
    /**
     * The scrolling root. getRoot returns it typed as NestedScrollView, so callers can use
     * scrolling methods without a cast.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Custom banner found under id banner, the second lookup in bind.
     */
    @NonNull
    public final PremiumSmallBanner banner;

    /**
     * Text row with id instagram, looked up sixth.
     */
    @NonNull
    public final TextView instagram;

    /**
     * Text row with id mail, looked up seventh.
     */
    @NonNull
    public final TextView mail;

    /**
     * Row with id managePricing, checked eighth, just before manageSubscription; the two are
     * separate required views.
     */
    @NonNull
    public final TextView managePricing;

    @NonNull
    public final TextView manageSubscription;

    /**
     * Text row with id privacy, checked tenth.
     */
    @NonNull
    public final TextView privacy;

    /**
     * Text row with id share, checked twelfth, before shareLogs.
     */
    @NonNull
    public final TextView share;

    /**
     * Parameters follow bind's alphabetical lookup order. The call at the end of bind passes all
     * fifteen views in that order, and because most are TextView, a swapped position would still
     * compile.
     */
    private SettingsFragmentBinding(@NonNull NestedScrollView rootView, @NonNull TextView adId,
            @NonNull PremiumSmallBanner banner, @NonNull LinearLayout content,
            @NonNull TextView debugSettings, @NonNull TextView firebaseId,
            @NonNull TextView instagram, @NonNull TextView mail, @NonNull TextView managePricing,
            @NonNull TextView manageSubscription, @NonNull TextView privacy,
            @NonNull TextView resetDebug, @NonNull TextView share, @NonNull TextView shareLogs,
            @NonNull TextView titleDebug, @NonNull TextView unsplash) {
        this.rootView = rootView;
        this.banner = banner;
        this.instagram = instagram;
        this.mail = mail;
        this.managePricing = managePricing;
        this.manageSubscription = manageSubscription;
        this.privacy = privacy;
        this.share = share;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attaching happens only through the explicit addView below.
        View root = inflater.inflate(R.layout.settings_fragment, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Fifteen nested checks in id order. id is reassigned before each one, so when the block
        // is left it holds the first absent id. For example, a layout missing only unsplash passes
        // fourteen checks and the message names unsplash.
        missingId: {
            // adId is checked first, so a root with none of these children reports adId.
            id = R.id.adId;
            TextView adId = ViewBindings.findChildViewById(rootView, id);
            if (adId != null) {
                id = R.id.banner;
                PremiumSmallBanner banner = ViewBindings.findChildViewById(rootView, id);
                if (banner != null) {
                    // content must be a LinearLayout child of the root; it is required like the
                    // rows.
                    id = R.id.content;
                    LinearLayout content = ViewBindings.findChildViewById(rootView, id);
                    if (content != null) {
                        id = R.id.debugSettings;
                        TextView debugSettings = ViewBindings.findChildViewById(rootView, id);
                        if (debugSettings != null) {
                            id = R.id.firebaseId;
                            TextView firebaseId = ViewBindings.findChildViewById(rootView, id);
                            if (firebaseId != null) {
                                id = R.id.instagram;
                                TextView instagram = ViewBindings.findChildViewById(rootView, id);
                                if (instagram != null) {
                                    id = R.id.mail;
                                    TextView mail = ViewBindings.findChildViewById(rootView, id);
                                    if (mail != null) {
                                        id = R.id.managePricing;
                                        TextView managePricing = ViewBindings.findChildViewById(rootView, id);
                                        if (managePricing != null) {
                                            id = R.id.manageSubscription;
                                            TextView manageSubscription = ViewBindings.findChildViewById(rootView, id);
                                            if (manageSubscription != null) {
                                                id = R.id.privacy;
                                                TextView privacy = ViewBindings.findChildViewById(rootView, id);
                                                if (privacy != null) {
                                                    // resetDebug, shareLogs, titleDebug and
                                                    // debugSettings are required the same way as the
                                                    // other rows; a layout without them cannot be bound.
                                                    id = R.id.resetDebug;
                                                    TextView resetDebug = ViewBindings.findChildViewById(rootView, id);
                                                    if (resetDebug != null) {
                                                        id = R.id.share;
                                                        TextView share = ViewBindings.findChildViewById(rootView, id);
                                                        if (share != null) {
                                                            id = R.id.shareLogs;
                                                            TextView shareLogs = ViewBindings.findChildViewById(rootView, id);
                                                            if (shareLogs != null) {
                                                                id = R.id.titleDebug;
                                                                TextView titleDebug = ViewBindings.findChildViewById(rootView, id);
                                                                if (titleDebug != null) {
                                                                    id = R.id.unsplash;
                                                                    TextView unsplash = ViewBindings.findChildViewById(rootView, id);
                                                                    if (unsplash != null) {
                                                                        // The cast requires a NestedScrollView root and runs
                                                                        // only after every child has been found.
                                                                        return new SettingsFragmentBinding((NestedScrollView) rootView,
                                                                                adId, banner, content, debugSettings, firebaseId, instagram,
                                                                                mail, managePricing, manageSubscription, privacy, resetDebug,
                                                                                share, shareLogs, titleDebug, unsplash);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached through a failed lookup; id names the first missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
