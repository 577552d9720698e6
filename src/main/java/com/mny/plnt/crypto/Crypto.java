package com.mny.plnt.crypto;

/**
 * Shifts each visible ASCII character (33 to 126) by the matching key character, so that any
 * printable text maps to printable text; other characters pass unchanged. decrypt undoes encrypt.
 */
public final class Crypto {
    private Crypto() {}

    public static String encrypt(String text, String key) {
        return shift(text, key, 1);
    }

    public static String decrypt(String text, String key) {
        return shift(text, key, -1);
    }

    private static String shift(String text, String key, int direction) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 33 || c > 126 || key.isEmpty()) {
                out.append(c);
            } else {
                int step = key.charAt(i % key.length()) * direction;
                out.append((char) (33 + Math.floorMod(c - 33 + step, 94)));
            }
        }
        return out.toString();
    }
}
