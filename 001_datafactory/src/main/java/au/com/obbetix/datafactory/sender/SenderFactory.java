package au.com.obbetix.datafactory.sender;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one sender per Solr core URL for the whole run.
 */
public class SenderFactory {

	private static final Map<String, SolrJSender> SENDERS = new HashMap<String, SolrJSender>();

	public static synchronized SolrJSender getSender(String url) {
		SolrJSender sender = SENDERS.get(url);
		if (sender == null) {
			try {
				sender = new SolrJSender(url);
			} catch (MalformedURLException e) {
				throw new IllegalArgumentException("Not a Solr URL: " + url, e);
			}
			SENDERS.put(url, sender);
		}
		return sender;
	}

	/** Commits what every sender still holds; with optimize, each core is optimized too. */
	public static synchronized void finishAll(boolean optimize) throws Exception {
		for (SolrJSender sender : SENDERS.values()) {
			sender.commit();
			if (optimize) {
				sender.optimize();
			}
		}
	}
}
