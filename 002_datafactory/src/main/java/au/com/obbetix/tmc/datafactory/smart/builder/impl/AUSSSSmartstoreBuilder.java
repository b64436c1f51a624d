/*
 * Builds SS smart documents for the AUS region from AusSS data records. buildDocuments fetches the
 * records and hands them to buildSupersession. That method groups them with
 * BuilderUtils.createAusSSMap and, for each non-null key, collects every record reachable through
 * super1 links into a shared set via the recursive getAusSSTree. The set is rendered into one
 * supersession string, and createSmartRecord turns each record in the set into one to four smart
 * records carrying that string. The level field is shared by these methods during a walk, and
 * cleanStorage sends a delete query for existing SS documents of source type AUSSS.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.tmc.datafactory.data.impl.AusSSDataRecord;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.builder.TmcSmartstoreBuilder;
import au.com.obbetix.tmc.datafactory.smart.data.impl.SuperSessionSmartRecord;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class AUSSSSmartstoreBuilder extends TmcSmartstoreBuilder {
	/**
	 * Walk counter shared by buildSupersession, which sets it to 1 for each map key, and
	 * getAusSSTree, which stamps it on each record it visits and raises it by one per recursive
	 * call. It is never lowered, so it counts the descents made for the current key rather than a
	 * record's depth, and the limit of 30 caps that count.
	 */
	protected int level;

	private Region region;

	private static final Logger logger = Logger
		.getLogger(USSSSmartstoreBuilder.class);

	public AUSSSSmartstoreBuilder(TmcBuilderContext context,
		String configFileName, boolean doPost) throws Exception {

		super(context, configFileName, TmcSmartDocumentType.SS.name(), doPost);
	}

	@Override
	protected String[] getInfostoreSourceTypes() {
		return new String[] { TmcSourceType.AUSSS.name() };
	}

	@Override
	protected String getVersionDocumentType() {
		return TmcSourceType.AUSSS.name();
	}

	@Override
	protected void buildDocuments() throws Exception {
		region = Region.AUS;
		List<AusSSDataRecord> ausSSRecords = TmcBuilderRetrievalUtils
			.retrieveAusSS(builderContext);

		System.out.println(ausSSRecords.size());

		buildSupersession(ausSSRecords, region);
	}

	private void buildSupersession(List<AusSSDataRecord> ausSSRecords,
		Region region) throws Exception {
		// The map is looked up by a record's super1 value to find the records it leads to, and
		// buildSupersession visits each of its keys once.
		HashMap<String, List<AusSSDataRecord>> AusSSMap = BuilderUtils
			.createAusSSMap(ausSSRecords);
		// The builder and the set are created once and reused for every key, so both are emptied
		// between keys: the builder by the delete below, the set by the clear at the end of the
		// loop.
		StringBuilder supersession = new StringBuilder("");
		Set<AusSSDataRecord> supersessionTree = new HashSet<AusSSDataRecord>();
		for (Map.Entry<String, List<AusSSDataRecord>> entry : AusSSMap
			.entrySet()) {
			String origPartNo = entry.getKey();

			if (origPartNo != null) {
				// Current SS part
				String currsupersession = "";

				level = 1;

				List<AusSSDataRecord> firstSupersession = AusSSMap
					.get(origPartNo);

				// Add all the initial records to the Supersession Tree
				supersessionTree.addAll(firstSupersession);

				// Populate the whole tree
				this.getAusSSTree(firstSupersession, AusSSMap, supersessionTree);

				// Build the supersession string for the whole tree
				if (supersession.length() > 0) {
					supersession.delete(0, supersession.length());
				}

				currsupersession = BuilderUtils
					.getAusSupersession(supersessionTree);

				supersession.append(currsupersession);

				// Now create individual smartrecord objects for each SS model
				// on the tree (i.e. A-B, A-C, B-F, C-D...)
				for (AusSSDataRecord AusSSDataRecord1 : supersessionTree) {
					this.createSmartRecord(AusSSDataRecord1,
						supersession.toString(), region);
				}

				// Without this clear, the next key's set would still hold this key's records, and
				// they would be emitted again under that key's supersession string.
				supersessionTree.clear();
			}
		}

	}

	/**
	 * Gets the children SS models and goes through the map until the tree is
	 * completed
	 * 
	 * @param firstSupersession
	 * @param AusSSMap
	 * @param supersessionTree
	 */
	private void getAusSSTree(List<AusSSDataRecord> firstSupersession,
		HashMap<String, List<AusSSDataRecord>> AusSSMap,
		Set<AusSSDataRecord> supersessionTree) {

		String newPartNo = "";
		String partNumber = "";
		// Each parent is added and stamped with level. A record whose super1 equals its own part
		// number, ignoring case, ends the chain; otherwise the records found under super1 are
		// checked. For each one not yet in the set, the whole child list is recursed into while
		// level is below 30; at 30 the child is only logged and its chain is not followed.
		for (AusSSDataRecord AusSSParent : firstSupersession) {
			AusSSParent.setLevel(level);
			supersessionTree.add(AusSSParent);
			newPartNo = AusSSParent.getSuper1();
			partNumber = AusSSParent.getPartNumber();

			// SS for this part
			if (!newPartNo.equalsIgnoreCase(partNumber)) {
				List<AusSSDataRecord> AusSSChildren = AusSSMap.get(newPartNo);
				if (AusSSChildren != null) {
					for (AusSSDataRecord CheckChild : AusSSChildren) {
						// This check stops cycles such as A-B, B-A, because a child that is
						// already in the set is not descended into again.
						if (!supersessionTree.contains(CheckChild)) {

							if (level < 30) {
								level++;

								this.getAusSSTree(AusSSChildren, AusSSMap,
									supersessionTree);
							} else {
								logger.info("Supersession levels too deep: Child PN "
									+ CheckChild.getPartNumber()
									+ " and SS "
									+ CheckChild.getSuper1());
							}
						}
					}
				}
			}

		}

	}

	/**
	 * Emits one record from super1 and qty1 unconditionally, then one more for each of super2,
	 * super3 and super4 that is not null, paired with qty2, qty3 and qty4. All of them share the
	 * part number, the brand taken from the cat key, the source and substitution types, and the
	 * string for the whole set, so a data record with all four super fields filled yields four
	 * smart records.
	 */
	private void createSmartRecord(AusSSDataRecord AUSSSDataRecord,
		String supersession, Region region) throws Exception {
		// First record
		SuperSessionSmartRecord smartRecord = new SuperSessionSmartRecord();
		smartRecord.setSourceRegion(region.name());
		smartRecord.setBrand(AUSSSDataRecord.getCatKey());
		smartRecord.setQuantity(AUSSSDataRecord.getQty1());
		smartRecord.setNewPartNo(AUSSSDataRecord.getSuper1());
		smartRecord.setPartNo(AUSSSDataRecord.getPartNumber());
		smartRecord.setSourceType(AUSSSDataRecord.getMetaSourceType());
		smartRecord.setSubstitutedType(AUSSSDataRecord.getSupType());
		smartRecord.setSupersession(supersession);

		super.addRecord(smartRecord);

		// Additional supersessions of the same part
		if (AUSSSDataRecord.getSuper2() != null) {
			// Second record
			SuperSessionSmartRecord smartRecord2 = new SuperSessionSmartRecord();
			smartRecord2.setSourceRegion(region.name());
			smartRecord2.setBrand(AUSSSDataRecord.getCatKey());
			smartRecord2.setPartNo(AUSSSDataRecord.getPartNumber());
			smartRecord2.setSourceType(AUSSSDataRecord.getMetaSourceType());
			smartRecord2.setSubstitutedType(AUSSSDataRecord.getSupType());
			smartRecord2.setQuantity(AUSSSDataRecord.getQty2());
			smartRecord2.setNewPartNo(AUSSSDataRecord.getSuper2());
			smartRecord2.setSupersession(supersession);
			super.addRecord(smartRecord2);
		}
		if (AUSSSDataRecord.getSuper3() != null) {
			// Third record
			SuperSessionSmartRecord smartRecord3 = new SuperSessionSmartRecord();
			smartRecord3.setSourceRegion(region.name());
			smartRecord3.setBrand(AUSSSDataRecord.getCatKey());
			smartRecord3.setPartNo(AUSSSDataRecord.getPartNumber());
			smartRecord3.setSourceType(AUSSSDataRecord.getMetaSourceType());
			smartRecord3.setSubstitutedType(AUSSSDataRecord.getSupType());
			smartRecord3.setQuantity(AUSSSDataRecord.getQty3());
			smartRecord3.setNewPartNo(AUSSSDataRecord.getSuper3());
			smartRecord3.setSupersession(supersession);
			super.addRecord(smartRecord3);
		}
		if (AUSSSDataRecord.getSuper4() != null) {
			// Fourth record
			SuperSessionSmartRecord smartRecord4 = new SuperSessionSmartRecord();
			smartRecord4.setSourceRegion(region.name());
			smartRecord4.setBrand(AUSSSDataRecord.getCatKey());
			smartRecord4.setPartNo(AUSSSDataRecord.getPartNumber());
			smartRecord4.setSourceType(AUSSSDataRecord.getMetaSourceType());
			smartRecord4.setSubstitutedType(AUSSSDataRecord.getSupType());
			smartRecord4.setQuantity(AUSSSDataRecord.getQty4());
			smartRecord4.setNewPartNo(AUSSSDataRecord.getSuper4());
			smartRecord4.setSupersession(supersession);
			super.addRecord(smartRecord4);
		}

	}

	@Override
	protected void cleanStorage() throws Exception {
		// Clean up existing AUSSS supersession documents
		StringBuilder query = new StringBuilder();
		// Produces the query text meta_documenttype:SS SourceType:AUSSS, which names both the SS
		// document type and the AUSSS source type.
		query.append("meta_documenttype").append(':')
			.append(TmcSmartDocumentType.SS.name()).append(' ')
			.append("SourceType").append(':')
			.append(TmcSourceType.AUSSS.name());
		super.sendDeleteQuery(query.toString(), null);
	}

	protected void retrieveSmartstoreDocument() throws Exception {
		// Always throws, so no caller can retrieve documents through this builder.
		throw new RuntimeException(
			"AUSSSSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");
	}
}
