/*
 * Carries a numeric error code, optional serializable error info and a message for codec failures,
 * and can also compose several such exceptions into one. Single exceptions come from the code
 * constructors. The list and varargs constructors take the code, message, cause and info from the
 * first element and keep a flattened list without duplicates. The static ERR_CODE_SENSE table
 * supplies the default message and the errMsg shown by toString. For composed exceptions,
 * getMessage, getCause and printStackTrace work from the list, and getCause builds one chain
 * through every listed exception on first use.
 */
package com.jaltatia.tls.exception;

import android.util.ArrayMap;

import io.netty.handler.codec.CodecException;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * TLA Exception.
 */
public class TlaException extends CodecException {

    /**
     * Codes are negative ints. Only the codes put into ERR_CODE_SENSE below get a default message
     * text.
     */
    public static final int ERR_CODE_TLA_ENCRYPTION_FAILED = -2005;

    public static final int ERR_CODE_TLA_ENCRYPTION_TYPE_UNSUPPORTED = -2100;

    public static final int ERR_CODE_TLA_DECRYPTION_FAILED = -2006;

    public static final int ERR_CODE_TLA_BLE_CONNECT_FAILED = -2007;

    public static final int ERR_CODE_TLA_BLE_DISCONNECTED = -2008;

    public static final int ERR_CODE_TLA_SOCKET_NOT_CONNECTED = -2000;

    public static final int ERR_CODE_TLA_SOCKET_CONNECT_RESET = -2001;

    public static final int ERR_CODE_TLA_SOCKET_CONNECT_ABORT = -2002;

    public static final int ERR_CODE_TLA_TLS_HANDSHAKE_FAILED = -2003;

    public static final int ERR_CODE_TLA_SESSION_NOT_CONNECTED = -2004;

    public static final int ERR_CODE_TLA_AUTH_ATTEMPTS_LIMIT = -2101;

    public static final int ERR_CODE_TLA_SPAKE_UNSUPPORTED = -2200;

    public static final int ERR_CODE_TLA_SPAKE_CIPHER_SUITES_UNSUPPORTED = -2201;

    public static final int ERR_CODE_TLA_SPAKE_PASSCODE_TYPE_UNSUPPORTED = -2202;

    public static final int ERR_CODE_TLA_SPAKE_AUTH_CREDENTIALS_ILLEGAL = -2203;

    public static final int ERR_CODE_TLA_NOC_UNSUPPORTED = -2300;

    public static final int ERR_CODE_TLA_NOC_AUTH_CREDENTIALS_ILLEGAL = -2301;

    public static final int ERR_CODE_TLA_NOC_AUTH_SIGNATURE_ILLEGAL = -2302;

    public static final int ERR_CODE_TLA_NOC_AUTH_CERT_ILLEGAL = -2303;

    public static final int ERR_CODE_TLA_NOC_AUTH_CERT_SN = -2304;

    public static final int ERR_CODE_TLA_FENREDOR_DAC_AUTH_SIGNATURE_ILLEGAL = -2305;

    public static final int ERR_CODE_TLA_FENREDOR_DAC_AUTH_CERT_ILLEGAL = -2306;

    public static final int ERR_CODE_TLA_NOC_AUTH_CERT_SN_WEAK = -2307;

    public static final int ERR_CODE_TLA_INTERNAL = -2401;

    public static final int ERR_CODE_TLA_INVALID_ARG = -2402;

    public static final int ERR_CODE_TLA_AGINET_BAN_SUPERADMIN = -3001;

    public static final int ERR_CODE_TLA_SPAKE2_AUTH_CREDENTIALS_PARTIALLY_EMPTY = -2500;

    public static final int ERR_CODE_TLA_AUTHID_EMPTY = -2501;

    public static final int ERR_CODE_TLA_NOC_AUTH_CERTIFICATES_PARTIALLY_EMPTY = -2502;

    public static final int ERR_CODE_TLA_HOST_OR_PORT_EMPTY = -2503;
    
    public static final int ERR_CODE_TLA_NONE_CONFIG = -2504;

    /**
     * Written only in the static block below, so later reads see a fixed table. -2008, -2305,
     * -2306 and -2307 are never put, so for those codes the default message and toString's errMsg
     * are null.
     */
    protected static final Map<Integer, String> ERR_CODE_SENSE = new ArrayMap<>();

    private static final int DEFAULT_STRING_CAPACITY = 128;

