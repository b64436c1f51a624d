package au.com.obbetix.datafactory.sender;

import au.com.obbetix.datafactory.dataimport.OptimizationCompleteListener;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps one sender per Solr core URL for the whole run.
 */
public class SenderFactory {

	/**
	 * Guarded by the class lock: getSender and finishAll are synchronized.
	 */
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

	/** Optimizes each core, then tells the listener; an empty set completes it at once. */
	public static void optimize(Set<String> urls, OptimizationCompleteListener listener) {
		if (urls.isEmpty()) {
			// An empty set tells the listener once, with a null URL.
			listener.optimizationComplete(null);
		}
		// Cores are optimized one after another; a failure is reported for that URL and the others
		// still run.
		for (String url : urls) {
			try {
				getSender(url).optimize();
				listener.optimizationComplete(url);
			} catch (Exception e) {
				listener.optimizationFailed(url, e);
			}
		}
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
