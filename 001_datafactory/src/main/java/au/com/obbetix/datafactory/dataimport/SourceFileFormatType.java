package au.com.obbetix.datafactory.dataimport;

/**
 * The format a source config names under "format". Every format but CUSTOM is read by the base
 * factory's reader through the parser's own base class; CUSTOM needs the factory's own reader.
 */
public enum SourceFileFormatType {
	RAW, TEXTFIXED, DELIMITED, CSV, ACCESSDB, PDF, CUSTOM
}
