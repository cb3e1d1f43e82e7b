/*
 * Creates MIR types for imported columns and caches them per model, so a given type is added to a
 * model only once. A static map holds one ModelTypeSpace per model, created on first use, with
 * separate caches for base and derived types. importType and copyFeatureDerivedType build derived
 * types and link each to a shared base type from getBaseType. The caches last until releaseModel
 * is called; after that, the same model would get empty caches and new duplicate types.
 */
package MITI.bridges.oracle.odi.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.messages.MIROracleDataIntegrator12.MBI_ODI;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRType;

import java.util.Hashtable;

public class TypeImporter
{
	/**
	 * Derived types are keyed by the strings built in importType and copyFeatureDerivedType, and
	 * base types by logical name. A lookup miss returns null, a put overwrites, and Hashtable
	 * rejects null keys or values.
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
	 * Returns the derived type cached for this model, type text, length and precision, or builds
	 * one, sets its native type, links it to a base type and adds it to the model. Without a
	 * converter, the text becomes 'undefined' and the type is named 'undefined' with length and
	 * scale 0. Any exception is only logged, and whatever resultType held, possibly null, is
	 * returned.
	 */
	public static MIRType importType(MIRDataTypeConverter converter, MIRModel mirModel, String type, String nativeType, long length, long precision)
	{
		ModelTypeSpace modelTypeSpace = geModelTypeSpace(mirModel);
		MIRDerivedType resultType = null;
		String logicalName = "";
		String message = "";

		try
		{
			type = converter != null ? type.trim() : "undefined";
			
			// For example, model 'M', type 'NUMBER(10,2)', length 10 and precision 2 give
			// 'MNUMBER(10,2)_10_2'. The text is trimmed first, so ' INT' and 'INT' share an entry.
			String typeChashingName = mirModel.getName() + type + '_' + length + '_' + precision;
			resultType = (MIRDerivedType)modelTypeSpace.getDerivedTypeFromCache(typeChashingName);
			
			if (resultType == null) 
			{
				MIRBaseType mirBaseType = null;
				
				if(converter != null)
				{
					logicalName = converter.getImportTypeName(type);
					// When the full text, such as 'VARCHAR2(30)', has no mapping, the first
					// element from MIRBridgeLib.parseDataType is tried instead.
					if((null == logicalName || logicalName.equals("undefined")) && type.contains("("))
					{
						String[] parsedNames = MIRBridgeLib.parseDataType(type);
						if(parsedNames != null && parsedNames.length != 0)
						{
							logicalName = converter.getImportTypeName(parsedNames[0].trim());
						}
					}
					
					// Unmapped types fall back to 'undefined', and no warning is logged when the
					// text itself was 'undefined'.
					if(null == logicalName || logicalName.equals("undefined"))
					{
						logicalName = "undefined";
						
						if(!type.equals("undefined"))
						{
							MBI_ODI.WARN_UNDEFINED_FEATURE_TYPE.log(type, mirModel.getName(), converter.getTargetDataStore().getDataStoreType());
						}
					}
					
					mirBaseType = getBaseType(mirModel, logicalName);
					// Length and precision are narrowed to int, so values outside the int range
					// wrap.
					resultType = converter.getImportType(type, (int)length, (int)precision, type);
					
					if(resultType.getName().equalsIgnoreCase("undefined") && type.contains("("))
					{
						String[] parsedTypes = MIRBridgeLib.parseDataType(type);
						if(parsedTypes != null && parsedTypes.length != 0)
						{
							String typeName = parsedTypes[0];
							resultType = converter.getImportType(typeName.trim(), (int)length, (int)precision, typeName.trim());
						}
					}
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

				resultType.setNativeDataType(nativeType);
				
				modelTypeSpace.putDerivedTypeToCache(typeChashingName, resultType);
				resultType.addDerivedFromConcreteType(mirBaseType);
				
				mirModel.addType(resultType);
			}
		}
		catch(Exception e)
		{
			MBI_ODI.WARN_WRONG_FEATURE_TYPE.log(message, logicalName);
		}

		return resultType;
	}
	
	/**
	 * The name is normalized through MIRBaseTypeList. A base type is created, cached and added to
	 * the model only on the first request for that logical name.
	 */
	private static MIRBaseType getBaseType(MIRModel mirModel, String type)
	{
		ModelTypeSpace modelTypeSpace = geModelTypeSpace(mirModel);
		
		String logicalName = MIRBaseTypeList.getLogicalName(type);
		String dataType = MIRBaseTypeList.getDataTypeName(logicalName);
		
		// TODO if logical name was not found, log the warning message
		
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
	
	/**
	 * Gives the model its own derived copy of a feature's type, reusing an earlier copy whose key
	 * matches. The copy is linked to the base type for the source's data type.
	 */
	public static MIRDerivedType copyFeatureDerivedType(MIRModel mirModel, MIRFeature mirFeature)
	{
		ModelTypeSpace modelTypeSpace = geModelTypeSpace(mirModel);
		
		MIRType mirType = mirFeature.getType();
		// The key is the model name, "_" and the type name, for example "M_T", followed for a
		// derived type by its length, scale and native type.
		String typeChashingName = mirModel.getName() + '_' + mirType.getName();
		if(mirType instanceof MIRDerivedType)
		{
			MIRDerivedType sourceType = (MIRDerivedType)mirType;
			typeChashingName += "_" + sourceType.getLength() + "_" + sourceType.getScale() + "_" + sourceType.getNativeDataType();
		}
		MIRDerivedType mirDerivedType = (MIRDerivedType)modelTypeSpace.getDerivedTypeFromCache(typeChashingName);
		
		if(mirDerivedType == null)
		{
			mirDerivedType = new MIRDerivedType();
			mirDerivedType.setFrom(mirType);
			mirModel.addType(mirDerivedType);
			mirDerivedType.addDerivedFromConcreteType(getBaseType(mirModel, mirType.getDataType()));
			modelTypeSpace.putDerivedTypeToCache(typeChashingName, mirDerivedType);
		}
		
		return mirDerivedType;
	}
	
	/**
	 * Without this call, the static map keeps the model and its types.
	 */
	public static void releaseModel(MIRModel mirModel)
	{
		ModelTypeSpace mts = modelTypeSpacesList.get(mirModel);
		if(mts != null)
		{
			modelTypeSpacesList.remove(mirModel);
		}
	}
}
