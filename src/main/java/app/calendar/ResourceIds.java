package app.calendar;

// Raw resource id arrays
public final class ResourceIds {
    /**
     * Resource ids are fixed at build time and may change whenever resources are regenerated.
     */
    public static final int[] defaultColorIds = {2130903525, 2130904065};
    public static final int[] secondaryColorIds = {2130904064};
}
