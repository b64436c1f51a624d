package au.com.obbetix.datafactory.dataimport;

import au.com.obbetix.datafactory.monitor.StatusMonitor;

/**
 * Posts what a run's imports left on its data exchanger, once the imports are done.
 */
public interface AuxiliaryDataProcessor {

	/**
	 * DataPoster calls this once per post, after every config, even when all of them crashed.
	 */
	void processAuxiliaryData(StatusMonitor statusMonitor) throws Exception;
}
