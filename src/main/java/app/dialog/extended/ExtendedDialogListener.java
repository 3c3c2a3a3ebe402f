package app.dialog.extended;

/**
 * @implNote A listener interface {@link ExtendedDialog}
 */
public interface ExtendedDialogListener {
  /**
   * Runs on the main thread after the dialog has been dismissed.
   */
  void onClick();
}
