// Stand-in replacement for the promptlibrary PromptDialog (me.leefeng.promptlibrary), written for
// this project from the calls the app makes: showWarnAlert shows a message in a platform
// AlertDialog with the given buttons (first on the left, last on the right); a button press closes
// the dialog and calls that button's listener.
package me.leefeng.promptlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class PromptDialog {
    private final Context context;

    public PromptDialog(Context context) {
        this.context = context;
    }

    public void showWarnAlert(String text, PromptButton... buttons) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(text).create();
        for (int i = 0; i < buttons.length; i++) {
            final PromptButton button = buttons[i];
            int which = i == buttons.length - 1 ? DialogInterface.BUTTON_POSITIVE
                    : i == 0 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL;
            dialog.setButton(which, button.getText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int w) {
                    if (button.getListener() != null) button.getListener().onClick(button);
                }
            });
        }
        dialog.show();
    }
}
