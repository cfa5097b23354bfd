/*
 * Evaluates one comparison against a value read from a JSON document with a JSON path, and records
 * the outcome as a Result on the condition object. A condition holds a path plus many optional
 * operand fields, grouped by type (string, integer, long, double, float, boolean) and by
 * operation. eval(String, JsonPathCondition, String) reads the path first. It then calls
 * resolve(), which asks which() for the operation, type() for the value type and what() for the
 * operand, and eval(Object, Expr) applies them to the value read. Only one operation is ever
 * applied, because which() takes the first set operand group in a fixed priority order. Skipped
 * outcomes return true and failed or error outcomes return false; each is also stored on the node
 * through setResult.
 */
package com.midetec.common.json;

import com.google.gson.JsonPrimitive;
import com.jayway.jsonpath.JsonPath;
import com.midetec.common.eval.Result;
import com.midetec.common.eval.ResultType;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.tuple.DoublePair;
import com.midetec.common.tuple.FloatPair;
import com.midetec.common.tuple.IntegerPair;
import com.midetec.common.tuple.LongPair;
import com.midetec.common.utils.Utils;

import java.util.List;
import java.util.regex.Pattern;


/**
 * Holds no derived state: which(), type(), what() and resolve() are recomputed from the operand
 * fields on every call, so a change made through a setter takes effect at the next evaluation.
 * Evaluation writes only the result field, and only on the node it is given.
 */
public class JsonPathCondition
{
    /**
     * Not every operation applies to every type. contains, startsWith, endsWith and regex take
     * only strings. lt, gt, lte, gte, between and notBetween take only the four numeric types. in
     * and notIn take strings and the numeric types. eq and ne take all six, boolean included.
     */
    public enum Op {
        eq, contains, startsWith, endsWith,
        regex, ne, lt, gt, lte, gte, between, notBetween, in, notIn
    }

    /**
     * Reason code stored when the node has no path. It is paired with a skipped result, so the
     * evaluation still returns true.
     */
    private final static int INVALID_CONDITION = -99800;
    /**
     * Reason code for a failed result. It is used both when the path yields null without
     * skipNoValue and when the comparison itself is false.
     */
    private final static int FAILED_TO_SATISFY_CONDITION = -99801;
    /**
     * Reason code for a skipped result, used when the path yields null and skipNoValue is true.
     */
    private final static int SKIP_BY_CONFIG = -99802;
    /**
     * Reason code for an error result, used when anything inside the try of eval(String,
     * JsonPathCondition, String) throws. That covers JSON parsing, path reading, casts and a null
     * Expr.
     */
    private final static int EXCEPTION = -99803;

    /**
     * Used only in the catch block of eval, with the tag the caller passes in.
     */
    private static final SDKLogger logger = SDKLogger.getLogger(JsonPathCondition.class);
    private String attribute;
    /**
     * JSON path eg., $.key[elem]
     */
    private String path;

    /**
     * Leaves every operand null. which(), type() and what() then all return null, and resolve()
     * returns null until at least one operand is set.
     */
    public JsonPathCondition() {
    }

    private String eval;

    /**
     * Result obtained by running this condition on the given JSON string
     */
    private Result result;

    /**
     * If the path returns null, the condition evaluates to skip
     */
    private Boolean skipNoValue;

    /**
     * which() selects eq for any non-null stringEq, including an empty string. stringNe and the
     * other single-string operands must be non-empty to count.
     */
    private String stringEq;
    private String stringNe;
    private String stringContains;
    private String stringStartsWith;
    private String stringEndsWith;
    /**
     * Passed to Pattern.matches, so it must match the whole trimmed value, not just a part of it.
     * For example, pattern ab matches the value " ab " but not "xab". An invalid pattern throws at
     * evaluation and ends as an error result.
     */
    private String stringRegex;
    /**
     * Matched with String.equals on the untrimmed value read. contains, startsWith and endsWith
     * instead trim and lower-case both sides.
     */
    private List<String> stringIn;
    private List<String> stringNotIn;

    private Integer integerLt;
    /**
     * Compared against JsonPrimitive.getAsInt. Gson narrows a numeric JSON value such as 7.9 with
     * intValue, so integerEq 7 matches it.
     */
    private Integer integerEq;
    private Integer integerNe;
    private Integer integerGt;
    private Integer integerLte;
    private Integer integerGte;
    /**
     * The bounds test lives in IntegerPair.isBetween; eval only reads the value as an int and
     * passes it there.
     */
    private IntegerPair integerBetween;
    private IntegerPair integerNotBetween;
    /**
     * The value read is boxed to Integer before List.contains, so matching uses Integer.equals
     * against each element.
     */
    private List<Integer> integerIn;
    private List<Integer> integerNotIn;

    private Double doubleLt;
    /**
     * Compared with == after unboxing, so equality is exact with no tolerance. A JSON value of
     * 0.30000000000000004 does not equal doubleEq 0.3.
     */
    private Double doubleEq;
    private Double doubleNe;
    private Double doubleGt;
    private Double doubleLte;
    private Double doubleGte;
    private DoublePair doubleBetween;
    private DoublePair doubleNotBetween;
    private List<Double> doubleIn;
    private List<Double> doubleNotIn;

    /**
     * Long operands are compared against getAsLong, so values beyond the int range can be tested
     * here.
     */
    private Long longLt;
    private Long longEq;
    private Long longNe;
    private Long longGt;
    private Long longLte;
    private Long longGte;
    private LongPair longBetween;
    private LongPair longNotBetween;
    private List<Long> longIn;
    private List<Long> longNotIn;

    /**
     * Float operands are compared against getAsFloat, so both sides have float precision. A JSON
     * value of 0.1 therefore matches floatEq 0.1f.
     */
    private Float floatLt;
    private Float floatEq;
    private Float floatNe;
    private Float floatGt;
    private Float floatLte;
    private Float floatGte;
    private FloatPair floatBetween;
    private FloatPair floatNotBetween;
    private List<Float> floatIn;
    private List<Float> floatNotIn;

    /**
     * Boolean is the last type type() checks, and only eq and ne have a boolean form.
     */
    private Boolean booleanEq;
    private Boolean booleanNe;

    private String key;

    /**
     * Same as JsonPathConditionBuilder.aJsonPathCondition(). Each call starts from a builder whose
     * fields are all null.
     */
    public static JsonPathConditionBuilder builder() {
        return new JsonPathConditionBuilder();
    }

