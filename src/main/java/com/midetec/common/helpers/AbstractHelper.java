package com.midetec.common.helpers;

public abstract class AbstractHelper {

}
