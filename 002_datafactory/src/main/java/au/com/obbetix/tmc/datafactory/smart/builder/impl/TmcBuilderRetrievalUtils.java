/*
 * Builds Solr query strings for the builder's source and smart-store record types, runs them
 * through the shared SolrJ retrieval classes, and returns the matching beans as lists, sets or
 * maps. Most methods resolve an endpoint through RequestHelper, assemble a field:value query
 * string and pass it to one retrieval class; createQuery and createQuery_Catalogue supply the
 * common source-type, AddAndDelCode and catalogue clauses. Several methods pass a string pool
 * container that rewrites record fields through shared or internal pools as beans are read. Large
 * result sets are read in pages of SOLRJ_QUERY_ROWS, either directly in getSolrResults or by
 * pulling segments from segmented retrieval objects until a short segment arrives. The class keeps
 * no state between calls apart from that constant page size.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.smart.RequestHelper;
import au.com.obbetix.datafactory.smart.builder.AbstractStringPoolContainer;
import au.com.obbetix.datafactory.smart.builder.AbstractStringPoolContainer.Pool;
import au.com.obbetix.datafactory.smart.builder.IStringPoolContainer;
import au.com.obbetix.datafactory.smart.builder.SolrJObjectStorageRetrieval;
import au.com.obbetix.datafactory.smart.builder.SolrJSegmentedLightStorageRetrieval;
import au.com.obbetix.datafactory.smart.builder.SolrJSegmentedStorageRetrieval;
import au.com.obbetix.datafactory.smart.builder.SolrJSimpleStorageRetrieval;
import au.com.obbetix.datafactory.smart.builder.SolrJSmartStorageRetrieval;
import au.com.obbetix.datafactory.smart.builder.SolrJStorageRetrieval;
import au.com.obbetix.tmc.datafactory.data.auxiliary.TrimAndColourAuxDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.AusPriceDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.AusSSDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.AusVinDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.BziDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.CatAbbrevDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.CatDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.EurPriceDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.EurSSDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.FigmeiDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.FrkataDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.HbkDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.HinmeiDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.HnbDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.InmDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.JouhouDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.KigDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.ModelCodeDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.ShameiDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.TkmDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.TmcCDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.UsaPriceDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.UsaSSDataRecord;
import au.com.obbetix.tmc.datafactory.dataimport.TmcSourceType;
import au.com.obbetix.tmc.datafactory.smart.TmcSmartDocumentType;
import au.com.obbetix.tmc.datafactory.smart.builder.SolrJBziStorageRetrieval;
import au.com.obbetix.tmc.datafactory.smart.data.impl.SectionPartsSmartRecord;
import au.com.obbetix.tmc.datafactory.smart.data.lite.IllustTextLiteRecord;
import au.com.obbetix.tmc.datafactory.smart.data.lite.KptExtraLiteRecord;
import au.com.obbetix.tmc.datafactory.smart.data.lite.KptLiteRecord;
import au.com.obbetix.tmc.datafactory.smart.data.lite.PartNumberSSLiteRecord;
import au.com.obbetix.tmc.datafactory.smart.data.lite.SSLiteRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.configuration.Configuration;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrRequest;
import org.apache.solr.client.solrj.impl.CommonsHttpSolrServer;
import org.apache.solr.client.solrj.response.QueryResponse;

/**
 * Retrieval utility methods for TmcBuilder solrj retrieval
 */
public class TmcBuilderRetrievalUtils {
	
	/**
	 * Page size for getSolrResults and for the segment loops in getPartNumberSet and
	 * getPartNumberSSMap. Each loop treats a page or segment with fewer than this many records as
	 * the last one, so changing the value changes both the request size and the stop test.
	 */
	private static final int SOLRJ_QUERY_ROWS = 10000;

	/**
	 * Retrieve Cat records from solr
	 * 
	 * @return a list of CatDataRecord objects
	 * @throws Exception
	 *             if a general error occurs.
	 */
	public static List<CatDataRecord> retrieveCatRecords(TmcBuilderContext context, Region region) throws Exception {

		// The endpoint is looked up by the CAT source type name. The query has two clauses
		// separated by a space: meta_sourceregion set to the region's string form, and
		// meta_documenttype set to CAT. How space-separated clauses combine depends on the Solr
		// server's default operator.
		String urlString = RequestHelper.resolveURL(TmcSourceType.CAT.name());

		StringBuilder query = new StringBuilder();

		query.append("meta_sourceregion").append(':')
				.append(region).append(' ')
				.append("meta_documenttype").append(':')
				.append(TmcSourceType.CAT.name());

		SolrJStorageRetrieval<CatDataRecord> catJStorageRetrieval = new SolrJStorageRetrieval<CatDataRecord>(urlString);

		List<CatDataRecord> catRecords = catJStorageRetrieval.getBeans(query.toString(), CatDataRecord.class);

		return catRecords;
	}

	/**
	 * Retrieve Versionsummary records from solr
	 * 
	 * @return a list of VersionRecord objects
	 * @throws Exception
	 *             if a general error occurs.
	 */
	public static List<VersionRecord> retrieveVersionRecords(TmcBuilderContext context, Region region) throws Exception {

		// The endpoint is resolved from the VERSIONSUMMARY name in the smart store, but the query
		// below asks for VERSION documents in the given region. The two names serve different
		// purposes: one picks the configuration and the other filters documents.
		String urlString = RequestHelper.resolveUrlBySourceType(TmcSmartDocumentType.VERSIONSUMMARY.name(),
				RepositoryType.SMARTSTORE);

		StringBuilder query = new StringBuilder();

		query.append("meta_sourceregion").append(':')
				.append(region).append(' ')
				.append("meta_documenttype").append(':')
				.append(TmcSmartDocumentType.VERSION.name());

		SolrJSmartStorageRetrieval<VersionRecord> recsRetrieval = new SolrJSmartStorageRetrieval<VersionRecord>(
				urlString);

		List<VersionRecord> records = recsRetrieval.getBeansByQuery(VersionRecord.class, query.toString());

		return records;
	}

	/**
	 * Retrieve version price records from solr
	 * 
	 * @return a list of VersionRecord objects
	 * @throws Exception
	 *             if a general error occurs.
	 */
	public static List<VersionRecord> retrieveVersionPriceRecords(TmcBuilderContext context) throws Exception {

		// The query has no region clause, so version records from every region are returned. The
		// recordId wildcard VERSION*PRICE* keeps only records whose id starts with VERSION and
		// contains PRICE later on.
		String urlString = RequestHelper.resolveUrlBySourceType(TmcSmartDocumentType.VERSIONPRICE.name(),
				RepositoryType.SMARTSTORE);

		StringBuilder query = new StringBuilder();

		query.append("meta_documenttype").append(':')
				.append(TmcSmartDocumentType.VERSION.name()).append(' ')
				.append("recordId").append(":")
				.append("VERSION*PRICE*");

		SolrJSmartStorageRetrieval<VersionRecord> recsRetrieval = new SolrJSmartStorageRetrieval<VersionRecord>(
				urlString);

		List<VersionRecord> records = recsRetrieval.getBeansByQuery(VersionRecord.class, query.toString());

		return records;
	}

