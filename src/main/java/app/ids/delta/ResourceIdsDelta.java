/*
 * Holds one int identifier constant, which is copied into any class that reads it.
 */
package app.ids.delta;

public final class ResourceIdsDelta {
    public static final int firstId = 0x7f0a03b9;
}
