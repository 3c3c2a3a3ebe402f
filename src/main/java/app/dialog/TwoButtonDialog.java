package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evronia.appbooster.R;

import java.util.Objects;

/**
 * @apiNote A {@link Dialog} with a title, a message, an icon and cancel/OK buttons, on the layout
 * of {@link app.dialog.status.StatusDialog}. showSuccess only fills it; callers show
 * {@link #dialog} themselves.
 */
public class TwoButtonDialog {

  public Context context;
  public Dialog dialog;
  public TextView titleText;
  public TextView messageText;
  public TextView cancelButton;
  public TextView okButton;
  public ImageView iconImage;

  public TwoButtonDialog(Context context) {
    this.context = context;
    this.dialog = new Dialog(context);
    this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.dialog.setContentView(R.layout.dialog_project);
    this.dialog.getWindow().setLayout(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT
    );
    this.dialog.getWindow().getAttributes().windowAnimations = R.style.DucHandsomeDialog;
    Objects.requireNonNull(this.dialog.getWindow()).setBackgroundDrawableResource(R.drawable.shape_dialog_transparent);
    // Only the buttons close it, through their actions.
    this.dialog.setCancelable(false);

    titleText = this.dialog.findViewById(R.id.tv_title);
    messageText = this.dialog.findViewById(R.id.tv_message);
    cancelButton = this.dialog.findViewById(R.id.tv_cancel);
    okButton = this.dialog.findViewById(R.id.tv_ok);
    iconImage = this.dialog.findViewById(R.id.img_dialog);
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
