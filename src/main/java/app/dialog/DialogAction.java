package app.dialog;

/**
 * @implNote What a button of {@link OneButtonDialog} or {@link TwoButtonDialog} runs. The action
 * closes the dialog itself when it should close.
 */
public interface DialogAction {
  void onClick();
}
