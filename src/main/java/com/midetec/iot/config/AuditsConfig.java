package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class AuditsConfig
{
    @Element(name = "DynamoDBConfig")
    private AWSDynamoDBConfig dynamoDBConfig;

    public AWSDynamoDBConfig getDynamoDBConfig()
    {
        return dynamoDBConfig;
    }

    public void setDynamoDBConfig(AWSDynamoDBConfig dynamoDBConfig)
    {
        this.dynamoDBConfig = dynamoDBConfig;
    }
}
