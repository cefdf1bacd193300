/*
 * Keeps the names of missing fields, passing message and cause on to h_2.
 */
package K5

class d_2(missingFields: ArrayList<String>, message: String?, cause: d_2?) :
    h_2(message, cause) {
    @JvmField
    val a: List<String> = missingFields
}
