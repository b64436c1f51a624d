package au.com.obbetix.datafactory.common;

import java.util.HashMap;

/**
 * A map keyed by two keys; getSubMap gives the live map of the second keys under a first key.
 */
public class DoubleKeyMap<K1, K2, V> {

	private final HashMap<K1, HashMap<K2, V>> map = new HashMap<K1, HashMap<K2, V>>();

	/**
	 * A sub-map is created on the first put under key1 and is never removed.
	 */
	public void put(K1 key1, K2 key2, V value) {
		HashMap<K2, V> subMap = map.get(key1);
		if (subMap == null) {
			subMap = new HashMap<K2, V>();
			map.put(key1, subMap);
		}
		subMap.put(key2, value);
	}

	/** The second-key map under key1, or null if there is none. */
	public HashMap<K2, V> getSubMap(K1 key1) {
		return map.get(key1);
	}

	/**
	 * The live backing map; changes to it show in this one.
	 */
	public HashMap<K1, HashMap<K2, V>> getMap() {
		return map;
	}
}
