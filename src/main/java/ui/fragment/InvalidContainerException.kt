package ui.fragment

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Type 1 reports a container that is not a FragmentContainerView; any other type reports a
 * <fragment> tag add.
 */
class InvalidContainerException : FragmentException {
    /** Return the container view that was used to attempt to create a fragment view transaction.  */
    val container: ViewGroup?

    constructor(fragment: Fragment, container: ViewGroup?, type: Int) : super(
        fragment,
        if (type==1){
            ("Attempting to add fragment " + fragment + " to container " + container
                    + " which is not a FragmentContainerView")
        }else{
            ("Attempting to use <fragment> tag to add fragment " + fragment
                    + " to container " + container)
        }
    ) {
        // May be null; the message then shows "null".
        this.container = container
    }

}
