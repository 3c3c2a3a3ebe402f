package app.dialog;

import android.view.View;

/**
 * @implNote The cancel button listener of {@link TwoButtonDialog}: runs the action.
 */
public class TwoButtonCancelListener implements View.OnClickListener {
  public final TwoButtonDialog dialog;
  public final DialogAction action;

  public TwoButtonCancelListener(TwoButtonDialog dialog, DialogAction action) {
    this.dialog = dialog;
    this.action = action;
  }

  @Override
  public void onClick(View v) {
    action.onClick();
  }
}
