package com.mny.plnt.text;

import kotlin.text.StringsKt;

/**
 * Kotlin's string functions, for the Java listeners.
 */
public final class StringUtils {
    private StringUtils() {}

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean equalsIgnoreCase(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    /** Kotlin's startsWith with its defaults' mask and marker, as the compiled callers pass them. */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
