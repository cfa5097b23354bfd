/*
 * Receives a NatBean when it becomes available or when it fails.
 */
package app.nat;

import com.jaltatia.libtpstreampreconnect.bean.NatBean;

public interface NatListener {

    void onNatAvailable(NatBean natBean);

    void onNatFailed(NatBean natBean);
}
