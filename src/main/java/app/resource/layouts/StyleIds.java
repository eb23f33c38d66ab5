/*
 * Holds one compile-time int constant, styleDialog, for reference by name.
 */
package app.resource.layouts;

public final class StyleIds {
    public static final int styleDialog = 2131887197;
}
