/*
 * Creates a new mapper variable table named "Var" with intermediate size state, and exposes the
 * table held by the base class as a VarTable.
 */
package MITI.bridges.Talend.Common.Wrappers;

import org.talend.designer.mapper.model.emf.mapper.MapperFactory;
import org.talend.designer.mapper.model.emf.mapper.SizeState;
import org.talend.designer.mapper.model.emf.mapper.VarTable;

public class VarTableWrapper extends AbstractDataMapTableWrapper {

	public VarTableWrapper()
	{
		super(MapperFactory.eINSTANCE.createVarTable());
		getVarTable().setSizeState(SizeState.INTERMEDIATE);
		getVarTable().setName("Var");
	}

	public VarTable getVarTable()
	{
		return (VarTable) _table;
	}
}
