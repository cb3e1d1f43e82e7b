/*
 * Chooses the MIR data type converter for a column's DDL type from its ODI technology, and adds
 * four technology-code-to-system-type entries to the map shared with the abstract base.
 */
package MITI.bridges.oracle.odi.Common;

import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.oracle.odi.common.utils.AbstractSystemTypesMapper;

import oracle.odi.domain.topology.OdiTechnology;

public class SystemTypesMapper extends AbstractSystemTypesMapper
{
    /**
     * Runs once when the class loads, so these entries are in the inherited static map before any
     * lookup through this subclass; putting a code that is already present replaces its earlier
     * system type.
     */
    static
    {
        // Additional technology code to system type mappings.
        odiTechnologCodeToMirSystenTypeMap.put("MAPPING_GENERIC", "ORACLE_DATA_INTEGRATOR_API.GENERIC_SQL");
        odiTechnologCodeToMirSystenTypeMap.put("IBM_DB2_400", "AS/400");
        odiTechnologCodeToMirSystenTypeMap.put("JMS_QUEUE_XML", "ORACLE_DATA_INTEGRATOR.JMS_QUEUE_XML");
        odiTechnologCodeToMirSystenTypeMap.put("SUNOPSIS_API", "ORACLE_DATA_INTEGRATOR_API.SUNOPSIS_ENGINE");
    }

    protected MIRDataTypeConverter getTypeConverterImpl(OdiTechnology technology, String dataTypeDDL)
    {
    	String technologyCode;
    	// A null technology falls back to the ORACLE code, so the DDL type is converted as if it
    	// came from that technology.
    	if (technology == null)
    		technologyCode = "ORACLE";
    	else
    		technologyCode = technology.getInternalName();
    	
    	return getTypeConverter(technologyCode, dataTypeDDL);
    }

}