	/**
	 * Retrieve Model Code records from solr
	 * 
	 * @return a list of ModelCodeDataRecord objects
	 * @throws Exception
	 *             if a general error occurs.
	 */
	public static List<ModelCodeDataRecord> retrieveModelCodes(TmcBuilderContext context, Region region, String catKey)
			throws Exception {

		// All MODELCODE records for the region are fetched first. The catKey filter is then
		// applied in memory, because the Solr query itself has no catKey clause.
		String urlString = RequestHelper.resolveURL(TmcSourceType.MODELCODE.name());

		StringBuilder query = new StringBuilder();

		query.append("meta_sourceregion").append(':')
				.append(region).append(' ')
				.append("meta_documenttype").append(':')
				.append(TmcSourceType.MODELCODE.name());

		SolrJStorageRetrieval<ModelCodeDataRecord> modelCodeJStorageRetrieval = new SolrJStorageRetrieval<ModelCodeDataRecord>(
				urlString);

		List<ModelCodeDataRecord> modelCodeRecords = modelCodeJStorageRetrieval.getBeans(query.toString(),
				ModelCodeDataRecord.class);

		// A new list is always returned, even when Solr returns null, so callers can iterate over
		// the result without a null check.
		List<ModelCodeDataRecord> modelCodeRecordsRet = new ArrayList<ModelCodeDataRecord>();

		if (modelCodeRecords != null) {
			for (ModelCodeDataRecord mcRec : modelCodeRecords) {
				// Only records whose catKey equals the argument exactly are kept. For example,
				// with catKey K1, a record with K1 is added and a record with K2 is skipped.
				if (mcRec.getcatKey().equals(catKey)) {
					modelCodeRecordsRet.add(mcRec);
				}
			}
		}
		return modelCodeRecordsRet;
	}

	/**
	 * Retrieve Shamei records from solr
	 * 
	 * @return a list of ShameiDataRecord objects
	 * @throws Exception
	 *             if a general error occurs.
	 */
	public static List<ShameiDataRecord> retrieveShamei(TmcBuilderContext context) throws Exception {

		// The context's cached list is tried first, so records loaded earlier in the build are
		// reused without another query.
		List<ShameiDataRecord> shameiRecords = context.getShameiRecords();

		// Only an empty cached list triggers a Solr query; a non-empty list is returned unchanged.
		// A fetched list is not written back into the context, so every call made while the cache
		// is empty queries Solr again.
		if (shameiRecords.isEmpty()) {
			String urlString = RequestHelper.resolveURL(TmcSourceType.SHAMEI.name());

			String query = createQuery(TmcSourceType.SHAMEI);

			SolrJStorageRetrieval<ShameiDataRecord> shameiJStorageRetrieval = new SolrJStorageRetrieval<ShameiDataRecord>(
					urlString);

			shameiRecords = shameiJStorageRetrieval.getBeans(query, ShameiDataRecord.class);
		}
		return shameiRecords;
	}

	/**
	 * Retrieve TMCc records from solr
	 * 
	 * @return a list of TmcCDataRecord objects
	 * @throws Exception
	 *             if a general error occurs.
	 */
	static List<TmcCDataRecord> retrieveTMCc(TmcBuilderContext context) throws Exception {

		// The query asks for every TMCC document. It has no AddAndDelCode or region filter, unlike
		// the createQuery-based lookups, and the trailing space added below has no effect on the
		// match.
		String urlString = RequestHelper.resolveURL(TmcSourceType.TMCC.name());

		SolrJStorageRetrieval<TmcCDataRecord> tmccStorageRetrieval = new SolrJStorageRetrieval<TmcCDataRecord>(
				urlString);

		StringBuilder query = new StringBuilder();

		query.append("meta_documenttype").append(':')
				.append(TmcSourceType.TMCC.name()).append(' ');

		List<TmcCDataRecord> tmccRecords = tmccStorageRetrieval.getBeans(query.toString(), TmcCDataRecord.class);

		return tmccRecords;
	}

	/**
	 * Retrieve Bzi records from solr
	 * 
	 * @param context
	 *            TmcBuilderContext
	 * @param catalogCode
	 *            String
	 * @return set of BziDataRecords
	 * @throws Exception
	 *             if a general error occurs.
	 */
	static HashSet<BziDataRecord> retrieveBzi(TmcBuilderContext context, String catalogCode, String[] fields,
			Pool unmodifiiablePool, Pool sharedPool) throws Exception {

		// The anonymous container interns each BziDataRecord as it is read. Period, catalogue,
		// pattern and sequence values go through the shared pool, and figure and illustration
		// numbers go through the internal pool, so repeated values across many records can point
		// to one String instance.
		AbstractStringPoolContainer<BziDataRecord> bziPoolContainer = new AbstractStringPoolContainer<BziDataRecord>(
				sharedPool, unmodifiiablePool) {
			@Override
			public void internStrings(BziDataRecord dr) {
				dr.setApplicationPeriodFrom(super.internShared(dr.getApplicationPeriodFrom()));
				dr.setApplicationPeriodTo(super.internShared(dr.getApplicationPeriodTo()));
				dr.setCatalogueCode(super.internShared(dr.getCatalogueCode()));
				dr.setModelPatternNo(super.internShared(dr.getModelPatternNo()));
				dr.setSequenceNo(super.internShared(dr.getSequenceNo()));
				dr.setFigNo(super.internInternal(dr.getFigNo()));
				dr.setIllustrationNo(super.internInternal(dr.getIllustrationNo()));
			}
		};
		String urlString = RequestHelper.resolveURL(TmcSourceType.BZI.name());

		SolrJStorageRetrieval<BziDataRecord> bziJStorageRetrieval = new SolrJStorageRetrieval<BziDataRecord>(urlString);

		// The catalogue query limits results to this catalogue and to AddAndDelCode 2. The fields
		// array restricts which stored fields are requested, and the container interns them.
		String query = createQuery_Catalogue(TmcSourceType.BZI, catalogCode);

		List<BziDataRecord> bziRecords = bziJStorageRetrieval.getBeans(query, BziDataRecord.class, fields, bziPoolContainer);

		// Copying into a HashSet merges records that are equal under BziDataRecord's equals and
		// hashCode, and it drops Solr's result order.
		HashSet<BziDataRecord> set = new HashSet<BziDataRecord>(bziRecords);

		return set;
	}
	
	/**
	 * @param illustrNoSet set of illustration numbers
	 * @return Set of CatalogueCodes for the given Illustration Numbers
	 * @throws Exception
	 */
	static Set<String> retrieveCatalogueCodesFromBziByIllustNo(final Set<String> illustrNoSet) throws Exception {
		// This lookup goes the other way: starting from illustration numbers, it returns the
		// catalogue codes that use them. The BZI-specific retrieval class builds its own query
		// from the set.
		String urlString = RequestHelper.resolveURL(TmcSourceType.BZI.name());
		SolrJBziStorageRetrieval bziJStorageRetrieval = new SolrJBziStorageRetrieval(urlString);
		return bziJStorageRetrieval.getCatalogueCodeForIllustrations(illustrNoSet);
	}

	/**
	 * Retrieve Inm records from solr
	 * 
	 * @param context
	 *            TmcBuilderContext
	 * @param catalogCode
	 *            String
	 * @return Set of InmDataRecord
	 * @throws Exception
	 *             if a general error occurs.
	 */
	static HashSet<InmDataRecord> retrieveInm(TmcBuilderContext context, String catalogCode) throws Exception {

		String urlString = RequestHelper.resolveURL(TmcSourceType.INM.name());

		SolrJStorageRetrieval<InmDataRecord> inmJStorageRetrieval = new SolrJStorageRetrieval<InmDataRecord>(urlString);

		// The records are read without a string pool or a field list. Every stored field is
		// mapped, and equal strings stay separate instances.
		String query = createQuery_Catalogue(TmcSourceType.INM, catalogCode);

		List<InmDataRecord> inmRecords = inmJStorageRetrieval.getBeans(query, InmDataRecord.class);

		HashSet<InmDataRecord> set = new HashSet<InmDataRecord>(inmRecords);

		return set;
	}

