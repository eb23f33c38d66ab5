/*
 * Pairs a fragment manager with a prepared argument bundle. show creates the dialog, gives it
 * those arguments, adds it under one fixed tag and returns the fragment so the caller can keep a
 * handle on it.
 */
package app.ui.support;

import android.os.Bundle;

import app.ui.dialog.GenericDialogFragment;

/**
 * Builds a GenericDialogFragment with the given arguments and shows it in a container.
 */
public final class FragmentBuilderFactory {
    public static final String DIALOG_TAG = "GenericDialogFragment";

    private final FragmentContainer container;
    private final Bundle arguments;

    private FragmentBuilderFactory(FragmentContainer container, Bundle arguments) {
        this.container = container;
        this.arguments = arguments;
    }

    public static FragmentBuilderFactory create(FragmentContainer container, Bundle arguments) {
        return new FragmentBuilderFactory(container, arguments);
    }

    public GenericDialogFragment show() {
        GenericDialogFragment dialog = new GenericDialogFragment();
        // The arguments are set before show, because a fragment's arguments cannot be changed once
        // it is added and its state is saved.
        dialog.setArguments(arguments);
        dialog.show(container.getFragmentManager(), DIALOG_TAG);
        return dialog;
    }
}
