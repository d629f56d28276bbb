/*
 * Lets the user choose a sleep-timer length in minutes on a seek bar and schedules a one-shot
 * broadcast with a fixed pause action for when it ends. The length and the start time in epoch
 * seconds live in shared preferences as CUR_TIME_ALARM and START_TIME_ALARM, so reopening the
 * dialog restores the minutes still left. Setting replaces any earlier alarm through request code
 * 1002, and cancelling clears the stored length, cancels the alarm and sets SleepTimeEnable false.
 */
package app.ui.dialog;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calteto.kechuyencotich.R;

import java.util.Calendar;

import app.media2.PrefsUtil;
import util.AppPrefs;
import toast.ToastHelper;

public class SleepTimerDialog extends Dialog implements View.OnClickListener {

    public int remainingMinutes;
    public TextView cancelButton;
    public TextView setTimerButton;
    public TextView timeText;
    public SeekBar seekBar;
    public Context context;
    public Calendar calendar;
    public AppPrefs preferences;

    /**
     * The layout is set before the view lookups, and restoreState runs last because it writes to
     * the seek bar and buttons found here.
     */
    public SleepTimerDialog(Context context) {
        super(context, R.style.MyCustomDlg);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_timer);
        // Not cancelable, so the back key closes the dialog only through onBackPressed's explicit
        // dismiss.
        setCancelable(false);
        this.context = context;
        preferences = AppPrefs.getInstance(context);
        timeText = findViewById(R.id.myTextViewTime);
        cancelButton = findViewById(R.id.myTextViewCancel);
        setTimerButton = findViewById(R.id.myTextViewSetTimer);
        cancelButton.setOnClickListener(this);
        setTimerButton.setOnClickListener(this);
        seekBar = findViewById(R.id.mSeekbar);
        seekBar.setOnSeekBarChangeListener(new TimerSeekBarListener(this));
        restoreState();
    }

    /**
     * Builds a PendingIntent with the same request code and action as the one onClick schedules,
     * so AlarmManager matches and cancels that alarm.
     */
    public void cancelAlarm(Context context) {
        //cancel alarm
        PendingIntent pendingIntentPause = PendingIntent.getBroadcast(context, 1002, new Intent("com.calteto.kechuyencotich.services.pause"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntentPause);
        }
    }

    public void restoreState() {
        calendar = Calendar.getInstance();
        final int CUR_TIME_ALARM = preferences.getCurAlarmTime();
        final int START_TIME_ALARM = preferences.prefs.getInt("START_TIME_ALARM", -1);
        // A value of -1, the stored default or the one Cancel writes, leaves the timer at zero.
        if (START_TIME_ALARM > 0 && CUR_TIME_ALARM > 0) {
            // For example, start 1000, now 1300 and a 10-minute timer give 300 seconds, under 600,
            // so 10 - 300/60 = 5 minutes remain; integer division rounds the elapsed time down.
            int seconds = (int) ((calendar.getTimeInMillis() / 1000) - START_TIME_ALARM);
            if (seconds > 0) {
                if (seconds < (CUR_TIME_ALARM * 60)) {
                    remainingMinutes = CUR_TIME_ALARM - (seconds / 60);
                } else {
                    remainingMinutes = 0;
                }
            } else {
                // A start time that isn't before now also gives zero.
                remainingMinutes = 0;
            }
        } else {
            remainingMinutes = 0;
        }
        //update UI
        seekBar.setProgress(remainingMinutes);
        updateTimeText(remainingMinutes);
    }

    public final void updateTimeText(int value) {
        if (value == 0) {
            setTimerButton.setEnabled(false);
        } else {
            setTimerButton.setEnabled(true);
        }
        if (value <= 1) {
            timeText.setText(value + " " + context.getString(R.string.minute));
        } else {
            timeText.setText(value + " " + context.getString(R.string.minute));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myTextViewCancel:
                //reset CUR_TIME_ALARM
                SharedPreferences.Editor editor = preferences.prefs.edit();
                // With -1 stored, the restoreState call below computes zero and resets the seek
                // bar and label.
                editor.putInt("CUR_TIME_ALARM", -1);
                editor.commit();
                restoreState();
                //cancel alarm
                cancelAlarm(context);
                //update sleep state
                preferences.put("SleepTimeEnable", Boolean.FALSE);
                dismiss();
                break;
            case R.id.myTextViewSetTimer:
                remainingMinutes = seekBar.getProgress();
                // A zero length only shows a toast and leaves the dialog open.
                if (remainingMinutes == 0) {
                    ToastHelper.getInstance(context).show(context.getString(R.string.msg_check_time));
                } else {
                    calendar = Calendar.getInstance();
                    // Stored as int epoch seconds, the unit restoreState subtracts from.
                    PrefsUtil.putInt(preferences.prefs, "START_TIME_ALARM", (int) (calendar.getTimeInMillis() / 1000));
                    // The calendar now holds the trigger time, e.g. 30 minutes from now.
                    calendar.add(Calendar.MINUTE, remainingMinutes);
                    //save to preferences
                    PrefsUtil.putInt(preferences.prefs, "CUR_TIME_ALARM", remainingMinutes);
                    //cancel alarm
                    cancelAlarm(context);
                    //start alarm
                    Intent pauseIntent = new Intent("com.calteto.kechuyencotich.services.pause");
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("ALARM", true);
                    PendingIntent pendingIntentPause = PendingIntent.getBroadcast(context, 1002, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // RTC_WAKEUP fires at that wall-clock time and wakes the device if it is
                    // asleep.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntentPause);
                    //update sleep state
                    preferences.put("SleepTimeEnable", Boolean.TRUE);
                    dismiss();
                }
                break;
        }
    }
}
