/*
 * Checks whether an IOT response carries data of a given class, and returns false when the
 * response or its data is null.
 */
package kasa.device.util;

import com.midetec.iot.IOTResponse;

public class ResponseUtils {
    /**
     * 判断response是否有对应类型的数据
     */
    public static boolean hasDataOfType(IOTResponse response,Class clazz){
        if (response==null||response.getData()==null){
            return false;
        }
        return clazz.isInstance(response.getData());
    }
}
