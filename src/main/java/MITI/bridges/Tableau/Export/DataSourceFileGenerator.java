/*
 * Writes a Tableau data source XML file from the classes and foreign-key joins held in a
 * JoinContext. The constructor opens the file, runs generateDatasource, and then closes the writer
 * and the stream even if generation throws. The static generate method is the entry point. Inside
 * generateDatasource the connection block must come before the column definitions:
 * generateColumnMaps, reached through generateConnection, fills listOfFeatures, and
 * generateColumns then reads it. The nested connectivity type supplies the encoding and connection
 * class, and the data type converter is used only to initialise each column.
 */
package MITI.bridges.Tableau.Export;

import MITI.MIRException;
import MITI.bridges.Tableau.Objects.TableauDataSourceColumn;
import MITI.bridges.Tableau.Objects.TableauDataStoreTypes;
import MITI.bridges.Tableau.Objects.TableauUtil;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.messages.MIRTableau.MBE_TABLEAU;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class DataSourceFileGenerator {
	
	/**
	 * Connection settings written as attributes of the connection element. Only the encoding and
	 * the class vary; the database name, server, authentication and user name are final empty
	 * strings, so those attributes are always written empty.
	 */
	public static class DataSourceConnectivityData {
		
		/**
		 * Falls back to UTF-8 when the constructor gets a null or empty encoding. The same value
		 * goes to both the stream writer and the XML declaration.
		 */
		private String _encoding = "UTF-8";
		
		private String _dsClass = "";		
		private final String _dbName = "";
		private final String _server = "";
		private final String _authentication = "";
		private final String _username = "";
		
		public DataSourceConnectivityData(String encoding, String destinationDM) throws MIRException {
			if (encoding != null && encoding.length() > 0) {
				_encoding = encoding;
			}
			
			// A null Tableau id for the MIR data store type is treated as unsupported and raised
			// as MIRException, so a constructed object always has a non-null class.
			String destinationDMId = TableauDataStoreTypes.getValueFromMirId(destinationDM).getTableauId();
			if (destinationDMId != null) {
				_dsClass = destinationDMId;
			} else {
				throw new MIRException(MBE_TABLEAU.ERR_DATACLASS_NOT_SUPPORTED.getMessage(destinationDM));
			}
		}

		public String getEncoding() {
			return _encoding;
		}

		public String getDsClass() {
			return _dsClass;
		}

		public String getDbName() {
			return _dbName;
		}

		public String getServer() {
			return _server;
		}

		public String getAuthentication() {
			return _authentication;
		}

		public String getUsername() {
			return _username;
		}
	}
	
	private JoinContext joinContext = null;
	private XMLStreamWriter writer = null;
	/**
	 * Features of every class in the join context, in class order. It is filled by
	 * generateColumnMaps and read by generateColumns, so it stays empty if columns are generated
	 * before the connection.
	 */
	private ArrayList<MIRFeature> listOfFeatures = new ArrayList<>();
	
	private final DataSourceConnectivityData connectivityData;
	private final MIRDataTypeConverter dataTypeConverter;
	
	/**
	 * Gathers the features of each imported namespace element whose element type is 13, in
	 * iteration order. Elements of other types are skipped, and a package with no such element
	 * yields an empty list.
	 */
	protected ArrayList<MIRFeature> getFeatures(MIRDataPackage mirDataPackage) {
		ArrayList<MIRFeature> result = new ArrayList<>();
		
		Iterator<MIRNamespaceElement> namespaceElementIterator = mirDataPackage.getImportedNamespaceElementIterator();
		while (namespaceElementIterator.hasNext()) {
			MIRNamespaceElement ne = namespaceElementIterator.next();
			// 13: class element type
			if (13 == ne.getElementType()) {
				Iterator<MIRFeature> featureIterator = ((MIRClass) ne).getFeatureIterator();
				while (featureIterator.hasNext()) {
					MIRFeature f = featureIterator.next();
					result.add(f);
				}
			}
		}
		
		return result;
	}
	
	/**
	 * The whole document is written during construction, and generate discards the instance
	 * afterwards. The display name passed on is derived from the file name by
	 * TableauUtil.getFileName.
	 */
	protected DataSourceFileGenerator(String fileName, JoinContext joinContext, DataSourceConnectivityData connectivityData, MIRDataTypeConverter dataTypeConverter) throws IOException, XMLStreamException, MIRException {
		this.joinContext = joinContext;
		this.connectivityData = connectivityData;
		this.dataTypeConverter = dataTypeConverter;
		
		MBE_TABLEAU.DBG_DS_FILENAME.log(fileName);
		XMLOutputFactory outputFactory = XMLOutputFactory.newInstance();
		
		FileOutputStream fileStream = null;
		try {
			fileStream = new FileOutputStream(fileName);
			writer = outputFactory.createXMLStreamWriter(fileStream, connectivityData.getEncoding());
			
			generateDatasource(TableauUtil.getFileName(fileName));
		} finally {
			// Closing a StAX writer does not close its underlying stream, so the file stream is
			// flushed and closed separately afterwards.
			if (writer != null) {
				writer.flush();
				writer.close();
			}
			
			if (fileStream != null) {
				fileStream.flush();
				fileStream.close();
			}
		}
		
	}
	
	public static void generate(String fileName, JoinContext joinContext, DataSourceConnectivityData connectivityData, MIRDataTypeConverter dataTypeConverter) throws IOException, XMLStreamException, MIRException {
		new DataSourceFileGenerator(fileName, joinContext, connectivityData, dataTypeConverter);
	}
		
	public void generateDatasource(String displayName) throws IOException, XMLStreamException, MIRException {
		
		// <?xml version='1.0' encoding='utf-8' ?>
		String encoding = connectivityData.getEncoding();
		// Declares the same encoding the stream writer was created with, so the declared and
		// actual byte encoding match.
		writer.writeStartDocument(encoding, "1.0");
		
		// <!-- Generated by Meta Integration Model Bridge on ... -->
		String buildString = new SimpleDateFormat("EEE MMM dd hh:mm:ss z yyyy").format(new Date());
		// The timestamp uses the default locale and time zone.
		writer.writeComment("Generated by Meta Integration Model Bridge on " + buildString);
		
		// <datasource formatted-name='MIRImport: TestDM.vdm' inline='true' version='8.0'>
		writer.writeStartElement("datasource");
		writer.writeAttribute("formatted-name", displayName);
		writer.writeAttribute("inline", "true");
		writer.writeAttribute("version", "8.0");
		// Written as a plain attribute so that the literal user:auto-column attribute written
		// later in generateColumns has its prefix declared in the output.
		writer.writeAttribute("xmlns:user", "http://www.tableausoftware.com/xml/user");
		
		// 	<connection class='sqlserver' dbname='WorldWideImporters_WS' odbc-dbms-name='' odbc-driver='' odbc-dsn='' odbc-suppress-connection-pooling='' odbc-supports-fast-fwd-and'' odbc-supports-query-timeout='' odbc-use-connection-pooling='' one-time-sql='' query-band-spec='' schema='Warehouse' server='localhost' tablename='' username=''>
		// IMPORTANT:
		//		All the method calls under generateConnection must follow the exact order: joins first then tables then cols.
		//	This is because we assign aliases/alias numberings during join step and we use those alias names in the other steps
		generateConnection();
		
		// This block can be seen in all Tableau ATMs.
		// 	<aliases enabled='yes' />
		writer.writeStartElement("aliases");
		writer.writeAttribute("enabled", "yes");
		writer.writeEndElement();
		
		generateColumns();
		
		// This block can be seen in all Tableau ATMs.
		//	<layout dim-ordering='alphabetic' dim-percentage='0.5' measure-ordering='alphabetic' measure-percentage='0.4' show-structure='true'/>
		writer.writeStartElement("layout");
		writer.writeAttribute("dim-ordering", "alphabetic");
		writer.writeAttribute("dim-percentage", "0.5");
		writer.writeAttribute("measure-ordering", "alphabetic");
		writer.writeAttribute("measure-percentage", "0.4");
		writer.writeAttribute("show-structure", "true");
		writer.writeEndElement();
		
		// This block can be seen in all Tableau ATMs.
		//  <semantic-values>
		// 		<semantic-value key='[Country].[Name]' value='&quot;United States&quot;'/>
		//  </semantic-values>
		writer.writeStartElement("semantic-values");
		
		writer.writeStartElement("semantic-value");
		writer.writeAttribute("key", "[Country].[Name]");
		writer.writeAttribute("value", "\"United States\"");
		writer.writeEndElement();
		
		writer.writeEndElement();
		
		writer.writeEndElement();
	}

	protected void generateConnection() throws XMLStreamException {
		
		writer.writeStartElement("connection");
		writer.writeAttribute("class", connectivityData.getDsClass());
		writer.writeAttribute("server", connectivityData.getServer());
		writer.writeAttribute("authentication", connectivityData.getAuthentication());
		writer.writeAttribute("dbname", connectivityData.getDbName());
		
		generateJoins();
				
		generateColumnMaps();
		
		writer.writeEndElement();
	}
	
	protected void generateColumnMaps() throws XMLStreamException {
		// Features are gathered before the single-class check, so listOfFeatures is filled even
		// when no cols block is written.
		for (MIRClass clazz : joinContext.getClasses()) {
			Iterator<MIRFeature> iterator = clazz.getFeatureIterator();
			while (iterator.hasNext()) {
				MIRFeature f = iterator.next();
				listOfFeatures.add(f);
			}
		}
		
		// <cols>
		// If there is only one classifier, the columns will be the same. Therefore we don't generate mapping.
		if (joinContext.getClasses().size() < 2) {
			// With fewer than two classes the cols block is omitted entirely.
			return;
		}
		
		writer.writeStartElement("cols");
		
		// <map key='[CatEx].[CategoryName]' value='[CatEx].[CategoryName]'/>
		for (MIRFeature feature : listOfFeatures) {
			generateColumnMap(feature);
		}
		
		//</cols>
		writer.writeEndElement();
	}
	
	/**
	 * Builds the classifier-qualified physical column reference used both as map value and as join
	 * operand; for feature CategoryID on classifier CatEx this yields [CatEx].[CategoryID].
	 */
	protected String getColumnKeysValue(MIRFeature iFeature) {
		
		String classifierName = TableauUtil.getName(iFeature.getClassifier());
		
		String result = "[" + classifierName + "].[" + MIRBridgeLib.getPhysicalName(iFeature) + "]";
		
		return result;
	}

	
	protected void generateColumnMap(MIRFeature iFeature) throws XMLStreamException {
		
		writer.writeStartElement("map");
		writer.writeAttribute("key", TableauUtil.getColumnKey(iFeature, true));
		writer.writeAttribute("value", getColumnKeysValue(iFeature));
		writer.writeEndElement();
	}
	
	protected void generateJoins() throws XMLStreamException {
		
		// Foreign keys come from the join context in insertion order. Reversing them makes the
		// last-added join the outermost relation and the first-added one the innermost.
		if (joinContext.getForeignKeys().size() > 0) {
			
			//  <relation join='inner' type='join'>
			ArrayList<TableauJoin> joins = new ArrayList<TableauJoin>(joinContext.getForeignKeys());
			Collections.reverse(joins);
			generateJoin(joins.iterator());
		} else {
			//  <relation name='CatEx' table='[CatEx]' type='table'/>
			MIRClassifier clazz = joinContext.getClasses().iterator().next();
			generateTable(clazz);
		}
	}
	
	/**
	 * Classes already written as table relations during join nesting; checked so that a class
	 * shared by two joins is not written as a destination twice.
	 */
	protected ArrayList<MIRClass> generatedTables = new ArrayList<MIRClass>();
	
	/**
	 * Writes one join per call and recurses for the rest, so each later join nests inside the
	 * current relation after its clause, and tables are written as the recursion unwinds. With
	 * joins J2 then J1, where J1 joins A to B and J2 joins C to B, the output is relation J2 {
	 * clause, relation J1 { clause, B, A }, C }: the innermost call writes destination B and
	 * source A, then J2 finds B already written and writes its source C.
	 */
	protected void generateJoin(Iterator<TableauJoin> joins) throws XMLStreamException {
		if (joins.hasNext()) {
			TableauJoin tableauJoin = joins.next();
									
			//  <relation join='inner' type='join'>
			writer.writeStartElement("relation");
			writer.writeAttribute("join", "inner");
			writer.writeAttribute("type", "join");
			
			//     <clause type='join'>
			writer.writeStartElement("clause");
			writer.writeAttribute("type", "join");
			
			// Several association pairs are combined under one AND expression; a single pair sits
			// directly in the clause. The matching close below uses the same test, so the nesting
			// stays balanced.
			if (tableauJoin.getAssociationSize() > 1) {
				
				//     	<expression op='AND'>
				writer.writeStartElement("expression");
				writer.writeAttribute("op", "AND");
			}
			
			//         <expression op='='>
			for (TableauJoin.TableauAssociationMap a : tableauJoin.getAssociations()) {
				// The join name comment is written once per association pair, inside the AND
				// expression when there is one.
				writer.writeComment(tableauJoin.getName());
				
				//         	<expression op='='>
				writer.writeStartElement("expression");
				writer.writeAttribute("op", "=");
				
				//              <expression op='[CatEx_2].[CategoryID]'/>
				writer.writeStartElement("expression");
				writer.writeAttribute("op", getColumnKeysValue(a.sourceAttribute));
				writer.writeEndElement();
				
				//              <expression op='[CatEx].[CategoryID]'/>
				writer.writeStartElement("expression");
				writer.writeAttribute("op", getColumnKeysValue(a.destinationAttribute));
				writer.writeEndElement();
				
				//          </expression>
				writer.writeEndElement();
			}
			
			if (tableauJoin.getAssociationSize() > 1) {
				
				//        </expression>
				writer.writeEndElement();
			}
						
			//      </clause>
			writer.writeEndElement();
			
			boolean outerReached = false;
			if (joins.hasNext()) {
				generateJoin(joins);
			} else {
				outerReached = true; // If the last element is reached we generate the lowest level element first
			}
			
			MIRClass joinedClass = tableauJoin.getDestinationClass();
			
			// Falls back to the source class when an inner join has already written the
			// destination.
			if (generatedTables.contains(joinedClass)) {
				joinedClass = tableauJoin.getSourceClass();
			}
			generateTable(joinedClass);
			generatedTables.add(joinedClass);
			
			// Only the innermost join writes a second table, its source, so a chain of n joins
			// writes n + 1 table relations.
			if (outerReached) {
				joinedClass = tableauJoin.getSourceClass();
				generateTable(joinedClass);
				generatedTables.add(joinedClass);				
			}			
			
			//  </relation>
			writer.writeEndElement();
		}
	}

	protected void generateTable(MIRClassifier iClassifier) throws XMLStreamException {
		
		// The schema prefix comes from the classifier's data package, found directly or through
		// classifier maps. A missing or empty package name gives a table reference with no schema
		// part.
		MIRDataPackage iDataPackage = getDataPackage(iClassifier);
		String schemaName;
		if (iDataPackage != null && iDataPackage.getName().length() > 0) {
			schemaName = TableauUtil.putIntoSquareBrackets(iDataPackage.getName()) + ".";
		} else {
			schemaName = "";
		}
		
		//      <relation name='CatEx' table='[CatEx]' type='table'/>
		writer.writeStartElement("relation");
		writer.writeAttribute("name", TableauUtil.getName(iClassifier));
		writer.writeAttribute("table", schemaName + TableauUtil.putIntoSquareBrackets(MIRBridgeLib.getPhysicalName(iClassifier)));
		writer.writeAttribute("type", "table");
		writer.writeEndElement();
	}
	
	private MIRDataPackage getDataPackage(MIRClassifier iClassifier) {
		// Each lookup starts with a fresh visited set, so cycle detection covers a single
		// resolution only.
		return _getDataPackage(iClassifier, new HashSet<MIRClassifier>());
	}
	
	/**
	 * When the classifier has no data package of its own, follows the first source classifier of
	 * its classifier map (the link JoinContext.copyClass creates for copies). It repeats until a
	 * package is found or the chain ends.
	 */
	private MIRDataPackage _getDataPackage(MIRClassifier iClassifier, HashSet<MIRClassifier> sourceClassifiersChain) {
		
		// Prevent infinite recursion
		if (!sourceClassifiersChain.add(iClassifier)) {
			// A classifier already in the chain means the map links form a cycle. Returning null
			// stops the walk and leaves the table without a schema.
			return null;
		}
		
		MIRDataPackage iDataPackage = iClassifier.getDataPackage();
		
		if (iDataPackage == null) {
			MIRClassifierMap iClassifierMap = iClassifier.getClassifierMap();
			if (iClassifierMap != null && iClassifierMap.getSourceClassifierCount() > 0) {
				// Only the first source classifier is followed; any others are ignored.
				MIRClassifier iSourceClassifier = (MIRClassifier) iClassifierMap.getSourceClassifierIterator().next();
				iDataPackage = _getDataPackage(iSourceClassifier, sourceClassifiersChain);
			}
		}
		
		return iDataPackage;
	}
	
	protected void generateColumns() throws XMLStreamException, MIRException {
		/*
		<column caption='RefKey' datatype='integer' name='[RefKey]' role='dimension' type='ordinal'>
			<desc>
				<formatted-text>
				<run>Description for RefKey</run>
				</formatted-text>
			</desc>
		</column>
		<column caption='Title' datatype='string' name='[Title]' role='dimension' type='nominal' />
		...
		<column datatype='integer' name='[Number of Records]' role='measure' type='quantitative' user:auto-column='numrec'>
		  <calculation class='tableau' formula='1' />
		</column>
		*/
				
		boolean omitTableNames = false;
		// With a single class, column keys are built without table names, matching the case where
		// the cols mapping block is skipped.
		if (joinContext.getClasses().size() < 2) {
			omitTableNames = true;
		}
		
		for (MIRFeature iFeature : listOfFeatures) {
			
			TableauDataSourceColumn tableauColumn = new TableauDataSourceColumn(TableauUtil.getColumnKey(iFeature, !omitTableNames));

			tableauColumn.tryInitFromFeature(iFeature, dataTypeConverter);
			
			generateColumn(tableauColumn);
		}
		
		//  <column datatype='integer' name='[Number of Records]' role='measure' type='quantitative' user:auto-column='numrec'>
		writer.writeStartElement("column");
		// The record-count column is always appended after the feature columns, even when there
		// are no features.
		writer.writeAttribute("datatype", "integer");
		writer.writeAttribute("name", "[Number of Records]");
		writer.writeAttribute("role", "measure");
		writer.writeAttribute("type", "quantitative");
		writer.writeAttribute("user:auto-column", "numrec");
		
		//  	<calculation class='tableau' formula='1' />
		writer.writeStartElement("calculation");
		writer.writeAttribute("class", "tableau");
		writer.writeAttribute("formula", "1");
		writer.writeEndElement();
		
		writer.writeEndElement();
	}
	
	protected void generateColumn(TableauDataSourceColumn tableauColumn) throws XMLStreamException, MIRException {

		writer.writeStartElement("column");

		writer.writeAttribute("name", TableauUtil.putIntoSquareBrackets(tableauColumn.getName()));
		// Caption and hidden are written only when set. Datatype, role and type are always
		// written, and aggregation is fixed at Sum.
		if (tableauColumn.getCaption() != null && !tableauColumn.getCaption().isEmpty()) {
			writer.writeAttribute("caption", tableauColumn.getCaption());
		}
		writer.writeAttribute("datatype", tableauColumn.getDatatype());
		writer.writeAttribute("role", tableauColumn.getRole());
		writer.writeAttribute("type", tableauColumn.getType());
		writer.writeAttribute("aggregation", "Sum");
		if (tableauColumn.isHidden()) {
			writer.writeAttribute("hidden", "true");
		}
		
		String desc = tableauColumn.getDescription();
		// The description block is written only for a non-empty description; writeCharacters
		// escapes its text.
		if (desc != null && !desc.isEmpty()) {
			//    <desc>
			writer.writeStartElement("desc");
			
			//        <formatted-text>
			writer.writeStartElement("formatted-text");
			
			//          <run>Description for RefKey</run>
			writer.writeStartElement("run");
			writer.writeCharacters(desc);
			writer.writeEndElement();
			
			//        </formatted-text>
			writer.writeEndElement();
			
			//    </desc>
			writer.writeEndElement();
		}
		
		writer.writeEndElement();
	}

}
