/*
 * Static helpers that join strings and values, either with + or with a StringBuilder chain. A null
 * argument becomes the text "null", as Java string conversion does.
 */
package app.util.text;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {
    /**
     * The builder methods return the builder itself, so the caller can keep appending to it.
     */
    public static StringBuilder newBuilderOf(String text) {
        return new StringBuilder().append(text);
    }

    public static String concatInt(String text, int value) {
        return text + value;
    }
    public static String concatPair(String first, String second) {
        return first + second;
    }
    public static StringBuilder builderOfIntSuffix(String text, int value, String suffix) {
        return new StringBuilder().append(text).append(value).append(suffix);
    }
    public static StringBuilder builderOfPair(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

/**
 * String.valueOf turns a null into "null", so lengthPlus(null, 2) returns 4 + 2 = 6.
 */
public static int lengthPlus(String text, int offset) {
    return String.valueOf(text).length() + offset;
}
    /**
     * The capacity only sets the builder's starting size. Longer text still fits because the
     * builder grows.
     */
    public static String concatWithCapacity(int capacity, String text, int value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }
/**
 * Modifies the caller's builder by adding a space and the view's toString. It then returns the
 * whole builder text.
 */
public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
    builder.append(" ").append(view);
    return builder.toString();
}

    public static String concatLong(String text, long value) {
        return text + value;
    }
    public static String concatUri(String text, Uri uri) {
        return text + uri;
    }

        public static String concatFragment(String text, Fragment fragment, String suffix) {
            return text + fragment + suffix;
        }
    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }
    /**
     * Also modifies the caller's builder. The parser's position description goes in first, then
     * the text.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String text) {
        builder.append(parser.getPositionDescription());
        builder.append(text);
        return builder.toString();
    }
}
