/*
 * Turns a pair of fixed-width files into records for a raw-data builder. The IA1 file is read
 * first as 34-character entries, each giving the byte length and the count of six-byte dates for
 * the matching record of the TBL file. readData then reads TBL records one at a time using those
 * entries in order. It splits each record into a six-byte lead, its dates and the remaining bytes,
 * and hands the builder one record per date, or one record with a blank date. The builder, created
 * in the constructor, is shared by readData, close and getBuilder: startNewSource is called on it
 * before any record is added, and close finishes it.
 */
package au.com.obbetix.tmc.datafactory.reader.impl;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.builder.IRawDataBuilder;
import au.com.obbetix.datafactory.builder.impl.RawDataBuilder;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RecordIdGenerator;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.IRecordParser;
import au.com.obbetix.datafactory.reader.BadFileFormatException;
import au.com.obbetix.datafactory.reader.IDataReader;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

public class KatashikiDataReader implements IDataReader {

    private static final Logger LOG = Logger.getLogger(KatashikiDataReader.class);
    /**
     * Upper bound, 5120, for a TBL record length taken from IA1; it also sizes the read buffers in
     * both readers, so a larger length would not fit them.
     */
    public static final int MAX_RECORD_LENGTH = 5*1024;
    private final IBuildersFactory factory;
    /**
     * Fixed number of characters read per IA1 entry; fields are taken from positions 14 to 17 and
     * 18 to 20 within it.
     */
    private final int defaultRecordLength = 34;//for reading of ia1
    /**
     * Single builder for the reader's lifetime; readData feeds it, close completes it and
     * getBuilder exposes it.
     */
    private final IRawDataBuilder builder;
    protected SourceProcessMonitor sourceProcessMonitor;

    /**
     * Builds the RawDataBuilder from the configuration, factory, monitor and doPost flag; the same
     * factory later creates the record parser for each TBL file.
     */
    public KatashikiDataReader(Configuration conf, IBuildersFactory factory, SourceProcessMonitor sourceProcessMonitor, boolean doPost) throws Exception {
        this.factory = factory;
        this.builder = new RawDataBuilder(conf, factory, sourceProcessMonitor, doPost);
        this.sourceProcessMonitor = sourceProcessMonitor;

    }

