/*
 * Pairs a v_2 layout component, stored under the A_2 type, with an executor, plus listener and job
 * slots that start null.
 */
package app.window

import androidx.window.layout.A_2
import androidx.window.layout.v_2

import app.download.DownloadUrlDao

import kotlinx.coroutines.Job

import java.util.concurrent.Executor

class LayoutCallbackHolder(layoutComponent: v_2, val executor: Executor) {
    val layoutComponent: A_2 = layoutComponent
    var listener: DownloadUrlDao? = null
    var job: Job? = null
}
