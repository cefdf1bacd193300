/*
 * Binds the all_videos layout in two shapes. bind() reveals the tab bar and pager, looks up every
 * view by id and fills all fields. The public constructor fills only the empty-state views, the
 * two ad slots and the list, leaving the back button, tabs and pager null. Both go through the
 * private constructor, which stores each tab and the pager under two names, so either name reaches
 * the same view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.NativeAdLayoutBinding;
import com.galrito.mediaplayer.R;

/**
 * The downloads layout (all_videos) in its two uses: the downloads screen binds its tab bar, pager
 * and ad slots with {@link #bind}; the in-processing page builds it with its empty-state views,
 * ad slots and list.
 */
public final class AllVideosBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView backButton;
    public final TextView tabInProcessing;
    public final TextView tabDownloaded;
    /** The same tabs in their places, for the page callback: In processing on the left, Downloaded on the right. */
    public final TextView leftTab;
    public final TextView rightTab;
    public final ViewPager2 pager;
    /** The same pager, under the name the tab listeners read. */
    public final ViewPager2 viewPager;
    public final NativeAdLayoutBinding topAd;
    public final NativeAdLayoutBinding bottomAd;
    public final ImageView emptyIcon;
    public final TextView emptyTitle;
    public final TextView emptyMessage;
    public final RecyclerView recyclerView;
    public final TextView emptyFooter;

    /**
     * The parameter order differs from the field order: bottomAd comes before topAd, and both
     * share one type, so swapped arguments still compile.
     */
    private AllVideosBinding(ConstraintLayout rootView, ImageView backButton, TextView tabInProcessing, TextView tabDownloaded, ViewPager2 pager, ImageView emptyIcon, TextView emptyTitle, NativeAdLayoutBinding bottomAd, NativeAdLayoutBinding topAd, TextView emptyMessage, RecyclerView recyclerView, TextView emptyFooter) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.tabInProcessing = tabInProcessing;
        this.tabDownloaded = tabDownloaded;
        this.leftTab = tabInProcessing;
        this.rightTab = tabDownloaded;
        this.pager = pager;
        this.viewPager = pager;
        this.emptyIcon = emptyIcon;
        this.emptyTitle = emptyTitle;
        this.bottomAd = bottomAd;
        this.topAd = topAd;
        this.emptyMessage = emptyMessage;
        this.recyclerView = recyclerView;
        this.emptyFooter = emptyFooter;
    }

    /** The in-processing page's form. */
    public AllVideosBinding(ConstraintLayout rootView, ImageView emptyIcon, TextView emptyTitle, NativeAdLayoutBinding bottomAd, NativeAdLayoutBinding topAd, TextView emptyMessage, RecyclerView recyclerView, TextView emptyFooter) {
        // With this form, backButton, both tab pairs, pager and viewPager are null, so callers
        // must not touch them.
        this(rootView, null, null, null, null, emptyIcon, emptyTitle, bottomAd, topAd, emptyMessage, recyclerView, emptyFooter);
    }

    /** The downloads screen's form: its tab bar and pager are shown. */
    public static AllVideosBinding bind(View root) {
        // These two views are made visible before the lookup, so any screen using bind() shows the
        // tab bar and pager whatever the layout's default.
        root.findViewById(R.id.downloads_tab_bar).setVisibility(View.VISIBLE);
        root.findViewById(R.id.downloads_pager).setVisibility(View.VISIBLE);
        // The positions map ids to fields: downloaded_download fills emptyTitle, include_banner
        // becomes bottomAd and include_native becomes topAd. findViewById yields null for an
        // absent id, which is stored without any check. The root must be a ConstraintLayout or the
        // cast throws.
        return new AllVideosBinding((ConstraintLayout) root, root.findViewById(R.id.downloads_back_button),
                root.findViewById(R.id.downloads_tab_in_processing), root.findViewById(R.id.downloads_tab_downloaded),
                root.findViewById(R.id.downloads_pager), root.findViewById(R.id.downloaded_empty_icon),
                root.findViewById(R.id.downloaded_download), NativeAdLayoutBinding.bind(root.findViewById(R.id.include_banner)),
                NativeAdLayoutBinding.bind(root.findViewById(R.id.include_native)), root.findViewById(R.id.downloaded_empty_message),
                root.findViewById(R.id.in_processing_recycler_view), root.findViewById(R.id.downloaded_empty_footer));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
