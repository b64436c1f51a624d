/*
 * Holds the configuration file names that TmcBuildRunner.runBuild compares against each requested
 * name to choose a builder. The matched constant itself is then passed to that builder's
 * constructor, so these strings are both the accepted input and the builder's configuration name.
 */
package au.com.obbetix.tmc.datafactory.smart;

/**
 * Names of the configuration files used by the smartstore build.
 */
public class Configs {
    public static final String CATALOGUE_LIST_CONF = "cataloglist-config.xml";
    /**
     * Paired dmd names such as this one select their own builder class in runBuild, separate from
     * the plain name above.
     */
    public static final String CATALOGUE_LIST_DMD_CONF = "cataloglist-dmd-config.xml";
    public static final String SECTION_HIERARCHY_CONF = "sectionhierarchy-config.xml";
    public static final String SECTION_HIERARCHY_AUX_CONF = "sectionhierarchyaux-config.xml";
    public static final String SECTION_PARTS_CONF = "sectionparts-config.xml";
    public static final String LOCAL_SECTION_PARTS_CONF = "localsectionparts-config.xml";
    public static final String FIG_CONF = "fig-config.xml";
    public static final String FIG_DMD_CONF = "fig-dmd-config.xml";
    public static final String USA_SUPER_SESSION_CONF = "ussupersession-config.xml";
    public static final String HARDWARE_PARTS_CONF = "hardwareparts-config.xml";
    public static final String JAP_SUPER_SESSION_CONF = "japsupersession-config.xml";
    public static final String CATALOGUE_INFO_CONF = "catalogInfo-config.xml";
    public static final String JOUHOU_CONF = "jouhousj-config.xml";
    public static final String JOUHOU_DMD_CONF = "jouhousjdmd-config.xml";
    public static final String MARKS_CONF = "marks-config.xml";
    public static final String ACCODES_CONF = "accessorycodes-config.xml";
    public static final String FEATURE_DETAILS = "featuredetails-config.xml";
    public static final String FEATURE_DETAILS_DMD = "featuredetails-dmd-config.xml";
    /**
     * Matching in runBuild is case-sensitive, so mixed-case values such as this one must be passed
     * exactly as written.
     */
    public static final String LOCAL_PART_DESC_CONF = "localPartDescription-config.xml";
    /**
     * Each price file name maps to its own builder class in runBuild.
     */
    public static final String US_PRICE = "usprice-config.xml";
    public static final String EUR_PRICE = "europrice-config.xml";
    public static final String AUS_PRICE = "auprice-config.xml";
    public static final String AUS_SS = "auss-config.xml";
    public static final String EUR_SS = "eursupersession-config.xml";
    public static final String MODEL_NUMBER_CONVERT_CONF = "modelnumberconvert-config.xml";
    public static final String EURVIN = "eurvinsmart-config.xml";
    public static final String EURVININITIAL = "eurvininitialsmart-config.xml";
    public static final String AUSVIN = "ausvinsmart-config.xml";
    public static final String HINMEI = "hinmeismart-config.xml";
    public static final String VERSIONSUMMARY = "versionsummary-config.xml";
    public static final String PARTLOOKUP = "partlookup-config.xml";
    public static final String MEXPRICE = "mexsmartprice-config.xml";
    public static final String MEXSS = "mexsmartss-config.xml";
    public static final String ACCNOTES = "accessorynotes-config.xml";
    /**
     * Editing a value here changes both the name runBuild accepts and the name its builder is
     * constructed with.
     */
    public static final String VERSIONPRICE = "versionprice-config.xml";
}
