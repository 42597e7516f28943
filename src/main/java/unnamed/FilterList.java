/*
 * Keeps two lists of strings that are aligned by index, and picks a random value from them that
 * differs from a given one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Random;

public final class FilterList
{
	public ArrayList keys = new ArrayList(21);
	public ArrayList values = new ArrayList(21);

	public final String getValue(int index)
	{
		return (String) values.get(index);
	}
	public FilterList()
	{
	}

	public final void addKey(String key)
	{
		this.keys.add(key);
	}

	public final void addValue(String value)
	{
		this.values.add(value);
	}

	/**
	 * The index runs from 1 to keys.size() - 1, so keys needs at least two entries and values at
	 * least as many. With three keys, the index is 1 or 2. The loop repeats until the value
	 * differs from key, so at least one such value must exist.
	 */
	public final String getRandomOtherValue(String key)
	{
		String newValue = "";

		// get a random value until not same
		do
		{
			Random r = new Random();
			// cannot be the first key
			int i = r.nextInt(this.keys.size() - 1) + 1;
			newValue = (String) this.values.get(i);
		}
		while (key.equals(newValue));

		return newValue;
	}
}
