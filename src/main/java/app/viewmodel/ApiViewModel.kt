/*
 * Holds LiveData for a request's result, loading and error state, plus the currentUrl that
 * postUrlTask sends first.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.splash.ServiceDelegate

class ApiViewModel(val repositry: ServiceDelegate): ViewModel() {
    val mutableResult = MutableLiveData<Any?>()
    val result : MutableLiveData<Any?> = mutableResult

    val loading = MutableLiveData<Any?>()

    val error = MutableLiveData<Any?>()

    var currentUrl: String? = null

}
