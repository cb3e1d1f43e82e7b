/*
 * Holds the descriptive properties of one info object as a flat set of independent text values,
 * each reached through a setter that stores the given reference and a getter that returns it. No
 * method reads or changes more than one field, so properties can be filled in any order and none
 * depends on another. Every field starts as the empty string, so an object that was never filled
 * in reports "" for each property rather than null. Values that look numeric or yes/no are kept as
 * raw strings and are never parsed or checked here.
 */
package MITI.bridges.sap.bw.Import.xml.sdk;

public class BWInfoObject extends BWObject {

	/**
	 * Starts as "" like every field below, so a caller can compare or concatenate the getter's
	 * result without a null check unless null was passed to the setter.
	 */
	protected String GISType = "";

	/**
	 * Stores the argument exactly as given, with no trimming, case change or validation; a later
	 * call simply replaces the earlier value.
	 */
	public void setGISType(String pGISType) {
		this.GISType = pGISType;
	}
	
	public String getGISType() {
		return this.GISType;
	}

	/**
	 * Kept apart from aggregationOther; setting one leaves the other untouched, so a reader
	 * wanting both must call both getters.
	 */
	protected String aggregation = "";

	public void setaggregation(String paggregation) {
		this.aggregation = paggregation;
	}
	
	public String getaggregation() {
		return this.aggregation;
	}

	/**
	 * Has no link to aggregation: it can hold a value while aggregation is still "", and the
	 * reverse.
	 */
	protected String aggregationOther = "";

	public void setaggregationOther(String paggregationOther) {
		this.aggregationOther = paggregationOther;
	}
	
	public String getaggregationOther() {
		return this.aggregationOther;
	}

	/**
	 * Plain text with no fixed set of allowed values enforced here; any string, including null, is
	 * accepted.
	 */
	protected String compoundState = "";

	public void setcompoundState(String pcompoundState) {
		this.compoundState = pcompoundState;
	}
	
	public String getcompoundState() {
		return this.compoundState;
	}

	/**
	 * An empty constant value cannot be told apart from one that was never set, since both read
	 * back as "".
	 */
	protected String constantValue = "";

	public void setconstantValue(String pconstantValue) {
		this.constantValue = pconstantValue;
	}
	
	public String getconstantValue() {
		return this.constantValue;
	}

	/**
	 * The three conversion fields that start here are independent; nothing keeps them consistent
	 * with one another.
	 */
	protected String conversionExit = "";

	public void setconversionExit(String pconversionExit) {
		this.conversionExit = pconversionExit;
	}
	
	public String getconversionExit() {
		return this.conversionExit;
	}

	protected String conversionMode = "";

	public void setconversionMode(String pconversionMode) {
		this.conversionMode = pconversionMode;
	}
	
	public String getconversionMode() {
		return this.conversionMode;
	}

	protected String conversionStatus = "";

	public void setconversionStatus(String pconversionStatus) {
		this.conversionStatus = pconversionStatus;
	}
	
	public String getconversionStatus() {
		return this.conversionStatus;
	}

	/**
	 * Held as text, so its content is not checked against any list of known types.
	 */
	protected String dataTypeDictionary = "";

	public void setdataTypeDictionary(String pdataTypeDictionary) {
		this.dataTypeDictionary = pdataTypeDictionary;
	}
	
	public String getdataTypeDictionary() {
		return this.dataTypeDictionary;
	}

	/**
	 * The "" this field starts with is its own initial value, not one read from any source; the
	 * getter cannot show which of the two it is returning.
	 */
	protected String defaultValue = "";

	public void setdefaultValue(String pdefaultValue) {
		this.defaultValue = pdefaultValue;
	}
	
	public String getdefaultValue() {
		return this.defaultValue;
	}

	/**
	 * Not checked against any other field, so it may name anything or be left empty.
	 */
	protected String fieldname = "";

	public void setfieldname(String pfieldname) {
		this.fieldname = pfieldname;
	}
	
