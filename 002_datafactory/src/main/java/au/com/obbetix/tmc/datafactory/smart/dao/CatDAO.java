/*
 * Loads a mapping from catalogue key to catalogue id out of a comma-separated text file. The
 * instance method resolves the file path from the application's data source directory plus the raw
 * subdirectory and file name in the given configuration, then delegates to the static file reader,
 * which main also uses to print the map.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

public class CatDAO
{
    private static final Logger LOG = Logger.getLogger(CatDAO.class);

    private static final String FIELD_DELIMITER = ",";

    /**
     * Manual entry point that prints the mapping loaded from the file named by the first argument,
     * e.g. data/cats/CATS.txt.
     */
    public static void main(String[] args)
    {
        Map<String, String> map = getCatKeyMapping(new File(args[0]));
        System.out.println(map.size());
        Set<String> set = map.keySet();
        for (String k : set)
        {
            System.out.println("key:" + k + " id:" + map.get(k));
        }
    }

    /**
     * The path is dataSourceDir/rawSubDirectory/rawFileName; a missing file is not reported here
     * but yields an empty map from the reader.
     */
    public Map<String, String> getCatKeyMapping(Configuration conf) throws Exception
    {
        String dataSourceDirName = ApplicationPropertiesReader.getDataSourceDirName();

        String rawSubDirectory = DataSourcePropertiesReader.getRawSubDirectory(conf);

        String rawFileName = DataSourcePropertiesReader.getRawFileName(conf);

        File sourceDir = new File(dataSourceDirName, rawSubDirectory);

        Map<String, String> map = getCatKeyMapping(new File(sourceDir, rawFileName));

        return map;
    }

    /**
     * Reads the file line by line and keeps the first two comma-separated fields of each line.
     * Read errors are logged and printed rather than thrown, so the caller gets whatever was read
     * up to that point, possibly an empty map.
     */
    public static Map<String, String> getCatKeyMapping(File sourceFile)
    {
        Map<String, String> catKeyMap = new HashMap<String, String>();

        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new FileReader(sourceFile));
            String line;

            while ((line = reader.readLine()) != null)

            {
                String[] fields = line.split(FIELD_DELIMITER);
                // Lines with fewer than two fields are skipped: "K1,42,x" maps K1 to 42, while
                // "K1," splits to one field, because split drops trailing empty strings. A
                // repeated key keeps the id from its last line.
                if (fields != null && fields.length > 1)
                {
                    String catKey = fields[0];
                    String catId = fields[1];
                    catKeyMap.put(catKey, catId);
                }
            }

            reader.close();
        }
        catch (Exception e)
        {
            LOG.error(e);
            e.printStackTrace();
        }
        finally
        {
            IOUtils.closeQuietly(reader);
        }

        return catKeyMap;
    }
}
