package listener;

import com.jaltatia.cloud.bean.mfa.result.TerminalInfo;

/**
 * Receives a trusted terminal's row when its remove button is clicked, with the row's position.
 */
public interface DeviceItemClickListener {
    void onRemoveTrustedDevice(int position, TerminalInfo terminalInfo);
}
