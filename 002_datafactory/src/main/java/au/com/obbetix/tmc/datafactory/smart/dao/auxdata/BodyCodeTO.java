package au.com.obbetix.tmc.datafactory.smart.dao.auxdata;

/**
 * Class used to represent a body code of a catalogue, with its description.
 */
public class BodyCodeTO {

	/**
	 * All three fields start null and reset() nulls them again, so a description left unset for
	 * this row reads as null, not as the previous row's value.
	 */
	private String catKey;
	private String bodyCode;
	private String description;

	/**
	 * Clears every field, so a reused instance carries nothing of the previous row.
	 */
	public void reset() {
		this.catKey = null;
		this.bodyCode = null;
		this.description = null;
	}

	public String getCatKey() {
		return catKey;
	}

	public void setCatKey(String catKey) {
		this.catKey = catKey;
	}

	public String getBodyCode() {
		return bodyCode;
	}

	public void setBodyCode(String bodyCode) {
		this.bodyCode = bodyCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
