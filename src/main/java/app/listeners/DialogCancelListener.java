/*
 * Stateless dialog button handler, shared through one static instance, that cancels whichever
 * dialog it is attached to, whatever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {

    public static final DialogCancelListener instance = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        dialog.cancel();
    }
}
