package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.ui.base.ActivityHost;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBindingFragment extends DialogFragment {
    private ViewDataBinding binding;
    /**
     * Keyed by view id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public abstract int getLayoutId();

    public abstract void initViews(View view);

    @Override // androidx.fragment.app.DialogFragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ViewDataBinding binding = getBinding();
        // The binding is made on the first view; once a binding with a root exists, later views are
        // inflated without one.
        if ((binding != null ? binding.getRoot() : null) != null) {
            return layoutInflater.inflate(getLayoutId(), viewGroup, false);
        }
        ViewDataBinding inflated = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), viewGroup, false);
        this.binding = inflated;
        if (inflated != null) {
            return inflated.getRoot();
        }
        // Reached when the layout has no binding: it is inflated without one and binding is left null.
        return layoutInflater.inflate(getLayoutId(), viewGroup, false);
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onDestroy() {
        super.onDestroy();
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        setHasOptionsMenu(true);
        // initViews runs after the superclass call and setHasOptionsMenu(true), so subclasses can rely on both.
        initViews(view);
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public final FragmentReplacer getNavigator() {
        FragmentReplacer navigator;
        // Null when there is no host, so callers must handle a missing navigator.
        if (getBaseActivity() != null) {
            ActivityHost host = getBaseActivity();
            Intrinsics.checkNotNull(host);
            navigator = host.getNavigator();
        } else {
            navigator = null;
        }
        return navigator;
    }

    public final ActivityHost getBaseActivity() {
        // Throws ClassCastException if getActivity() is non-null and not an ActivityHost. A null
        // getActivity() yields null.
        return (ActivityHost) getActivity();
    }

    public ViewDataBinding getBinding() {
        return this.binding;
    }
}
