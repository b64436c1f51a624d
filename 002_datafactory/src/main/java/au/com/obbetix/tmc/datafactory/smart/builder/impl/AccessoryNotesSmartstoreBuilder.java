/*
 * Builds ACCNOTES smart documents by reading accessory note rows from the DMDData auxiliary
 * source. Each row with a long description is stored as a record carrying part number, long
 * description and source region DMD, and cleanStorage deletes the existing ACCNOTES documents.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.dao.AccessoryNotesITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.AccessoryNotesTO;
import au.com.obbetix.tmc.datafactory.smart.data.impl.AccessoryNotesSmartRecord;

import java.io.File;

public class AccessoryNotesSmartstoreBuilder extends TmcSmartstoreBuilder {
	private static final String DMD_DATA_AUX_SOURCE_NAME = "DMDData";

	public AccessoryNotesSmartstoreBuilder(TmcBuilderContext context,
		String configFileName, boolean doPost) throws Exception {
		super(context, configFileName, TmcSmartDocumentType.ACCNOTES.name(),
			doPost);
	}

	@Override
	protected String[] getInfostoreSourceTypes() {
		// This builder reports no infostore source types, and getVersionDocumentType returns null.
		return new String[] {};
	}

	@Override
	protected String getVersionDocumentType() {
		return null;
	}

	@Override
	protected void buildDocuments() throws Exception {
		File auxiliarySource = DataSourcePropertiesReader
			.getAuxDataSingleSource(super.conf, DMD_DATA_AUX_SOURCE_NAME);
		String auxiliarySourceSubDir = DataSourcePropertiesReader
			.getAuxSubdirectory(super.conf, DMD_DATA_AUX_SOURCE_NAME);

		buildNonRegionSpecificDocuments(auxiliarySource, auxiliarySourceSubDir);
	}

	private void buildNonRegionSpecificDocuments(File auxiliarySource,
		String auxiliarySourceSubDir) throws Exception {
		AccessoryNotesITDAO accessoryNotesDao = new AccessoryNotesITDAO(
			auxiliarySourceSubDir, auxiliarySource);
		AccessoryNotesTO accessoryNotesTo = new AccessoryNotesTO();

		while (accessoryNotesDao.next()) {
			accessoryNotesTo.reset();
			// The returned object is kept, so the next iteration resets whatever the reader
			// returned.
			accessoryNotesTo = accessoryNotesDao
				.readNextRecord(accessoryNotesTo);

			AccessoryNotesSmartRecord accessoryNotesSmartRecord = new AccessoryNotesSmartRecord();

			// Rows with a null or empty long description are dropped.
			if (accessoryNotesTo.getLongDescription() != null && !accessoryNotesTo.getLongDescription().isEmpty()) {
				accessoryNotesSmartRecord.setPartNumber(accessoryNotesTo
					.getPartNumber());
				accessoryNotesSmartRecord
					.setLongDescription(accessoryNotesTo.getLongDescription());
				// Source region is set to DMD for every stored note.
				accessoryNotesSmartRecord
					.setSourceRegion("DMD");

				super.addRecord(accessoryNotesSmartRecord);
			}

		}
		accessoryNotesDao.close();
	}

	@Override
	protected void cleanStorage() throws Exception {
		// Clean up all existing accessory notes documents
		StringBuilder query = new StringBuilder();
		// The literal equals TmcSmartDocumentType.ACCNOTES.name(), the type given to the
		// constructor, so renaming that constant means changing this string too.
		query.append("meta_documenttype:").append("ACCNOTES");
		super.sendDeleteQuery(query.toString(), null);
	}

	protected void retrieveSmartstoreDocument() throws Exception {
		// Always throws, so no caller can retrieve documents through this builder.
		throw new RuntimeException(
			"AccessoryNotesSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");

	}

}
