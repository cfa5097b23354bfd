/*
 * Holds an optional color and font path, set through SpanStyleBuilder and copied into the style by
 * build(); either value may stay null. SpanTextHelper treats the color as a color resource id and
 * applies each attribute only when it is non-null.
 */
package app.spans;

public class SpanStyle {
    private Integer color;
    private String fontPath;

    public Integer getColor() {
        return color;
    }

    public String getFontPath() {
        return fontPath;
    }

    private SpanStyle(SpanStyleBuilder builder) {
        // The builder's static accessors let this private constructor read the builder's private
        // fields. Later setter calls on the builder do not change a style that has already been
        // built.
        color = SpanStyleBuilder.getColor(builder);
        fontPath = SpanStyleBuilder.getFontPath(builder);
    }

    public static final class SpanStyleBuilder {
        private Integer color;
        private String fontPath;

        static Integer getColor(SpanStyleBuilder builder) {
            return builder.color;
        }

        static String getFontPath(SpanStyleBuilder builder) {
            return builder.fontPath;
        }

        public SpanStyle build() {
            return new SpanStyle(this);
        }

        public SpanStyleBuilder setColor(Integer color) {
            this.color = color;
            return this;
        }

        public SpanStyleBuilder setFontPath(String fontPath) {
            this.fontPath = fontPath;
            return this;
        }
    }
}
