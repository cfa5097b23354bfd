/*
 * Hands out scene repositories that all share one lazily created LocalScenePlayer per provider.
 * The player is built on first request with double-checked locking, while each getSceneRepository
 * call builds a new repository around it.
 */
package com.jaltatia.hellotp.features.scene;

import android.app.Application;

import com.midetec.iot.messagebroker.MessageBrokerFactory;
import com.midetec.scenes.Scene;

import app.core.AppController;
import app.config.AppConfig;
import app.device.sync.DatabaseFactory;
import app.device.sync.DeviceRepository;

public class SceneRepositoryProviderImpl implements SceneRepositoryProvider
{
    private static final Object lock = new Object();
    private final Application application;
    private volatile LocalScenePlayer player;

    public SceneRepositoryProviderImpl(Application application)
    {
        this.application = application;
    }

    @Override
    public SceneRepository getSceneRepository()
    {
        // Calls getScenePlayer, so asking for a repository first also creates the player.
        return new SceneRepository(DatabaseFactory.getDatabaseManager(application), AppConfig.getOrCreateInstance(application), getScenePlayer());
    }

    /**
     * Gets the shared LocalScenePlayer, creating it on first use
     *
     * @return The LocalScenePlayer
     */
    @Override
    public Scene getScenePlayer()
    {
        // player is volatile, so a thread that skips the lock still sees a fully built player. The
        // second check stops two threads that both saw null from each creating a player with its
        // own 20-thread pool.
        if (player == null)
        {
            synchronized (lock)
            {
                if (player == null)
                {
                    DeviceRepository resolver = AppController.getInstance().getDatabaseManager().getDeviceRepository();
                    player = new LocalScenePlayer(MessageBrokerFactory.getDefaultMessageBroker(), DatabaseFactory.getDatabaseManager(application), resolver);
                }
            }
        }
        return player;
    }
}
