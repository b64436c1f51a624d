/*
 * Produces MARKS smart records, one for each row of four auxiliary code tables read from the
 * DMDData source in this order: accessory, body, trim, catalogue abbreviation. Each overload of
 * addMarksSmartRecord copies its table's code into the abbreviation and its description, resolves
 * the catalogue code through the CatDAO map, and sets the DMD region. Only accessory rows supply a
 * model year, and only abbreviation rows may supply their own language; every other record uses
 * EN. cleanStorage deletes every MARKS document before a rebuild.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.dao.AccessoryCodeITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.BodyCodeITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.CatAbbrevITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.CatDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.TrimCodeITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.AccessoryCodeTO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.BodyCodeTO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.CatAbbrevTO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.TrimCodeTO;
import au.com.obbetix.tmc.datafactory.smart.data.impl.MarksSmartRecord;

import java.io.File;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Builds Marks SmartDocuments from accessory, body, trim and catalogue
 * abbreviation codes.
 */
public class MarksSmartstoreBuilder extends TmcSmartstoreBuilder {
	// Key of the auxiliary data source holding the code tables.
	private static final String DMD_DATA_AUX_SOURCE_NAME = "DMDData";
	/**
	 * The source region stored on every record from all four tables.
	 */
	private static final String DEFAULT_DMD_REGION = "DMD";
	/**
	 * The language used for accessory, body and trim records, and for abbreviation records whose
	 * language is blank.
	 */
	private static final String LANGUAGE_DEFAULT_VALUE = "EN";
	
	public MarksSmartstoreBuilder(TmcBuilderContext context, String configFileName, boolean doPost) throws Exception {
		// Registers the builder under the MARKS document type, which cleanStorage also uses for
		// deletion.
		super(context, configFileName, TmcSmartDocumentType.MARKS.name(), doPost);
	}
	
	@Override
	protected String[] getInfostoreSourceTypes(){
		// SHAMEI is the only infostore source type this builder declares.
		return new String[]{TmcSourceType.SHAMEI.name()};
	}

	@Override
	protected String getVersionDocumentType() {
		
		// The version document type is the same MARKS name used for the records.
		return TmcSmartDocumentType.MARKS.name();
	}

	@Override
	protected void buildDocuments() throws Exception {
		CatDAO catDAO = new CatDAO();
		// Maps catalogue key to catalogue code. A row whose key has no entry gets a null catalogue
		// code.
		Map<String, String> catKeyMap = catDAO.getCatKeyMapping(super.conf);

		File auxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, DMD_DATA_AUX_SOURCE_NAME);
		String auxiliarySourceSubDir = DataSourcePropertiesReader.getAuxSubdirectory(super.conf, DMD_DATA_AUX_SOURCE_NAME);

		// Each of the four tables is read the same way: one reused transfer object, reset before
		// each read, and the reader closed after its loop.
		AccessoryCodeITDAO dao = new AccessoryCodeITDAO(auxiliarySourceSubDir, auxiliarySource);
		AccessoryCodeTO to = new AccessoryCodeTO();
		while (dao.next()) {
			to.reset();
			// The overload that runs is chosen at compile time from the transfer object's type, so
			// each table gets its own field mapping.
			addMarksSmartRecord(dao.readNextRecord(to), catKeyMap);
		}//End While Loop for accessory codes.
		dao.close();
		
		// Body codes are read second, in the same way.
		BodyCodeITDAO bdao = new BodyCodeITDAO(auxiliarySourceSubDir, auxiliarySource);
		BodyCodeTO bto = new BodyCodeTO();
		while (bdao.next()) {
			bto.reset();
			addMarksSmartRecord(bdao.readNextRecord(bto), catKeyMap);
		}//End While Loop for body codes.
		bdao.close();
		
		// Trim codes are read third.
		TrimCodeITDAO tdao = new TrimCodeITDAO(auxiliarySourceSubDir, auxiliarySource);
		TrimCodeTO tto = new TrimCodeTO();
		while (tdao.next()) {
			tto.reset();
			addMarksSmartRecord(tdao.readNextRecord(tto), catKeyMap);
		}//End While Loop for trim codes.
		tdao.close();
		
