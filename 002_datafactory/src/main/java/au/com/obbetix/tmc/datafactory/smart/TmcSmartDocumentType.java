package au.com.obbetix.tmc.datafactory.smart;

/**
 * This class contains enum types for smart store documents.
 */
public enum TmcSmartDocumentType {
    /**
     * Document type codes for smartstore documents; the comments give the longer names.
     */
    SH,         // Section hierarchy
    CL,         // CATALOGUELIST
    FIG,        // FIGURE
    PS,         // PARTSSEC
    SS,         // USASUPERSESSION
    CI,         // CATALOGINFO
    SJ,         // JOUHOUSJ
    FL,         // FEATURELINE
    PRICE,      // US, EURO, AUS PRICE
    HINMEI,
    MARKS,
    MNC,        // MODEL NUMBER CONVERT
    KATASH,
    EURVIN,
    AUSVIN,
    AC,
    VERSIONSUMMARY,
    VERSION,
    PL,         //Part Lookup
    ACCNOTES,
    VERSIONPRICE
}
