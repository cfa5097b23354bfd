/*
 * Groups three IntegerAttributeValue fields, h, s and b, with a string id, and can be filled
 * either through setters or through a fluent Builder. The builder writes straight into one
 * instance that build() returns, so calling build() twice gives the same object, and builder calls
 * made after build() still change it.
 */
package com.midetec.common.attributes;

/**
 * A colour as hue, saturation and brightness attribute values, under an id that colour registries refer to.
 */
public class ColorHSBAttributeValue {

    private String id;
    private IntegerAttributeValue h;
    private IntegerAttributeValue s;
    private IntegerAttributeValue b;

    public static Builder builder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public IntegerAttributeValue getH() {
        return h;
    }

    public void setH(IntegerAttributeValue h) {
        this.h = h;
    }

    public IntegerAttributeValue getS() {
        return s;
    }

    public void setS(IntegerAttributeValue s) {
        this.s = s;
    }

    public IntegerAttributeValue getB() {
        return b;
    }

    public void setB(IntegerAttributeValue b) {
        this.b = b;
    }

    public static final class Builder {

        private final ColorHSBAttributeValue value = new ColorHSBAttributeValue();

        /**
         * Private, so the static builder() method is the only way to get a Builder.
         */
        private Builder() {
        }

        /**
         * Returns the instance without checking it, so any field that was never set stays null;
         * neither id nor any of h, s and b is required.
         */
        public ColorHSBAttributeValue build() {
            return value;
        }

        public Builder id(String id) {
            value.id = id;
            return this;
        }

        public Builder h(IntegerAttributeValue h) {
            value.h = h;
            return this;
        }

        public Builder s(IntegerAttributeValue s) {
            value.s = s;
            return this;
        }

        public Builder b(IntegerAttributeValue b) {
            value.b = b;
            return this;
        }
    }
}
