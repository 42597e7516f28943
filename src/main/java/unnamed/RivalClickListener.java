/*
 * Handles a tap on the search results list: takes the rival name at that position from the task's
 * list, logs it, and asks the activity to show a confirmation dialog naming that rival, with the
 * name passed along so the dialog can act on it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pridato.footballq.MultiBuscarRival;
import com.pridato.footballq.R;

final class RivalClickListener implements AdapterView.OnItemClickListener {
	/**
	 * The task owns the list; it must have finished onPostExecute so rivals is filled before any
	 * tap arrives.
	 */
	private RivalSearchTask task;

	RivalClickListener(final RivalSearchTask task) {
		this.task = task;
	}

	/**
	 * position indexes the padded list; names under two characters, including the empty filler
	 * rows, open no dialog.
	 */
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		String rivalName = (String) this.task.rivals.get(position);
		Logger.log("Rival: " + rivalName);
		if (rivalName.length() < 2) return;
		// The message is the multi_buscar_rival_desea_jugar string, a space, the name and a
		// question mark.
		StringBuffer dialogMessage = new StringBuffer();
		dialogMessage.append(Strings.getString(MultiBuscarRival.getContext(task.activity), R.string.multi_buscar_rival_desea_jugar));
		dialogMessage.append(" ");
		dialogMessage.append(rivalName);
		dialogMessage.append("?");
		this.task.activity.showMessage(this.task.activity, Strings.getString(MultiBuscarRival.getContext(task.activity), R.string.app_name), dialogMessage.toString(), rivalName);
	}
}