    /**
     * Evaluates node against json and ignores this instance's own fields: path, operands and
     * result are all read from and written to node. Skipped outcomes return true, just like
     * success, so only the stored Result type separates a skipped condition from one that passed.
     * Failed and error outcomes both return false.
     */
    public boolean eval(String tag, JsonPathCondition node, String json)
    {
        // The try covers parsing and path reading as well as the comparison. Malformed JSON or a
        // path that JsonPath rejects therefore ends as an error result and is not thrown to the
        // caller.
        try {
            String jsonPath = node.getPath();
            // Checked before any parsing, so a null or empty path never touches the JSON. It is
            // reported as skipped even when json is malformed.
            if (Utils.isEmpty(jsonPath)) {
                node.setResult(Result.builder()
                    .type(ResultType.skipped)
                    .reasonCode(INVALID_CONDITION)
                    .reason("path is required")
                    .build());
                // Returns true, the same as a success, though the stored Result type is skipped.
                return true;
            }

            // The read may return an object of any shape; eval(Object, Expr) later casts it to
            // JsonPrimitive.
            Object value = JsonPath.parse(json).read(jsonPath);
            // Read once, before the null check. Utils.get is given false as the fallback, so a
            // skipNoValue left null acts as false.
            boolean skipNoValue = Utils.get(node.getSkipNoValue(), false);
            // Only a null read reaches this branch, for example a JSON null at the path. Whether
            // an absent key reads as null or throws depends on the JsonPath configuration; a throw
            // goes to the catch block instead.
            if (value == null) {
                if (skipNoValue) {
                    node.setResult(Result.builder()
                        .type(ResultType.skipped)
                        .reasonCode(SKIP_BY_CONFIG)
                        .reason("path resulted in null value")
                        .build());
                    return true;
                }
                // Without skipNoValue a null read fails the condition for every operation, ne and
                // notIn included.
                node.setResult(Result.builder()
                    .type(ResultType.failed)
                    .reasonCode(FAILED_TO_SATISFY_CONDITION)
                    .reason("path resulted in null value")
                    .build());
                return false;
            }

            // Recomputed from node's fields on each call; nothing is cached. For example,
            // integerGte 18 on its own gives an Expr with operation gte, type Integer.class and
            // value 18.
            Expr expr = node.resolve();
            // With a JSON value of 21 and that Expr, the gte branch compares 21 >= 18 and returns
            // true.
            boolean result = eval(value, expr);
            // Built only after the comparison returns without throwing, so success and failed
            // results carry it, while error results carry the exception message. The operation
            // part prints the Op constant name, e.g. gte.
            String defn = Utils.toJSON(value) + " " + expr.operation + " " + Utils.toJSON(expr.value);
            if (result) {
                // Success results carry no reason code, only the definition string.
                node.setResult(Result.builder()
                    .type(ResultType.success)
                    .reason(defn)
                    .build());
            } else {
                node.setResult(Result.builder()
                    .type(ResultType.failed)
                    .reasonCode(FAILED_TO_SATISFY_CONDITION)
                    .reason(defn)
                    .build());
            }
            // On this path the returned boolean always agrees with the Result type just stored.
            return result;
        } catch (Exception exception) {
            // Logged with the exception before the Result is stored. The stack trace goes only to
            // the log; the Result keeps just the message.
            logger.logErrorWithCause(tag, Utils.exceptionMsg(exception), exception);
            node.setResult(Result.builder()
                .type(ResultType.error)
                .reasonCode(EXCEPTION)
                .reason(Utils.exceptionMsg(exception))
                .build());
            // An error returns false, the same as a failed comparison; only the stored Result type
            // tells them apart.
            return false;
        }
    }

    public String getAttribute() {
        return attribute;
    }

    public Boolean getBooleanEq() {
        return booleanEq;
    }

    public Boolean getBooleanNe() {
        return booleanNe;
    }

    public DoublePair getDoubleBetween() {
        return doubleBetween;
    }

    public Double getDoubleEq() {
        return doubleEq;
    }

    public Double getDoubleGt() {
        return doubleGt;
    }

    public Double getDoubleGte() {
        return doubleGte;
    }

    public List<Double> getDoubleIn() {
        return doubleIn;
    }

    public Double getDoubleLt() {
        return doubleLt;
    }

    public Double getDoubleLte() {
        return doubleLte;
    }

    public Double getDoubleNe() {
        return doubleNe;
    }

    public DoublePair getDoubleNotBetween() {
        return doubleNotBetween;
    }

    public List<Double> getDoubleNotIn() {
        return doubleNotIn;
    }

    public String getEval() {
        return eval;
    }

    public FloatPair getFloatBetween() {
        return floatBetween;
    }

    public Float getFloatEq() {
        return floatEq;
    }

    public Float getFloatGt() {
        return floatGt;
    }

    public Float getFloatGte() {
        return floatGte;
    }

    public List<Float> getFloatIn() {
        return floatIn;
    }

    public Float getFloatLt() {
        return floatLt;
    }

    public Float getFloatLte() {
        return floatLte;
    }

    public Float getFloatNe() {
        return floatNe;
    }

    public FloatPair getFloatNotBetween() {
        return floatNotBetween;
    }

    public List<Float> getFloatNotIn() {
        return floatNotIn;
    }

    public IntegerPair getIntegerBetween() {
        return integerBetween;
    }

    public Integer getIntegerEq() {
        return integerEq;
    }

    public Integer getIntegerGt() {
        return integerGt;
    }

    public Integer getIntegerGte() {
        return integerGte;
    }

    public List<Integer> getIntegerIn() {
        return integerIn;
    }

    public Integer getIntegerLt() {
        return integerLt;
    }

    public Integer getIntegerLte() {
        return integerLte;
    }

    public Integer getIntegerNe() {
        return integerNe;
    }

    public IntegerPair getIntegerNotBetween() {
        return integerNotBetween;
    }

    public List<Integer> getIntegerNotIn() {
        return integerNotIn;
    }

    public String getKey() {
        return key;
    }

    public LongPair getLongBetween() {
        return longBetween;
    }

    public Long getLongEq() {
        return longEq;
    }

    public Long getLongGt() {
        return longGt;
    }

    public Long getLongGte() {
        return longGte;
    }

    public List<Long> getLongIn() {
        return longIn;
    }

    public Long getLongLt() {
        return longLt;
    }

    public Long getLongLte() {
        return longLte;
    }

    public Long getLongNe() {
        return longNe;
    }

    public LongPair getLongNotBetween() {
        return longNotBetween;
    }

    public List<Long> getLongNotIn() {
        return longNotIn;
    }

    /**
     * eval reads the path through this getter on the node argument, not on this.
     */
    public String getPath() {
        return path;
    }

    /**
     * Null until the first evaluation unless it was set through the builder or the setter.
     */
    public Result getResult() {
        return result;
    }

    public Boolean getSkipNoValue() {
        return skipNoValue;
    }

    public String getStringContains() {
        return stringContains;
    }

    public String getStringEndsWith() {
        return stringEndsWith;
    }

