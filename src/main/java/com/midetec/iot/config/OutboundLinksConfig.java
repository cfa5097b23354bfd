/*
 * Wraps one optional DynamoDB element read from XML; the field is null when the element is absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class OutboundLinksConfig
{
    @Element(name = "DynamoDB", required = false)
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
