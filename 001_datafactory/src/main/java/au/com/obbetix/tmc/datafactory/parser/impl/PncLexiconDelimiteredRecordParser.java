/*
 * Parses tab-separated lexicon lines into part-name records, each tagged with a language code that
 * the constructor cuts from the source name. A line yields null instead of a record when its first
 * field is PNC (in any case), when it has other than three fields, or when its third field is
 * empty.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.DelimiteredRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.HinmeiDataRecord;

import java.text.ParseException;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PncLexiconDelimiteredRecordParser extends DelimiteredRecordParser {
	private static final Logger logger = Logger.getLogger(PncLexiconDelimiteredRecordParser.class);
	
	HashMap<String, HashMap<String, String>> minSectMap;
	/**
	 * Set once in the constructor from the meta source name and upper-cased when it is stored on
	 * each record.
	 */
	String languageCode = "";
	
	public PncLexiconDelimiteredRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
		this.languageCode = getLanguageCode();
	}

	public IDataRecord parseDelimiteredRecord(String line) throws ParseException {
		HinmeiDataRecord record = new HinmeiDataRecord(super.metaData);
		// Empty tokens are kept, so 'A1\t\tName' gives three values; the middle value is never
		// read and may be empty.
		String[] values = StringUtils.splitPreserveAllTokens(line, "\t");
		
		if(!values[0].equalsIgnoreCase("PNC")){
			if(values.length == 3 && values[2].length() > 0){
				record.setLanguage(languageCode.toUpperCase());
				record.setPartNameCode(values[0]);
				String partName = values[2];
				if(partName.length() > 0){
					record.setPartName(Utils.searchAndReplace(partName, "\"", ""));
				}

				record.setId(super.generateId());
			}
			else{
				// This line cannot be parsed.
				record = null;
			}
		}
		else{
			record = null;
		}

		return record;
	}
	
	/**
	 * Return language code taken from the meta source name
	 */
	public String getLanguageCode()
	{
		String metaSourcename = metaData.getMetaSourcename();
		// This substring takes indexes 7 and 8. A source name shorter than nine characters throws
		// StringIndexOutOfBoundsException during construction.
		String languageCode = metaSourcename.substring(7, 9);
		return languageCode;
	}	
}
