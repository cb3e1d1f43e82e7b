package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoCube;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;

/**
 * Collection of BW Info Cubes.
 */
public class BWInfoCubes 
    extends BWCubesBase<BWInfoCube>
{
    /**
     * Creates and initiates a collection of BW Info Cubes.
     * 
     * @param idbCaller RFC Caller
     */
    public BWInfoCubes(IDBCaller idbCaller) {
        super(idbCaller);        
    }

    @Override
    protected void queryBaseData() throws MIRException 
    {
       initInfoCubes();
       // Runs after initInfoCubes because each text row looks up a cube by name, and rows for
       // cubes not yet added are dropped.
       initInfoCubeTexts();
       
       initInfoObjectsInInfoCubes(null /* items */, false /* withError Table */);
    }

    @Override
    protected void queryDetails(Collection<BWInfoCube> items, boolean withErrorTable) throws MIRException 
    {
       initDimensionsInInfoCubes(items, withErrorTable);
       initDimensionText(items, withErrorTable);
       
       initInfoObjectsInDimensions(items, withErrorTable);
    }

    @Override
    protected String queryLatestModificationDate() throws MIRException 
    {
        // The return is reached only if throwUnimplementedException returns normally; it is there
        // so the method compiles.
        throwUnimplementedException();
        return null;
    }
    
    /**
     * Initiates the collection of Info Cubes from SAP BW.
     * 
     * @throws MIRException Exception
    */    
    private void initInfoCubes() throws MIRException 
    {
        // Each row creates a new cube, records both time stamps and adds a dependency on the
        // InfoArea it is grouped in.
        getDataFromSapSystemTable(getQuery_initInfoCubes(), new ResponseProcessor() {
            @Override
            public void launch(String[] respRow) 
                throws MIRException 
            {
                // Indices follow the order of selectedFieldList in getQuery_initInfoCubes;
                // reordering that list shifts every index here.
                String cubeName = respRow[0].trim();
                String infoAreaName = respRow[1].trim();
                String lastSystemModificaion = respRow[2].trim();
                String lastModificaion = respRow[3].trim();
                
                BWInfoCube infoCube = new BWInfoCube (cubeName);
                infoCube.setLastSystemModification(lastSystemModificaion);
                infoCube.setLastModification(lastModificaion);
                infoCube.getDependents().add(new BWObjectDependency(infoAreaName, BWObjectType2.INFOAREA.getStrValue()));
                
                BWInfoCubes.this.addItem(infoCube);
            }
        });       
    }   
    
    /**
     * Initiates the collection of descriptions for Info Cubes from SAP BW.
     * 
     * @throws MIRException Exception
    */    
    private void initInfoCubeTexts() throws MIRException 
    {
        getDataFromSapSystemTable(getQuery_initInfoCubeTexts(), new ResponseProcessor() {
            @Override
            public void launch(String[] respRow) 
                throws MIRException 
            {
                String cubeName = respRow[0].trim();
                String cubeText = respRow[1].trim();
                
                BWInfoCube infoCube = BWInfoCubes.this.getItem(cubeName);
                // The text query has no cube-type filter, so texts for cubes excluded by
                // initInfoCubes find no item and are skipped here.
                if (infoCube == null)
                      return;
                 
                infoCube.setLongDescription(cubeText);
            }
        });
    }
    
    /**
     * Returns SQL query for Info Cubes.
    */    
    public SQLQuery getQuery_initInfoCubes() 
        throws MIRException 
    {  
        String[] selectedFieldList =
        { 
            "INFOCUBE"     /* 0 - InfoCube                                                                                                    */,
            "INFOAREA"     /* 1 - Name of InfoArea in Which The Object Is Grouped Together (InfoObject, InfoCube, ODS Object, DataSource) */,
            "CONTTIMESTMP" /* 2 - Time Stamp in Format YYYYMMDDHHMMSS                                                                         */,
            "TIMESTMP"     /* 3 - Time Stamp in Form of a UTC Time Field YYYYMMDDHHMMSS                                                       */,
        };

        SQLQuery sqlQuery = new SQLQuery("RSDCUBE", selectedFieldList);
        
        // Only the active object version and the three listed cube types are read. Text rows for
        // any other type are ignored later.
        sqlQuery.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A' AND CUBETYPE IN ('B', 'R', 'V')", false /* newClause */, 0 /* level */, true /* isFirst */));
        
        return sqlQuery;
    }
    
    /**
     * Returns SQL query for Info Cubes Texts.
    */    
    public SQLQuery getQuery_initInfoCubeTexts() 
        throws MIRException 
    {   
        final String[] selectedFieldList =
        { 
            "INFOCUBE" /* 0 - Name of InfoCube */,
            "TXTLG"    /* 1 - Description     */,
        };
        
        SQLQuery sqlQuery = new SQLQuery("RSDCUBET", selectedFieldList);
        // Only texts in language _lng are read, so a cube with no text in that language keeps no
        // long description.
        sqlQuery.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false /* newClause */, 0 /* level */, true /* isFirst */));
        
        return sqlQuery;
    }
}
