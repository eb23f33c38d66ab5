package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.d_2;
import androidx.lifecycle.p0_2;

import app.resource.dialog.ResourceIds;
import app.resource.dialog.ResourceStyles;

import app.ui.dialog.databinding.GenericDialogBinding;
import app.ui.dialog.viewmodel.DialogViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import jb.DefaultConstructorMarker;
import jb.Intrinsics;

public class GenericDialogFragment extends d_2 {
    public static final Companion Companion = new Companion(null);

    /**
     * Keys read from the arguments bundle in setupDialog. Code that builds the bundle must use the
     * same strings.
     */
    private static final String TITLE_KEY = "TITLE";
    private static final String SUB_TITLE_KEY = "SUB_TITLE";
    private static final String HTML_SUB_TITLE_KEY = "HTML_SUB_TITLE";
    private static final String POSITIVE_BTN_TEXT_KEY = "POSITIVE_BTN_TEXT";
    private static final String NEGATIVE_BTN_TEXT_KEY = "NEGATIVE_BTN_TEXT";
    private static final String POSITIVE_BUTTON_BACKGROUND_ACCENT_KEY = "POSITIVE_BUTTON_BACKGROUND_ACCENT";

    private DialogViewModel viewModel;
    private app.ui.dialog.GenericDialogFragment.ButtonClickListener listener;
    public Map<Integer, View> viewCache;
    public GenericDialogBinding genericDialogBinding;
    private ViewDataBinding customBinding;
    protected DisplayMetrics displayMetrics;

    public GenericDialogFragment() {
        viewCache = new LinkedHashMap();
    }

    private final void setupDialog(Bundle bundle) {
        // With a null bundle every text is null and positiveAccent is false.
        String title = bundle != null ? bundle.getString(TITLE_KEY) : null;
        String subTitle = bundle != null ? bundle.getString(SUB_TITLE_KEY) : null;
        String htmlSubTitle = bundle != null ? bundle.getString(HTML_SUB_TITLE_KEY) : null;
        String positiveText = bundle != null ? bundle.getString(POSITIVE_BTN_TEXT_KEY) : null;
        String negativeText = bundle != null ? bundle.getString(NEGATIVE_BTN_TEXT_KEY) : null;
        boolean positiveAccent = bundle != null ? bundle.getBoolean(POSITIVE_BUTTON_BACKGROUND_ACCENT_KEY, false) : false;
        DialogViewModel dialogViewModel = this.viewModel;
        if (dialogViewModel != null) {
            dialogViewModel.setDialogTexts(title, subTitle, htmlSubTitle, positiveText, negativeText, positiveAccent);
        }
        // Set again here, so the binding sees the view model after its texts are filled in.
        getGenericDialogBinding().setViewModel(this.viewModel);
        ((TextView) findCachedView(ResourceIds.positiveButton)).setOnClickListener(view -> {
            setupDialog$lambda$0(this, view);
        });
        ((TextView) findCachedView(ResourceIds.negativeButton)).setOnClickListener(view -> {
            setupDialog$lambda$1(this, view);
        });
    }

    private static final void setupDialog$lambda$0(GenericDialogFragment genericDialogFragment, View view) {
        Intrinsics.e(genericDialogFragment, "this$0");
        genericDialogFragment.dispatchPositiveClick();
    }

    private static final void setupDialog$lambda$1(GenericDialogFragment genericDialogFragment, View view) {
        Intrinsics.e(genericDialogFragment, "this$0");
        genericDialogFragment.dispatchNegativeClick();
    }

    public ViewDataBinding getCustomBinding() {
        return this.customBinding;
    }

    protected final DisplayMetrics getDisplayMetrics() {
        // Valid only after H0 has assigned it.
        DisplayMetrics displayMetrics = this.displayMetrics;
        if (displayMetrics != null) {
            return displayMetrics;
        }
        Intrinsics.p("displayMetrics");
        return null;
    }

    public final GenericDialogBinding getGenericDialogBinding() {
        // Valid only after L0 has assigned it.
        GenericDialogBinding genericDialogBinding = this.genericDialogBinding;
        if (genericDialogBinding != null) {
            return genericDialogBinding;
        }
        Intrinsics.p("genericeDailogBinding");
        return null;
    }

