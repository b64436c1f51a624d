package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.helper.datafactory.data.vdf.SourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Smart store builder for checking for version for Price
 */
public class VersionPriceSmartstoreBuilder extends TmcSmartstoreBuilder{
	private static final Logger logger = Logger.getLogger(SectionHierarchySmartstoreBuilder.class);
	
	

	/**
	 * Constructor for VersionPriceSmartstoreBuilder
	 * 
	 * @param context
	 *            builder context shared among builders
	 * @param configFileName
	 *            configuration file name settings configuration
	 * @param doPost
	 *            post flag passed to the parent builder
	 * @throws Exception
	 *             in case of any initialisation exception
	 */
	public VersionPriceSmartstoreBuilder(TmcBuilderContext context, String configFileName, boolean doPost)
			throws Exception {
		super(context, configFileName, TmcSmartDocumentType.VERSIONPRICE.name(), doPost);

	}

	@Override
	protected String[] getInfostoreSourceTypes() {
		return null;
	}
	
	@Override
	protected String getVersionDocumentType() {
	    return TmcSmartDocumentType.VERSIONPRICE.name();
	}    

	/**
	 * Perform the building of the persist storage.
	 */
	@Override
	protected void buildDocuments() throws Exception {

		List<VersionRecord>versionList = TmcBuilderRetrievalUtils.retrieveVersionPriceRecords(builderContext);
		VersionRecord versionPrice = new VersionRecord();
		VersionRecord lastVersion = getLatestVersionRecord(versionList);
		versionPrice.setMetaDocumentType(TmcSmartDocumentType.VERSION.name());
		versionPrice.setVersionDocType(SourceType.PRICE.name());
		SortedMap<String,String> map = getVersionDescriptor(lastVersion);
		String[] descArray = new String[1];
		// Keys are file-date strings; lastKey is the greatest by string order, which matches date
		// order only when dates use a fixed-width, most-significant-first format.
		descArray[0] = map.get(map.lastKey());
		versionPrice.setVersionDescriptors(descArray);
		super.addRecord(versionPrice);
	}
	
	/**
	 * Returns a SortedMap of the version descriptors of a record by file date, with the first
	 * descriptor field replaced by the price summary label.
	 * @param lastVersion version record to read the descriptors from
	 * @return SortedMap of descriptors keyed by file date
	 */
	private SortedMap<String, String> getVersionDescriptor(VersionRecord lastVersion) {
		
		String fileDate = "";
		String descriptor = "";
		String[] descArr = lastVersion.getVersionDescriptors();
		SortedMap<String, String> map = new TreeMap<String, String>();	
		
		for(String desc:descArr){
			// Descriptors are caret-separated, with the file date as the fourth field; fewer than
			// four fields throws ArrayIndexOutOfBoundsException.
			String descFields[] = desc.split("\\^");
			fileDate = descFields[3];
			// Replaces every occurrence of the first field's text, not only the leading field.
			descriptor = StringUtils.replace(desc, descFields[0], "Price Summary - last processed file");
			map.put(fileDate, descriptor);
		}
		return map;
	}

	
	/**
	 * Returns the VersionRecord with the latest file date.
	 * @param versionList version records to search
	 * @return latest VersionRecord
	 */
	private VersionRecord getLatestVersionRecord(List<VersionRecord>versionList) {
		SortedMap<String, VersionRecord> weekMap = new TreeMap<String, VersionRecord>();
		
		for(VersionRecord version:versionList){
			String[] descArr = version.getVersionDescriptors();
			for(String desc:descArr){
				// Same fourth-field file date; a record is kept under each of its dates, and a
				// later record with an equal date overwrites an earlier one.
				String descFields[] = desc.split("\\^");
				String fileDate = descFields[3];
				weekMap.put(fileDate, version);
			}
		}
		
		// lastKey throws NoSuchElementException when the list is empty or has no descriptors.
		return weekMap.get(weekMap.lastKey());

	}

	@Override
	protected void cleanStorage() throws Exception {
		StringBuilder query = new StringBuilder();
        query.append("meta_documenttype").append(':')
        .append(TmcSmartDocumentType.VERSIONPRICE.name());
        
        super.sendDeleteQuery(query.toString(),null);

	}

	protected void retrieveSmartstoreDocument() throws Exception {
		throw new RuntimeException("VersionSummarySmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");
	}
}
