package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.solr.client.solrj.beans.DocumentObjectBinder;
import org.apache.solr.common.SolrInputDocument;
import org.apache.solr.common.SolrInputField;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Reads and writes Solr add-XML files: an add element holding doc elements, each of field
 * elements named by their name attribute.
 */
public class JDomParser {

	private static final Logger LOG = Logger.getLogger(JDomParser.class);

	/**
	 * The file's documents, flattened: "records" maps a field name with the 1-based number of its
	 * doc appended to the value, "attributes" holds every field name (as key and value), and
	 * "children" is the number of docs. A file that cannot be read gives empty maps.
	 */
	public HashMap<String, Object> getObjectTree(String xmlPath) {
		HashMap<String, String> records = new HashMap<String, String>();
		HashMap<String, String> attributes = new LinkedHashMap<String, String>();
		int children = 0;
		try {
			Document document = new SAXBuilder().build(new File(xmlPath));
			// Only doc children of the root and field children of each doc are read; other
			// elements are ignored.
			for (Element doc : document.getRootElement().getChildren("doc")) {
				children++;
				for (Element field : doc.getChildren("field")) {
					String name = field.getAttributeValue("name");
					// A LinkedHashMap, so field names keep the order in which they first appear.
					attributes.put(name, name);
					// E.g. field "title" of the third doc is stored under "title3"; a field
					// repeated within one doc keeps its last value.
					records.put(name + children, field.getTextTrim());
				}
			}
		} catch (Exception e) {
			// Any failure, such as a missing or malformed file, is only logged; the maps still
			// hold what was gathered before it.
			LOG.error("Cannot read " + xmlPath, e);
		}
		HashMap<String, Object> tree = new HashMap<String, Object>();
		tree.put("records", records);
		tree.put("attributes", attributes);
		// An Integer, 0 when the file could not be read.
		tree.put("children", children);
		return tree;
	}

	/**
	 * Writes the records of "returndList" to the file as an add-XML document, one doc each, with
	 * their Solr fields, record id and document type. Unset (null) fields are left out rather than
	 * written as the text "null".
	 */
	public void createObjectTree(HashMap<String, Object> buildMap, String xmlPath) throws Exception {
		DocumentObjectBinder binder = new DocumentObjectBinder();
		Element add = new Element("add");
		// buildMap must hold the list under "returndList"; without it the loop throws a
		// NullPointerException.
		for (Object record : (List<?>) buildMap.get("returndList")) {
			SolrInputDocument document = binder.toSolrInputDocument(record);
			if (record instanceof AbstractSmartRecord) {
				// setField replaces any value the binder took from the bean under the same name.
				document.setField("recordId", ((AbstractSmartRecord) record).getRecordId());
				document.setField("meta_documenttype", ((AbstractSmartRecord) record).getMetaDocumenttype());
			}
			Element doc = new Element("doc");
			for (SolrInputField field : document) {
				Object value = field.getValue();
				if (value == null) {
					continue;
				}
				// A collection becomes one field element per item, in iteration order, as add XML
				// carries multi-valued fields.
				for (Object single : value instanceof Collection ? (Collection<?>) value : java.util.Collections.singleton(value)) {
					doc.addContent(new Element("field").setAttribute("name", field.getName()).setText(String.valueOf(single)));
				}
			}
			add.addContent(doc);
		}
		// The file is overwritten, and only after every doc is built, so a binding failure leaves
		// an existing file untouched.
		try (OutputStream out = new FileOutputStream(xmlPath)) {
			new XMLOutputter(Format.getPrettyFormat()).output(new Document(add), out);
		}
	}
}