		// Catalogue abbreviations are read last. This is the only table whose rows can carry their
		// own language.
		CatAbbrevITDAO cdao = new CatAbbrevITDAO(auxiliarySourceSubDir, auxiliarySource);
		CatAbbrevTO cto = new CatAbbrevTO();
		while (cdao.next()) {
			cto.reset();
			addMarksSmartRecord(cdao.readNextRecord(cto), catKeyMap);
		}//End While Loop for catalogue abbreviations.
		cdao.close();
	}

	private void addMarksSmartRecord(AccessoryCodeTO to, Map<String, String> catKeyMap) throws Exception {
		// A null catalogue code is stored as is when the key is not mapped.
		String catalogueCode = catKeyMap.get(to.getCatKey());
		MarksSmartRecord smartRecord = new MarksSmartRecord();
		smartRecord.setCatalogueCode(catalogueCode);
		smartRecord.setAbbreviation(to.getAccessoryCode());
		smartRecord.setDescription(to.getDescription());
		smartRecord.setLanguage(LANGUAGE_DEFAULT_VALUE);
		smartRecord.setSourceRegion(DEFAULT_DMD_REGION);
		// Accessory records are the only ones that get a model year.
		smartRecord.setModelYear(to.getModelYear());
		// Add the document to Main Uploader for further processing 
		super.addRecord(smartRecord);
	}
	
	private void addMarksSmartRecord(BodyCodeTO bto, Map<String, String> catKeyMap) throws Exception {
		// Body records copy only the code, description, catalogue code, language and region.
		String catalogueCode = catKeyMap.get(bto.getCatKey());
		MarksSmartRecord smartRecord = new MarksSmartRecord();
		smartRecord.setCatalogueCode(catalogueCode);
		smartRecord.setAbbreviation(bto.getBodyCode());
		smartRecord.setDescription(bto.getDescription());
		smartRecord.setLanguage(LANGUAGE_DEFAULT_VALUE);
		smartRecord.setSourceRegion(DEFAULT_DMD_REGION);
		// Add the document to Main Uploader for further processing 
		super.addRecord(smartRecord);
	}
	
	private void addMarksSmartRecord(TrimCodeTO tto, Map<String, String> catKeyMap) throws Exception {
		// Trim records copy only the code, description, catalogue code, language and region.
		String catalogueCode = catKeyMap.get(tto.getCatKey());
		MarksSmartRecord smartRecord = new MarksSmartRecord();
		smartRecord.setCatalogueCode(catalogueCode);
		smartRecord.setAbbreviation(tto.getTrimCode());
		smartRecord.setDescription(tto.getDescription());
		smartRecord.setLanguage(LANGUAGE_DEFAULT_VALUE);
		smartRecord.setSourceRegion(DEFAULT_DMD_REGION);
		// Add the document to Main Uploader for further processing 
		super.addRecord(smartRecord);
	}
	
	private void addMarksSmartRecord(CatAbbrevTO cto, Map<String, String> catKeyMap) throws Exception {
		// The catalogue code is resolved the same way as for the other three tables.
		String catalogueCode = catKeyMap.get(cto.getCatKey());
		MarksSmartRecord smartRecord = new MarksSmartRecord();
		smartRecord.setCatalogueCode(catalogueCode);
		smartRecord.setAbbreviation(cto.getAbbrev());
		smartRecord.setDescription(cto.getDescription());
		// Use the record's language, falling back to English (EN) when none is given.
		if (StringUtils.trimToEmpty(cto.getLanguage()).length() > 0) {
			// The language is copied as given, without trimming; trimming is used only to test
			// whether it is blank.
			smartRecord.setLanguage(cto.getLanguage());
		}else{
			smartRecord.setLanguage(LANGUAGE_DEFAULT_VALUE);
		}
		smartRecord.setSourceRegion(DEFAULT_DMD_REGION);
		// Add the document to Main Uploader for further processing 
		super.addRecord(smartRecord);
	}
	
	@Override
	protected void cleanStorage() throws Exception{
		StringBuilder query = new StringBuilder();
		// Matches every MARKS document, regardless of which table produced it.
		query
			.append("meta_documenttype:")
			.append(TmcSmartDocumentType.MARKS.name());
		super.sendDeleteQuery(query.toString(), null);
	}
	
	protected void retrieveSmartstoreDocument() throws Exception{
		// This method always throws, so any caller fails at runtime.
		throw new RuntimeException("MarksSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");
	}
}
