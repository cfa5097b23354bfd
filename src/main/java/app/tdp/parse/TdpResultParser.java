/*
 * Parses a JSON byte payload as a TDPResult wrapper whose result field is typed by the configured
 * class. It returns that result only when the wrapper's error code is zero and null otherwise.
 */
package app.tdp.parse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.jaltatia.tdp.bean.BaseTDPDevice;
import com.jaltatia.tdp.common.GsonParameterizedType;
import com.jaltatia.tdp.common.TDPResult;

public class TdpResultParser implements DeviceParser {

    /**
     * One Gson instance shared by all parsers, with HTML escaping disabled.
     */
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private Class resultType;

    public TdpResultParser(Class resultType) {
        this.resultType = resultType;
    }

    @Override
    public BaseTDPDevice parseDevice(byte[] data) {
        Class<?>[] kclasses = new Class<?>[] {
                this.resultType
        };
        // Describes the type TDPResult parameterized by resultType, so Gson deserializes the
        // result field as that class rather than a generic map.
        GsonParameterizedType objectType = new GsonParameterizedType(TDPResult.class, kclasses, null);
        try {
            // The bytes are decoded with the platform default charset.
            TDPResult object = gson.fromJson(new String(data), objectType);
            // A null result from fromJson is treated as no device; only JsonSyntaxException is caught.
            if (object != null && object.getErrorCode() == 0) {
                return (BaseTDPDevice) object.getResult();
            }
        } catch (JsonSyntaxException e) {
            // malformed payload: treated as no device
        }

        return null;
    }
}
