package app.resource.dialog;

import game.offline.free.ludo.R;

/**
 * Styles of the generic dialog.
 */
public final class ResourceStyles {
    public static final int dialogStyle = R.style.DialogStyle;

    private ResourceStyles() {
    }
}
