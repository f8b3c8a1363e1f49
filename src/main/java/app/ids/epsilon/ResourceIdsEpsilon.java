/*
 * Holds one int identifier constant; classes that reference it copy its value when they compile.
 */
package app.ids.epsilon;

public final class ResourceIdsEpsilon {
    public static final int firstId = 0x7f0a03bb;
}
