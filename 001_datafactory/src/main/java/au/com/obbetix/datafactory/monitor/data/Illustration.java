/*
 * Pairs a region with an illustration number, equal and hashed by both, so a hash set holds each
 * pair once.
 */
package au.com.obbetix.datafactory.monitor.data;

import java.util.Objects;

/**
 * An illustration whose text a run updated.
 */
public class Illustration {

	public String region;
	public String illustrationNo;

	public Illustration(String region, String illustrationNo) {
		this.region = region;
		this.illustrationNo = illustrationNo;
	}

	@Override
	public boolean equals(Object obj) {
		// Objects.equals lets two null regions or numbers count as equal.
		return obj instanceof Illustration && Objects.equals(region, ((Illustration) obj).region)
				&& Objects.equals(illustrationNo, ((Illustration) obj).illustrationNo);
	}

	@Override
	public int hashCode() {
		return Objects.hash(region, illustrationNo);
	}
}
