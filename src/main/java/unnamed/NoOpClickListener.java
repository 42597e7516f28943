/*
 * Dialog click listener that does nothing. The activity passed to the constructor is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import com.pridato.footballq.MultiLista;

public final class NoOpClickListener
  implements DialogInterface.OnClickListener
{
  public NoOpClickListener(MultiLista activity)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
