/*
 * Builds the lookup maps and encoded strings that the catalogue builders use. Most methods group
 * data records into maps keyed by one field. Other methods give each model a bit position and
 * encode sets of positions as pipe-separated values, one value per group of 8 bits.
 * createModelFlagInterpretationMap parses model-flag expressions into abbreviation and model
 * matches, turns those matches into valid bit positions through the getMatching* and
 * getValidBitPos* methods, and encodes them with getInterpretationLinkDMD. All methods are static
 * and share no state, but several of them change the maps or lists passed in to them.
 */
package au.com.obbetix.tmc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.tmc.datafactory.data.impl.AusSSDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.BziDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.CatAbbrevDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.EurSSDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.HbkDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.HnbDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.JouhouDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.KigDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.ModelCodeDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.TkmDataRecord;
import au.com.obbetix.tmc.datafactory.data.impl.UsaSSDataRecord;
import au.com.obbetix.tmc.datafactory.smart.dao.ModelCodeITDAO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.CatAbbrevTO;
import au.com.obbetix.tmc.datafactory.smart.dao.auxdata.ModelCodeTO;
import au.com.obbetix.tmc.datafactory.smart.data.lite.IllustTextLiteRecord;
import au.com.obbetix.tmc.datafactory.smart.data.lite.KptExtraLiteRecord;
import au.com.obbetix.tmc.datafactory.smart.data.lite.SSLiteRecord;

import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;

/**
 * Util methods used by various builders.
 */
public class BuilderUtils {