	public String getfieldname() {
		return this.fieldname;
	}

	/**
	 * Separate from fixedUnit; both may be set at once or both left as "".
	 */
	protected String fixedCurrency = "";

	public void setfixedCurrency(String pfixedCurrency) {
		this.fixedCurrency = pfixedCurrency;
	}
	
	public String getfixedCurrency() {
		return this.fixedCurrency;
	}

	protected String fixedUnit = "";

	public void setfixedUnit(String pfixedUnit) {
		this.fixedUnit = pfixedUnit;
	}
	
	public String getfixedUnit() {
		return this.fixedUnit;
	}

	/**
	 * Flag-like properties from here on are Strings, not booleans; for example
	 * Boolean.parseBoolean(gethasAttributes()) gives false both for the initial "" and for any
	 * text other than "true" in any case.
	 */
	protected String hasAttributes = "";

	public void sethasAttributes(String phasAttributes) {
		this.hasAttributes = phasAttributes;
	}
	
	public String gethasAttributes() {
		return this.hasAttributes;
	}

	/**
	 * The long, middle and short description flags are three separate fields; setting one does not
	 * imply or clear the others.
	 */
	protected String hasDescriptionLong = "";

	public void sethasDescriptionLong(String phasDescriptionLong) {
		this.hasDescriptionLong = phasDescriptionLong;
	}
	
	public String gethasDescriptionLong() {
		return this.hasDescriptionLong;
	}

	protected String hasDescriptionMiddle = "";

	public void sethasDescriptionMiddle(String phasDescriptionMiddle) {
		this.hasDescriptionMiddle = phasDescriptionMiddle;
	}
	
	public String gethasDescriptionMiddle() {
		return this.hasDescriptionMiddle;
	}

	protected String hasDescriptionShort = "";

	public void sethasDescriptionShort(String phasDescriptionShort) {
		this.hasDescriptionShort = phasDescriptionShort;
	}
	
	public String gethasDescriptionShort() {
		return this.hasDescriptionShort;
	}

	protected String hasDocuments = "";

	public void sethasDocuments(String phasDocuments) {
		this.hasDocuments = phasDocuments;
	}
	
	public String gethasDocuments() {
		return this.hasDocuments;
	}

	protected String hasFixedValues = "";

	public void sethasFixedValues(String phasFixedValues) {
		this.hasFixedValues = phasFixedValues;
	}
	
	public String gethasFixedValues() {
		return this.hasFixedValues;
	}

	/**
	 * Independent of hasHierarchyTimeDependent below; a caller needing both must read each one.
	 */
	protected String hasHieStructureTimeDependent = "";

	public void sethasHieStructureTimeDependent(String phasHieStructureTimeDependent) {
		this.hasHieStructureTimeDependent = phasHieStructureTimeDependent;
	}
	
	public String gethasHieStructureTimeDependent() {
		return this.hasHieStructureTimeDependent;
	}

	protected String hasHierarchy = "";

	public void sethasHierarchy(String phasHierarchy) {
		this.hasHierarchy = phasHierarchy;
	}
	
	public String gethasHierarchy() {
		return this.hasHierarchy;
	}

	/**
	 * Kept as its own string with no tie to hasHierarchy; either may be set without the other.
	 */
	protected String hasHierarchyIntervalls = "";

	public void sethasHierarchyIntervalls(String phasHierarchyIntervalls) {
		this.hasHierarchyIntervalls = phasHierarchyIntervalls;
	}
	
	public String gethasHierarchyIntervalls() {
		return this.hasHierarchyIntervalls;
	}

	protected String hasHierarchyTimeDependent = "";

	public void sethasHierarchyTimeDependent(String phasHierarchyTimeDependent) {
		this.hasHierarchyTimeDependent = phasHierarchyTimeDependent;
	}
	
	public String gethasHierarchyTimeDependent() {
		return this.hasHierarchyTimeDependent;
	}

	protected String hasHierarchyVersions = "";

