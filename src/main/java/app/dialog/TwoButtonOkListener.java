package app.dialog;

import android.view.View;

/**
 * @implNote The OK button listener of {@link TwoButtonDialog}: runs the action.
 */
public class TwoButtonOkListener implements View.OnClickListener {
  public final TwoButtonDialog dialog;
  public final DialogAction action;

  public TwoButtonOkListener(TwoButtonDialog dialog, DialogAction action) {
    this.dialog = dialog;
    this.action = action;
  }

  @Override
  public void onClick(View v) {
    action.onClick();
  }
}
