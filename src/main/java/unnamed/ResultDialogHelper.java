package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Tells the user that no code was read, and reports when the message is closed.
 */
public final class ResultDialogHelper {
    public static final String MESSAGE = "No QR code was found.";

    public interface Callback {
        void onDismiss();
    }

    public AlertDialog show(Context context, Callback callback) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(MESSAGE)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnDismissListener(d -> callback.onDismiss());
        dialog.show();
        return dialog;
    }
}
