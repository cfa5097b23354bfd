package terminal

import com.jaltatia.cloud.bean.mfa.result.TerminalInfo

/**
 * Receives a login record's row when it is clicked, to show that terminal's details.
 */
interface TerminalActionListener {
    fun openBottomSheet(position: Int, loginTerminalInfo: TerminalInfo)
}
