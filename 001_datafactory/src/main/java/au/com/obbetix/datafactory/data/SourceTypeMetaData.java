package au.com.obbetix.datafactory.data;

/**
 * What every source file of one configured source has in common: its type, region and folder.
 */
public class SourceTypeMetaData {

	private final String sourceType;
	private final String sourceRegion;
	private final String sourceDirectory;

	/**
	 * Values are kept as given, with no null checks. MetaData later copies the region into two of
	 * its fields.
	 */
	public SourceTypeMetaData(String sourceType, String sourceRegion, String sourceDirectory) {
		this.sourceType = sourceType;
		this.sourceRegion = sourceRegion;
		this.sourceDirectory = sourceDirectory;
	}

	public String getSourceType() {
		return sourceType;
	}

	public String getSourceRegion() {
		return sourceRegion;
	}

	public String getSourceDirectory() {
		return sourceDirectory;
	}
}
