/*
 * Parses tab-separated callout rectangles for one illustration into RCT records. The constructor
 * fixes the catalogue code from the parent directory name and the illustration number from the
 * source name. Before the first record, a hot delete query is sent for the existing RCT records of
 * that illustration.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.DelimiteredRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.RctDataRecord;

import java.text.ParseException;

public class RctDelimiteredRecordParser extends DelimiteredRecordParser {
	
	private static final int RECORD_LENGTH = 6;

	private String catalogueCode;
	private String illustrationNo;
	/**
	 * Cleared only after the delete query succeeds, so a failed delete is sent again on the next
	 * line.
	 */
	private boolean deleteFlag = true;

	public RctDelimiteredRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
		
		// Catalogue code is taken from the parent directory name
		if (parentDirectory.matches("[^\\W_]{6,}_.*")){ // At least 6 leading letters or digits followed by a '_'
			int underscorePosition = parentDirectory.indexOf('_');
			catalogueCode = parentDirectory.substring(0, underscorePosition).toUpperCase();
		}
		else{
			catalogueCode = "";
		}

		illustrationNo = Utils.ridOffFileExtension(super.metaData.getMetaSourcename());
	}

	public IDataRecord parseDelimiteredRecord(String line) throws ParseException {
		// Hot delete the existing RCT records of this illustration once, before the first record
		if(deleteFlag){
			// Illustration 12345 with catalogue ABC123 gives 'meta_documenttype:RCT
			// IllustrationNo:12345 CatalogueCode:ABC123'. With no catalogue code, the last term is
			// left out.
			String query = "meta_documenttype:RCT IllustrationNo:" + illustrationNo;
			if(catalogueCode.length() > 0){
				query += " CatalogueCode:" + catalogueCode;
			}
			try {
				super.getStorageBuilder().sendHotDeleteQuery(query);
				deleteFlag = false;
			} catch (Exception e) {
				throw new ParseException(e.getLocalizedMessage(), 0);
			}
		}

		// String.split drops trailing empty strings, so a line whose last fields are empty can
		// fall below six values and be rejected. Any values past the sixth are ignored.
		String[] values = line.split("\t");
		if (values.length < RECORD_LENGTH) {
			throw new ParseException("Record must contain at least " + RECORD_LENGTH + " records. Actual record is: " + line, 0);
		}
		
		RctDataRecord record = new RctDataRecord(super.metaData);
		if(super.repositoryType.equals(RepositoryType.SMARTSTORE)) {
			record.setMetaSourceRegion("");
		}
		
		int position = 0;
		try {
			record.setLeft(Integer.parseInt(values[position++]));
			record.setTop(Integer.parseInt(values[position++]));
			record.setRight(Integer.parseInt(values[position++]));
			record.setBottom(Integer.parseInt(values[position++]));
		} catch (NumberFormatException e) {
			// position was already advanced when the failing value was read, so decrementing it
			// gives the right index. A bad first value reports 0 both in the message and as the
			// offset.
			throw new ParseException("Record value [" + (--position) + "] must be a number", position);
		}

		record.setCalloutType(values[4]);
		record.setCallout(values[5]);
		record.setCatalogueCode(catalogueCode);
		record.setIllustrationNo(illustrationNo);
		record.setId(generateId());
		return record;
	}

}