	/**
	 * Retrieve Jouhou records from solr
	 * 
	 * @param context
	 *            TmcBuilderContext
	 * @param catalogueCode
	 *            String
	 * @return Set of JouhouDataRecord
	 * @throws Exception
	 *             if a general error occurs.
	 */
	static HashSet<JouhouDataRecord> retrieveJouhou(final TmcBuilderContext context, String catalogueCode, String[] fields) throws Exception {

		String urlString = RequestHelper.resolveURL(TmcSourceType.JOUHOU.name());

		SolrJStorageRetrieval<JouhouDataRecord> jouhouJStorageRetrieval = new SolrJStorageRetrieval<JouhouDataRecord>(
				urlString);

		// A null catalogueCode widens the query to every JOUHOU record with AddAndDelCode 2.
		// getModelCodesMap relies on this to collect model codes across all catalogues.
		String query = "";
		if (catalogueCode == null) {
			query = createQuery(TmcSourceType.JOUHOU);
		} else {
			query = createQuery_Catalogue(TmcSourceType.JOUHOU, catalogueCode);
		}

		// A null pool container is passed, so only the requested fields are read and no interning
		// happens.
		List<JouhouDataRecord> jouhouRecords = jouhouJStorageRetrieval.getBeans(query,
				JouhouDataRecord.class,fields, null);

		HashSet<JouhouDataRecord> set = new HashSet<JouhouDataRecord>(jouhouRecords);

		return set;
	}

	/**
	 * Retrieve Kpt_Lite records from solr
	 * 
	 * @param context
	 *            TmcBuilderContext
	 * @param catalogCode
	 *            String
	 * @param sharedPool
	 * @param unmodifiablePool
	 * @return set of KptExtraLiteRecords
	 * @throws Exception
	 *             if a general error occurs.
	 */
	static HashSet<KptExtraLiteRecord> retrieveKptLite(TmcBuilderContext context, String catalogCode,
			Pool sharedPool, Pool unmodifiablePool) throws Exception {

		String urlString = RequestHelper.resolveURL(TmcSourceType.KPT.name());

		SolrJStorageRetrieval<KptLiteRecord> storageRetrieval = new SolrJStorageRetrieval<KptLiteRecord>(urlString);

		// Only the pattern and model numbers are fetched. The lite records are then reduced to
		// extra-light records below.
		String[] fields = { "ModelPatternNo", "ModelNo" };

		String query = createQuery_Catalogue(TmcSourceType.KPT, catalogCode);

		// A container that interns ModelNo and ModelPatternNo through the shared pool is built
		// here, but the reference is set to null before getBeans, so the container passed to
		// getBeans is null.
		IStringPoolContainer<KptLiteRecord> kptStringPoolContainer = new AbstractStringPoolContainer<KptLiteRecord>(
				sharedPool, unmodifiablePool) {
			@Override
			public void internStrings(KptLiteRecord dataRecord) {
				dataRecord.setModelNo(super.internShared(dataRecord.getModelNo()));
				dataRecord.setModelPatternNo(super.internShared(dataRecord.getModelPatternNo()));
			}
		};
		kptStringPoolContainer = null;

		List<KptLiteRecord> records = storageRetrieval.getBeans(query, KptLiteRecord.class, fields, kptStringPoolContainer);
		// The output list is sized to the input so that it never needs to grow while the records
		// are converted.
		List<KptExtraLiteRecord> extraLightRecords = new ArrayList<KptExtraLiteRecord>(records.size());
		
		// Records are removed from the end of the source list as they are converted. No remaining
		// elements shift position, and the source list empties while the extra-light list fills.
		// The reversed order does not matter because the result becomes a HashSet.
		for (int i=records.size()-1; i>=0; i--) {
		    KptLiteRecord lightRecord = records.remove(i);
		    extraLightRecords.add(lightRecord.extractExtraLight());
		}

		HashSet<KptExtraLiteRecord> set = new HashSet<KptExtraLiteRecord>(extraLightRecords);

		return set;
	}

	/**
	 * Retrieve Hnb records from solr
	 * 
	 * @param context
	 *            TmcBuilderContext
	 * @param catalogCode
	 *            String
	 * @return set of HnbRecords
	 * @throws Exception
	 *             if a general error occurs.
	 */
	static HashSet<HnbDataRecord> retrieveHnb(TmcBuilderContext context, String catalogCode, String[] fields,
			Pool unmodifiiablePool, Pool sharedPool) throws Exception {

		// This container interns six Hnb fields through the shared pool and nine through the
		// internal pool. A field added to HnbDataRecord is read but not interned unless it is
		// listed here.
		AbstractStringPoolContainer<HnbDataRecord> hnbPoolContainer = new AbstractStringPoolContainer<HnbDataRecord>(
				sharedPool, unmodifiiablePool) {
			@Override
			public void internStrings(HnbDataRecord dr) {
				dr.setApplicationPeriodFrom(super.internShared(dr.getApplicationPeriodFrom()));
				dr.setApplicationPeriodTo(super.internShared(dr.getApplicationPeriodTo()));
				dr.setCatalogueCode(super.internShared(dr.getCatalogueCode()));
				dr.setModelPatternNo(super.internShared(dr.getModelPatternNo()));
				dr.setPartNameCode(super.internShared(dr.getPartNameCode()));
				dr.setVehicleCode(super.internShared(dr.getVehicleCode()));

				dr.setColourNumber(super.internInternal(dr.getColourNumber()));
				dr.setEstablishCode(super.internInternal(dr.getEstablishCode()));
				dr.setLessOptionCode(super.internInternal(dr.getLessOptionCode()));
				dr.setOptionPatternNo(super.internInternal(dr.getOptionPatternNo()));
				dr.setPartNumber(super.internInternal(dr.getPartNumber()));
				dr.setQuantity(super.internInternal(dr.getQuantity()));
				dr.setRevisionReferenceCodeFrom(super.internInternal(dr.getRevisionReferenceCodeFrom()));
				dr.setRevisionReferenceCodeTo(super.internInternal(dr.getRevisionReferenceCodeTo()));
				dr.setTrimNumber(super.internInternal(dr.getTrimNumber()));
			}
		};

		String urlString = RequestHelper.resolveURL(TmcSourceType.HNB.name());

		SolrJStorageRetrieval<HnbDataRecord> storageRetrieval = new SolrJStorageRetrieval<HnbDataRecord>(urlString);

		String query = createQuery_Catalogue(TmcSourceType.HNB, catalogCode);

		List<HnbDataRecord> records = storageRetrieval.getBeans(query, HnbDataRecord.class, fields, hnbPoolContainer);

		HashSet<HnbDataRecord> set = new HashSet<HnbDataRecord>(records);

		return set;
	}

	/**
	 * Retrieve Hbk_Lite records from solr
	 * 
	 * @param context
	 *            TmcBuilderContext
	 * @param catalogCode
	 *            String
	 * @param sharedStringPool
	 *            Pool
	 * @return set of HbkDataRecords
	 * @throws Exception
	 *             if a general error occurs.
	 */
	static HashSet<HbkDataRecord> retrieveHbkLite(TmcBuilderContext context, String catalogCode,
			final Pool sharedStringPool) throws Exception {

		String urlString = RequestHelper.resolveURL(TmcSourceType.HBK.name());

		SolrJStorageRetrieval<HbkDataRecord> storageRetrieval = new SolrJStorageRetrieval<HbkDataRecord>(urlString);

		String query = createQuery_Catalogue(TmcSourceType.HBK, catalogCode);

		// Only these four fields are requested. Other HbkDataRecord properties stay unset on the
		// returned beans.
		String[] fields = { "ApplicablePartNumberModelsNo", "DataCode", "SequenceNo",
				"ApplicableModelsNote" };

		// The no-argument container interns DataCode through its shared pool, and the note and
		// sequence number through its internal pool. The sharedStringPool parameter is not handed
		// to it.
		AbstractStringPoolContainer<HbkDataRecord> hbkStringPoolContainer = new AbstractStringPoolContainer<HbkDataRecord>() {
			@Override
			public void internStrings(HbkDataRecord dr) {
				dr.setApplicableModelsNote(super.internInternal(dr.getApplicableModelsNote()));
				dr.setDataCode(super.internShared(dr.getDataCode()));
				dr.setSequenceNo(super.internInternal(dr.getSequenceNo()));
			}
		};

		List<HbkDataRecord> records = storageRetrieval.getBeans(query, HbkDataRecord.class, fields,
				hbkStringPoolContainer);
		hbkStringPoolContainer = null;
		return new HashSet<HbkDataRecord>(records);
	}