    @Override
    public void readData(List<File> sources, SourceTypeMetaData sourceMetaData) throws BadFileFormatException, IOException, Exception {

        // An empty source list does nothing: no file is checked and no builder source is started.
        if (sources.size() == 0) {
            return;
        }

        //check if the katashiki folder has both tbl and IA1 file
        File[] files = getKatashFiles(sources);
        // getKatashFiles places the IA1 file at index 0 and the TBL file at index 1.
        File ia1File = files[0];
        File tblFile = files[1];

        /*
         * Parse data from the ia1 file, to make sure
         * 1. check format of ia1
         * 2. number of records in tbl are same as ia1
         */
        List<Integer[]> katashRecordDetails = readIa1Data(ia1File);
        // An IA1 file with no entries is rejected, since there would be no length to read the TBL
        // file with.
        if (katashRecordDetails.size() == 0) {
            LOG.error("Unsupported number of records: " + katashRecordDetails);
            throw new BadFileFormatException("Unsupported number of records: " + katashRecordDetails);
        }

        //read the data from the tbl file based on the ia1 details        
        BufferedInputStream input = null;
        try {
            //use source meta data for tbl file

            MetaData metaData = new MetaData(sourceMetaData);

            // Each TBL source gets a fresh record id on a copy of the source metadata.
            metaData.setId(RecordIdGenerator.nextId());

            DataSourcePropertiesReader.validateMetaDataSourceName(metaData, tblFile);
            IRecordParser parser = factory.createRecordParser(tblFile, metaData, sourceProcessMonitor, builder);
            // The parser and metadata must be registered on the builder before the first addRecord
            // call below.
            builder.startNewSource(parser, metaData);

            byte buff[] = new byte[MAX_RECORD_LENGTH];

            int l;
            int katashListCount = 0;
            // The first IA1 entry is loaded before the loop; each later one is loaded after its
            // TBL record is consumed, so entry n describes TBL record n.
            Integer[] lengthAndDates = katashRecordDetails.get(katashListCount);
            int lengthTbl = lengthAndDates[0];
            int noOfDates = lengthAndDates[1];

            input = new BufferedInputStream(new FileInputStream(tblFile));

            // Checked before reading because the length is passed straight to read as the byte
            // count and must fit buff.
            if (lengthTbl > MAX_RECORD_LENGTH || lengthTbl < 0) {
                throw new BadFileFormatException("Unsupported record length: " + lengthTbl);
            }

            // A short read means the TBL file ended in the middle of a record, which is treated as
            // a format error rather than a partial record.
            while ((l = input.read(buff, 0, lengthTbl)) != -1) {
                if (l != lengthTbl) {
                    //reached end of file
                    throw new BadFileFormatException("Record length " + l + " is less than expected " + lengthTbl);

                }
                /*
                 * Read the buff array to extract each record
                 * number of iteration = number of dates associated with each record
                 * if number of dates is 0, then a blank date tbl record is added
                 */
                if (noOfDates == 0) {
                    // With no dates, six spaces are inserted after the six-byte lead so the
                    // emitted record has the same layout as a dated one.
                    byte[] portion1 = Arrays.copyOf(buff, 6);
                    byte[] portion2 = {' ', ' ', ' ', ' ', ' ', ' '};
                    byte[] portion3 = Arrays.copyOfRange(buff, 6, lengthTbl + 1);

                    byte[] tblRecord = new byte[portion1.length + portion2.length + portion3.length];

                    System.arraycopy(portion1, 0, tblRecord, 0, portion1.length);
                    System.arraycopy(portion2, 0, tblRecord, portion1.length, portion2.length);
                    System.arraycopy(portion3, 0, tblRecord, portion1.length + portion2.length, portion3.length);

                    builder.addRecord(tblRecord, tblRecord.length);

                }

                // A single date needs no splitting: the lead, the date at bytes 6 to 11 and the
                // rest are copied in their original order.
                if (noOfDates == 1) {
                    byte[] portion1 = Arrays.copyOf(buff, 6);
                    byte[] portion2 = Arrays.copyOfRange(buff, 6, 12);
                    byte[] portion3 = Arrays.copyOfRange(buff, 12, lengthTbl + 1);

                    byte[] tblRecord = new byte[portion1.length + portion2.length + portion3.length];

                    System.arraycopy(portion1, 0, tblRecord, 0, portion1.length);
                    System.arraycopy(portion2, 0, tblRecord, portion1.length, portion2.length);
                    System.arraycopy(portion3, 0, tblRecord, portion1.length + portion2.length, portion3.length);

                    builder.addRecord(tblRecord, tblRecord.length);

                }

                // Several dates fan out into one record each. For example, with 3 dates the dates
                // sit at bytes 6-11, 12-17 and 18-23, the shared tail starts at 6+6+6*2 = 24, and
                // i = 1 yields lead + bytes 12-17 + tail.
                if (noOfDates > 1) {
                    //loop and add a tbl record for each date
                    for (int i = 0; i < noOfDates; i++) {
                        byte[] portion1 = Arrays.copyOf(buff, 6);

                        //each record takes the i-th date, followed by the data after all the dates
                        if (i == 0) {

                            byte[] portion2 = Arrays.copyOfRange(buff, 6, 6 + 6);
                            byte[] portion3 = Arrays.copyOfRange(buff, 6 + 6 + 6 * (noOfDates - 1), lengthTbl + 1);

                            byte[] tblRecord = new byte[portion1.length + portion2.length + portion3.length];

                            System.arraycopy(portion1, 0, tblRecord, 0, portion1.length);
                            System.arraycopy(portion2, 0, tblRecord, portion1.length, portion2.length);

                            System.arraycopy(portion3, 0, tblRecord, portion1.length + portion2.length, portion3.length);

                            builder.addRecord(tblRecord, tblRecord.length);
                        }

                        // For i > 0 the date window shifts by 6*i; the tail offset does not depend
                        // on i.
                        if (i > 0) {

                            byte[] portion2 = Arrays.copyOfRange(buff, 6 + i * 6, 6 + 6 + i * 6);
                            byte[] portion3 = Arrays.copyOfRange(buff, 6 + 6 + 6 * (noOfDates - 1), lengthTbl + 1);

                            byte[] tblRecord = new byte[portion1.length + portion2.length + portion3.length];

                            System.arraycopy(portion1, 0, tblRecord, 0, portion1.length);
                            System.arraycopy(portion2, 0, tblRecord, portion1.length, portion2.length);

                            System.arraycopy(portion3, 0, tblRecord, portion1.length + portion2.length, portion3.length);

                            builder.addRecord(tblRecord, tblRecord.length);

                        }
                    }
                }

                //move on to the length and number of dates of the next record
                katashListCount++;
                // Once the IA1 entries run out, the last entry's length and date count stay in
                // effect for any further TBL records.
                if (katashListCount < katashRecordDetails.size()) {
                    lengthAndDates = katashRecordDetails.get(katashListCount);
                    lengthTbl = lengthAndDates[0];
                    noOfDates = lengthAndDates[1];
                    // Every later length gets the same bounds check as the first.
                    if (lengthTbl > MAX_RECORD_LENGTH || lengthTbl < 0) {
                        throw new BadFileFormatException("Unsupported record length: " + lengthTbl);
                    }

                }
            }

            // If the TBL file ended before every IA1 entry was used, the counts disagree and the
            // source is rejected.
            if (katashRecordDetails.size() > katashListCount) {
                LOG.error("end of tbl file has not been reached");
                throw new BadFileFormatException("end of tbl file has not been reached");
            }
        } catch (Exception e) {
            // Any failure, including format errors, is logged with the TBL path and rethrown
            // unchanged; the stream is closed in finally either way.
            String errorMessage = "Failed to process file: " + tblFile.getAbsolutePath();
            LOG.error(errorMessage, e);
            throw e;
        } finally {
            IOUtils.closeQuietly(input);
        }
    }

