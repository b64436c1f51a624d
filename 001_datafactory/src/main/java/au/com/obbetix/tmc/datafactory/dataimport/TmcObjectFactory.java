/*
 * Builds the TMC-specific parsers and readers that the generic import framework asks for. init
 * runs the base initialisation, then reads the source type name from the configuration and stores
 * it as a TmcSourceType. createRecordParser switches on that stored value and constructs a new
 * parser on each call, passing the metadata, directory name and source monitor through.
 * createDataReader picks a KatashikiDataReader when the inherited file format type is CUSTOM and
 * otherwise defers to the base factory. Parser choice and getSourceType both read the field set in
 * init, so init must be called before either of them.
 */
package au.com.obbetix.tmc.datafactory.dataimport;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.dataimport.AbstractBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AbstractRecordParser;
import au.com.obbetix.datafactory.reader.IDataReader;
import au.com.obbetix.tmc.datafactory.parser.impl.AccPdfLinkPDFTitleParser;
import au.com.obbetix.tmc.datafactory.parser.impl.AccessoryCodeAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.AusPriceAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.AusSSAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.AusVinAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.BodyCodeAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.BziRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.CatAbbrevAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.CatAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.CatCountryCodeAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.CatDriveCodeAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.ChohinRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.DaihinRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.EmiRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.EurLookupDelimiteredRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.EurPriceDelimiteredRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.EurSSTextFixedRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.EurSpecCodesTextFixedRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.EurVinAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.EurVinInitialAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.EurVinRegDelimiteredRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.EurVinSpecCodesTextFixedRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.FgiRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.FigmeiRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.FramnoRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.FrkataRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.GroupAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.HbkRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.HcdRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.HinclrRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.HinmeiRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.HnbRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.HubAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.IllustTextRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.IlschkRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.InmRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.JouhouRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.KatashRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.KigRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.KptRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.KrkRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.LocalPartsAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.MexPriceTextFixedRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.MexSSTextFixedRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.ModelCodeAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.ModelNumberConvertAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.NzFrameRegDelimiteredRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.NzVinRegDelimiteredRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.PNCAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.PartAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.PncLexiconDelimiteredRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.RctDelimiteredRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.RyakugRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.SectionAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.ShameiRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.SiyoptRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.SupPartDescAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.SupercessionDMDAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.SuppGroupAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.SuppPartAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.SuppSectionAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.TkmRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.TmcCRawRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.ToyotaPantPDFRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.ToyotaTsibPDFRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.TrimCodeAccessDBRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.USASSTextFixedRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.USPriceTextFixedRecordParser;
import au.com.obbetix.tmc.datafactory.parser.impl.UsaVINTextFixedRecordParser;
import au.com.obbetix.tmc.datafactory.reader.impl.KatashikiDataReader;

import org.apache.commons.configuration.Configuration;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * One factory instance serves one source type at a time, fixed by init; calling init again with
 * another configuration replaces the stored type.
 */
public  class TmcObjectFactory extends AbstractBuildersFactory {

	/**
	 * Set only in init and null until then.
	 */
	private TmcSourceType sourceType;

	/**
	 * Configuration key for the data source directory, returned unchanged by getSourceLocation.
	 */
	private static final String TMC_DATA_SOURCE_DIR = "data.source.dir";
	
	private String dataSourceType;
	
	@Override
	public void init(RepositoryType repositoryType, Configuration conf, boolean doDataMonitoring) throws Exception {
		// The base initialisation runs before the source type is read, so a bad type name makes
		// this method throw after super.init has already completed.
		super.init(repositoryType, conf, doDataMonitoring);

		// The source type name comes from the same configuration that was handed to the base init.
		String source = DataSourcePropertiesReader.getSourceType(conf);
		// Enum.valueOf needs the exact constant name, case included: a configured TKM resolves,
		// lower-case tkm throws IllegalArgumentException, and a null name throws
		// NullPointerException.
		sourceType = TmcSourceType.valueOf(source);
		
	}

