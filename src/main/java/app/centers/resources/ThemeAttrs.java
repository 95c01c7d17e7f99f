/*
 * Exposes one public static array of integer attribute identifiers for lookup by index.
 */
package app.centers.resources;

public final class ThemeAttrs {
    public static final int[] ids = {
        2130903428,
        2130903562,
        2130903563,
        2130903576,
        2130904128,
    };
}
