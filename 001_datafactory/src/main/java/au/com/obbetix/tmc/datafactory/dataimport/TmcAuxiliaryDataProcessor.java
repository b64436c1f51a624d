/*
 * Posts trim and colour code records held on the shared data exchanger to the INFOSTORE repository
 * as one auxiliary source. The public entry point casts the monitor's exchanger and hands it on.
 * The private method builds an AuxiliaryBuilder for a fixed config, sends the whole set, completes
 * the builder and both monitors, and then clears the set.
 */
package au.com.obbetix.tmc.datafactory.dataimport;

import au.com.obbetix.datafactory.builder.auxiliary.AuxiliaryBuilder;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.IRecord;
import au.com.obbetix.datafactory.dataimport.AuxiliaryDataProcessor;
import au.com.obbetix.datafactory.monitor.ProcessMonitor;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;

import java.util.Set;

import org.apache.log4j.Logger;

public class TmcAuxiliaryDataProcessor implements AuxiliaryDataProcessor {

	private static final Logger LOG = Logger.getLogger(TmcAuxiliaryDataProcessor.class);
	
	@Override
	public void processAuxiliaryData(StatusMonitor statusMonitor) throws Exception {
		// Throws ClassCastException unless the StatusMonitor was built with a TmcDataExchanger, as
		// TmcInfostorePoster does.
		TmcDataExchanger dataExchanger = (TmcDataExchanger)statusMonitor.getDataExchanger();
		
		processTrimAndColourRecords(dataExchanger, statusMonitor);
	}
	
	private void processTrimAndColourRecords(TmcDataExchanger dataExchanger, StatusMonitor statusMonitor) throws Exception {
		Set<IRecord> trimAndColourCodeRecords = dataExchanger.getTrimAndColourCodeRecords();
		
		// A null or empty set means there is nothing to post, so no process monitor is opened.
		if (trimAndColourCodeRecords != null && trimAndColourCodeRecords.size() > 0) {
			String config = "trimandcolourcodeaux-config.xml";
			
			ProcessMonitor monitor = statusMonitor.startNewProcessMonitor(RepositoryType.INFOSTORE);
			
			AuxiliaryBuilder auxBuilder = new AuxiliaryBuilder(config, TmcSourceType.TRIMANDCOLOURCODEAUX.name(), RepositoryType.INFOSTORE, true);
			SourceProcessMonitor sourceProcessMonitor = monitor.startNewSourceProcessMonitor(config);
			try {
				auxBuilder.setSourceProcessMonitor(sourceProcessMonitor);
				
				auxBuilder.sendRecords(trimAndColourCodeRecords);
				
				auxBuilder.complete();
				
				sourceProcessMonitor.complete();
				
				dataExchanger.setTrimAndColourCodeRecords(null);
			} catch (Exception e) {
				LOG.error("Failed to post " + config, e);
				sourceProcessMonitor.setStatus(Status.CRASHED, e.getMessage());
			}
			
			monitor.complete();
		}
	}
}
