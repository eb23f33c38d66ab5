/*
 * Holds only the root view of its layout. The constructor maps one view slot, clears the root's
 * layout tag and stores this binding on the root. After that, every binding hook does nothing and
 * reports nothing pending.
 */
package game.offline.free.ludo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of res/layout/fragment_choose_bots.xml; it binds no variables and names no views.
 */
public class FragmentChooseBotsBinding extends ViewDataBinding {

    public FragmentChooseBotsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 1 covers just the root at bindings[0]; with no id table, no child view is
        // collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentChooseBotsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // Stores this binding in the root's tag, so DataBindingUtil.getBinding on the root finds
        // it.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
