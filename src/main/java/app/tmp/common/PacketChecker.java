package app.tmp.common;

import com.jaltatia.tmp.exception.TPGeneralNetworkException;

import app.response.ErrorResponse;

/** Turns the status byte of a reply header into the transport error it reports (0 is success), as TmpConnection.sendCommand reads it. */
public final class PacketChecker {

    private PacketChecker() {
    }

    public static ErrorResponse check(byte status) {
        return new ErrorResponse(status);
    }

    public static TPGeneralNetworkException errorForStatus(byte status) {
        return new TPGeneralNetworkException(status);
    }

    public static TPGeneralNetworkException errorForCode(byte code) {
        return new TPGeneralNetworkException(code);
    }
}
