package au.com.obbetix.datafactory.smart.builder;

/**
 * Replaces a retrieved record's strings by pooled instances, so that equal strings of many
 * records share one object.
 */
public interface IStringPoolContainer<T> {

	/**
	 * Changes the record in place; the retrievals call it once per bean, before the bean is
	 * returned.
	 */
	void internStrings(T record);
}
