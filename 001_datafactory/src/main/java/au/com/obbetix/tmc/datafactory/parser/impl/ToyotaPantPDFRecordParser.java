/*
 * Turns the full extracted text of a bulletin PDF into storage records. The text is split into
 * pages on form feeds, the first page yields one title record, and every page is scanned line by
 * line for part numbers, each match becoming its own PDFDataRecord. Records go straight to the
 * storage builder, so parseRecord always returns null. The title record is held in a field and
 * written only just before the first part record, so a file with no part number stores no title.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.PDFDataRecord;
import au.com.obbetix.datafactory.data.PDFTitleDataRecord;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.PDFFullRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.helper.datafactory.util.Utils;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ToyotaPantPDFRecordParser extends PDFFullRecordParser {
	private static final Logger logger = Logger.getLogger(ToyotaPantPDFRecordParser.class);
	
	/**
	 * This field is static, so all instances share it; each instance's first parseRecord sets it
	 * again.
	 */
	private static String	PDF_LOCATION_PREFIX_1 	= null;	
	
	private char PAGE_SEPARATOR = '\f';
	private String LINE_SEPARATOR = "\n";
	
		
	/**
	 * These templates carry the region and document type; every record this class emits is a clone
	 * of one of them.
	 */
	private PDFTitleDataRecord pdfTtl = new PDFTitleDataRecord();
	private PDFDataRecord pdfRec = new PDFDataRecord();
	

	public ToyotaPantPDFRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectoryName, sourceProcessMonitor);
		pdfTtl.setMetaSourceRegion(metaData.getMetaSourceRegion());
		pdfTtl.setMetaDocumentType("PDFTitle");
		pdfRec.setMetaSourceRegion(metaData.getMetaSourceRegion());
		pdfRec.setMetaDocumentType("PDF");
		
	}

	private boolean init = true;
	
	public IDataRecord parseRecord(String completeFileContent) throws RecordParseException {
		// init must run before prepareFilePath, which cuts PDF_LOCATION_PREFIX_1's length off the
		// absolute path.
		if(init){init();}
		File f = new File(metaData.getFullSourcePath());
		String fileName = f.getName();
		String filePath	= prepareFilePath(f);
		
		try{
			if(completeFileContent == null){ return null;}
			
			// StringUtils.split merges adjacent separators and drops empty pages, so page numbers
			// count only non-empty pages.
			String[] pages = StringUtils.split(completeFileContent, PAGE_SEPARATOR);
			for(int pg=0;pg<pages.length;pg++){
				String page = pages[pg];
				switch(pg){
					case 0:	prepareTitleRecord(filePath, fileName, page, super.getStorageBuilder()); break;
				}
				preparePdfRecord(fileName, pg, page, super.getStorageBuilder());				
			}
		} catch(Exception e){
			// Any failure, including an index error from a short page or file name, surfaces as a
			// RecordParseException with the same message.
			logger.error("Error occured parsing PANT Bulletin PDF file." + e);
			throw new RecordParseException(e.getMessage());
		}
				
		return null;
	}
	
	private void init() {	
		PDF_LOCATION_PREFIX_1  	= ApplicationPropertiesReader.getDataSourceDir(DataSourcePropertiesReader.getSourceDirectory(super.getStorageBuilder().getDataConfiguration())).toString();
		init = false;
	}
	
	private String prepareFilePath(File f) {
		String fileName = f.getName();
		// With prefix "/data/src" and path "/data/src/east/a.pdf", this keeps "/east/a.pdf", the
		// delete trims "a.pdf", and the result is "/east/"; backslashes become slashes.
		StringBuffer sbf = new StringBuffer(f.getAbsolutePath().substring(PDF_LOCATION_PREFIX_1.length()));
		sbf.delete(sbf.length() - fileName.length(), sbf.length());
		return StringUtils.replaceChars(sbf.toString(), '\\', '/');		
	}
	
	/**
	 * Matches a 5-char block, an optional separator ("-", " -", "--", "- " or " - "), then either 5 chars,
	 * a separator and 2 chars, or 5 to 7 chars; for example "12345 - 67890-01" yields "123456789001".
	 */
	String partNoRegEx   =   "[A-Z0-9]{5}(?:-| -|--|- | - )?(([A-Z0-9]{5}(?:-| -|--|- | - )?[A-Z0-9]{2})|([A-Z0-9]{5,7}))";	
	Pattern partNoPattern = Pattern.compile(partNoRegEx);
	
	
	private void preparePdfRecord(String fileName, int pageNo, String pageContent, IBuilder storageBuilder) throws Exception{
		PDFDataRecord rec = pdfRec.clone();
		rec.setPageNumber(pageNo+1 + "");
		rec.setFileName(fileName);		
		String[] lines = StringUtils.split(pageContent, LINE_SEPARATOR);
		// seq restarts at 1 on each page and counts every match, so ids are unique within a page.
		int seq = 1;
		for(int ln=0;ln<lines.length;ln++){
			String inputPdfString = lines[ln];  
			Matcher matcher = partNoPattern.matcher(inputPdfString);
			while(matcher.find()){
				PDFDataRecord recPn = rec.clone();
				String partNo = matcher.group();
				recPn.setPageNumber(pageNo+1 + "");
				recPn.setLineNumber(ln+1 + "");
				recPn.setPartNumber(StringUtils.remove(StringUtils.remove(partNo,'-'),' '));		
				// The id joins document type, region, file name less its last 4 characters (the
				// extension), page and a running number per page, split by "_" so that page 1's
				// twelfth part and page 11's second part differ.
				recPn.setRecordId(recPn.getMetaDocumentType() + recPn.getMetaSourceRegion() + recPn.getFileName().substring(0, recPn.getFileName().length() - 4) + (pageNo+1) + "_" + seq++);	
				// The title is written once, just before the file's first part record, then
				// cleared so that later matches skip it.
				if(pdfTitleRecord != null){
					storageBuilder.addRecord(pdfTitleRecord);
					pdfTitleRecord = null;
				}
				storageBuilder.addRecord(recPn);
			}
		}
	}
	
	private PDFTitleDataRecord pdfTitleRecord;
	
	private void prepareTitleRecord(String fileLocation, String fileName, String pageContent, IBuilder storageBuilder) throws Exception{
		pdfTitleRecord = pdfTtl.clone();
				
		String[] lines = StringUtils.split(pageContent, LINE_SEPARATOR);		
		
		// The offset is -1 when every line is blank; lines[-1] then throws, and parseRecord
		// reports that as a RecordParseException.
		int idxOffset = findFirstLineOffset(lines);		
		
		// revision number
		pdfTitleRecord.setRevisionNo(StringUtils.trimToNull(lines[0+idxOffset]));
		
		// title
		String title = prepareTitle(lines, idxOffset);
		// Character 173 is the Unicode soft hyphen, which is turned into a plain hyphen here.
		title = StringUtils.replaceChars(title, (char)173, '-');
		pdfTitleRecord.setTitle(title);			
		
		// file name
		pdfTitleRecord.setFileName(fileName);
		pdfTitleRecord.setFileLocation(fileLocation);
		
		// Titles use the same id scheme as the part records but without page and sequence, e.g.
		// "PDFTitle" + region + "B1" for "B1.pdf"; a file name under four characters throws.
		pdfTitleRecord.setRecordId(pdfTitleRecord.getMetaDocumentType() + pdfTitleRecord.getMetaSourceRegion() + pdfTitleRecord.getFileName().substring(0, pdfTitleRecord.getFileName().length() - 4));
	}	
	
	private String SUBJECT_PFX = "SUBJECT";
	/**
	 * Three tries in order: the fifth line counted from the first non-blank one, if it starts with
	 * SUBJECT (and then returned even when empty, as null); the first SUBJECT line with text after
	 * it; the first line starting with REMAN. Otherwise the result is null.
	 */
	private String prepareTitle(String[] lines, int idxOffset) {
		
		// The fifth line after the first non-blank one is tried first; with fewer lines the
		// fallbacks are used.
		String title = (4+idxOffset < lines.length) ? lines[4+idxOffset] : null;
		
		if (title != null) {
			title = title.trim();

			if (title.startsWith(SUBJECT_PFX)) {
				title = title.substring(SUBJECT_PFX.length()).trim();
				// E.g. "SUBJECT : BRAKE" gives ": BRAKE", then " BRAKE", which is trimmed to
				// "BRAKE".
				if (title.startsWith(":")) {
					title = title.substring(1);
				}
				return StringUtils.trimToNull((Utils.removeDuplicateWhiteSpace(title.trim())));
			}
		}
		
		for (int i = 0; i < lines.length; i++) 
		{
			title = lines[i].trim();
			if (title.startsWith(SUBJECT_PFX)) 
			{
				title = title.substring(SUBJECT_PFX.length()).trim();
				if (title.startsWith(":")) {
					title = title.substring(1);
				}
				title = StringUtils.trimToNull(title.trim());
				if(title == null)
				{
					continue;
				}
				return Utils.removeDuplicateWhiteSpace(title);
			}
		}
		
		for (int i = 0; i < lines.length; i++) 
		{
			title = lines[i].trim();
			if (title.startsWith("REMAN")) 
			{
				return Utils.removeDuplicateWhiteSpace(title);
			}
		}	
		
		return null;
	}

	/**
	 * Returns the index of the first line that is not blank after trimming, or -1 for a null array
	 * or all-blank lines.
	 */
	private int findFirstLineOffset(String[] lines) {
		if(lines != null){
			for(int i=0;i<lines.length;i++){
				if(!lines[i].trim().equals("")){
					return i;
				}
			}
		}		
		return -1;
	}
	
}
