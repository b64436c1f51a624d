package au.com.obbetix.datafactory.reader;

/**
 * A source file whose layout does not allow it to be read.
 */
public class BadFileFormatException extends Exception {

	/**
	 * Unlike a RecordParseException, this ends the read of the whole file.
	 */
	private static final long serialVersionUID = 1L;

	public BadFileFormatException(String message) {
		super(message);
	}
}