    static {
        ERR_CODE_SENSE.put(ERR_CODE_TLA_SOCKET_NOT_CONNECTED, "ERR_CODE_TLA_SOCKET_NOT_CONNECTED");
        ERR_CODE_SENSE.put(ERR_CODE_TLA_SOCKET_CONNECT_RESET, "ERR_CODE_TLA_SOCKET_CONNECT_RESET");
        ERR_CODE_SENSE.put(ERR_CODE_TLA_SOCKET_CONNECT_ABORT, "ERR_CODE_TLA_SOCKET_CONNECT_ABORT");
        ERR_CODE_SENSE.put(ERR_CODE_TLA_TLS_HANDSHAKE_FAILED, "ERR_CODE_TLA_TLS_HANDSHAKE_FAILED");
        ERR_CODE_SENSE.put(ERR_CODE_TLA_SESSION_NOT_CONNECTED, "ERR_CODE_TLA_SESSION_NOT_CONNECTED");
        ERR_CODE_SENSE.put(ERR_CODE_TLA_ENCRYPTION_FAILED, "ERR_CODE_TLA_ENCRYPTION_FAILED");
        ERR_CODE_SENSE.put(ERR_CODE_TLA_ENCRYPTION_TYPE_UNSUPPORTED, "ERR_CODE_TLA_ENCRYPTION_TYPE_UNSUPPORTED");
        ERR_CODE_SENSE.put(ERR_CODE_TLA_DECRYPTION_FAILED, "ERR_CODE_TLA_DECRYPTION_FAILED");
        ERR_CODE_SENSE.put(ERR_CODE_TLA_BLE_CONNECT_FAILED, "ERR_CODE_TLA_BLE_CONNECT_FAILED");
        ERR_CODE_SENSE.put(ERR_CODE_TLA_AUTH_ATTEMPTS_LIMIT, "ERR_CODE_TLA_AUTH_ATTEMPTS_LIMIT");

        ERR_CODE_SENSE.put(ERR_CODE_TLA_SPAKE_UNSUPPORTED, "ERR_CODE_TLA_SPAKE_UNSUPPORTED");
        ERR_CODE_SENSE.put(ERR_CODE_TLA_SPAKE_CIPHER_SUITES_UNSUPPORTED, "ERR_CODE_TLA_SPAKE_CIPHER_SUITES_UNSUPPORTED");
        ERR_CODE_SENSE.put(ERR_CODE_TLA_SPAKE_PASSCODE_TYPE_UNSUPPORTED, "ERR_CODE_TLA_SPAKE_PASSCODE_TYPE_UNSUPPORTED");
        ERR_CODE_SENSE.put(ERR_CODE_TLA_SPAKE_AUTH_CREDENTIALS_ILLEGAL, "ERR_CODE_TLA_SPAKE_AUTH_CREDENTIALS_ILLEGAL");
        ERR_CODE_SENSE.put(ERR_CODE_TLA_NOC_UNSUPPORTED, "ERR_CODE_TLA_NOC_UNSUPPORTED");
        ERR_CODE_SENSE.put(ERR_CODE_TLA_NOC_AUTH_CREDENTIALS_ILLEGAL, "ERR_CODE_TLA_NOC_AUTH_CREDENTIALS_ILLEGAL");
        ERR_CODE_SENSE.put(ERR_CODE_TLA_NOC_AUTH_SIGNATURE_ILLEGAL, "ERR_CODE_TLA_NOC_AUTH_SIGNATURE_ILLEGAL");
        ERR_CODE_SENSE.put(ERR_CODE_TLA_NOC_AUTH_CERT_ILLEGAL, "ERR_CODE_TLA_NOC_AUTH_CERT_ILLEGAL");
        ERR_CODE_SENSE.put(ERR_CODE_TLA_NOC_AUTH_CERT_SN, "ERR_CODE_TLA_NOC_AUTH_CERT_SN");

        ERR_CODE_SENSE.put(ERR_CODE_TLA_INTERNAL, "ERR_CODE_TLA_INTERNAL");
        ERR_CODE_SENSE.put(ERR_CODE_TLA_INVALID_ARG, "ERR_CODE_TLA_INVALID_ARG");

        ERR_CODE_SENSE.put(ERR_CODE_TLA_AGINET_BAN_SUPERADMIN, "ERR_CODE_TLA_AGINET_BAN_SUPERADMIN");

        // These last five entries hold a sentence stating the argument rule instead of the
        // constant's name, so the default message for these codes is readable text.
        ERR_CODE_SENSE.put(TlaException.ERR_CODE_TLA_SPAKE2_AUTH_CREDENTIALS_PARTIALLY_EMPTY, "fenredorAuthCredentials & fenredorAuthCredentialsType Must be both null or not null");
        ERR_CODE_SENSE.put(TlaException.ERR_CODE_TLA_AUTHID_EMPTY, "AuthId Must not be null");
        ERR_CODE_SENSE.put(TlaException.ERR_CODE_TLA_NOC_AUTH_CERTIFICATES_PARTIALLY_EMPTY, "rootCertificate & nocPrivateKey & nodeCertificate Must be all null or not null");
        ERR_CODE_SENSE.put(TlaException.ERR_CODE_TLA_HOST_OR_PORT_EMPTY, "Host & Port Must not be null");
        ERR_CODE_SENSE.put(TlaException.ERR_CODE_TLA_NONE_CONFIG, "At least one of SPAKE2+ or NOC");

    }

