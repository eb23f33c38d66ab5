/*
 * Shows a dialog whose title, subtitle, HTML subtitle, button texts and positive-button accent
 * come from the arguments bundle. They are pushed into a DialogViewModel that the
 * GenericDialogBinding layout is bound to. Lifecycle order matters: onAttach finds the click
 * listener, onCreate sets the style and fills displayMetrics, onCreateView inflates the binding
 * and places any custom binding's root in custom_container, and onViewCreated obtains the view
 * model and runs setupDialog. Button clicks reach the listener with the fragment's tag, and views
 * found by id stay cached in viewCache until onDestroyView clears it.
 */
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

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.dialog.databinding.GenericDialogBinding;
import app.ui.dialog.viewmodel.DialogViewModel;

import game.offline.free.ludo.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class GenericDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);

    /**
     * Argument keys read by setupDialog; an absent key yields null text, or false for the accent
     * flag.
     */
    private static final String TITLE_KEY = "TITLE";
    private static final String SUB_TITLE_KEY = "SUB_TITLE";
    private static final String HTML_SUB_TITLE_KEY = "HTML_SUB_TITLE";
    private static final String POSITIVE_BTN_TEXT_KEY = "POSITIVE_BTN_TEXT";
    private static final String NEGATIVE_BTN_TEXT_KEY = "NEGATIVE_BTN_TEXT";
    private static final String POSITIVE_BUTTON_BACKGROUND_ACCENT_KEY = "POSITIVE_BUTTON_BACKGROUND_ACCENT";

    /**
     * Null until onViewCreated, which assigns it before calling setupDialog.
     */
    private DialogViewModel viewModel;
    private ButtonClickListener listener;
    /**
     * Maps view ids to views for findCachedView. It is emptied in onDestroyView so that views of a
     * destroyed hierarchy are not returned once the view is recreated.
     */
    public Map<Integer, View> viewCache;
    public GenericDialogBinding genericDialogBinding;
    private ViewDataBinding customBinding;
    protected DisplayMetrics displayMetrics;

    public GenericDialogFragment() {
        viewCache = new LinkedHashMap();
    }

    private final void setupDialog(Bundle bundle) {
        // A null bundle, as when no arguments were set, gives null for every text and false for
        // the accent.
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
        getGenericDialogBinding().setViewModel(this.viewModel);
        // findCachedView reads getView(), which is set by the time onViewCreated calls this. Both
        // buttons must exist in the layout; otherwise findCachedView returns null and
        // setOnClickListener throws NullPointerException.
        findCachedView(R.id.positive_button).setOnClickListener(view -> {
            onPositiveButtonClick(this, view);
        });
        findCachedView(R.id.negative_button).setOnClickListener(view -> {
            onNegativeButtonClick(this, view);
        });
    }

    /**
     * Static forwarders used by the click lambdas. dispatchPositiveClick and dispatchNegativeClick
     * are overridable, so subclasses can change what a click does.
     */
    private static final void onPositiveButtonClick(GenericDialogFragment genericDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(genericDialogFragment, "this$0");
        genericDialogFragment.dispatchPositiveClick();
    }

    private static final void onNegativeButtonClick(GenericDialogFragment genericDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(genericDialogFragment, "this$0");
        genericDialogFragment.dispatchNegativeClick();
    }

    /**
     * Returns null in this class, since nothing here assigns customBinding. A subclass overriding
     * it supplies content that onCreateView puts into custom_container.
     */
    public ViewDataBinding getCustomBinding() {
        return this.customBinding;
    }

    protected final DisplayMetrics getDisplayMetrics() {
        // Valid only after onCreate has assigned it.
        DisplayMetrics displayMetrics = this.displayMetrics;
        if (displayMetrics != null) {
            return displayMetrics;
        }
        Intrinsics.throwUninitializedPropertyAccessException("displayMetrics");
        return null;
    }

    public final GenericDialogBinding getGenericDialogBinding() {
        // Valid only after onCreateView has assigned it.
        GenericDialogBinding genericDialogBinding = this.genericDialogBinding;
        if (genericDialogBinding != null) {
            return genericDialogBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("genericeDailogBinding");
        return null;
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onAttach(Context context) {
        Object host = context;
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The context is preferred. getParentFragment() is used only if the context does not implement the
        // listener. If neither implements it, the earlier listener is kept.
        if (!(host instanceof ButtonClickListener)) {
            if (!(getParentFragment() instanceof ButtonClickListener)) {
                return;
            } else {
                host = getParentFragment();
            }
        }
        this.listener = (ButtonClickListener) host;
    }

    public void dispatchNegativeClick() {
        // Does nothing when no listener was found. Otherwise the value of getTag() is passed on.
        ButtonClickListener buttonClickListener = this.listener;
        if (buttonClickListener != null) {
            buttonClickListener.onNegativeClick(getTag());
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle only takes effect when called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        // If there is no activity, window manager or display, displayMetrics keeps a fresh
        // DisplayMetrics with its default field values.
        setDisplayMetrics(new DisplayMetrics());
        Activity activity = getActivity();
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
        // Does nothing when no listener was found. Otherwise the value of getTag() is passed on.
        ButtonClickListener buttonClickListener = this.listener;
        if (buttonClickListener != null) {
            buttonClickListener.onPositiveClick(getTag());
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        GenericDialogBinding binding = GenericDialogBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater)");
        setGenericDialogBinding(binding);
        // getCustomBinding() is called twice. An override must return the same non-null binding
        // both times, or checkNotNull throws.
        if (getCustomBinding() != null) {
            View rootView = getGenericDialogBinding().getRoot();
            Intrinsics.checkNotNullExpressionValue(rootView, "genericeDailogBinding.root");
            ViewDataBinding customBinding = getCustomBinding();
            Intrinsics.checkNotNull(customBinding);
            setCustomView(rootView, customBinding);
        }
        return getGenericDialogBinding().getRoot();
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
        // ViewModelProvider(this) scopes the view model to this fragment, so recreating the view
        // returns the same instance while the fragment lives.
        this.viewModel = new ViewModelProvider(this).get(DialogViewModel.class);
        getGenericDialogBinding().setViewModel(this.viewModel);
        setupDialog(getArguments());
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        // Only successful lookups are cached. Misses are searched again on each call, and null is
        // returned while getView() is null.
        if (view == null) {
            View rootView = getView();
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

    /**
     * Existing children of custom_container are removed first, so repeated calls leave a single
     * child. The container must be a FrameLayout, or the cast throws ClassCastException.
     */
    public final <V extends ViewDataBinding> void setCustomView(View view, V viewDataBinding) {
        Intrinsics.checkNotNullParameter(view, "parentView");
        View customContainer = view.findViewById(R.id.custom_container);
        Intrinsics.checkNotNullExpressionValue(customContainer, "parentView.findViewById(R.id.custom_container)");
        FrameLayout frameLayout = (FrameLayout) customContainer;
        frameLayout.removeAllViews();
        frameLayout.addView(viewDataBinding != null ? viewDataBinding.getRoot() : null);
    }

    protected final void setDisplayMetrics(DisplayMetrics displayMetrics) {
        Intrinsics.checkNotNullParameter(displayMetrics, "<set-?>");
        this.displayMetrics = displayMetrics;
    }

    public final void setGenericDialogBinding(GenericDialogBinding genericDialogBinding) {
        Intrinsics.checkNotNullParameter(genericDialogBinding, "<set-?>");
        this.genericDialogBinding = genericDialogBinding;
    }

    /**
     * Both callbacks receive the value of getTag() at click time.
     */
    public interface ButtonClickListener {
        /**
         * tag is null if the dialog was shown without one.
         */
        void onNegativeClick(String tag);

        void onPositiveClick(String tag);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
