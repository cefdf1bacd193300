/*
 * Turns a Dexter multi-permission report into one of three outcomes. The value of kind picks a
 * branch (0, 1 or any other value), and the branches differ mainly in log text and in the codes
 * handed to the dialog listeners. When every permission is granted, the code makes sure
 * VideoRepository.storageDir exists, sets the shared flag and runs the callback. When any
 * permission is permanently denied, or denied for now, it shows one dialog layout with an OK
 * button wired to DialogDismissListener and a cancel button wired to PermissionDenyListener. A
 * null report leaves everything untouched.
 */
package app.fetch

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.widget.TextView
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import downloader.tasks.PermissionDenyListener
import kotlin.jvm.internal.Ref
import android.graphics.drawable.ColorDrawable

/**
 * Handles the result of a storage permission request: when all permissions are
 * granted it creates the storage folder and runs [callback], otherwise it shows
 * the permission dialog.
 */
class StoragePermissionListener :
    MultiplePermissionsListener {

    /**
     * The caller and every PermissionDenyListener created here share this flag, so a true written
     * to element is visible to them; this class only ever sets it to true, and only on a full
     * grant.
     */
    val permissionGranted : Ref.BooleanRef
    /**
     * Runs only after all permissions are granted; whatever it returns is ignored.
     */
    val callback : () -> Any?
    val context : Context

    /**
     * Picks the branch in onPermissionsChecked: 0 and 1 have their own branches, and every other
     * value falls to the last one.
     */
    val kind : Int


    /**
     * The dependencyProvider argument is stored as callback.
     */
    constructor(permissionGranted: Ref.BooleanRef, dependencyProvider: () -> Any?, context: Context, kind : Int) {
        this.permissionGranted = permissionGranted
        this.callback = dependencyProvider
        this.context = context
        this.kind = kind
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // Continuing right away lets the request go on to the system prompt without any custom
        // rationale in between.
        token.continuePermissionRequest()
    }
    /**
     * Dexter calls this once the user has answered. Full grant is tested before permanent denial,
     * so a dialog appears only when at least one permission was refused.
     */
    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {

        when(kind) {

            0 -> {
                Log.d(
                    "test_permission",
                    "onPermissionsChecked. report.areAllPermissionsGranted() : " + report?.areAllPermissionsGranted() + ". report.isAnyPermissionPermanentlyDenied : " + report?.isAnyPermissionPermanentlyDenied()
                )
                // A null report returns at once: no folder, no flag change, no callback and no
                // dialog.
                if (report != null) {
                    if (report!!.areAllPermissionsGranted()!!) {
                        Log.d(
                            "test_permission",
                            "inside report.areAllPermissionsGranted() : " + report.areAllPermissionsGranted()
                        )
                        try {
                            // An existing directory is left as it is; mkdir runs only when it is
                            // missing.
                            VideoRepository.storageDir.let { dir ->
                                if (!dir.exists()) {
                                    dir.mkdir()
                                }
                            }
                            // The flag is set only once the folder step completes without
                            // throwing, while the callback below runs either way.
                            this.permissionGranted.element = true
                        }catch (ex: Exception) {

                        }
                        Log.d("test_permission","calling callback.invoke()")
                        // The callback runs after the flag is set, so it can already read the flag
                        // as true.
                        this.callback.invoke()
                    } else if (report!!.isAnyPermissionPermanentlyDenied()!!) {
                        // Permanently denied means the system will not prompt again; the OK
                        // listener dismisses this dialog and calls AppUtils.openAppSettings.
                        val dialog = Dialog(
                            this.context
                        )
                        // All six dialogs in this class use this same layout and the same two view
                        // ids, so a change to that layout affects every branch.
                        dialog.setContentView(2131558479)
                        val window = dialog.window
                        if (window != null) {
                            // A ColorDrawable of 0 is fully transparent, so only the layout's own
                            // drawing shows around the content.
                            window.setBackgroundDrawable(ColorDrawable(0))
                        }
                        // findViewById may return null; the safe calls below then leave that
                        // button without a listener.
                        val permissionOK = dialog.findViewById<TextView?>(2131361924)
                        val permissionCancel =
                            dialog.findViewById<TextView?>(2131362115)
                        dialog.show()
                        // Code 0 goes to DialogDismissListener here; each dialog in the class
                        // passes its own pair, 0 to 5 for OK and 6 to 11 for cancel.
                        permissionOK?.setOnClickListener(
                            DialogDismissListener(
                                dialog,
                                this.context,
                                0
                            )
                        )
                        // The cancel button gets the dialog, the shared flag and code 6.
                        permissionCancel?.setOnClickListener(
                            PermissionDenyListener(dialog, this.permissionGranted, 6)
                        )
                    } else {
                        // Denied but not permanently: the same dialog is shown, with codes 1 and
                        // 7.
                        val dialog2 = Dialog(
                            this.context
                        )
                        dialog2.setContentView(2131558479)
                        val window2 = dialog2.window
                        if (window2 != null) {
                            window2.setBackgroundDrawable(ColorDrawable(0))
                        }
                        val permissionOK2 = dialog2.findViewById<TextView?>(2131361924)
                        val permissionCancel2 =
                            dialog2.findViewById<TextView?>(2131362115)
                        dialog2.show()
                        permissionOK2?.setOnClickListener(
                            DialogDismissListener(
                                dialog2,
                                this.context,
                                1
                            )
                        )
                        permissionCancel2?.setOnClickListener(
                            PermissionDenyListener(dialog2, this.permissionGranted, 7)
                        )
                    }
                } else {
                    return
                }
                return
            }

            // Same flow as branch 0, with codes 2/8 and 3/9. Here the folder step is not inside a
            // try, so an exception from it leaves onPermissionsChecked before the flag is set or
            // the callback runs.
            1 -> {
                Log.d(
                    "test_permission",
                    "onPermissionsChecked. report : " + report + ". report.isAnyPermissionPermanentlyDenied : " + report?.isAnyPermissionPermanentlyDenied()
                )

                if (report != null) {
                    if (report!!.areAllPermissionsGranted()!!) {

                        VideoRepository.storageDir.let { dir ->
                            if (!dir.exists()) {
                                dir.mkdir()
                            }
                        }
                        // The flag and the callback follow the folder step in the same order as in
                        // branch 0.
                        this.permissionGranted.element = true
                        this.callback.invoke()
                    } else if (report!!.isAnyPermissionPermanentlyDenied() != null &&
                        report!!.isAnyPermissionPermanentlyDenied()!!
                    ) {
                        // isAnyPermissionPermanentlyDenied is checked for null before it is
                        // unboxed, so a null answer falls through to the plain-denial dialog
                        // below.
                        val dialog3 = Dialog(
                            this.context
                        )
                        dialog3.setContentView(2131558479)
                        val window3 = dialog3.window
                        if (window3 != null) {
                            window3.setBackgroundDrawable(ColorDrawable(0))
                        }
                        val permissionOK3 = dialog3.findViewById<TextView?>(2131361924)
                        val permissionCancel3 =
                            dialog3.findViewById<TextView?>(2131362115)
                        dialog3.show()
                        permissionOK3?.setOnClickListener(
                            DialogDismissListener(
                                dialog3,
                                this.context,
                                2
                            )
                        )
                        permissionCancel3?.setOnClickListener(
                            PermissionDenyListener(dialog3, this.permissionGranted, 8)
                        )
                    } else {
                        // Reached when the grant is partial and no denial is permanent, or when
                        // the permanent-denial answer is null.
                        val dialog4 = Dialog(
                            this.context
                        )
                        dialog4.setContentView(2131558479)
                        val window4 = dialog4.window
                        if (window4 != null) {
                            window4.setBackgroundDrawable(ColorDrawable(0))
                        }
                        val permissionOK4 = dialog4.findViewById<TextView?>(2131361924)
                        val permissionCancel4 =
                            dialog4.findViewById<TextView?>(2131362115)
                        dialog4.show()
                        permissionOK4?.setOnClickListener(
                            DialogDismissListener(
                                dialog4,
                                this.context,
                                3
                            )
                        )
                        permissionCancel4?.setOnClickListener(
                            PermissionDenyListener(dialog4, this.permissionGranted, 9)
                        )
                    }
                } else {
                    return
                }
                return
            }

            else -> {
                // Every kind other than 0 and 1 lands here; for example, kind 2 and kind 7 both
                // use codes 4/10 and 5/11.
                Log.d(
                    "test_permission",
                    "onPermissionsChecked. report : " + report + ". report.isAnyPermissionPermanentlyDenied : " + report?.isAnyPermissionPermanentlyDenied() + ". areAllPermissionsGranted : " + report?.areAllPermissionsGranted()
                )

                if (report != null) {
                    if (report!!.areAllPermissionsGranted()!!) {

                        Log.d("test_permission", "inside. areAllPermissionsGranted. ")

                        // As in branch 1, the folder step is not wrapped, so a failure there skips
                        // both the flag and the callback.
                        VideoRepository.storageDir.let { dir ->
                            if (!dir.exists()) {
                                dir.mkdir()
                            }
                        }
                        this.permissionGranted.element = true
                        this.callback.invoke()
                    } else if (report!!.isAnyPermissionPermanentlyDenied() != null &&
                        report!!.isAnyPermissionPermanentlyDenied()!!
                    ) {
                        // Permanent denial in this branch: OK carries code 4 and cancel carries
                        // code 10.
                        val dialog5 = Dialog(
                            this.context
                        )
                        dialog5.setContentView(2131558479)
                        val window5 = dialog5.window
                        if (window5 != null) {
                            window5.setBackgroundDrawable(ColorDrawable(0))
                        }
                        val permissionOK5 = dialog5.findViewById<TextView?>(2131361924)
                        val permissionCancel5 =
                            dialog5.findViewById<TextView?>(2131362115)
                        dialog5.show()
                        permissionOK5?.setOnClickListener(
                            DialogDismissListener(
                                dialog5,
                                this.context,
                                4
                            )
                        )
                        permissionCancel5?.setOnClickListener(
                            PermissionDenyListener(dialog5, this.permissionGranted, 10)
                        )
                    } else {
                        // Plain or unknown denial in this branch: OK carries code 5 and cancel
                        // carries code 11.
                        val dialog6 = Dialog(
                            this.context
                        )
                        dialog6.setContentView(2131558479)
                        val window6 = dialog6.window
                        if (window6 != null) {
                            window6.setBackgroundDrawable(ColorDrawable(0))
                        }
                        val permissionOK6 = dialog6.findViewById<TextView?>(2131361924)
                        val permissionCancel6 =
                            dialog6.findViewById<TextView?>(2131362115)
                        dialog6.show()
                        permissionOK6?.setOnClickListener(
                            DialogDismissListener(
                                dialog6,
                                this.context,
                                5
                            )
                        )
                        permissionCancel6?.setOnClickListener(
                            PermissionDenyListener(dialog6, this.permissionGranted, 11)
                        )
                    }
                } else {
                    return
                }
                return
            }
        }
    }
}
