package app.live;

import com.jaltatia.libtpstreampreconnect.bean.NatBean;

import java.util.List;

/**
 * Result of live connect requests: the connected requests, the failed ones, or the NAT failure.
 */
public interface LiveConnectListener {

    void onSuccess(List<LiveConnectRequest> list);

    void onFailure(List<LiveConnectRequest> list);

    void onFailure(NatBean natBean);
}
