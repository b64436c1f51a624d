package au.com.obbetix.datafactory.monitor;

/**
 * Marker for the object a run shares between its imports and its auxiliary processing.
 */
public interface IDataExchanger {
}
