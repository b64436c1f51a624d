package au.com.obbetix.datafactory.smart.builder;

import au.com.obbetix.datafactory.dataimport.IBuildersFactory;

/**
 * What the builders of one build run share.
 */
public interface BuilderContext {

	/**
	 * The factory every builder of the run gets its builders from.
	 */
	IBuildersFactory getBuilderFactory();
}
