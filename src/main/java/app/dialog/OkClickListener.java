package app.dialog;

import android.view.View;

/**
 * @implNote The button listener of {@link OneButtonDialog#setContent}: runs the action.
 */
public class OkClickListener implements View.OnClickListener {
  public final OneButtonDialog dialog;
  public final DialogAction action;

  public OkClickListener(OneButtonDialog dialog, DialogAction action) {
    this.dialog = dialog;
    this.action = action;
  }

  @Override
  public void onClick(View v) {
    action.onClick();
  }
}