    @Override
    public void close(boolean completeSource) throws Exception {
        // Delegates to the builder, passing completeSource through as given.
        builder.complete(completeSource);
    }

    @Override
    public IBuilder getBuilder() {
        return builder;
    }

    /**
     * Parses the IA1 file into one two-element array per entry: index 0 is the TBL record length
     * and index 1 the number of dates. An empty file yields an empty list.
     */
    public List<Integer[]> readIa1Data(File ia1File) throws BadFileFormatException, IOException, Exception {

        List<Integer[]> katashRecordDetails = new ArrayList<Integer[]>();
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(ia1File));
            char buff[] = new char[MAX_RECORD_LENGTH];
            int l;
            // Only 34 characters are read per entry even though the buffer is larger.
            while ((l = in.read(buff, 0, defaultRecordLength)) != -1) {
                if (l != defaultRecordLength) {
                    //reached end of file
                    throw new BadFileFormatException("Record length is " + l + ", which is less than expected "
                            + defaultRecordLength);
                }

                // Fields are cut by character position and passed through Utils.ridOffWhitespaces
                // before parsing; a non-numeric field throws NumberFormatException, which the
                // catch logs and rethrows.
                int tblRecordLength = Integer.parseInt(Utils.ridOffWhitespaces(new String(buff, 14, 4)));
                int noOfDates = Integer.parseInt(Utils.ridOffWhitespaces(new String(buff, 18, 3)));

                Integer[] lengthAndDates = new Integer[2];
                lengthAndDates[0] = tblRecordLength;
                lengthAndDates[1] = noOfDates;

                katashRecordDetails.add(lengthAndDates);

            }
        } catch (Exception e) {
            String errorMessage = "Failed to process file: " + ia1File.getAbsolutePath();
            LOG.error(errorMessage, e);
            throw e;
        } finally {
            IOUtils.closeQuietly(in);
        }

        return katashRecordDetails;
    }

    /**
     * Picks the one IA1 file and the one TBL file out of the sources by a case-insensitive name
     * suffix, ignoring other files. A second file of either kind, or none of either kind, throws.
     */
    private File[] getKatashFiles(List<File> sources) throws BadFileFormatException, IOException, Exception {

        if (sources.size() < 2) {
            LOG.error("Katashiki folder must contain both IA1 and TBL files");
            throw new Exception("Katashiki folder must contain both IA1 and TBL files");
        }
        File[] files = new File[2];
        File ia1File, tblFile;
        int ia1Count = 0;
        int tblCount = 0;

        if (sources.size() > 1) {

            for (File source : sources) {

                // The suffix is matched without a dot, so any name ending in those letters counts.
                if (source.getName().toLowerCase().endsWith("ia1")) {
                    ia1Count++;
                    if (ia1Count > 1) {
                        LOG.error("Folder must contain only one IA1 file");
                        throw new Exception("Folder must contain only one IA1 file");
                    } else {
                        ia1File = source;
                        files[0] = ia1File;
                    }
                }

                if (source.getName().toLowerCase().endsWith("tbl")) {
                    tblCount++;
                    if (tblCount > 1) {
                        LOG.error("Folder must contain only one tbl file");
                        throw new Exception("Folder must contain only one tbl file");
                    } else {
                        tblFile = source;
                        files[1] = tblFile;
                    }
                }
            }

            if (ia1Count < 1) {
                LOG.error("Cannot find ia1 file");
                throw new Exception("Cannot find ia1 file");
            }

            if (tblCount < 1) {
                LOG.error("Cannot find tbl file");
                throw new Exception("Cannot find tbl file");
            }
        }
        // Index 0 holds the IA1 file and index 1 the TBL file; both are set when this returns.
        return files;

    }
}
