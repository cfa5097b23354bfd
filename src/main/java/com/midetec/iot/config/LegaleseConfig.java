/*
 * Holds a required database section and an optional DynamoDB section, and Simple XML fails to read
 * it if Database is missing.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class LegaleseConfig {

    @Element(name = "Database")
    private DatabaseConfig database;

    /**
     * The field and accessors carry a Config suffix that the DynamoDB element name does not have.
     */
    @Element(name = "DynamoDB", required = false)
    private AWSDynamoDBConfig dynamoDBConfig;

    public DatabaseConfig getDatabase() {
        return database;
    }

    public AWSDynamoDBConfig getDynamoDBConfig() {
        return dynamoDBConfig;
    }

    public void setDatabase(DatabaseConfig database) {
        this.database = database;
    }

    public void setDynamoDBConfig(AWSDynamoDBConfig dynamoDBConfig) {
        this.dynamoDBConfig = dynamoDBConfig;
    }
}
