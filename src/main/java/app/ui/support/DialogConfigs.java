package app.ui.support;

import android.os.Bundle;

/**
 * Argument bundles for GenericDialogFragment, under the keys its setupDialog reads.
 */
public final class DialogConfigs {
    public static final Builder defaultConfig = new Builder("Alert", null, "OK", "Cancel");

    private DialogConfigs() {
    }

    public static final class Builder {
        private final String title;
        private final String subTitle;
        private final String positiveText;
        private final String negativeText;

        public Builder(String title, String subTitle, String positiveText, String negativeText) {
            this.title = title;
            this.subTitle = subTitle;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
        }

        /**
         * A new bundle on every call, so a shown dialog never shares its arguments.
         */
        public Bundle build() {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", title);
            bundle.putString("SUB_TITLE", subTitle);
            bundle.putString("POSITIVE_BTN_TEXT", positiveText);
            bundle.putString("NEGATIVE_BTN_TEXT", negativeText);
            return bundle;
        }
    }
}
