/*
 * Repository that binds a RobotClient to a device context, reusing the client registered under the
 * device ID hash when one exists, and closes its transports when cleared.
 */
package com.jaltatia.libtpnetwork.brivalio.net.repo;

import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.ThingRepositoryBase;
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext;

import robot.client.RobotClient;

public class RobotBaseRepository extends ThingRepositoryBase {
    protected RobotClient store;

    public RobotBaseRepository(TPRobotDeviceContext context) {
        super(context);
        if(context.getDeviceIdMD5() != null){
            this.store = mClientManager.getRobotClient(context.getDeviceIdMD5());
        }
        // Covers both a null hash and no registered client, so store is never null afterwards.
        if(this.store==null) {
            this.store = new RobotClient();
        }
    }

    // 无缓存数据需要加载，空实现
    @Override
    protected void loadCacheData() {

    }

    @Override
    protected void onCleared() {
        store.closeTransports();
    }
}