	/**
	 * Retrieve records from solr
	 * 
	 * @param context
	 *            TmcBuilderContext
	 * @param code
	 *            String
	 * @param stringPool
	 *            IStringPoolContainer<IllustTextLiteRecord>
	 * @return set of IllustTextLiteRecord
	 * @throws Exception
	 *             if a general error occurs.
	 */
	static HashSet<IllustTextLiteRecord> retrieveIllustTextLight(TmcBuilderContext context, String code,
			IStringPoolContainer<IllustTextLiteRecord> stringPool) throws Exception {

		String urlString = RequestHelper.resolveURL(TmcSourceType.ILLUSTTEXT.name());

		StringBuilder query = new StringBuilder();

		// The query is a single Code clause with a leading space, for example " Code:ABC". A null
		// code becomes the literal text null in the query.
		query.append(' ').append("Code")
				.append(':').append(code);

		SolrJObjectStorageRetrieval<IllustTextLiteRecord> illustTextJStorageRetrieval = new SolrJObjectStorageRetrieval<IllustTextLiteRecord>(
				urlString);

		// Only the text and illustration number are read. The caller's pool container handles
		// interning, so the caller decides whether strings are shared across calls.
		String[] fields = { "Text", "IllustrationNo" };
		List<IllustTextLiteRecord> illustTextRecords = illustTextJStorageRetrieval.getObjects(query.toString(),
				IllustTextLiteRecord.class, stringPool, fields);
		return new HashSet<IllustTextLiteRecord>(illustTextRecords);
	}

	/**
	 * Retrieve UsaSS records from solr
	 * 
	 * @return a list of UsaSSDataRecord objects
	 * @throws Exception
	 *             if a general error occurs.
	 */
	static List<UsaSSDataRecord> retrieveUsaSS(TmcBuilderContext context) throws Exception {

		String urlString = RequestHelper.resolveURL(TmcSourceType.USASS.name());

		StringBuilder query = new StringBuilder();

		// These SS lookups filter on meta_sourcetype rather than meta_documenttype, and they apply
		// no AddAndDelCode or region clause.
		query.append("meta_sourcetype").append(':')
				.append(TmcSourceType.USASS.name());

		SolrJStorageRetrieval<UsaSSDataRecord> UsaSSJStorageRetrieval = new SolrJStorageRetrieval<UsaSSDataRecord>(
				urlString);

		List<UsaSSDataRecord> UsaSSRecords = UsaSSJStorageRetrieval.getBeans(query.toString(), UsaSSDataRecord.class);

		return UsaSSRecords;
	}

	/**
	 * Retrieve MexSS records from solr
	 * 
	 * @return a list of UsaSSDataRecord objects
	 * @throws Exception
	 *             if a general error occurs.
	 */
	static List<UsaSSDataRecord> retrieveMexSS(TmcBuilderContext context) throws Exception {

		String urlString = RequestHelper.resolveURL(TmcSourceType.MEXSS.name());

		StringBuilder query = new StringBuilder();

		query.append("meta_sourcetype").append(':')
				.append(TmcSourceType.MEXSS.name());

		// MEXSS documents are mapped into UsaSSDataRecord, the same bean type as USASS. Callers
		// therefore receive both sources in one record type.
		SolrJStorageRetrieval<UsaSSDataRecord> mexSSJStorageRetrieval = new SolrJStorageRetrieval<UsaSSDataRecord>(
				urlString);

		List<UsaSSDataRecord> mexSSRecords = mexSSJStorageRetrieval.getBeans(query.toString(), UsaSSDataRecord.class);

		return mexSSRecords;
	}

	/**
	 * Retrieve EurSS records from solr
	 * 
	 * @return a list of EurSSDataRecord objects
	 * @throws Exception
	 *             if a general error occurs.
	 */
	static List<EurSSDataRecord> retrieveEurSS(TmcBuilderContext context,Configuration conf) throws Exception {

		String urlString = RequestHelper.resolveURL(TmcSourceType.EURSS.name());

		StringBuilder query = new StringBuilder();

		// Every EURSS document is read. The Configuration argument plays no part in the query.
		query.append("meta_sourcetype").append(':')
				.append(TmcSourceType.EURSS.name());

		SolrJStorageRetrieval<EurSSDataRecord> EurSSJStorageRetrieval = new SolrJStorageRetrieval<EurSSDataRecord>(
				urlString);

		List<EurSSDataRecord> EurSSRecords = EurSSJStorageRetrieval.getBeans(query.toString(), EurSSDataRecord.class);

		return EurSSRecords;
	}

	/**
	 * Retrieve AusSS records from solr
	 * 
	 * @return a list of AusSSDataRecord objects
	 * @throws Exception
	 *             if a general error occurs.
	 */
	static List<AusSSDataRecord> retrieveAusSS(TmcBuilderContext context) throws Exception {

		String urlString = RequestHelper.resolveURL(TmcSourceType.AUSSS.name());

		StringBuilder query = new StringBuilder();

		query.append("meta_sourcetype").append(':')
				.append(TmcSourceType.AUSSS.name());

		SolrJStorageRetrieval<AusSSDataRecord> AusSSJStorageRetrieval = new SolrJStorageRetrieval<AusSSDataRecord>(
				urlString);

		List<AusSSDataRecord> AusSSRecords = AusSSJStorageRetrieval.getBeans(query.toString(), AusSSDataRecord.class);

		return AusSSRecords;
	}

	/**
	 * Retrieve Figmei records from solr
	 * 
	 * @param context
	 * @return
	 * @throws Exception
	 */
	static HashSet<FigmeiDataRecord> retrieveFigmei(TmcBuilderContext context) throws Exception {

		String urlString = RequestHelper.resolveURL(TmcSourceType.FIGMEI.name());

		// The query is the shared one from createQuery: all FIGMEI documents with AddAndDelCode 2,
		// across all catalogues.
		String query = createQuery(TmcSourceType.FIGMEI);

		SolrJStorageRetrieval<FigmeiDataRecord> figmeiStorageRetrieval = new SolrJStorageRetrieval<FigmeiDataRecord>(
				urlString);

		List<FigmeiDataRecord> figmeiRecords = figmeiStorageRetrieval.getBeans(query, FigmeiDataRecord.class);

		// Converting to a HashSet merges records that are equal under FigmeiDataRecord's equals
		// and hashCode.
		HashSet<FigmeiDataRecord> set = new HashSet<FigmeiDataRecord>(figmeiRecords);

		return set;
	}

	/**
	 * Retrieve Hinmei records from solr
	 * 
	 * @param context
	 * @return
	 * @throws Exception
	 */
	static HashSet<HinmeiDataRecord> retrieveHinmei(TmcBuilderContext context) throws Exception {

		String urlString = RequestHelper.resolveURL(TmcSourceType.HINMEI.name());

		String query = createQuery(TmcSourceType.HINMEI);

		SolrJStorageRetrieval<HinmeiDataRecord> hinmeiStorageRetrieval = new SolrJStorageRetrieval<HinmeiDataRecord>(
				urlString);

		List<HinmeiDataRecord> hinmeiRecords = hinmeiStorageRetrieval.getBeans(query, HinmeiDataRecord.class);

		HashSet<HinmeiDataRecord> set = new HashSet<HinmeiDataRecord>(hinmeiRecords);

		return set;
	}
	
