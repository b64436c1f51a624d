package au.com.obbetix.datafactory.parser;

/**
 * One unit of a source (a record, line, row or page) that its parser refuses.
 */
public class RecordParseException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * With this constructor getMessage() is null, which refused() logs as "null".
	 */
	public RecordParseException() {
	}

	public RecordParseException(String message) {
		super(message);
	}
}
