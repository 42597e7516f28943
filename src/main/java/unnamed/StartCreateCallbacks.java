/*
 * Declares a start callback and a create callback taking a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface StartCreateCallbacks {
    void onStart();

    void onCreate(Bundle bundle);
}
