/*
 * Declares an empty validator class holding an empty nested static builder class.
 */
package com.midetec.lorletec;

public class LorleTecValidator
{

    public static final class LorleTecValidatorBuilder
    {
    }

}
