/*
 * RxJava Function whose apply narrows the parent's throws Exception to sixteen listed checked
 * exceptions. This lets reflection, concurrency, I/O and the listed library exceptions leave a
 * lambda without wrapping.
 */
package app.functional;

import com.jcraft.jsch.JSchException;
import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.libiotcloud.exception.IoTException;
import com.jaltatia.libtapocameranetwork.net.CameraException;
import com.jaltatia.libtapocameranetwork.net.CameraTransportException;
import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException;
import com.jaltatia.libtpnetwork.brivalio.exception.RobotException;
import com.jaltatia.tmp.exception.TPGeneralNetworkException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutionException;

public interface ThrowingFunction<T, R> extends io.reactivex.functions.Function<T, R> {
    /**
     * Any other checked exception thrown inside a lambda must be caught there, or the lambda will
     * not compile. When the function is used in an RxJava operator, a thrown exception ends the
     * stream through onError.
     */
    R apply(T t) throws IllegalAccessException, InstantiationException, JSchException, InterruptedException, NoSuchMethodException, InvocationTargetException, ExecutionException, CloudException, IoTCloudException, IoTException, CameraException, CameraTransportException, IoTTransportException, RobotException, TPGeneralNetworkException, IOException;
}