	public void sethasHierarchyVersions(String phasHierarchyVersions) {
		this.hasHierarchyVersions = phasHierarchyVersions;
	}
	
	public String gethasHierarchyVersions() {
		return this.hasHierarchyVersions;
	}

	protected String hasLowerCaseValues = "";

	public void sethasLowerCaseValues(String phasLowerCaseValues) {
		this.hasLowerCaseValues = phasLowerCaseValues;
	}
	
	public String gethasLowerCaseValues() {
		return this.hasLowerCaseValues;
	}

	/**
	 * Read only through its getter and never consulted by any other member, so it does not stop
	 * the other fields from holding values.
	 */
	protected String hasNoValues = "";

	public void sethasNoValues(String phasNoValues) {
		this.hasNoValues = phasNoValues;
	}
	
	public String gethasNoValues() {
		return this.hasNoValues;
	}

	protected String hasTextTable = "";

	public void sethasTextTable(String phasTextTable) {
		this.hasTextTable = phasTextTable;
	}
	
	public String gethasTextTable() {
		return this.hasTextTable;
	}

	protected String helpInQuery = "";

	public void sethelpInQuery(String phelpInQuery) {
		this.helpInQuery = phelpInQuery;
	}
	
	public String gethelpInQuery() {
		return this.helpInQuery;
	}

	/**
	 * Stored as given; nothing here inverts or interprets it.
	 */
	protected String hierarchyNodesSignInv = "";

	public void sethierarchyNodesSignInv(String phierarchyNodesSignInv) {
		this.hierarchyNodesSignInv = phierarchyNodesSignInv;
	}
	
	public String gethierarchyNodesSignInv() {
		return this.hierarchyNodesSignInv;
	}

	/**
	 * Plain text with no fixed set of allowed values; the other fields are filled whatever it
	 * holds.
	 */
	protected String infoObjectType = "";

	public void setinfoObjectType(String pinfoObjectType) {
		this.infoObjectType = pinfoObjectType;
	}
	
	public String getinfoObjectType() {
		return this.infoObjectType;
	}

	/**
	 * Like the has-prefixed fields, the is-prefixed ones hold text, so callers must compare
	 * strings rather than test a boolean.
	 */
	protected String isAttributeOnly = "";

	public void setisAttributeOnly(String pisAttributeOnly) {
		this.isAttributeOnly = pisAttributeOnly;
	}
	
	public String getisAttributeOnly() {
		return this.isAttributeOnly;
	}

	protected String isAuthRelMasterData = "";

	public void setisAuthRelMasterData(String pisAuthRelMasterData) {
		this.isAuthRelMasterData = pisAuthRelMasterData;
	}
	
	public String getisAuthRelMasterData() {
		return this.isAuthRelMasterData;
	}

	protected String isAuthorizatonRelevant = "";

	public void setisAuthorizatonRelevant(String pisAuthorizatonRelevant) {
		this.isAuthorizatonRelevant = pisAuthorizatonRelevant;
	}
	
	public String getisAuthorizatonRelevant() {
		return this.isAuthorizatonRelevant;
	}

	protected String isExportDataSource = "";

	public void setisExportDataSource(String pisExportDataSource) {
		this.isExportDataSource = pisExportDataSource;
	}
	
	public String getisExportDataSource() {
		return this.isExportDataSource;
	}

	protected String isKeyfigureNavigatable = "";

	public void setisKeyfigureNavigatable(String pisKeyfigureNavigatable) {
		this.isKeyfigureNavigatable = pisKeyfigureNavigatable;
	}
	
	public String getisKeyfigureNavigatable() {
		return this.isKeyfigureNavigatable;
	}

	protected String isLanguageDependent = "";

	public void setisLanguageDependent(String pisLanguageDependent) {
		this.isLanguageDependent = pisLanguageDependent;
	}
	
	public String getisLanguageDependent() {
		return this.isLanguageDependent;
	}

	/**
	 * A String, not a boolean, so a caller must compare its text to decide.
	 */
	protected String isNotCumulative = "";

