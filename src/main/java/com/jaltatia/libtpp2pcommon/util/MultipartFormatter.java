/*
 * Serializes an object to JSON and frames it as one multipart part: a boundary line, Content-Type
 * and Content-Length headers, a blank line, then the body.
 */
package com.jaltatia.libtpp2pcommon.util;

public class MultipartFormatter {
    public static String toMultipartPart(Object o) {
        String body = GsonUtil.toJson(o);
        StringBuilder bodyTemp = new StringBuilder();
        String boundaryTemp = "----device-stream-boundary--";
        bodyTemp.append(boundaryTemp).append("\r\n");
        bodyTemp.append("Content-Type: ").append("application/json").append("\r\n");
        // The length counts bytes in the platform default charset, not characters.
        bodyTemp.append("Content-Length: ").append(body.getBytes().length).append("\r\n").append("\r\n");
        bodyTemp.append(body);
        return bodyTemp.toString();
    }
}
