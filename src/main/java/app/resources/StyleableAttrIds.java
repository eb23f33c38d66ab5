package app.resources;

import game.offline.free.ludo.R;

/**
 * Attribute arrays of the app's custom views.
 */
public final class StyleableAttrIds {
    public static final int[] StartRectangle = R.styleable.StartRectangle;
    public static final int[] Triangle = R.styleable.Triangle;
    public static final int[] PawnView = R.styleable.PawnView;

    private StyleableAttrIds() {
    }
}