	@Override
	public AbstractRecordParser createRecordParser(MetaData metaData, String directoryName, SourceProcessMonitor monitor) throws Exception {
		AbstractRecordParser recordParser = null;

		// Each case handles one TmcSourceType constant. Adding a constant to the enum without a
		// matching case here makes that source fail at run time in the default branch, not at
		// compile time.
		switch (sourceType) {
		// Most cases pass metadata, directoryName and monitor to the parser constructor in that
		// same order.
		case FRKATA:
			recordParser = new FrkataRawRecordParser(metaData, directoryName, monitor);
			break;
		case INM:
			recordParser = new InmRawRecordParser(metaData, directoryName, monitor);
			break;
		case FIGMEI:
			// FIGMEI passes null instead of directoryName, so this parser gets no directory from
			// the factory whatever the caller supplies.
			recordParser = new FigmeiRawRecordParser(metaData, null, monitor);
			break;
		case BZI:
			recordParser = new BziRawRecordParser(metaData, directoryName, monitor);
			break;
		case SHAMEI:
			// SHAMEI also passes null for the directory, as FIGMEI does.
			recordParser = new ShameiRawRecordParser(metaData, null, monitor);
			break;
		case HCD:
			recordParser = new HcdRawRecordParser(metaData, directoryName, monitor);
			break;
		case KPT:
			recordParser = new KptRawRecordParser(metaData, directoryName, monitor);
			break;
		case FGI:
			recordParser = new FgiRawRecordParser(metaData, directoryName, monitor);
			break;
		case HINMEI:
			recordParser = new HinmeiRawRecordParser(metaData, directoryName, monitor);
			break;
		case FRAMNO:
			recordParser = new FramnoRawRecordParser(metaData, directoryName, monitor);
			break;
		case KIG:
			recordParser = new KigRawRecordParser(metaData, directoryName, monitor);
			break;
		case TKM:
			recordParser = new TkmRawRecordParser(metaData, directoryName, monitor);
			break;
		case HBK:
			recordParser = new HbkRawRecordParser(metaData, directoryName, monitor);
			break;
		case HNB:
			recordParser = new HnbRawRecordParser(metaData, directoryName, monitor);
			break;
		case ILLUSTTEXT:
			recordParser = new IllustTextRawRecordParser(metaData, directoryName, monitor);
			break;
		case RYAKUG:
			recordParser = new RyakugRawRecordParser(metaData, directoryName, monitor);
			break;
		case ILSCHK:
			recordParser = new IlschkRawRecordParser(metaData, directoryName, monitor);
			break;
		case EMI:
			recordParser = new EmiRawRecordParser(metaData, directoryName, monitor);
			break;
		case SIYOPT:
			recordParser = new SiyoptRawRecordParser(metaData, directoryName, monitor);
			break;
		case KRK:
			recordParser = new KrkRawRecordParser(metaData, directoryName, monitor);
			break;
		case JOUHOU:
			recordParser = new JouhouRawRecordParser(metaData, directoryName, monitor);
			break;
		case DAIHIN:
			recordParser = new DaihinRawRecordParser(metaData, directoryName, monitor);
			break;
		case HINCLR:
			recordParser = new HinclrRawRecordParser(metaData, directoryName, monitor);
			break;
		case CHOHIN:
			recordParser = new ChohinRawRecordParser(metaData, directoryName, monitor);
			break;
		// From here most cases build parsers whose class names end in AccessDB, TextFixed,
		// Delimitered or PDF rather than Raw. The factory treats them all alike, and only the
		// class that is constructed differs.
		case ACCESSORYCODE:
			recordParser = new AccessoryCodeAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case USAVIN:
			recordParser = new UsaVINTextFixedRecordParser(metaData, directoryName, monitor);
			break;
		case BODYCODE:
			recordParser = new BodyCodeAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case CAT:
			recordParser = new CatAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case CATABBREV:
			recordParser = new CatAbbrevAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case CATCOUNTRYCODE:
			recordParser = new CatCountryCodeAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case CATDRIVECODE:
			recordParser = new CatDriveCodeAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case USAPRICE:
			recordParser = new USPriceTextFixedRecordParser(metaData, directoryName, monitor);
			break;
		case MEXPRICE:
			recordParser = new MexPriceTextFixedRecordParser(metaData, directoryName, monitor);
			break;
		case USASS:
			recordParser = new USASSTextFixedRecordParser(metaData, directoryName, monitor);
			break;
		case GROUP:
			recordParser = new GroupAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case LOCALPARTS:
			recordParser = new LocalPartsAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case MODELCODE:
			recordParser = new ModelCodeAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case MODELNUMBERCONVERT:
			recordParser = new ModelNumberConvertAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case PART:
			recordParser = new PartAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case PNC:
			recordParser = new PNCAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case SECTION:
			recordParser = new SectionAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case SUPERCESSIONDMD:
			recordParser = new SupercessionDMDAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case SUPPARTDESC:
			recordParser = new SupPartDescAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case RCT:
			recordParser = new RctDelimiteredRecordParser(metaData, directoryName, monitor);
			break;
		case SUPPGROUP:
			recordParser = new SuppGroupAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case SUPPPART:
			recordParser = new SuppPartAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case SUPPSECTION:
			recordParser = new SuppSectionAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case TRIMCODE:
			recordParser = new TrimCodeAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case HUB:
			recordParser = new HubAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case EURSPECCODES:
			recordParser = new EurSpecCodesTextFixedRecordParser(metaData, directoryName, monitor);
			break;
		case EURVIN:
			recordParser = new EurVinAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case EURLOOKUP:
			recordParser = new EurLookupDelimiteredRecordParser(metaData, directoryName, monitor);
			break;
		case TMCC:
			recordParser = new TmcCRawRecordParser(metaData, directoryName, monitor);
			break;
		case EURVINREG:
			recordParser = new EurVinRegDelimiteredRecordParser(metaData, directoryName, monitor);
			break;
		case EURPRICE:
			// EURPRICE and EURPRICEHISTORY construct the same parser class, so any difference
			// between the two sources has to come from the metadata and directory passed in, not
			// from the parser chosen here.
			recordParser = new EurPriceDelimiteredRecordParser(metaData, directoryName, monitor);
			break;
		case EURPRICEHISTORY:
			recordParser = new EurPriceDelimiteredRecordParser(metaData, directoryName, monitor);
			break;
		case DAIHINFILTERED:
			// DAIHINFILTERED reuses the DAIHIN parser class in the same way.
			recordParser = new DaihinRawRecordParser(metaData, directoryName, monitor);
			break;
		case AUSPRICE:
			recordParser = new AusPriceAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case AUSSS:
			recordParser = new AusSSAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case EURSS:
			recordParser = new EurSSTextFixedRecordParser(metaData, directoryName, monitor);
			break;
		case EURVINSPECCODES:
			recordParser = new EurVinSpecCodesTextFixedRecordParser(metaData, directoryName, monitor);
			break;
		case KATASHIKI:
			// KATASHIKI selects a parser here. The KatashikiDataReader in createDataReader is a
			// separate choice driven by the file format type, not by this source type.
			recordParser = new KatashRawRecordParser(metaData, directoryName, monitor);
			break;
		case EURVININITIAL:
			recordParser = new EurVinInitialAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case AUSVIN:
			recordParser = new AusVinAccessDBRecordParser(metaData, directoryName, monitor);
			break;
		case PDF:
			// The PDF source type maps to ToyotaTsibPDFRecordParser, while PANT below maps to a
			// different PDF parser class.
			recordParser = new ToyotaTsibPDFRecordParser(metaData, directoryName, monitor);
			break;
		case PNCLEXICON:
			recordParser = new PncLexiconDelimiteredRecordParser(metaData, directoryName, monitor);
			break;
		case MEXSS:
			recordParser = new MexSSTextFixedRecordParser(metaData, directoryName, monitor);
			break;
		case ACCPDFLINK:
			recordParser = new AccPdfLinkPDFTitleParser(metaData, directoryName, monitor);
			break;
		case PANT:
			recordParser = new ToyotaPantPDFRecordParser(metaData, directoryName, monitor);
			break;
		case NZVINREG:
			recordParser = new NzVinRegDelimiteredRecordParser(metaData, directoryName, monitor);
			break;
		case NZFRAMEREG:
			recordParser = new NzFrameRegDelimiteredRecordParser(metaData, directoryName, monitor);
			break;
		default:
			// Any TmcSourceType constant without a case lands here. For example,
			// TRIMANDCOLOURCODEAUX, which TmcAuxiliaryDataProcessor passes to its
			// AuxiliaryBuilder, has no case, so a factory initialised with that type throws
			// "Unsupported source type: TRIMANDCOLOURCODEAUX" on its first parser request.
			throw new Exception("Unsupported source type: " + sourceType);
		}

		// Every case that breaks has assigned recordParser, so the value returned here is never
		// the initial null.
		return recordParser;
	}
	
