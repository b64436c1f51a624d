package au.com.obbetix.tmc.datafactory.smart;

/**
 * Types of source documents.
 */
public enum TmcSmartSourceType {
    /**
     * NDF, DMD and AUX source document kinds.
     */
    NDF, DMD, AUX
}
