// Stand-in, not the Firebase SDK: the receiver of the Firebase.* extensions.
package com.google.firebase.ktx

/** Entry point of the Kotlin extensions (`Firebase.analytics`). */
object Firebase
