/*
 * Holds the trim and colour code record set that is shared through the StatusMonitor;
 * TmcAuxiliaryDataProcessor reads it, posts it and then resets it to null.
 */
package au.com.obbetix.tmc.datafactory.dataimport;

import au.com.obbetix.datafactory.data.IRecord;
import au.com.obbetix.datafactory.monitor.IDataExchanger;

import java.util.Set;

public class TmcDataExchanger implements IDataExchanger {

	private Set<IRecord> trimAndColourCodeRecords;
	
	public Set<IRecord> getTrimAndColourCodeRecords() {
		return trimAndColourCodeRecords;
	}

	public void setTrimAndColourCodeRecords(
			Set<IRecord> trimAndColourCodeRecords) {
		this.trimAndColourCodeRecords = trimAndColourCodeRecords;
	}
}
