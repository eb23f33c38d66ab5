/*
 * Keeps the generic dialog's views in step with a DialogViewModel. Setting the model or any of its
 * five observables sets a bit in mDirtyFlags and asks for a rebind. executeBindings then clears
 * the flags, registers a listener on each observable and copies every value into the views.
 * mapBindings fills the view fields once, in the constructor.
 */
package app.ui.dialog.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.viewmodel.DialogViewModel;

import base.BR;

import game.offline.free.ludo.R;

/**
 * Binding of res/layout/generic_dialog.xml (variable: DialogViewModel viewModel). The title,
 * subtitle and button texts follow the view model's observable fields.
 */
public class GenericDialogBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array. mapBindings fills slots 1..5 from these
     * ids, and slot 0 holds the root, so the array size passed in is 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.sub_title_text, 2);
        sViewsWithIds.put(R.id.custom_container, 3);
        sViewsWithIds.put(R.id.negative_button, 4);
        sViewsWithIds.put(R.id.positive_button, 5);
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subTitleText;
    @NonNull
    public final FrameLayout customContainer;
    @NonNull
    public final TextView negativeButton;
    @NonNull
    public final TextView positiveButton;
    @Nullable
    private DialogViewModel mViewModel;
    /**
     * One bit per input: bits 0..4 are the observables in the order executeBindings registers them
     * (title, subtitle, positive text, negative text, accent), and bit 5 (0x20) is the view model
     * itself. Starting at -1 marks everything pending.
     */
    private long mDirtyFlags = -1;

    public GenericDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    /**
     * The 5 passed to super is the number of observable slots, matching the localFieldId values
     * 0..4 used with updateRegistration below.
     */
    private GenericDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observables: the four texts and the accent flag.
        super(bindingComponent, root, 5);
        this.titleText = (TextView) bindings[1];
        this.subTitleText = (TextView) bindings[2];
        this.customContainer = (FrameLayout) bindings[3];
        this.negativeButton = (TextView) bindings[4];
        this.positiveButton = (TextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from the view;
        // the layout tag on the root was cleared just before.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static GenericDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.generic_dialog, null, false);
    }

    public void setViewModel(@Nullable DialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 5 marks the model as changed. The lock keeps this OR atomic against
            // onFieldChange and executeBindings, which may run at the same moment.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public DialogViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The texts the dialog shows: those of the bound view model.
     */
    @Nullable
    public DialogViewModel getDialogData() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((DialogViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3f sets all six bits, bits 0..5, so the next pass counts every observable and the
            // model as changed.
            mDirtyFlags = 0x3fL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // localFieldId is the slot given to updateRegistration. For example, a change to
            // subTitle comes in as slot 1 and sets bit 0x2; returning true asks for a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the values are read, so a change that arrives during
            // this pass sets its bit again and triggers one more rebind. This pass rebinds every
            // view whatever bits were set.
            mDirtyFlags = 0;
        }
        DialogViewModel viewModel = mViewModel;
        CharSequence title = null;
        CharSequence subTitle = null;
        CharSequence positiveText = null;
        CharSequence negativeText = null;
        boolean positiveAccent = false;
        if (viewModel != null) {
            // Re-registering on each pass moves the listener onto a new observable if the model
            // was swapped. With a null model, every text is null and the accent is false.
            updateRegistration(0, viewModel.getTitle());
            updateRegistration(1, viewModel.getSubTitle());
            updateRegistration(2, viewModel.getPositiveText());
            updateRegistration(3, viewModel.getNegativeText());
            updateRegistration(4, viewModel.getPositiveAccent());
            title = viewModel.getTitle().get();
            subTitle = viewModel.getSubTitle().get();
            positiveText = viewModel.getPositiveText().get();
            negativeText = viewModel.getNegativeText().get();
            positiveAccent = viewModel.getPositiveAccent().get();
        }
        titleText.setText(title);
        subTitleText.setText(subTitle);
        // A null subtitle hides its view. With DialogConfigs.defaultConfig, for example, the
        // subtitle is null, so only the title and the buttons show.
        subTitleText.setVisibility(subTitle == null ? View.GONE : View.VISIBLE);
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);
        // A null negative text hides the negative button, leaving only the positive one.
        negativeButton.setVisibility(negativeText == null ? View.GONE : View.VISIBLE);
        // A resource id of 0 removes the background, so the positive button shows blue only while
        // the accent flag is true.
        positiveButton.setBackgroundResource(positiveAccent ? R.color.blue : 0);
    }
}
