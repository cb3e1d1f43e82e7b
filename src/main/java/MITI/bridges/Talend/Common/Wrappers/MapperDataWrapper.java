package MITI.bridges.Talend.Common.Wrappers;

import org.talend.designer.mapper.model.emf.mapper.MapperData;
import org.talend.designer.mapper.model.emf.mapper.MapperFactory;

/**
 * Wraps the mapping data of a tMap node: its input, output and variable tables.
 */
public class MapperDataWrapper {
	protected MapperData _mapperData;

	public MapperDataWrapper()
	{
		this(MapperFactory.eINSTANCE.createMapperData());
	}

	public MapperDataWrapper(MapperData mapperData)
	{
		_mapperData = mapperData;
	}

	public MapperData getMapperData()
	{
		return _mapperData;
	}
}
