/*
 * Parses comma-separated price lines into EurPriceDataRecord objects for one country source. The
 * constructor fixes the per-source values: a three-letter code cut from the source name, its
 * two-letter form looked up in a map read from eurprice-config.xml, and a brand chosen by the
 * three-letter code. Each line is then unquoted and split. Header and incomplete rows return null,
 * and the other rows become records whose prices are divided by 1000.
 */
package au.com.obbetix.tmc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.DelimiteredRecordParser;
import au.com.obbetix.tmc.datafactory.data.impl.EurPriceDataRecord;

import java.text.ParseException;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class EurPriceDelimiteredRecordParser extends DelimiteredRecordParser 
{
    private static final Logger LOG = Logger.getLogger(EurPriceDelimiteredRecordParser.class);
    private static final int RECORD_LENGTH = 9;
    private static final String COUNTRYMAP = "COUNTRYMAP";

    /**
     * The three fields below belong to each instance, so every parser keeps its own source's values.
     */
    private final HashMap<String, String> mapCountryCodes;
    private String countryCode2Char;
    private String countryCode3Char;
    private String brand;
    
    public EurPriceDelimiteredRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) 
    {
        super(metaData, parentDirectory, sourceProcessMonitor);
        // Order matters: the map and the three-letter code must exist before the lookup. A code
        // missing from the map leaves countryCode2Char null.
        mapCountryCodes = getCountryCodeMap();
        countryCode3Char = getCountryCode();
        countryCode2Char = mapCountryCodes.get(countryCode3Char);
        brand = checkBrand(countryCode3Char);
    }

    public IDataRecord parseDelimiteredRecord(String line) throws ParseException
    {
    	String sourceLine = line;
    	// Quotes are removed before splitting, so a comma inside quotes still separates fields.
    	// splitPreserveAllTokens keeps empty tokens, so "A,,B" gives three values and the columns
    	// stay in place.
    	line = line.replace("\"", "");
    	
        String[] values = StringUtils.splitPreserveAllTokens(line, ",");
        
        if (values.length < RECORD_LENGTH)
        {
            throw new ParseException("Record must contain at least "+RECORD_LENGTH+" records. Actual record is: " + line, 0);
        }
        
        EurPriceDataRecord record = new EurPriceDataRecord(metaData);
        
        String checkColHeader = values[0];
        
        // Header rows, rows with an empty part number or retail price, and sources with an empty
        // country code return null, and no id is taken for them.
        if ("PRIMARYCODE".equalsIgnoreCase(checkColHeader) || "PART NUMBER".equalsIgnoreCase(checkColHeader) ||
              values[0].length() == 0 || values[2].length() == 0 || countryCode3Char.length() == 0)
        {
            record = null;
        }
        else
        {
	        record.setCountryCode(countryCode2Char);
	        record.setPrimaryCode(values[0]);
	        record.setPartsCategory(values[1]);
	        record.setRetailPricex1000(checkPrice(values[2]));
	        record.setCostPricex1000(checkPrice(values[3]));
	        record.setCurrency(values[4]);
	        record.setTaxCode(values[5]);
	        record.setDiscountCode(values[6]);
	        record.setLanguage(values[7]);
	        // The columns from index 8 onward go to the description, passed with a comma separator
	        // so that commas split out of it can be put back.
	        String partDesc = Utils.concatArrayValuesToString(values, ",", 8);
	        record.setPartsDesc(partDesc);
	        record.setBrand(brand);
	        record.setId(generateId());
        }
        
        return record;
    }

    
    public String getCountryCode()
    {
        String metaSourcename = metaData.getMetaSourcename();
        // Takes characters 7 through 9 of the source name; a name shorter than ten characters
        // throws StringIndexOutOfBoundsException.
        String countryCode = metaSourcename.substring(7,10);
        return countryCode;
    }
    
    
    private double checkPrice(String Pricex1000)
    {
        // Empty text gives 0.0, and unparseable text prints a stack trace and gives 0.0. A
        // positive value is divided by 1000, so "12500" becomes 12.5, while zero and negative
        // values stay unscaled.
        double dblPrice = 0.00;
        if (Pricex1000.length() > 0)
        {
            try 
            {
               dblPrice = Double.parseDouble(Pricex1000);
            } 
            catch (Exception e) 
            {
               e.printStackTrace();
            }

            if (dblPrice > 0.00)
            {
            	dblPrice = dblPrice/1000;
            }
        }
        return dblPrice;
    }
    
    
    private String checkBrand(String countryCode)
    {
        String brand = "";

        // The match ignores case, so "les" also gives Lexus; every other code gives Toyota.
        if ("LES".equalsIgnoreCase(countryCode))
        {
            brand = "Lexus";
        }
        else
        {
            brand = "Toyota";
        }
        return brand;
    }
    
    private HashMap<String, String> getCountryCodeMap()
    {
        String value = null;

        HashMap<String, String>  twoChar = new HashMap<String, String>();

        try 
        {
            value = DataSourcePropertiesReader.getCountryMap(DataSourcePropertiesReader.readDataSourceConfig("eurprice-config.xml"), COUNTRYMAP);
            
            // Entries look like "AAA-AA/BBB-BB": they are split on "/" and then on "-", giving
            // AAA→AA and BBB→BB. On any exception the stack trace is printed and the entries
            // already added are kept.
            String[] mapElements = value.split ("/");
            
            for (String mapElement : mapElements)
            {
                String[] element = mapElement.split("-");
                String key = element[0];
                String value2 = element[1];
                twoChar.put(key, value2);
            }
            
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        return twoChar;
    }
}
