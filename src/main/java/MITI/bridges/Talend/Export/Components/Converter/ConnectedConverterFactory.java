/*
 * Chooses the exporter that turns each model transformation into a job component, and records
 * which component names were produced for each pair of native type and element type. getConverter
 * switches on the element type. Reader and writer transformations go on to resolve their store
 * type and system type, either through the store model found via the directory structure model or
 * through the connection package, and use them to pick a database-specific or flat-file component.
 * Every choice getConverter makes is added to a static map. stat2Csv renders that map as
 * semicolon-separated text, and fillExportedNames copies it into a Statistics object, so both
 * reflect only the conversions already done in this process.
 */
package MITI.bridges.Talend.Export.Components.Converter;

import MITI.bridges.Talend.Export.Components.Converter.Database.AbstractConnectedComponent;
import MITI.bridges.Talend.Export.Components.Converter.Database.tDB2Input;
import MITI.bridges.Talend.Export.Components.Converter.Database.tDB2Output;
import MITI.bridges.Talend.Export.Components.Converter.Database.tDBInput;
import MITI.bridges.Talend.Export.Components.Converter.Database.tDBOutput;
import MITI.bridges.Talend.Export.Components.Converter.Database.tFileInputDelimited;
import MITI.bridges.Talend.Export.Components.Converter.Database.tFileInputPositional;
import MITI.bridges.Talend.Export.Components.Converter.Database.tFileOutputDelimited;
import MITI.bridges.Talend.Export.Components.Converter.Database.tFileOutputPositional;
import MITI.bridges.Talend.Export.Components.Converter.Database.tGreenplumInput;
import MITI.bridges.Talend.Export.Components.Converter.Database.tGreenplumOutput;
import MITI.bridges.Talend.Export.Components.Converter.Database.tInformixInput;
import MITI.bridges.Talend.Export.Components.Converter.Database.tInformixOutput;
import MITI.bridges.Talend.Export.Components.Converter.Database.tMSSqlInput;
import MITI.bridges.Talend.Export.Components.Converter.Database.tMSSqlOutput;
import MITI.bridges.Talend.Export.Components.Converter.Database.tMysqlInput;
import MITI.bridges.Talend.Export.Components.Converter.Database.tMysqlOutput;
import MITI.bridges.Talend.Export.Components.Converter.Database.tNetezzaInput;
import MITI.bridges.Talend.Export.Components.Converter.Database.tNetezzaOutput;
import MITI.bridges.Talend.Export.Components.Converter.Database.tOracleInput;
import MITI.bridges.Talend.Export.Components.Converter.Database.tOracleOutput;
import MITI.bridges.Talend.Export.Components.Converter.Database.tSybaseInput;
import MITI.bridges.Talend.Export.Components.Converter.Database.tSybaseOutput;
import MITI.bridges.Talend.Export.Components.Converter.Database.tTeradataInput;
import MITI.bridges.Talend.Export.Components.Converter.Database.tTeradataOutput;
import MITI.bridges.Talend.Export.MIRTalendExport;
import MITI.bridges.Talend.Export.Stat.UserNotes;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTalend.MBE_TALEND;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRWriterTransformation;
import MITI.statistics.Statistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ConnectedConverterFactory {
    /**
     * Map key that pairs a transformation's native type with its element type; transformations
     * with the same pair share one statistics entry.
     */
    private static class TransformationDesc{
        String nativeType;
        short mirElementType;

        public String getNativeType() {
            return nativeType;
        }

        public short getElementType() {
            return mirElementType;
        }

        /**
         * Both values are read once here, so the key keeps the pair as it was when the component
         * was chosen.
         */
        public TransformationDesc(MIRTransformation tranformation) {
            this.mirElementType = tranformation.getElementType();
            this.nativeType = tranformation.getNativeType();
        }

        @Override
        public int hashCode() {
            // Hashes the joined string, so an equal native type and element type always give equal
            // hashes, consistent with equals; a null native type hashes as the text "null".
            return (nativeType + "-" + mirElementType).hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TransformationDesc)) {
                return false;
            }
            TransformationDesc other = (TransformationDesc) obj;
            return mirElementType == other.mirElementType && Objects.equals(nativeType, other.nativeType);
        }
    }

    /**
     * Holds, for each key, the distinct component names produced, in first-seen order. It is
     * static and keeps growing across every getConverter call. Each list has at least one entry,
     * because collectStat adds a name right after creating it.
     */
    private static Map<TransformationDesc,List<String>> nativeTypeToComponent = new HashMap<TransformationDesc, List<String>>();

    private static void collectStat(MIRTransformation tranformation, AbstractComponentExporter component) {
        // getConverter passes null for element types it does not handle, and that leaves the
        // statistics unchanged.
        if (component == null) {
            return;
        }
        TransformationDesc td = new TransformationDesc(tranformation);
        List names = null;
        if(nativeTypeToComponent.containsKey(td)) {
            names = nativeTypeToComponent.get(td);
        } else {
            names = new ArrayList<String>();
            nativeTypeToComponent.put(td,names);
        }

        // The name comes from the component's node type, so exporters of different classes with
        // the same component name, such as several producing tMap, count as one entry.
        String componentName = component.getNodeType().getComponentName();

        // Duplicates are dropped, so converting ten identical transformations still records one
        // name.
        if(! names.contains(componentName)) {names.add(componentName);}
    }

    /**
     * Builds rows ended by CRLF. The first row lists each native type, the second the first
     * component name for each key, and each further row the next name for each key, with an empty
     * cell where a list is shorter. With keys A→[tMap] and B→[tDBInput, tFileInputDelimited] in
     * that map order, maxSize is 2 and the rows are "A;B;", "tMap;tDBInput;" and
     * ";tFileInputDelimited;". Columns line up because every loop walks keySet or values of the
     * same unchanged map.
     */
    public static String stat2Csv(){
        String head = "";
        for(TransformationDesc td : nativeTypeToComponent.keySet()) {
            head +=  td.getNativeType() + ";";
        }
        head += "\r\n";

        int maxSize = 0;
        for ( List l: nativeTypeToComponent.values()) {
            if(maxSize < l.size()) {
                maxSize = l.size();
            }
            head +=  (String)l.get(0)+  ";";
        }
        head += "\r\n";
        // Starts at 1 because the first names were already written in the second row.
        for(int i = 1; i < maxSize; i++) {
            for ( List l: nativeTypeToComponent.values()) {
                if(l.size() > i) {
                    head +=  l.get(i);
                }
                head += ";";
            }
            head += "\r\n";
        }

        return head;
    }

    public static void fillExportedNames(Statistics statistics) {
        for(Map.Entry<TransformationDesc,List<String>> e: nativeTypeToComponent.entrySet()) {
            // Keys with an empty native type are not reported, and only the first recorded
            // component name is passed for each key.
            if(e.getKey().getNativeType().isEmpty()) {continue;}
            statistics.setSupportValue(e.getKey().getNativeType() , e.getKey().getElementType(), e.getValue().get(0));
        }
    }


    /**
     * Returns null for element types the switch does not handle, after logging and noting the
     * error. Cases that end in Generic2tMapExporter or CustomExporter still return a component but
     * also note it as unsupported.
     */
    public static AbstractComponentExporter getConverter(MIRTransformation tranformation) {
	    AbstractComponentExporter component = null;

        String typeName = MIRElementType.getName(tranformation.getElementType());

        // Cases 251 and 260 cast to reader and writer transformations and hand off the store-based
        // choice; every other handled code maps to one exporter class, with native-type checks
        // only in cases 221 and 239.
        switch (tranformation.getElementType()) {
            case 251:
                component = getReaderConverter((MIRReaderTransformation) tranformation);
                break;
            case 221:
                // Matched case-insensitively; any other native type under this code becomes a
                // CustomExporter plus a user note.
                if (tranformation.getNativeType().equalsIgnoreCase("Java Transformation")) {
                    component = new JavaTransformationExporter();
                } else {
                    UserNotes.noteErr("Unsupported: Component " + tranformation.getNativeType() + " is unsupported. MIRType " + typeName, tranformation);
                    component = new CustomExporter();
                }
                break;
            case 237:
                component = new FilterAsMapExporter();
                break;
            case 238:
                UserNotes.noteErr("Unsupported: Component " + tranformation.getNativeType() + " is unsupported. MIRType " + typeName, tranformation);
                component = new Generic2tMapExporter();
                break;
            case 257:
                component = new JobletExporter();
                break;
            case 240:
                component = new JoinAsMapExporter();
                break;
            case 241:
                component = new LookupExporter();
                break;
            case 253:
                component = new SortExporter();
                break;
            case 259:
                component = new UnionExporter();
                break;
            case 260:
                component = getWriterConverter((MIRWriterTransformation) tranformation);
                break;
            case 219:
                component = new AggregateExporter();
                break;
            case 318:
                component = new SqlQueryExporter();
                break;
            case 236:
                component = new ExpressionExporter();
                break;
            case 239:
              {
                  // Only a native type of "Normalizer", in any letter case, becomes tSplitRow; any
                  // other falls back to a generic tMap exporter with an error note.
                  if (tranformation.getNativeType().equalsIgnoreCase("Normalizer")) {
                      component = new tSplitRow();
                  } else {
                      UserNotes.noteErr("Unsupported: Component " + tranformation.getNativeType() + " is unsupported. MIRType " + typeName, tranformation);
                      component = new Generic2tMapExporter();
                  }
              }
                break;
            default:
                BLIB.DBG_DEBUG.log("Error unsupported transformation type "+ MIRElementType.getName(tranformation.getElementType()));
                UserNotes.noteErr("Unsupported: Component " + tranformation.getNativeType() + " is unsupported", tranformation);
        }

        // Recorded on every path, including the unsupported fallbacks, so the statistics show what
        // each native type was actually exported as.
        collectStat(tranformation, component);
        return component;
    }

    public static MIRStoreConnection getStoreConnection(MIRConnectedTransformation transformation) {
        String nc_name = transformation.getConnectionName();
        // follow parameter indirections until the actual connection name is reached
        while(transformation.getUsesUsedParameter(nc_name) != null) {
            nc_name = transformation.getUsesUsedParameter(nc_name).getValue();
        }

        // The resolved name is looked up in the transformation's task model; getReaderConverter
        // checks the result for null before using it.
        return transformation.getTransformationTaskModel().getStoreConnection(nc_name);
    }

    /**
     * Starts from a generic database input with store type 0 and system type "ODBC", so every
     * lookup failure ends in that component. Store type 0 picks a component by system type, store
     * type 2 picks a flat-file reader, and any other store type keeps the generic database input.
     */
    public static AbstractComponentExporter getReaderConverter(MIRConnectedTransformation transformation) {

	    AbstractConnectedComponent component = new tDBInput();
        byte storeType = 0;
        String systemType = "ODBC";

        MIRStoreModel model = null;
        // With no connection dataset, the store connection named by the transformation, after
        // parameter indirection, is the only source of store type and system type.
        MIRConnectionDataSet connectionDataSet = (MIRConnectionDataSet)transformation.getConnectionDataSets().first();
        if(connectionDataSet == null) {
            MIRStoreConnection storeConnection = getStoreConnection(transformation);
            if(storeConnection != null) {
                storeType = storeConnection.getStoreType();
                systemType = storeConnection.getSystemType();
            }
        } else {
            // The store model from the directory structure takes priority over the connection
            // package's own store connection.
            model = getStoreModel(connectionDataSet);

            if (model != null) {
                storeType = model.getStoreType();
                systemType = model.getSystemType();
            } else if (connectionDataSet.getConnectionPackage() != null && connectionDataSet.getConnectionPackage().getStoreConnection() != null) {
                storeType = connectionDataSet.getConnectionPackage().getStoreConnection().getStoreType();
                systemType = connectionDataSet.getConnectionPackage().getStoreConnection().getSystemType();
            } else {
                // Only warns; the ODBC defaults stay in place and produce a generic database
                // input.
                MBE_TALEND.WARN_CANNOT_FIND_CONNECTION.log(transformation.getName());
            }
        }


        // ODBC and most other names compare case-insensitively, while the DB2 variants and "SYBASE
        // SQL SERVER" must match exactly; an unmatched name keeps the generic input and notes that
        // ODBC is used.
        if(storeType == 0) {
            if (systemType.equalsIgnoreCase("ODBC")) {
                component = new tDBInput();
            } else if (systemType.equals("DB2/UDB")
                    || systemType.equals("DB2/390")
                    || systemType.equals("DB2/6000")
                    || systemType.equals("DB2/CS")
                    || systemType.equals("DB2/MVS")
                    || systemType.equals("DB2/ZOS")) {
                component = new tDB2Input();
            } else if (systemType.equalsIgnoreCase("ORACLE")){
                component = new tOracleInput();
            } else if (systemType.equalsIgnoreCase("TERADATA")) {
                component = new tTeradataInput();
            } else if (systemType.equalsIgnoreCase("TALEND.GREENPLUM")) {
                component = new tGreenplumInput();
            } else if (systemType.equalsIgnoreCase("MICROSOFT SQL SERVER")) {
                component = new tMSSqlInput();
            } else if (systemType.equalsIgnoreCase("MYSQL")) {
                component = new tMysqlInput();
            } else if (systemType.equalsIgnoreCase("NETEZZA")) {
                component = new tNetezzaInput();
            } else if (systemType.equalsIgnoreCase("INFORMIX")) {
                component = new tInformixInput();
            } else if (systemType.equalsIgnoreCase("SYBASE AS ENTERPRISE")
                    || systemType.equals("SYBASE SQL SERVER")) {
                component = new tSybaseInput();
            }  else {
                UserNotes.noteErr("Usupported: Reader of type " + systemType + " is unsupported. ODBC will be used instead", transformation);
            }

        }
        // file store
        if(storeType == 2) {
            // The descriptor subclass decides between fixed-width and delimited. A missing or
            // unknown descriptor falls back to a delimited reader, with a user note only when the
            // descriptor is missing.
            MIRFlatFileDescriptor FlatFileDescriptor = transformation.getFlatFileDescriptor();
            if(FlatFileDescriptor != null) {
                if(FlatFileDescriptor instanceof MIRFixedWidthFileDescriptor) {
                    component = new tFileInputPositional();
                } else if(FlatFileDescriptor instanceof MIRDelimitedFileDescriptor) {
                    component = new tFileInputDelimited();
                } else {
                    BLIB.DBG_DEBUG.log("Reader '"+ transformation.getName() + "' has unknown flat file descriptor");
                    component = new tFileInputDelimited();
                }
            } else {
                BLIB.DBG_DEBUG.log("Reader '"+ transformation.getName() + "' of MIRStoreType.FILE does not have MIRFlatFileDescriptor");
                component = new tFileInputDelimited();
                UserNotes.noteErr("Usupported: Can not determine type of file reader (delimited/positional). Delimited file will be used", transformation);
            }
        }

        return component;
    }

    /**
     * Returns null at the first missing link: no dataset, no package, no parent, a parent that is
     * not a store connection, no store content for its name in the shared directory structure
     * model, or no model in that content.
     */
    private static MIRStoreModel getStoreModel(MIRConnectionDataSet cds){
        if(cds == null)
            return null;

        MIRConnectionPackage cp = cds.getConnectionPackage();
        if(cp == null)
             return null;

        MIRObject parent = cp.getParent();
        if(parent == null)
            return null;

        if(parent instanceof MIRStoreConnection){
            String connectionName = ((MIRStoreConnection)parent).getName();

            // Looked up by the connection's name alone, so connections with the same name resolve
            // to the same store content.
            MIRStoreContent content = MIRTalendExport.directoryStructureModel.getConnectionStoreContent(connectionName);
            if(content != null) {
                MIRStoreModel model = (MIRStoreModel) content.getModel();
                if(model != null)
                    return model;
            }
        }
        return null;
    }


    /**
     * Follows the same selection as the reader side, but with no connection dataset it returns the
     * generic database output at once, without the store connection fallback. A failed lookup
     * keeps store type 0 and "ODBC", which also gives the generic output.
     */
    private static AbstractComponentExporter getWriterConverter(MIRWriterTransformation transformation) {

        AbstractConnectedComponent component = new tDBOutput();
        MIRConnectionDataSet connectionDataSet = (MIRConnectionDataSet)((MIRConnectedTransformation)transformation).getConnectionDataSets().first();
        if(connectionDataSet != null) {

            MIRStoreModel model = getStoreModel(connectionDataSet);
            byte storeType = 0;
            String systemType = "ODBC";
            if (model != null) {
                storeType = model.getStoreType();
                systemType = model.getSystemType();
            } else {
                if (connectionDataSet.getConnectionPackage() != null && connectionDataSet.getConnectionPackage().getStoreConnection() != null) {
                    storeType = connectionDataSet.getConnectionPackage().getStoreConnection().getStoreType();
                    systemType = connectionDataSet.getConnectionPackage().getStoreConnection().getSystemType();
                } else {
                    MBE_TALEND.WARN_CANNOT_FIND_CONNECTION.log(transformation.getName());
                }
            }

            // Only "DB2/UDB" is compared ignoring case here; the other DB2 variants and "SYBASE
            // SQL SERVER" must match exactly, and unmatched names keep the generic output with a
            // user note.
            if (storeType == 0) {

                if (systemType.equalsIgnoreCase("ODBC")) {
                    component = new tDBOutput();
                } else if (systemType.equalsIgnoreCase("DB2/UDB")
                        || systemType.equals("DB2/390")
                        || systemType.equals("DB2/6000")
                        || systemType.equals("DB2/CS")
                        || systemType.equals("DB2/MVS")
                        || systemType.equals("DB2/ZOS")) {
                    component = new tDB2Output();
                } else if (systemType.equalsIgnoreCase("ORACLE")) {
                    component = new tOracleOutput();
                } else if (systemType.equalsIgnoreCase("TERADATA")) {
                    component = new tTeradataOutput();
                } else if (systemType.equalsIgnoreCase("TALEND.GREENPLUM")) {
                    component = new tGreenplumOutput();
                } else if (systemType.equalsIgnoreCase("MICROSOFT SQL SERVER")) {
                    component = new tMSSqlOutput();
                } else if (systemType.equalsIgnoreCase("MYSQL")) {
                    component = new tMysqlOutput();
                } else if (systemType.equalsIgnoreCase("NETEZZA")) {
                    component = new tNetezzaOutput();
                } else if (systemType.equalsIgnoreCase("INFORMIX")) {
                    component = new tInformixOutput();
                } else if (systemType.equalsIgnoreCase("SYBASE AS ENTERPRISE")
                        || systemType.equals("SYBASE SQL SERVER")) {
                    component = new tSybaseOutput();
                } else {
                    UserNotes.noteErr("Usupported: Writer of type " + systemType + " is unsupported. ODBC will be used instead", transformation);
                }

            }
            // file store
            if (storeType == 2) {
                MIRFlatFileDescriptor FlatFileDescriptor = transformation.getFlatFileDescriptor();
                if (FlatFileDescriptor != null) {
                    if (FlatFileDescriptor instanceof MIRFixedWidthFileDescriptor) {
                        component = new tFileOutputPositional();
                    } else if (FlatFileDescriptor instanceof MIRDelimitedFileDescriptor) {
                        component = new tFileOutputDelimited();
                    } else {
                        // An unknown descriptor only logs, so whichever database output was chosen
                        // above is returned instead of a file writer.
                        BLIB.DBG_DEBUG.log("Writer '" + transformation.getName() + "' has unknown flat file descriptor");
                    }
                } else {
                    BLIB.DBG_DEBUG.log("Writer '" + transformation.getName() + "' of MIRStoreType.FILE does not have MIRFlatFileDescriptor");
                    // A missing descriptor defaults to a delimited writer and tells the user so.
                    component = new tFileOutputDelimited();
                    UserNotes.noteErr("Usupported: Can not determine type of file writer (delimited/positional). Delimited file will be used", transformation);
                }
            }
        }


        return component;
    }



}
