package MITI.bridges.sap.bw.Import.jco;

import MITI.MIRException;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoObjects;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWUpdateRules;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWDataSource3x;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWDataSourceApplication;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWDataSourceBase;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWField;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObjectId;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWSourceSystem;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWTransferRule;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWUpdateRule;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.messages.MIRSapBw.MBI_SAPBW;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MIRSapBwJcoImport extends JavaBridge implements MultiModelImport, ModelTest, IDBCaller{
    //UDP names set on the query mappings of transfer rules
    private enum TransferRuleUDP {
		StartRoutine("StartRoutine"), OperationType("OperationType"), RoutineFieldsMappingMode("RoutineFieldsMappingMode");

		private String _id;

		TransferRuleUDP(final String id) {
			_id = id;
		}

		@Override
		public String toString() {
			return _id;
		}
	}    
	/**
	 * Looked up to give DataSource fields the long description of their InfoObject.
	 */
	private final BWInfoObjects infoObjects = new BWInfoObjects(this);
    /**
     * Builds a query mapping for a transfer rule. Column mappings are filled only for a 3.x
     * DataSource feeding an InfoObject or 3.x InfoSource, and only when both contents exist.
     */
    private MIRModel importTransferRule(final BWTransferRule transferRule, final MIRDiQueryMappingContent mirContent) throws MIRException{
        MIRQueryMapping qMapping = (MIRQueryMapping) initModel(new MIRQueryMapping());
        setCommon(qMapping, transferRule);
        qMapping.setNativeId(transferRule.getNativeId());
        qMapping.setDesignLevel((byte) 1);
        
        // The start routine code is kept as a UDP on the mapping itself, not on a column.
        if(transferRule.getStartRoutine() != null){
        	setUdp(qMapping, qMapping, TransferRuleUDP.StartRoutine.toString(), transferRule.getStartRoutine().getCode());
        }
        
        //check source, it must be a 3.x datasource
        BWObjectId targetObj = null;
        BWObject contentRemoteObject = null;        
        MIRStoreContent sourceContent = null;
        MIRStoreContent targetContent = null;
        List<BWObjectDependency> receivedata = transferRule.getReceiveDataFrom();
        List<BWObjectDependency> senddata = transferRule.getSendDataTo();
        
        if(receivedata !=null){
        	for(BWObjectDependency depObj: receivedata){
        		// Only 3.x DataSource dependencies count as sources; if several are listed, the
        		// last one overwrites sourceContent and is the one mapped.
        		if(depObj.getType().equals(BWObjectType2.DATASOURCE3X.getStrValue())){
        			sourceContent = (MIRStoreContent) getMIRFolderContent(depObj);
        			if(sourceContent == null){
	        			// add warning
	        			MBI_SAPBW.WRN_CONNECTION_NO_SOURCE.log(depObj.getName(),depObj.getType(),transferRule.getName(),transferRule.getType());
        			} else if (!sourceContent.getNativeType().equals(getNativeType(depObj))){
        				//the content holds another native type than the dependency
        				contentRemoteObject = getBWObject(depObj);
        			}        			
        		}
        	}
        } 
        
        if(senddata != null){
        	for(BWObjectDependency depObj: senddata){
        		// Four target kinds are accepted here and a warning is logged for each one without
        		// content, but only InfoObject and 3.x InfoSource targets get column mappings; the
        		// last match becomes targetObj.
        		if(depObj.getType().equals(BWObjectType2.INFOOBJECT.getStrValue()) || depObj.getType().equals(BWObjectType2.INFOSOURCE3X.getStrValue())
        				|| depObj.getType().equals(BWObjectType2.INFOCUBE.getStrValue()) || depObj.getType().equals(BWObjectType2.DATASTOREOBJECT.getStrValue())){
        			targetObj = depObj;
        			targetContent = (MIRStoreContent) getMIRFolderContent(targetObj);
        			if(targetContent == null){
	        			// add warning
	        			MBI_SAPBW.WRN_CONNECTION_NO_DESTINATION.log(depObj.getName(),depObj.getType(),transferRule.getName(),transferRule.getType());
        			}
        		}
        	}
        }
        
        if(sourceContent != null && targetObj != null && targetContent != null){
        	// This return comes after both loops so the missing-source and missing-target warnings
        	// are still logged. InfoCube and DataStore targets get a mapping with no columns.
        	if(!targetObj.getType().equals(BWObjectType2.INFOOBJECT.getStrValue()) && !targetObj.getType().equals(BWObjectType2.INFOSOURCE3X.getStrValue())){
        		//only InfoObject and 3.x InfoSource targets are mapped
        		return qMapping;
        	}        	
	        // These sets limit the stitching to the source and target fields the rule actually
	        // uses.
	        Collection<String> sourceFieldSet = new HashSet<String>();
	        Collection<String> targetFieldsSet = new HashSet<String>();

	        // get the source fields
	        for (BWTransferRule.TransferRuleField field : transferRule.getTransferFields()){
	        	sourceFieldSet.add(field.getSrcFieldName());
	        	targetFieldsSet.add(field.getInfoObjectName());
	        	
	            BWTransferRule.TransferRuleRoutine rule = field.getConversionRuleGlobal();
	            if (rule != null){
	              if (rule.getSourceFieldsMode() == BWTransferRule.TransferRuleRoutineFieldsMode.SELECTEDFIELDS){
	                  Iterator<String> sources = rule.getroutineFields();
	                  while (sources.hasNext()){
	                	  sourceFieldSet.add(sources.next());
	                  }
	              } else if (rule.getSourceFieldsMode() == BWTransferRule.TransferRuleRoutineFieldsMode.ALLFIELDS){
	                  // the routine reads all source fields
	                  sourceFieldSet = null;
	                  break;
	              }
	            }

	            // This is reached only when the global routine did not break out of the loop.
	            rule = field.getConversionRuleLocal();
	            if (rule != null){
	              if (rule.getSourceFieldsMode() == BWTransferRule.TransferRuleRoutineFieldsMode.SELECTEDFIELDS){
	                  Iterator<String> sources = rule.getroutineFields();
	                  while (sources.hasNext()){
	                	  sourceFieldSet.add(sources.next());
	                  }
	              } else if (rule.getSourceFieldsMode() == BWTransferRule.TransferRuleRoutineFieldsMode.ALLFIELDS){
	                  // the routine reads all source fields
	                  sourceFieldSet = null;
	                  break;
	              }
	            }
	        }
	
	        //get the source metadata from the Master Source Model when the content holds another object
	        MIRConnectionPackage sourceMirConnectionPackage = null;
	        if(contentRemoteObject == null){
	        	// contentRemoteObject is set only when the content's native type differs from the
	        	// dependency's.
	        	sourceMirConnectionPackage = (MIRConnectionPackage) loadStitching(mirContent, qMapping, sourceContent, true, sourceFieldSet);        
	        } else {
	    		// call the stitching from MSM
	    		sourceMirConnectionPackage = loadStitchingFromMasterSourceModel(mirContent, qMapping, sourceContent, true, null, sourceFieldSet, contentRemoteObject);		    		   					      		 
	    	}
	        
	        // The target side is always stitched with the collected target field names.
	        MIRConnectionPackage mirConnectionPackage = (MIRConnectionPackage) loadStitching(mirContent, qMapping, targetContent, false, targetFieldsSet);
	        
	        // get the target fields.
	        List<BWTransferRule.TransferRuleField> mapping = transferRule.getTransferFields();
	        // Without source stitching no column is mapped, and the mapping is returned with only
	        // its UDPs.
	        if (mapping != null && sourceMirConnectionPackage != null){
	            for(BWTransferRule.TransferRuleField field : mapping){
	               MIRQueryColumn queryColumn = getMappingDataAttribute(mirConnectionPackage,field.getInfoObjectName());
	               MIRFeatureMap featureMap = getFeatureMap(queryColumn);
	               if(featureMap==null)
	            	   continue;
	                      
	               // get the operation type
	               BWTransferRule.TransferRuleOperationType optype = field.getOperationType();     
	               // NONE is not written, so the UDP exists only for real operation types.
	               if(optype!=BWTransferRule.TransferRuleOperationType.NONE)
	            	   setUdp(qMapping, queryColumn, TransferRuleUDP.OperationType.toString(), optype.toString());
	               
	               // add source to feature map
	               String srcFieldName = field.getSrcFieldName();
	               // An empty source name leaves the column without a direct source; a fixed value
	               // or routine may still feed it.
	               if(srcFieldName!=null && srcFieldName.length()>0){
	            	   MIRQueryColumn source = getMappingDataAttribute(sourceMirConnectionPackage, srcFieldName);
	            	   if(source!=null)
	            	   	   addSourceFeature(featureMap, source);
	               }
	                  
	               // a fixed value becomes the operation of the feature map
	               String fixedValue = field.getFixed_value();
	               if(fixedValue!=null && fixedValue.length()>0){
	                  // Date fixed values arrive as yyyyMMdd text and are stored in the MIRDate
	                  // string form.
	                  if(queryColumn.getType().getDataType().equals("SQL_DATE")){
	                     Calendar fixedCal = decodeDate(fixedValue, "yyyyMMdd");
	                     MIRDate fixedDate = new MIRDate(fixedCal);
	                     fixedValue = fixedDate.toString();
	                  }
	                  // A conversion routine below overwrites this operation. The fixed value
	                  // survives only when the field has no routine.
	                  featureMap.setOperation(fixedValue);
	               }
	                  
	               // Conversion Routines
	               importConversionRoutine(qMapping, sourceMirConnectionPackage, queryColumn, featureMap, field.getConversionRuleGlobal());
	               importConversionRoutine(qMapping, sourceMirConnectionPackage, queryColumn, featureMap, field.getConversionRuleLocal());
	               
	               // Formulas Definitions
	               String formualId = field.getFormula_id();
	               if(formualId!=null && formualId.length()>0){
	            	   // formulas are not mapped
	               }
	            }
	        } 
        }
        return qMapping;
    }
    
    /**
     * Sets the routine code as the feature map operation, replacing any earlier one, and adds its
     * source columns. Does nothing when routine is null.
     */
    private void importConversionRoutine(final MIRModel model, final MIRConnectionPackage mirConnectionPackage, final MIRQueryColumn queryColum, final MIRFeatureMap featureMap, final BWTransferRule.TransferRuleRoutine routine){
    	if(routine==null)
    		return;
    	
        featureMap.setOperation(routine.getCode());
        setUdp(model, queryColum, TransferRuleUDP.RoutineFieldsMappingMode.toString(), routine.getSourceFieldsMode().getName());
     
        if (routine.getSourceFieldsMode() == BWTransferRule.TransferRuleRoutineFieldsMode.SELECTEDFIELDS) {
            Iterator<String> sourceFieldNames = routine.getroutineFields();
            while (sourceFieldNames.hasNext()) {
                String sourceName = sourceFieldNames.next();
                // Selected fields not found in the source stitching are silently skipped.
                MIRQueryColumn mirSourceColm = getMappingDataAttribute(mirConnectionPackage, sourceName);
                if (mirSourceColm != null)
              	  addSourceFeature(featureMap, mirSourceColm);
            }
        } else if (routine.getSourceFieldsMode() == BWTransferRule.TransferRuleRoutineFieldsMode.ALLFIELDS) {
            // ALLFIELDS links every feature of every classifier in the source package as a source.
            Iterator<MIRNamespaceElement> it = mirConnectionPackage.getNamespaceElementIterator();
            while (it.hasNext()) {
                MIRNamespaceElement mirElement = it.next();
                if (!(mirElement instanceof MIRClassifier))
                    continue;

                Iterator<MIRFeature> featureIt = ((MIRClassifier) mirElement).getFeatureIterator();
                while (featureIt.hasNext()) {
                    addSourceFeature(featureMap, featureIt.next());
                }
            }
        }
    }

    /**
     * Builds a data set for the DataSource in the package of its first dependent application. It
     * also builds a table or flat-file classifier in mirDataStore that feeds each field. With no
     * such package the DataSource is skipped without a warning.
     */
    private void importDataSource(BWDataSourceBase dataSourceBase, MIRStoreModel mirDataStore, Map<BWDataSourceApplication, MIRDesignPackage> srcApptoolsPkgMap) throws MIRException{
    	MIRDesignPackage mirDesignPackage = null;
    	for(BWObjectDependency dependency: dataSourceBase.getDependents()){
    		mirDesignPackage = srcApptoolsPkgMap.get(dependency.getTargetObject());
    		if(mirDesignPackage!=null)
    			break;
    	}
    	
    	if(mirDesignPackage==null)
    		return;
    	
    	// generate the MIRDataSet
    	MIRDataSet mirDataSet = new MIRDataSet();
    	mirDataSet.setName(dataSourceBase.getDataSource());
    	mirDataSet.setPhysicalName(dataSourceBase.getDataSource());
    	mirDataSet.setNativeType(BWObjectType2.DATASOURCE.getTechName());
    	mirDataSet.setNativeId(dataSourceBase.getNativeId());    	
    	mirDesignPackage.addNamespaceElement(mirDataSet);
    	
    	// search for the type of datasource
    	MIRClassifier sourceMirClass = null;
    	// Without a known source system no source classifier is built, but the data set still gets
    	// its fields.
    	BWSourceSystem sourceSystem = (BWSourceSystem) getBWObject(new BWObjectId(dataSourceBase.getSourceSystem(), BWObjectType2.SOURCESYSTEM));
    	if(sourceSystem!=null){
	    	// Only DB Connect tables and file systems produce a source classifier; any other
	    	// source system type gets none.
	    	if(sourceSystem.getSourceSystemType() == BWSourceSystem.BWSourceSystemType.DBCONNECT && dataSourceBase.isDbTable()){
	    		String physicalTableName = dataSourceBase.getPhysicalTableName();
				if((physicalTableName != null) && (physicalTableName.length() > 0)){
	    			sourceMirClass = new MIRClass();
	    			sourceMirClass.setNativeType(getNativeType(dataSourceBase));
		            sourceMirClass.setName(physicalTableName);		            
		            addNamespaceElement(sourceMirClass, mirDataStore);
				} else {
					// generate warning that the DS has no source values
					MBI_SAPBW.WRN_DATASOURCE3X_EMPTY_TABLENAME.log(dataSourceBase.getTechnicalName());
				}
	    	} else if(sourceSystem.getSourceSystemType() == BWSourceSystem.BWSourceSystemType.FILE) {
	    		String sourceName = dataSourceBase.getDataSource();
	    		if((sourceName != null) && (sourceName.length() > 0)){
		    		sourceMirClass = new MIRFlatTextFile();
	                sourceMirClass.setNativeType(getNativeType(dataSourceBase));
	                sourceMirClass.setName(sourceName);
	                ((MIRFlatTextFile)sourceMirClass).addFlatFileDescriptor(new MIRDelimitedFileDescriptor());    	 
	                addNamespaceElement(sourceMirClass, mirDataStore);
	    		}
	    	}
    	}
    	        
        List<BWField> fieldList = dataSourceBase.getDataSourceFields();
        if(fieldList.isEmpty())
        	MBI_SAPBW.WRN_DATASOURCE_NO_FIELDS.log(dataSourceBase.getDataSource(),dataSourceBase.getSourceSystem());
        else {
            // sort the fields
            Collections.sort(fieldList);
            // position is a running offset, not an index. With lengths "10", "4" and none, the
            // positions are 1, 11 and 15.
            int position = 1;
            for (BWField bwField : fieldList){
                MIRFeature mirField = new MIRDataAttribute();
                String description = "";
                // An empty name gets a generated name of the form DataSource(n).
                if (bwField.getName().length() > 0){
                  // the field description is the long description of its InfoObject
                  BWInfoObject info = infoObjects.getItem(bwField.getInfoObject());
                  // Without a matching InfoObject the description stays empty.
                  if (info != null){
                	  description = info.getLongDescription();
                  }     
                  mirField.setDescription(description);
                  mirField.setName(bwField.getName());
                } else
                	mirField.setName(String.format("%s(%d)", dataSourceBase.getDataSource(),mirField.getPosition()));
                
                mirField.setPhysicalName(mirField.getName());              
                // The cast to short wraps once the offset passes 32767.
                mirField.setPosition((short)position);
                mirField.addType(importDatatype(mirDataStore, bwField));
                mirDataSet.addFeatureUniqueName(mirField);
                                
                if(sourceMirClass!=null) {
                	// The mirror attribute copies name, type and position, and the feature map
                	// gives lineage from the source column to the DataSource field.
                	MIRClassifier mirClassifier = (MIRClassifier)sourceMirClass;
                	MIRFeature sourceField = new MIRAttribute();
                	mirClassifier.addFeatureUniqueName(sourceField);
                	sourceField.setName(mirField.getName());
                    sourceField.setPhysicalName(mirField.getPhysicalName());
                    sourceField.setDescription(mirField.getDescription());
                    sourceField.setPosition(mirField.getPosition());
                    sourceField.addType(mirField.getType());
                    MIRFeatureMap featureMap = this.getFeatureMap(mirField);
                    addSourceFeature(featureMap, sourceField);
                }
                if(bwField.getLength() != null && bwField.getLength().length() > 0){
                	Integer length;
                	// A non-numeric length throws NumberFormatException here.
                	length = Integer.valueOf(bwField.getLength());
                	// A zero length still advances the offset by one, so positions never repeat.
                	if(length == 0)
                		length = 1;
                	position+=length;
                } else
                	position++;
              }
        }
    }
    
    /**
     * Same as importDataSource, except that the data set gets the 3.x DataSource native type.
     */
    private void importDataSource3x(BWDataSource3x dataSource3x, MIRStoreModel mirDataStore, Map<BWDataSourceApplication, MIRDesignPackage> srcApptoolsPkgMap) throws MIRException{
    	MIRDesignPackage mirDesignPackage = null;
    	for(BWObjectDependency dependency: dataSource3x.getDependents()){
    		mirDesignPackage = srcApptoolsPkgMap.get(dependency.getTargetObject());
    		if(mirDesignPackage!=null)
    			break;
    	}
    	
    	if(mirDesignPackage==null)
    		return;
    	
    	// generate the MIRDataSet
    	MIRDataSet mirDataSet = new MIRDataSet();
    	mirDataSet.setName(dataSource3x.getDataSource());
    	mirDataSet.setPhysicalName(dataSource3x.getDataSource());
    	mirDataSet.setNativeType(BWObjectType2.DATASOURCE3X.getTechName());
    	mirDataSet.setNativeId(dataSource3x.getNativeId());
    	mirDesignPackage.addNamespaceElement(mirDataSet);
    	
    	// search for the type of datasource
    	MIRClassifier sourceMirClass = null;
    	// As above, an unknown source system leaves the fields without a source classifier.
    	BWSourceSystem sourceSystem = (BWSourceSystem) getBWObject(new BWObjectId(dataSource3x.getSourceSystem(), BWObjectType2.SOURCESYSTEM)); 
    	if(sourceSystem!=null){
	    	if(sourceSystem.getSourceSystemType() == BWSourceSystem.BWSourceSystemType.DBCONNECT && dataSource3x.isDbTable()){
	    		String physicalTableName = dataSource3x.getPhysicalTableName();
				if((physicalTableName != null) && (physicalTableName.length() > 0)){
	    			sourceMirClass = new MIRClass();
	    			sourceMirClass.setNativeType(getNativeType(dataSource3x));
		            sourceMirClass.setName(physicalTableName); 
		            addNamespaceElement(sourceMirClass, mirDataStore);
				} else {
					// generate warning that the DS has no source values
					MBI_SAPBW.WRN_DATASOURCE3X_EMPTY_TABLENAME.log(dataSource3x.getTechnicalName());
				}
	    	} else if(sourceSystem.getSourceSystemType() == BWSourceSystem.BWSourceSystemType.FILE) {
	    		String sourceName = dataSource3x.getDataSource();
	    		if((sourceName != null) && (sourceName.length() > 0)){
		    		sourceMirClass = new MIRFlatTextFile();
	                sourceMirClass.setNativeType(getNativeType(dataSource3x));
	                sourceMirClass.setName(sourceName);
	                ((MIRFlatTextFile)sourceMirClass).addFlatFileDescriptor(new MIRDelimitedFileDescriptor());    	                
	                addNamespaceElement(sourceMirClass, mirDataStore);
	    		}
	    	}
    	}
    	
        
        List<BWField> fieldList = dataSource3x.getDataSourceFields();
        if(fieldList.isEmpty())
        	MBI_SAPBW.WRN_DATASOURCE_NO_FIELDS.log(dataSource3x.getDataSource(),dataSource3x.getSourceSystem());
        else {
            // sort the fields
            Collections.sort(fieldList);
            // Offset by field length, with zero counted as one, as in importDataSource.
            int position = 1;
            for (BWField bwField : fieldList){
                MIRFeature mirField = new MIRDataAttribute();
                String description = "";
                if (bwField.getName().length() > 0){
                  // the field description is the long description of its InfoObject
                  BWInfoObject info = infoObjects.getItem(bwField.getInfoObject());
                  if (info != null){
                	  description = info.getLongDescription();
                  }     
                  mirField.setDescription(description);
                  mirField.setName(bwField.getName());
                } else
                	mirField.setName(String.format("%s(%d)", dataSource3x.getDataSource(),mirField.getPosition()));
                
                mirField.setPhysicalName(mirField.getName());
                mirField.setPosition((short)position);
                mirField.addType(importDatatype(mirDataStore, bwField));
                mirDataSet.addFeatureUniqueName(mirField);
                
                if(sourceMirClass!=null) {
                	MIRClassifier mirClassifier = (MIRClassifier)sourceMirClass;
                	MIRFeature sourceField = new MIRAttribute();
                	mirClassifier.addFeatureUniqueName(sourceField);
                	sourceField.setName(mirField.getName());
                    sourceField.setPhysicalName(mirField.getPhysicalName());
                    sourceField.setDescription(mirField.getDescription());
                    sourceField.setPosition(mirField.getPosition());
                    sourceField.addType(mirField.getType());
                    MIRFeatureMap featureMap = this.getFeatureMap(mirField);
                    addSourceFeature(featureMap, sourceField);
                }
                
                if(bwField.getLength() != null && bwField.getLength().length() > 0){
                	Integer length;
                	length = Integer.valueOf(bwField.getLength());
                	if(length == 0)
                		length = 1;
                	position+=length;
                } else
                	position++;
              }
        }        
    }
    
    /**
     * Adds sourceMirClass to the first data package of mirDataStore. A package is created only
     * when none exists, and its kind follows the first classifier added. Later files and tables
     * all go into that same package.
     */
    private void addNamespaceElement(MIRClassifier sourceMirClass, MIRStoreModel mirDataStore){
    	//no package in the datastore, add one

        if (mirDataStore.getDataPackageCount() == 0){
	    	MIRDataPackage dp;
	        if (sourceMirClass instanceof MIRFlatTextFile){
	            dp = new MIRFileDirectory();
	        } else {
	            dp = new MIRDatabaseSchema();
	        }
	        mirDataStore.addDataPackageUniqueName(dp);
        }
        
        Iterator<MIRDataPackage> FileDirs = mirDataStore.getDataPackages().iterator();          
        if (FileDirs.hasNext()){
            FileDirs.next().addNamespaceElement(sourceMirClass);
        }
    }
    
    /**
     * The first importer covers the bulk import of all rules. The launcher builds its own importer
     * for one rule at a time and passes true to importBWObjectWithCache.
     */
    private void importUpdateRules(BWUpdateRules updateRules) throws MIRException{
    	IBWImport bwImportUpdateRule = new IBWImport() {
			@Override
			public MIRModel importIntoMir(BWObject bwObject, MIRFolderContent fcontent) throws MIRException {					
				return importUpdateRule((BWUpdateRule) bwObject, (MIRDiQueryMappingContent) fcontent);						
			}
		};    	
    	updateRules.setImportLauncher(new BWUpdateRules.ImportLauncher<BWUpdateRule>() {
			@Override
			public void Launch(BWUpdateRule obj) throws MIRException {				
				IBWImport bwImportUpdateRule = new IBWImport() {
					@Override
					public MIRModel importIntoMir(BWObject bwObject, MIRFolderContent fcontent) throws MIRException {					
						return importUpdateRule((BWUpdateRule) bwObject, (MIRDiQueryMappingContent) fcontent);						
					}
				};
				importBWObjectWithCache(bwImportUpdateRule, obj, true);									
			}
    	});
    	
    	importBWObjectsWithCache(bwImportUpdateRule, updateRules);
    }
}
