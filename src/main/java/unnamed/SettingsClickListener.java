package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Opens the screen that resolves the Play-services status mode. The -1 matches the value createView passes for the title.
 */
final class SettingsClickListener implements View.OnClickListener {
    private Context context;
    private int mode;

    SettingsClickListener(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        this.context.startActivity(PlayServicesStatus.resolutionIntent(this.context, this.mode, -1));
    }
}
