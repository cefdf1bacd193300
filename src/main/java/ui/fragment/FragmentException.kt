package ui.fragment

import androidx.fragment.app.Fragment

/**
 * Runtime failure that also carries the fragment it concerns.
 */
abstract class FragmentException(fragment: Fragment, message: String?) : RuntimeException(message) {
    /** Return the Fragment that is the subject of this exception.  */
    val fragment: Fragment = fragment
}