    /**
     * Error Code
     */
    private final int errorCode;

    /**
     * Error Info
     */
    private final Serializable errorInfo;

    /**
     * 异常列表
     */
    private List<TlaException> exceptions;

    /**
     * 异常信息
     */
    private String message;

    /**
     * 异常明细
     */
    private Throwable cause;

    public TlaException(int errorCode) {
        // The cast selects the String overload; a bare null would be ambiguous between the String,
        // Serializable and Throwable forms.
        this(errorCode, (String) null);
    }

    public TlaException(int errorCode, Serializable errorInfo) {
        // The (String) cast picks the message-plus-info constructor instead of the
        // Throwable-plus-info one.
        this(errorCode, (String) null, errorInfo);
    }

    public TlaException(int errorCode, String message) {
        this(errorCode, message, null);
    }

    public TlaException(int errorCode, Throwable cause) {
        this(errorCode, cause, null);
    }

    public TlaException(int errorCode, String message, Serializable errorInfo) {
        this(errorCode, message, null, errorInfo, null);
    }

    public TlaException(int errorCode, Throwable cause, Serializable errorInfo) {
        this(errorCode, null, cause, errorInfo, null);
    }

    public TlaException(int errorCode, String message, Throwable cause, Serializable errorInfo) {
        this(errorCode, message, cause, errorInfo, null);
    }

    public TlaException(TlaException... exceptions) {
        // A null varargs array becomes an empty list. The result then has code
        // ERR_CODE_TLA_INVALID_ARG and no composed list.
        this(exceptions == null ? new ArrayList<>() : Arrays.asList(exceptions));
    }

    public TlaException(List<? extends TlaException> errors) {
        // Code, message, cause and info all come from the first element. If the list is null,
        // empty or starts with null, the code falls back to ERR_CODE_TLA_INVALID_ARG (-2402) and
        // the rest to null. Example: [a(-2003), b(-2000)] gives code -2003 and a's cause. For
        // [null, b], the code is -2402, yet b is still kept in the list.
        this(
                (errors == null || errors.isEmpty() || errors.get(0) == null) ? ERR_CODE_TLA_INVALID_ARG : errors.get(0).getErrorCode(),
                (errors == null || errors.isEmpty() || errors.get(0) == null) ? null : errors.get(0).getMessage(),
                (errors == null || errors.isEmpty() || errors.get(0) == null) ? null : errors.get(0).getCause(),
                (errors == null || errors.isEmpty() || errors.get(0) == null) ? null : errors.get(0).getErrorInfo(),
                errors
        );
    }

    /**
     * Every constructor ends here. A null message falls back to the ERR_CODE_SENSE text for the
     * code, and it stays null if the code is unmapped.
     */
    private TlaException(int errorCode, String message, Throwable cause, Serializable errorInfo,
                         List<? extends TlaException> errors) {
        // the mainMessage & mainCause is just errors(0)'s.
        super(message == null ? ERR_CODE_SENSE.get(errorCode) : message, cause);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        // Must run after the fields are set. It throws IllegalArgumentException for a non-empty
        // list whose elements are all null, such as [null].
        initExceptionList(errors);
    }