	/**
	 * Retrieve the Pnc Lexicon dict entries from solr as HinmeiDataRecords
	 * 
	 * @param context
	 * @return
	 * @throws Exception
	 */
	static HashSet<HinmeiDataRecord> retrievePncLexicon(TmcBuilderContext context) throws Exception {

		String urlString = RequestHelper.resolveURL(TmcSourceType.PNCLEXICON.name());

		StringBuilder query = new StringBuilder();
		// PNCLEXICON documents are filtered on meta_documenttype and mapped into HinmeiDataRecord,
		// so they can be used wherever Hinmei records are expected. No AddAndDelCode filter is
		// applied.
		query.append("meta_documenttype").append(":")
				.append(TmcSourceType.PNCLEXICON.name());

		SolrJStorageRetrieval<HinmeiDataRecord> hinmeiStorageRetrieval = new SolrJStorageRetrieval<HinmeiDataRecord>(
				urlString);

		List<HinmeiDataRecord> hinmeiRecords = hinmeiStorageRetrieval.getBeans(query.toString(), HinmeiDataRecord.class);

		HashSet<HinmeiDataRecord> set = new HashSet<HinmeiDataRecord>(hinmeiRecords);

		return set;
	}

	/**
	 * Builds the clause pair shared by most source lookups. For the SHAMEI type it yields
	 * "meta_sourcetype:SHAMEI AddAndDelCode:2 ". The trailing space is required because callers
	 * append further clauses directly after it.
	 */
	private static String createQuery(TmcSourceType sourceType) {
		StringBuilder query = new StringBuilder();
		query.append("meta_sourcetype").append(':')
				.append(sourceType.name()).append(' ')
				.append("AddAndDelCode").append(':')
				.append("2").append(' ');
		return query.toString();
	}

	/**
	 * Adds a catalogue clause after createQuery's output. For BZI and catalogue C1 it yields
	 * "meta_sourcetype:BZI AddAndDelCode:2 CatalogueCode:C1 ". Without createQuery's trailing
	 * space, the 2 and the CatalogueCode token would run together.
	 */
	private static String createQuery_Catalogue(TmcSourceType sourceType, String catalogueCode) {
		StringBuilder query = new StringBuilder();
		query.append(createQuery(sourceType)).append("CatalogueCode")
				.append(':').append(catalogueCode)
				.append(' ');
		return query.toString();
	}

	/**
	 * Retrieve TrimAndColour records from solr
	 * 
	 * @param frameNoPrefix
	 * @param modelCodeAfterTheHyphen
	 * @param katashikiCode
	 * @return
	 * @throws Exception
	 */
	static List<TrimAndColourAuxDataRecord> retrieveTrimAndColour(String frameNoPrefix,
			String modelCodeAfterTheHyphen, String katashikiCode) throws Exception {

		String urlString = RequestHelper.resolveURL(TmcSourceType.TRIMANDCOLOURCODEAUX.name());

		StringBuilder query = new StringBuilder();
		// The query matches records that have both the frame prefix and the model code, or that
		// have the katashiki code alone. For example: "(FrameNoPrefix:F AND
		// ModelCodeAfterTheHyphen:M)  OR KatashikiCode:K". A null argument becomes the text null.
		query.append("(").append("FrameNoPrefix").append(':')
				.append(frameNoPrefix).append(" AND ").append("ModelCodeAfterTheHyphen")
				.append(':').append(modelCodeAfterTheHyphen).append(") ")
				.append(" OR ").append("KatashikiCode").append(':')
				.append(katashikiCode);

		// The simple retrieval class is used here, and it takes the query through
		// getBeansBySimpleQuery instead of getBeans.
		SolrJSimpleStorageRetrieval<TrimAndColourAuxDataRecord> trimAndColourStorageRetrieval = new SolrJSimpleStorageRetrieval<TrimAndColourAuxDataRecord>(
				urlString);

		List<TrimAndColourAuxDataRecord> trimAndColourRecords = trimAndColourStorageRetrieval
				.getBeansBySimpleQuery(TrimAndColourAuxDataRecord.class, query.toString());

		return trimAndColourRecords;
	}

	/**
	 * Retrieve KIG records from solr
	 * 
	 * @param catalogueCode
	 * @return
	 * @throws Exception
	 */
	static HashSet<KigDataRecord> retrieveKig(String catalogueCode) throws Exception {

		String urlString = RequestHelper.resolveURL(TmcSourceType.KIG.name());

		// The catalogue query returns all KIG records for this catalogue with AddAndDelCode 2.
		String query = createQuery_Catalogue(TmcSourceType.KIG, catalogueCode);

		SolrJStorageRetrieval<KigDataRecord> kigDataRecordJStorageRetrieval = new SolrJStorageRetrieval<KigDataRecord>(
				urlString);

		List<KigDataRecord> kigRecords = kigDataRecordJStorageRetrieval.getBeans(query.toString(), KigDataRecord.class);

		HashSet<KigDataRecord> set = new HashSet<KigDataRecord>(kigRecords);

		return set;
	}

	/**
	 * Retrieve CAT ABBREV records from solr
	 * 
	 * @param region
	 * @param catKey
	 * @return
	 * @throws Exception
	 */
	static List<CatAbbrevDataRecord> retrieveCatAbb(Region region, String catKey) throws Exception {

		String urlString = RequestHelper.resolveURL(TmcSourceType.CATABBREV.name());

		StringBuilder query = new StringBuilder();
		// All CATABBREV records for the region are fetched. The catKey filtering is done in memory
		// below.
		query.append("meta_sourceregion").append(':')
				.append(region).append(' ')
				.append("meta_sourcetype").append(':')
				.append(TmcSourceType.CATABBREV.name()).append(' ');

		SolrJStorageRetrieval<CatAbbrevDataRecord> catAbbrevJStorageRetrieval = new SolrJStorageRetrieval<CatAbbrevDataRecord>(
				urlString);

		List<CatAbbrevDataRecord> kigRecords = catAbbrevJStorageRetrieval.getBeans(query.toString(),
				CatAbbrevDataRecord.class);

		List<CatAbbrevDataRecord> kigRecordsRet = new ArrayList<CatAbbrevDataRecord>();

		// A null result gives an empty list. Records with a null catKey are skipped before the
		// equals call, so they never match, even when catKey is null.
		if (kigRecords != null) {
			for (CatAbbrevDataRecord catAbbrevDataRecord : kigRecords) {
				String thisCatKey = catAbbrevDataRecord.getCatKey();
				if (thisCatKey != null) {
					if (thisCatKey.equals(catKey)) {
						kigRecordsRet.add(catAbbrevDataRecord);
					}
				}
			}
		}

		return kigRecordsRet;
	}

	/**
	 * Finds FRKATA records for a region and a frame prefix / model code pair. The region clause
	 * comes first, then createQuery's output ending in a space, then the two frame clauses, for
	 * example "meta_sourceregion:R meta_sourcetype:FRKATA AddAndDelCode:2 FrameNoPrefix:F
	 * ModelCodeAfterTheHyphen:M".
	 */
	public static List<FrkataDataRecord> retrieveFrkata(Region region, String frameNoPrefix,
			String modelCodeAfterTheHyphen) throws Exception {

		String urlString = RequestHelper.resolveURL(TmcSourceType.FRKATA.name());

		StringBuilder query = new StringBuilder();
		query.append("meta_sourceregion").append(':')
				.append(region).append(' ').append(createQuery(TmcSourceType.FRKATA))
				.append("FrameNoPrefix").append(':')
				.append(frameNoPrefix).append(' ')
				.append("ModelCodeAfterTheHyphen").append(':')
				.append(modelCodeAfterTheHyphen);

		SolrJStorageRetrieval<FrkataDataRecord> frkataDataRecordJStorageRetrieval = new SolrJStorageRetrieval<FrkataDataRecord>(
				urlString);

		List<FrkataDataRecord> frkataRecords = frkataDataRecordJStorageRetrieval.getBeans(query.toString(),
				FrkataDataRecord.class);

		return frkataRecords;

	}

