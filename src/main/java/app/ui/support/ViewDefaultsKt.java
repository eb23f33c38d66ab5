/*
 * Default-argument bridges for three Compose Owner calls. Each throws
 * UnsupportedOperationException when superMarker is non-null, resets the booleans whose mask bits
 * are set to their defaults, then calls the Owner method.
 */
package app.ui.support;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.Owner;

public final class ViewDefaultsKt {
    static {
        // Touches the companion so that its class gets initialized.
        Owner.Companion companion = Owner.Companion;
    }

    /**
     * Bit 1 resets option to true. Example: mask 1 calls measureAndLayout(true), while mask 0
     * passes the caller's value.
     */
    public static /* synthetic */ void measureAndLayout$default(Owner owner, boolean option, int defaultsMask, Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: measureAndLayout");
        }
        if ((defaultsMask & 1) != 0) {
            option = true;
        }
        owner.measureAndLayout(option);
    }

    public static /* synthetic */ void onRequestMeasure$default(Owner owner, LayoutNode layoutNode, boolean firstOption, boolean secondOption, int defaultsMask, Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onRequestMeasure");
        }
        // layoutNode has no default. Bit 2 resets firstOption and bit 4 resets secondOption,
        // both to false.
        if ((defaultsMask & 2) != 0) {
            firstOption = false;
        }
        if ((defaultsMask & 4) != 0) {
            secondOption = false;
        }
        // The fourth argument is always true and has no mask bit.
        owner.onRequestMeasure(layoutNode, firstOption, secondOption, true);
    }

    /**
     * Uses the same bits as onRequestMeasure. Example: mask 6 sets both options false, while mask
     * 0 passes both as given.
     */
    public static /* synthetic */ void onRequestRelayout$default(Owner owner, LayoutNode layoutNode, boolean firstOption, boolean secondOption, int defaultsMask, Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onRequestRelayout");
        }
        if ((defaultsMask & 2) != 0) {
            firstOption = false;
        }
        if ((defaultsMask & 4) != 0) {
            secondOption = false;
        }
        owner.onRequestRelayout(layoutNode, firstOption, secondOption);
    }
}
