package au.com.obbetix.datafactory.builder.impl;

import au.com.obbetix.datafactory.builder.AbstractStorageBuilder;
import au.com.obbetix.datafactory.builder.IRawDataBuilder;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.IRecordParser;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;

import org.apache.commons.configuration.Configuration;

/**
 * Writes one config's sources to the repository its factory was initialised for, at the URL the
 * config names (else the factory's storage end URL). Each source also leaves its META_DATA
 * document.
 */
public class RawDataBuilder extends AbstractStorageBuilder implements IRawDataBuilder {

	private RawRecordParser rawParser;

	public RawDataBuilder(Configuration conf, IBuildersFactory factory, SourceProcessMonitor sourceProcessMonitor, boolean doPost) throws Exception {
		super(conf, url(conf, factory), factory.getSourceType(), sourceProcessMonitor, doPost);
	}

	/**
	 * A repository URL in the config overrides the factory's storage end URL. The factory URL is
	 * used only when the config has none.
	 */
	private static String url(Configuration conf, IBuildersFactory factory) {
		String url = DataSourcePropertiesReader.getRepositoryUrl(conf, factory.getRepositoryType());
		return url != null ? url : factory.getStorageEndUrl();
	}

	public void startNewSource(IRecordParser parser, MetaData metaData) throws Exception {
		// A parser that is not a RawRecordParser clears the previous source's parser. Raw records
		// of this source are then refused, not parsed with a stale parser.
		this.rawParser = parser instanceof RawRecordParser ? (RawRecordParser) parser : null;
		// The metadata document is written before any record of the source.
		addRecord(metaData);
	}

	/** Parses one raw record; a record the parser refuses is logged and counted, and skipped. */
	public void addRecord(byte[] record, int length) throws Exception {
		if (rawParser == null) {
			throw new IllegalStateException("Raw records need a raw record parser");
		}
		IDataRecord parsed;
		try {
			parsed = rawParser.parse(record, length);
		} catch (RecordParseException e) {
			rawParser.refused("record of length " + length, e);
			return;
		}
		// A null parse result is neither sent nor counted.
		if (parsed != null) {
			addRecord(parsed);
		}
	}

	/**
	 * completeSource makes no difference here; every call commits.
	 */
	public void complete(boolean completeSource) throws Exception {
		commit();
	}
}