    public String getStringEq() {
        return stringEq;
    }

    public List<String> getStringIn() {
        return stringIn;
    }

    public String getStringNe() {
        return stringNe;
    }

    public List<String> getStringNotIn() {
        return stringNotIn;
    }

    public String getStringRegex() {
        return stringRegex;
    }

    public String getStringStartsWith() {
        return stringStartsWith;
    }

    /**
     * True when either boolean operand is set, whatever its value, so booleanEq false still
     * counts.
     */
    public boolean isBoolean() {
        return !(booleanEq == null && booleanNe == null);
    }

    /**
     * True when any of the ten double operands is non-null. A list counts even when empty:
     * doubleIn of an empty list makes in false for every value, and an empty doubleNotIn makes
     * notIn true for every value.
     */
    public boolean isDouble() {
        return !(doubleEq == null &&
            doubleBetween == null &&
            doubleGt == null &&
            doubleGte == null &&
            doubleLt == null &&
            doubleLte == null &&
            doubleNe == null &&
            doubleNotBetween == null &&
            doubleIn == null &&
            doubleNotIn == null);
    }

    /**
     * Same test over the float operands. type() asks it only when no integer, string, double or
     * long operand counts.
     */
    public boolean isFloat() {
        return !(floatEq == null &&
            floatBetween == null &&
            floatGt == null &&
            floatGte == null &&
            floatLt == null &&
            floatLte == null &&
            floatNe == null &&
            floatNotBetween == null &&
            floatIn == null &&
            floatNotIn == null);
    }

    /**
     * type() checks this first, so any integer operand makes the condition typed Integer, whatever
     * other operands are set.
     */
    public boolean isInteger() {
        return !(integerEq == null &&
            integerBetween == null &&
            integerGt == null &&
            integerGte == null &&
            integerLt == null &&
            integerLte == null &&
            integerNe == null &&
            integerNotBetween == null &&
            integerIn == null &&
            integerNotIn == null);
    }

    /**
     * type() asks this after isDouble, so when both a double and a long operand are set the type
     * is Double.
     */
    public boolean isLong() {
        return !(longEq == null &&
            longBetween == null &&
            longGt == null &&
            longGte == null &&
            longLt == null &&
            longLte == null &&
            longNe == null &&
            longNotBetween == null &&
            longIn == null &&
            longNotIn == null);
    }

    /**
     * Uses the same false fallback that eval applies to getSkipNoValue, returned as a primitive.
     */
    public boolean isSkipNoValue() {
        return Utils.get(skipNoValue, false);
    }

    /**
     * The six single-string operands must each be non-empty to count, and the in and notIn lists
     * count when non-null. An empty stringEq is therefore not treated as a string condition here.
     */
    public boolean isString() {
        return !(Utils.isEmpty(stringEq) &&
            Utils.isEmpty(stringNe) &&
            Utils.isEmpty(stringContains) &&
            Utils.isEmpty(stringStartsWith) &&
            Utils.isEmpty(stringEndsWith) &&
            Utils.isEmpty(stringRegex) &&
            stringIn == null &&
            stringNotIn == null);
    }

