/*
 * View binding for a layout with top and bottom frames, a shimmer frame and a container of six
 * nested placeholder layouts. bind walks the view tree one required id at a time and checks that
 * the nested cards and guidelines exist. It wraps the nested layouts in ImageOverlayBinding,
 * RootOnlyBinding and MinimalBinding objects and groups them in a ShimmerBindings. It returns a
 * binding only if every lookup succeeds; the first missing view ends the walk with a
 * NullPointerException naming that id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.binding.shimmer.ShimmerBindings;

public final class NativeAdLayoutBinding implements ViewBinding {
    /**
     * bind sets rootView and rootLayout to the same ConstraintLayout; rootView is what getRoot
     * returns.
     */
    public final ConstraintLayout rootView;
    public final FrameLayout topFrame;
    public final ConstraintLayout rootLayout;
    public final FrameLayout bottomFrame;
    /**
     * Holds the six nested placeholder bindings that bind builds.
     */
    public final ShimmerBindings innerBinding;
    public final FrameLayout shimmerFrame;

    /**
     * Only stores the references. All lookups and checks happen in bind, so calling this
     * constructor directly skips them.
     */
    public NativeAdLayoutBinding(ConstraintLayout rootView, FrameLayout topFrame, ConstraintLayout rootLayout, FrameLayout bottomFrame, ShimmerBindings innerBinding, FrameLayout shimmerFrame) {
        this.rootView = rootView;
        this.topFrame = topFrame;
        this.rootLayout = rootLayout;
        this.bottomFrame = bottomFrame;
        this.innerBinding = innerBinding;
        this.shimmerFrame = shimmerFrame;
    }

    /**
     * rootView must be a ConstraintLayout, because it is cast once the first frame is found. A
     * different root type throws ClassCastException instead of the missing-view error.
     */
    public static NativeAdLayoutBinding bind(View rootView) {
        // i holds the id of the view looked up last, reported if it is missing.
        int i = 2131361953;
        FrameLayout topFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131361953);
        if (topFrame != null) {
            // The cast comes after the top frame check, so a missing frame is reported before a
            // wrong root type.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            i = 2131362824;
            FrameLayout bottomFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362824);
            if (bottomFrame != null) {
                i = 2131362825;
                // The placeholder container is found among rootView's descendants, and all six
                // nested layouts below are searched only inside it.
                View innerBinding = ViewBindings.findChildViewById(rootView, 2131362825);
                if (innerBinding != null) {
                    i = 2131363033;
                    // The first nested layout is accepted only if it contains the 2131363207 card,
                    // and is then wrapped as an ImageOverlayBinding.
                    View binding = ViewBindings.findChildViewById(innerBinding, 2131363033);
                    if (binding != null) {
                        i = 2131363207;
                        // The card is only checked for presence and is not kept; only the nested
                        // layout goes into the binding.
                        if (((CardView) ViewBindings.findChildViewById(binding, 2131363207)) != null) {
                            ImageOverlayBinding binding2 = new ImageOverlayBinding((ConstraintLayout) binding);
                            i = 2131363034;
                            // The second nested layout must contain a 2131363057 card and becomes
                            // a RootOnlyBinding.
                            View binding3 = ViewBindings.findChildViewById(innerBinding, 2131363034);
                            if (binding3 != null) {
                                i = 2131363057;
                                if (((CardView) ViewBindings.findChildViewById(binding3, 2131363057)) != null) {
                                    RootOnlyBinding binding4 = new RootOnlyBinding((ConstraintLayout) binding3);
                                    i = 2131363035;
                                    // The third layout passes the same 2131363057 card check but
                                    // is wrapped as a MinimalBinding.
                                    View binding5 = ViewBindings.findChildViewById(innerBinding, 2131363035);
                                    if (binding5 != null) {
                                        // i is set to 2131363057 again so that, if the card is
                                        // missing, the error names the card inside this third
                                        // layout rather than the layout itself.
                                        i = 2131363057;
                                        if (((CardView) ViewBindings.findChildViewById(binding5, 2131363057)) != null) {
                                            MinimalBinding binding6 = new MinimalBinding((ConstraintLayout) binding5);
                                            i = 2131363036;
                                            // The fourth layout has the longest check: six cards
                                            // and one constraint layout must all be present, in
                                            // the order below, before it becomes a MinimalBinding.
                                            View binding7 = ViewBindings.findChildViewById(innerBinding, 2131363036);
                                            if (binding7 != null) {
                                                i = 2131361793;
                                                if (((CardView) ViewBindings.findChildViewById(binding7, 2131361793)) != null) {
                                                    i = 2131361979;
                                                    if (((CardView) ViewBindings.findChildViewById(binding7, 2131361979)) != null) {
                                                        i = 2131362051;
                                                        if (((ConstraintLayout) ViewBindings.findChildViewById(binding7, 2131362051)) != null) {
                                                            i = 2131362725;
                                                            // Example: if the 2131362725 card is missing here, i
                                                            // holds 2131362725 when the walk falls through, so
                                                            // the thrown message carries that id's resource
                                                            // name.
                                                            if (((CardView) ViewBindings.findChildViewById(binding7, 2131362725)) != null) {
                                                                i = 2131363057;
                                                                if (((CardView) ViewBindings.findChildViewById(binding7, 2131363057)) != null) {
                                                                    i = 2131363207;
                                                                    if (((CardView) ViewBindings.findChildViewById(binding7, 2131363207)) != null) {
                                                                        i = 2131363208;
                                                                        if (((CardView) ViewBindings.findChildViewById(binding7, 2131363208)) != null) {
                                                                            MinimalBinding binding8 = new MinimalBinding((ConstraintLayout) binding7);
                                                                            i = 2131363037;
                                                                            // The fifth layout needs a constraint layout, two
                                                                            // guidelines and a card, and becomes an
                                                                            // ImageOverlayBinding like the first.
                                                                            View innerBinding6 = ViewBindings.findChildViewById(innerBinding, 2131363037);
                                                                            if (innerBinding6 != null) {
                                                                                i = 2131362051;
                                                                                if (((ConstraintLayout) ViewBindings.findChildViewById(innerBinding6, 2131362051)) != null) {
                                                                                    i = 2131362280;
                                                                                    // The guidelines are checked like the cards: each
                                                                                    // one is found or the walk ends.
                                                                                    if (((Guideline) ViewBindings.findChildViewById(innerBinding6, 2131362280)) != null) {
                                                                                        i = 2131362281;
                                                                                        if (((Guideline) ViewBindings.findChildViewById(innerBinding6, 2131362281)) != null) {
                                                                                            i = 2131362725;
                                                                                            if (((CardView) ViewBindings.findChildViewById(innerBinding6, 2131362725)) != null) {
                                                                                                ImageOverlayBinding binding9 = new ImageOverlayBinding((ConstraintLayout) innerBinding6);
                                                                                                i = 2131363045;
                                                                                                // The sixth layout needs a card and a constraint
                                                                                                // layout and is wrapped as a RootOnlyBinding.
                                                                                                View innerBinding7 = ViewBindings.findChildViewById(innerBinding, 2131363045);
                                                                                                if (innerBinding7 != null) {
                                                                                                    i = 2131362007;
                                                                                                    if (((CardView) ViewBindings.findChildViewById(innerBinding7, 2131362007)) != null) {
                                                                                                        i = 2131362051;
                                                                                                        if (((ConstraintLayout) ViewBindings.findChildViewById(innerBinding7, 2131362051)) != null) {
                                                                                                            RootOnlyBinding binding10 = new RootOnlyBinding((ConstraintLayout) innerBinding7);
                                                                                                            // Built only after all six nested checks pass. The
                                                                                                            // argument order decides which ShimmerBindings slot
                                                                                                            // each nested binding fills.
                                                                                                            ShimmerBindings shimmerAdBinding = new ShimmerBindings((ConstraintLayout) innerBinding, binding2, binding4, binding6, binding8, binding9, binding10);
                                                                                                            i = 2131363032;
                                                                                                            // The shimmer frame and the shimmer layout are
                                                                                                            // searched from rootView again, not from the nested
                                                                                                            // container.
                                                                                                            FrameLayout shimmerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131363032);
                                                                                                            if (shimmerLayout != null) {
                                                                                                                i = 2131363189;
                                                                                                                // The ShimmerFrameLayout is required but is not
                                                                                                                // stored in the binding.
                                                                                                                if (((ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, 2131363189)) != null) {
                                                                                                                    return new NativeAdLayoutBinding(rootLayout, topFrame, rootLayout, bottomFrame, shimmerAdBinding, shimmerLayout);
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
        // Every failed check reaches this line with i set to the id that was not found.
        // getResourceName turns that id into its resource name for the message, and throws its own
        // exception if the id has no resource entry.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        // Returns the root given to the constructor, which is the same ConstraintLayout that bind
        // used as rootLayout.
        return rootView;
    }
}
