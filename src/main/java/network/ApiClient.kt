/*
 * Keeps one shared ApiService, which stays null until something assigns it.
 */
package network

/**
 * Holds the one ApiService that DownloaderFragment builds, so later screens reuse it.
 */
object ApiClient {
    var apiService: ApiService? = null
}