	public void setisNotCumulative(String pisNotCumulative) {
		this.isNotCumulative = pisNotCumulative;
	}
	
	public String getisNotCumulative() {
		return this.isNotCumulative;
	}

	protected String isODS = "";

	public void setisODS(String pisODS) {
		this.isODS = pisODS;
	}
	
	public String getisODS() {
		return this.isODS;
	}

	protected String isReference = "";

	public void setisReference(String pisReference) {
		this.isReference = pisReference;
	}
	
	public String getisReference() {
		return this.isReference;
	}

	protected String isSidOrderd = "";

	public void setisSidOrderd(String pisSidOrderd) {
		this.isSidOrderd = pisSidOrderd;
	}
	
	public String getisSidOrderd() {
		return this.isSidOrderd;
	}

	protected String isTimeDependent = "";

	public void setisTimeDependent(String pisTimeDependent) {
		this.isTimeDependent = pisTimeDependent;
	}
	
	public String getisTimeDependent() {
		return this.isTimeDependent;
	}

	protected String keyfigurePresentation = "";

	public void setkeyfigurePresentation(String pkeyfigurePresentation) {
		this.keyfigurePresentation = pkeyfigurePresentation;
	}
	
	public String getkeyfigurePresentation() {
		return this.keyfigurePresentation;
	}

	/**
	 * Numeric-looking but kept as text: Integer.parseInt(getlengthInternal()) on an unset object
	 * throws NumberFormatException because "" is not a number, so a parsing caller must handle the
	 * empty case.
	 */
	protected String lengthInternal = "";

	public void setlengthInternal(String plengthInternal) {
		this.lengthInternal = plengthInternal;
	}
	
	public String getlengthInternal() {
		return this.lengthInternal;
	}

	/**
	 * Separate from lengthInternal; nothing checks that the two agree or that either is a number.
	 */
	protected String lengthOutput = "";

	public void setlengthOutput(String plengthOutput) {
		this.lengthOutput = plengthOutput;
	}
	
	public String getlengthOutput() {
		return this.lengthOutput;
	}

	protected String namespaceBW = "";

	public void setnamespaceBW(String pnamespaceBW) {
		this.namespaceBW = pnamespaceBW;
	}
	
	public String getnamespaceBW() {
		return this.namespaceBW;
	}

	protected String navigation = "";

	public void setnavigation(String pnavigation) {
		this.navigation = pnavigation;
	}
	
	public String getnavigation() {
		return this.navigation;
	}

	/**
	 * Being a string, leading zeros survive, so "007" reads back as "007" where parsing to int
	 * would give 7.
	 */
	protected String numberRangeNumber = "";

	public void setnumberRangeNumber(String pnumberRangeNumber) {
		this.numberRangeNumber = pnumberRangeNumber;
	}
	
	public String getnumberRangeNumber() {
		return this.numberRangeNumber;
	}

	/**
	 * Same parsing rule as the length fields: "" or any non-digit text will fail Integer.parseInt.
	 */
	protected String precision = "";

	public void setprecision(String pprecision) {
		this.precision = pprecision;
	}
	
	public String getprecision() {
		return this.precision;
	}

	protected String presentation = "";

	public void setpresentation(String ppresentation) {
		this.presentation = ppresentation;
	}
	
	public String getpresentation() {
		return this.presentation;
	}

	/**
	 * The bw_ prefix keeps the name clear of the Java keyword protected, which cannot be used as
	 * an identifier; the accessors carry the same prefix, as in BWInfoProvider.
	 */
	protected String bw_protected = "";

	public void setbw_protected(String pbw_protected) {
		this.bw_protected = pbw_protected;
	}
	
	public String getbw_protected() {
		return this.bw_protected;
	}

	protected String selection = "";

	public void setselection(String pselection) {
		this.selection = pselection;
	}
	
	public String getselection() {
		return this.selection;
	}

	/**
	 * Its time-independent counterpart below is a separate field, so both may hold values at once.
	 */
	protected String tableDataTimeDependent = "";