    /**
     * Combines the three lookups into one Expr, and returns null instead of a partial Expr if any
     * lookup is null. For example, if only stringEq is set to an empty string, which() gives eq
     * and what() gives "". type() gives null because isString ignores empty strings, so the result
     * is null.
     */
    public Expr resolve() {
        Op op = which();
        Class type = type();
        Object value = what();
        if (op == null || type == null || value == null) {
            return null;
        }
        // Expr is an inner class, so it is created bound to this condition. Its public fields are
        // assigned directly.
        Expr expr = new Expr();
        expr.operation = op;
        expr.type = type;
        expr.value = value;
        return expr;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setBooleanEq(Boolean booleanEq) {
        this.booleanEq = booleanEq;
    }

    public void setBooleanNe(Boolean booleanNe) {
        this.booleanNe = booleanNe;
    }

    public void setDoubleBetween(DoublePair doubleBetween) {
        this.doubleBetween = doubleBetween;
    }

    public void setDoubleEq(Double doubleEq) {
        this.doubleEq = doubleEq;
    }

    public void setDoubleGt(Double doubleGt) {
        this.doubleGt = doubleGt;
    }

    public void setDoubleGte(Double doubleGte) {
        this.doubleGte = doubleGte;
    }

    public void setDoubleIn(List<Double> doubleIn) {
        this.doubleIn = doubleIn;
    }

    public void setDoubleLt(Double doubleLt) {
        this.doubleLt = doubleLt;
    }

    public void setDoubleLte(Double doubleLte) {
        this.doubleLte = doubleLte;
    }

    public void setDoubleNe(Double doubleNe) {
        this.doubleNe = doubleNe;
    }

    public void setDoubleNotBetween(DoublePair doubleNotBetween) {
        this.doubleNotBetween = doubleNotBetween;
    }

    public void setDoubleNotIn(List<Double> doubleNotIn) {
        this.doubleNotIn = doubleNotIn;
    }

    public void setEval(String eval) {
        this.eval = eval;
    }

    public void setFloatBetween(FloatPair floatBetween) {
        this.floatBetween = floatBetween;
    }

    public void setFloatEq(Float floatEq) {
        this.floatEq = floatEq;
    }

    public void setFloatGt(Float floatGt) {
        this.floatGt = floatGt;
    }

    public void setFloatGte(Float floatGte) {
        this.floatGte = floatGte;
    }

    public void setFloatIn(List<Float> floatIn) {
        this.floatIn = floatIn;
    }

    public void setFloatLt(Float floatLt) {
        this.floatLt = floatLt;
    }

    public void setFloatLte(Float floatLte) {
        this.floatLte = floatLte;
    }

    public void setFloatNe(Float floatNe) {
        this.floatNe = floatNe;
    }

    public void setFloatNotBetween(FloatPair floatNotBetween) {
        this.floatNotBetween = floatNotBetween;
    }

    public void setFloatNotIn(List<Float> floatNotIn) {
        this.floatNotIn = floatNotIn;
    }

    public void setIntegerBetween(IntegerPair integerBetween) {
        this.integerBetween = integerBetween;
    }

    public void setIntegerEq(Integer integerEq) {
        this.integerEq = integerEq;
    }

    /**
     * Setting gt together with lt on the same condition does not form a range. which() returns gt
     * and the lt operand is ignored.
     */
    public void setIntegerGt(Integer integerGt) {
        this.integerGt = integerGt;
    }

    public void setIntegerGte(Integer integerGte) {
        this.integerGte = integerGte;
    }

    public void setIntegerIn(List<Integer> integerIn) {
        this.integerIn = integerIn;
    }

    public void setIntegerLt(Integer integerLt) {
        this.integerLt = integerLt;
    }

    public void setIntegerLte(Integer integerLte) {
        this.integerLte = integerLte;
    }

    public void setIntegerNe(Integer integerNe) {
        this.integerNe = integerNe;
    }

    public void setIntegerNotBetween(IntegerPair integerNotBetween) {
        this.integerNotBetween = integerNotBetween;
    }

    public void setIntegerNotIn(List<Integer> integerNotIn) {
        this.integerNotIn = integerNotIn;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLongBetween(LongPair longBetween) {
        this.longBetween = longBetween;
    }

    public void setLongEq(Long longEq) {
        this.longEq = longEq;
    }

    public void setLongGt(Long longGt) {
        this.longGt = longGt;
    }

    public void setLongGte(Long longGte) {
        this.longGte = longGte;
    }

    public void setLongIn(List<Long> longIn) {
        this.longIn = longIn;
    }

    public void setLongLt(Long longLt) {
        this.longLt = longLt;
    }

    public void setLongLte(Long longLte) {
        this.longLte = longLte;
    }

    public void setLongNe(Long longNe) {
        this.longNe = longNe;
    }

    public void setLongNotBetween(LongPair longNotBetween) {
        this.longNotBetween = longNotBetween;
    }

    public void setLongNotIn(List<Long> longNotIn) {
        this.longNotIn = longNotIn;
    }

    /**
     * An empty path is accepted here. It only makes evaluation skip without reading the JSON.
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Overwritten by every run of eval(String, JsonPathCondition, String) on this node, so a value
     * set beforehand lasts only until the next evaluation.
     */
    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Null and false act the same during evaluation.
     */
    public void setSkipNoValue(Boolean skipNoValue) {
        this.skipNoValue = skipNoValue;
    }

    public void setStringContains(String stringContains) {
        this.stringContains = stringContains;
    }

    public void setStringEndsWith(String stringEndsWith) {
        this.stringEndsWith = stringEndsWith;
    }

    /**
     * Any non-null value, an empty string included, makes which() return eq and outranks every
     * other operation.
     */
    public void setStringEq(String stringEq) {
        this.stringEq = stringEq;
    }

    public void setStringIn(List<String> stringIn) {
        this.stringIn = stringIn;
    }

    public void setStringNe(String stringNe) {
        this.stringNe = stringNe;
    }

    public void setStringNotIn(List<String> stringNotIn) {
        this.stringNotIn = stringNotIn;
    }

    public void setStringRegex(String stringRegex) {
        this.stringRegex = stringRegex;
    }

    public void setStringStartsWith(String stringStartsWith) {
        this.stringStartsWith = stringStartsWith;
    }

    /**
     * Picks the value type by fixed priority: Integer, String, Double, Long, Float, Boolean. Each
     * check consults only the fields its is* method lists. When fields of several types are set,
     * the type chosen here can differ from the field that what() returns, and eval casts according
     * to this type.
     */
    public Class type() {
        // Integer wins even when a string operation is chosen. With integerGt 5 and stringContains
        // "ab", which() picks contains and what() gives "ab", while this returns Integer. The
        // contains branch of eval never reads the type, so the check still runs as a string test.
        if (isInteger()) {
            return Integer.class;
        }
        if (isString()) {
            return String.class;
        }
        if (isDouble()) {
            return Double.class;
        }
        if (isLong()) {
            return Long.class;
        }
        if (isFloat()) {
            return Float.class;
        }
        if (isBoolean()) {
            return Boolean.class;
        }
        // Null only when no operand of any type counts; resolve() then returns null.
        return null;
    }

    /**
     * Returns the operand for the operation which() selects. For eq and ne the types are checked
     * in the order string, integer, double, float, long, boolean. For the range and comparison
     * operations the order is integer, double, float, long; string lists come first for in and
     * notIn.
     */
    public Object what() {
        Op op = which();
        if (op == null) {
            return null;
        }
        switch (op) {
            case eq:
                // Checks for null, not for emptiness, as which() does, so an empty stringEq is
                // returned as the operand.
                if (stringEq != null) {
                    return stringEq;
                }
                if (integerEq != null) {
                    return integerEq;
                }
                if (doubleEq != null) {
                    return doubleEq;
                }
                if (floatEq != null) {
                    return floatEq;
                }
                if (longEq != null) {
                    return longEq;
                }
                if (booleanEq != null) {
                    return booleanEq;
                }
                break;
            case ne:
                // Emptiness is checked here, so an empty stringNe is passed over and the next
                // typed ne operand is returned.
                if (!Utils.isEmpty(stringNe)) {
                    return stringNe;
                }
                if (integerNe != null) {
                    return integerNe;
                }
                if (doubleNe != null) {
                    return doubleNe;
                }
                if (floatNe != null) {
                    return floatNe;
                }
                if (longNe != null) {
                    return longNe;
                }
                if (booleanNe != null) {
                    return booleanNe;
                }
                break;
            case contains:
                if (!Utils.isEmpty(stringContains)) {
                    return stringContains;
                }
                break;
            case startsWith:
                if (!Utils.isEmpty(stringStartsWith)) {
                    return stringStartsWith;
                }
                break;
            case endsWith:
                if (!Utils.isEmpty(stringEndsWith)) {
                    return stringEndsWith;
                }
                break;
            case regex:
                if (!Utils.isEmpty(stringRegex)) {
                    return stringRegex;
                }
                break;
            // Ranges have no string or boolean form.
            case between:
                if (integerBetween != null) {
                    return integerBetween;
                }
                if (doubleBetween != null) {
                    return doubleBetween;
                }
                if (floatBetween != null) {
                    return floatBetween;
                }
                if (longBetween != null) {
                    return longBetween;
                }
                break;
            case notBetween:
                if (integerNotBetween != null) {
                    return integerNotBetween;
                }
                if (doubleNotBetween != null) {
                    return doubleNotBetween;
                }
                if (floatNotBetween != null) {
                    return floatNotBetween;
                }
                if (longNotBetween != null) {
                    return longNotBetween;
                }
                break;
            // The first non-null list is returned, even an empty one, which makes in false for
            // every value read.
            case in:
                if (stringIn != null) {
                    return stringIn;
                }
                if (integerIn != null) {
                    return integerIn;
                }
                if (doubleIn != null) {
                    return doubleIn;
                }
                if (floatIn != null) {
                    return floatIn;
                }
                if (longIn != null) {
                    return longIn;
                }
                break;
            case notIn:
                if (stringNotIn != null) {
                    return stringNotIn;
                }
                if (integerNotIn != null) {
                    return integerNotIn;
                }
                if (doubleNotIn != null) {
                    return doubleNotIn;
                }
                if (floatNotIn != null) {
                    return floatNotIn;
                }
                if (longNotIn != null) {
                    return longNotIn;
                }
                break;
            case lte:
                if (integerLte != null) {
                    return integerLte;
                }
                if (doubleLte != null) {
                    return doubleLte;
                }
                if (floatLte != null) {
                    return floatLte;
                }
                if (longLte != null) {
                    return longLte;
                }
                break;
            case gte:
                if (integerGte != null) {
                    return integerGte;
                }
                if (doubleGte != null) {
                    return doubleGte;
                }
                if (floatGte != null) {
                    return floatGte;
                }
                if (longGte != null) {
                    return longGte;
                }
                break;
            case gt:
                if (integerGt != null) {
                    return integerGt;
                }
                if (doubleGt != null) {
                    return doubleGt;
                }
                if (floatGt != null) {
                    return floatGt;
                }
                if (longGt != null) {
                    return longGt;
                }
                break;
            case lt:
                if (integerLt != null) {
                    return integerLt;
                }
                if (doubleLt != null) {
                    return doubleLt;
                }
                if (floatLt != null) {
                    return floatLt;
                }
                if (longLt != null) {
                    return longLt;
                }
                break;
        }
        return null;
    }

    /**
     * The priority order is eq, ne, contains, startsWith, endsWith, regex, between, notBetween,
     * in, notIn, gt, gte, lt, lte. The first group with a set operand wins and every later operand
     * is ignored. For example, integerGte 10 set together with integerLte 20 gives gte, and the
     * upper bound is never checked.
     */
    public Op which() {
        // stringEq counts when non-null, even if empty; stringNe below must be non-empty.
        if (stringEq != null
            || integerEq != null
            || doubleEq != null
            || floatEq != null
            || longEq != null
            || booleanEq != null) {

            return Op.eq;
        } else if (!Utils.isEmpty(stringNe)
            || integerNe != null
            || doubleNe != null
            || floatNe != null
            || longNe != null
            || booleanNe != null) {

            return Op.ne;
        } else if (!Utils.isEmpty(stringContains)) {
            return Op.contains;
        } else if (!Utils.isEmpty(stringStartsWith)) {
            return Op.startsWith;
        } else if (!Utils.isEmpty(stringEndsWith)) {
            return Op.endsWith;
        } else if (!Utils.isEmpty(stringRegex)) {
            return Op.regex;
        } else if (integerBetween != null ||
            doubleBetween != null ||
            floatBetween != null ||
            longBetween != null) {

            return Op.between;
        } else if (integerNotBetween != null ||
            doubleNotBetween != null ||
            floatNotBetween != null ||
            longNotBetween != null) {

            return Op.notBetween;
        } else if (stringIn != null ||
            integerIn != null ||
            doubleIn != null ||
            floatIn != null ||
            longIn != null) {

            return Op.in;
        } else if (stringNotIn != null ||
            integerNotIn != null ||
            doubleNotIn != null ||
            floatNotIn != null ||
            longNotIn != null) {

            return Op.notIn;
        } else if (integerGt != null ||
            doubleGt != null ||
            floatGt != null ||
            longGt != null) {

            return Op.gt;
        } else if (integerGte != null ||
            doubleGte != null ||
            floatGte != null ||
            longGte != null) {

            return Op.gte;
        } else if (integerLt != null ||
            doubleLt != null ||
            floatLt != null ||
            longLt != null) {

            return Op.lt;
        } else if (integerLte != null ||
            doubleLte != null ||
            floatLte != null ||
            longLte != null) {

            return Op.lte;
        }
        // Null when nothing is set. Booleans count here only through eq and ne.
        return null;
    }

    /**
     * Applies one resolved expression to a value read from the JSON. The value is cast to JsonPrimitive in
     * every branch, so a value of any other type throws ClassCastException; when reached through
     * eval(String, JsonPathCondition, String) that exception lands in the catch block and the
     * result becomes an error with code EXCEPTION. A null expr throws NullPointerException on the
     * switch and ends the same way. Any operation and type pair without a matching branch falls
     * through to the final return false.
     */
    public boolean eval(Object value, Expr expr) {
        switch (expr.operation) {
            case eq:
                // expr.type decides the cast on both sides. The Integer operand is unboxed, so int
                // equality is used, not reference equality. For example, JSON 42 with integerEq 42
                // returns true.
                if (Integer.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsInt() == ((Integer) expr.value);
                } else if (Float.class.isAssignableFrom(expr.type)) {
                    // Both sides are float, so JSON 0.1 matches floatEq 0.1f even though neither
                    // is exactly one tenth.
                    return ((JsonPrimitive) value).getAsFloat() == ((Float) expr.value);
                } else if (Double.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsDouble() == ((Double) expr.value);
                } else if (Long.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsLong() == ((Long) expr.value);
                } else if (String.class.isAssignableFrom(expr.type)) {
                    // Case-sensitive and untrimmed. getAsString also turns a numeric or boolean
                    // primitive into text, so a string operand is compared against that text.
                    return ((JsonPrimitive) value).getAsString().equals(expr.value);
                } else if (Boolean.class.isAssignableFrom(expr.type)) {
                    // Gson's getAsBoolean parses a string primitive, so the JSON string "true"
                    // also matches booleanEq true.
                    return ((JsonPrimitive) value).getAsBoolean() == ((Boolean) expr.value);
                }
                break;
            case ne:
                if (Integer.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsInt() != ((Integer) expr.value);
                } else if (Float.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsFloat() != ((Float) expr.value);
                } else if (Double.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsDouble() != ((Double) expr.value);
                } else if (Long.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsLong() != ((Long) expr.value);
                } else if (String.class.isAssignableFrom(expr.type)) {
                    // The negation of the eq string test, so it is true for any text that is not
                    // exactly the operand.
                    return !((JsonPrimitive) value).getAsString().equals(expr.value);
                } else if (Boolean.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsBoolean() != ((Boolean) expr.value);
                }
                break;
            case contains:
                // Both sides are trimmed and lower-cased with the JVM default locale before the
                // substring test, so " Hello World " contains "WORLD". which() and what() require
                // a non-empty stringContains, so an empty operand never gets here.
                String string = ((JsonPrimitive) value).getAsString().trim().toLowerCase();
                return string.contains(((String) expr.value).trim().toLowerCase());
            case startsWith:
                // Trimmed and lower-cased on both sides. The value "  abc" starts with " AB"
                // because they become "abc" and "ab".
                string = ((JsonPrimitive) value).getAsString().trim().toLowerCase();
                return string.startsWith(((String) expr.value).trim().toLowerCase());
            case endsWith:
                string = ((JsonPrimitive) value).getAsString().trim().toLowerCase();
                // Same normalisation, so "Report.PDF " ends with ".pdf".
                return string.endsWith(((String) expr.value).trim().toLowerCase());
            case regex:
                // Only trimmed, not lower-cased, so the pattern is case-sensitive unless it has
                // its own flag such as (?i). Pattern.matches compiles the pattern again on each
                // call.
                string = ((JsonPrimitive) value).getAsString().trim();
                return Pattern.matches(((String) expr.value).trim(), string);
            case between:
                if (Integer.class.isAssignableFrom(expr.type)) {
                    // IntegerPair.isBetween decides whether the bounds are inclusive; this branch
                    // only converts the value to int first.
                    return ((IntegerPair) expr.value).isBetween(((JsonPrimitive) value).getAsInt());
                } else if (Float.class.isAssignableFrom(expr.type)) {
                    return ((FloatPair) expr.value).isBetween(((JsonPrimitive) value).getAsFloat());
                } else if (Double.class.isAssignableFrom(expr.type)) {
                    return ((DoublePair) expr.value).isBetween(((JsonPrimitive) value).getAsDouble());
                } else if (Long.class.isAssignableFrom(expr.type)) {
                    return ((LongPair) expr.value).isBetween(((JsonPrimitive) value).getAsLong());
                }
                break;
            case notBetween:
                if (Integer.class.isAssignableFrom(expr.type)) {
                    // Calls the pair's own isNotBetween; it does not negate isBetween here.
                    return ((IntegerPair) expr.value).isNotBetween(((JsonPrimitive) value).getAsInt());
                } else if (Float.class.isAssignableFrom(expr.type)) {
                    return ((FloatPair) expr.value).isNotBetween(((JsonPrimitive) value).getAsFloat());
                } else if (Double.class.isAssignableFrom(expr.type)) {
                    return ((DoublePair) expr.value).isNotBetween(((JsonPrimitive) value).getAsDouble());
                } else if (Long.class.isAssignableFrom(expr.type)) {
                    return ((LongPair) expr.value).isNotBetween(((JsonPrimitive) value).getAsLong());
                }
                break;
            case in:
                if (String.class.isAssignableFrom(expr.type)) {
                    // List.contains uses String.equals on the raw getAsString text, so case and
                    // surrounding spaces must match exactly.
                    String s = ((JsonPrimitive) value).getAsString();
                    return ((List) expr.value).contains(s);
                } else if (Integer.class.isAssignableFrom(expr.type)) {
                    // Boxing to Integer makes List.contains use Integer.equals. For example,
                    // integerIn [1, 2, 3] with JSON 2 returns true.
                    Integer i = ((JsonPrimitive) value).getAsInt();
                    return ((List) expr.value).contains(i);
                } else if (Float.class.isAssignableFrom(expr.type)) {
                    // Float.equals compares bit patterns, so a list element 0.1f matches JSON 0.1
                    // read as a float.
                    Float fl = ((JsonPrimitive) value).getAsFloat();
                    return ((List) expr.value).contains(fl);
                } else if (Double.class.isAssignableFrom(expr.type)) {
                    Double dbl = ((JsonPrimitive) value).getAsDouble();
                    return ((List) expr.value).contains(dbl);
                } else if (Long.class.isAssignableFrom(expr.type)) {
                    Long lng = ((JsonPrimitive) value).getAsLong();
                    return ((List) expr.value).contains(lng);
                }
                break;
            case notIn:
                if (String.class.isAssignableFrom(expr.type)) {
                    String s = ((JsonPrimitive) value).getAsString();
                    // An empty list makes this true for every value. A null list cannot get here,
                    // because which() needs a non-null list to choose notIn.
                    return !((List) expr.value).contains(s);
                } else if (Integer.class.isAssignableFrom(expr.type)) {
                    Integer i = ((JsonPrimitive) value).getAsInt();
                    return !((List) expr.value).contains(i);
                } else if (Float.class.isAssignableFrom(expr.type)) {
                    Float fl = ((JsonPrimitive) value).getAsFloat();
                    return !((List) expr.value).contains(fl);
                } else if (Double.class.isAssignableFrom(expr.type)) {
                    Double dbl = ((JsonPrimitive) value).getAsDouble();
                    return !((List) expr.value).contains(dbl);
                } else if (Long.class.isAssignableFrom(expr.type)) {
                    Long lng = ((JsonPrimitive) value).getAsLong();
                    return !((List) expr.value).contains(lng);
                }
                break;
            case gt:
                if (Integer.class.isAssignableFrom(expr.type)) {
                    // A strict comparison: JSON 10 returns false with integerGt 10, while the gte
                    // branch returns true for it.
                    return ((JsonPrimitive) value).getAsInt() > (Integer) expr.value;
                } else if (Float.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsFloat() > (Float) expr.value;
                } else if (Double.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsDouble() > (Double) expr.value;
                } else if (Long.class.isAssignableFrom(expr.type)) {
                    // Compared as long, so operands beyond the int range are handled in this
                    // branch.
                    return ((JsonPrimitive) value).getAsLong() > (Long) expr.value;
                }
                break;
            case gte:
                if (Integer.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsInt() >= (Integer) expr.value;
                } else if (Float.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsFloat() >= (Float) expr.value;
                } else if (Double.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsDouble() >= (Double) expr.value;
                } else if (Long.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsLong() >= (Long) expr.value;
                }
                break;
            case lt:
                if (Integer.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsInt() < (Integer) expr.value;
                } else if (Float.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsFloat() < (Float) expr.value;
                } else if (Double.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsDouble() < (Double) expr.value;
                } else if (Long.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsLong() < (Long) expr.value;
                }
                break;
            case lte:
                // Inclusive: JSON 18 with integerLte 18 returns true.
                if (Integer.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsInt() <= (Integer) expr.value;
                } else if (Float.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsFloat() <= (Float) expr.value;
                } else if (Double.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsDouble() <= (Double) expr.value;
                } else if (Long.class.isAssignableFrom(expr.type)) {
                    return ((JsonPrimitive) value).getAsLong() <= (Long) expr.value;
                }
                break;
        }
        // Reached when the chosen operation has no branch for expr.type, for example between when
        // type() chose String. The caller then stores a failed result, not an error.
        return false;
    }

    /**
     * Keeps values in its own fields and copies them into a new JsonPathCondition on build().
     * Setting the same field twice keeps the last value. build() can be called more than once;
     * each condition it returns shares any list and pair objects that were passed in.
     */
    public static final class JsonPathConditionBuilder {
        private String attribute;
        private Boolean booleanEq;
        private Boolean booleanNe;
        private DoublePair doubleBetween;
        private Double doubleEq;
        private Double doubleGt;
        private Double doubleGte;
        private List<Double> doubleIn;
        private Double doubleLt;
        private Double doubleLte;
        private Double doubleNe;
        private DoublePair doubleNotBetween;
        private List<Double> doubleNotIn;
        private String eval;
        private FloatPair floatBetween;
        private Float floatEq;
        private Float floatGt;
        private Float floatGte;
        private List<Float> floatIn;
        private Float floatLt;
        private Float floatLte;
        private Float floatNe;
        private FloatPair floatNotBetween;
        private List<Float> floatNotIn;
        private IntegerPair integerBetween;
        private Integer integerEq;
        private Integer integerGt;
        private Integer integerGte;
        private List<Integer> integerIn;
        private Integer integerLt;
        private Integer integerLte;
        private Integer integerNe;
        private IntegerPair integerNotBetween;
        private List<Integer> integerNotIn;
        private String key;
        private LongPair longBetween;
        private Long longEq;
        private Long longGt;
        private Long longGte;
        private List<Long> longIn;
        private Long longLt;
        private Long longLte;
        private Long longNe;
        private LongPair longNotBetween;
        private List<Long> longNotIn;
        private String path;
        /**
         * Copied as the initial Result, which the next evaluation replaces.
         */
        private Result result;
        private Boolean skipNoValue;
        private String stringContains;
        private String stringEndsWith;
        private String stringEq;
        private List<String> stringIn;
        private String stringNe;
        private List<String> stringNotIn;
        private String stringRegex;
        private String stringStartsWith;

        /**
         * Private, so builders come only from builder() or aJsonPathCondition().
         */
        private JsonPathConditionBuilder() {
        }

        /**
         * Equivalent to JsonPathCondition.builder().
         */
        public static JsonPathConditionBuilder aJsonPathCondition() {
            return new JsonPathConditionBuilder();
        }

        public JsonPathConditionBuilder attribute(String attribute) {
            this.attribute = attribute;
            return this;
        }

        public JsonPathConditionBuilder booleanEq(Boolean booleanEq) {
            this.booleanEq = booleanEq;
            return this;
        }

        public JsonPathConditionBuilder booleanNe(Boolean booleanNe) {
            this.booleanNe = booleanNe;
            return this;
        }

        /**
         * Copies every field through the setters without checking them. Operands that conflict
         * pass through unchanged and are settled later by the priority in which().
         */
        public JsonPathCondition build() {
            JsonPathCondition jsonPathCondition = new JsonPathCondition();
            jsonPathCondition.setKey(key);
            jsonPathCondition.setAttribute(attribute);
            jsonPathCondition.setPath(path);
            jsonPathCondition.setEval(eval);
            jsonPathCondition.setSkipNoValue(skipNoValue);
            jsonPathCondition.setStringEq(stringEq);
            jsonPathCondition.setStringNe(stringNe);
            jsonPathCondition.setStringContains(stringContains);
            jsonPathCondition.setStringStartsWith(stringStartsWith);
            jsonPathCondition.setStringEndsWith(stringEndsWith);
            jsonPathCondition.setStringRegex(stringRegex);
            jsonPathCondition.setStringIn(stringIn);
            jsonPathCondition.setStringNotIn(stringNotIn);
            jsonPathCondition.setIntegerEq(integerEq);
            jsonPathCondition.setIntegerNe(integerNe);
            jsonPathCondition.setIntegerLt(integerLt);
            jsonPathCondition.setIntegerGt(integerGt);
            jsonPathCondition.setIntegerLte(integerLte);
            jsonPathCondition.setIntegerGte(integerGte);
            jsonPathCondition.setIntegerBetween(integerBetween);
            jsonPathCondition.setIntegerNotBetween(integerNotBetween);
            jsonPathCondition.setIntegerIn(integerIn);
            jsonPathCondition.setIntegerNotIn(integerNotIn);
            jsonPathCondition.setLongEq(longEq);
            jsonPathCondition.setLongNe(longNe);
            jsonPathCondition.setLongLt(longLt);
            jsonPathCondition.setLongGt(longGt);
            jsonPathCondition.setLongLte(longLte);
            jsonPathCondition.setLongGte(longGte);
            jsonPathCondition.setLongBetween(longBetween);
            jsonPathCondition.setLongNotBetween(longNotBetween);
            jsonPathCondition.setLongIn(longIn);
            jsonPathCondition.setLongNotIn(longNotIn);
            jsonPathCondition.setDoubleEq(doubleEq);
            jsonPathCondition.setDoubleNe(doubleNe);
            jsonPathCondition.setDoubleLt(doubleLt);
            jsonPathCondition.setDoubleGt(doubleGt);
            jsonPathCondition.setDoubleLte(doubleLte);
            jsonPathCondition.setDoubleGte(doubleGte);
            jsonPathCondition.setDoubleBetween(doubleBetween);
            jsonPathCondition.setDoubleNotBetween(doubleNotBetween);
            jsonPathCondition.setDoubleIn(doubleIn);
            jsonPathCondition.setDoubleNotIn(doubleNotIn);
            jsonPathCondition.setFloatEq(floatEq);
            jsonPathCondition.setFloatNe(floatNe);
            jsonPathCondition.setFloatLt(floatLt);
            jsonPathCondition.setFloatGt(floatGt);
            jsonPathCondition.setFloatLte(floatLte);
            jsonPathCondition.setFloatGte(floatGte);
            jsonPathCondition.setFloatBetween(floatBetween);
            jsonPathCondition.setFloatNotBetween(floatNotBetween);
            jsonPathCondition.setFloatIn(floatIn);
            jsonPathCondition.setFloatNotIn(floatNotIn);
            jsonPathCondition.setBooleanEq(booleanEq);
            jsonPathCondition.setBooleanNe(booleanNe);
            jsonPathCondition.setResult(result);
            return jsonPathCondition;
        }

        public JsonPathConditionBuilder doubleBetween(DoublePair doubleBetween) {
            this.doubleBetween = doubleBetween;
            return this;
        }

        public JsonPathConditionBuilder doubleEq(Double doubleEq) {
            this.doubleEq = doubleEq;
            return this;
        }

        public JsonPathConditionBuilder doubleGt(Double doubleGt) {
            this.doubleGt = doubleGt;
            return this;
        }

        public JsonPathConditionBuilder doubleGte(Double doubleGte) {
            this.doubleGte = doubleGte;
            return this;
        }

        public JsonPathConditionBuilder doubleIn(List<Double> doubleIn) {
            this.doubleIn = doubleIn;
            return this;
        }

        public JsonPathConditionBuilder doubleLt(Double doubleLt) {
            this.doubleLt = doubleLt;
            return this;
        }

        public JsonPathConditionBuilder doubleLte(Double doubleLte) {
            this.doubleLte = doubleLte;
            return this;
        }

        public JsonPathConditionBuilder doubleNe(Double doubleNe) {
            this.doubleNe = doubleNe;
            return this;
        }

        public JsonPathConditionBuilder doubleNotBetween(DoublePair doubleNotBetween) {
            this.doubleNotBetween = doubleNotBetween;
            return this;
        }

        public JsonPathConditionBuilder doubleNotIn(List<Double> doubleNotIn) {
            this.doubleNotIn = doubleNotIn;
            return this;
        }

        public JsonPathConditionBuilder eval(String eval) {
            this.eval = eval;
            return this;
        }

        public JsonPathConditionBuilder floatBetween(FloatPair floatBetween) {
            this.floatBetween = floatBetween;
            return this;
        }

        public JsonPathConditionBuilder floatEq(Float floatEq) {
            this.floatEq = floatEq;
            return this;
        }

        public JsonPathConditionBuilder floatGt(Float floatGt) {
            this.floatGt = floatGt;
            return this;
        }

        public JsonPathConditionBuilder floatGte(Float floatGte) {
            this.floatGte = floatGte;
            return this;
        }

        public JsonPathConditionBuilder floatIn(List<Float> floatIn) {
            this.floatIn = floatIn;
            return this;
        }

        public JsonPathConditionBuilder floatLt(Float floatLt) {
            this.floatLt = floatLt;
            return this;
        }

        public JsonPathConditionBuilder floatLte(Float floatLte) {
            this.floatLte = floatLte;
            return this;
        }

        public JsonPathConditionBuilder floatNe(Float floatNe) {
            this.floatNe = floatNe;
            return this;
        }

        public JsonPathConditionBuilder floatNotBetween(FloatPair floatNotBetween) {
            this.floatNotBetween = floatNotBetween;
            return this;
        }

        public JsonPathConditionBuilder floatNotIn(List<Float> floatNotIn) {
            this.floatNotIn = floatNotIn;
            return this;
        }

        public JsonPathConditionBuilder integerBetween(IntegerPair integerBetween) {
            this.integerBetween = integerBetween;
            return this;
        }

        public JsonPathConditionBuilder integerEq(Integer integerEq) {
            this.integerEq = integerEq;
            return this;
        }

        public JsonPathConditionBuilder integerGt(Integer integerGt) {
            this.integerGt = integerGt;
            return this;
        }

        public JsonPathConditionBuilder integerGte(Integer integerGte) {
            this.integerGte = integerGte;
            return this;
        }

        public JsonPathConditionBuilder integerIn(List<Integer> integerIn) {
            this.integerIn = integerIn;
            return this;
        }

        public JsonPathConditionBuilder integerLt(Integer integerLt) {
            this.integerLt = integerLt;
            return this;
        }

        public JsonPathConditionBuilder integerLte(Integer integerLte) {
            this.integerLte = integerLte;
            return this;
        }

        public JsonPathConditionBuilder integerNe(Integer integerNe) {
            this.integerNe = integerNe;
            return this;
        }

        public JsonPathConditionBuilder integerNotBetween(IntegerPair integerNotBetween) {
            this.integerNotBetween = integerNotBetween;
            return this;
        }

        public JsonPathConditionBuilder integerNotIn(List<Integer> integerNotIn) {
            this.integerNotIn = integerNotIn;
            return this;
        }

        public JsonPathConditionBuilder key(String key) {
            this.key = key;
            return this;
        }

        public JsonPathConditionBuilder longBetween(LongPair longBetween) {
            this.longBetween = longBetween;
            return this;
        }

        public JsonPathConditionBuilder longEq(Long longEq) {
            this.longEq = longEq;
            return this;
        }

        public JsonPathConditionBuilder longGt(Long longGt) {
            this.longGt = longGt;
            return this;
        }

        public JsonPathConditionBuilder longGte(Long longGte) {
            this.longGte = longGte;
            return this;
        }

        public JsonPathConditionBuilder longIn(List<Long> longIn) {
            this.longIn = longIn;
            return this;
        }

        public JsonPathConditionBuilder longLt(Long longLt) {
            this.longLt = longLt;
            return this;
        }

        public JsonPathConditionBuilder longLte(Long longLte) {
            this.longLte = longLte;
            return this;
        }

        public JsonPathConditionBuilder longNe(Long longNe) {
            this.longNe = longNe;
            return this;
        }

        public JsonPathConditionBuilder longNotBetween(LongPair longNotBetween) {
            this.longNotBetween = longNotBetween;
            return this;
        }

        public JsonPathConditionBuilder longNotIn(List<Long> longNotIn) {
            this.longNotIn = longNotIn;
            return this;
        }

        /**
         * A null or empty path is accepted here. It shows up only at evaluation, as a skipped
         * result.
         */
        public JsonPathConditionBuilder path(String path) {
            this.path = path;
            return this;
        }

        public JsonPathConditionBuilder result(Result result) {
            this.result = result;
            return this;
        }

        /**
         * Leaving this null has the same effect as false.
         */
        public JsonPathConditionBuilder skipNoValue(Boolean skipNoValue) {
            this.skipNoValue = skipNoValue;
            return this;
        }

        public JsonPathConditionBuilder stringContains(String stringContains) {
            this.stringContains = stringContains;
            return this;
        }

        public JsonPathConditionBuilder stringEndsWith(String stringEndsWith) {
            this.stringEndsWith = stringEndsWith;
            return this;
        }

        /**
         * An empty string still selects eq when the condition is evaluated.
         */
        public JsonPathConditionBuilder stringEq(String stringEq) {
            this.stringEq = stringEq;
            return this;
        }

        public JsonPathConditionBuilder stringIn(List<String> stringIn) {
            this.stringIn = stringIn;
            return this;
        }

        public JsonPathConditionBuilder stringNe(String stringNe) {
            this.stringNe = stringNe;
            return this;
        }

        public JsonPathConditionBuilder stringNotIn(List<String> stringNotIn) {
            this.stringNotIn = stringNotIn;
            return this;
        }

        /**
         * Not compiled here. An invalid pattern shows up only at evaluation, as an error result.
         */
        public JsonPathConditionBuilder stringRegex(String stringRegex) {
            this.stringRegex = stringRegex;
            return this;
        }

        public JsonPathConditionBuilder stringStartsWith(String stringStartsWith) {
            this.stringStartsWith = stringStartsWith;
            return this;
        }
    }

    /**
     * Carries the result of resolve() to eval(Object, Expr): the operation, the class that chooses
     * the casts, and the operand, which may be a single boxed value, a pair or a list. As an inner
     * class, each instance holds a reference to the condition that created it.
     */
    public class Expr {
        public Op operation;
        /**
         * A raw Class, compared with isAssignableFrom against the boxed wrapper classes and
         * String.
         */
        public Class type;
        /**
         * Its runtime class must fit the cast that eval picks from type; otherwise a
         * ClassCastException ends the evaluation as an error.
         */
        public Object value;
    }
}
