package app.settings;

/**
 * Holds two styleable attribute resource ids, kept in this order.
 */
public final class ThemeAttrs {
    // Styleable attribute resource ids.
    public static final int[] attributeIds = {2130903529, 2130904036};
}
