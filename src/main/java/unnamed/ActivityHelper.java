package unnamed;

import com.pridato.footballq.Activity_Base;

/**
 * Created by every Activity_Base and then discarded; it keeps nothing.
 */
public final class ActivityHelper
{
  public ActivityHelper(Activity_Base activity)
  {
  }
}
