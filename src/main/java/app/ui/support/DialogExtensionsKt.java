/*
 * Builds DialogConfigs.defaultConfig and shows what FragmentBuilderFactory.create makes from it
 * and the receiver container.
 */
package app.ui.support;

import kotlin.jvm.internal.Intrinsics;

public final class DialogExtensionsKt {
    public static final void showDialog(FragmentContainer fragmentContainer) {
        Intrinsics.checkNotNullParameter(fragmentContainer, "<this>");
        FragmentBuilderFactory.create(fragmentContainer, DialogConfigs.defaultConfig.build()).show();
    }
}
