/*
 * Abstract type whose subclasses each return one int from getData.
 */
package com.alderio.android.Utils;

public abstract class  MyClass {
    public abstract int getData();
}
