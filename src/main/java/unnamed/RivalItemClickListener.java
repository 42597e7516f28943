/*
 * Tap handler for the known rivals list filled by RivalListTask: the name at the tapped position
 * is logged and, when it has at least two characters, the activity shows a dialog asking to play
 * that rival.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pridato.footballq.MultiBuscarRival;
import com.pridato.footballq.R;

final class RivalItemClickListener implements AdapterView.OnItemClickListener {
	private RivalListTask task;
	
	RivalItemClickListener(final RivalListTask task) {
		this.task = task;
	}

	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		String rivalName = (String) this.task.rivals.get(position);
		Logger.log("Rival: " + rivalName);
		// Filler rows that RivalListTask adds are empty strings, so this check keeps them from
		// opening a dialog; one-character names are skipped too.
		if (rivalName.length() >= 2) {
			StringBuffer dialogMessage = new StringBuffer();
			dialogMessage.append(Strings.getString(MultiBuscarRival.getContext(task.activity), R.string.multi_buscar_rival_desea_jugar));
			dialogMessage.append(" ");
			dialogMessage.append(rivalName);
			dialogMessage.append("?");
			this.task.activity.showMessage(this.task.activity, Strings.getString(MultiBuscarRival.getContext(task.activity), R.string.app_name), dialogMessage.toString(), rivalName);
		}			
	}
}
