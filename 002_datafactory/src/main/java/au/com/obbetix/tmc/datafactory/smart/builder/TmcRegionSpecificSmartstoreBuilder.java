/*
 * Base for builders that work one region at a time. The array forms of buildDocuments and
 * cleanStorage are final and call the per-region hooks once for each region, in array order. The
 * no-argument forms throw. isRegionSpecific returns true, so the parent's version-record grouping
 * ignores metadata from regions that were not passed in.
 */
package au.com.obbetix.tmc.datafactory.smart.builder;

import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.tmc.datafactory.smart.builder.impl.TmcBuilderContext;

public abstract class TmcRegionSpecificSmartstoreBuilder extends TmcSmartstoreBuilder {

    public TmcRegionSpecificSmartstoreBuilder(TmcBuilderContext context, String configFileName,
            String documentType, boolean doPost) throws Exception {
        super(context, configFileName, documentType, doPost);
    }

    @Override
    protected final void buildDocuments(Region[] regions) throws Exception {
        // An empty region array builds nothing.
        for(Region region : regions ) {
            this.buildDocuments(region);
        }
    }
    
    @Override
    protected void buildDocuments() throws Exception {
        // The parent's array form would call this, so it is overridden to fail in case the
        // region-less path is ever reached.
        throw new RuntimeException("Bad implementation, we are expecting a region in this builder");
    }
    
    protected abstract void buildDocuments(Region region) throws Exception; 

    @Override
    protected final void cleanStorage(Region[] regions) throws Exception {
        for(Region region : regions ) {
            this.cleanStorage(region);
        }
    }
    
    @Override
    protected void cleanStorage() throws Exception {
        throw new RuntimeException("Bad implementation, we are expecting a region in this builder");
    }
    
    protected abstract void cleanStorage(Region region) throws Exception; 
    
    @Override
    protected boolean isRegionSpecific() {
        return true;
    }

}
