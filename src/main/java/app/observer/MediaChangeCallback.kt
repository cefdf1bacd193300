package app.observer

/**
 * A Context (MainActivity) whose video list [MediaStoreObserver] refetches when MediaStore's video
 * collection changes.
 */
interface MediaChangeCallback
