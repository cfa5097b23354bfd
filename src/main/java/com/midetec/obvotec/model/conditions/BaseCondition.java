/*
 * Empty abstract class that declares no fields or methods.
 */
package com.midetec.obvotec.model.conditions;

public abstract class BaseCondition {

}
