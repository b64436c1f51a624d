package au.com.obbetix.datafactory.monitor.event;

/**
 * Told when an asynchronous step, such as a commit, has completed or failed.
 */
public interface EventListener {

	void fireCompleteEvent();

	/**
	 * The failure counterpart of fireCompleteEvent, carrying the reason as text.
	 */
	void fireErrorEvent(String errorMessage);
}
