package au.com.obbetix.datafactory.smart.builder;

import java.util.HashMap;

/**
 * A string pool container with a shared pool, which may be handed to other retrievals, an
 * unmodifiable pool that is looked up first, and a pool of its own.
 */
public abstract class AbstractStringPoolContainer<T> implements IStringPoolContainer<T> {

	/**
	 * Pooled strings; once unmodifiable, it only serves look-ups.
	 */
	public static class Pool {

		/**
		 * Keys and values are the same instance, so a look-up hands back the first equal string
		 * that was pooled.
		 */
		private final HashMap<String, String> strings = new HashMap<String, String>();
		private boolean unmodifiable;

		/** The pooled instance equal to the value, or null. */
		public String get(String value) {
			return strings.get(value);
		}

		/** Pools the value, unless an equal one is pooled or the pool is unmodifiable; returns the pooled instance. */
		public String put(String value) {
			String pooled = strings.get(value);
			if (pooled == null && !unmodifiable) {
				strings.put(value, value);
				pooled = value;
			}
			// A value that is not pooled comes back as given when the pool is unmodifiable, never
			// null unless the value is null.
			return pooled == null ? value : pooled;
		}

		public void setUnmodifiable() {
			unmodifiable = true;
		}
	}

	private final Pool sharedPool;
	private final Pool unmodifiablePool;
	private final Pool internalPool = new Pool();

	public AbstractStringPoolContainer() {
		this(null, null);
	}

	public AbstractStringPoolContainer(Pool sharedPool, Pool unmodifiablePool) {
		// A null shared pool gets a fresh one, so getSharedStringPool never returns null; the
		// unmodifiable pool may stay null.
		this.sharedPool = sharedPool != null ? sharedPool : new Pool();
		this.unmodifiablePool = unmodifiablePool;
	}

	public Pool getSharedStringPool() {
		return sharedPool;
	}

	protected String internShared(String value) {
		return intern(value, sharedPool);
	}

	protected String internInternal(String value) {
		return intern(value, internalPool);
	}

	private String intern(String value, Pool pool) {
		// Null stays null and is never pooled.
		if (value == null) {
			return null;
		}
		// The unmodifiable pool is checked first, so a string it holds is never added to the
		// shared or internal pool.
		String fixed = unmodifiablePool == null ? null : unmodifiablePool.get(value);
		return fixed != null ? fixed : pool.put(value);
	}
}
