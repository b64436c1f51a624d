package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.EurVinDataRecord;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

import org.apache.commons.lang.StringUtils;

/**
 * A parser implementation for Access DB data for Euro VIN Initial.
 *
 */
public class EurVinInitialAccessDBRecordParser extends AccessDBRecordParser {

    /**
     * Column names are looked up by label in the result set, so they must match the Access table's
     * column names exactly; renaming a constant's value changes which column is read.
     */
    public static final String VIN_COLUMN_NAME = "VINNR";
    public static final String MODEL_CODE_COLUMN_NAME = "VEH_DELIVER_TYP";
    public static final String FRAME_PREFIX_COLUMN_NAME = "MOD_MODEL_COD";    
    public static final String PROD_DATE_COLUMN_NAME = "VEH_PRDUCTN_DAT";
    public static final String COLOR_CODE_COLUMN_NAME = "VEH_COLOR_COD";
    public static final String ENGINE_CODE_COLUMN_NAME = "VEH_ENGINE_NUM";
    public static final String DISTRIBUTOR_CODE_COLUMN_NAME = "VEH_SHP_DST_COD";
    public static final String PLANT_CODE_COLUMN_NAME = "VEH_TO_PLN_RT";
    public static final String VEH_FROM_WMI_RT_COLUMN_NAME = "VEH_FROM_WMI_RT";
    public static final String VEH_TO_VDS_RT_COLUMN_NAME = "VEH_TO_VDS_RT";
    public static final String VEH_CHK_DIG_NUM_COLUMN_NAME = "VEH_CHK_DIG_NUM";
    public static final String VRS_RETAIL_DAT_COLUMN_NAME = "VRS_RETAIL_DAT";
    public static final String VRS_TO_DST_RT_COLUMN_NAME = "VRS_TO_DST_RT";
    public static final String MOD_NAME_NAM_COLUMN_NAME = "MOD_NAME_NAM";
    public static final String VDS_ENGIN_COD_COLUMN_NAME = "VDS_ENGIN_COD";
    public static final String VDS_TRANSM_DES_COLUMN_NAME = "VDS_TRANSM_DES";
    public static final String VEH_VIS_MDY_COD_COLUMN_NAME = "VEH_VIS_MDY_COD";
    public static final String VEH_VIS_NUM_COLUMN_NAME = "VEH_VIS_NUM";
    
    /**
     * These two columns are read like the others, so a source table without them makes getString
     * throw, and the later setters in the try block are then skipped.
     */
    public static final String TRIM_CODE_COLUMN_NAME = "TrimCode";    
    public static final String COUNTRY_CODE_COLUMN_NAME = "CountryCode";    

    /**
     * Constructor
     *
     * @param metaData MetaData object containing {@link FieldMeta} data
     * @param parentDirectory String containing parent directory
     * @param sourceProcessMonitor Process monitor for this process
     */
    public EurVinInitialAccessDBRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
	super(metaData, parentDirectory, sourceProcessMonitor);
    }


   
    @Override
    public IDataRecord parseResultSetRecord(ResultSet line) throws ParseException {
        // A row whose column read fails, e.g. a table without TrimCode, is refused.
        EurVinDataRecord record = new EurVinDataRecord(super.metaData);

        try {
            record.setVin(Utils.ridOffWhitespaces(line.getString(VIN_COLUMN_NAME)));
            record.setModelCode(line.getString(MODEL_CODE_COLUMN_NAME));
            record.setFramePrefix(line.getString(FRAME_PREFIX_COLUMN_NAME));
            // Only the first 10 characters of the production date string are kept, e.g. a value
            // with a time part is cut down to its date part.
            record.setProdDate(Utils.parseNumberOfCharFromString(line.getString(PROD_DATE_COLUMN_NAME), 10));
            record.setColorCode(line.getString(COLOR_CODE_COLUMN_NAME));
            record.setEngineCode(line.getString(ENGINE_CODE_COLUMN_NAME));
            record.setDistributorCode(line.getString(DISTRIBUTOR_CODE_COLUMN_NAME));            
            record.setPlantCode(line.getString(PLANT_CODE_COLUMN_NAME));   
            record.setVehFromWmiRt(line.getString(VEH_FROM_WMI_RT_COLUMN_NAME));
            record.setVehToVdsRt(line.getString(VEH_TO_VDS_RT_COLUMN_NAME));
            record.setVehChkDigNum(line.getString(VEH_CHK_DIG_NUM_COLUMN_NAME));
            record.setVrsRetailDat(Utils.parseNumberOfCharFromString(line.getString(VRS_RETAIL_DAT_COLUMN_NAME), 10));
            // A blank or whitespace-only value is stored as null rather than as an empty string.
            record.setVrsToDstRt(StringUtils.trimToNull(line.getString(VRS_TO_DST_RT_COLUMN_NAME)));
            record.setModNameNam(line.getString(MOD_NAME_NAM_COLUMN_NAME));
            record.setVdsEnginCod(line.getString(VDS_ENGIN_COD_COLUMN_NAME));
            record.setVdsTransmDes(line.getString(VDS_TRANSM_DES_COLUMN_NAME));
            record.setVehVisMdyCod(line.getString(VEH_VIS_MDY_COD_COLUMN_NAME));            
            record.setVehVisNum(line.getString(VEH_VIS_NUM_COLUMN_NAME));
            //new column from MDB.. trim code
            record.setTrimCode(line.getString(TRIM_CODE_COLUMN_NAME));            
            //new column from MDB.. country code
            record.setCountryCode(line.getString(COUNTRY_CODE_COLUMN_NAME));            
            
            //This contains the Vin number in reverse form. 
	    //Used for fast look up where your search field contains leading wildcards.
            record.setVinReverse(Utils.reverse(record.getVin()));
        } catch (SQLException e) {
            // SQL and other failures refuse the row as a ParseException.
            throw (ParseException) new ParseException(e.getMessage(), 0).initCause(e);
        } catch (Exception e) {
           throw (ParseException) new ParseException(e.getMessage(), 0).initCause(e);
        }

        // The id is assigned after the try block, so only a fully read record gets one.
        record.setId(super.generateId());
        return record;
    }
}
