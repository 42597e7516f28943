/*
 * Handles a tap on a row of the pending-match list. It turns the row into an index in
 * MultiLista.getPartidasPendientes. If the network is up and that match's estado is "9", it asks
 * the activity held by the FetchMatchesTask to post a confirmation prompt naming the rival. With
 * no network it shows a long toast, unless the activity is finishing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.pridato.footballq.MultiLista;
import com.pridato.footballq.R;

final class ConfirmMatchClickListener implements AdapterView.OnItemClickListener {

    private FetchMatchesTask loader;

    ConfirmMatchClickListener(FetchMatchesTask loader) {
        this.loader = loader;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // the list has a header row
        position += -1;
        // A tap on the header gives -1, which is clamped to 0, so the header acts like the first
        // match; row 3 maps to index 2.
        if (position < 0) {
            position = 0;
        }

        if (Utils.isNetworkAvailable(MultiLista.getAppContext(this.loader.activity))) {
            String rival = ((Match) MultiLista.getPartidasPendientes(this.loader.activity).get(position)).rival;
            String estado = ((Match) MultiLista.getPartidasPendientes(this.loader.activity).get(position)).estado;
            String idPartida = ((Match) MultiLista.getPartidasPendientes(this.loader.activity).get(position)).idPartida;
            // Posts only for estado "9"; any other value, including "1" and "2", does nothing, and
            // a null estado throws NullPointerException.
            if (!estado.equals("1") && !estado.equals("2") && estado.equals("9")) {
                this.loader.activity.postResultado((Context) this.loader.activity, Strings.getString(MultiLista.getAppContext(this.loader.activity), R.string.app_name), rival + " " + Strings.getString(MultiLista.getAppContext(this.loader.activity), R.string.multi_listado_partidas_confirmar_partida), "1", idPartida, "", rival, "", "");
            }
        } else if (!this.loader.activity.isFinishing()) {
            Toast.makeText(MultiLista.getAppContext(this.loader.activity), Strings.getString(MultiLista.getAppContext(this.loader.activity), R.string.network_connection), Toast.LENGTH_LONG).show();
        }

    }
}
