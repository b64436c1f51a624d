package au.com.obbetix.tmc.datafactory.smart.builder;

import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;

/**
 * If a class implements this interface then we will attempt to get
 * the affected catalogue codes for the 
 * {@link #getMonitoredSourceTypes()}
 *
 */
public interface ICatalogueCodeUpdateListener {
    /**
     * Gets the source types for which this builder is interested in
     */
    public TmcSourceType[] getMonitoredSourceTypes();
}