	public void settableDataTimeDependent(String ptableDataTimeDependent) {
		this.tableDataTimeDependent = ptableDataTimeDependent;
	}
	
	public String gettableDataTimeDependent() {
		return this.tableDataTimeDependent;
	}

	protected String tableDataTimeIndependent = "";

	public void settableDataTimeIndependent(String ptableDataTimeIndependent) {
		this.tableDataTimeIndependent = ptableDataTimeIndependent;
	}
	
	public String gettableDataTimeIndependent() {
		return this.tableDataTimeIndependent;
	}

	/**
	 * Separate from tableHierarchiesIntervals; setting one leaves the other as it was.
	 */
	protected String tableHierarchies = "";

	public void settableHierarchies(String ptableHierarchies) {
		this.tableHierarchies = ptableHierarchies;
	}
	
	public String gettableHierarchies() {
		return this.tableHierarchies;
	}

	protected String tableHierarchiesIntervals = "";

	public void settableHierarchiesIntervals(String ptableHierarchiesIntervals) {
		this.tableHierarchiesIntervals = ptableHierarchiesIntervals;
	}
	
	public String gettableHierarchiesIntervals() {
		return this.tableHierarchiesIntervals;
	}

	/**
	 * Any text is accepted; nothing restricts it to a list of categories.
	 */
	protected String tableSizeCategory = "";

	public void settableSizeCategory(String ptableSizeCategory) {
		this.tableSizeCategory = ptableSizeCategory;
	}
	
	public String gettableSizeCategory() {
		return this.tableSizeCategory;
	}

	protected String tableTexts = "";

	public void settableTexts(String ptableTexts) {
		this.tableTexts = ptableTexts;
	}
	
	public String gettableTexts() {
		return this.tableTexts;
	}

	protected String tableTypeCategory = "";

	public void settableTypeCategory(String ptableTypeCategory) {
		this.tableTypeCategory = ptableTypeCategory;
	}
	
	public String gettableTypeCategory() {
		return this.tableTypeCategory;
	}

	/**
	 * Stored as given and read back unchanged by gettextForBEX.
	 */
	protected String textForBEX = "";

	public void settextForBEX(String ptextForBEX) {
		this.textForBEX = ptextForBEX;
	}
	
	public String gettextForBEX() {
		return this.textForBEX;
	}

	protected String textsTimeDependent = "";

	public void settextsTimeDependent(String ptextsTimeDependent) {
		this.textsTimeDependent = ptextsTimeDependent;
	}
	
	public String gettextsTimeDependent() {
		return this.textsTimeDependent;
	}

	/**
	 * Independent of typeOfKeyfigure; the two are neither derived from nor checked against each
	 * other.
	 */
	protected String typeDerivedKeyfigure = "";

	public void settypeDerivedKeyfigure(String ptypeDerivedKeyfigure) {
		this.typeDerivedKeyfigure = ptypeDerivedKeyfigure;
	}
	
	public String gettypeDerivedKeyfigure() {
		return this.typeDerivedKeyfigure;
	}

	protected String typeOfKeyfigure = "";

	public void settypeOfKeyfigure(String ptypeOfKeyfigure) {
		this.typeOfKeyfigure = ptypeOfKeyfigure;
	}
	
	public String gettypeOfKeyfigure() {
		return this.typeOfKeyfigure;
	}

	protected String typeUnit = "";

	public void settypeUnit(String ptypeUnit) {
		this.typeUnit = ptypeUnit;
	}
	
	public String gettypeUnit() {
		return this.typeUnit;
	}

	/**
	 * Like every field here it has one setter and one getter and takes part in no other logic.
	 */
	protected String viewOnDB = "";

	public void setviewOnDB(String pviewOnDB) {
		this.viewOnDB = pviewOnDB;
	}
	
	/**
	 * Returns the stored reference itself, "" until setviewOnDB has been called.
	 */
	public String getviewOnDB() {
		return this.viewOnDB;
	}

}
