/*
 * Exposes the date_text TextView of its layout. mapBindings fills a two-slot array, with the root
 * at 0 and the TextView at 1, and the private constructor keeps slot 1 as dateText. inflate builds
 * the view tree together with this binding.
 */
package game.offline.free.ludo.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import game.offline.free.ludo.R;

/**
 * Binding of res/layout-v21/fragment_date_picker.xml; it binds no variables.
 */
public class FragmentDatePickerBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 1 is the slot that mapBindings fills with the view carrying date_text. It must
        // stay below the slot count of 2 passed in the constructor.
        sViewsWithIds.put(R.id.date_text, 1);
    }

    @NonNull
    public final TextView dateText;

    public FragmentDatePickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentDatePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dateText = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static FragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attach set to false, the root comes back unattached and without
        // parent layout params, so the caller must add it to a container.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_date_picker, null, false);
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