	/**
	 * Retrieve TKM records from solr
	 * @param catalogueCode
	 * @return
	 * @throws Exception
	 */
	static HashSet<TkmDataRecord> retrieveTkm(String catalogueCode) throws Exception {

		String urlString = RequestHelper.resolveURL(TmcSourceType.TKM.name());

		// Same catalogue-scoped query as the other source lookups, here for TKM. The result is
		// returned as a HashSet.
		String query = createQuery_Catalogue(TmcSourceType.TKM, catalogueCode);

		SolrJStorageRetrieval<TkmDataRecord> tkmDataRecordJStorageRetrieval = new SolrJStorageRetrieval<TkmDataRecord>(
				urlString);

		List<TkmDataRecord> tkmRecords = tkmDataRecordJStorageRetrieval.getBeans(query.toString(), TkmDataRecord.class);

		HashSet<TkmDataRecord> set = new HashSet<TkmDataRecord>(tkmRecords);

		return set;
	}

	/**
	 * Fetches PS smart-store records of part type N for the given part numbers. The part numbers
	 * are sent in batches of at most querySizeLimit per request, so no single request carries an
	 * oversized query. The catalogue clause is optional.
	 */
	static List<SectionPartsSmartRecord> retrieveSectionParts(Set<String> partNumbers, String catalogueCode) throws Exception {
		
		// A null or empty set returns an empty list before any URL is resolved or any request is
		// made.
		if (partNumbers==null || partNumbers.size()==0){
			return new ArrayList<SectionPartsSmartRecord>();
		}
		
		String urlString = RequestHelper.resolveURL("sectionparts-config.xml",
				RepositoryType.SMARTSTORE);

		//create the base query
		StringBuilder baseQuery = new StringBuilder();
		// The shared prefix is built once: the PS document type, an optional catalogue clause and
		// the part type, all joined with explicit AND.
		baseQuery.append("meta_documenttype").append(':')
				.append(TmcSmartDocumentType.PS);

		if (catalogueCode != null) {
			baseQuery.append(" AND ").append("CatalogueCode")
					.append(':').append(catalogueCode);
		}

		// The open bracket ends the prefix. Each batch adds PartNumber clauses joined by OR and a
		// closing bracket, for example "... AND PartTypeCode:N (PartNumber:A OR PartNumber:B)".
		baseQuery.append(" AND ").append("PartTypeCode")
				.append(':')
				.append("N").append(" (");
		
		// The length of the prefix is recorded so that setLength can cut the builder back to it
		// after each batch is sent.
		int baseQueryLength = baseQuery.length();
		List<SectionPartsSmartRecord> records = new ArrayList<SectionPartsSmartRecord>();
		
		// The maximum number of PartNumber clauses in one request.
		int querySizeLimit = 100;
		
		//build the query as multiple queries
		int count=0,totalCount=0;
		int partNumbersSize = partNumbers.size();
		// The set's iteration order decides which part numbers share a batch.
		for (String partNumber:partNumbers){
			//add the partNumber to the query
			baseQuery.append("PartNumber").append(':').append(partNumber);
			
			count++;
			totalCount++;
			
			// A batch is sent when it holds querySizeLimit part numbers, or when the last part
			// number has been added. Example with 250 part numbers: requests go out after the
			// 100th, 200th and 250th, the last one with 50 clauses. count returns to zero after
			// each request.
			if ((count == querySizeLimit) || (totalCount==partNumbersSize)){
				//reset count
				count=0;
				//append the ending bracket to the query
				baseQuery.append(')');
				//now retrieve the records for this query
				SolrJSmartStorageRetrieval<SectionPartsSmartRecord> retrieval = new SolrJSmartStorageRetrieval<SectionPartsSmartRecord>(
						urlString);
				// A new retrieval object is created for each batch, and the records from every
				// batch are appended to one list. setLength then restores the prefix and its open
				// bracket for the next batch. The else branch adds " OR " only when another part
				// number follows in the same batch.
				records.addAll(retrieval.getBeansByQuery(SectionPartsSmartRecord.class, baseQuery.toString()));
				//reset baseQuery to just base
				baseQuery.setLength(baseQueryLength);
			}
			else{
				//append a separator for the next part number to be appended to the query
				baseQuery.append(" OR ");
			}
		}
		
		return records;
	}

	/**
	 * Runs a query directly against a Solr URL and maps every matching document to the given bean
	 * class, reading all pages. The caller gets one list containing all pages in request order.
	 */
	public static List<Object> getSolrResults(String urlString, String query, Class type) throws Exception {
		CommonsHttpSolrServer server = new CommonsHttpSolrServer(urlString);
		// A new server object is created on every call. The connection limits of 100 therefore
		// apply only to the requests of this call.
		server.setDefaultMaxConnectionsPerHost(100);
		server.setMaxTotalConnections(100);
		// Defaults:
		server.setFollowRedirects(false); // defaults to false
		// allowCompression defaults to false.
		// Server side must support gzip or deflate for this to have any effect.
		server.setAllowCompression(true);
		int startFrom = 0;
		List<Object> beans;
		List<Object> results = new ArrayList<Object>();

		SolrQuery solrQuery = new SolrQuery();
		solrQuery.setQuery(query);

		// The page size stays fixed; only the start offset changes between requests.
		solrQuery.setRows(SOLRJ_QUERY_ROWS);
		// Pages are requested until one comes back shorter than SOLRJ_QUERY_ROWS. With 25000
		// matches the starts are 0, 10000 and 20000, returning 10000, 10000 and 5000 beans. With
		// exactly 20000 matches, a third request at start 20000 returns no beans and ends the
		// loop.
		do {
			solrQuery.setStart(startFrom);

			// Each page is sent as a POST request.
			QueryResponse rsp = server.query(solrQuery, SolrRequest.METHOD.POST);
			beans = rsp.getBeans(type);
			results.addAll(beans);
			startFrom = startFrom + SOLRJ_QUERY_ROWS;
		} while (beans.size() == SOLRJ_QUERY_ROWS);

		return results;
	}

	/**
	 * Returns an unexecuted retrieval object set up with the AUSPRICE endpoint and document-type
	 * query. The caller pulls segments from it, so nothing is read from Solr here.
	 */
	static SolrJSegmentedStorageRetrieval<AusPriceDataRecord> getAusprice() throws Exception {
		StringBuilder query = new StringBuilder();

		query.append("meta_documenttype").append(':')
				.append(TmcSourceType.AUSPRICE.name());

		String urlString = RequestHelper.resolveURL(TmcSourceType.AUSPRICE.name());

		SolrJSegmentedStorageRetrieval<AusPriceDataRecord> ausPriceJStorageRetrieval = new SolrJSegmentedStorageRetrieval<AusPriceDataRecord>(
				urlString, query.toString());

		return ausPriceJStorageRetrieval;
	}

