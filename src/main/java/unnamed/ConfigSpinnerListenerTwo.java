/*
 * Spinner selection listener whose constructor and callbacks are all empty; the
 * EntrenamientoConfig argument is ignored and no selection changes any state.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pridato.footballq.EntrenamientoConfig;

public final class ConfigSpinnerListenerTwo
implements AdapterView.OnItemSelectedListener {

	public ConfigSpinnerListenerTwo(final EntrenamientoConfig activity) {
	}

	public final void onItemSelected(final AdapterView<?> parent, final View view, final int pos, final long id) {
	}

	public final void onNothingSelected(final AdapterView<?> parent) {
	}


}
