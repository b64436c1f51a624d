package au.com.obbetix.datafactory.reader;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Reads the source files of one config and hands their records to its builder.
 */
public interface IDataReader {

	/**
	 * Reads every file of the list with the given source metadata and hands their records to
	 * getBuilder's builder.
	 */
	void readData(List<File> sources, SourceTypeMetaData sourceMetaData) throws BadFileFormatException, IOException, Exception;

	/** Completes the builder, which flushes and commits what was written. */
	void close(boolean completeSource) throws Exception;

	IBuilder getBuilder();
}
