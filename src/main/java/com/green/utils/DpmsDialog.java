/*
 * Static helpers that build, configure, show and return Android dialogs in one call: message
 * dialogs with up to three buttons, item lists, single- and multi-choice lists, date and time
 * pickers, progress spinners and dialogs holding a caller's view. The building methods wrap each
 * platform callback in an anonymous listener that forwards to one of the small interfaces declared
 * here. The null check on that listener runs at click time, so callers may pass null for events
 * they ignore. Overloads taking resource ids resolve them through the Context and delegate to the
 * String or CharSequence version. Apart from the null return of the multi-choice helper, every
 * dialog is already showing when returned, so callers keep the result to dismiss or adjust it
 * later.
 */
package com.green.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.jalriro.secretary.R;

import java.util.Calendar;

public class DpmsDialog {

    /**
     * Receives button clicks from the message and list dialogs; which carries the
     * DialogInterface.BUTTON_* constant of the pressed button, so one listener can tell positive,
     * neutral and negative apart.
     */
    public interface DialogOnClickListener {

        void onDialogClick(DialogInterface dialog, int which);

    }

    /**
     * Called when a dialog is cancelled, for example by the back key while cancelable is true; a
     * button click dismisses rather than cancels, so it does not reach this listener.
     */
    public interface DialogOnCancelListener {

        void onCancel(DialogInterface dialog);

    }

    /**
     * Builds an AlertDialog from plain strings and shows it. Each of the three buttons is added
     * only when its label is non-empty, and all of them report to the same onClickListener, which
     * tells them apart by which. For example, passing only positiveText "OK" with null neutral and
     * negative labels gives a single-button dialog.
     */
    public static AlertDialog showDialog(Context context, String title, String message, String positiveText, String neutralText, String negativeText, final DialogOnClickListener onClickListener, boolean cancelable, final DialogOnCancelListener onCancelListener) {
        // The dialog is created empty from the builder and then configured through its own
        // setters, so title, message and buttons can be set conditionally after creation.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        if (!StringUtils.isEmpty(title)) {
            dialog.setTitle(title.trim());
        }

