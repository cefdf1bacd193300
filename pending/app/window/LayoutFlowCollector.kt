/*
 * Builds a flow from C_2 over the holder's layout component and the activity, passes it through
 * LayoutChangeFilter, and hands each value to an ObserverCollector aimed at the holder.
 * collectLayout returns only when that flow completes or the calling coroutine is cancelled.
 */
package app.window

import android.app.Activity

import androidx.window.layout.C_2
import androidx.window.layout.v_2

import app.media.callbacks.ObserverCollector

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

class LayoutFlowCollector(private val layoutCallbackHolder: LayoutCallbackHolder, private val activity: Activity) {
    suspend fun collectLayout() {
        // The cast back to v_2 holds because LayoutCallbackHolder's constructor only accepts a
        // v_2.
        val componentReference = layoutCallbackHolder.layoutComponent as v_2
        // C_2 is the tracker's compiled flow body, used directly as the flow block
        @Suppress("UNCHECKED_CAST")
        val layoutFlow = flow(C_2(componentReference, activity, null) as suspend FlowCollector<Any?>.() -> Unit)
        // distinctUntilChanged drops any value equal to the one just before it, so the observer
        // sees only changes.
        LayoutChangeFilter(layoutFlow, layoutCallbackHolder, 0).distinctUntilChanged()
            .collect(
                ObserverCollector(
                    observer = layoutCallbackHolder,
                    index = 10
                )
            )
    }
}
