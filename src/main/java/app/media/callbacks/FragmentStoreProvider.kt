/*
 * Returns one object tied to the wrapped fragment, chosen by selector: the host activity's
 * ViewModelStore, its default creation extras, its default factory, or the fragment itself. Each
 * call reads these live, so a ViewModel lookup gets the activity the fragment is attached to when
 * it invokes this.
 */
package app.media.callbacks

import androidx.fragment.app.Fragment

class FragmentStoreProvider(private val fragment: Fragment, private val selector: Int) : () -> Any {
    /**
     * requireActivity throws IllegalStateException while the fragment is detached, so every branch
     * except 2, 5, 23 and 24 must run after attach.
     */
    override fun invoke(): Any = when (selector) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment
        3 -> fragment.requireActivity().viewModelStore
        4 -> fragment.requireActivity().defaultViewModelCreationExtras
        5 -> fragment
        6 -> fragment.requireActivity().viewModelStore
        7 -> fragment.requireActivity().defaultViewModelCreationExtras
        8 -> fragment.requireActivity().viewModelStore
        9 -> fragment.requireActivity().defaultViewModelCreationExtras
        10 -> fragment.requireActivity().viewModelStore
        11 -> fragment.requireActivity().defaultViewModelCreationExtras
        // Selector 12 is the only one that yields the factory rather than the store or the extras.
        12 -> fragment.requireActivity().defaultViewModelProviderFactory
        13 -> fragment.requireActivity().viewModelStore
        14 -> fragment.requireActivity().defaultViewModelCreationExtras
        15 -> fragment.requireActivity().viewModelStore
        16 -> fragment.requireActivity().defaultViewModelCreationExtras
        17 -> fragment.requireActivity().viewModelStore
        18 -> fragment.requireActivity().defaultViewModelCreationExtras
        19 -> fragment.requireActivity().viewModelStore
        20 -> fragment.requireActivity().defaultViewModelCreationExtras
        21 -> fragment.requireActivity().viewModelStore
        22 -> fragment.requireActivity().defaultViewModelCreationExtras
        23 -> fragment
        24 -> fragment
        25 -> fragment.requireActivity().viewModelStore
        26 -> fragment.requireActivity().defaultViewModelCreationExtras
        27 -> fragment.requireActivity().viewModelStore
        28 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().viewModelStore
    }
}
