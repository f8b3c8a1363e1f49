/*
 * Holds three int identifier constants, each a compile-time constant inlined where it is used.
 */
package app.ids.gamma;

public final class ResourceIdsGamma {
    public static final int firstId = 0x7f0a018b;
    public static final int secondId = 0x7f0a0323;
    public static final int thirdId = 0x7f0a03bd;
}
