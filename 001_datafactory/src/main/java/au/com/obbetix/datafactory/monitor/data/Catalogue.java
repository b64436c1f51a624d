package au.com.obbetix.datafactory.monitor.data;

import java.util.Objects;

/**
 * A catalogue that a run touched: documentType is the source type that touched it.
 */
public class Catalogue {

	/**
	 * hashCode follows both public fields, so changing one while the object is in a set breaks
	 * lookups in that set.
	 */
	public String documentType;
	public String catalogueCode;

	public Catalogue(String documentType, String catalogueCode) {
		this.documentType = documentType;
		this.catalogueCode = catalogueCode;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Catalogue && Objects.equals(documentType, ((Catalogue) obj).documentType)
				&& Objects.equals(catalogueCode, ((Catalogue) obj).catalogueCode);
	}

	@Override
	public int hashCode() {
		return Objects.hash(documentType, catalogueCode);
	}
}
