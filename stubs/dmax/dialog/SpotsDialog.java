// Stand-in for dmax.dialog.SpotsDialog (not served here): a plain loading dialog. See README.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class SpotsDialog {

    public static class Builder {

        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /** An AlertDialog that shows the message set on it. */
        public AlertDialog build() {
            // Blank here; the library animates dots.
            return new AlertDialog.Builder(context).create();
        }
    }
}
