package com.lantario.minemapsdk.style.expressions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the map renderer SDK's style expressions (the renderer can't be had): an operator
 * and its arguments, which build the same nested array form as the style specification
 * ({@link #toArray()}) and read it back ({@link Converter#convert}).
 */
public class ImplExpression {

    private final String operator;
    private final Object[] arguments;

    public ImplExpression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    /** A literal value: a string, number, boolean or array. */
    public static ImplExpression literal(Object value) {
        return new Literal(value);
    }

    public static ImplExpression get(String key) {
        return new ImplExpression("get", key);
    }

    public static ImplExpression has(String key) {
        return new ImplExpression("has", key);
    }

    public static ImplExpression not(ImplExpression input) {
        return new ImplExpression("!", input);
    }

    public static ImplExpression neq(ImplExpression left, Object right) {
        return new ImplExpression("!=", left, right);
    }

    public static ImplExpression toString(ImplExpression input) {
        return new ImplExpression("to-string", input);
    }

    public static ImplExpression rgba(Number red, Number green, Number blue, Number alpha) {
        return new ImplExpression("rgba", red, green, blue, alpha);
    }

    public static ImplExpression color(int color) {
        return rgba((color >> 16) & 0xff, (color >> 8) & 0xff, color & 0xff, ((color >> 24) & 0xff) / 255f);
    }

    public static ImplExpression heatmapDensity() {
        return new ImplExpression("heatmap-density");
    }

    public static ImplExpression lineProgress() {
        return new ImplExpression("line-progress");
    }

    public static ImplExpression linear() {
        return new ImplExpression("linear");
    }

    public static Stop stop(Object input, Object output) {
        return new Stop(input, output);
    }

    public static ImplExpression interpolate(ImplExpression interpolation, ImplExpression input, Stop... stops) {
        return new ImplExpression("interpolate", join(new Object[]{interpolation, input}, Stop.flatten(stops)));
    }

    public static ImplExpression interpolate(ImplExpression interpolation, ImplExpression input, ImplExpression... stops) {
        return new ImplExpression("interpolate", join(new Object[]{interpolation, input}, stops));
    }

    public static ImplExpression step(ImplExpression input, ImplExpression defaultOutput, Stop... stops) {
        return new ImplExpression("step", join(new Object[]{input, defaultOutput}, Stop.flatten(stops)));
    }

    public static ImplExpression step(ImplExpression input, ImplExpression defaultOutput, ImplExpression... stops) {
        return new ImplExpression("step", join(new Object[]{input, defaultOutput}, stops));
    }

    private static Object[] join(Object[] head, Object[] tail) {
        Object[] all = Arrays.copyOf(head, head.length + tail.length);
        System.arraycopy(tail, 0, all, head.length, tail.length);
        return all;
    }

    /** The nested array form: operator first, then each argument (expressions as arrays). */
    public Object[] toArray() {
        List<Object> array = new ArrayList<>();
        array.add(operator);
        for (Object argument : arguments) {
            array.add(argument instanceof ImplExpression ? ((ImplExpression) argument).toValue() : argument);
        }
        return array.toArray();
    }

    Object toValue() {
        return toArray();
    }

    @Override
    public String toString() {
        return Arrays.deepToString(toArray());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImplExpression && Arrays.deepEquals(toArray(), ((ImplExpression) o).toArray());
    }

    @Override
    public int hashCode() {
        return Arrays.deepHashCode(toArray());
    }

    static class Literal extends ImplExpression {

        private final Object value;

        Literal(Object value) {
            super("literal", value);
            this.value = value;
        }

        @Override
        Object toValue() {
            return value instanceof Object[] ? toArray() : value;
        }
    }

    /** An input value and the output it maps to, in interpolate and step expressions. */
    public static class Stop {

        private final Object input;
        private final Object output;

        public Stop(Object input, Object output) {
            this.input = input;
            this.output = output;
        }

        static Object[] flatten(Stop[] stops) {
            Object[] values = new Object[stops.length * 2];
            for (int i = 0; i < stops.length; i++) {
                values[i * 2] = stops[i].input;
                values[i * 2 + 1] = stops[i].output;
            }
            return values;
        }
    }

    /** Reads the JSON array form back into an expression. */
    public static final class Converter {

        private Converter() {
        }

        public static ImplExpression convert(JsonElement element) {
            if (!element.isJsonArray()) {
                return literal(primitive(element));
            }
            JsonArray array = element.getAsJsonArray();
            String operator = array.get(0).getAsString();
            Object[] arguments = new Object[array.size() - 1];
            for (int i = 1; i < array.size(); i++) {
                JsonElement child = array.get(i);
                arguments[i - 1] = child.isJsonArray() ? convert(child) : primitive(child);
            }
            return "literal".equals(operator) ? literal(arguments[0]) : new ImplExpression(operator, arguments);
        }

        private static Object primitive(JsonElement element) {
            if (element.isJsonNull()) {
                return null;
            }
            JsonPrimitive p = element.getAsJsonPrimitive();
            return p.isBoolean() ? (Object) p.getAsBoolean() : p.isNumber() ? (Object) p.getAsNumber() : p.getAsString();
        }
    }
}
