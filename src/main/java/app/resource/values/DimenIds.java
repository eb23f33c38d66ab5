/*
 * Holds three compile-time int constants with consecutive values, for reference by name.
 */
package app.resource.values;

public final class DimenIds {
    public static final int dimenSmall = 2131165356;
    public static final int dimenMedium = 2131165357;
    public static final int dimenLarge = 2131165358;
}