        dialog.setMessage(message);
        if (!StringUtils.isEmpty(positiveText)) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Checked on every click rather than once up front, so a null listener just
                    // makes the button close the dialog without a callback.
                    if (onClickListener != null) {
                        onClickListener.onDialogClick(dialog, which);
                    }
                }
            });
        }

        if (!StringUtils.isEmpty(neutralText)) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onClickListener != null) {
                        onClickListener.onDialogClick(dialog, which);
                    }
                }
            });
        }

        if (!StringUtils.isEmpty(negativeText)) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onClickListener != null) {
                        onClickListener.onDialogClick(dialog, which);
                    }
                }
            });
        }

        // cancelable only governs the back key here; touching outside never closes the dialog,
        // because the next setter turns that off regardless of this flag.
        dialog.setCancelable(cancelable);
        // The wrapper is installed even when onCancelListener is null; the null check happens
        // inside it when a cancel actually occurs.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (onCancelListener != null) {
                    onCancelListener.onCancel(dialog);
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public interface DialogOnSingleChoiceClickListener {
        public void onSingleChoiceClick(DialogInterface dialog, int which);
    }

    /**
     * Shows a plain item list whose tapped index goes to onSingleChoiceClickListener. No
     * cancelable flag is set, so the dialog keeps the platform default unless the int-array
     * overload changes it afterwards.
     */
    public static AlertDialog showChoiceListDialog(Context context, int titleId,
                                                   CharSequence[] items, int checkedItem, String positiveName,
                                                   final DialogOnClickListener onClickListener,
                                                   final DialogOnSingleChoiceClickListener onSingleChoiceClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        // A titleId of 0 means no title; it is not looked up, since 0 is never a valid resource id
        // and getString would throw.
        if (titleId != 0) {
            builder.setTitle(context.getResources().getString(titleId));
        }
        // With setItems, tapping an entry closes the dialog and reports the entry's index; for
        // example, tapping the third item calls back with which 2.
        builder.setItems(items, new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onSingleChoiceClickListener != null)
                    onSingleChoiceClickListener.onSingleChoiceClick(dialog, which);
            }
        });
        // This braceless if covers the whole setPositiveButton statement, including the anonymous
        // listener.
        if (!StringUtils.isEmpty(positiveName))
            builder.setPositiveButton(positiveName, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onClickListener != null)
                        onClickListener.onDialogClick(dialog, which);
                }
            });
        AlertDialog dialog = builder.create();
        // getWindow() is available because create() has already built the dialog; the default
        // window background is replaced with a transparent color before showing.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Loads the items from a resource array and delegates. cancelable is applied after the
     * delegate has already shown the dialog; it still governs later back-key presses.
     */
    public static AlertDialog showChoiceListDialog(Context context, int titleId,
                                                   int arrayId, int checkedItem, String positiveName,
                                                   final DialogOnClickListener onClickListener,
                                                   final DialogOnSingleChoiceClickListener onSingleChoiceClickListener, boolean cancelable) {
        AlertDialog dialog = showChoiceListDialog(context, titleId, context.getResources().getTextArray(arrayId), checkedItem, positiveName, onClickListener, onSingleChoiceClickListener);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * Shows a radio-style list with the item at index checkedItems preselected; -1 preselects
     * nothing. Unlike setItems, a tap here only moves the selection and reports the index without
     * closing the dialog, so the positive button or the caller must dismiss it.
     */
    public static AlertDialog showSingleChoiceDialog(Context context, String title,
                                                     CharSequence[] items, int checkedItems, String positiveName,
                                                     final DialogOnClickListener onClickListener,
                                                     final DialogOnSingleChoiceClickListener onSingleChoiceClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        if (!StringUtils.isEmpty(title)) {
            builder.setTitle(title.trim());
        }
        builder.setSingleChoiceItems(items, checkedItems, new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onSingleChoiceClickListener != null)
                    onSingleChoiceClickListener.onSingleChoiceClick(dialog, which);
            }
        });

        if (!StringUtils.isEmpty(positiveName)) {
            builder.setPositiveButton(positiveName, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onClickListener != null)
                        onClickListener.onDialogClick(dialog, which);
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Resolves stringArrayId to its text array, delegates, and then applies cancelable to the
     * dialog that is already showing.
     */
    public static AlertDialog showSingleChoiceDialog(Context context, String title,
                                                     int stringArrayId, int checkedItems, String positiveName,
                                                     final DialogOnClickListener onClickListener,
                                                     final DialogOnSingleChoiceClickListener onSingleChoiceClickListener, boolean cancelable) {
        AlertDialog dialog = showSingleChoiceDialog(context, title, context.getResources().getTextArray(stringArrayId), checkedItems, positiveName, onClickListener, onSingleChoiceClickListener);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * Reports the index of the toggled item and its new checked state.
     */
    public interface DialogOnMultiChoiceClickListener {
        public void onMultiChoiceClick(DialogInterface dialog, int which, boolean isChecked);
    }

    /**
     * Returns null without showing anything when items is null, so callers must check the result
     * before using it.
     */
    public static AlertDialog showMultiChoiceDialog(Context context, String title,
                                                    CharSequence[] items, boolean[] checkedItems, String positiveName,
                                                    final DialogOnClickListener onClickListener,
                                                    final DialogOnMultiChoiceClickListener onMultiChoiceClickListener, boolean cancelable) {
        if (null == items) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        if (!StringUtils.isEmpty(title)) {
            builder.setTitle(title.trim());
        }
        // checkedItems supplies the initial state, one boolean per entry in items.
        builder.setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (onMultiChoiceClickListener != null) {

                    onMultiChoiceClickListener.onMultiChoiceClick(dialog, which, isChecked);
                }
            }
        });
        // Unlike the other list helpers, the positive button is set whether or not positiveName is
        // empty.
        builder.setPositiveButton(positiveName, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onClickListener != null) {
                    onClickListener.onDialogClick(dialog, which);
                }
            }
        });
        AlertDialog dialog = builder.create();
        // Here cancelable is applied before show(), so it is in effect from the first frame.
        dialog.setCancelable(cancelable);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static AlertDialog showMultiChoiceDialog(Context context, String title,
                                                    int stringArrayId, boolean[] checkedItems, String positiveName,
                                                    final DialogOnClickListener onClickListener,
                                                    final DialogOnMultiChoiceClickListener onMultiChoiceClickListener, boolean cancelable) {
        return showMultiChoiceDialog(context, title, context.getResources().getTextArray(stringArrayId),
                checkedItems, positiveName, onClickListener, onMultiChoiceClickListener, cancelable);
    }

    /**
     * month follows Calendar numbering and starts at 0; for example, March arrives as 2.
     */
    public interface DialogOnDateSetListener {
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth);
    }

    /**
     * Shows a date picker that starts on today's date and forwards the chosen date unchanged.
     */
    public static DatePickerDialog showDatePickerDialog(Context context, String title,
                                                        final DialogOnDateSetListener onDateSetListener,
                                                        boolean cancelable) {
        // Calendar.getInstance() uses the default time zone and locale, so the picker opens on the
        // device's current date.
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context,
                AlertDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int dayOfMonth) {
                        if (onDateSetListener != null) {
                            onDateSetListener.onDateSet(view, year, month, dayOfMonth);
                        }
                    }
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)

        );
        if (!StringUtils.isEmpty(title)) {
            dialog.setTitle(title.trim());
        }
        // Requests the spinner-style year, month and day wheels and hides the calendar grid.
        dialog.getDatePicker().setSpinnersShown(true);
        dialog.getDatePicker().setCalendarViewShown(false);
        dialog.setCancelable(cancelable);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public interface DialogOnTimeSetListener {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute);
    }

    /**
     * Shows a time picker that starts at the current hour and minute and forwards the chosen time
     * unchanged.
     */
    public static TimePickerDialog showTimePickerDialog(Context context, String title,
                                                        final DialogOnTimeSetListener onTimeSetListener,
                                                        boolean cancelable) {
        Calendar c = Calendar.getInstance();

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // The final true selects the 24-hour view, so hourOfDay runs from 0 to 23; for example, 3
        // PM arrives as 15.
        TimePickerDialog dialog = new TimePickerDialog(context,
                AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (onTimeSetListener != null) {
                    onTimeSetListener.onTimeSet(view, hourOfDay, minute);
                }
            }
        }, hour, minute, true);
        if (!StringUtils.isEmpty(title)) {
            dialog.setTitle(title.trim());
        }
        dialog.setCancelable(cancelable);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Resource-id version of showDialog; the title and message are still passed as strings.
     */
    public static AlertDialog showDialog(Context context, String title, String message, int positiveId,
                                         int neutralId, int negativeId, final DialogOnClickListener onClickListener,
                                         boolean cancelable, DialogOnCancelListener onCancelListener) {

        // A zero id is passed on as null instead of being looked up, so that button's label is
        // null when the String version decides whether to add it.
        return showDialog(
                context,
                title,
                message,
                positiveId == 0 ? null : context.getResources().getString(positiveId),
                neutralId == 0 ? null : context.getResources().getString(neutralId),
                negativeId == 0 ? null : context.getResources().getString(negativeId),
                onClickListener, cancelable, onCancelListener
        );
    }

    /**
     * Shows a ProgressDialog in spinner style. When no message is given, the text of
     * R.string.msg_waiting is shown instead.
     */
    public static ProgressDialog showSpinnerDialog(Context context, String title,
                                                   String message, boolean cancelable,
                                                   final DialogOnCancelListener onCancelListener) {
        ProgressDialog dialog;

        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        if (!StringUtils.isEmpty(title)) {
            // Unlike the other helpers, the title is used as given, without trim().
            dialog.setTitle(title);
        }
        if (!StringUtils.isEmpty(message)) {
            dialog.setMessage(message);
        } else {
            dialog.setMessage(context.getResources().getString(R.string.msg_waiting));
        }
        dialog.setIndeterminate(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (onCancelListener != null) {
                    onCancelListener.onCancel(dialog);
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Shows an AlertDialog whose content area holds the caller's view. Here cancelable governs
     * both the back key and touches outside the dialog.
     */
    public static AlertDialog showCustomViewDialog(Context context, View view, boolean cancelable, final DialogOnCancelListener onCancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (onCancelListener != null) {
                    onCancelListener.onCancel(dialog);
                }
            }
        });


        // setView places the view inside the AlertDialog layout, so it must be called before
        // show() builds that layout.
        dialog.setView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();

        return dialog;
    }

    /**
     * Shows a dialog with the R.style.dialog theme whose whole window content is the caller's
     * view. Outside touches never close it; cancelable only governs the back key.
     */
    public static AlertDialog showCustomViewDialog(Context context, View view, Object object, boolean cancelable, final DialogOnCancelListener onCancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (onCancelListener != null) {
                    onCancelListener.onCancel(dialog);
                }
            }
        });


        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Called after show() because showing runs the AlertDialog's own setup, which sets the
        // standard alert layout; calling setContentView before that would be overwritten, so the
        // order here lets the view replace the whole frame.
        dialog.setContentView(view);

        return dialog;
    }


    /****************** showWaitingDialog **********************/
    public static ProgressDialog showWaitingDialog(Context context, String title, String message, boolean cancelable, DialogOnCancelListener onCancelListener) {
        // Delegates directly to showSpinnerDialog, so an empty message still falls back to the
        // waiting text.
        return showSpinnerDialog(context, title, message, cancelable, onCancelListener);
    }

    /**
     * A zero id becomes null rather than being looked up; a zero messageId therefore ends in the
     * default waiting message.
     */
    public static ProgressDialog showWaitingDialog(Context context, int titleId, int messageId, boolean cancelable, DialogOnCancelListener onCancelListener) {
        return showWaitingDialog(
                context,
                titleId == 0 ? null : context.getResources().getString(titleId),
                messageId == 0 ? null : context.getResources().getString(messageId),
                cancelable,
                onCancelListener
        );
    }

}