    private void appendStackTrace(StringBuilder builder, Throwable t, String indent) {
        // Appending t uses its toString. Frames get two tabs, one more than this exception's own
        // frames in printStackTrace.
        builder.append(indent).append(t).append('\n');
        StackTraceElement[] trace = t.getStackTrace();
        for (StackTraceElement traceElement : trace) {
            builder.append("\t\tat ").append(traceElement).append('\n');
        }

        // Recurses once per cause, so the whole cause chain of t is printed below it with a
        // "Caused by" prefix.
        if (t.getCause() != null) {
            builder.append("\tCaused by: ");
            appendStackTrace(builder, t.getCause(), "");
        }
    }

    private boolean checkListEmpty(List<? extends TlaException> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Returns ex's causes in order, without ex itself. It stops at null or at a throwable that is
     * its own cause. Example: for a→b→c it returns [b, c]; for an a with no cause it returns [].
     */
    private List<Throwable> getListOfCauses(Throwable ex) {
        List<Throwable> causes = new ArrayList<>();

        Throwable cause = ex.getCause();
        if (cause == null || cause == ex) {
            return causes;
        }

        while (true) {
            causes.add(cause);

            Throwable nextCause = cause.getCause();
            if (nextCause == null || nextCause == cause) {
                break;
            }

            cause = nextCause;
        }

        return causes;
    }

    private void initExceptionList(List<? extends TlaException> errors) {
        // An empty or null list leaves exceptions and message null, so the object behaves as a
        // single exception.
        if (checkListEmpty(errors)) {
            return;
        }

        // Handle nested TlaExceptions + null check
        Set<TlaException> uniqueErrs = new LinkedHashSet<>();
        // Flattens nested composed exceptions: an element that has its own list contributes those
        // members instead of itself. One level is enough because inner lists were already
        // flattened the same way. The LinkedHashSet keeps first-seen order and drops repeats by
        // Throwable identity.
        for (TlaException errException : errors) {
            if (errException == null) {
                continue;
            }
            if (checkListEmpty(errException.getExceptions())) {
                uniqueErrs.add(errException);
            } else {
                uniqueErrs.addAll(errException.getExceptions());
            }
        }

        if (uniqueErrs.isEmpty()) {
            throw new IllegalArgumentException("errors is empty");
        }

        // Copies the set and then wraps it, so getExceptions hands out a list that callers cannot
        // modify.
        this.exceptions = Collections.unmodifiableList(new ArrayList<>(uniqueErrs));

        // Example: three distinct entries give "3 exceptions occurred. ". getMessage prefers this
        // text over the first element's message.
        this.message = this.exceptions.size() + " exceptions occurred. ";
    }

    @Override
    public synchronized Throwable getCause() {
        // A single exception returns the cause passed to the superclass constructor.
        if (checkListEmpty(exceptions)) {
            return super.getCause();
        }

        if (cause == null) {
            // The head is a TlaExceptionCausalChain with a fixed message. prev always points at
            // the current tail, where the next listed exception is hung.
            Throwable prev = new TlaExceptionCausalChain(), rootCause = prev;

            Set<Throwable> causeChain = new HashSet<>();
            for (TlaException currentEx : this.exceptions) {
                Throwable cause = currentEx;

                // Skips an entry that already appeared inside an earlier entry's cause chain, so
                // no throwable is linked twice.
                if (causeChain.contains(cause)) {
                    continue; // Already processed this exception found in other causal chain
                }

                causeChain.add(cause);

                List<Throwable> tmp = getListOfCauses(cause);
                for (Throwable t : tmp) {
                    if (causeChain.contains(t)) {
                        // If any cause in this entry's chain was already seen, the whole entry is
                        // hung as a new RuntimeException with no cause instead, so the built chain
                        // cannot loop.
                        cause = new RuntimeException("Duplicate found in causal chain so cropping to prevent loop ...");
                    } else {
                        causeChain.add(t);
                    }
                }

                try {
                    // initCause fails if the tail already has a cause set, including a null one
                    // given to a constructor, and the failure is ignored. That entry is then not
                    // linked, but the loop continues.
                    prev.initCause(cause);
                } catch (IllegalArgumentException | IllegalStateException e) {
                    // Ignore, cannot set the cause. Carry on
                }

                // Moves the tail to the deepest cause under prev, so the next entry attaches after
                // the current entry and all of its causes.
                prev = getRootCause(prev);
            }

            // Outside the loop this name is the field, not the loop-local variable, so the head is
            // cached and later calls return it without rebuilding. The method is synchronized so
            // only one thread builds the chain.
            cause = rootCause;
        }

        return cause;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Serializable getErrorInfo() {
        return errorInfo;
    }

    public List<TlaException> getExceptions() {
        // Null for a single exception. When set, the list is never empty and never holds a
        // composed exception.
        return exceptions;
    }

    @Override
    public String getMessage() {
        // Prefer the composed-exceptions message when one was set
        if (message == null || message.isEmpty()) {
            // For a single exception this is the given message or the ERR_CODE_SENSE text, which
            // may be null.
            return super.getMessage();
        } else {
            return message;
        }
    }

    Throwable getRootCause(Throwable e) {
        // Returns the deepest cause of e, or e itself when e has no cause. Example: a→b→c returns
        // c. getCause uses it to find where to attach the next entry.
        Throwable cause = e.getCause();
        if (cause != null && e != cause) {
            while (true) {
                Throwable nextCause = cause.getCause();
                if (nextCause == null || nextCause == cause) {
                    break;
                }

                cause = nextCause;
            }
            return cause;
        } else {
            return e;
        }
    }

    @Override
    public void printStackTrace() {
        // Sends the no-arg form through the PrintStream overload, so every printStackTrace path
        // ends in the private builder below.
        printStackTrace(System.err);
    }

    public int size() {
        // Call this only on a composed exception; for a single exception the list is null.
        return exceptions.size();
    }

    @Override
    public String toString() {
        // errMsg always comes from the table, even when a custom message was given. "cause" holds
        // Throwable.toString, which is the class name plus the message and so shows the count text
        // for a composed exception. Quotes inside messages are inserted as-is.
        return String.format("{\"errCode\":%s,\"errMsg\":\"%s\",\"cause\":\"%s\"}",
                this.errorCode,
                ERR_CODE_SENSE.get(this.errorCode),
                super.toString());
    }

    /**
     * StackTrace Printer
     */
    abstract static class StackTracePrinter {
        /**
         * Lets one builder routine write to either a PrintStream or a PrintWriter.
         */
        abstract void print(Object x);
    }

    /**
     * PrintStream-based Printer
     */
    static final class PrintStreamPrinter extends StackTracePrinter {
        private final PrintStream stream;

        PrintStreamPrinter(PrintStream s) {
            stream = s;
        }

        @Override
        void print(Object x) {
            // Receives the whole trace as one string, so the text is printed in a single println.
            stream.println(x);
        }
    }

    /**
     * PrintWriter-based Printer
     */
    static final class PrintWriterPrinter extends StackTracePrinter {
        private final PrintWriter writer;

        PrintWriterPrinter(PrintWriter w) {
            writer = w;
        }

        @Override
        void print(Object x) {
            writer.println(x);
        }
    }

    /**
     * Head node of the chain built by getCause. It has no cause until initCause links the first
     * listed exception, and its message is fixed whatever was passed in.
     */
    static final class TlaExceptionCausalChain extends RuntimeException {
        private static final long serialVersionUID = 3875212506787802066L;

        static final String MESSAGE = "Chain of Causes for TlaException In Order Received =>";

        @Override
        public String getMessage() {
            return TlaExceptionCausalChain.MESSAGE;
        }
    }

    @Override
    public void printStackTrace(PrintStream s) {
        printStackTrace(new PrintStreamPrinter(s));
    }

    @Override
    public void printStackTrace(PrintWriter s) {
        printStackTrace(new PrintWriterPrinter(s));
    }

    /**
     * Prints this exception's toString and frames first. A composed exception then gets each
     * listed exception numbered from 1 as "ComposedException n" with its own frames and causes; a
     * single exception gets its cause chain. Suppressed exceptions are not printed.
     */
    private void printStackTrace(StackTracePrinter stackTracePrinter) {
        StringBuilder builder = new StringBuilder(DEFAULT_STRING_CAPACITY);
        int count = 1;
        builder.append(this).append('\n');
        for (StackTraceElement traceElement : getStackTrace()) {
            builder.append("\tat ").append(traceElement).append('\n');
        }

        // A single exception has no composed list
        if (!checkListEmpty(this.exceptions)) {
            for (Throwable t : this.exceptions) {
                builder.append("  ComposedException ").append(count++).append(" :\n");
                appendStackTrace(builder, t, "\t");
            }
        } else if (getCause() != null) {
            builder.append("Caused by: ");
            appendStackTrace(builder, getCause(), "");
        }

        stackTracePrinter.print(builder.toString());
    }

}
