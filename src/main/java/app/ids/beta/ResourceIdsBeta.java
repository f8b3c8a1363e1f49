/*
 * Holds three distinct int identifier constants; the values are not consecutive.
 */
package app.ids.beta;

public final class ResourceIdsBeta {
    public static final int firstId = 0x7f0a0034;
    public static final int secondId = 0x7f0a0036;
    public static final int thirdId = 0x7f0a0377;
}
