/*
 * Builds one full-width dialog with no title bar that cannot be cancelled, creating it from its
 * layout once in the constructor and keeping its views. Each show call fills the title and
 * message, applies the optional button labels and Cancel visibility, and picks the OK color and
 * icon by status. It then attaches click handlers that close the dialog and then run the caller's
 * listener.
 */
package app.dialog.status;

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
 * @apiNote Wraps a {@link Dialog} with a title, a message, a status icon and OK/Cancel buttons.
 */
public class StatusDialog {
  public enum StatusType {
    SUCCESS,
    FAILED,
    WARNING,
    INFOR
  }

  public Context context;
  public Dialog dialog;
  public TextView cancelButton;
  public TextView okButton;
  public TextView messageView;
  public TextView titleView;
  public ImageView iconView;

  public StatusDialog(Context context) {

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
    // With cancelable off, the back key and outside taps are ignored, so closing goes only through
    // the OK and Cancel handlers.
    this.dialog.setCancelable(false);


    cancelButton = this.dialog.findViewById(R.id.tv_cancel);
    okButton = this.dialog.findViewById(R.id.tv_ok);
    messageView = this.dialog.findViewById(R.id.tv_message);
    titleView = this.dialog.findViewById(R.id.tv_title);
    iconView = this.dialog.findViewById(R.id.img_dialog);

  }

  public void show(
      String titleText,
      String messageText,
      StatusDialogListener onOkClick,
      StatusDialogListener onCancelClick,
      String okText,
      String cancelText,
      boolean hideCancelButton,
      StatusType type) {

    // The title view is never hidden here, so a null title shows as empty text in its space.
    titleView.setText(titleText);
    messageView.setText(messageText);

    // A null label leaves the text set by the layout or by an earlier show call.
    if (okText != null) {
      okButton.setText(okText);
    }

    if (cancelText != null) {
      cancelButton.setText(cancelText);
    }

    if (hideCancelButton) {
      cancelButton.setVisibility(View.GONE);
    } else {
      cancelButton.setVisibility(View.VISIBLE);
    }

    // Each of the four types sets both the button color and the icon, so a later call fully
    // replaces the look set by an earlier one.
    switch (type) {
      case WARNING:
        okButton.setBackgroundColor(this.context.getResources().getColor(R.color.colorWarning));
        iconView.setImageResource(R.drawable.ic_error_black_24dp);
        break;
      case FAILED:

        okButton.setBackgroundColor(this.context.getResources().getColor(R.color.error_color));

        iconView.setImageResource(R.drawable.ic_cancel_black_24dp);

        break;
      case SUCCESS:
        okButton.setBackgroundColor(this.context.getResources().getColor(R.color.colorSuccess));

        iconView.setImageResource(R.drawable.ic_check_circle_black_24dp);

        break;
      case INFOR:
        okButton.setBackgroundColor(this.context.getResources().getColor(R.color.colorPrimary));
        iconView.setImageResource(R.drawable.ic_info_black_24dp);
        break;
    }


    // These handlers replace those from earlier calls, so an old callback never fires after a new
    // show.
    okButton.setOnClickListener(v -> {
      dismiss();
      if (onOkClick != null)
        onOkClick.onClick();
    });
    cancelButton.setOnClickListener(v -> {
      dismiss();
      if (onCancelClick != null)
        onCancelClick.onClick();
    });

    this.dialog.show();
  }

  /**
   * Closing goes through cancel, which also dismisses the dialog.
   */
  public void dismiss(){
    dialog.cancel();
  }

}