	public String getSourceType() {
		// Returns the stored constant's name, which is the exact configured name; calling it
		// before init throws NullPointerException.
		return sourceType.name();
	}

	public ClassPathXmlApplicationContext loadSpringContext() {
		return null;
	}

	/**
	 * The reader is picked by the file format type, independently of sourceType. For CUSTOM, the
	 * factory passes itself to the reader along with the configuration, monitor and doPost flag.
	 */
	public IDataReader createDataReader(Configuration config, SourceProcessMonitor monitor, boolean doPost) throws Exception {
		IDataReader dataReader;
		
		// sourceFileFormatType is inherited from AbstractBuildersFactory; if it is null, this
		// switch throws NullPointerException.
		switch (sourceFileFormatType) {
		case CUSTOM:
			//NOTE, if we have a custom data reader we should create it here
			dataReader = new KatashikiDataReader(config, this, monitor, doPost);
			break;
		default:
			// Every format other than CUSTOM gets whatever reader the base factory builds from the
			// same arguments.
			dataReader = super.createDataReader(config, monitor, doPost);
			break;
		}
		
		return dataReader;
	}

	@Override
	public BaseAbstractDataRecord getObjectType(String type)
			throws Exception {
		return null;
	}

	public String getDataSourceType() {
		return dataSourceType;
	}

	@Override
	public String getSourceLocation() {
		// Returns the property key data.source.dir itself, not a directory value read from the
		// configuration.
		return TMC_DATA_SOURCE_DIR;
	}

	@Override
	public String getStorageEndUrl() {
		
		return "";
	}
}
