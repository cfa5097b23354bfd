/*
 * Shows a bottom sheet in which tapping the send-debug-log row shares the app's debug log file and
 * then closes the sheet. The file is exposed through a FileProvider content URI and offered in an
 * app chooser.
 */
package com.jaltatia.hellotp.features.about.debugoptions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltatia.hellotp.util.FileProviderAuthority
import com.jaltatia.hellotp.util.logging.DebugLogs
import com.jaltatia.kasa_android.R

class DebugOptionsBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {

        /**
         * Gives the fragment an empty arguments Bundle, so arguments is non-null when read later.
         */
        fun newInstance(): DebugOptionsBottomSheetFragment {
            val args = Bundle()
            val fragment = DebugOptionsBottomSheetFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_debug_options, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The share runs before dismiss(), while the fragment still has a context to read.
        view.findViewById<LinearLayout>(R.id.send_debug_log_layout)!!.setOnClickListener {
            shareDebugLogs()
            dismiss()
        }
    }

    private fun shareDebugLogs() {
        // Nothing is shared when the fragment has no context. Inside the block, this is the
        // Context used for the file lookup, authority and strings.
        context?.apply {
            val file = DebugLogs.getLogFile(this)
            // The log file goes out as a content URI under the app's FileProvider authority, so
            // the receiving app reads it through EXTRA_STREAM.
            val uri = FileProvider.getUriForFile(
                this,
                FileProviderAuthority.getFileProviderAuthority(this),
                file
            )

            this@DebugOptionsBottomSheetFragment.startActivity(
                Intent(Intent.ACTION_SEND).apply {
                    type = "vnd.android.cursor.dir/email"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.debug_logs_email_subject))
                }.run {
                    // Wraps the send intent in a chooser with a title from resources.
                    Intent.createChooser(this, getString(R.string.debug_logs_email_app_chooser_title))
                }
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView();
    }

}
