package app.ui.dialog.viewmodel

import androidx.core.text.HtmlCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

/**
 * The texts of a generic dialog. The dialog's binding shows each field and follows it when it
 * changes.
 */
class DialogViewModel : ViewModel() {
    val title = ObservableField<CharSequence>()
    val subTitle = ObservableField<CharSequence>()
    val positiveText = ObservableField<CharSequence>()
    val negativeText = ObservableField<CharSequence>()
    val positiveAccent = ObservableBoolean()

    /** An HTML subtitle, when given, is shown in place of the plain one. */
    fun setDialogTexts(
        title: String?,
        subTitle: String?,
        htmlSubTitle: String?,
        positiveText: String?,
        negativeText: String?,
        positiveAccent: Boolean
    ) {
        this.title.set(title)
        this.subTitle.set(
            htmlSubTitle?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) } ?: subTitle
        )
        this.positiveText.set(positiveText)
        this.negativeText.set(negativeText)
        this.positiveAccent.set(positiveAccent)
    }
}
