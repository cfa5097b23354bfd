/*
 * Turns a date string into a java.util.Date using the pattern, and the optional locale, given at
 * construction. Each call to convert builds a new SimpleDateFormat, so calls and threads share no
 * formatter state. A null input, a non-String input and text that fails to parse all yield null.
 * Text that fails to parse is also logged at severe level with its cause.
 */
package com.midetec.common.attributes.converter;

import com.midetec.common.logging.SDKLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateConverter implements AttributeConverter<java.util.Date> {

    protected static final SDKLogger logger
                                          = SDKLogger.getLogger(DateConverter.class);
    protected String format;
    protected Locale locale;

    public DateConverter(String format) {
        this.format = format;
    }

    public DateConverter(String format, Locale locale) {
        this.format = format;
        this.locale = locale;
    }

    @Override
    public Date convert(Object o) {
        if (o == null) {
            return null;
        }

        if (o instanceof String) {
            DateFormat dateFormat;
            // With no locale, SimpleDateFormat uses the default formatting locale, which decides
            // how month and day names in the pattern are read.
            if (this.locale == null) {
                dateFormat = new SimpleDateFormat(this.format);
            } else {
                dateFormat = new SimpleDateFormat(this.format, this.locale);
            }
            String s = (String) o;
            try {
                return dateFormat.parse(s);
            } catch (ParseException e) {
                // The exception is logged and not rethrown, so a caller cannot tell unparsable
                // text from a null input except through the log.
                logger.logSevereWithCause("parse exception on " + s + " with format : "
                        + this.format, e);
            }
        }
        return null;
    }

}
