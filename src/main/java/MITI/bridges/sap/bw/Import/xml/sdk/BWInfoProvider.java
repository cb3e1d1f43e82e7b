/*
 * Holds the text properties of one info provider as independent fields, each with a setter that
 * stores the given reference and a getter that returns it. Every field starts as "", so an
 * unfilled object reports empty text rather than null, and only an explicit null passed to a
 * setter changes that. No member reads more than one field, so properties can be set in any order.
 * Flag-like and type-like values are kept as raw strings and never parsed or validated here.
 */
package MITI.bridges.sap.bw.Import.xml.sdk;

public class BWInfoProvider extends BWObject {

	/**
	 * Kept apart from BWStatisticsWHM; setting one does not set or clear the other.
	 */
	protected String BWStatistics = "";

	public void setBWStatistics(String pBWStatistics) {
		this.BWStatistics = pBWStatistics;
	}
	
	public String getBWStatistics() {
		return this.BWStatistics;
	}

	protected String BWStatisticsWHM = "";

	public void setBWStatisticsWHM(String pBWStatisticsWHM) {
		this.BWStatisticsWHM = pBWStatisticsWHM;
	}
	
	public String getBWStatisticsWHM() {
		return this.BWStatisticsWHM;
	}

	protected String generateExpDataSource = "";

	public void setgenerateExpDataSource(String pgenerateExpDataSource) {
		this.generateExpDataSource = pgenerateExpDataSource;
	}
	
	public String getgenerateExpDataSource() {
		return this.generateExpDataSource;
	}

	/**
	 * Independent of infoCubeType below; a subtype can be stored even while the type is still "".
	 */
	protected String infoCubeSubType = "";

	public void setinfoCubeSubType(String pinfoCubeSubType) {
		this.infoCubeSubType = pinfoCubeSubType;
	}
	
	public String getinfoCubeSubType() {
		return this.infoCubeSubType;
	}

	protected String infoCubeType = "";

	public void setinfoCubeType(String pinfoCubeType) {
		this.infoCubeType = pinfoCubeType;
	}
	
	public String getinfoCubeType() {
		return this.infoCubeType;
	}

	/**
	 * Held as text with no list of allowed values enforced here.
	 */
	protected String ioType = "";

	public void setioType(String pioType) {
		this.ioType = pioType;
	}
	
	public String getioType() {
		return this.ioType;
	}

	/**
	 * A String, not a boolean: Boolean.parseBoolean(getisVirtual()) gives false both for the
	 * initial "" and for any text other than "true" in any case.
	 */
	protected String isVirtual = "";

	public void setisVirtual(String pisVirtual) {
		this.isVirtual = pisVirtual;
	}
	
	public String getisVirtual() {
		return this.isVirtual;
	}

	/**
	 * The bw_ prefix keeps the name clear of the Java keyword protected, which cannot be an
	 * identifier; the same name is used in BWInfoObject.
	 */
	protected String bw_protected = "";

	public void setbw_protected(String pbw_protected) {
		this.bw_protected = pbw_protected;
	}
	
	public String getbw_protected() {
		return this.bw_protected;
	}

	protected String qualityStatusAutomatic = "";

	public void setqualityStatusAutomatic(String pqualityStatusAutomatic) {
		this.qualityStatusAutomatic = pqualityStatusAutomatic;
	}
	
	public String getqualityStatusAutomatic() {
		return this.qualityStatusAutomatic;
	}

	protected String readMode = "";

	public void setreadMode(String preadMode) {
		this.readMode = preadMode;
	}
	
	public String getreadMode() {
		return this.readMode;
	}

	/**
	 * The three rollUp fields are separate strings; nothing keeps them consistent, so a
	 * combination such as all three set at once is accepted.
	 */
	protected String rollUpAutoCompress = "";

	public void setrollUpAutoCompress(String prollUpAutoCompress) {
		this.rollUpAutoCompress = prollUpAutoCompress;
	}
	
	public String getrollUpAutoCompress() {
		return this.rollUpAutoCompress;
	}

	protected String rollUpAutomatic = "";

	public void setrollUpAutomatic(String prollUpAutomatic) {
		this.rollUpAutomatic = prollUpAutomatic;
	}
	
	public String getrollUpAutomatic() {
		return this.rollUpAutomatic;
	}

	protected String rollUpNoAutoAggregate = "";

	public void setrollUpNoAutoAggregate(String prollUpNoAutoAggregate) {
		this.rollUpNoAutoAggregate = prollUpNoAutoAggregate;
	}
	
	public String getrollUpNoAutoAggregate() {
		return this.rollUpNoAutoAggregate;
	}

	/**
	 * Separate from viewInfoObjectNavAttrField2; both may hold different values or both stay "".
	 */
	protected String viewInfoObjectNavAttrField = "";

	public void setviewInfoObjectNavAttrField(String pviewInfoObjectNavAttrField) {
		this.viewInfoObjectNavAttrField = pviewInfoObjectNavAttrField;
	}
	
	public String getviewInfoObjectNavAttrField() {
		return this.viewInfoObjectNavAttrField;
	}

	protected String viewInfoObjectNavAttrField2 = "";

	public void setviewInfoObjectNavAttrField2(String pviewInfoObjectNavAttrField2) {
		this.viewInfoObjectNavAttrField2 = pviewInfoObjectNavAttrField2;
	}
	
	public String getviewInfoObjectNavAttrField2() {
		return this.viewInfoObjectNavAttrField2;
	}

	/**
	 * Independent of viewInfoObjectsField; a caller wanting both must read each one.
	 */
	protected String viewInfoObjects = "";

	public void setviewInfoObjects(String pviewInfoObjects) {
		this.viewInfoObjects = pviewInfoObjects;
	}
	
	public String getviewInfoObjects() {
		return this.viewInfoObjects;
	}

	protected String viewInfoObjectsField = "";

	public void setviewInfoObjectsField(String pviewInfoObjectsField) {
		this.viewInfoObjectsField = pviewInfoObjectsField;
	}
	
	public String getviewInfoObjectsField() {
		return this.viewInfoObjectsField;
	}

	protected String viewInfoSet = "";

	public void setviewInfoSet(String pviewInfoSet) {
		this.viewInfoSet = pviewInfoSet;
	}
	
	public String getviewInfoSet() {
		return this.viewInfoSet;
	}

	/**
	 * Stored as given, with no trimming or check.
	 */
	protected String viewIoNaHi = "";

	public void setviewIoNaHi(String pviewIoNaHi) {
		this.viewIoNaHi = pviewIoNaHi;
	}
	
	public String getviewIoNaHi() {
		return this.viewIoNaHi;
	}

	protected String viewNavAttributes = "";

	public void setviewNavAttributes(String pviewNavAttributes) {
		this.viewNavAttributes = pviewNavAttributes;
	}
	
	public String getviewNavAttributes() {
		return this.viewNavAttributes;
	}

	/**
	 * Like every field here it takes part in no other logic; the setter simply replaces the
	 * earlier value.
	 */
	protected String viewTotal = "";

	public void setviewTotal(String pviewTotal) {
		this.viewTotal = pviewTotal;
	}
	
	public String getviewTotal() {
		return this.viewTotal;
	}

}
