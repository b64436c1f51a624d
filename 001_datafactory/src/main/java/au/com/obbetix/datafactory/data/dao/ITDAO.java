package au.com.obbetix.datafactory.data.dao;

/**
 * A forward-only reader over an auxiliary table: next() moves to the next row, close() releases it.
 */
public interface ITDAO {

	/**
	 * Returns whether a current row exists; false means the table is exhausted.
	 */
	boolean next() throws Exception;

	void close();
}
