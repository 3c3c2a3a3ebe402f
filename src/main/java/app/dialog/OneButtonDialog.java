package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evronia.appbooster.R;

import java.util.Objects;

/**
 * @apiNote A {@link Dialog} with a title, a message, an icon and one button, on the layout of
 * {@link app.dialog.status.StatusDialog}. The show... methods only fill it; callers show
 * {@link #dialog} themselves.
 */
public class OneButtonDialog {

  public Context context;
  public Dialog dialog;
  public TextView titleText;
  public TextView messageText;
  public TextView okButton;
  public ImageView iconImage;

  public OneButtonDialog(Context context) {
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
    // Only the button closes it, through its action.
    this.dialog.setCancelable(false);

    titleText = this.dialog.findViewById(R.id.tv_title);
    messageText = this.dialog.findViewById(R.id.tv_message);
    okButton = this.dialog.findViewById(R.id.tv_ok);
    iconImage = this.dialog.findViewById(R.id.img_dialog);
    this.dialog.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
  }

  /**
   * Warning look: warning-coloured button and the error icon.
   */
  public void showError(String title, String message, DialogAction onOk) {
    titleText.setText(title);
    messageText.setText(message);
    okButton.setBackgroundColor(context.getResources().getColor(R.color.colorWarning));
    iconImage.setImageResource(R.drawable.ic_error_black_24dp);
    okButton.setOnClickListener(new DismissClickListener(this, onOk));
  }

  /**
   * Neutral look: primary-coloured button and the info icon.
   */
  public void setContent(String title, String message, DialogAction onOk) {
    titleText.setText(title);
    messageText.setText(message);
    okButton.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
    iconImage.setImageResource(R.drawable.ic_info_black_24dp);
    okButton.setOnClickListener(new OkClickListener(this, onOk));
  }
}
