/*
 * A serializable bean that names a bridge and its parameter values; generateParametersMap gives
 * the array in lookup form.
 */
package MITI.server.services.common;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bridge of a transformation (import or export) with its parameter values.
 */
public class MimbTransformationParameter implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String bridgeId;
	private BridgeParameter[] parameters;

	public MimbTransformationParameter()
	{
	}

	public String getBridgeId()
	{
		return bridgeId;
	}

	public void setBridgeId(String bridgeId)
	{
		this.bridgeId = bridgeId;
	}

	public BridgeParameter[] getParameters()
	{
		return parameters;
	}

	public void setParameters(BridgeParameter[] parameters)
	{
		this.parameters = parameters;
	}

	/**
	 * The parameters as a map from id to value, in their order; none gives an empty map.
	 */
	public Map<String, String> generateParametersMap()
	{
		// LinkedHashMap keeps the array's order; a repeated id keeps its first position but takes
		// the last value, so (a,1),(b,2),(a,3) gives {a=3, b=2}.
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (parameters != null)
		{
			for (BridgeParameter parameter : parameters)
			{
				// Null slots in the array are skipped rather than failing.
				if (parameter != null)
					map.put(parameter.getId(), parameter.getValue());
			}
		}
		return map;
	}
}
