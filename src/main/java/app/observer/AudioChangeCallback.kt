package app.observer

/**
 * A Context (MainActivity) whose audio list [MediaStoreObserver] refetches when MediaStore's audio
 * collection changes.
 */
interface AudioChangeCallback
