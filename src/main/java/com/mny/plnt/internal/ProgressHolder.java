package com.mny.plnt.internal;

/**
 * Holds the progress dialog that a request and its listeners share.
 */
public final class ProgressHolder<T> {
    public T value;
}
