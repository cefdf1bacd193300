/*
 * Builds a topics client only when the device reports a high enough ad services version. Each
 * topic fetch runs on the main dispatcher and is returned as a ListenableFuture for callers that
 * don't use coroutines.
 */
package R

import adservices.AdServicesVersion
import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import com.google.common.util.concurrent.ListenableFuture
import futures.asListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import topics.PlatformTopicsBackend
import topics.TopicsRequest
import topics.TopicsService

class TopicsClient(
    private val service: TopicsService
) {
    fun fetchTopicsAsync(request: TopicsRequest): ListenableFuture<*> {
        // A fresh scope is made for each call, so nothing here cancels earlier fetches.
        return CoroutineScope(Dispatchers.Main).async {
            service.fetchTopics(request)
        }.asListenableFuture()
    }

    companion object {
        @JvmStatic
        fun fromContext(context: Context): TopicsClient? {
            // The version is read only on Android R and newer; older devices count as 0 and get no
            // client.
            val adServicesVersion =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) // Android R+
                    AdServicesVersion.version()
                else 0

            // Version 5 or higher passes 1 as the backend's second argument, and exactly 4 passes
            // 0. For example, 7 gives 1, 4 gives 0 and 3 gives null.
            val service: PlatformTopicsBackend? = if (adServicesVersion >= 5) {
                PlatformTopicsBackend(
                    context.getSystemService(TopicsManager::class.java),
                    1
                )
            } else if ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) AdServicesVersion.version() else 0) == 4) {
                PlatformTopicsBackend(context.getSystemService(TopicsManager::class.java), 0)
            } else {
                null
            }

            return service?.let { TopicsClient(it) }
        }
    }
}
