/*
 * Marker type that extends Parcelable and adds no methods of its own.
 */
package unnamed;

import android.os.Parcelable;

public interface ParcelableValue extends Parcelable {
}