	/**
	 * Will return segmented retrieval objects for eurprice segments
	 * 
	 * @return
	 * @throws Exception
	 */
	static SolrJSegmentedStorageRetrieval<EurPriceDataRecord> getEurprice() throws Exception {
		// Same pattern as getAusprice, for EURPRICE documents. The query is fixed when the object
		// is constructed.
		StringBuilder query = new StringBuilder();

		query.append("meta_documenttype").append(':')
				.append(TmcSourceType.EURPRICE.name());

		String urlString = RequestHelper.resolveURL(TmcSourceType.EURPRICE.name());

		SolrJSegmentedStorageRetrieval<EurPriceDataRecord> eurPriceJStorageRetrieval = new SolrJSegmentedStorageRetrieval<EurPriceDataRecord>(
				urlString, query.toString());

		return eurPriceJStorageRetrieval;
	}

	/**
	 * Will return segmented retrieval objects for USAPrice segments
	 * 
	 * @return
	 * @throws Exception
	 */
	static SolrJSegmentedStorageRetrieval<UsaPriceDataRecord> getUsaPriceSegmented() throws Exception {
		// Segmented retrieval for USAPRICE documents, built with the same pattern as the other
		// price getters.
		StringBuilder query = new StringBuilder();

		query.append("meta_documenttype").append(':')
				.append(TmcSourceType.USAPRICE.name());

		String urlString = RequestHelper.resolveURL(TmcSourceType.USAPRICE.name());

		SolrJSegmentedStorageRetrieval<UsaPriceDataRecord> usaPriceJStorageRetrieval = new SolrJSegmentedStorageRetrieval<UsaPriceDataRecord>(
				urlString, query.toString());

		return usaPriceJStorageRetrieval;
	}

	/**
	 * Will return segmented retrieval objects for MEXPrice segments
	 * 
	 * @return
	 * @throws Exception
	 */
	static SolrJSegmentedStorageRetrieval<UsaPriceDataRecord> getMexPriceSegmented() throws Exception {
		// MEXPRICE segments are read as UsaPriceDataRecord, the same bean type as the USA price
		// data.
		StringBuilder query = new StringBuilder();

		query.append("meta_documenttype").append(':')
				.append(TmcSourceType.MEXPRICE.name());

		String urlString = RequestHelper.resolveURL(TmcSourceType.MEXPRICE.name());

		SolrJSegmentedStorageRetrieval<UsaPriceDataRecord> mexPriceJStorageRetrieval = new SolrJSegmentedStorageRetrieval<UsaPriceDataRecord>(
				urlString, query.toString());

		return mexPriceJStorageRetrieval;
	}

	/**
	 * Will return segmented retrieval objects for AUSVin segments
	 * 
	 * @return
	 * @throws Exception
	 */
	static SolrJSegmentedStorageRetrieval<AusVinDataRecord> getAusVinSegmented() throws Exception {
		// Segmented retrieval for AUSVIN documents. As with the price getters, no request is made
		// until the caller asks for a segment.
		StringBuilder query = new StringBuilder();

		query.append("meta_documenttype").append(':')
				.append(TmcSourceType.AUSVIN.name());

		String urlString = RequestHelper.resolveURL(TmcSourceType.AUSVIN.name());

		SolrJSegmentedStorageRetrieval<AusVinDataRecord> ausVinJStorageRetrieval = new SolrJSegmentedStorageRetrieval<AusVinDataRecord>(
				urlString, query.toString());

		return ausVinJStorageRetrieval;
	}

	/**
	 * Helper method to return the shamei records in a map keyed by catalogue
	 * code.
	 * 
	 * @param context
	 * @return
	 * @throws Exception
	 */
	static HashMap<String, ShameiDataRecord> getShameiRecordMap(TmcBuilderContext context) throws Exception {
		// Uses retrieveShamei, so records already cached in the context are reused when present.
		List<ShameiDataRecord> shameiRecords = retrieveShamei(context);

		HashMap<String, ShameiDataRecord> mapShamei = new HashMap<String, ShameiDataRecord>();

		// create a map from the shamei records against the keys
		for (ShameiDataRecord record : shameiRecords) {
			// Keys are catalogue codes. When two records share a code, the later record in list
			// order replaces the earlier one.
			mapShamei.put(record.getCatalogueCode(), record);
		}

		return mapShamei;
	}

	/**
	 * Helper method to return the set of model codes from the jouhou records.
	 * 
	 * @param context
	 * @return
	 * @throws Exception
	 */
	static HashSet<String> getModelCodesMap(TmcBuilderContext context) throws Exception {
		
		// Only ModelCode is requested, because the result is reduced to a set of strings.
		String[] fields = {"ModelCode"};

		// The null catalogue code makes retrieveJouhou query across all catalogues.
		HashSet<JouhouDataRecord> set = retrieveJouhou(context, null, fields);

		HashSet<String> modelCodesSet = new HashSet<String>();

		// Duplicate model codes from different records collapse into one set entry.
		for (JouhouDataRecord record : set) {
			modelCodesSet.add(record.getModelCode());
		}

		return modelCodesSet;
	}

	/**
	 * Collects the distinct part numbers from every segment of the matching smart-store documents.
	 * Segments of SOLRJ_QUERY_ROWS records are pulled until one is shorter: with 23000 records,
	 * segments of 10000, 10000 and 3000 are read. When the count is an exact multiple, the loop
	 * asks for one more segment after the last full one.
	 */
	public static HashSet<String> getPartNumberSet(TmcBuilderContext context, String configFile, String documentType,
			String sourceType, String brand) throws Exception {
		HashSet<String> partNumberSet = new HashSet<String>();
		SolrJSegmentedLightStorageRetrieval<PartNumberSSLiteRecord> partNumberRecordsStorageRetrieval = retrievePartNumberSegmented(
				context, configFile, documentType, sourceType, brand);

		List<PartNumberSSLiteRecord> partNumberRecords = null;
		do {
			partNumberRecords = partNumberRecordsStorageRetrieval.getNextSegmentLight(PartNumberSSLiteRecord.class,
					TmcBuilderRetrievalUtils.SOLRJ_QUERY_ROWS);
			for (PartNumberSSLiteRecord partNumber : partNumberRecords) {
				partNumberSet.add(partNumber.getPartNumber());
			}
		} while (partNumberRecords.size() == TmcBuilderRetrievalUtils.SOLRJ_QUERY_ROWS);

		return partNumberSet;
	}

	/**
	 * This method returns a retrieve object to be used to get only a segment of
	 * PartNumber records.
	 * 
	 * @param context
	 * @param configFile
	 * @param documentType
	 * @param sourceType
	 * @param brand
	 * 
	 * @return
	 * @throws Exception
	 */
	public static SolrJSegmentedLightStorageRetrieval<PartNumberSSLiteRecord> retrievePartNumberSegmented(TmcBuilderContext context,
			String configFile, String documentType, String sourceType, String brand) throws Exception {

		// Unlike the source lookups, the URL comes from the supplied config file name in the smart
		// store.
		String urlString = RequestHelper.resolveUrlBySourceType(configFile, RepositoryType.SMARTSTORE);

		StringBuilder query = new StringBuilder();
		query.append("meta_documenttype").append(':')
				.append(documentType);

		// The sourceType and brand clauses are added only when those arguments are non-null. Brand
		// is matched against meta_sourceregion. For example, document type D, no source type and
		// brand B give "meta_documenttype:D meta_sourceregion:B".
		if (sourceType != null) {
			query.append(" ").append("SourceType")
					.append(':').append(sourceType);
		}

		if (brand != null) {
			query.append(" ").append("meta_sourceregion")
					.append(':').append(brand);
		}

		String[] fields = { "PartNumber" };

		// Each part number is interned through the container's internal pool. Repeated part
		// numbers across segments can therefore share one String instance.
		IStringPoolContainer<PartNumberSSLiteRecord> stringPool = new AbstractStringPoolContainer<PartNumberSSLiteRecord>() {
			@Override
			public void internStrings(PartNumberSSLiteRecord dr) {
				dr.setPartNumber(super.internInternal(dr.getPartNumber()));
			}
		};

		// The retrieval object keeps the query, the pool and the field list; getNextSegmentLight
		// later reads them segment by segment.
		SolrJSegmentedLightStorageRetrieval<PartNumberSSLiteRecord> recsStorageRetrieval = new SolrJSegmentedLightStorageRetrieval<PartNumberSSLiteRecord>(
				urlString, query.toString(), stringPool, fields);

		return recsStorageRetrieval;
	}

