/*
 * Declares the measurement API as three calls that each return a w_2 future, plus a factory that
 * decides whether the API can be used. getInstance reads the AdServices version only on SDK 30 or
 * higher and treats older SDKs as version 0. It logs that version, then builds a
 * MeasurementService only when the version is at least 5. Otherwise it returns null, so callers
 * must check for null before calling anything.
 */
package measurement

import adservices.MeasurementService
import adservicesinfo.AdServicesInfo
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.InputEvent
import com.google.common.util.concurrent.w_2

abstract class MeasurementManager {

    // Method to get Api status
    abstract fun getApiStatus(): w_2

    // Method to register Trigger
    abstract fun registerTrigger(trigger: Uri): w_2

    // Method to register Source
    abstract fun registerSource(attributionSource: Uri, inputEvent: InputEvent?): w_2

    companion object {
        @JvmStatic
        fun getInstance(context: Context): MeasurementManagerImpl? {
            val managerService: MeasurementService? =
                context.let {
                    Log.d(
                        "MeasurementManager", "AdServicesInfo.version=" +
                                if (Build.VERSION.SDK_INT >= 30) {
                                    AdServicesInfo.version()
                                } else {
                                    0
                                }
                    )
                    // The measurement service needs AdServices version 5 or newer
                    if (if (Build.VERSION.SDK_INT >= 30) {
                            AdServicesInfo.version()
                        } else {
                            0
                        } >= 5
                    ) {
                        MeasurementService(context)
                    } else {
                        null
                    }
                }
            // Null reaches the caller only when the version check above failed.
            return if (managerService != null) {
                return MeasurementManagerImpl(managerService)
            } else {
                return null
            }
        }
    }
}
