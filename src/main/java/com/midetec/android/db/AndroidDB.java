package com.midetec.android.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * Holds one process-wide database manager created through OrmLite's helper manager.
 */
public class AndroidDB
{
    private static volatile AndroidDatabaseManager INSTANCE;
    private static final Object LOCK = new Object();

    public static AndroidDatabaseManager getInstance(Context context)
    {
        if (INSTANCE == null)
        {
            // The null check is repeated inside the lock, so only one of two threads that start
            // together assigns INSTANCE.
            synchronized (LOCK)
            {
                if (INSTANCE == null)
                {
                    INSTANCE = OpenHelperManager.getHelper(context, AndroidDatabaseManager.class);
                    // Opening the database here runs onCreate or onUpgrade and sets up the DAOs before
                    // the instance is returned.
                    INSTANCE.getWritableDatabase();
                }
            }
        }
        return INSTANCE;
    }
}
