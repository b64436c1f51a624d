package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.PomPropertiesReader;
import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.smart.data.VersionSummaryRecord;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcRegionSpecificSmartstoreBuilder;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * Smart store builder for version builder
 * region
 */
public class VersionSummarySmartstoreBuilder extends TmcRegionSpecificSmartstoreBuilder {
	private static final Logger logger = Logger.getLogger(SectionHierarchySmartstoreBuilder.class);
	private static final String WEEK_FULL = "FULL";
	private static final String WEEK_NAME = "WEEK";
		
	/**
	 * Constructor for VersionSummarySmartstoreBuilder
	 * 
	 * @param context builder context shared among builders
	 * @param configFileName
	 *            configuration file name settings configuration
	 * @param doPost
	 *            post flag passed to the parent builder
	 * @throws Exception
	 *             in case of any initialisation exception
	 */
	public VersionSummarySmartstoreBuilder(TmcBuilderContext context, String configFileName, boolean doPost)
			throws Exception {
		super(context, configFileName, TmcSmartDocumentType.VERSIONSUMMARY.name(), doPost);

	}

	@Override
	protected String[] getInfostoreSourceTypes() {
		return null;
	}
	
	@Override
	protected String getVersionDocumentType() {
	    return TmcSmartDocumentType.VERSIONSUMMARY.name();
	}    

	/**
	 * Perform the building of the persist storage.
	 */
	@Override
	protected void buildDocuments(Region region) throws Exception {

		List<VersionRecord>versionList = TmcBuilderRetrievalUtils.retrieveVersionRecords(this.builderContext, region);
		VersionSummaryRecord versionSummary = new VersionSummaryRecord();
		String week = getLatestWeek(versionList);
		// A region none of whose source files lies in a week or full install folder gets no summary.
		if (week == null) {
			return;
		}
		versionSummary.setWeekOfYear(week);
		String webtoolsVersion = PomPropertiesReader.getVersion();
		versionSummary.setWebtoolsVersion(webtoolsVersion);
		versionSummary.setSourceRegion(region.name());
		
		super.addRecord(versionSummary);
	}
	
	/**
	 * Returns the week of the latest processed file. The week is read from the name of the
	 * Weekly/Full install directory of each version descriptor's file path.
	 * @param versionList version records to search
	 * @return week number or FULL of the latest file date
	 */
	private String getLatestWeek(List<VersionRecord>versionList) {
		
		SortedMap<String, String> weekMap = new TreeMap<String, String>();
		String week = "";
		
		for(VersionRecord version:versionList){
			String[] descArr = version.getVersionDescriptors();
			// The tax and discount codes version records carry no descriptors.
			if (descArr == null) {
				continue;
			}
			for(String desc:descArr){
				String descFields[] = desc.split("\\^");
				String fileDate = descFields[3];
				String path = descFields[2];
				
				// Only paths containing WEEK or FULL (case-insensitive) count; others are ignored.
				if(!Utils.isNullAndEmpty(path)&& (path.toUpperCase().contains(WEEK_NAME) || (path.toUpperCase().contains(WEEK_FULL)))){
					File source = new File(path);
			        File parent = new File(source.getParent());
			        String[] weekArr = new String[5];
			        String weekName = parent.getName().replace(parent.getParent(), "");
			        // If the file's own directory is not the week directory, the one above it is
			        // tried.
			        if (!weekName.toUpperCase().contains(WEEK_NAME) && (!weekName.toUpperCase().contains(WEEK_FULL))){
			        	File grandParent = new File(parent.getParent());
			        	weekName = grandParent.getName().replace(grandParent.getParent(), "");
			        }				
					
					// The directory name is split on dots; the third part is taken as a numeric
					// week, otherwise a second part containing FULL yields FULL.
					weekArr = weekName.split("\\.");
					
					try{
						if(Utils.checkForNumeric(weekArr[2])){
							week = weekArr[2];
						}
						else if(weekArr[1].toUpperCase().contains(WEEK_FULL)){
							week = WEEK_FULL;
						}
					}
					catch(Exception e){
						logger.warn("the week name cannot be read: " + Arrays.toString(weekArr));
					
					}
					// With the same file date, a FULL or empty week on either side keeps the week found first.
					if(weekMap.containsKey(fileDate) && Utils.checkForNumeric(week) && Utils.checkForNumeric(weekMap.get(fileDate))){
						
						int intWeek = Integer.parseInt(week);
						int intMapWeek = Integer.parseInt(weekMap.get(fileDate));
		
						// For the same file date the higher week wins.
						if(intWeek > intMapWeek){
							weekMap.put(fileDate, week);
						}
					}
					else if(!weekMap.containsKey(fileDate)){
						weekMap.put(fileDate, week);
					}
				}
			}
		}
		
		// Greatest file date by string order; null when no path matched.
		return weekMap.isEmpty() ? null : weekMap.get(weekMap.lastKey());
	}


	@Override
	protected void cleanStorage(Region region) throws Exception {
		StringBuilder query = new StringBuilder();
        // Deletes all VERSIONSUMMARY documents, whatever region is passed.
        query.append("meta_documenttype").append(':')
        .append(TmcSmartDocumentType.VERSIONSUMMARY.name());
        
        super.sendDeleteQuery(query.toString(),null);

	}

	protected void retrieveSmartstoreDocument() throws Exception {
		throw new RuntimeException("VersionSummarySmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");
	}
}
