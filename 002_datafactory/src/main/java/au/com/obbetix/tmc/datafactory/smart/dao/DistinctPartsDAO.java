/*
 * Collects each line of a text file into a set, so repeated lines collapse into one entry. An
 * empty line adds the empty string. Read errors are logged and printed, and the lines read so far
 * are returned instead of an exception.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashSet;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

public class DistinctPartsDAO
{
    private static final Logger LOG = Logger.getLogger(DistinctPartsDAO.class);

    public HashSet<String> getDistinctPartsSet(File sourceFile)
    {
        HashSet<String> distinctPartNumbersSet = new HashSet<String>();
        BufferedReader reader = null;

        try
        {
            reader = new BufferedReader(new FileReader(sourceFile));
            String line;

            while ((line = reader.readLine()) != null)

            {
                distinctPartNumbersSet.add(line);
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

        return distinctPartNumbersSet;
    }
}
