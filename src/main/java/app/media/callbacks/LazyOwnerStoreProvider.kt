/*
 * Resolves a ViewModelStore or CreationExtras from an owner that is produced on demand through a
 * Lazy. Reading lazyOwner.value on the first call runs the lazy initializer, so the owner is not
 * created until a ViewModel lookup invokes this.
 */
package app.media.callbacks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LazyOwnerStoreProvider(private val lazyOwner: Lazy<*>, private val selector: Int) : () -> Any {
    /**
     * Even selectors 0 to 10 give the store, and odd selectors give the extras; the cast throws
     * ClassCastException if the lazy value is not a ViewModelStoreOwner.
     */
    override fun invoke(): Any = when (selector) {
        0 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        // An owner without a default factory has no extras of its own, so the empty extras are
        // returned instead.
        1 -> (lazyOwner.value as ViewModelStoreOwner).let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty }
        2 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        3 -> (lazyOwner.value as ViewModelStoreOwner).let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty }
        4 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        5 -> (lazyOwner.value as ViewModelStoreOwner).let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty }
        6 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        7 -> (lazyOwner.value as ViewModelStoreOwner).let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty }
        8 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        9 -> (lazyOwner.value as ViewModelStoreOwner).let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty }
        10 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        else -> (lazyOwner.value as ViewModelStoreOwner).let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty }
    }
}
