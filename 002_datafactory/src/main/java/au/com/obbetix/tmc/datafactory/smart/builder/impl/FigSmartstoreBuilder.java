/*
 * Builds FIG smart records of the NDF source type, one per FIGMEI record, each listing the
 * catalogues in which its figure number occurs. buildDocuments first retrieves the FigNo field of
 * the BZI records for every catalogue code and, through buildMap, collects a map from figure
 * number to its set of catalogue codes. It then walks the FIGMEI records, turns each figure's set
 * into a space-separated string and passes the record to addRecord. cleanStorage deletes FIG
 * documents of the NDF source type.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.tmc.datafactory.data.impl.BziDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.FigmeiDataRecord;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartSourceType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.data.impl.FigSmartRecord;
import au.com.obbetix.tmc.datafactory.smart.util.Utility;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class FigSmartstoreBuilder extends TmcSmartstoreBuilder {

	private final static Logger logger = Logger.getLogger(FigSmartstoreBuilder.class);
	
	public FigSmartstoreBuilder(TmcBuilderContext context, String configFileName,boolean doPost) throws Exception {
		super(context, configFileName,TmcSmartDocumentType.FIG.name(), doPost);
	}

	@Override
	protected String[] getInfostoreSourceTypes() {
		return new String[]{TmcSourceType.SHAMEI.name(),TmcSourceType.BZI.name(),TmcSourceType.FIGMEI.name()};
	}

	@Override
	protected String getVersionDocumentType() {
		return TmcSmartDocumentType.FIG.name() + TmcSmartSourceType.NDF;
	}

	@Override
	public void buildDocuments() throws Exception {

		String[] catalogueCodes = super.getCatalogueCodes();
		
		/* create Map for FigNo and catalog their associated with Figno */
		
		HashMap<String, Set<String>> cataloguesMap = new HashMap<String, Set<String>> ();
		// Only the FigNo field is requested, since it is the only BZI value used here.
		String[] fieldsBzi = { "FigNo" };
		
		for(int i=0; i<catalogueCodes.length; i++){
			HashSet<BziDataRecord> bziList = TmcBuilderRetrievalUtils.retrieveBzi(builderContext, catalogueCodes[i],fieldsBzi, null, null);
				
			buildMap( catalogueCodes[i], cataloguesMap,bziList);
		}		
			
		HashSet<FigmeiDataRecord> figmeiList = TmcBuilderRetrievalUtils.retrieveFigmei(builderContext);
		for (FigmeiDataRecord figmeiDataRecord : figmeiList) {
			// A figure found in no catalogue still gets a record, with an empty catalogue code
			// list.
			Set<String> catalogueCodeSet = cataloguesMap.get(figmeiDataRecord.getFigNo());
			StringBuilder codes = new StringBuilder();
			if(catalogueCodeSet==null){
				logger.debug("no Catalogue Codes found for FigNo:"+figmeiDataRecord.getFigNo());
			}
			else{
				
				for (String code : catalogueCodeSet) {
					// Codes are joined by spaces and then trimmed, so the set {A, B} becomes A B;
					// the order follows HashSet iteration and is not fixed.
					codes.append(code).append(' ');
				}
			}
			
			FigSmartRecord figSmartRecord = new FigSmartRecord();
			figSmartRecord.setSmartSourceType(TmcSmartSourceType.NDF.name());
			figSmartRecord.setFigNo(figmeiDataRecord.getFigNo());
			figSmartRecord.setFigTitle(figmeiDataRecord.getFigTitle());
			try {
				Utility.setLanguageSpecificField(figSmartRecord,
						figmeiDataRecord.getLanguage(),
						figmeiDataRecord.getFigTitle());
			} catch (Exception e) {
				 logger.warn("error during encoding "+figmeiDataRecord.getFigTitle()+e.getMessage());
			}
			figSmartRecord.setLanguageCode(figmeiDataRecord.getLanguage());
			figSmartRecord.setCatalogueCodes(codes.toString().trim());
			super.addRecord(figSmartRecord);
		}


	}

	/**
	 * Adds catalogueCode to the set of every figure number in bziList, creating the set the first
	 * time a figure is seen. The set holds each catalogue once per figure even when BZI has many
	 * rows for it.
	 */
	private void buildMap( String catalogueCode, HashMap<String, Set<String>> cataloguesMap, HashSet<BziDataRecord> bziList ){
		for (BziDataRecord bziDataRecord : bziList) {
			String figNo = bziDataRecord.getFigNo();
			Set<String> catalogues = cataloguesMap.get(figNo);
			if(catalogues==null){
				catalogues = new HashSet<String>();
				catalogues.add(catalogueCode);
				cataloguesMap.put(figNo, catalogues);
			}
			else{	
				if(!catalogues.contains(catalogueCode))
				catalogues.add(catalogueCode);
			}
		}		
		
	}
	
	
	@Override
	protected void cleanStorage() throws Exception {
		StringBuilder query = new StringBuilder();
		query.append("(meta_documenttype:").append("FIG")
				.append(" AND meta_sourcetype:").append(TmcSmartSourceType.NDF)
				.append(") ");
		super.sendDeleteQuery(query.toString(), null);
		
		
	}

	protected void retrieveSmartstoreDocument() throws Exception {
		throw new RuntimeException(
				"FigSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");

	}


	
}
