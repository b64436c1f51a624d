/*
 * Exports the section-part records of one fixed catalogue for two regions, USA and then GEN, to
 * two CSV files named on the command line, so that the two outputs can be compared. For each
 * region it fetches the records and writes one line per record with the same 33 quoted columns in
 * the same order. It closes that region's file before starting the next one.
 */
package au.com.obbetix.tmc.datafactory.smart.util;

import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.TmcBuilderRetrievalUtils;
import au.com.obbetix.tmc.datafactory.smart.data.impl.SectionPartsSmartRecord;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.List;

/**
 * Runs only through main and has no state.
 */
public class PartsDifferencesTest {
	   
    /**
     * Needs two arguments: args[0] is the USA output path and args[1] is the GEN output path. With
     * fewer arguments it throws ArrayIndexOutOfBoundsException before any file is opened.
     */
    public static void main(String[] args) throws Exception {
    	 
    	// Both regions are queried for this same catalogue code, so changing it changes both
    	// files.
    	String catalogueCode = "781330";
    	String filePathUSA 	= args[0];
    	String filePathGEN 	= args[1];
    	Region regionUSA    = Region.USA;
    	Region regionGEN    = Region.GEN;
    	// These are only paths. Nothing is created until the FileWriter below, which opens with
    	// append set to false and so overwrites an existing file.
    	File outputFileUSA  = new File(filePathUSA);
    	File outputFileGEN  = new File(filePathGEN);
    	// Every value is wrapped in these quotes and the values are separated by commas. A value
    	// is written as its text between the quotes, and a null object appears as the word null
    	// because StringBuilder.append prints it that way.
    	String DELIMITER    = ",";
		String DOUBLEQUOTES = "\"";
		
		// USA
		PrintWriter pwDistinctPartsTargetUSA = new PrintWriter(new FileWriter(outputFileUSA, false));
		
		// The output lines follow the order of this list, because the loop walks it by index.
		List<SectionPartsSmartRecord> recordsUSA = TmcBuilderRetrievalUtils.retrieveSectionPartsNoParts(regionUSA, catalogueCode);
		
		for (int i = 0; i < recordsUSA.size(); i++) {
			SectionPartsSmartRecord record = recordsUSA.get(i);
			
			// Builds one CSV line of 33 quoted fields, with no comma after the last one. A record
			// whose part number is 123 and quantity is 2 contributes "123" in column 22 and "2" in
			// column 24. The GEN block below uses the same order, which keeps the two files
			// column-aligned.
			StringBuilder printLine = new StringBuilder().append(DOUBLEQUOTES).append(record.getApplicablePartNumberModelsNo()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getApplicableModelCodes()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getApplicableModelRemark()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getApplicationPeriodFrom()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getApplicationPeriodTo()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getCatalogueCode()).append(DOUBLEQUOTES).append(DELIMITER) 
					.append(DOUBLEQUOTES).append(record.getColourNumber()).append(DOUBLEQUOTES).append(DELIMITER) 
					.append(DOUBLEQUOTES).append(record.getDescription_en()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getEstablishCode()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getFigNo()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getIllustrationNo()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getInterpretationLink()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getLessOptionCode()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getMarket()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getModelFlag()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getModelPatternNo()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getOemPartNumber()).append(DOUBLEQUOTES).append(DELIMITER) 
					.append(DOUBLEQUOTES).append(record.getOptionPatternNo()).append(DOUBLEQUOTES).append(DELIMITER) 
					.append(DOUBLEQUOTES).append(record.getPartName()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getPartNameCode()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getPartNote()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getPartNumber()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getPartType()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getQuantity()).append(DOUBLEQUOTES).append(DELIMITER) 
					.append(DOUBLEQUOTES).append(record.getRevisionReferenceCodeFrom()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getRevisionReferenceCodeTo()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getSequence()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getSequenceNo()).append(DOUBLEQUOTES).append(DELIMITER) 
					.append(DOUBLEQUOTES).append(record.getSortKey()).append(DOUBLEQUOTES).append(DELIMITER) 
					.append(DOUBLEQUOTES).append(record.getSourceRegion()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getTrimNumber()).append(DOUBLEQUOTES).append(DELIMITER) 
					.append(DOUBLEQUOTES).append(record.getVehicleCode()).append(DOUBLEQUOTES).append(DELIMITER) 
					.append(DOUBLEQUOTES).append(record.getVinKeyCode()).append(DOUBLEQUOTES);
			
			// println ends each record with the platform line separator.
			pwDistinctPartsTargetUSA.println(printLine);
			
		}
		// Closing here flushes the USA file before the GEN query starts, so a failure in the GEN
		// part still leaves a complete USA file.
		pwDistinctPartsTargetUSA.close();
		// Dropping the reference lets the USA list be garbage-collected while the GEN records
		// load.
		recordsUSA = null;
		
		// GEN
		PrintWriter pwDistinctPartsTargetGEN = new PrintWriter(new FileWriter(outputFileGEN, false));
		
		// Uses the same catalogue code as the USA query, but for the GEN region.
		List<SectionPartsSmartRecord> recordsGEN = TmcBuilderRetrievalUtils.retrieveSectionPartsNoParts(regionGEN, catalogueCode);
		
		for (int i = 0; i < recordsGEN.size(); i++) {
			SectionPartsSmartRecord record = recordsGEN.get(i);
			
			// Must match the USA column order field for field. A column added or moved in only one
			// block would misalign the two files when they are compared.
			StringBuilder printLine = new StringBuilder().append(DOUBLEQUOTES).append(record.getApplicablePartNumberModelsNo()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getApplicableModelCodes()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getApplicableModelRemark()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getApplicationPeriodFrom()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getApplicationPeriodTo()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getCatalogueCode()).append(DOUBLEQUOTES).append(DELIMITER) 
					.append(DOUBLEQUOTES).append(record.getColourNumber()).append(DOUBLEQUOTES).append(DELIMITER) 
					.append(DOUBLEQUOTES).append(record.getDescription_en()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getEstablishCode()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getFigNo()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getIllustrationNo()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getInterpretationLink()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getLessOptionCode()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getMarket()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getModelFlag()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getModelPatternNo()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getOemPartNumber()).append(DOUBLEQUOTES).append(DELIMITER) 
					.append(DOUBLEQUOTES).append(record.getOptionPatternNo()).append(DOUBLEQUOTES).append(DELIMITER) 
					.append(DOUBLEQUOTES).append(record.getPartName()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getPartNameCode()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getPartNote()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getPartNumber()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getPartType()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getQuantity()).append(DOUBLEQUOTES).append(DELIMITER) 
					.append(DOUBLEQUOTES).append(record.getRevisionReferenceCodeFrom()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getRevisionReferenceCodeTo()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getSequence()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getSequenceNo()).append(DOUBLEQUOTES).append(DELIMITER) 
					.append(DOUBLEQUOTES).append(record.getSortKey()).append(DOUBLEQUOTES).append(DELIMITER) 
					.append(DOUBLEQUOTES).append(record.getSourceRegion()).append(DOUBLEQUOTES).append(DELIMITER)
					.append(DOUBLEQUOTES).append(record.getTrimNumber()).append(DOUBLEQUOTES).append(DELIMITER) 
					.append(DOUBLEQUOTES).append(record.getVehicleCode()).append(DOUBLEQUOTES).append(DELIMITER) 
					.append(DOUBLEQUOTES).append(record.getVinKeyCode()).append(DOUBLEQUOTES);
			
			pwDistinctPartsTargetGEN.println(printLine);			
		}
		// Closing flushes the buffered writer; without it the tail of the GEN file could be lost.
		pwDistinctPartsTargetGEN.close();
    }
}
