/*
 * Maps one vehicle's VIN record from Solr onto string fields through the @Field names. Besides the
 * VIN, these cover model, frame prefix, production date, colour, engine, distributor, plant,
 * several VIN-segment and retail fields, trim, country code and VinReverse. Every value, dates
 * included, is kept as a string with no parsing or checking in this class. Only the VIN
 * contributes to the record's id, so any other field can change without altering it. One
 * constructor hands MetaData to the superclass; the other relies on the superclass's no-argument
 * constructor.
 */
package au.com.obbetix.tmc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class EurVinDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	/**
	 * The VIN is the sole identifying value; appendReconstructibleId appends nothing else.
	 */
	@Field("VIN")	
	private String vin;
	
	@Field("ModelCode")	
	private String modelCode;
	
	@Field("FramePrefix")			
	private String framePrefix;
	
	@Field("ProdDate")				
	private String prodDate;

	@Field("ColorCode")				
	private String colorCode;

	@Field("EngineCode")			
	private String engineCode;

	@Field("DistributorCode")		
	private String distributorCode;
	
	@Field("PlantCode")			
	private String plantCode;	
	
	/**
	 * Each field in this block is named after its Solr name with the first letter lowercased. Keep
	 * the two in step when adding fields, since binding follows the annotation value, not the Java
	 * name.
	 */
	@Field("VehFromWmiRt")			
	private String vehFromWmiRt;		
	
	@Field("VehToVdsRt")			
	private String vehToVdsRt;		
	
	@Field("VehChkDigNum")			
	private String vehChkDigNum;		
	
	@Field("VehVisMdyCod")			
	private String vehVisMdyCod;		
	
	@Field("VrsRetailDat")			
	private String vrsRetailDat;		
	
	@Field("VrsToDstRt")			
	private String vrsToDstRt;		
	
	@Field("ModNameNam")			
	private String modNameNam;		
	
	@Field("VdsEnginCod")			
	private String vdsEnginCod;		
	
	@Field("VdsTransmDes")			
	private String vdsTransmDes;		
	
	@Field("VehVisNum")			
	private String vehVisNum;		
	
	@Field("TrimCode")	
	private String trimCode;
	
	@Field("CountryCode")	
	private String countryCode;	

	/**
	 * Holds whatever the Solr document or the setter supplies. Nothing here derives it from vin,
	 * so setting vin does not update it.
	 */
	@Field("VinReverse")	
	private String vinReverse;
	
	
	public EurVinDataRecord (MetaData metaData) {
		super(metaData);
	}
	
	/**
	 * solrj's binder creates beans through a no-argument constructor, which this supplies;
	 * MetaData is then left to the superclass default.
	 */
	public EurVinDataRecord () {}
	
	/**
	 * Appends the VIN alone, and a null VIN appends "null". Two records with the same VIN produce
	 * the same id whatever their other fields hold.
	 */
	@Override
	public void appendReconstructibleId(final StringBuilder id) {
		id.append(vin);
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getModelCode() {
		return modelCode;
	}

	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	public String getFramePrefix() {
		return framePrefix;
	}

	public void setFramePrefix(String framePrefix) {
		this.framePrefix = framePrefix;
	}

	public String getProdDate() {
		return prodDate;
	}

	public void setProdDate(String prodDate) {
		this.prodDate = prodDate;
	}

	public String getColorCode() {
		return colorCode;
	}

	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}

	public String getEngineCode() {
		return engineCode;
	}

	public void setEngineCode(String engineCode) {
		this.engineCode = engineCode;
	}

	public String getDistributorCode() {
		return distributorCode;
	}

	public void setDistributorCode(String distributorCode) {
		this.distributorCode = distributorCode;
	}

	public String getPlantCode() {
		return plantCode;
	}

	public void setPlantCode(String plantCode) {
		this.plantCode = plantCode;
	}

	public String getVehFromWmiRt() {
		return vehFromWmiRt;
	}

	public void setVehFromWmiRt(String vehFromWmiRt) {
		this.vehFromWmiRt = vehFromWmiRt;
	}

	public String getVehToVdsRt() {
		return vehToVdsRt;
	}

	public void setVehToVdsRt(String vehToVdsRt) {
		this.vehToVdsRt = vehToVdsRt;
	}

	public String getVehChkDigNum() {
		return vehChkDigNum;
	}

	public void setVehChkDigNum(String vehChkDigNum) {
		this.vehChkDigNum = vehChkDigNum;
	}

	public String getVrsRetailDat() {
		return vrsRetailDat;
	}

	public void setVrsRetailDat(String vrsRetailDat) {
		this.vrsRetailDat = vrsRetailDat;
	}

	public String getVrsToDstRt() {
		return vrsToDstRt;
	}

	public void setVrsToDstRt(String vrsToDstRt) {
		this.vrsToDstRt = vrsToDstRt;
	}

	public String getModNameNam() {
		return modNameNam;
	}

	public void setModNameNam(String modNameNam) {
		this.modNameNam = modNameNam;
	}

	public String getVdsEnginCod() {
		return vdsEnginCod;
	}

	public void setVdsEnginCod(String vdsEnginCod) {
		this.vdsEnginCod = vdsEnginCod;
	}

	public String getVdsTransmDes() {
		return vdsTransmDes;
	}

	public void setVdsTransmDes(String vdsTransmDes) {
		this.vdsTransmDes = vdsTransmDes;
	}

	public String getVehVisMdyCod() {
		return vehVisMdyCod;
	}

	public void setVehVisMdyCod(String vehVisMdyCod) {
		this.vehVisMdyCod = vehVisMdyCod;
	}

	public String getVehVisNum() {
		return vehVisNum;
	}

	public void setVehVisNum(String vehVisNum) {
		this.vehVisNum = vehVisNum;
	}

	public String getTrimCode() {
		return trimCode;
	}

	public void setTrimCode(String trimCode) {
		this.trimCode = trimCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getVinReverse() {
		return vinReverse;
	}

	public void setVinReverse(String vinReverse) {
		this.vinReverse = vinReverse;
	}
	
}
