/*
 * Reads the price-level XML file from the configured source directory into PriceLevelSmartRecord
 * objects. It can also write a tree back to that same file and post it to the smart store update
 * endpoint. The constructor reads the directory and base URL from ApplicationPropertiesReader
 * once. getPriceLevelRecords reads the file through JDomParser; createPriceLevelRecords writes it
 * and then calls postDocument, which sends the file followed by a commit. The path is the
 * directory string joined directly to FILE_NAME, so the configured directory must end with a
 * separator.
 */
package au.com.obbetix.tmc.datafactory.smart.parser.impl;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.parser.JDomParser;
import au.com.obbetix.datafactory.sender.http.HttpConnector;
import au.com.obbetix.tmc.datafactory.smart.data.impl.PriceLevelSmartRecord;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class PriceLevelParser 
{
	
	// Constants
	public static final String FILE_NAME= "PRICELEVEL_SMARTSTORE.xml";
	public static final String ID = "id";
	
	public static final String RECORDID = "recordId";
	public static final String LOCATION_REF = "Location_Ref";
	public static final String PRICE_LEVEL = "PriceLevel";
	public static final String PRICE_LEVEL_LEX = "PriceLevelLex";
	public static final String SORT_ORDER = "SortOrder";
	public static final String PRICE_FIELD_NAME = "PriceFieldName";
	public static final String CURRENCY = "Currency";
	public static final String COUNTRYNAME = "CountryName";
	public static final String DISCOUNTCODES = "DiscountCodes";
	public static final String TAXCODES = "TaxCodes";
	public static final String PRICEFIELDS = "PriceFields";
	public static final String META_SOURCEREGION = "meta_sourceregion";
	public static final String META_DOCUMENTTYPE = "meta_documenttype";
	
	
	private String xmlSourceDir = null;
	private String smartStoreUpdateURL = null;
	
	private static final Logger logger =  Logger.getLogger(PriceLevelParser.class);
	

	public PriceLevelParser() 
	{
		xmlSourceDir = ApplicationPropertiesReader.getXmlSourceDirName();		
		smartStoreUpdateURL = ApplicationPropertiesReader.getSmartstorePriceSSUpdateURL();
	}
	
	public HashMap<String, Object> getPriceLevelRecords(){
					
		PriceLevelSmartRecord smartRecord = null;
		
		ArrayList<PriceLevelSmartRecord> returndList = new ArrayList<PriceLevelSmartRecord>();
		
		HashMap<String, Object> returnedMap = new HashMap<String, Object>();
		
		int fieldPosition = 0;
		
		JDomParser parser = new JDomParser();
		
		// This method reads the parser's result as three entries. "records" holds values keyed by
		// attribute name plus a child index starting at 1. "attributes" holds the attribute names,
		// and "children" holds the child count.
		HashMap<String, Object> map = parser.getObjectTree(xmlSourceDir + FILE_NAME);
		HashMap<String, String> dataMap = (HashMap<String, String>)map.get("records");
		HashMap<String, String> attributesMap = (HashMap<String, String>)map.get("attributes");
		int noOfChildren = ((Integer)map.get("children")).intValue();
		if ((dataMap != null) && (dataMap.size() > 0)){
			// Children are numbered from 1. With 2 children and the attribute PriceLevel, the
			// values come from the keys PriceLevel1 and PriceLevel2.
			for (int i=1; i<= noOfChildren; i++){
				smartRecord = new PriceLevelSmartRecord();						
				// Each attribute name is matched against the constants ignoring case. Unmatched
				// names, including meta_documenttype, leave the record unchanged. A key missing
				// from the records sets that field to null.
				for (Map.Entry<String,String> entry : attributesMap.entrySet()) {
					String attributeKey = entry.getKey();
					String value = dataMap.get(attributeKey + i);
					if (attributeKey.equalsIgnoreCase(RECORDID)){
						smartRecord.setRecordId(value);
					} else if (attributeKey.equalsIgnoreCase(LOCATION_REF)){
						smartRecord.setLocationRef(value);
					} else if (attributeKey.equalsIgnoreCase(PRICE_LEVEL)){
						smartRecord.setPriceLevel(value);
					} else if (attributeKey.equalsIgnoreCase(PRICE_LEVEL_LEX)){
						smartRecord.setPriceLevelLex(value);
					} else if (attributeKey.equalsIgnoreCase(SORT_ORDER)){
						smartRecord.setSortOrder(value);
					} else if (attributeKey.equalsIgnoreCase(PRICE_FIELD_NAME)){
						smartRecord.setPriceFieldName(value);
					} else if (attributeKey.equalsIgnoreCase(COUNTRYNAME)){
						smartRecord.setCountryName(value);
					} else if (attributeKey.equalsIgnoreCase(DISCOUNTCODES)){
						smartRecord.setDiscountCodes(value);
					} else if (attributeKey.equalsIgnoreCase(TAXCODES)){
						smartRecord.setTaxCodes(value);
					} else if (attributeKey.equalsIgnoreCase(PRICEFIELDS)){
						smartRecord.setPriceFields(value);
					}else if (attributeKey.equalsIgnoreCase(META_DOCUMENTTYPE)){
					}
				}	
				fieldPosition = fieldPosition + attributesMap.size();
				returndList.add(smartRecord);
			}
		} else {
			if (logger.isInfoEnabled()){
				logger.info("dataMap is null or size is zero");
			}
		}
		if (logger.isInfoEnabled()){
			logger.info("no of objects " + returndList.size());
		}
		
		for (int m=0; m<returndList.size(); m++){
			PriceLevelSmartRecord record = returndList.get(m);	
		}
		
		// The caller gets the attribute names, the built records and the update URL under these
		// three keys. With no data the list is empty, but the other two are still returned.
		returnedMap.put("attributes", attributesMap);
		returnedMap.put("returndList", returndList);
		returnedMap.put("url", smartStoreUpdateURL);		
		return returnedMap;
	}
	
	/**
	 * Returns true only when buildMap is non-null, the file is written and postDocument succeeds.
	 * A null map returns false without touching the file. Any exception is logged and yields
	 * false.
	 */
	public boolean createPriceLevelRecords(HashMap<String, Object> buildMap){
		boolean status = false;
		
		JDomParser parser = new JDomParser();		
		try{
			
			if (buildMap != null){	
				if (logger.isInfoEnabled()){
					logger.info("buildMap "+ buildMap.size());
				}
				// Overwrites the same file that getPriceLevelRecords reads, so the post below
				// sends this new content.
				parser.createObjectTree(buildMap, xmlSourceDir + FILE_NAME);
				status = postDocument();
			}
		} catch(Exception e){
			status = false;
			logger.error(e);
		}	
	
		return status;							
	}
	/**
	 * Posts the XML file to the base URL plus /update, then sends a separate commit so the update
	 * becomes visible in the index. Returns false when the URL is malformed or either send throws.
	 */
	public boolean postDocument(){
		boolean status = false;
		 
		 if (logger.isInfoEnabled()){
				logger.info("smartStoreUpdateURL " + smartStoreUpdateURL);
				logger.info("xmlSourceDir " + xmlSourceDir);
		 }
		try {
			
			HttpConnector sender = new HttpConnector(new URL(smartStoreUpdateURL +"/update"));
			
			File xmlFile = new File(xmlSourceDir + FILE_NAME);
			sender.sendUpdate(xmlFile);
						
			// Reached only after the file upload succeeds; if the upload throws, no commit is
			// sent.
			String commitXml = "<commit/>";
			sender.sendUpdate(commitXml);
			status = true;
		} catch (MalformedURLException e) {
			status = false;
			logger.error(e);
			e.printStackTrace();
		} catch (Exception e) {
			status = false;
			logger.error(e);
			e.printStackTrace();
		}
		return status;
	}
	/**
	 * Posts whatever file is already on disk, without parsing or rebuilding it, and ignores the
	 * returned status.
	 */
	public static void main(String[] args){
		PriceLevelParser parser = new PriceLevelParser();
		parser.postDocument();
	}
}
