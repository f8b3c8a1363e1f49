/*
 * Holds two int identifier constants, which callers compile in, so changing them means recompiling
 * those callers.
 */
package app.ids.alpha;

public final class ResourceIdsAlpha {
    public static final int firstId = 0x7f08016e;
    public static final int secondId = 0x7f08016f;
}
