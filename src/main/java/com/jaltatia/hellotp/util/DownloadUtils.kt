/*
 * Queues a file download with the system DownloadManager, saving it into the public Downloads
 * directory. enqueueDownload builds the request through createDownloadRequest and returns false,
 * with a log entry, when the URI is empty or the request can't be set up.
 */
package com.jaltatia.hellotp.util

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

class DownloadUtils {
    companion object {
        private val TAG = DownloadUtils::class.java.simpleName

        @Suppress("DEPRECATION") /* setVisibleInDownloadsUi */
        private fun createDownloadRequest(
            downloadUri: String?,
            downloadFileName: String?
        ): DownloadManager.Request? {
            // A null or empty URI yields no request. Otherwise the download is listed in the
            // downloads UI, shows a notification while running and after completion, and is saved
            // as downloadFileName in the Downloads directory.
            return if (downloadUri.isNullOrEmpty()) {
                null
            } else DownloadManager.Request(Uri.parse(downloadUri))
                .setTitle(downloadFileName)
                .setVisibleInDownloadsUi(true)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(
                    getDownloadDirectory(),
                    downloadFileName
                )

        }

        private fun getDownloadDirectory(): String {
            return Environment.DIRECTORY_DOWNLOADS
        }

        fun enqueueDownload(
            context: Context,
            downloadUri: String,
            downloadFileName: String
        ): Boolean {
            // An IllegalStateException thrown while building the request, such as one from setting
            // the destination directory, lands in the catch and yields false.
            try {
                val request = createDownloadRequest(downloadUri, downloadFileName)
                if (request == null) {
                    AppLog.warn(TAG, "Unable to access the video.")
                    return false
                }
                // Get download service and download
                val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // The download id returned by enqueue is dropped, so true only means the request
                // was queued.
                dm.enqueue(request)

                return true
            } catch (e: IllegalStateException) {
                AppLog.error(TAG, "Failed to get directory", e)
            }

            return false
        }
    }
}
