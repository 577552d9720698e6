package com.mny.plnt.internal;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's runtime checks, for the Java listeners.
 */
public final class NullChecks {
    private NullChecks() {}

    public static void throwNpe() {
        Intrinsics.throwNpe();
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static String checkValue(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}
