/*
 * Maps a NetworkType to the decimal id text of a Simple XML node and back; reading "3" yields
 * NetworkType.valueOf(3), and empty text yields null.
 */
package com.midetec.router.iotrouter.xml.converters;

import com.midetec.common.utils.Utils;
import com.midetec.router.iotrouter.xml.NetworkType;

import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

public class NetworkTypeConverter implements Converter<NetworkType> {
    @Override
    public NetworkType read(InputNode node) throws Exception {
        String data = node.getValue();
        if (!Utils.isEmpty(data)) {
            Integer id = Integer.valueOf(data);
            return NetworkType.valueOf(id);
        }
        return null;
    }

    @Override
    public void write(OutputNode node, NetworkType value) throws Exception {
        // Stores String.valueOf(value.id()), the same decimal form that read parses.
        node.setValue(String.valueOf(value.id()));
    }

}
