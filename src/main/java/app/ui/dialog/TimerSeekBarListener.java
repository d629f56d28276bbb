/*
 * Passes every progress change of the seek bar to SleepTimerDialog.updateTimeText, so the dialog's
 * minutes text follows the bar; touch start and stop do nothing.
 */
package app.ui.dialog;

import android.widget.SeekBar;

/** Moving the timer's seek bar shows the chosen minutes. */
public class TimerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SleepTimerDialog dialog;

    public TimerSeekBarListener(SleepTimerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress set from code also refreshes the text.
        dialog.updateTimeText(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
