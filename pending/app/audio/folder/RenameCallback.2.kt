// Rest of app.audio.folder.RenameCallback.invoke (src/main/java/app/audio/folder/RenameCallback.kt):
// the kinds of the screens not yet built (all audios, audio playlists, the video folder, all videos
// and video playlists of other versions). They join the `when` there once those screens build.
package app.audio.folder

            /**
             * Kind 4 renames a video from the all-videos screen. The target must be a
             * MediaFragment and the model a VideoModel, or these casts throw ClassCastException.
             */
            4 -> {
                val fragment = target as MediaFragment
                val media = model as VideoModel
                // When renamePair is false the branch does nothing. No fragment field is set and
                // the content provider is not touched.
                if (renamePair) {
                    val contentResolver = fragment.requireContext().contentResolver
                    // The ContentValues holds a single key, so the update changes only the
                    // display-name column of the row at media.uri. The selection and its arguments
                    // are null because the uri already names that row.
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, newTitle)
                    // Title and model are stored on the fragment before the update runs, so they
                    // are already set if the update throws and the consent request below starts.
                    fragment.pendingTitle = newTitle
                    fragment.selectedVideoModel = media
                    // The scan runs only if update returns normally. A SecurityException from
                    // update jumps straight to the catch, so the scanner is not called for a
                    // rename that has not happened.
                    try {
                        // On newer Android, writing another app's media entry can throw
                        // SecurityException here instead of returning.
                        contentResolver.update(media.uri, contentValues, null, null)
                        // The scan callback code is not the same as kind: 4 passes 3, 3 passes 2,
                        // 1 passes 1 and 0 passes 0.
                        MediaScannerConnection.scanFile(
                            fragment.requireContext(),
                            arrayOf(fragment.selectedVideoModel.path),
                            null,
                            MediaScanCallback(fragment, 3)
                        )
                    } catch (securityException: SecurityException) {
                        // Consent is only requested on API R and above, and only for
                        // RecoverableSecurityException. Any other SecurityException ends here with
                        // nothing renamed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (securityException is android.app.RecoverableSecurityException) {
                                // This intent sender asks the user to allow the write. Its result
                                // goes to the launcher used just below.
                                val intentSender =
                                    securityException.userAction.actionIntent.intentSender
                                // A failure to launch the consent request is only logged. The
                                // rename stays undone, and pendingTitle and selectedVideoModel
                                // keep the values set above.
                                try {
                                    fragment.notificationSettingsLauncher.launch(
                                        IntentSenderRequest.Builder(
                                            intentSender
                                        ).build()
                                    )
                                } catch (e: Exception) {
                                    Log.d("excep", "exception in try intent sender")
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            /**
             * Kind 3 is the folder-screen counterpart of kind 4. The update, scan and consent
             * steps are the same; only the field that keeps the title, the scan code and the
             * launcher differ.
             */
            3 -> {
                val fragment = target as MediaFolderFragment
                val media = model as VideoModel
                if (renamePair) {
                    val contentResolver = fragment.requireContext().contentResolver
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, newTitle)
                    // For this kind the new title is kept in folderName. As in kind 4, both fields
                    // are set before the update.
                    fragment.folderName = newTitle
                    fragment.selectedVideoModel = media
                    try {
                        // The update again goes through the row's own uri, and the path handed to
                        // the scanner is read back from selectedVideoModel, which was just set to
                        // media.
                        contentResolver.update(media.uri, contentValues, null, null)
                        MediaScannerConnection.scanFile(
                            fragment.requireContext(),
                            arrayOf(fragment.selectedVideoModel.path),
                            null,
                            MediaScanCallback(fragment, 2)
                        )
                    } catch (securityException: SecurityException) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (securityException is android.app.RecoverableSecurityException) {
                                val intentSender =
                                    securityException.userAction.actionIntent.intentSender
                                try {
                                    // For this kind, the rename consent goes through
                                    // deleteResultLauncher.
                                    fragment.deleteResultLauncher.launch(
                                        IntentSenderRequest.Builder(
                                            intentSender
                                        ).build()
                                    )
                                } catch (e: Exception) {
                                    // Launch failures are logged under the same tag as the other
                                    // kinds, and the stored title and model stay on the fragment.
                                    Log.d("excep", "exception in try intent sender")
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            /**
             * Kind 0 renames an audio from the all-audios screen. It uses the audio display-name
             * column and the uri and path of the AudioModel.
             */
            0 -> {
                val fragment = target as AllAudiosFragment
                val audio = model as AudioModel
                if (renamePair) {
                    val contentResolver = fragment.requireContext().contentResolver
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.Audio.Media.DISPLAY_NAME, newTitle)
                    // For kind 0, pendingPermission holds the new title.
                    fragment.pendingPermission = newTitle
                    fragment.selectedAudioModel = audio
                    try {
                        contentResolver.update(audio.uri, contentValues, null, null)
                        // The file at selectedAudioModel.path, which is the audio just renamed, is
                        // handed to the scanner with MediaScanCallback code 0, so the same number
                        // serves as both kind and scan code here.
                        MediaScannerConnection.scanFile(
                            fragment.requireContext(),
                            arrayOf(fragment.selectedAudioModel.path),
                            null,
                            MediaScanCallback(fragment, 0)
                        )
                    } catch (securityException: SecurityException) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // Only a RecoverableSecurityException carries a user action to launch.
                            // A plain SecurityException on API R and above leaves the rename
                            // undone, with nothing logged.
                            if (securityException is RecoverableSecurityException) {
                                val intentSender =
                                    securityException.userAction.actionIntent.intentSender
                                try {
                                    // For audio, the consent result is delivered to
                                    // intentSenderLauncher, while the video kinds use their own
                                    // launchers.
                                    fragment.intentSenderLauncher.launch(
                                        IntentSenderRequest.Builder(
                                            intentSender
                                        ).build()
                                    )
                                } catch (e: Exception) {
                                    Log.d("excep", "exception in try intent sender")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Only kind 0 prints failures other than SecurityException.
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                // For playlist renames the playlist comes first and the fragment second
                val playlist = target as PlayListModel
                val fragment = model as PlaylistFragment
                if (renamePair) {
                    // This is the same flow as kind 2, but the playlist is saved through
                    // savePlaylist.
                    playlist.playlistName = newTitle
                    // The name changes on the in-memory PlayListModel at once. Saving runs later
                    // in the ViewModel's scope, so it continues after this call returns and is
                    // cancelled only when the ViewModel is cleared.
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch {
                        viewModel.savePlaylist(playlist)
                    }
                }
            }
