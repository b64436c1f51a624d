/*
 * Supplies the shared SS build for region-specific builders. A subclass returns the lite records
 * for a region, buildDocuments groups them with BuilderUtils.createJSSMap, and for each non-null
 * key getJSSTree collects every record reachable through substituted part numbers into a reused
 * set. BuilderUtils.getJapSupersessionLite renders that set into one string, and each record in
 * the set becomes one SuperSessionSmartRecord carrying it.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcRegionSpecificSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.data.impl.SuperSessionSmartRecord;
import au.com.obbetix.tmc.datafactory.smart.data.lite.SSLiteRecord;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractSSSmartstoreBuilder extends
	TmcRegionSpecificSmartstoreBuilder {

	public AbstractSSSmartstoreBuilder(TmcBuilderContext context,
		String configFileName, boolean doPost) throws Exception {
		super(context, configFileName, TmcSmartDocumentType.SS.name(), doPost);
	}

	/**
	 * Subclasses return the records for the given region; buildDocuments calls this once per
	 * build.
	 */
	protected abstract List<SSLiteRecord> retriveSSRecords(Region region);

	@Override
	protected void buildDocuments(Region region) throws Exception {

		List<SSLiteRecord> jssRecords = retriveSSRecords(region);

		HashMap<String, List<SSLiteRecord>> JSSMap = BuilderUtils
			.createJSSMap(jssRecords);

		// free up memory after storing the records
		jssRecords = null;

		StringBuilder supersession = new StringBuilder();

		Set<SSLiteRecord> supersessionTree = new HashSet<SSLiteRecord>();

		// Each non-null key's records seed a fresh walk. The set and builder are reused and
		// emptied between keys, so a record reachable from several keys is emitted once per such
		// key, each time with that key's string.
		for (Map.Entry<String, List<SSLiteRecord>> entry : JSSMap.entrySet()) {
			String origPartNo = entry.getKey();

			if (origPartNo != null) {

				List<SSLiteRecord> firstSupersession = entry.getValue();

				// Add all the initial records to the Supersession Tree
				supersessionTree.addAll(firstSupersession);

				// Populate the whole tree
				getJSSTree(firstSupersession, JSSMap, supersessionTree);

				if (supersession.length() > 0)
					supersession.delete(0, supersession.length());

				String currsupersession = BuilderUtils
					.getJapSupersessionLite(supersessionTree);

				supersession.append(currsupersession);

				// Now create individual smartrecord objects for each SS model
				// on the tree
				// (i.e. A-B, A-C, B-F, C-D...)
				for (SSLiteRecord JSSDataRecord : supersessionTree) {
					SuperSessionSmartRecord smartRecord = createSmartRecord(
						region, JSSDataRecord, supersession.toString());
					super.addRecord(smartRecord);
				}

				supersessionTree.clear();
			}
		}
	}

	/**
	 * Gets the children SS models and goes through the map until the tree is
	 * completed
	 * 
	 * @param firstSupersession
	 * @param JSSMap
	 * @param supersessionTree
	 */
	protected void getJSSTree(List<SSLiteRecord> firstSupersession,
		HashMap<String, List<SSLiteRecord>> JSSMap,
		Set<SSLiteRecord> supersessionTree) {

		// Each unvisited child is recursed into on its own, as a singleton list, with no level
		// counter or depth limit. A branch ends when a record's substituted part number equals its
		// own part number, ignoring case, or when the lookup finds no records or only records
		// already in the set.
		for (SSLiteRecord JSSParent : firstSupersession) {

			supersessionTree.add(JSSParent);

			String newPartNo = JSSParent.getSubstitutedPartNumber();
			String partNumber = JSSParent.getPartNumber();

			// SS for this part
			if (!newPartNo.equalsIgnoreCase(partNumber)) {
				List<SSLiteRecord> JSSChildren = JSSMap.get(newPartNo);
				if (JSSChildren != null) {
					for (SSLiteRecord CheckChild : JSSChildren) {
						if (!supersessionTree.contains(CheckChild)) {
							// The child is added at the start of the recursive call, so the
							// contains check above stops a cycle such as A-B, B-A after one pass.
							getJSSTree(Collections.singletonList(CheckChild), JSSMap, supersessionTree);
						}
					}
				}
			}
		}

	}

	private SuperSessionSmartRecord createSmartRecord(Region region,
		SSLiteRecord JSSDataRecord, String supersession) {
		SuperSessionSmartRecord smartRecord = new SuperSessionSmartRecord();
		smartRecord.setSourceRegion(region.name());
		smartRecord.setPartNo(JSSDataRecord.getPartNumber());
		smartRecord.setNewPartNo(JSSDataRecord.getSubstitutedPartNumber());
		smartRecord.setQuantity(JSSDataRecord.getQuantity());
		// Brand is set to an empty string for these records, and no source type is set.
		smartRecord.setBrand("");
		smartRecord.setSubstitutedType(JSSDataRecord.getSubstitutedType());
		smartRecord.setSupersession(supersession);

		return smartRecord;
	}
}
