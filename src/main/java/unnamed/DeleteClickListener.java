/*
 * Handles a tap on a match's delete area. The view's tag, "idPartida;;rival" as MatchAdapter sets
 * it, is split and sent with action code "0".
 */
package unnamed;

import android.view.View;

import com.pridato.footballq.MultiLista;

final class DeleteClickListener implements View.OnClickListener {
    DeleteClickListener(MatchAdapter adapter) {
    }

    @Override
    public final void onClick(View v) {
        Logger.log("borrar tag: " + v.getTag());
        String partes = new String("" + v.getTag());
        String[] partes2 = partes.split(";;");
        MultiLista.partidas.sendMatchAction(partes2[0], "0", "", "", "", partes2[1], "", "", "");
    }
}
