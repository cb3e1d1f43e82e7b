/*
 * Chooses the converter object for a job component from its component name and, for row
 * components, the connection description for their database kind. One static table binds component
 * names to converter instances that are built once and shared by every node of that component. A
 * second table maps each writer or row component name to the name of the component that reads the
 * same kind of data. getConverter applies a few parameter-based special cases before the table
 * lookup and falls back to a new GenericComponent, so it never returns null. getReaderConverter
 * consults both tables in turn.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.AS400Connection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.AccessConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.DB2Connection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.DBConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.GreenplumConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.InformixConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.MSSQLConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.MySqlConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.NetezzaConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.OracleConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.PostgresqlConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.SQLiteConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.SybaseConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.TeradataConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.VectorWiseConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tAS400Input;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tAS400Output;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tAccessInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tAccessOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tDB2Input;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tDB2Output;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tDBInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tDBOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tGenericRow;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tGenericRowReader;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tGreenplumInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tGreenplumOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tInformixInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tInformixOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tJDBCInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tJDBCOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tMSSqlInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tMSSqlOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tMySqlInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tMySqlOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tNetezzaInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tNetezzaOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tOracleInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tOracleOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tPostgresqlInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tPostgresqlOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tSQLiteInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tSQLiteOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tSybaseInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tSybaseOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tTeradataInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tTeradataOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tVectorWiseInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tVectorWiseOutput;

import java.util.HashMap;
import java.util.Map;

public class ConverterFactory {
	/**
	 * Maps a writer or row component name to the name of its reading counterpart. Every value here
	 * is also a key of _converterList, so getReaderConverter finds a converter for each listed
	 * name. Several writers may share one reader.
	 */
	static private Map<String, String> _writerReader
		= new HashMap<String, String>() {
		{
			put("tDB2Output", "tDB2Input"); 				
			put("tMSSqlOutput", "tMSSqlInput"); 			
			put("tOracleOutput", "tOracleInput"); 			
			put("tAccessOutput", "tAccessInput"); 			
			put("tAS400Output", "tAS400Input"); 			
			put("tMysqlOutput", "tMysqlInput"); 			
			put("tInformixOutput", "tInformixInput"); 		
			put("tPostgresqlOutput", "tPostgresqlInput"); 	
			put("tSybaseOutput", "tSybaseInput"); 			
			put("tSQLiteOutput", "tSQLiteInput"); 			
			put("tDBOutput", "tDBInput"); 					
			put("tFileOutputDelimited", "tFileInputDelimited"); 	
			put("tFileOutputPositional", "tFileInputPositional"); 	
			put("tNetezzaOutput", "tNetezzaInput"); 	
			put("tTeradataOutput", "tTeradataInput"); 	
			// A second writer name for the same reader, so both tTeradataOutput and
			// tTeradataFastLoad resolve to the tTeradataInput converter.
			put("tTeradataFastLoad", "tTeradataInput"); 	
			put("tVectorWiseOutput", "tVectorWiseInput"); 	
			
			// Row components map to a name with the RowReader suffix, and each of those names is
			// bound to a tGenericRowReader converter below.
			put("tTeradataRow", "tTeradataRowReader"); 				
			put("tDB2Row", "tDB2RowReader"); 				
			put("tMSSqlRow", "tMSSqlRowReader"); 			
			put("tOracleRow", "tOracleRowReader"); 			
			put("tAccessRow", "tAccessRowReader"); 			
			put("tAS400Row", "tAS400RowReader"); 			
			put("tMysqlRow", "tMysqlRowReader"); 			
			put("tPostgresqlRow", "tPostgresqlRowReader"); 	
			put("tSybaseRow", "tSybaseRowReader"); 			
			put("tSQLiteRow", "tSQLiteRowReader"); 			
			put("tDBSQLRow", "tDBSQLRowReader"); 					
			put("tNetezzaRow", "tNetezzaRowReader"); 	
			put("tVectorWiseRow", "tVectorWiseRowReader"); 	
			put("tInformixRow", "tInformixRowReader"); 	
			put("tGreenplumRow", "tGreenplumRowReader"); 	
			put("tGreenplumOutput", "tGreenplumInput"); 	
			put("tHDFSOutput", "tHDFSInput"); 	
			put("tAvroOutput", "tAvroInput"); 	
			put("tFileOutputJSON", "tFileInputJSON"); 	
			put("tFileOutputParquet", "tFileInputParquet"); 
			put("tFileOutputXML", "tFileInputXML"); 
			// The folder variant of the delimited file writer shares the plain delimited file
			// reader.
			put("tFileOutputDelimitedMR", "tFileInputDelimited"); 
			put("tJDBCOutput", "tJDBCInput"); 	
			put("tS3Output", "tS3Input"); 	
		}
	};

	
	/**
	 * Holds one converter instance per component name, created when the class loads and reused for
	 * every matching node. Because Convert stores the node and context in the instance, the
	 * converter returned for a name carries the state of the last node it converted.
	 */
	static private Map<String, AbstractComponentConverter> _converterList 
		= new HashMap<String, AbstractComponentConverter>() {
		{
			put("tDB2Input", new tDB2Input());
			put("tDB2Output", new tDB2Output());
			put("tMSSqlInput", new tMSSqlInput());
			put("tMSSqlOutput", new tMSSqlOutput());
			put("tInformixInput", new tInformixInput());
			put("tInformixOutput", new tInformixOutput());
			put("tOracleInput", new tOracleInput());
			put("tOracleOutput", new tOracleOutput());
			
			put("tAccessInput", new tAccessInput());
			put("tAccessOutput", new tAccessOutput());
			
			put("tAS400Input", new tAS400Input());
			put("tAS400Output", new tAS400Output());
			
			// The keys use the spelling tMysql while the classes use tMySql. HashMap lookups are
			// exact and case sensitive, so the key spelling must match the node's component name.
			put("tMysqlInput", new tMySqlInput());
			put("tMysqlOutput", new tMySqlOutput());

			put("tPostgresqlInput", new tPostgresqlInput());
			put("tPostgresqlOutput", new tPostgresqlOutput());
			
			put("tSybaseInput", new tSybaseInput());
			put("tSybaseOutput", new tSybaseOutput());
			
			put("tSQLiteInput", new tSQLiteInput());
			put("tSQLiteOutput", new tSQLiteOutput());
			
			put("tDBInput", new tDBInput());
			put("tDBOutput", new tDBOutput());
			
			put("tVectorWiseInput", new tVectorWiseInput());
			put("tVectorWiseOutput", new tVectorWiseOutput());
			
			// Transformation components such as these have no entry in _writerReader, so
			// getReaderConverter gives them a new GenericComponent.
			put("tAggregateRow", new tAggregateRow());
			put("tFilterRow", new tFilterRow());
			put("tJoin", new tJoin());
			put("tUnite", new tUnite());
			put("tMap", new tMap());	
			put("tSortRow", new tSortRow());	
			put("tRunJob", new tRunJob());	
			// Also returned by getConverter for any unlisted component whose FAMILY parameter is
			// Joblets.
			put("tJoblet", new tJoblet());	
			put("tFixedFlowInput", new tFixedFlowInput());
			
			put("tFileInputDelimited", new tFileInputDelimited());
			put("tFileOutputDelimited", new tFileOutputDelimited());
			put("tFileInputPositional", new tFileInputPositional());
			put("tFileOutputPositional", new tFileOutputPositional());
			
			put("tNetezzaInput", new tNetezzaInput());
			put("tNetezzaOutput", new tNetezzaOutput());
			
			put("tTeradataInput", new tTeradataInput());
			put("tTeradataOutput", new tTeradataOutput());
			// Two names bound to separate instances of the same converter class; the same pattern
			// holds for tJavaRow, the row components and the load components below.
			put("tTeradataFastLoad", new tTeradataOutput());
			
			put("tJava", new tJava());
			put("tJavaRow", new tJava());
			
			// Each row component name gets its own tGenericRow instance, so the node and context
			// stored for one name are not overwritten by conversions under another.
			put("tTeradataRow", new tGenericRow());
			put("tDB2Row", new tGenericRow());
			put("tMSSqlRow", new tGenericRow());
			put("tOracleRow", new tGenericRow());
			put("tAccessRow", new tGenericRow());
			put("tAS400Row", new tGenericRow());
			put("tMysqlRow", new tGenericRow());
			put("tPostgresqlRow", new tGenericRow());
			put("tSybaseRow", new tGenericRow());
			put("tSQLiteRow", new tGenericRow());
			put("tDBSQLRow", new tGenericRow());	
			put("tNetezzaRow", new tGenericRow());	
			put("tVectorWiseRow", new tGenericRow());	
			put("tInformixRow", new tGenericRow());	
			put("tGreenplumRow", new tGenericRow());

			// Reader counterparts named in _writerReader for the row components above; each name
			// gets its own tGenericRowReader instance.
			put("tTeradataRowReader", new tGenericRowReader());
			put("tDB2RowReader", new tGenericRowReader());
			put("tMSSqlRowReader", new tGenericRowReader());
			put("tOracleRowReader", new tGenericRowReader());
			put("tAccessRowReader", new tGenericRowReader());
			put("tAS400RowReader", new tGenericRowReader());
			put("tMysqlRowReader", new tGenericRowReader());
			put("tPostgresqlRowReader", new tGenericRowReader());
			put("tSybaseRowReader", new tGenericRowReader());
			put("tSQLiteRowReader", new tGenericRowReader());
			put("tDBSQLRowReader", new tGenericRowReader());	
			put("tNetezzaRowReader", new tGenericRowReader());	
			put("tVectorWiseRowReader", new tGenericRowReader());	
			put("tInformixRowReader", new tGenericRowReader());	
			put("tGreenplumRowReader", new tGenericRowReader());

			put("tGreenplumInput", new tGreenplumInput());
			put("tGreenplumOutput", new tGreenplumOutput());
			// Both load component names reuse the Greenplum writer converter class.
			put("tGEGreenplumGPLoad", new tGreenplumOutput());
			put("tGreenplumGPLoad", new tGreenplumOutput());
			
			put("tHDFSInput", new tHDFSInput());
			put("tHDFSOutput", new tHDFSOutput());
			
			put("tAvroInput", new tAvroInput());
			put("tAvroOutput", new tAvroOutput());
			
			put("tFileInputFullRow", new tFileInputFullRow());			
			put("tFileInputJSON", new tFileInputJSON());	
			put("tFileOutputJSON", new tFileOutputJSON());
			put("tFileInputParquet", new tFileInputParquet());
			put("tFileOutputParquet", new tFileOutputParquet());
			put("tFileInputRegex", new tFileInputRegex());

			// Only the XML reader is bound here. The XML writer gets a fresh tFileOutputXML from
			// getConverter only when a FOLDER parameter exists; otherwise it goes through the
			// fallback path.
			put("tFileInputXML", new tFileInputXML());

			put("tJDBCInput", new tJDBCInput());
			put("tJDBCOutput", new tJDBCOutput());
			
			put("tS3Input", new tS3Input());
			put("tS3Output", new tS3Output());

			put("tHashOutput", new tHashOutput());
			put("tHashInput", new tHashInput());

		}
	};

	/**
	 * Delegates to the converter chosen by getConverter, which builds a fresh MIR transformation
	 * to classify. No Convert call is made, so the converter's stored node is left as it was.
	 */
	static public AbstractComponentConverter.eTransformationType getTransformationType(
			NodeTypeWrapper node) {
			AbstractComponentConverter cc = getConverter(node);
			return cc.getTransformationType(node);	
	}
	/**
	 * For a name present in _writerReader, returns the shared converter of its reader; for
	 * example, tOracleRow gives the tGenericRowReader bound to tOracleRowReader. Any other name,
	 * including a reader name itself, gets a new GenericComponent.
	 */
	static public AbstractComponentConverter getReaderConverter(String componentName) { 
		if ( _writerReader.containsKey(componentName) ) {
			String reader = _writerReader.get(componentName);
			return _converterList.get(reader);			
		} else
			return new GenericComponent();
	}

	static public AbstractComponentConverter getConverter(NodeTypeWrapper nodeTypeWrapper) {
		
		// The FOLDER check runs before the table lookup, so a delimited writer with FOLDER gets a
		// new tFileOutputDelimitedMR instead of the shared tFileOutputDelimited.
		if ( ( nodeTypeWrapper.getComponentName().equals("tFileOutputDelimited") ) &&
				nodeTypeWrapper.isParameterExists("FOLDER")) {
				return ( new tFileOutputDelimitedMR() ); 
		}
		
		// tFileOutputXML has no table entry, so without FOLDER it reaches the fallback below.
		if ( ( nodeTypeWrapper.getComponentName().equals("tFileOutputXML") ) &&
				nodeTypeWrapper.isParameterExists("FOLDER")) {
				return ( new tFileOutputXML() ); 
		}
		
		AbstractComponentConverter result;
	
		result = _converterList.get(nodeTypeWrapper.getComponentName());

		// An unlisted name falls back first to the shared joblet converter when FAMILY equals
		// Joblets ignoring case (for example JOBLETS), and otherwise to a new GenericComponent.
		if (result == null) {
			if ( nodeTypeWrapper.isParameterExists("FAMILY") ) {
				String family = nodeTypeWrapper.getParameterValue("FAMILY");
				if (family != null && family.compareToIgnoreCase("Joblets") == 0 )
					result = _converterList.get("tJoblet");
				 
			}
			
			if (result == null )
				result = new GenericComponent();
		}
		return result;
	}

	/**
	 * Picks the connection description from the component name of the converter's stored node, so
	 * the converter must have gone through Convert first. Each call returns a new connection
	 * object wrapping the converter.
	 */
	public static IConnectionProperties gettRowConnection(AbstractComponentConverter genericComponent) {
		if (genericComponent.GetNode().getComponentName().equals("tTeradataRow"))
			return (new TeradataConnection(genericComponent));
		
		if (genericComponent.GetNode().getComponentName().equals("tDB2Row"))
			return (new DB2Connection(genericComponent));
		
		if (genericComponent.GetNode().getComponentName().equals("tMSSqlRow"))
			return (new MSSQLConnection(genericComponent));
		
		if (genericComponent.GetNode().getComponentName().equals("tOracleRow"))
			return (new OracleConnection(genericComponent, false));
		
		if (genericComponent.GetNode().getComponentName().equals("tAccessRow"))
			return (new AccessConnection(genericComponent));
		
		if (genericComponent.GetNode().getComponentName().equals("tAS400Row"))
			return (new AS400Connection(genericComponent));
		
		if (genericComponent.GetNode().getComponentName().equals("tMysqlRow"))
			return (new MySqlConnection(genericComponent));
		
		if (genericComponent.GetNode().getComponentName().equals("tPostgresqlRow"))
			return (new PostgresqlConnection(genericComponent));
		
		if (genericComponent.GetNode().getComponentName().equals("tSybaseRow"))
			return (new SybaseConnection(genericComponent));
		
		if (genericComponent.GetNode().getComponentName().equals("tSQLiteRow"))
			return (new SQLiteConnection(genericComponent));
		
		if (genericComponent.GetNode().getComponentName().equals("tDBRow"))
			return (new DBConnection(genericComponent));

		if (genericComponent.GetNode().getComponentName().equals("tNetezzaRow"))
			return (new NetezzaConnection(genericComponent));

		if (genericComponent.GetNode().getComponentName().equals("tVectorWiseRow"))
			return (new VectorWiseConnection(genericComponent, false));

		if (genericComponent.GetNode().getComponentName().equals("tInformixRow"))
			return (new InformixConnection(genericComponent));

		if (genericComponent.GetNode().getComponentName().equals("tGreenplumRow"))
			return (new GreenplumConnection(genericComponent));
		
		// Any name not matched above, such as tDBSQLRow, gets the same DBConnection kind as
		// tDBRow.
		return (new DBConnection(genericComponent));
	}
	
}
