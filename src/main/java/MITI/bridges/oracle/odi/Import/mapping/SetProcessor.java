/*
 * Converts an ODI set component into a MIR sub-query that combines several input tables into one
 * output table. createObject gives each input connector point its own empty MIRQueryTable. process
 * creates the sub-query and one shared output table. For each input it then names and tags the
 * table, adds it as an input data set, and maps each of its columns to the output column of the
 * same name. Input column native ids are prefixed with the input point's global id so that columns
 * with equal ids from different inputs stay distinct. getQueryTable, and getSelectorHolderTable
 * through it, find an input table again by that point id inside the sub-query named after the
 * owning component.
 */
package MITI.bridges.oracle.odi.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRTransformationDataSet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.SetComponent;
import oracle.odi.domain.mapping.exception.MappingException;

public class SetProcessor extends AbstractProjectorProcessor<SetComponent, MIRQueryTable>
{

	private final static HashMap<String, Byte> odiUnionTypes_mirUnionTypes = new HashMap<String, Byte>(); 

    static
    {
        odiUnionTypes_mirUnionTypes.put("UNION ALL", (byte) 0);
        odiUnionTypes_mirUnionTypes.put("MINUS", (byte) 2);
        odiUnionTypes_mirUnionTypes.put("INTERSECT", (byte) 1);
        odiUnionTypes_mirUnionTypes.put("UNION", (byte) 0);
    }
	
	@Override
	public void process(MappingModelProcessor mappingProcessor,
			MIRQueryMapping mirMapQuery,
			List<ImportElement<MIRQueryTable, SetComponent>> objectList) throws MappingException
	{
        // Only emptiness is checked; the first element's component supplies the name, type and
        // description of the whole sub-query.
        if (!objectList.iterator().hasNext())
            throw new IllegalArgumentException("Wrong objects number");

        SetComponent setComponent = objectList.iterator().next().getComponent();
        BridgeUtils.debugMsg("processing Set projector " + setComponent.getName());
        SetComponent setProj = objectList.iterator().next().getComponent();
        final MIRSqlQuery sqlQuery = new MIRSqlQuery();
        sqlQuery.setName(setComponent.getName());
        mirMapQuery.getSqlQuery().addSubSqlQuery(sqlQuery);
        
        sqlQuery.setNativeType(setProj.getTypeName());
        sqlQuery.setDescription(setComponent.getDescription());
        
        // A single output table is initialised from the set component, and its columns are the map
        // targets for every input.
        MIRQueryTable outputTable = new MIRQueryTable();
        initQueryTable(mirMapQuery, outputTable, objectList.iterator().next().getComponent());

        sqlQuery.addOutputTransformationDataSet(outputTable);
        
        for (ImportElement<MIRQueryTable, SetComponent> element : objectList)
        {
        	final MIRQueryTable mirTable = element.getMIRObject();
        	
        	final MapConnectorPoint inputPoint = element.getInput();
        	
            BridgeUtils.debugMsg("\tprocessing Set input '" + inputPoint.getName() + "'");

            // The native id, native type and name are set after initQueryTable, so these values
            // are the ones the input table keeps.
            initQueryTable(mirMapQuery, mirTable, setProj);

        	mirTable.setNativeId(inputPoint.getGlobalId());
        	mirTable.setNativeType("SET_INPUT");
        	mirTable.setName(this.buildInputSetTableName(setProj,inputPoint));
        	
            // add the table as an input data set of the set query
            sqlQuery.addInputTransformationDataSet(mirTable);
        	
        	// Each input column is given its prefixed id before being mapped, e.g. point id G1 and
        	// column id C5 become G1_C5; a column with no output column of the same name gets no
        	// map.
        	for (MIRFeature mirSrcFeature : (SortedSet<MIRFeature>) (SortedSet) mirTable.getFeatures()) {
        		
        		// prefix the native id with the input point id and map to the output column of the same name
        		mirSrcFeature.setNativeId(createInputAttributeNativeId(inputPoint, mirSrcFeature.getNativeId()));
        		MIRFeature mirDestFeature = outputTable.getFeature(mirSrcFeature.getName());
        		
        		if (mirDestFeature != null)
        		{
        			createFeatureMap(mirTable, mirSrcFeature, outputTable, mirDestFeature);
        		}
        	}
        }
        
        
	}

	@Override
	protected String createInputAttributeNativeId(MapConnectorPoint inputPoint,
			String nativeId) {
		
		// For example, point id P7 and native id A3 give P7_A3.
		return inputPoint.getGlobalId() + "_" + nativeId;
	}

	
	private String buildInputSetTableName(SetComponent setProj,
			MapConnectorPoint i) {
		// Ignores the set component and names the table by the connector point's qualified name
		// alone.
		return i.getQualifiedName();
	}

	/**
	 * Finds the sub-query whose name is the owning component's name, which is the name process
	 * gives it. It then returns the input data set whose native id equals the point's global id,
	 * or null when the root query, the sub-query or a matching data set is absent.
	 */
	protected MIRQueryTable getQueryTable(MIRQueryMapping mirMapping, MapConnectorPoint input)
	{
		
        MIRQueryTable inputQueryTable = null;

        MIRSqlQuery queryComponent = mirMapping.getSqlQuery();
        if (queryComponent != null)
        {
            MIRSqlQuery sqlQuery = queryComponent.getSubSqlQuery(input.getOwningComponent().getName());
            if (sqlQuery != null)
            {
                Iterator iterator = sqlQuery.getInputTransformationDataSets().iterator();
                while (iterator.hasNext())
                {
                    MIRTransformationDataSet inputTransDS = (MIRTransformationDataSet) iterator.next();
                    if (inputTransDS.getNativeId().equals(input.getGlobalId()))
                    {
                        inputQueryTable = (MIRQueryTable) inputTransDS;
                        break;
                    }
                }
            }
        }
        return inputQueryTable;
	}

	@Override
	protected MIRSqlQuery getClassifierMapParent(MIRClassifier currentFeature) {
        // The classifier's grandparent is cast to MIRSqlQuery, and the cast fails if the hierarchy
        // differs.
        return (MIRSqlQuery) currentFeature.getParent().getParent();
	}

	@Override
	protected ImportElement<MIRQueryTable, SetComponent> createObject(
			MapConnectorPoint input, MapConnectorPoint output) 
	{
        // Each element gets a fresh table that stays empty until process initialises it.
        return new ImportElement<MIRQueryTable, SetComponent>(new MIRQueryTable(), input, output);
	}

	
	/**
	 * Returns the set input table bound to the given connector point.
	 */
	
	@Override
	public MIRQueryTable getSelectorHolderTable(MIRQueryMapping mirQueryMapping, MapConnectorPoint inputPoint) {
		return getQueryTable(mirQueryMapping, inputPoint);
	}	
	
}
