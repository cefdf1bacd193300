/*
 * Holds a nullable fid and a nullable authToken as one value compared field by field.
 */
package firebase.installations

internal data class FirebaseInstallationId(val fid: String?, val authToken: String?)
