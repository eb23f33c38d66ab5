/*
 * Shows a dialog that asks for a date of birth, built on GenericDialogFragment with its own
 * binding. onViewCreated calls initViews, which styles the title and positive button and makes the
 * date text open a DatePickerDialog; the positive button opens the same picker. A picked date goes
 * into calendar and is shown as day/month/year, and an age in years is worked out from it. Inside
 * a lifecycle coroutine, that age is saved to DataStore and set as an analytics user property. The
 * dismiss listener is then notified and the dialog closes.
 */
package app.settings

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import base.BaseApplication
import app.ui.dialog.GenericDialogFragment
import base.util.BaseDataStoreData
import utils.ColorUtils
import game.offline.free.ludo.databinding.FragmentDatePickerBinding
import game.offline.free.ludo.R
import kotlinx.coroutines.launch
import java.util.Calendar

class DatePickerFragment : GenericDialogFragment() {

    fun interface OnDismissListener {
        fun onDismiss()
    }

    private lateinit var binding: FragmentDatePickerBinding
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Starting year for the picker; initViews fills selectedMonth and selectedDay from today, so
     * the picker first opens on today's day and month in 1990.
     */
    private var selectedYear = 1990
    private var selectedMonth = 0
    private var selectedDay = 0

    /**
     * Optional: if none is set, the age is still saved and the dialog still closes.
     */
    private var dismissListener: OnDismissListener? = null

    fun setDismissListener(dismissListener: OnDismissListener) {
        this.dismissListener = dismissListener
    }


    private val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
        onDateSet(view, year, monthOfYear, dayOfMonth)
    }

    private fun initViews() {
        // calendar was created with the fragment, so these are today's month (0-based) and day.
        selectedMonth = calendar.get(Calendar.MONTH)
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH)

        genericDialogBinding.titleText.apply {
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(ColorUtils.getColor(context, R.color.blue))
        }

        genericDialogBinding.dialogData?.title?.apply {
            set(getString(R.string.base_set_date_of_birth))

        }

        genericDialogBinding.positiveButton?.apply {
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(ColorUtils.getColor(context, R.color.blue))
        }

        genericDialogBinding.dialogData?.positiveText?.apply {
            set(getString(R.string.base_pick))

        }


        // requireView is safe to call here only because initViews runs from onViewCreated.
        requireView().findViewById<TextView>(R.id.date_text).setOnClickListener {
            onDateViewClick(it)
        }

    }


    private fun onDateViewClick(view: View) {
        showDatePicker(view.context)
    }


    private fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // month arrives 0-based from DatePicker, so 15 March 1995 comes in as (1995, 2, 15); the
        // hour and minute stay as they were when calendar was created.
        calendar.set(year, month, dayOfMonth)
        // Adds one for display only, so that example shows "15/3/1995".
        updateDateText(year, month + 1, dayOfMonth)

        val ageInYears = AgeCalculator.instance.yearsSince(calendar.time.time)

        // The age is written first, so the dismiss listener reads the picked age and closing the
        // dialog cannot cancel the write.
        lifecycleScope.launch {
            val ageInYearsKey = PrefKeys.instance.getAgeInYearsKey()
            BaseDataStoreData.getDataStore(BaseApplication.instance).edit {
                it[ageInYearsKey] = ageInYears
            }

            AnalyticsLogger.instance.setUserProperty("AGE", ageInYears.toString())


            dismissListener?.onDismiss()

            // Unlike dismiss, this still closes the dialog if the host has already saved its state
            // by the time the write finishes.
            dismissAllowingStateLoss()
        }

    }


    private fun updateDateText(year: Int, month: Int, day: Int) {
        view?.findViewById<TextView>(R.id.date_text)?.let {
            it.text = "$day/$month/$year"
        }

    }


    private fun showDatePicker(context: Context) {
        val datePickerDialog = DatePickerDialog(
            context, R.style.dialogTheme,
            dateSetListener, selectedYear, selectedMonth, selectedDay
        )

        // Caps the picker at the current moment, so no future date of birth can be chosen.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()

    }


    override fun getCustomBinding(): ViewDataBinding {
        binding = FragmentDatePickerBinding.inflate(LayoutInflater.from(context))
        return binding
    }


    /**
     * The negative button only closes the dialog; nothing is saved and the listener is not called.
     */
    override fun dispatchNegativeClick() {
        super.dispatchNegativeClick()
        dismiss()
    }

    /**
     * The positive button opens the picker instead of closing, so the dialog stays open until a
     * date is set.
     */
    override fun dispatchPositiveClick() {
        super.dispatchPositiveClick()
        context?.let {
            showDatePicker(it)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }


    companion object {

        private const val TAG = "GameResultFragment"
        fun getTag(): String {
            return TAG
        }

        /**
         * Each call builds a new fragment, so no instance is shared between callers.
         */
        fun newInstance(): DatePickerFragment {
            return DatePickerFragment()
        }


    }


}
