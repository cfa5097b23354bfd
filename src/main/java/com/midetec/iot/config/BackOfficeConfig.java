/*
 * Pairs a required Database element with an optional UserFeedback element. Simple XML fails the
 * whole read when Database is missing. An absent UserFeedback only leaves getUserFeedback
 * returning null.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class BackOfficeConfig
{
    @Element(name = "Database")
    private DatabaseConfig database;

    @Element(name = "UserFeedback", required = false)
    private UserFeedbackConfig userFeedback;

    public DatabaseConfig getDatabase()
    {
        return database;
    }

    public UserFeedbackConfig getUserFeedback()
    {
        return userFeedback;
    }

    public void setDatabase(DatabaseConfig database)
    {
        this.database = database;
    }

    public void setUserFeedback(UserFeedbackConfig userFeedback)
    {
        this.userFeedback = userFeedback;
    }

}
