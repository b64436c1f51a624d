package au.com.obbetix.datafactory.smart;

import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.smart.builder.SmartstoreBuilder;

/**
 * Runs Smartstore builds: a subclass picks a builder for each config name and has it built for
 * its regions.
 */
public abstract class BuildRunner {

	/** The run hands off no work to wait for: optimizing completes before runBuild returns. */
	public BuildRunner(boolean wait) {
	}

	public abstract void runBuild(String[] configs, StatusMonitor statusMonitor, OptimizationCommand optimize, Mode mode) throws Exception;

	public abstract Region[] getRegions();

	/** Hook for runners whose builds depend on the state of other runs; the base depends on none. */
	protected void resolveDependenceStatus() {
	}

	/**
	 * The builder reports to the given monitor; the regions are asked of getRegions at each call.
	 */
	protected void build(SmartstoreBuilder builder, SourceProcessMonitor monitor) throws Exception {
		builder.build(getRegions(), monitor);
	}
}