	 private static final String WHITE_SPACE_DELILMITER = " ";
	 /**
	  * Each prefix is tested with startsWith on the item's first character, so at most one of the
	  * include, exclude and only-models flags is set for any item.
	  */
	 private static final String INCLUDE_DELILMITER = "+";
	 private static final String EXCLUDE_DELILMITER = "-";
	 private static final String ONLY_MODELS_DELILMITER = "&";
	
	 
	 /**
	  * Groups the records by model pattern number into sets, so a record equal to one already in
	  * its group is kept only once. A null kptList throws inside the try, is printed, and gives an
	  * empty map. Any other exception also stops the loop and returns the map built so far.
	  */
	 public static HashMap<String, HashSet<KptExtraLiteRecord>> createKptLiteMap(HashSet<KptExtraLiteRecord> kptList) {
			HashMap<String, HashSet<KptExtraLiteRecord>> kptMap = new HashMap<String, HashSet<KptExtraLiteRecord>>();
			try {
				for (KptExtraLiteRecord kptDataRecord : kptList) {
					String modelPatternNo = kptDataRecord.getModelPatternNo();
					HashSet<KptExtraLiteRecord> records = kptMap.get(modelPatternNo);
					if (records == null) {
						records = new HashSet<KptExtraLiteRecord>();
						kptMap.put(modelPatternNo, records);
					}
					records.add(kptDataRecord);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return kptMap;
		}
		
		/**
		 * Groups the text of each record by illustration number into sets, so repeated texts for
		 * one illustration are kept once. As in createKptLiteMap, an exception, such as a null
		 * list, is printed and the map built so far is returned.
		 */
		public static HashMap<String, HashSet<String>> createIllustrationTextLiteCache(HashSet<IllustTextLiteRecord> illustList, String code) {
			HashMap<String, HashSet<String>> illustrTextMap = new HashMap<String, HashSet<String>>();
			try {
				for (IllustTextLiteRecord illustTextDataRecord : illustList) {
					String illustrationNo = illustTextDataRecord.getIllustrationNo();
					HashSet<String> records = illustrTextMap.get(illustrationNo);
					if (records == null) {
						records = new HashSet<String>();
						illustrTextMap.put(illustrationNo, records);
					}
					records.add(illustTextDataRecord.getText());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return illustrTextMap;
		}
		
		/**
		 * Builds the bit groups for one model pattern with createBitGroupLiteMap and renders them
		 * with getModelBitASCII, padded to lengthModelBitASCII entries. A pattern with no records
		 * gives an empty string, not a row of zeros. The append runs only after the encoding
		 * succeeds, so a printed exception also gives an empty string.
		 */
		public static String getInterpretationLinkKptLite(String modelPatternNo, HashMap<String, HashSet<KptExtraLiteRecord>> kptMap, HashMap<String, Integer> bitPosMap, int lengthModelBitASCII) {
			StringBuilder link = new StringBuilder();
			
			try {
				HashSet<KptExtraLiteRecord> kptList = kptMap.get(modelPatternNo);
				if (kptList == null) {
					return "";
				}
				// Records whose model number has no entry in bitPosMap are skipped here, so they
				// set no bit.
				HashMap<Integer, Integer> bitGroupMap = createBitGroupLiteMap (modelPatternNo, kptList, bitPosMap); 
					
				String modelBitASCII = getModelBitASCII( bitGroupMap,  lengthModelBitASCII);
				link.append(modelBitASCII);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return link.toString();
		}
		
		
		/**
		 * Group JouhouDataRecords by model number code.
		 * 
		 * @param jouhouList
		 * @return
		 */
		public static HashMap<String, List<JouhouDataRecord>> createJouhouMap(List<JouhouDataRecord> jouhouList) {
			// Each list keeps its records in input order, including repeats.
			HashMap<String, List<JouhouDataRecord>> jouhouMap = new HashMap<String, List<JouhouDataRecord>>();
			for (JouhouDataRecord jouhouDataRecord : jouhouList) {
				List<JouhouDataRecord> values = jouhouMap.get(jouhouDataRecord.getModelNoCode());
				if (values == null) {
					values = new ArrayList<JouhouDataRecord>();
					jouhouMap.put(jouhouDataRecord.getModelNoCode(), values);
				}
				values.add(jouhouDataRecord);
			}
			return jouhouMap;
		}
		
		/**
		 * Position p goes to group p/8 with value 2^(p - 8*(p/8)). For example, position 11 gives
		 * group 1 the value 8, and positions 9 and 11 together give group 1 the value 2 + 8 = 10.
		 * Values within a group are summed, so the sum matches the set bits only while each
		 * position is added once.
		 */
		public static HashMap<Integer, Integer> createBitGroupLiteMap (String modelPatternNo , HashSet<KptExtraLiteRecord> kptList, HashMap<String, Integer> bitPosMap) {
			
			HashMap<Integer, Integer> bitGroupMap = new HashMap<Integer, Integer>();
			
			Integer  bitsPerGroup = 8;
			for (KptExtraLiteRecord kptRecord : kptList) {
				String modelNo = kptRecord.getModelNo();
				if (bitPosMap.containsKey(modelNo)) {
					Integer bitPos = bitPosMap.get(modelNo);
					Integer bitPosGroup = bitPos/bitsPerGroup;
					// Math.pow returns a double. The exponent is always between 0 and 7, so the
					// cast to int gives the exact power from 1 to 128.
					Integer bitValue = (int) Math.pow(2, bitPos-(bitsPerGroup*bitPosGroup));
					// The first bit of a group stores its value, and each later bit in the same
					// group adds to it.
					if (bitGroupMap.containsKey(bitPosGroup)) {
						Integer bitPosGroupBits = bitGroupMap.get(bitPosGroup);
						bitPosGroupBits += bitValue;
						bitGroupMap.put(bitPosGroup, bitPosGroupBits);
					} else {
						bitGroupMap.put(bitPosGroup, bitValue);
					}
				}
			}
			return bitGroupMap;
		}
		
		/**
		 * Groups the records by illustration number. Each list keeps the set's iteration order,
		 * which HashSet does not fix.
		 */
		public static HashMap<String, List<BziDataRecord>> createBziMap(HashSet<BziDataRecord> bziList) {
			HashMap<String, List<BziDataRecord>> bziMap = new HashMap<String, List<BziDataRecord>>();
			for (BziDataRecord bziDataRecord : bziList) {
				List<BziDataRecord> values = bziMap.get(bziDataRecord.getIllustrationNo());
				if (values == null) {
					values = new ArrayList<BziDataRecord>();
					bziMap.put(bziDataRecord.getIllustrationNo(), values);
				}
				values.add(bziDataRecord);
			}
			return bziMap;
		}
		
		public static HashMap<String, List<BziDataRecord>> createBziMapIllustTextSeqNoKey(HashSet<BziDataRecord> bziList) {
			HashMap<String, List<BziDataRecord>> bziMap = new HashMap<String, List<BziDataRecord>>();
			for (BziDataRecord bziDataRecord : bziList) {
				// Builds a composite key of illustration number, a colon and sequence number, for
				// example "A12:3".
				String key = new StringBuilder(bziDataRecord.getIllustrationNo()).append(":").append(bziDataRecord.getSequenceNo()).toString();
				List<BziDataRecord> values = bziMap.get(key);
				if (values == null) {
					values = new ArrayList<BziDataRecord>();
					bziMap.put(key, values);
				}
				values.add(bziDataRecord);
			}
			return bziMap;
		}
		
		/**
		 * Group HbkDataRecords by applicable part number models number.
		 * 
		 * @param hbkList
		 * @return
		 */
		public static HashMap<Long, List<HbkDataRecord>> createHbkLiteMap(HashSet<HbkDataRecord> hbkList) {
			// The keys are Long values, so a lookup must pass a Long; an Integer with the same
			// number finds nothing.
			HashMap<Long, List<HbkDataRecord>> hbkMap = new HashMap<Long, List<HbkDataRecord>>();
			for (HbkDataRecord hbkDataRecord : hbkList) {
				List<HbkDataRecord> values = hbkMap.get(hbkDataRecord.getApplicablePartNumberModelsNo());
				if (values == null) {
					values = new ArrayList<HbkDataRecord>();
					hbkMap.put(hbkDataRecord.getApplicablePartNumberModelsNo(), values);
				}
				values.add(hbkDataRecord);
			}
			return hbkMap;
		}
		
		/**
		 *  Create a map of model numbers with bit positions assigned by sorted order of modelNoCodes
		 * @param jouhouList
		 * @return
		 */
		public static HashMap<String, Integer> createBitPosLiteMap (HashSet<JouhouDataRecord> jouhouList) {
			
			// Positions run from 0 to the number of distinct codes minus 1, in ascending String
			// order. For example, codes B, A, C, A give A=0, B=1, C=2. The result depends only on
			// which codes occur, not on the set's iteration order.
			HashMap<String, Integer> bitPosMap = new HashMap<String, Integer>();
			
			HashSet<String> modelNoList = new HashSet<String>();
			
			// Get list of unique Model No codes.
			for (JouhouDataRecord jouhouDataRecord : jouhouList) {
				modelNoList.add(jouhouDataRecord.getModelNoCode());
			}
			
			//Sort the list
			Object[] modelNoArr = modelNoList.toArray();
			// Sorting an Object[] of Strings uses String.compareTo, which is character by
			// character, so "10" sorts before "9".
			Arrays.sort(modelNoArr);
			
			//Assign bit positions based on index
			Integer bitPos = 0;
			for (int i=0; i< modelNoArr.length;i++) {
				String modelNo = modelNoArr[i].toString();
				// The array holds distinct codes, so put always returns null here, and the
				// positions stay contiguous with no gaps.
				if (bitPosMap.put(modelNo, bitPos) == null) {
					bitPos++;
				}
			}
			
			return bitPosMap;
		}

		
		/**
		 * Unlike createBitPosLiteMap, this gives positions in the order the DAO returns the
		 * records, with no sort. Each distinct key from getModelKeyODF gets the next position,
		 * starting at 0. Exceptions from the DAO propagate to the caller.
		 */
		public static HashMap<String, Integer> createBitPosMapODF(final File auxiliarySource, final String auxiliarySourceSubDir, String catKey) throws Exception {
			HashMap<String, Integer> bitPosMap = new HashMap<String, Integer>();
			
			List<String> modelList = new ArrayList<String>();
			ModelCodeITDAO dao = new ModelCodeITDAO(auxiliarySourceSubDir, auxiliarySource, catKey);
			ModelCodeTO to = new ModelCodeTO();
			while (dao.next()){
				// A single ModelCodeTO is reused for every record. It is reset before each read,
				// and its key is built before the next read overwrites it.
				to.reset();
				to = dao.readNextRecord(to);
				String modelKey = getModelKeyODF(to);
				
				// List.contains is a linear search, so a repeated key keeps the position of its
				// first appearance.
				if (!modelList.contains(modelKey)) {
					modelList.add(modelKey);
				}
						
			}
			
			Object[] modelArr = modelList.toArray();
			
			//Assign bit positions based on index
			Integer bitPos = 0;
			for (int i=0; i< modelArr.length;i++) {
				// modelList is already distinct, so every key is new and bitPos increases by one
				// per entry.
				if (!bitPosMap.containsKey(modelArr[i])) {
					bitPosMap.put(modelArr[i].toString(), bitPos);
					bitPos++;
				}
			}
			
			return bitPosMap;
		}
		
		/**
		 * Joins catKey, model code and columns 1 to 16 with '|', giving 18 fields and 17
		 * separators. String.concat throws NullPointerException on a null argument, so every field
		 * must be non-null. This one method builds keys both for createBitPosMapODF and for the
		 * lookup in getValidBitPosODF, so the two always agree.
		 */
		public static String getModelKeyODF(ModelCodeTO to) {
			 String modelKeyODF = to.getCatKey().concat("|").concat(to.getModelCode()).concat("|").concat(to.getCol1()).concat("|").concat(to.getCol2()).concat("|")
					.concat(to.getCol3()).concat("|").concat(to.getCol4()).concat("|").concat(to.getCol5()).concat("|").concat(to.getCol6()).concat("|")
					.concat(to.getCol7()).concat("|").concat(to.getCol8()).concat("|").concat(to.getCol9()).concat("|").concat(to.getCol10()).concat("|")
					.concat(to.getCol11()).concat("|").concat(to.getCol12()).concat("|").concat(to.getCol13()).concat("|").concat(to.getCol14()).concat("|")
					.concat(to.getCol15()).concat("|").concat(to.getCol16());
				
				return modelKeyODF;
		}
		
		
		/**
		 * Maps "characteristic|column" to the distinct bit positions of the records that have that
		 * characteristic in that column, in first-seen order. For example, a record with bitPos
		 * "5" and col3 "XY" adds "5" under "XY|3". A null list gives an empty map, and null or
		 * blank columns are skipped.
		 */
		public static HashMap<String, ArrayList<String>> createBitPosLiteMapForModelCodes(List<ModelCodeDataRecord> modelCodeRecs) {
			HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
			//KEY STRUCTURE - CHARACTERISTIC|COL#     VALUES = BITPOS1, BITPOS2...
			ArrayList<String> bitPosVals = null;
			if (modelCodeRecs != null){
				for (ModelCodeDataRecord mcRec : modelCodeRecs){
					String bitPos = mcRec.getBitPos();
					
					try {
						// Columns 1 to 16 match the getCol1 to getCol16 getters that are looked up
						// by name.
						for (int i = 1; i < 17; i++){
							// The null argument is taken as an empty parameter list. The try wraps
							// the whole column loop, so a reflection failure is printed, the rest
							// of that record's columns are skipped, and the next record is
							// processed.
							Method mthd = ModelCodeDataRecord.class.getMethod("getCol"+i, null);
							String characteristic = (String)mthd.invoke(mcRec, null);
							if (characteristic != null && !characteristic.trim().equals("")){
								String characteristicKey = characteristic + "|" + i;
								bitPosVals = map.get(characteristicKey);
								// The first bit position creates the list. Later positions are
								// added only if they are not already present, so each list holds
								// no repeats.
								if (bitPosVals == null){
									bitPosVals = new ArrayList<String>();
									map.put(characteristicKey, bitPosVals);
									bitPosVals.add(bitPos);
								}
								else {
									if (!bitPosVals.contains(bitPos)){
										bitPosVals.add(bitPos);
									}
								}
							}
						}
					}
					catch (SecurityException e) {
						e.printStackTrace();
					}catch (NoSuchMethodException e) {
						e.printStackTrace();
					}catch (IllegalArgumentException e) {
						e.printStackTrace();
					}catch (IllegalAccessException e) {
						e.printStackTrace();
					}catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}
			}
			return map;
		}
		
		/**
		 * Return the bit group values as a pipe separated string, one entry per group of 8 bit positions
		 * in ascending group order. Groups without a value are written as "0" and the result is padded
		 * with "0" entries up to lengthModelBitASCII entries.
		 * 
		 *  HOW TO GET GROUP NO - BitNo / 8
		 *  VALUE OF A BIT IN ITS GROUP - 2^(BitNo - (8 * GroupNo))
		 *  
		 * @param bitGroupMap
		 * @param lengthModelBitASCII
		 * @return
		 */
		public static String getModelBitASCII(HashMap<Integer, Integer> bitGroupMap, int lengthModelBitASCII) {
			// For example, groups {0:5, 2:8} with length 4 give "5|0|8|0". A group number at or
			// above the length is still written, so the result can have more entries than
			// lengthModelBitASCII. An empty map with a length of zero or less leaves the builder
			// empty, and the final deleteCharAt(-1) then throws StringIndexOutOfBoundsException.
			StringBuilder modelBitASCII = new StringBuilder();
			
			Set<Integer> bitPosGroups = bitGroupMap.keySet();
			Integer[] bitGroupArray = new Integer[bitPosGroups.size()];
			bitGroupArray = bitPosGroups.toArray(bitGroupArray);
			
			// HashMap key order is unspecified, so the group numbers are sorted to write the
			// groups in ascending order.
			Arrays.sort(bitGroupArray);
			
			int i=0;
			for (Integer bitGroup : bitGroupArray) {
				// i counts the entries written so far. The loop writes a "0" for each missing
				// group below bitGroup.
				while (i< (bitGroup)) {
					modelBitASCII.append("0").append('|');
					i++;
				}
				modelBitASCII.append(bitGroupMap.get(bitGroup)).append('|');
				i++;
			}
			while (i< lengthModelBitASCII) {
				modelBitASCII.append("0").append('|');
				i++;
			}
			
			// Drops the separator after the last entry.
			modelBitASCII.deleteCharAt(modelBitASCII.length()-1);
			return modelBitASCII.toString();
		}
		
		/*
		 * appends part numbers and new part numbers to StringBuilder
		 * and seperates them by blank spaces.
		 */
		public static String getUSSupersession(Set<UsaSSDataRecord> USSSRecords) {

			// Lists the part and new part numbers in set iteration order, each followed by a
			// space, including after the last one. A number is skipped when the text built so far
			// already contains it followed by a space. Null records are skipped, and an empty set
			// gives "".
			StringBuilder supersession = new StringBuilder();
			for (UsaSSDataRecord rec : USSSRecords) {
				if (rec != null) {
					if (supersession.indexOf(rec.getPartNo()+ " ") < 0) { // Seperate the part numbers using white spaces.
				        supersession.append(rec.getPartNo()).append(" ");
					}
					if (supersession.indexOf(rec.getNewPartNo()+ " ") < 0) { // Seperate the part numbers using white spaces.
						supersession.append(rec.getNewPartNo()).append(" ");
				    }
				}
			}
			return supersession.toString();
		}
		
		/*
		 * appends part numbers and their superseding part numbers to StringBuilder
		 * and seperates them by blank spaces.
		 */
		public static String getAusSupersession(Set<AusSSDataRecord> AusSSRecords) {

			// Part number and super1 go through the same text-search check as in
			// getUSSupersession. Super2 to super4 are considered only when non-null, so a record
			// may add between two and five numbers.
			StringBuilder supersession = new StringBuilder();
			for (AusSSDataRecord rec : AusSSRecords) {
				if (rec != null) {
					if (supersession.indexOf(rec.getPartNumber()+ " ") < 0) { // Seperate the part numbers using white spaces.
				        supersession.append(rec.getPartNumber()).append(" ");
					}
					if (supersession.indexOf(rec.getSuper1()+ " ")< 0) { // Seperate the part numbers using white spaces.
						supersession.append(rec.getSuper1()).append(" ");
				    }
					if (rec.getSuper2() != null && supersession.indexOf(rec.getSuper2()+ " ") < 0) { // Seperate the part numbers using white spaces.
				        supersession.append(rec.getSuper2()).append(" ");
					}
					if (rec.getSuper3() != null && supersession.indexOf(rec.getSuper3()+ " ") < 0) { // Seperate the part numbers using white spaces.
				        supersession.append(rec.getSuper3()).append(" ");
					}
					if (rec.getSuper4() != null && supersession.indexOf(rec.getSuper4()+ " ") < 0) { // Seperate the part numbers using white spaces.
				        supersession.append(rec.getSuper4()).append(" ");
					}
				}
			}
			return supersession.toString();
		}
		
		
		/*
		 * appends part numbers and substituted part numbers to StringBuilder
		 * and seperates them by blank spaces.
		 */
		public static String getEurSupersession(Set<EurSSDataRecord> EurSSRecords) {

			// Uses the same rules as getUSSupersession, with prtno followed by sbsprtno.
			StringBuilder supersession = new StringBuilder();
			for (EurSSDataRecord rec : EurSSRecords) {
				if (rec != null) {
					if (supersession.indexOf(rec.getPrtno()+ " ") < 0) { // Seperate the part numbers using white spaces.
				        supersession.append(rec.getPrtno()).append(" ");
					}
					if (supersession.indexOf(rec.getSbsprtno()+ " ")< 0) { // Seperate the part numbers using white spaces.
						supersession.append(rec.getSbsprtno()).append(" ");
				    }
				}
			}
			return supersession.toString();
		}
		
		
		/*
		 * appends substituted part numbers and part numbers to StringBuilder
		 * and seperates them by blank spaces.
		 */
		public static String getJapSupersessionLite(Set<SSLiteRecord> JapSSRecords) {

			// Unlike the other supersession methods, this one writes the substituted number before
			// the part number.
			StringBuilder supersession = new StringBuilder();
			for (SSLiteRecord rec : JapSSRecords) {
				if (rec != null) {
					if (supersession.indexOf(rec.getSubstitutedPartNumber()+ " ") < 0) { // Seperate the part numbers using white spaces.
					      supersession.append(rec.getSubstitutedPartNumber()).append(" ");
					}
					if (supersession.indexOf(rec.getPartNumber()+ " ")< 0) { // Seperate the part numbers using white spaces.
						   supersession.append(rec.getPartNumber()).append(" ");
				    }
				}	
			}
			return supersession.toString();
		}
	   	
		/*
		 * Group UsaSSDataRecords by part number.
		 * 
		 * @param usaSSRecords
		 * @return
		 */
		 public static HashMap<String, List<UsaSSDataRecord>> createUSSSMap(List<UsaSSDataRecord> usaSSRecords) {
			// Each list keeps its records in input order, including repeats.
			HashMap<String, List<UsaSSDataRecord>> USSSMap = new HashMap<String, List<UsaSSDataRecord>>();
			
			for (UsaSSDataRecord USSSDataRecord : usaSSRecords) {
				List<UsaSSDataRecord> values = USSSMap.get(USSSDataRecord.getPartNo());
				if (values == null) {
					values = new ArrayList<UsaSSDataRecord>();
					USSSMap.put(USSSDataRecord.getPartNo(), values);
				}
				values.add(USSSDataRecord);
			}
			return USSSMap;
		 }
		 
		 /*
		   * Group EurSSDataRecords by part number.
		   * 
		   * @param eurSSRecords
		   * @return
		  */
		  public static HashMap<String, List<EurSSDataRecord>> createEurSSMap(List<EurSSDataRecord> eurSSRecords) {
			 // Each list keeps its records in input order, including repeats.
			 HashMap<String, List<EurSSDataRecord>> EurSSMap = new HashMap<String, List<EurSSDataRecord>>();
				
				for (EurSSDataRecord EurSSDataRecord : eurSSRecords) {
					List<EurSSDataRecord> values = EurSSMap.get(EurSSDataRecord.getPrtno());
					if (values == null) {
						values = new ArrayList<EurSSDataRecord>();
						EurSSMap.put(EurSSDataRecord.getPrtno(), values);
					}
					values.add(EurSSDataRecord);
				}
				return EurSSMap;
		  }
		  
		    /*
			 * Group AusSSDataRecords by part number.
			 * 
		  	 * @param ausSSRecords
			 * @return
			 */
			 public static HashMap<String, List<AusSSDataRecord>> createAusSSMap(List<AusSSDataRecord> ausSSRecords) {
				// Each list keeps its records in input order, including repeats.
				HashMap<String, List<AusSSDataRecord>> AusSSMap = new HashMap<String, List<AusSSDataRecord>>();
				
				for (AusSSDataRecord AusSSDataRecord : ausSSRecords) {
					List<AusSSDataRecord> values = AusSSMap.get(AusSSDataRecord.getPartNumber());
					if (values == null) {
						values = new ArrayList<AusSSDataRecord>();
						AusSSMap.put(AusSSDataRecord.getPartNumber(), values);
					}
					values.add(AusSSDataRecord);
				}
				return AusSSMap;
			 }
			 
		
			 /*
			   * Collect the WMI/VDS values of JouhouDataRecords by model code.
			   * 
			   * @param jouhouList
			   * 
			   * @return
			  */
			  public static HashMap<String, HashSet<String>>  createJouhouMapByModelCode (HashSet<JouhouDataRecord> jouhouList) {
				// Sets drop repeated WMI/VDS values for a model code.
				HashMap<String, HashSet<String>> jouhouMap = new HashMap<String, HashSet<String>>();
				
				for (JouhouDataRecord jouhouDataRecord : jouhouList) {
					String modelCode = jouhouDataRecord.getModelCode();
					HashSet<String> values = jouhouMap.get(modelCode);
					if (values == null) {
						values = new HashSet<String>();
						jouhouMap.put(modelCode, values);
					}
					values.add(jouhouDataRecord.getWmiVds());
				}
				return jouhouMap;
			  }
			  
				 /*
				   * Collect the colour numbers of HnbDataRecords by catalogue code.
				   * 
				   * @param hnbList
				   * 
				   * @return
				  */
				  public static HashMap<String, List<String>>  createHnbMap (HashSet<HnbDataRecord> hnbList) {
					// Lists keep repeated colour numbers, in the hnbList set's iteration order.
					HashMap<String, List<String>> hnbMap = new HashMap<String, List<String>>();
					
					for (HnbDataRecord hnbDataRecord : hnbList) {
						String catalogueCode = hnbDataRecord.getCatalogueCode();
						List<String> values = hnbMap.get(catalogueCode);
						if (values == null) {
							values = new ArrayList<String>();
							hnbMap.put(catalogueCode, values);
						}
						values.add(hnbDataRecord.getColourNumber());
					}
					return hnbMap;
				  }
				  
				  /*
				   * Map CatAbbrevDataRecords by abbreviation. A warning is printed when an abbreviation occurs twice.
				   * 
				   * @param retrieveCatAbb
				   * 
				   * @return
				  */
				  public static HashMap<String, CatAbbrevDataRecord>  createCatAbbrevMap (List<CatAbbrevDataRecord> retrieveCatAbb) {
					  HashMap<String, CatAbbrevDataRecord> catAbbrevMap = new HashMap<String, CatAbbrevDataRecord>();
					
					for (CatAbbrevDataRecord catAbbrevRec : retrieveCatAbb) {
						// put replaces the earlier record, so the last record with an abbreviation
						// is the one kept, and a warning is printed for each replacement.
						CatAbbrevDataRecord oldVal = catAbbrevMap.put(catAbbrevRec.getAbbreviation(), catAbbrevRec);
						if (oldVal != null) {
							System.out.println("OOPS!! WARNING, There are two values for same abbreviation under same catalogue in CATABBREV records!!");
						}
					}
					return catAbbrevMap;
				  }
				  
				  /*
				   * Collect the characteristic group names of TkmDataRecords by catalogueCode:characteristicGroupNo:language.
				   * 
				   * @param tkmList
				   * 
				   * @return
				  */
				  public static HashMap<String, List<String>>  createTkmMap (HashSet<TkmDataRecord> tkmList) {
					HashMap<String, List<String>> tkmMap = new HashMap<String, List<String>>();
					
					for (TkmDataRecord tkmDataRecord : tkmList) {
						StringBuilder key = new StringBuilder();
						// The key joins three fields with colons, for example "CAT:3:E". Names
						// sharing a key are kept in set iteration order, including repeats.
						key.append(tkmDataRecord.getCatalogueCode()).append(":").append(tkmDataRecord.getCharacteristicGroupNo()).append(":").append(tkmDataRecord.getLanguage());
						String keyStr = key.toString();
						List<String> values = tkmMap.get(keyStr);
						if (values == null) {
							values = new ArrayList<String>();
							tkmMap.put(keyStr, values);
						}
						values.add(tkmDataRecord.getCharacteristicGroupName());
					}
					return tkmMap;
				  }
				  
				  /**
				   * Records catalogueCode for code only if code is non-blank and not yet mapped,
				   * so the first catalogue code given for a code is the one kept. The map is
				   * changed in place.
				   */
				  public static void addValueToMap(String code, HashMap<String, String> map, String catalogueCode) {
					if (code != null && code.trim().length() > 0) {
						String valueC = map.get(code);
						if (valueC == null) {
							map.put(code, catalogueCode);
						}
					}
				  }
				  	   
					
		    /*
			 * Collect the model number codes of JouhouDataRecords by characteristic code followed by its position (1-23).
			 * 
			 * @param jouhouList
			 * 
			 * @return
			*/
			public static HashMap<String, HashSet<String>>  createJouhouMapForCharacteristicCodes (HashSet<JouhouDataRecord> jouhouList) {
			// Each characteristic code is keyed with its position appended directly, with no
			// separator; for example, code "AB" in position 4 gives the key "AB4". Each key holds
			// the distinct model number codes of the records that have that code in that position.
			// Null or blank codes add nothing.
			HashMap<String, HashSet<String>> characteristicCodesMap = new HashMap<String, HashSet<String>>();
			
			for (JouhouDataRecord jouhouDataRecord : jouhouList) {
				String modelNoCode = jouhouDataRecord.getModelNoCode();
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode1(), modelNoCode,1);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode2(), modelNoCode,2);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode3(), modelNoCode,3);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode4(), modelNoCode,4);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode5(), modelNoCode,5);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode6(), modelNoCode,6);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode7(), modelNoCode,7);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode8(), modelNoCode,8);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode9(), modelNoCode,9);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode10(),modelNoCode,10);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode11(),modelNoCode,11);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode12(),modelNoCode,12);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode13(),modelNoCode,13);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode14(),modelNoCode,14);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode15(),modelNoCode,15);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode16(),modelNoCode,16);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode17(),modelNoCode,17);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode18(),modelNoCode,18);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode19(),modelNoCode,19);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode20(),modelNoCode,20);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode21(),modelNoCode,21);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode22(),modelNoCode,22);
				characteristicCodesMap = createCharacteristicCodesMap(characteristicCodesMap, jouhouDataRecord.getModelCharacteristicCode23(),modelNoCode,23);
				}
				return characteristicCodesMap;
			}
				  
			/**
			 * Changes the given map in place and returns that same map, so the reassignments at
			 * the call sites keep the same reference.
			 */
			private static HashMap<String, HashSet<String>>  createCharacteristicCodesMap (HashMap<String, HashSet<String>> characteristicCodesMap, String characteristicCodekey, String modelNoCode, int position) {
				if (characteristicCodekey != null && characteristicCodekey.trim().length() > 0) {
				HashSet<String> values = characteristicCodesMap.get(characteristicCodekey+ position);
				if (values == null) {
					values = new HashSet<String>();
					characteristicCodesMap.put(characteristicCodekey + position, values);
				}
			values.add(modelNoCode);
			}
			return characteristicCodesMap;
		}
			
		/**
		 * Updates validModels in place and returns the same list. When there are neither
		 * abbreviations nor models, the list is returned unchanged. Each record is added only if
		 * its model code is in matchingModels (when that list is non-empty) and every listed
		 * column value is in its abbreviation set. A record is removed if any listed column misses
		 * its set. A model-code mismatch alone never removes a position that is already valid. For
		 * example, {"3":{"XY"}} adds a record whose col3 is "XY" and removes one whose col3 is
		 * "ZZ".
		 */
		public static ArrayList<Integer> getValidBitPosODF( ArrayList<Integer> validModels, HashMap<String, HashSet<String>> matchingAbbrev
				, ArrayList<String> matchingModels, ArrayList<ModelCodeTO> modelCodeList, HashMap<String, Integer> bitPosMapODF) {
			 
			if ((matchingAbbrev.size() == 0) && (matchingModels.size() == 0))
				 return validModels;
			 
			 for (ModelCodeTO modelRecord : modelCodeList) {
				 String modelKey = getModelKeyODF(modelRecord);
				 // Looks up the bit position with the same key that createBitPosMapODF built, so
				 // both must use the same model code source.
				 Integer bitPos = bitPosMapODF.get(modelKey);
				 boolean addBitPos = true;
				 boolean deleteFromValid = false;
				 
				 if (matchingModels.size() > 0) {
					 // &= keeps addBitPos false once any test fails.
					 addBitPos &= matchingModels.contains(modelRecord.getModelCode());
				 }
				 // Only the keys "1" to "16" are compared; any other key changes neither flag.
				 for (String colNumber : matchingAbbrev.keySet()) {
					 HashSet<String> abbrevs = matchingAbbrev.get(colNumber);
					 
					 if (colNumber.equals("1")) {
						 addBitPos &= abbrevs.contains(modelRecord.getCol1());
						 // The ternary equals the negated contains, so each unmatched listed
						 // column sets deleteFromValid.
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getCol1())))? true : false);
					 }
					 else if (colNumber.equals("2")) {
						 addBitPos &= abbrevs.contains(modelRecord.getCol2());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getCol2())))? true : false);
					 }
					 else if (colNumber.equals("3")) {
						 addBitPos &= abbrevs.contains(modelRecord.getCol3());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getCol3())))? true : false);
					 }
					 else if (colNumber.equals("4")) {
						 addBitPos &= abbrevs.contains(modelRecord.getCol4());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getCol4())))? true : false);
					 }
					 else if (colNumber.equals("5")) {
						 addBitPos &= abbrevs.contains(modelRecord.getCol5());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getCol5())))? true : false);
					 }
					 else if (colNumber.equals("6")) {
						 addBitPos &= abbrevs.contains(modelRecord.getCol6());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getCol6())))? true : false);
					 }
					 else if (colNumber.equals("7")) {
						 addBitPos &= abbrevs.contains(modelRecord.getCol7());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getCol7())))? true : false);
					 }
					 else if (colNumber.equals("8")) {
						 addBitPos &= abbrevs.contains(modelRecord.getCol8());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getCol8())))? true : false);
					 }
					 else if (colNumber.equals("9")) {
						 addBitPos &= abbrevs.contains(modelRecord.getCol9());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getCol9())))? true : false);
					 }
					 else if (colNumber.equals("10")) {
						 addBitPos &= abbrevs.contains(modelRecord.getCol10());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getCol10())))? true : false);
					 }
					 else if (colNumber.equals("11")) {
						 addBitPos &= abbrevs.contains(modelRecord.getCol11());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getCol11())))? true : false);
					 }
					 else if (colNumber.equals("12")) {
						 addBitPos &= abbrevs.contains(modelRecord.getCol12());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getCol12())))? true : false);
					 }
					 else if (colNumber.equals("13")) {
						 addBitPos &= abbrevs.contains(modelRecord.getCol13());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getCol13())))? true : false);
					 }
					 else if (colNumber.equals("14")) {
						 addBitPos &= abbrevs.contains(modelRecord.getCol14());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getCol14())))? true : false);
					 }
					 else if (colNumber.equals("15")) {
						 addBitPos &= abbrevs.contains(modelRecord.getCol15());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getCol15())))? true : false);
					 }
					 else if (colNumber.equals("16")) {
						 addBitPos &= abbrevs.contains(modelRecord.getCol16());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getCol16())))? true : false);
					 }
				 }
				 // Any recognised column mismatch sets addBitPos false and deleteFromValid true
				 // together, so a record is never both added and removed.
				 if (!validModels.contains(bitPos) && addBitPos) {
					 validModels.add(bitPos);
				 }
				 if (validModels.contains(bitPos) && deleteFromValid) {
					 // bitPos is an Integer, so this calls List.remove(Object) and removes by
					 // value. Passing an int would instead remove by index.
					 validModels.remove(bitPos);
				 }
			 }
			return validModels;
		}
			
		
		/**
		 * Applies the same add and remove rules as getValidBitPosODF to Jouhou records, looking up
		 * the bit position by model number code and comparing characteristic codes 1 to 16. Group
		 * keys are parsed as integers, so a non-numeric key throws NumberFormatException.
		 */
		public static ArrayList<Integer> getValidBitPosNDF( ArrayList<Integer> validModels, HashMap<String, HashSet<String>> matchingAbbrev
				, ArrayList<String> matchingModels, HashSet<JouhouDataRecord> modelCodeList, HashMap<String, Integer> bitPosMapODF) {
			 
			if ((matchingAbbrev.size() == 0) && (matchingModels.size() == 0))
				 return validModels;
			 
			 for (JouhouDataRecord modelRecord : modelCodeList) {
				 Integer bitPos = bitPosMapODF.get(modelRecord.getModelNoCode());
				 boolean addBitPos = true;
				 boolean deleteFromValid = false;
				 
				 if (matchingModels.size() > 0) {
					 addBitPos &= matchingModels.contains(modelRecord.getModelCode());
				 }
				 for (String colNumber : matchingAbbrev.keySet()) {
					 HashSet<String> abbrevs = matchingAbbrev.get(colNumber);
					 // Normalise the group number, e.g. "01" becomes "1"
					 Integer colNumberInt = Integer.parseInt(colNumber);
					 colNumber = colNumberInt.toString();
					 
					 if (colNumber.equals("1")) {
						 addBitPos &= abbrevs.contains(modelRecord.getModelCharacteristicCode1());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getModelCharacteristicCode1())))? true : false);
					 }
					 else if (colNumber.equals("2")) {
						 addBitPos &= abbrevs.contains(modelRecord.getModelCharacteristicCode2());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getModelCharacteristicCode2())))? true : false);
					 }
					 else if (colNumber.equals("3")) {
						 addBitPos &= abbrevs.contains(modelRecord.getModelCharacteristicCode3());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getModelCharacteristicCode3())))? true : false);
					 }
					 else if (colNumber.equals("4")) {
						 addBitPos &= abbrevs.contains(modelRecord.getModelCharacteristicCode4());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getModelCharacteristicCode4())))? true : false);
					 }
					 else if (colNumber.equals("5")) {
						 addBitPos &= abbrevs.contains(modelRecord.getModelCharacteristicCode5());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getModelCharacteristicCode5())))? true : false);
					 }
					 else if (colNumber.equals("6")) {
						 addBitPos &= abbrevs.contains(modelRecord.getModelCharacteristicCode6());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getModelCharacteristicCode6())))? true : false);
					 }
					 else if (colNumber.equals("7")) {
						 addBitPos &= abbrevs.contains(modelRecord.getModelCharacteristicCode7());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getModelCharacteristicCode7())))? true : false);
					 }
					 else if (colNumber.equals("8")) {
						 addBitPos &= abbrevs.contains(modelRecord.getModelCharacteristicCode8());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getModelCharacteristicCode8())))? true : false);
					 }
					 else if (colNumber.equals("9")) {
						 addBitPos &= abbrevs.contains(modelRecord.getModelCharacteristicCode9());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getModelCharacteristicCode9())))? true : false);
					 }
					 else if (colNumber.equals("10")) {
						 addBitPos &= abbrevs.contains(modelRecord.getModelCharacteristicCode10());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getModelCharacteristicCode10())))? true : false);
					 }
					 else if (colNumber.equals("11")) {
						 addBitPos &= abbrevs.contains(modelRecord.getModelCharacteristicCode11());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getModelCharacteristicCode11())))? true : false);
					 }
					 else if (colNumber.equals("12")) {
						 addBitPos &= abbrevs.contains(modelRecord.getModelCharacteristicCode12());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getModelCharacteristicCode12())))? true : false);
					 }
					 else if (colNumber.equals("13")) {
						 addBitPos &= abbrevs.contains(modelRecord.getModelCharacteristicCode13());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getModelCharacteristicCode13())))? true : false);
					 }
					 else if (colNumber.equals("14")) {
						 addBitPos &= abbrevs.contains(modelRecord.getModelCharacteristicCode14());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getModelCharacteristicCode14())))? true : false);
					 }
					 else if (colNumber.equals("15")) {
						 addBitPos &= abbrevs.contains(modelRecord.getModelCharacteristicCode15());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getModelCharacteristicCode15())))? true : false);
					 }
					 else if (colNumber.equals("16")) {
						 addBitPos &= abbrevs.contains(modelRecord.getModelCharacteristicCode16());
						 deleteFromValid |= ((!(abbrevs.contains(modelRecord.getModelCharacteristicCode16())))? true : false);
					 }
				 }
				 if (!validModels.contains(bitPos) && addBitPos) {
					 validModels.add(bitPos);
				 }
				 if (validModels.contains(bitPos) && deleteFromValid) {
					 validModels.remove(bitPos);
				 }
			 }
			return validModels;
		}
			
		public static String getInterpretationLinkDMD(ArrayList<Integer> validModels, int bitPosSize){
			int groupRounding = 7;
			int bitsPerGroup   = 8;
			// Rounds up to whole groups of 8: 10 positions give 2 groups, 16 give 2, and 17 give
			// 3.
			int interpretationLinkLength = (bitPosSize+groupRounding)/bitsPerGroup;
			Integer[] interpretationLinkArr = new Integer[interpretationLinkLength];
			for (int i=0; i <interpretationLinkArr.length;i++) {
				// Integer array elements start as null, and adding to null would throw on
				// unboxing, so each group starts at 0.
				interpretationLinkArr[i] = 0;
			}
			// Set the bit of each valid bit position in its group
			for (Integer validBitPos : validModels) {
				// For example, positions {0, 3, 9} with bitPosSize 10 give group 0 the value 1 + 8
				// = 9 and group 1 the value 2, so the result is "9|2". A position at or above 8
				// times the group count throws ArrayIndexOutOfBoundsException.
				int bitPosModel = validBitPos;
				Integer group = bitPosModel/bitsPerGroup;
				Integer addValue = (int) Math.pow(2, bitPosModel-(bitsPerGroup*group));
				
				interpretationLinkArr[group] = interpretationLinkArr[group]+ addValue;
			}
			StringBuilder interpretationLink = new StringBuilder();
			for(int i=0; i<interpretationLinkArr.length; i++) {
				interpretationLink.append(interpretationLinkArr[i]).append("|");
			}
			String interpretationLinkStr = interpretationLink.toString();
			//Remove last "|"
			interpretationLinkStr = StringUtils.chop(interpretationLinkStr);
			
			return interpretationLinkStr;
		}
		
	/* Collect the catalogue abbreviations matching toFind by column number (For ODF).
	 * A trailing '#' makes it a prefix match; with bExclude the prefix matches are removed instead of added.
	 */ 
	 public static boolean getMatchingAbbrevODF( String toFind, final ArrayList<CatAbbrevTO> catAbbrevList, HashMap<String, HashSet<String>> matchingAbbrev
			 , boolean bInclude, boolean bExclude, boolean bOnlyModels) {
		 boolean partial = false;
		 boolean isAbbrev = false;
		 
		 // This return comes before the clear, so with an empty list even an '&' item keeps the
		 // earlier matches.
		 if (catAbbrevList.size() == 0)
		 {
			 return isAbbrev;
		 }
		 if (bOnlyModels)
		 {
			 matchingAbbrev.clear();
		 }
		 // Cuts at the first '#', so "AB#" becomes "AB", and "A#B#" becomes "A".
		 if (toFind.endsWith("#")){
			 partial = true;
			 toFind = toFind.substring(0, toFind.indexOf("#"));
		 }
		 // Check the abbreviation
		 for (CatAbbrevTO record : catAbbrevList) {
			 String abbrev = record.getAbbrev();
			 String columnNo = record.getColumnNo();
			 if (partial) {
				 if (abbrev.startsWith(toFind)) {
					 isAbbrev = true;
					 if (bExclude)
					 {
						 // Exclusion removes the abbreviation from every column's set, not only
						 // the record's own column. Emptied columns are dropped through the
						 // iterator so the key set is not changed during iteration.
						 Iterator<String> keyIterator = matchingAbbrev.keySet().iterator();
						 while (keyIterator.hasNext()) {
							 HashSet<String> valueList = matchingAbbrev.get(keyIterator.next());
							 if (valueList.contains(abbrev))
							 {
								 valueList.remove(abbrev);
								 if (valueList.size() == 0)
									 keyIterator.remove();
							 }
						 }
					 }
					 else{
					 HashSet<String> valueList = matchingAbbrev.get(columnNo);
					 if (valueList == null){
						 valueList = new HashSet<String>();
						 matchingAbbrev.put(columnNo, valueList);
					 }
					 valueList.add(abbrev);
					 }
				 }
			 }else {
				 // An exact match is always added, even for an '-' item, so only the prefix form
				 // with '#' removes anything.
				 if (abbrev.equals(toFind)) {
					 isAbbrev = true;
					 HashSet<String> valueList = matchingAbbrev.get(columnNo);
					 if (valueList == null){
						 valueList = new HashSet<String>();
						 matchingAbbrev.put(columnNo, valueList);
					 }
					 valueList.add(abbrev);
				 }
			 }
		 }
		 
		 // Returns true when any record matched, including in exclude mode, so the caller does not
		 // go on to try the sub item as a model code.
		 return isAbbrev;
	 }
	
	 
	 /* Collect the characteristic codes matching toFind by characteristic group number (For NDF).
		 * A trailing '#' makes it a prefix match; with bExclude the prefix matches are removed instead of added.
		 */ 
	 public static boolean getMatchingAbbrevNDF( String toFind, final HashSet<KigDataRecord> kigList, HashMap<String, HashSet<String>> matchingAbbrev
			 , boolean bInclude, boolean bExclude, boolean bOnlyModels) {
		 boolean partial = false;
		 boolean isAbbrev = false;
		 
		 // Works like getMatchingAbbrevODF, using characteristic codes grouped by characteristic
		 // group number.
		 if (kigList.size() == 0)
		 {
			 return isAbbrev;
		 }
		 if (bOnlyModels)
		 {
			 matchingAbbrev.clear();
		 }
		 if (toFind.endsWith("#")){
			 partial = true;
			 toFind = toFind.substring(0, toFind.indexOf("#"));
		 }
		 // Check the abbreviation
		 for (KigDataRecord record : kigList) {
			 String characteristicCode = record.getCharacteristicCode();
			 String characteristicGroupNo = record.getCharacteristicGroupNo();
			 if (partial) {
				 if (characteristicCode.startsWith(toFind)) {
					 isAbbrev = true;
					 if (bExclude)
					 {
						 Iterator<String> keyIterator = matchingAbbrev.keySet().iterator();
						 while (keyIterator.hasNext()) {
							 HashSet<String> valueList = matchingAbbrev.get(keyIterator.next());
							 // HashSet.remove on an absent code does nothing, so no contains check
							 // is needed here.
							 valueList.remove(characteristicCode);
							 if (valueList.size() == 0)
								 keyIterator.remove();
						 }
					 }
					 else{
					 HashSet<String> valueList = matchingAbbrev.get(characteristicGroupNo);
					 if (valueList == null){
						 valueList = new HashSet<String>();
						 matchingAbbrev.put(characteristicGroupNo, valueList);
					 }
					 valueList.add(characteristicCode);
					 }
				 }
			 }else {
				 if (characteristicCode.equals(toFind)) {
					 isAbbrev = true;
					 HashSet<String> valueList = matchingAbbrev.get(characteristicGroupNo);
					 if (valueList == null){
						 valueList = new HashSet<String>();
						 matchingAbbrev.put(characteristicGroupNo, valueList);
					 }
					 valueList.add(characteristicCode);
				 }
			 }
		 }
		 
		 return isAbbrev;
	 }
	 

	 /**
	  * Takes its flags in the order bInclude, bOnlyModels, bExclude, which differs from the
	  * getMatchingAbbrev methods, so the call sites must keep the same order.
	  */
	 public static boolean getMatchingModelsODF( String toFind, final ArrayList<ModelCodeTO> modelCodeList, ArrayList<String> matchingModels
			 , boolean bInclude, boolean bOnlyModels, boolean bExclude) {
		 boolean isModel = false;
		 if (bOnlyModels) {
			 matchingModels.clear();
		 }
		 // '+' and '&' items need an exact model code. Each matching record adds its code, so a
		 // code shared by several records is added several times.
		 if ((bOnlyModels)|| (bInclude)){
			 for (ModelCodeTO record : modelCodeList) {
				 if (record.getModelCode().equals(toFind)){
					 isModel = true;
					 matchingModels.add(record.getModelCode());
				 }
			 }
		 }else {
			 // Other items, including '-' items and items with no prefix, match as a prefix even
			 // without a '#'.
			 if (toFind.endsWith("#")){
				 toFind = toFind.substring(0, toFind.indexOf("#"));
			 }
			 for (ModelCodeTO record : modelCodeList) {
				 // The hyphen-stripped form lets "AB12" match the code "AB-12C".
				 if ((record.getModelCode().startsWith(toFind)) || (record.getModelCode().replace("-", "").startsWith(toFind))){
					 isModel = true;
					 if (bExclude){
						 // ArrayList.remove(Object) removes only the first equal entry, once for
						 // each matching record.
						 matchingModels.remove(record.getModelCode());
					 }
					 else{
					 matchingModels.add(record.getModelCode());
					 }
				 }
			 }
		 }
		 return isModel;
	 }

	 public static boolean getMatchingModelsNDF( String toFind, final HashSet<JouhouDataRecord> modelCodeList, ArrayList<String> matchingModels
			 , boolean bInclude, boolean bOnlyModels, boolean bExclude) {
		 // Follows the same rules and flag order as getMatchingModelsODF, using Jouhou model
		 // codes.
		 boolean isModel = false;
		 if (bOnlyModels) {
			 matchingModels.clear();
		 }
		 if ((bOnlyModels)|| (bInclude)){
			 for (JouhouDataRecord record : modelCodeList) {
				 if (record.getModelCode().equals(toFind)){
					 isModel = true;
					 matchingModels.add(record.getModelCode());
				 }
			 }
		 }else {
			 if (toFind.endsWith("#")){
				 toFind = toFind.substring(0, toFind.indexOf("#"));
			 }
			 for (JouhouDataRecord record : modelCodeList) {
				 if ((record.getModelCode().startsWith(toFind)) || (record.getModelCode().replace("-", "").startsWith(toFind))){
					 isModel = true;
					 if (bExclude){
						 matchingModels.remove(record.getModelCode());
					 }
					 else{
					 matchingModels.add(record.getModelCode());
					 }
				 }
			 }
		 }
		 return isModel;
	 }
	 
	 /**
	  * sourceTye "ODF" selects the catalogue abbreviation, model code and ODF bit-position inputs;
	  * any other value selects the KIG, Jouhou and NDF inputs. The inputs for the unused source
	  * can be anything, but the chosen source's bit-position map also sets the link length.
	  */
	 public static HashMap<String, String> createModelFlagInterpretationMap(String sourceTye, ArrayList<String> modelFlagList, HashSet<JouhouDataRecord> modelCodeListNDF 
				,HashSet<KigDataRecord> kigListNDF, HashMap<String, Integer> bitPosMapNDF
				, ArrayList<ModelCodeTO> modelCodeListODF  , ArrayList<CatAbbrevTO> catAbbrevList, HashMap<String, Integer> bitPosMapODF) {
			HashMap<String, String> modelFlagInterpretationMap = new HashMap<String, String>();
			// A null or empty flag list gives an empty map. Otherwise there is one entry for each
			// distinct flag, and a later duplicate overwrites an earlier one.
			if ((modelFlagList == null) || (modelFlagList.size() == 0)){
				return modelFlagInterpretationMap;
			}
			/* A modelFlag is split into elements by ';', elements into items by '.' and items into sub items by ','.
			   An item starting with '+' includes, '-' excludes and '&' restricts to the listed models only.
			   Each sub item is matched as an abbreviation first and as a model code otherwise.
			*/
			for (String modelFlag : modelFlagList) {
				String givenModelFlag = modelFlag;
				ArrayList<Integer> validModels = new ArrayList<Integer>();
				// A space before '+' or '-' starts a new item, and two spaces start an '&' item.
				// For example, "A,B -C" becomes "A,B..-C", giving the items "A,B" and "-C".
				modelFlag =	modelFlag.replace(" +", "..+");
				modelFlag =	modelFlag.replace(" -", "..-");
				modelFlag =	modelFlag.replace("  ", "..&");
				modelFlag =	modelFlag.replace("(", "");
				modelFlag =	modelFlag.replace(")", "");
				// Iterate over list of elements split by ";"
				StringTokenizer modelFlagElements = new StringTokenizer(modelFlag,";");
				// These collections live across all elements of one flag, so each later element
				// still sees earlier matches when getValidBitPos* runs.
				HashMap<String, HashSet<String>> matchingAbbrev = new HashMap<String, HashSet<String>>();
				ArrayList<String> matchingModels = new ArrayList<String>();
					while (modelFlagElements.hasMoreTokens()) {
					String element = modelFlagElements.nextToken();
					// Iterate over list of items split by "."
					StringTokenizer modelFlagItems = new StringTokenizer(element, "..");
					while (modelFlagItems.hasMoreTokens()) {
						String item = modelFlagItems.nextToken();
						
						boolean bInclude = item.startsWith(INCLUDE_DELILMITER);
						boolean bExclude = item.startsWith(EXCLUDE_DELILMITER);
						boolean bOnlyModels = item.startsWith(ONLY_MODELS_DELILMITER);
						if (bInclude){
							// Removes the prefix through Utils.replaceStartingChars; the '+' is
							// passed with a backslash in front of it, while '-' and '&' are passed
							// as they are.
							item = Utils.replaceStartingChars(item, "\\"+INCLUDE_DELILMITER, "");
						}else if (bExclude){
							item = Utils.replaceStartingChars(item, EXCLUDE_DELILMITER, "");
						}else if (bOnlyModels){
							item = Utils.replaceStartingChars(item, ONLY_MODELS_DELILMITER, "");
							// An '&' item drops the positions collected from earlier elements of
							// this flag.
							validModels.clear();
						}
						// Iterate over list of sub items split by ","
						StringTokenizer modelFlagSubItems = new StringTokenizer(item, ",");
						boolean oldIsModel = false;
						String oldSubItem = "";
						while (modelFlagSubItems.hasMoreTokens()) {
							String subItem = modelFlagSubItems.nextToken();
							boolean isAbbrev = false;
							boolean isModel = false;
							if (sourceTye.equals("ODF")){
								// Each sub item is tried as an abbreviation first, and only on
								// failure as a model code.
								isAbbrev = getMatchingAbbrevODF(subItem, catAbbrevList, matchingAbbrev, bInclude, bExclude, bOnlyModels);
							}else{
								isAbbrev = getMatchingAbbrevNDF(subItem, kigListNDF, matchingAbbrev, bInclude, bExclude, bOnlyModels);
							}
							if (!isAbbrev){
								if (sourceTye.equals("ODF")){
									isModel = getMatchingModelsODF(subItem, modelCodeListODF, matchingModels, bInclude, bOnlyModels, bExclude);
								}else{
									isModel = getMatchingModelsNDF(subItem, modelCodeListNDF, matchingModels, bInclude, bOnlyModels, bExclude);
								}
								// When a sub item matches no model but the one before it did, and
								// it starts with a digit, it is combined with the previous sub
								// item by Utils.addLettersPrefix and tried again. StringTokenizer
								// never returns an empty token, so substring(0,1) always has a
								// character.
								if (!isModel && oldIsModel) {
									if (Utils.checkForNumeric(subItem.substring(0,1))){
										subItem = Utils.addLettersPrefix(oldSubItem, subItem);
									}
									if (sourceTye.equals("ODF")){
										isModel = getMatchingModelsODF(subItem, modelCodeListODF, matchingModels, bInclude, bOnlyModels, bExclude);
									}else{
										isModel = getMatchingModelsNDF(subItem, modelCodeListNDF, matchingModels, bInclude, bOnlyModels, bExclude);
									}
								}
							}
							oldIsModel = isModel;
							// Stores the sub item after any rewrite, so the next retry builds on
							// the combined form.
							oldSubItem = subItem;
						}
					}
					// Now go through the matching abbreviations and matching models
					if (sourceTye.equals("ODF")){
						// Runs once per element, so the matches collected so far are applied after
						// each ';'-separated element.
						validModels = getValidBitPosODF(validModels, matchingAbbrev, matchingModels, modelCodeListODF, bitPosMapODF);
					}else{
						validModels = getValidBitPosNDF(validModels, matchingAbbrev, matchingModels, modelCodeListNDF, bitPosMapNDF);
					}
				}
				//Create Interpretation Link from valid bit positions
					int bitPosSize = 0;
					if (sourceTye.equals("ODF")){
						// The link has one group for every 8 positions in the whole map, so every
						// flag of one source gives a link of the same length.
						bitPosSize = bitPosMapODF.size();
					}else{
						bitPosSize = bitPosMapNDF.size();
					}
				String interpretationLink = getInterpretationLinkDMD(validModels,  bitPosSize);
				// Keyed by the flag as given, not as rewritten: callers look up the flag as given.
				modelFlagInterpretationMap.put(givenModelFlag, interpretationLink);
				}
			return modelFlagInterpretationMap;
		}
	 
	 /**
	  * set.add returns true only for a new part number, so each number is written to the file
	  * once, in first-seen order.
	  */
	 public static void appendToFileAndSet(HashSet<String> distinctPartsSet, PrintWriter pwDistinctPartsTarget, String partNumber) {
			if (distinctPartsSet.add(partNumber)) {
				pwDistinctPartsTarget.println(partNumber);
			}
		}
	 
	 /**
	  * Fills the caller's map instead of returning a new one, so repeated calls build up one map.
	  * Equal records under the same part number are kept once.
	  */
	 public static void createJSSMapNew(List<SSLiteRecord> jssRecords, HashMap<String, HashSet<SSLiteRecord>> jssMap) {
			for (SSLiteRecord jssDataRecord : jssRecords) {
				HashSet<SSLiteRecord> values = jssMap.get(jssDataRecord.getPartNumber());
				if (values == null) {
					values = new HashSet<SSLiteRecord>();
					jssMap.put(jssDataRecord.getPartNumber(), values);
				}
				values.add(jssDataRecord);
			}
	 }
	 
	 /**
	  * Each list keeps its records in input order, including repeats.
	  */
	 public static HashMap<String, List<SSLiteRecord>> createJSSMap(List<SSLiteRecord> jssRecords) {
			HashMap<String, List<SSLiteRecord>> jssMap = new HashMap<String, List<SSLiteRecord>>();
			
			for (SSLiteRecord jssDataRecord : jssRecords) {
				List<SSLiteRecord> values = jssMap.get(jssDataRecord.getPartNumber());
				if (values == null) {
					values = new ArrayList<SSLiteRecord>();
					jssMap.put(jssDataRecord.getPartNumber(), values);
				}
				values.add(jssDataRecord);
			}
			return jssMap;
		 }
}
