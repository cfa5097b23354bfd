package com.midetec.common.attributes;

/** A from/to range of numbers of one type. */
public abstract class AbstractRange<T extends Number> {

    public abstract T getFrom();

    public abstract T getTo();

    public abstract void setFrom(T from);

    public abstract void setTo(T to);
}
