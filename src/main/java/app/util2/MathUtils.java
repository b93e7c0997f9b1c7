/*
 * Float-to-int rounding plus min, max and clamp helpers, each a single expression.
 */
package app.util2;

public class MathUtils {
    private MathUtils() {
    }

    // Offsets keep the cast's truncation toward zero correct for negative values.
    public static int ceilToInt(float value) {
        // For -1.5 the sum is about 16383.5, which truncates to 16383, so the result is -1.
        return (int) (value + 16384.999999999996) - 16384;
    }

    public static int floorToInt(float value) {
        // For -1.5, 16382.5 truncates to 16382, giving -2.
        return (int) (value + 16384.0) - 16384;
    }

    public static float clamp(float value, float minValue, float maxValue) {
        // A NaN value fails both comparisons and is returned as is.
        return value <= minValue ? minValue : value >= maxValue ? maxValue : value;
    }

    public static float minFloat(float first, float second) {
        return first > second ? second : first;
    }

    public static int minInt(int first, int second) {
        return first > second ? second : first;
    }

    public static int maxInt(int first, int second) {
        return first < second ? second : first;
    }
}
