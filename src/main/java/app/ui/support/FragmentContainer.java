package app.ui.support;

import androidx.fragment.app.FragmentManager;

/**
 * A place that shows fragments: the fragment manager they are added to.
 */
public final class FragmentContainer {
    private final FragmentManager fragmentManager;

    public FragmentContainer(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
