package com.jaltatia.tdp.bean;

import java.io.Serializable;

/**
 * Base of every device that a TDP discovery reply is parsed into.
 */
public abstract class BaseTDPDevice implements Serializable {
}
