/*
 * Unrelated one-line static helpers over strings, doubles and FrameItem lists; none of them keeps
 * any state.
 */
package unnamed;

import java.util.ArrayList;

public class GeometryUtil {
    public static String concat(String first, String second) {
        return first + second;
    }

    // Half the perimeter of a triangle when d is 2 (Heron's formula).
    public static double sumDivided(double a, double b, double c, double d) {
        // With 3, 4, 5 and 2 the result is 6.0; a d of 0 gives infinity or NaN rather than an
        // exception, since this is double arithmetic.
        return (a + b + c) / d;
    }

    public static void addFrame(int thumbResId, int imageResId, ArrayList<FrameItem> list) {
        list.add(new FrameItem(thumbResId, imageResId));
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
