package au.com.obbetix.datafactory.builder;

import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.parser.IRecordParser;

/**
 * A builder fed with raw records, which it parses with the parser of the current source.
 */
public interface IRawDataBuilder extends IBuilder {

	/**
	 * Must come before the raw records of a source. It also writes the source's metadata record.
	 */
	void startNewSource(IRecordParser parser, MetaData metaData) throws Exception;

	/**
	 * Only the first length bytes of the array belong to the record.
	 */
	void addRecord(byte[] record, int length) throws Exception;

	void complete(boolean completeSource) throws Exception;
}