	/**
	 * Fetches all PS records of part type N for one region and catalogue in a single query, with
	 * no part-number clauses and no batching. All clauses are joined with explicit AND.
	 */
	public static List<SectionPartsSmartRecord> retrieveSectionPartsNoParts(Region region, String catalogueCode)
			throws Exception {
		String urlString = RequestHelper.resolveURL("sectionparts-config.xml",
				RepositoryType.SMARTSTORE);

		// create the base query
		StringBuilder baseQuery = new StringBuilder();
		baseQuery.append("meta_documenttype").append(':')
				.append(TmcSmartDocumentType.PS);

		baseQuery.append(" AND ").append("meta_sourceregion")
				.append(':').append(region);

		baseQuery.append(" AND ").append("CatalogueCode")
				.append(':').append(catalogueCode);

		baseQuery.append(" AND ").append("PartTypeCode")
				.append(':').append("N");

		List<SectionPartsSmartRecord> records = new ArrayList<SectionPartsSmartRecord>();

		// One retrieval object serves the whole query.
		SolrJSmartStorageRetrieval<SectionPartsSmartRecord> retrieval = new SolrJSmartStorageRetrieval<SectionPartsSmartRecord>(
				urlString);
		records.addAll(retrieval.getBeansByQuery(SectionPartsSmartRecord.class, baseQuery.toString()));


		return records;
	}

	/**
	 * Builds a map from part number to the substituted types seen for it, reading every segment of
	 * the matching documents. Segments are pulled the same way as in getPartNumberSet, stopping at
	 * the first segment shorter than SOLRJ_QUERY_ROWS.
	 */
	public static HashMap<String, ArrayList<String>> getPartNumberSSMap(TmcBuilderContext context, String configFile,
			String documentType, String sourceType) throws Exception {
		HashMap<String, ArrayList<String>> partNumberMap = new HashMap<String, ArrayList<String>>();
		ArrayList<String> ssTypeList = null;
		SolrJSegmentedLightStorageRetrieval<PartNumberSSLiteRecord> partNumberRecordsStorageRetrieval = retrievePartNumberSSSegmented(
				context, configFile, documentType, sourceType);
		List<PartNumberSSLiteRecord> partNumberRecords = null;
		do {
			partNumberRecords = partNumberRecordsStorageRetrieval.getNextSegmentLight(PartNumberSSLiteRecord.class,
					TmcBuilderRetrievalUtils.SOLRJ_QUERY_ROWS);
			for (PartNumberSSLiteRecord partNumberRecord : partNumberRecords) {
				String partNumber = partNumberRecord.getPartNumber();
				// The first record seen for a part number creates an empty list for it; later
				// records for the same part number reuse that list.
				if (!partNumberMap.containsKey(partNumber)) {
					// create a new list
					ssTypeList = new ArrayList<String>();
					partNumberMap.put(partNumber, ssTypeList);
				}
				// use existing list and update with the substituted type
				ssTypeList =  partNumberMap.get(partNumber);
				// The helper's return value replaces ssTypeList and is put back under the same
				// key. The map therefore holds whatever list the helper returns, whether it
				// changed the old list or built a new one.
				ssTypeList = Utils.addUniqueStringToArray(ssTypeList,partNumberRecord.getSubstitutedType());
				partNumberMap.put(partNumber, ssTypeList);
			}
		} while (partNumberRecords.size() == TmcBuilderRetrievalUtils.SOLRJ_QUERY_ROWS);

		return partNumberMap;
	}

	/**
	 * @param context
	 * @param configFile
	 * @param documentType
	 * @param sourceType
	 * @return
	 * @throws Exception
	 */
	public static SolrJSegmentedLightStorageRetrieval<PartNumberSSLiteRecord> retrievePartNumberSSSegmented(
			TmcBuilderContext context, String configFile, String documentType, String sourceType) throws Exception {
		// Here sourceType is always appended, unlike retrievePartNumberSegmented. A null value
		// becomes the text null in the query.
		String urlString = RequestHelper.resolveUrlBySourceType(configFile, RepositoryType.SMARTSTORE);

		StringBuilder query = new StringBuilder();
		query.append("meta_documenttype").append(':')
				.append(documentType).append(" ").append("SourceType")
				.append(':').append(sourceType);

		// Both fields are needed: PartNumber becomes the map key, and SubstitutedType becomes a
		// list entry in getPartNumberSSMap.
		String[] fields = { "PartNumber", "SubstitutedType" };

		IStringPoolContainer<PartNumberSSLiteRecord> stringPool = new AbstractStringPoolContainer<PartNumberSSLiteRecord>() {
			@Override
			public void internStrings(PartNumberSSLiteRecord dr) {
				dr.setPartNumber(super.internInternal(dr.getPartNumber()));
				dr.setSubstitutedType(super.internInternal(dr.getSubstitutedType()));
			}
		};

		SolrJSegmentedLightStorageRetrieval<PartNumberSSLiteRecord> recsStorageRetrieval = new SolrJSegmentedLightStorageRetrieval<PartNumberSSLiteRecord>(
				urlString, query.toString(), stringPool, fields);

		return recsStorageRetrieval;
	}

	/**
	 * Retrieve JSS records from solr
	 * 
	 * @param context
	 * @return
	 * @throws Exception
	 */
	static List<SSLiteRecord> retrieveJSS(TmcBuilderContext context, Region region) throws Exception {

		String urlString = RequestHelper.resolveURL(TmcSourceType.DAIHINFILTERED.name());

		StringBuilder query = new StringBuilder();

		// The query selects DAIHINFILTERED documents for one region by meta_documenttype, with no
		// AddAndDelCode clause.
		query.append("meta_sourceregion").append(':')
				.append(region).append(' ')
				.append("meta_documenttype").append(':')
				.append(TmcSourceType.DAIHINFILTERED.name());

		// Five fields are requested; four of them are interned below. meta_documenttype is read
		// but not interned.
		String[] fields = { "PartNumber", "SubstitutedPartNumber",
				"SubstitutedType", "Quantity",
				"meta_documenttype" };

		// The part numbers, quantity and substitution fields go through the container's internal
		// pool, so repeated values across records can share instances.
		IStringPoolContainer<SSLiteRecord> stringPool = new AbstractStringPoolContainer<SSLiteRecord>() {
			@Override
			public void internStrings(SSLiteRecord dr) {
				dr.setPartNumber(super.internInternal(dr.getPartNumber()));
				dr.setQuantity(super.internInternal(dr.getQuantity()));
				dr.setSubstitutedPartNumber(super.internInternal(dr.getSubstitutedPartNumber()));
				dr.setSubstitutedType(super.internInternal(dr.getSubstitutedType()));
			}
		};

		// The object retrieval reads the query with the pool and field list and returns the
		// records as a list; duplicates are not merged.
		SolrJObjectStorageRetrieval<SSLiteRecord> jssJStorageRetrieval = new SolrJObjectStorageRetrieval<SSLiteRecord>(urlString);

		List<SSLiteRecord> JSSRecords = jssJStorageRetrieval.getObjects(query.toString(), SSLiteRecord.class,
				stringPool, fields);

		return JSSRecords;
	}
}
