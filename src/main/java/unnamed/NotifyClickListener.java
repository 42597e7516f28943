package unnamed;

import android.view.View;
import android.widget.Toast;

import com.pridato.footballq.R;

import java.util.Date;

/**
 * Asks the server to notify the rival. Requests are throttled app-wide through AppState.lastNotifyDate.
 */
final class NotifyClickListener implements View.OnClickListener {
    private MatchAdapter adapter;

    NotifyClickListener(MatchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Logger.log("campana tag: " + v.getTag());
        String str;
        Date hoy = new Date();
        // A request is allowed on first use or after AppConstants.notifyIntervalMs milliseconds since the
        // last one. The timer resets even when there is no network.
        if (AppState.lastNotifyDate == null || Utils.elapsedMillis(AppState.lastNotifyDate, hoy) >= AppConstants.notifyIntervalMs) {
            AppState.lastNotifyDate = hoy;
            // The tag is "idPartida;;rival", and the rival's name goes in the toast. A null tag
            // becomes the text "null".
            String[] partes = new String("" + v.getTag()).split(";;");
            if (Utils.isNetworkAvailable(adapter.context)) {
                str = Strings.getString(adapter.context, R.string.multi_listado_partidas_avisando) + " " + partes[1];
                Toast.makeText(adapter.context, str, Toast.LENGTH_SHORT).show();
                new NotifyRivalTask(adapter).execute(new String[]{partes[0], partes[1]});
            } else {
                Toast.makeText(adapter.context, Strings.getString(adapter.context, R.string.network_connection), Toast.LENGTH_LONG).show();
            }
            return;
        }
        str = Strings.getString(adapter.context, R.string.multi_listado_partidas_avisando_espere);
        Toast.makeText(adapter.context, str, Toast.LENGTH_SHORT).show();
    }
}
