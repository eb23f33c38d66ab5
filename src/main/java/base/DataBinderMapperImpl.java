/*
 * Answers binding requests for the one layout this module binds. A single root is matched on both
 * layout id and root tag, a tag is turned back into a layout id, and BR ids are named for
 * debugging. Each method answers null or 0 for anything else, which leaves those layouts to the
 * other mappers that are merged with this one.
 */
package base;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.databinding.GenericDialogBinding;

import game.offline.free.ludo.R;

/**
 * Layout id and root tag to binding class, for the base module's layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String GENERIC_DIALOG_TAG = "layout/generic_dialog_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.generic_dialog) {
            Object tag = view.getTag();
            // An untagged root means the view did not come from an inflated binding layout, so no
            // binding can be built.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (GENERIC_DIALOG_TAG.equals(tag)) {
                return new GenericDialogBinding(component, view);
            }
            // The layout id matched, but the tag names a different layout variant.
            throw new IllegalArgumentException("The tag for generic_dialog is invalid. Received: " + tag);
        }
        return null;
    }

    /**
     * None of this module's layouts has several roots, so this variant never builds a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 stands for "not a layout of this module".
        return GENERIC_DIALOG_TAG.equals(tag) ? R.layout.generic_dialog : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        switch (id) {
            case BR._all:
                return "_all";
            case BR.viewModel:
                return "viewModel";
            default:
                return null;
        }
    }
}
