/*
 * Loads all LOCALP records once when constructed, and loads APP records as well only when the
 * brand is "T". After that it answers OE part number queries from these in-memory lists instead of
 * querying the database again. Each load runs in a loop that repeats the call only when it throws
 * SQLException, for at most three attempts, 20 ms apart. Neither list is changed after
 * construction.
 */
package au.com.obbetix.tmc.datafactory.smart.dao;

import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.LocalPTO;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class LocalPDAOFacade {

    private static final int NUMBER_OF_ATTEMPT_TO_SEND = 3;

    private static final Logger LOG = Logger.getLogger(LocalPDAOFacade.class);

    private final List<LocalPTO> localpTOs;
    private final List<LocalPTO> localpAppTOs;

    public LocalPDAOFacade(String subDirectory, File source, String brand) throws Exception {

        LocalPDAO localPDAO = new LocalPDAO(subDirectory, source);

        localpTOs = getLocalpFromDatabase(localPDAO);

        // A null brand throws NullPointerException. Any brand other than "T" gets an empty APP
        // list, so getAppMap then returns an empty map.
        if (brand.equals("T")) {
            localpAppTOs = getLocalpAppFromDatabase(localPDAO);
        }else{
            localpAppTOs = new ArrayList<>();
        }
    }

    /**
     * Collects every distinct OE part number from the loaded LOCALP records. The set holds null if
     * any record had a blank OE number, since checkString turns blanks into null.
     */
    public Set<String> getAllOePartNumbers() throws Exception {
        Set<String> returnValue = new HashSet<>();

        for (LocalPTO loclaPTO : localpTOs) {
            if (!returnValue.contains(loclaPTO.getOePartNumber())) {
                returnValue.add(loclaPTO.getOePartNumber());
            }
        }

        return returnValue;
    }

    /**
     * Scans the list linearly and returns matches in load order. oePartNumber must be non-null
     * because equals is called on it.
     */
    public List<LocalPTO> getRecordByOePartNumber(String oePartNumber) throws Exception {

        List<LocalPTO> returnValue = new ArrayList<>();

        for (LocalPTO loclaPTO : localpTOs) {
            if (oePartNumber.equals(loclaPTO.getOePartNumber())) {
                returnValue.add(loclaPTO);
            }
        }

        return returnValue;
    }


    /**
     * The counter starts at 1. Attempts 1 and 2 that throw SQLException are followed by a 20 ms
     * pause and another try. A failure on attempt 3 is rethrown.
     */
    private List<LocalPTO> getLocalpFromDatabase(LocalPDAO localPDAO) throws Exception {

        int counter = 1;
        boolean repeat;
        List<LocalPTO> localPTOs = null;

        do {
            try {
                localPTOs = localPDAO.getAllLocalPRecords();
                repeat = false;

            } catch (SQLException e) {
                LOG.error("Failed to retrieve LocalP records ", e);
                if (counter >= NUMBER_OF_ATTEMPT_TO_SEND) {
                    // re-throw an exception
                    throw e;
                }
                LOG.error("Another attempt to retrieve the records");
                ++counter;
                repeat = true;
                Thread.sleep(20);
            }


        } while (repeat);

        return localPTOs;
    }
    private List<LocalPTO> getLocalpAppFromDatabase(LocalPDAO localPDAO) throws Exception {

        int counter = 1;
        boolean repeat;
        List<LocalPTO> localPAppTOs = null;

        do {
            try {
                localPAppTOs = localPDAO.getAllLocalPAppRecords();
                repeat = false;

            } catch (SQLException e) {
                LOG.error("Failed to retrieve LocalP App records ", e);
                if (counter >= NUMBER_OF_ATTEMPT_TO_SEND) {
                    // re-throw an exception
                    throw e;
                }
                LOG.error("Another attempt to retrieve the records");
                ++counter;
                repeat = true;
                Thread.sleep(20);
            }


        } while (repeat);

        return localPAppTOs;
    }

    /**
     * Builds a new map on each call. The key is the OE part number and catalogue code joined by
     * '|', so "123" and "AB" give "123|AB". A null part becomes the text "null". A later record
     * with the same key replaces an earlier one.
     */
    public HashMap<String, LocalPTO> getAppMap() throws Exception {
        HashMap<String, LocalPTO> appMap = new HashMap<>();

        for (LocalPTO localPTO : localpAppTOs) {
            String key = localPTO.getOePartNumber() + '|' + localPTO.getCatalogueCode();
            appMap.put(key, localPTO);
        }

        return appMap;
    }
}
