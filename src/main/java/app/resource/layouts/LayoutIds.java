/*
 * Holds one compile-time int constant, dialogLayout, for reference by name.
 */
package app.resource.layouts;

public final class LayoutIds {
    public static final int dialogLayout = 2130968888;
}
