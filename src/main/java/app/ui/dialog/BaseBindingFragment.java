package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.d_2;

import app.ui.base.ActivityHost;

import java.util.LinkedHashMap;
import java.util.Map;

import jb.Intrinsics;

public abstract class BaseBindingFragment extends d_2 {
    private ViewDataBinding binding;
    /**
     * Keyed by view id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public abstract int getLayoutId();

    public abstract void initViews(View view);

    @Override // androidx.fragment.app.d_2
    public View L0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.e(layoutInflater, "inflater");
        ViewDataBinding binding = getBinding();
        // The binding branch runs only when a binding with a root already exists. While binding is
        // null, the layout is inflated without one and binding stays null.
        if ((binding != null ? binding.getRoot() : null) == null) {
            return layoutInflater.inflate(getLayoutId(), viewGroup, false);
        }
        ViewDataBinding inflated = DataBindingUtil.e(Q(), getLayoutId(), viewGroup, false);
        this.binding = inflated;
        if (inflated != null) {
            return inflated.getRoot();
        }
        // Reached when DataBindingUtil.e gives no binding. binding is then left null.
        return null;
    }

    @Override // androidx.fragment.app.d_2
    public void M0() {
        super.M0();
    }

    @Override // androidx.fragment.app.d_2
    public void O0() {
        super.O0();
        clearViewCache();
    }

    @Override // androidx.fragment.app.d_2
    public void g1(View view, Bundle bundle) {
        Intrinsics.e(view, "view");
        super.g1(view, bundle);
        R1(true);
        // initViews runs after the superclass call and R1(true), so subclasses can rely on both.
        initViews(view);
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public final FragmentReplacer getNavigator() {
        FragmentReplacer navigator;
        // Null when there is no host, so callers must handle a missing navigator.
        if (getHost() != null) {
            ActivityHost host = getHost();
            Intrinsics.b(host);
            navigator = host.getNavigator();
        } else {
            navigator = null;
        }
        return navigator;
    }

    public final ActivityHost getHost() {
        // Throws ClassCastException if A() is non-null and not an ActivityHost. A null A() yields
        // null.
        return (ActivityHost) A();
    }

    public ViewDataBinding getBinding() {
        return this.binding;
    }
}