    @Override // androidx.fragment.app.d_2
    public void E0(Context context) {
        Object host = context;
        Intrinsics.e(context, "context");
        super.E0(context);
        // The context is preferred. U() is used only if the context does not implement the
        // listener. If neither implements it, the earlier listener is kept.
        if (!(host instanceof ButtonClickListener)) {
            if (!(U() instanceof ButtonClickListener)) {
                return;
            } else {
                host = U();
            }
        }
        this.listener = (ButtonClickListener) host;
    }

    public void dispatchNegativeClick() {
        // Does nothing when no listener was found. Otherwise the value of j0() is passed on.
        ButtonClickListener buttonClickListener = this.listener;
        if (buttonClickListener != null) {
            buttonClickListener.onNegativeClick(j0());
        }
    }

    @Override // androidx.fragment.app.d_2
    public void H0(Bundle bundle) {
        super.H0(bundle);
        s2(1, ResourceStyles.dialogStyle);
        // Always replaced with a new instance, which is filled only if the activity, window
        // manager and display are all present.
        setDisplayMetrics(new DisplayMetrics());
        Activity activity = A();
        if (activity != null) {
            WindowManager windowManager = activity.getWindowManager();
            if (windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                if (defaultDisplay != null) {
                    defaultDisplay.getMetrics(getDisplayMetrics());
                }
            }
        }
    }

    public void dispatchPositiveClick() {
        // Does nothing when no listener was found. Otherwise the value of j0() is passed on.
        ButtonClickListener buttonClickListener = this.listener;
        if (buttonClickListener != null) {
            buttonClickListener.onPositiveClick(j0());
        }
    }

    @Override // androidx.fragment.app.d_2
    public View L0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.e(layoutInflater, "inflater");
        GenericDialogBinding binding = GenericDialogBinding.inflate(layoutInflater);
        Intrinsics.d(binding, "inflate(inflater)");
        setGenericDialogBinding(binding);
        // customBinding is null in this class, so only subclasses that override getCustomBinding
        // get a custom view placed.
        if (getCustomBinding() != null) {
            View rootView = getGenericDialogBinding().getRoot();
            Intrinsics.d(rootView, "genericeDailogBinding.root");
            ViewDataBinding customBinding = getCustomBinding();
            Intrinsics.b(customBinding);
            setCustomView(rootView, customBinding);
        }
        return getGenericDialogBinding().getRoot();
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
        // Must be obtained before setupDialog, otherwise the dialog texts are never handed to a
        // view model.
        this.viewModel = p0_2.a(this).a(DialogViewModel.class);
        getGenericDialogBinding().setViewModel(this.viewModel);
        setupDialog(F());
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        // Only successful lookups are cached. Misses are searched again on each call, and null is
        // returned while l0() is null.
        if (view == null) {
            View rootView = l0();
            if (rootView != null) {
                view = rootView.findViewById(id);
            } else {
                view = null;
            }
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    public final <V extends ViewDataBinding> void setCustomView(View view, V viewDataBinding) {
        Intrinsics.e(view, "parentView");
        // The parent must contain a FrameLayout with this id. Otherwise the cast or removeAllViews
        // throws.
        View findViewById = view.findViewById(ResourceIds.customContainer);
        Intrinsics.d(findViewById, "parentView.findViewById(R.id.custom_container)");
        FrameLayout frameLayout = (FrameLayout) findViewById;
        // Existing children are removed first so that repeated calls do not stack custom views.
        frameLayout.removeAllViews();
        frameLayout.addView(viewDataBinding != null ? viewDataBinding.getRoot() : null);
    }

    protected final void setDisplayMetrics(DisplayMetrics displayMetrics) {
        Intrinsics.e(displayMetrics, "<set-?>");
        this.displayMetrics = displayMetrics;
    }

    public final void setGenericDialogBinding(GenericDialogBinding genericDialogBinding) {
        Intrinsics.e(genericDialogBinding, "<set-?>");
        this.genericDialogBinding = genericDialogBinding;
    }

    /**
     * Both callbacks receive the value of j0() at click time.
     */
    public interface ButtonClickListener {
        void onNegativeClick(String str);

        void onPositiveClick(String str);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
