package picker

/** Told the file url and the quality of the row picked on the quality sheet. */
typealias QualityPickListener = (String, String) -> Unit
