/*
 * Holds one compile-time int constant, attrPrimary, for reference by name.
 */
package app.resource.values;

public final class AttrIds {
    public static final int attrPrimary = 2130969490;
}
