package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * DynamoDB is required here. Reading XML without it fails instead of leaving the field null.
 */
@Root
public class ApprovalsConfig
{
    @Element(name = "DynamoDB")
    private AWSDynamoDBConfig dynamoDB;

    public AWSDynamoDBConfig getDynamoDB()
    {
        return dynamoDB;
    }

    public void setDynamoDB(AWSDynamoDBConfig dynamoDB)
    {
        this.dynamoDB = dynamoDB;
    }

}
