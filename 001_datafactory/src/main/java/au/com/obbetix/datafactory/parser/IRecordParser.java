package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.MetaData;

import java.io.File;

/**
 * Parses one source file and hands what it parses to its storage builder.
 */
public interface IRecordParser {

	void setRepositoryType(RepositoryType repositoryType);

	RepositoryType getRepositoryType();

	/**
	 * Must be set before readSource: parsers read their config through it and post their records
	 * to it.
	 */
	void setStorageBuilder(IBuilder storageBuilder);

	IBuilder getStorageBuilder();

	MetaData getMetaData();

	/** Reads the whole source, unit by unit. */
	void readSource(File source) throws Exception;
}
