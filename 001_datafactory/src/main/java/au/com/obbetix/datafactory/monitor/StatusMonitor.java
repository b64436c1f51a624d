/*
 * Roots a run's monitor tree: it hands out a ProcessMonitor per repository and, through the source
 * monitors below those, collects the catalogues and illustrations the run touched.
 */
package au.com.obbetix.datafactory.monitor;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.monitor.data.Catalogue;
import au.com.obbetix.datafactory.monitor.data.Illustration;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The root monitor of one run: it holds the shared data exchanger and gathers the catalogues and
 * illustrations that the run's sources touched.
 */
public class StatusMonitor {

	private final IDataExchanger dataExchanger;
	/**
	 * Insertion-ordered sets: a catalogue equal in source type and code to one already held is
	 * dropped.
	 */
	private final Set<Catalogue> affectedCatalogues = new LinkedHashSet<Catalogue>();
	private final Set<Illustration> updatedIllustrations = new LinkedHashSet<Illustration>();

	public StatusMonitor(IDataExchanger dataExchanger) {
		this.dataExchanger = dataExchanger;
	}

	public IDataExchanger getDataExchanger() {
		return dataExchanger;
	}

	public ProcessMonitor startNewProcessMonitor(RepositoryType repositoryType) {
		return new ProcessMonitor(this, repositoryType);
	}

	public synchronized Collection<Catalogue> getAffectedCatalogues() {
		// Returns the set itself, so later additions show through it; the lock covers only the
		// return.
		return affectedCatalogues;
	}

	public synchronized Collection<Illustration> getUpdatedIllustration() {
		return updatedIllustrations;
	}

	synchronized void addAffectedCatalogue(Catalogue catalogue) {
		affectedCatalogues.add(catalogue);
	}

	synchronized void addUpdatedIllustration(Illustration illustration) {
		updatedIllustrations.add(illustration);
	}
}
