package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evronia.appbooster.R;

/**
 * @apiNote A {@link OneButtonDialog} that also shows its cancel button. showSuccess only fills it;
 * callers show {@link #dialog} themselves.
 */
public class TwoButtonDialog extends OneButtonDialog {

  public TextView cancelButton;

  public TwoButtonDialog(Context context) {
    super(context);
    // Only the buttons close it, through their actions.
    cancelButton = this.dialog.findViewById(R.id.tv_cancel);
    cancelButton.setVisibility(View.VISIBLE);
  }

  /**
   * Success look. The cancel button shows cancelText and runs onCancel; the OK button shows okText
   * and runs onOk.
   */
  public void showSuccess(String title, String message, String cancelText, String okText,
      DialogAction onCancel, DialogAction onOk) {
    titleText.setText(title);
    messageText.setText(message);
    cancelButton.setText(cancelText);
    okButton.setText(okText);
    okButton.setBackgroundColor(context.getResources().getColor(R.color.colorSuccess));
    iconImage.setImageResource(R.drawable.ic_check_circle_black_24dp);
    cancelButton.setOnClickListener(new TwoButtonCancelListener(this, onCancel));
    okButton.setOnClickListener(new TwoButtonOkListener(this, onOk));
  }
}
