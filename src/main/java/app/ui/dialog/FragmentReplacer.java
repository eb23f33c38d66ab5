/*
 * Drives fragment changes in one FragmentManager, by default in the container id given at
 * construction. There are three paths. replaceFragment synchronously pops the whole back stack,
 * then replaces without adding an entry. replaceInDefaultContainer and replaceInContainer reach
 * commitTransaction at once through scheduleTransaction and runAction, and they do add a back
 * stack entry. showFragment goes through addOrReplaceFragmentWithDefaults to addOrReplaceFragment,
 * which prefers a fragment already registered under the tag. Each commit() only schedules its
 * transaction, so a findFragmentById right after can still see the old fragment.
 */
package app.ui.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentReplacer {
    public static final Companion Companion = new Companion(null);
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final ArrayList<Runnable> pendingActions;


    public FragmentReplacer(FragmentManager fragmentManager, int containerId) {
        Intrinsics.checkNotNullParameter(fragmentManager, "mFragmentManager");
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.pendingActions = new ArrayList<>();
    }

    /**
     * Runs the action at once on the calling thread, so commitTransaction has run before
     * scheduleTransaction returns.
     */
    private final void runAction(Runnable runnable) {
        runnable.run();
    }

    /**
     * Mask bits pick defaults: 4 forces addToBackStack true, 8 forces add false and 16 forces
     * ignoreExisting false; superMarker is not read. Example: mask 24 has bits 8 and 16 set but
     * not 4, so add and ignoreExisting become false and addToBackStack keeps the caller's value.
     */
    public static void addOrReplaceFragmentWithDefaults(FragmentReplacer fragmentReplacer, Fragment fragment, String tag, boolean addToBackStack, boolean add, boolean ignoreExisting, int defaultsMask, Object superMarker) {
        if ((defaultsMask & 4) != 0) {
            addToBackStack = true;
        }
        if ((defaultsMask & 8) != 0) {
            add = false;
        }
        if ((defaultsMask & 16) != 0) {
            ignoreExisting = false;
        }
        fragmentReplacer.addOrReplaceFragment(fragment, tag, addToBackStack, add, ignoreExisting);
    }

    /**
     * Builds and commits one replace transaction. The cast requires any fragment already in the
     * container to be a BaseBindingFragment, and because it sits outside the try, a
     * ClassCastException reaches the caller.
     */
    private static final void commitTransaction(FragmentReplacer fragmentReplacer, int containerId, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim, View[] sharedViews, BaseBindingFragment baseBindingFragment, boolean addToBackStack) {
        Intrinsics.checkNotNullParameter(fragmentReplacer, "this$0");
        Intrinsics.checkNotNullParameter(baseBindingFragment, "$fragment");
        // Read before the new transaction so that the fragment now in the container can be passed
        // to remove() below.
        BaseBindingFragment currentFragment = (BaseBindingFragment) fragmentReplacer.fragmentManager.findFragmentById(containerId);
        FragmentTransaction transaction = fragmentReplacer.fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "mFragmentManager.beginTransaction()");
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        // A value of -1 means no animation. If any of the four differs from -1, all four are
        // passed as given. Example: replaceInContainer passes -1 for each, so no custom animations
        // are set.
        if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
            transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }
        if (sharedViews != null) {
            // Each view's transition name becomes its shared-element name, so addSharedElement
            // needs a non-null transition name on every view.
            for (View view : sharedViews) {
                transaction.addSharedElement(view, view.getTransitionName());
            }
        }
        try {
            transaction.replace(containerId, baseBindingFragment, baseBindingFragment.getClass().getName());
            // The back stack entry is named after the fragment's class name; without a back stack
            // entry, the fragment found earlier is removed explicitly.
            if (addToBackStack) {
                transaction.addToBackStack(baseBindingFragment.getClass().getName());
            } else if (currentFragment != null) {
                transaction.remove(currentFragment);
            }
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The count is read once before popping. popBackStackImmediate runs each pop synchronously, so
     * the findFragmentById below sees the state after every pop. The replacement itself gets no
     * back stack entry.
     */
    public final void replaceAndClearBackStack(int containerId, BaseBindingFragment baseBindingFragment) {
        Intrinsics.checkNotNullParameter(baseBindingFragment, "fragment");
        FragmentManager manager = this.fragmentManager;
        Intrinsics.checkNotNull(manager);
        int count = manager.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            this.fragmentManager.popBackStackImmediate();
        }
        BaseBindingFragment currentFragment = (BaseBindingFragment) this.fragmentManager.findFragmentById(containerId);
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "mFragmentManager.beginTransaction()");
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        transaction.replace(containerId, baseBindingFragment, baseBindingFragment.getClass().getName());
        if (currentFragment != null) {
            transaction.remove(currentFragment);
        }
        transaction.commit();
    }

    public final void replaceFragment(BaseBindingFragment baseBindingFragment) {
        Intrinsics.checkNotNullParameter(baseBindingFragment, "fragment");
        replaceAndClearBackStack(this.containerId, baseBindingFragment);
    }

    public final void replaceInContainer(int containerId, BaseBindingFragment baseBindingFragment) {
        Intrinsics.checkNotNullParameter(baseBindingFragment, "fragment");
        scheduleTransaction(containerId, baseBindingFragment, -1, -1, -1, -1, null, true);
    }

    public final void replaceInDefaultContainer(BaseBindingFragment baseBindingFragment) {
        Intrinsics.checkNotNullParameter(baseBindingFragment, "fragment");
        replaceInContainer(this.containerId, baseBindingFragment);
    }

    public final void addOrReplaceFragment(Fragment fragment, String tag, boolean addToBackStack, boolean add, boolean ignoreExisting) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "mFragmentManager.beginTransaction()");
        // With ignoreExisting false, a fragment already registered under the tag takes the place
        // of the argument. Example via showFragment: every call uses the tag "TAG", so while a
        // fragment with that tag is added, later calls commit nothing.
        if (!ignoreExisting && this.fragmentManager.findFragmentByTag(tag) != null) {
            fragment = this.fragmentManager.findFragmentByTag(tag);
        }
        // The entry is recorded on the transaction before the checks below, and it takes effect
        // only if that transaction is committed.
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // A null fragment, or one for which isAdded() is true, commits nothing.
        if (fragment == null || fragment.isAdded()) {
            return;
        }
        (add ? transaction.add(this.containerId, fragment, tag) : transaction.replace(this.containerId, fragment, tag)).commit();
    }

    public final void popBackStack() {
        FragmentManager manager = this.fragmentManager;
        Intrinsics.checkNotNull(manager);
        manager.popBackStack();
    }

    public final void popAllBackStack() {
        FragmentManager manager = this.fragmentManager;
        if (manager != null) {
            try {
                // The count is taken once. Each popBackStack call is queued rather than run at
                // once, and any exception is printed rather than thrown.
                int count = manager.getBackStackEntryCount();
                for (int i = 0; i < count; i++) {
                    this.fragmentManager.popBackStack();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void scheduleTransaction(int containerId, BaseBindingFragment baseBindingFragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim, View[] sharedViews, boolean addToBackStack) {
        Intrinsics.checkNotNullParameter(baseBindingFragment, "fragment");
        runAction(() -> {
            commitTransaction(this, containerId, enterAnim, exitAnim, popEnterAnim, popExitAnim, sharedViews, baseBindingFragment, addToBackStack);
        });
    }

    /**
     * Mask 24 makes add and ignoreExisting false while addToBackStack stays true. So this replaces
     * in the default container under the tag "TAG" and records a back stack entry named "TAG".
     */
    public final void showFragment(BaseBindingFragment baseBindingFragment) {
        Intrinsics.checkNotNullParameter(baseBindingFragment, "fragment");
        addOrReplaceFragmentWithDefaults(this, baseBindingFragment, "TAG", true, false, false, 24, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
