/*
 * Maps EasyPermissions' two result callbacks onto the screens' own method names, so a screen
 * implements only those two.
 */
package permissions

import pub.devrel.easypermissions.EasyPermissions

/**
 * EasyPermissions' result callbacks as the screens name them: a grant reaches [onPermissionGranted],
 * a denial [onPermissionDenied].
 */
interface PermissionCallback : EasyPermissions.PermissionCallbacks {
    fun onPermissionGranted(requestCode: Int, perms: ArrayList<String>)

    fun onPermissionDenied(perms: List<String>)

    /**
     * The granted list is copied into a new ArrayList before it is handed on.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) =
        onPermissionGranted(requestCode, ArrayList(perms))

    /**
     * The request code is dropped on denial, so one handler serves every request.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) = onPermissionDenied(perms)
}
