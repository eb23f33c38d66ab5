package app.ui.support;

public final class ViewDefaultsKt {
    static {
        // Touches the companion so that its class gets initialized.
        LayoutNode.Companion companion = LayoutNode.Companion;
    }

    public static /* synthetic */ void measureAndLayout$default(LayoutNode layoutNode, boolean option, int defaultsMask, Object superMarker) {
        if (superMarker != null) {
            // A non-null superMarker always throws, so these helpers only serve direct calls.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: measureAndLayout");
        }
        // Bit 1 of defaultsMask stands for the first parameter: when it is set, option is replaced
        // by true.
        if ((defaultsMask & 1) != 0) {
            option = true;
        }
        layoutNode.measureAndLayout(option);
    }

    public static /* synthetic */ void onRequestMeasure$default(LayoutNode layoutNode, LayoutNodeChild layoutNodeChild, boolean firstOption, boolean secondOption, int defaultsMask, Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onRequestMeasure");
        }
        // layoutNodeChild has no default. Bit 2 resets firstOption and bit 4 resets secondOption,
        // both to false.
        if ((defaultsMask & 2) != 0) {
            firstOption = false;
        }
        if ((defaultsMask & 4) != 0) {
            secondOption = false;
        }
        layoutNode.onRequestMeasure(layoutNodeChild, firstOption, secondOption);
    }

    public static /* synthetic */ void onRequestRelayout$default(LayoutNode layoutNode, LayoutNodeChild layoutNodeChild, boolean firstOption, boolean secondOption, int defaultsMask, Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onRequestRelayout");
        }
        // Same mask layout as onRequestMeasure$default: 2 resets firstOption, 4 resets
        // secondOption.
        if ((defaultsMask & 2) != 0) {
            firstOption = false;
        }
        if ((defaultsMask & 4) != 0) {
            secondOption = false;
        }
        layoutNode.onRequestRelayout(layoutNodeChild, firstOption, secondOption);
    }
}
