/*
 * Both this class and its nested Builder have only private constructors.
 */
package com.midetec.obvotec;

public class ObvoTecValidator {
    private ObvoTecValidator()
    {
    }

    public static final class Builder {

        private Builder()
        {
        }
    }
}
