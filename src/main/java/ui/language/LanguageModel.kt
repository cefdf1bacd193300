/*
 * Pairs a flag value, a display name and the code that selection stores.
 */
package ui.language

data class LanguageModel(
    val flag: Int,
    val languageName: String,
    val languageCode: String
)
