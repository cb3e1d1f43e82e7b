/*
 * Builds the MIR types of a model for Talend column types and caches them, so repeated calls with
 * the same model, type, length, scale and pattern return one shared derived type. importType takes
 * the model's ModelTypeSpace from a static table (creating it on first use) and looks up the
 * derived cache. On a miss it makes a derived type, through the converter or as an undefined type,
 * links it to a base type from getBaseType, and adds both types to the model. getBaseType keeps
 * its own cache of base types by logical name.
 */
package MITI.bridges.Talend.Import;

import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.messages.MIRTalend.MBI_TALEND;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRType;

import java.util.Hashtable;

/**
 * Creates the MIR types of Talend column types (id_String, id_Integer ...) for a model and reuses
 * them through caches held for each model.
 */
public class TypeImporter
{
	/**
	 * Two caches for one model: base types keyed by logical name, and derived types keyed by the
	 * composite name built in importType.
	 */
	static public class ModelTypeSpace
	{
		private Hashtable<String, MIRConcreteType> baseMIRTypesCashe;
		private Hashtable<String, MIRConcreteType> derivedMIRTypesCashe;
		
		public ModelTypeSpace()
		{
			this.baseMIRTypesCashe = new Hashtable<String,  MIRConcreteType>();
			this.derivedMIRTypesCashe = new Hashtable<String,  MIRConcreteType>();
		}
		
		public MIRConcreteType getBaseTypeFromCache(String name)
		{
			return this.baseMIRTypesCashe.get(name);
		}
		
		public void putBaseTypeToCache(String name, MIRConcreteType concreteType)
		{
			this.baseMIRTypesCashe.put(name, concreteType);
		}
		
		public MIRConcreteType getDerivedTypeFromCache(String name)
		{
			return this.derivedMIRTypesCashe.get(name);
		}
		
		public void putDerivedTypeToCache(String name, MIRConcreteType concreteType)
		{
			this.derivedMIRTypesCashe.put(name, concreteType);
		}
	}
	
	/**
	 * Holds one type space per model, created lazily; entries are kept for the life of the class.
	 */
	private static Hashtable<MIRModel, ModelTypeSpace> modelTypeSpacesList = new Hashtable<MIRModel, ModelTypeSpace>(); 
	
	private static ModelTypeSpace geModelTypeSpace(MIRModel mirModel)
	{
		ModelTypeSpace res = modelTypeSpacesList.get(mirModel);
		if(res == null)
		{
			res = new ModelTypeSpace();
			modelTypeSpacesList.put(mirModel, res);
		}
		return res;
	}
	
	/**
	 * Returns the type of the model for a Talend column type, length and scale; extraInfo (the
	 * column's pattern, e.g. a date format) becomes the native data type's detail. A missing
	 * Talend type gives the undefined type.
	 */
	public static MIRType importType(MIRDataTypeConverter converter, MIRModel mirModel, String nativeType, long length, long scale, String extraInfo)
	{
		ModelTypeSpace modelTypeSpace = geModelTypeSpace(mirModel);
		MIRDerivedType resultType = null;
		String logicalName = "";
		String type = "";

		try
		{
			// Without a converter, or with a blank native type, the type becomes "undefined",
			// which later selects the branch that builds a plain undefined type.
			type = (converter != null && nativeType != null && !nativeType.trim().isEmpty()) ? nativeType.trim() : "undefined";
			String pattern = extraInfo == null ? "" : extraInfo;
			
			// The key has no separator between model name and type, e.g. model "M", type
			// "id_String", length 30, scale 0 and no pattern give "Mid_String_30_0_".
			String typeChashingName = mirModel.getName() + type + '_' + length + '_' + scale + '_' + pattern;
			// The cast holds because this method only ever puts MIRDerivedType values into the
			// derived cache.
			resultType = (MIRDerivedType)modelTypeSpace.getDerivedTypeFromCache(typeChashingName);
			
			if (resultType == null) 
			{
				MIRBaseType mirBaseType = null;
				
				if(converter != null && !type.equals("undefined"))
				{
					logicalName = converter.getImportTypeName(type);
					
					// An unknown name logs a warning and links to the undefined base type, but the
					// converter still builds the derived type from the native name.
					if(null == logicalName || logicalName.equals("undefined"))
					{
						logicalName = "undefined";
						MBI_TALEND.WARN_UNDEFINED_FEATURE_TYPE.log(type, mirModel.getName());
					}
					
					mirBaseType = getBaseType(mirModel, logicalName);
					// The long length and scale are narrowed to int here.
					resultType = converter.getImportType(type, (int)length, (int)scale, type);
				}
				else
				{
					logicalName = "undefined";
					mirBaseType = getBaseType(mirModel, logicalName);
					resultType = new MIRDerivedType();
					resultType.setName(logicalName);
					resultType.setLength(0);
					resultType.setScale(0);
				}

				// For example, type "id_Date" with pattern "dd-MM-yyyy" gives the native data type
				// "id_Date dd-MM-yyyy".
				resultType.setNativeDataType(pattern.isEmpty() ? type : type + " " + pattern);
				
				modelTypeSpace.putDerivedTypeToCache(typeChashingName, resultType);
				resultType.addDerivedFromConcreteType(mirBaseType);
				
				mirModel.addType(resultType);
			}
		}
		catch(Exception e)
		{
			// On any exception, the method returns whatever resultType held at that point, which
			// is null if the failure came before a type was made.
			MBI_TALEND.WARN_WRONG_FEATURE_TYPE.log(type, String.valueOf(e.getMessage()));
		}

		return resultType;
	}
	
	private static MIRBaseType getBaseType(MIRModel mirModel, String type)
	{
		ModelTypeSpace modelTypeSpace = geModelTypeSpace(mirModel);
		
		// Normalizing to the logical name first means that aliases of one base type share a single
		// cached instance.
		String logicalName = MIRBaseTypeList.getLogicalName(type);
		String dataType = MIRBaseTypeList.getDataTypeName(logicalName);
		
		String typeChashingName = logicalName;
		MIRBaseType result = (MIRBaseType)modelTypeSpace.getBaseTypeFromCache(typeChashingName);
		if(null == result)
		{
			result = new MIRBaseType();
			result.setName(logicalName);
			result.setDataType(dataType);
			modelTypeSpace.putBaseTypeToCache(typeChashingName, result);
			mirModel.addType(result);
		}
		
		return result;
	}
}
