package app.resource.dialog;

import game.offline.free.ludo.R;

/**
 * View ids of the generic dialog layout.
 */
public final class ResourceIds {
    public static final int positiveButton = R.id.positive_button;
    public static final int negativeButton = R.id.negative_button;
    public static final int customContainer = R.id.custom_container;

    private ResourceIds() {
    }
}
