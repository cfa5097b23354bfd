package obvotec;

import com.jaltatia.hellotp.dependencyinjection.DependencyProvider;
import com.jaltatia.hellotp.features.obvotec.AppLocalObvoTec;
import com.midetec.iot.messagebroker.MessageBrokerFactory;
import com.midetec.obvotec.ObvoTec;

import location.CloudStore;
import schedule.ActionCallback;

/**
 * Supplies the app's smart actions module. One AppLocalObvoTec is kept for the process, so its
 * rule cache is shared by every provider.
 */
public class ObvoTecProvider implements DependencyProvider {
    private static AppLocalObvoTec obvoTec;
    private final CloudStore cloudStore;

    public ObvoTecProvider(CloudStore cloudStore) {
        this.cloudStore = cloudStore;
    }

    @Override
    public ObvoTec provide() {
        synchronized (ObvoTecProvider.class) {
            if (obvoTec == null) {
                obvoTec = new AppLocalObvoTec(MessageBrokerFactory.getDefaultMessageBroker(), new ActionCallback(cloudStore));
            }
            return obvoTec;
        }
    }
}
