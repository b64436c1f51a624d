package au.com.obbetix.datafactory.parser;

import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

/**
 * Text of a PDF file, pages split by form feeds and lines by new lines.
 */
final class PDFText {

	static final String PAGE_END = "\f";
	static final String LINE_END = "\n";

	private PDFText() {
	}

	/** The text of each page, in page order. */
	static String[] pages(File source) throws IOException {
		// Limit -1 keeps empty pages, so index plus 1 is always the page number.
		return text(source).split(PAGE_END, -1);
	}

	static String text(File source) throws IOException {
		try (PDDocument document = PDDocument.load(source)) {
			PDFTextStripper stripper = new PDFTextStripper();
			stripper.setLineSeparator(LINE_END);
			stripper.setPageEnd(PAGE_END);
			String text = stripper.getText(document);
			// The stripper ends the last page with a form feed as well; dropping it keeps split
			// from giving an extra empty page.
			return text.endsWith(PAGE_END) ? text.substring(0, text.length() - 1) : text;
		}
	}

	/** The document's Title property, if it has one. */
	static String title(File source) throws IOException {
		try (PDDocument document = PDDocument.load(source)) {
			return document.getDocumentInformation().getTitle();
		}
	}
}
