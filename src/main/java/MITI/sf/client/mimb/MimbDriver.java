package MITI.sf.client.mimb;

import MITI.messages.MimbAxis.SFCL;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.log.LogException;
import MITI.sf.client.axis.AxisUtil;
import MITI.sf.client.axis.Log;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameter;
import MITI.sf.client.axis.gen.GetBridgeListResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponse;
import MITI.sf.client.axis.gen.GetMetamodelMappingResponse;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.MappingTypeType;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.ResetCacheType;
import MITI.sf.client.axis.gen.RunMimbType;
import MITI.sf.client.axis.gen.TypeType;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.rpc.ServiceException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public abstract class MimbDriver
{
  /**Bridge name which has to be used for executing intermediate steps*/
  public static final String XMI_INTERMEDIATE_STEP_DISPLAY_NAME = "MIMB Intermediate Step";

  /**Bridge information cache for importing {@link #XMI_INTERMEDIATE_STEP_DISPLAY_NAME}*/
  private GetBridgeInformationResponse importXmiBridgeInfo = null;

  /**Bridge information cache for importing multi-model {@link #XMI_INTERMEDIATE_STEP_DISPLAY_NAME}*/
  private GetBridgeInformationResponse importMmXmiBridgeInfo = null;

  /**Bridge information cache for exporting {@link #XMI_INTERMEDIATE_STEP_DISPLAY_NAME}*/
  private GetBridgeInformationResponse exportXmiBridgeInfo = null;
  
  /**Bridge information cache for exporting multi-model {@link #XMI_INTERMEDIATE_STEP_DISPLAY_NAME}*/
  private GetBridgeInformationResponse exportMmXmiBridgeInfo = null;

  /**Timeout for server-side wait for job completion*/
  private int waitTimeout = 0;

  /**Timeout for server-side wait for job completion*/
  public int getWaitTimeout() {return waitTimeout;}
  
  /**Sets timeout for server-side wait for job completion*/
  public void setWaitTimeout(int waitTimeout) {this.waitTimeout = waitTimeout;}
 
  /**Interruption support*/
  private InterruptibleEnvironment environMent = null;
  
  /**Interruption support*/
  public InterruptibleEnvironment getEnvironment() {return environMent;}

  /**Interruption support*/
  public void setEnvironment(InterruptibleEnvironment env) {environMent = env;}

  /**Language to use in the drivers*/
  private static String language = "en";
  // may be overridden by the MIR_I18N_LANG environment variable
  static 
  {
    // An unset or empty variable keeps "en". setLanguage can still replace the value afterwards,
    // for all drivers, since the field is static.
    String lang = System.getenv("MIR_I18N_LANG");
    if (lang != null && lang.length() > 0)
      language = lang;
  }
  
  /**Language to use in the drivers*/
  public static String getLanguage() {return language;}

  /**Language to use in the drivers*/
  public static void setLanguage(String language) {MimbDriver.language = language;}
  
  /**
   * Returns the list of all available bridges.
   * @return the list of all available bridges.
   * @param direction the bridge direction
   * @exception MimbAgentFault relayed from the MIMB server.
   * @exception MimbErrorResponse is not expected to be thrown.
   * @exception RemoteException in case of any network communication problems.
   * @exception ServiceException in case the service accessor could not be constructed properly.
   * @exception SAXException if a parser exists.
   * @exception IOException if a handler cannot be created.
   */
  public abstract GetBridgeListResponse getBridgeList(DirectionType direction) throws MimbAgentFault, MimbErrorResponse, RemoteException, ServiceException, SAXException, IOException;

  /**
   * Returns the bridge specifications.
   * @return the bridge specifications.
   * @exception MimbAgentFault relayed from the MIMB server.
   * @exception MimbErrorResponse is not expected to be thrown.
   * @exception RemoteException in case of any network communication problems.
   * @exception ServiceException in case the service accessor could not be constructed properly.
   * @exception SAXException if a parser exists.
   * @exception IOException if a handler cannot be created.
   */
  public abstract GetBridgeSpecsResponse getBridgeSpecs() throws MimbAgentFault, MimbErrorResponse, RemoteException, ServiceException, SAXException, IOException;

  /**
   * Returns details for the given bridge.
   *
   * @param bridgeIdentifier the identifier of the bridge.
   * @param direction the direction of the bridge.
   * @exception MimbAgentFault can be thrown.
   * @exception MimbErrorResponse can be thrown in case error message can be retrieved.
   * @exception RemoteException in case of any network communication problems.
   * @exception SAXException if a parser exists.
   * @exception IOException if a handler cannot be created.
   * @return the bridge details.
   */
  public abstract GetBridgeInformationResponse getBridgeInfo(String bridgeIdentifier, DirectionType direction) throws MimbAgentFault, MimbErrorResponse, RemoteException, IOException, SAXException;

  /**Returns metamodel mapping information for specified bridge*/
  public abstract GetMetamodelMappingResponse getMetamodelMapping(String bridgeIdentifier, String metamodelId, MappingTypeType mappingType, boolean keepData) throws MimbAgentFault, MimbErrorResponse, RemoteException, ServiceException, IOException, SAXException;

  /**
   * invokes executeImportExport ( withFiles == true).
   *
   * @param importBridge the identifier of the import bridge.
   * @param importParameters import bridge parameters
   * @param exportBridge the identifier of the export bridge.
   * @param exportParameters export bridge parameters.
   * @exception MimbAgentFault can be thrown.
   * @exception RemoteException in case of any network communication problems.
   * @exception SAXException if a parser exists.
   * @exception IOException if a handler cannot be created.
   */
  public boolean executeImportExport(String importBridge, Map<String, String> importParameters, String exportBridge, Map<String, String> exportParameters, Log log) throws RemoteException, IOException, SAXException
  {
    // This maps the MIR default level onto the wire type. Any level other than ADVANCED or NONE is
    // sent as BASIC.
    ValidationLevelType validationLevel = ValidationLevelType.BASIC;
    if (MIRValidationLevel.ADVANCED == MIRValidationLevel.getDefaultLevel())
      validationLevel = ValidationLevelType.ADVANCED;
    else if (MIRValidationLevel.NONE == MIRValidationLevel.getDefaultLevel())
      validationLevel = ValidationLevelType.NONE;

    // Defaults: the files of both sides transferred, the server cache kept (KEEP), and log level 0.
    return executeImportExport(importBridge, null, importParameters, true, exportBridge, null, exportParameters, true, ResetCacheType.KEEP, validationLevel, log,
      0);
  }

  /**
   * invokes executeImportExport ( withFiles == true).
   *
   * @param importBridge the identifier of the import bridge.
   * @param importBridgeInfo import bridge info.
   * @param importParameters import bridge parameters
   * @param exportBridge the identifier of the export bridge.
   * @param exportBridgeInfo export bridge info.
   * @param exportParameters export bridge parameters.
   * @exception MimbAgentFault can be thrown.
   * @exception RemoteException in case of any network communication problems.
   * @exception SAXException if a parser exists.
   * @exception IOException if a handler cannot be created.
   */
  public boolean executeImportExport(String importBridge, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters, String exportBridge, 
      GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters,
      ValidationLevelType validationLevel, Log log) throws RemoteException, IOException, SAXException
  {
    return executeImportExport(importBridge, importBridgeInfo, importParameters, true, exportBridge, exportBridgeInfo, exportParameters, true, ResetCacheType.KEEP, 
        validationLevel, log, 0);
  }

  /**
   * invokes executeImportExport ( withFiles == true).
   *
   * @param importBridge the identifier of the import bridge.
   * @param importBridgeInfo import bridge info.
   * @param importParameters import bridge parameters
   * @param exportBridge the identifier of the export bridge.
   * @param exportBridgeInfo export bridge info.
   * @param exportParameters export bridge parameters.
   * @exception MimbAgentFault can be thrown.
   * @exception RemoteException in case of any network communication problems.
   * @exception SAXException if a parser exists.
   * @exception IOException if a handler cannot be created.
   */
  public boolean executeImportExport(String importBridge, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters, String exportBridge, 
          GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters, ResetCacheType resetCache,
      ValidationLevelType validationLevel, Log log) throws RemoteException, IOException, SAXException
  {
    return executeImportExport(importBridge, importBridgeInfo, importParameters, true, exportBridge, exportBridgeInfo, exportParameters, true, resetCache, 
        validationLevel, log, 0);
  }

  /**
   * invokes executeImportExport ( withFiles == true).
   *
   * @param importBridge the identifier of the import bridge.
   * @param importBridgeInfo import bridge info.
   * @param importParameters import bridge parameters
   * @param exportBridge the identifier of the export bridge.
   * @param exportBridgeInfo export bridge info.
   * @param exportParameters export bridge parameters.
   * @param logLevel the log level of the run
   * @exception MimbAgentFault can be thrown.
   * @exception RemoteException in case of any network communication problems.
   * @exception SAXException if a parser exists.
   * @exception IOException if a handler cannot be created.
   */
  public boolean executeImportExport(String importBridge, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters, String exportBridge, 
      GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters,
      ValidationLevelType validationLevel, Log log, int logLevel) throws RemoteException, IOException, SAXException
  {
    return executeImportExport(importBridge, importBridgeInfo, importParameters, true, exportBridge, exportBridgeInfo, exportParameters, true, ResetCacheType.KEEP, 
        validationLevel, log, logLevel);
  }

  /**
   * invokes executeImportExport ( withFiles == true).
   *
   * @param importBridge the identifier of the import bridge.
   * @param importBridgeInfo import bridge info.
   * @param importParameters import bridge parameters
   * @param exportBridge the identifier of the export bridge.
   * @param exportBridgeInfo export bridge info.
   * @param exportParameters export bridge parameters.
   * @param logLevel the log level of the run
   * @exception MimbAgentFault can be thrown.
   * @exception RemoteException in case of any network communication problems.
   * @exception SAXException if a parser exists.
   * @exception IOException if a handler cannot be created.
   */
  public boolean executeImportExport(String importBridge, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters, String exportBridge, 
      GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters, ResetCacheType resetCache,
      ValidationLevelType validationLevel, Log log, int logLevel) throws RemoteException, IOException, SAXException
  {
    return executeImportExport(importBridge, importBridgeInfo, importParameters, true, exportBridge, exportBridgeInfo, exportParameters, true, resetCache, 
        validationLevel, log, logLevel);
  }

  /**
   * Executes import/export using supplied parameters.
   *
   * @param importBridge the identifier of the import bridge.
   * @param importBridgeInfo import bridge info.
   * @param importParameters import bridge parameters
   * @param importWithFiles whether to transfer the files of the import parameters
   * @param exportBridge the identifier of the export bridge.
   * @param exportBridgeInfo export bridge info.
   * @param exportParameters export bridge parameters.
   * @param exportWithFiles whether to transfer the files of the export parameters
   * @exception MimbAgentFault can be thrown.
   * @exception RemoteException in case of any network communication problems.
   * @exception SAXException if a parser exists.
   * @exception IOException if a handler cannot be created.
   */
  public boolean executeImportExport(String importBridge, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters, boolean importWithFiles,
      String exportBridge, GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters, boolean exportWithFiles,
      ValidationLevelType validationLevel, Log log) throws RemoteException, IOException, SAXException
  {
    return executeImportExport(importBridge, importBridgeInfo, importParameters, importWithFiles, exportBridge, exportBridgeInfo, exportParameters, exportWithFiles,
        ResetCacheType.KEEP, validationLevel, log, MIRLogger.getLogger().getLevel() == MessageLiteral.DEBUG ? MessageLiteral.DEBUG:0);
  }
  
  /**
   * Executes import/export using supplied parameters.
   *
   * @param importBridge the identifier of the import bridge.
   * @param importBridgeInfo import bridge info.
   * @param importParameters import bridge parameters
   * @param importWithFiles whether to transfer the files of the import parameters
   * @param exportBridge the identifier of the export bridge.
   * @param exportBridgeInfo export bridge info.
   * @param exportParameters export bridge parameters.
   * @param exportWithFiles whether to transfer the files of the export parameters
   * @exception MimbAgentFault can be thrown.
   * @exception RemoteException in case of any network communication problems.
   * @exception SAXException if a parser exists.
   * @exception IOException if a handler cannot be created.
   */
  public boolean executeImportExport(String importBridge, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters, boolean importWithFiles,
      String exportBridge, GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters, boolean exportWithFiles,
      ResetCacheType resetCache, ValidationLevelType validationLevel, Log log) throws RemoteException, IOException, SAXException
  {
    // The log level argument is 0 here.
    return executeImportExport(importBridge, importBridgeInfo, importParameters, importWithFiles, exportBridge, exportBridgeInfo, exportParameters, exportWithFiles,
        resetCache, validationLevel, log, 0);
  }
  
  /**
   * Executes import/export using supplied parameters.
   *
   * @param importBridge the identifier of the import bridge.
   * @param importBridgeInfo import bridge info.
   * @param importParameters import bridge parameters
   * @param importWithFiles whether to transfer the files of the import parameters
   * @param exportBridge the identifier of the export bridge.
   * @param exportBridgeInfo export bridge info.
   * @param exportParameters export bridge parameters.
   * @param exportWithFiles whether to transfer the files of the export parameters
   * @exception MimbAgentFault can be thrown.
   * @exception RemoteException in case of any network communication problems.
   * @exception SAXException if a parser exists.
   * @exception IOException if a handler cannot be created.
   */
  public abstract boolean executeImportExport(String importBridge, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters, boolean importWithFiles,
      String exportBridge, GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters, boolean exportWithFiles,
      ResetCacheType resetCache, ValidationLevelType validationLevel, Log log, int logLevel) throws RemoteException, IOException, SAXException;
  
  /**
   * Gets execution status of the given MIMB job.
   *
   * @param executionId the MIMB job ID
   * @param start zero indexed start log index
   * @param count the maximum number of log entries to be retrieved
   * @exception LogException if there is an exception happens during the retrieval of the log entries; the MIMB job execution status is set if not null
   * @exception AuthenticationException thrown if the user fails authentication
   * @exception AuthorizationException thrown if the user didn't have authorization to the requested data
   * @exception RemoteException thrown if there is any RMI/IIOP communication exception
   */
  public abstract GetMimbExecutionStatusResponse getMimbExecutionStatus(String executionId, int start, int count)
    throws LogException, AuthenticationException, AuthorizationException, RemoteException;
 
  /**
   * Executes Browse using supplied parameters.
   *
   * @param bridge the identifier of the bridge.
   * @param direction the direction of the bridge.
   * @param bridgeInfo bridge info.
   * @param parameters bridge parameters
   * @param path what to browse
   * @param withFiles whether to transfer the files of the parameters
   * @param regex Browse filter
   * @param log the log
   * @param logLevel the log level of the run
   * @exception MimbAgentFault can be thrown.
   * @exception RemoteException in case of any network communication problems.
   * @exception SAXException if a parser exists.
   * @exception IOException if a handler cannot be created.
   */
  public abstract boolean browse(String bridge, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> parameters, String path, boolean withFiles, String regex, Log log, int logLevel)
      throws RemoteException, IOException, SAXException;
  
  /**
   * Executes Test using supplied parameters.
   *
   * @param bridge the identifier of the bridge.
   * @param direction the direction of the bridge.
   * @param bridgeInfo bridge info.
   * @param parameters bridge parameters
   * @exception MimbAgentFault can be thrown.
   * @exception RemoteException in case of any network communication problems.
   * @exception SAXException if a parser exists.
   * @exception IOException if a handler cannot be created.
   */
  public boolean test(String bridge, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> parameters, Log log)
      throws RemoteException, IOException, SAXException
  {
    // The files of the parameters are transferred by default.
    return test(bridge, direction, bridgeInfo, parameters, true, log);
  }

  /**
   * Executes Test using supplied parameters.
   *
   * @param bridge the identifier of the bridge.
   * @param direction the direction of the bridge.
   * @param bridgeInfo bridge info.
   * @param parameters bridge parameters
   * @param withFiles whether to transfer the files of the parameters
   * @exception MimbAgentFault can be thrown.
   * @exception RemoteException in case of any network communication problems.
   * @exception SAXException if a parser exists.
   * @exception IOException if a handler cannot be created.
   */
  public boolean test(String bridge, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> parameters, boolean withFiles, Log log)
      throws RemoteException, IOException, SAXException
  {
    // The log level argument is 0 here.
    return test(bridge, direction, bridgeInfo, parameters, withFiles, log, 0);
  }  

  /**
   * Executes Test using supplied parameters.
   *
   * @param bridge the identifier of the bridge.
   * @param direction the direction of the bridge.
   * @param bridgeInfo bridge info.
   * @param parameters bridge parameters
   * @param withFiles whether to transfer the files of the parameters
   * @param logLevel the log level of the run
   * @exception MimbAgentFault can be thrown.
   * @exception RemoteException in case of any network communication problems.
   * @exception SAXException if a parser exists.
   * @exception IOException if a handler cannot be created.
   */
  public abstract boolean test(String bridge, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> parameters, boolean withFiles, Log log, int logLevel)
      throws RemoteException, IOException, SAXException;

  /**
   * De-initializes MIR
   */
  public abstract void deinit() throws IOException;

  /**
   * Creates array of bridge parameters filled with client files and directories and supplied parameters.
   *
   * @param direction direction of a bridge, {link DirectionType#IMPORT} or {link DirectionType#EXPORT}
   * @param parameters parameters given by client
   * @param postprocess input/output list, parameters of {@link TypeType#FILE} and {@link TypeType#DIRECTORY}
   * type should be added to it
   */
  protected BridgeParameterType[] prepareBridgeParameters(String bridgeIdentifier, DirectionType direction,
      GetBridgeInformationResponse bridgeInfo, Map<String, String> parameters,
      Collection<RemoteFileProcessor> postprocess, boolean compress) throws RemoteException, IOException, SAXException
  {
    // A null bridgeInfo costs one getBridgeInfo round trip per call.
    if (bridgeInfo == null)
      bridgeInfo = getBridgeInfo(bridgeIdentifier, direction);
    
    ArrayList<BridgeParameterType> bridgeParameters = new ArrayList<BridgeParameterType>();

    // Every declared identifier is recorded, including those with no client value. The second loop
    // then forwards only keys the bridge does not declare.
    Set<String> processed = new HashSet<String>();
    for (int i =0; i < bridgeInfo.getBridgeParameter().length; i ++)
    {
      GetBridgeInformationResponseBridgeParameter bridgeInfoParameter = bridgeInfo.getBridgeParameter()[i];
      // parameters must not be null. A declared parameter whose value is missing or null is left
      // out of the result.
      String val = parameters.get(bridgeInfoParameter.getBridgeParameterIdentifier());
      processed.add(bridgeInfoParameter.getBridgeParameterIdentifier());
      if (val != null)
      {
        BridgeParameterType parameter = new BridgeParameterType();
        parameter.setBridgeParameterIdentifier(bridgeInfoParameter.getBridgeParameterIdentifier());
        parameter.set_value(val);
        bridgeParameters.add(parameter);
        
        // Only transferable FILE or DIRECTORY parameters get a processor. The processor holds the
        // same BridgeParameterType instance that goes into the returned array.
        if (postprocess != null && (TypeType.FILE.equals(bridgeInfoParameter.getType()) || TypeType.DIRECTORY.equals(bridgeInfoParameter.getType())) &&
            bridgeInfoParameter.isTransferable())
        {
          OpenModeType openMode = bridgeInfoParameter.getOpenMode();
          // DEFAULT is resolved here because RemoteFileProcessor rejects it. An import bridge
          // reads the client file (READ), and an export bridge writes it (WRITE).
          if (OpenModeType.DEFAULT.equals(openMode))
          {
            if (DirectionType.IMPORT.equals(direction))
              openMode = OpenModeType.READ;
            else
              openMode = OpenModeType.WRITE;
          }
          postprocess.add(new RemoteFileProcessor(openMode, bridgeInfoParameter.getType(), parameter, compress));
        }
      } 
    }

    // Undeclared keys are passed through as given, even with a null value. They come after all
    // declared parameters, in the map's iteration order.
    for (String key : parameters.keySet())
    {
      if (!processed.contains(key))
      {
        String val = parameters.get(key);
        BridgeParameterType parameter = new BridgeParameterType();
        parameter.setBridgeParameterIdentifier(key);
        parameter.set_value(val);
        bridgeParameters.add(parameter);
      }
    }

    // Result order: declared parameters in bridge-info order, then extra client keys.
    return bridgeParameters.toArray(new BridgeParameterType[bridgeParameters.size()]);
  }

  /**
   * Runs a job described by a RunMimbRequest element. Caller maps, when non-null, are filled in
   * place with the XML parameters. Values already in them take precedence over the XML.
   */
  public static boolean execute(Element root, boolean importWithFiles, Map<String, String> importParameters, boolean exportWithFiles, 
      Map<String, String> exportParameters, MimbDriver importDriver, GetBridgeInformationResponse importBridgeInfo, MimbDriver exportDriver,
      GetBridgeInformationResponse exportBridgeInfo, Log log, int timeout)
      throws ServiceException, IOException, IllegalArgumentException, SecurityException, IllegalAccessException, 
      InvocationTargetException, NoSuchMethodException, InstantiationException, SAXException
  {
    if (importParameters == null)
      importParameters = new HashMap<String, String>();

    if (exportParameters == null)
      exportParameters = new HashMap<String, String>();
    
    // Any other root element, or a request lacking the import or export part, is rejected with
    // IllegalArgumentException before any bridge is contacted.
    if (!"RunMimbRequest".equals(root.getNodeName()))
      throw new IllegalArgumentException(SFCL.ERR_UNSUPPORTED_MIMB_XML.getMessage());
    
    RunMimbType mimbRequest = new RunMimbType();
    AxisUtil.generateAxisFromXml(root, mimbRequest);
    
    if (mimbRequest.get_import() == null || mimbRequest.getExport() == null)
      throw new IllegalArgumentException(SFCL.ERR_UNSUPPORTED_MIMB_XML.getMessage());
    
    String importBridge = mimbRequest.get_import().getBridgeIdentifier();
    String exportBridge = mimbRequest.getExport().getBridgeIdentifier();
    
    BridgeParameterType[] mimbImportParams = mimbRequest.get_import().getBridgeParameter();
    for (int i = 0; mimbImportParams != null && i < mimbImportParams.length; i ++)
    {
      String id = mimbImportParams[i].getBridgeParameterIdentifier();
      // Null or empty identifiers are dropped. A caller value wins over the XML: with caller
      // File=a.xml and XML File=b.xml, a.xml is used. A caller entry mapped to null is replaced.
      if (id != null && id.length() > 0 && importParameters.get(id) == null)
        importParameters.put(id, mimbImportParams[i].get_value());
    }
    
    BridgeParameterType[] mimbExportParams = mimbRequest.getExport().getBridgeParameter();
    for (int i = 0; mimbExportParams != null && i < mimbExportParams.length; i ++)
    {
      String id = mimbExportParams[i].getBridgeParameterIdentifier();
      if (id != null && id.length() > 0 && exportParameters.get(id) == null)
        exportParameters.put(id, mimbExportParams[i].get_value());
    }
    
    // The validation level comes from the request XML, not from the MIR default level.
    return execute(importDriver, importBridge, importBridgeInfo, importWithFiles, importParameters, exportDriver, exportBridge,
      exportBridgeInfo, exportWithFiles, exportParameters, mimbRequest.getValidationLevel(), log, timeout);
  }

  /**
   * Executes MIMB job using the supplied parameters. 
   * If the import and export drivers differ, the job runs in two steps through an intermediate
   * file or directory. For a multi-model import bridge a temporary directory is created by
   * {@link java.io.File#createTempFile(String, String)} with {@code mimb} as prefix and {@code .mir} as suffix;
   * otherwise a temporary file with {@code mimb} as prefix and {@code .xml} as suffix is created and marked
   * with {@link java.io.File#deleteOnExit()}.
   * @param importDriver the MIMB driver for the import side.
   * @param importBridge the name of the import bridge to be used.
   * @param importBridgeInfo the {@link GetBridgeInformationResponse} for the import bridge.
   * @param importWithFiles whether or not to transfer the files of the import.
   * @param importParameters the parameters for the import.
   * @param exportDriver the MIMB driver for the export side. 
   * @param exportBridge the name of the export bridge to be used.
   * @param exportBridgeInfo the {@link GetBridgeInformationResponse} for the export bridge.
   * @param exportWithFiles whether or not to transfer the files of the export.
   * @param exportParameters the parameters for the export.
   * @param validationLevel the MIR validation level.
   * @param log the Log object.
   * @param timeout the timeout.
   * @return whether or not the MIMB job executed successfully.
   * @throws ServiceException if any RPC exception happens.
   * @throws IOException if any IO exception happens.
   * @throws SAXException if there is any error during the validation of the MIMB request to be executed.
   */
  public static boolean execute(MimbDriver importDriver, String importBridge, GetBridgeInformationResponse importBridgeInfo, boolean importWithFiles,
      Map<String, String> importParameters, MimbDriver exportDriver, String exportBridge, GetBridgeInformationResponse exportBridgeInfo,
      boolean exportWithFiles, Map<String, String> exportParameters, ValidationLevelType validationLevel, Log log, int timeout) 
      throws ServiceException, IOException, SAXException
  {
    // With different drivers the job runs in two steps: the import bridge into an intermediate
    // exporter on importDriver, then an intermediate importer into the export bridge on
    // exportDriver. With the same driver instance it is a single job.
    boolean ret = false;
    
    // This is a reference comparison. Two distinct driver instances always take the two-step path,
    // even if they talk to the same server.
    if (importDriver != exportDriver)
    {
      if (importBridgeInfo == null)
        importBridgeInfo = importDriver.getBridgeInfo(importBridge, DirectionType.IMPORT);

      GetBridgeInformationResponse xmiImportBridgeInfo = null;
      GetBridgeInformationResponse xmiExportBridgeInfo = null;
      
      String parameterName = null;
      File fileDesc = null;
      try
      {

      // Whether the job is multi-model depends only on the import bridge's specification, so
      // importBridgeInfo must be non-null here. The check above fetches it when the caller passed null.
      if (importBridgeInfo.getSpecification().isIsMultiModel())
      {
        parameterName = "Directory";
        // createTempFile reserves a unique name, and the delete/mkdir pair turns that name into a
        // directory. If mkdir fails, for example because the name was taken again in between, the
        // job stops with an IOException before any bridge runs.
        fileDesc = File.createTempFile("mimb", ".mir");
        fileDesc.delete();
        if(!fileDesc.mkdir())
          throw new IOException(SFCL.ERR_FAILED_TO_CREATE_TEMP_DIR.getMessage(fileDesc.getAbsolutePath()));

        xmiImportBridgeInfo = importDriver.getIntermediateStepMmXmiImportBridgeInfo();
        xmiExportBridgeInfo = exportDriver.getIntermediateStepMmXmiExportBridgeInfo();
      }
      else
      {
        parameterName = "File";
        fileDesc = File.createTempFile("mimb", ".xml");
        // Only the single-file case is registered for deleteOnExit. The directory case relies
        // solely on deleteFile below.
        fileDesc.deleteOnExit();

        xmiImportBridgeInfo = importDriver.getIntermediateStepXmiImportBridgeInfo();
        xmiExportBridgeInfo = exportDriver.getIntermediateStepXmiExportBridgeInfo();
      }
      
      // The same map is the export parameter set of step one and the import parameter set of step
      // two. That hands the intermediate path from one step to the other, so both intermediate
      // bridges must accept the same parameter name ("Directory" or "File").
      Map<String, String> xmiExportParameters = new HashMap<String, String>();
      xmiExportParameters.put(parameterName, fileDesc.getAbsolutePath());
      // The timeout reaches the driver through setWaitTimeout, not as an argument of
      // executeImportExport.
      importDriver.setWaitTimeout(timeout);
      ret = importDriver.executeImportExport(importBridge, importBridgeInfo, importParameters, importWithFiles, 
          xmiExportBridgeInfo.getBridgeIdentifier(), xmiExportBridgeInfo, xmiExportParameters, true, validationLevel, log);
      // The second step runs only when the first returned true. Otherwise false is returned
      // without touching the export bridge.
      if (ret)
      {
        exportDriver.setWaitTimeout(timeout);
        ret = exportDriver.executeImportExport(xmiImportBridgeInfo.getBridgeIdentifier(), xmiImportBridgeInfo, 
            xmiExportParameters, true, exportBridge, exportBridgeInfo, exportParameters, exportWithFiles, 
            validationLevel, log);
      }
      
      }
      finally
      {
        // This runs after the steps, also when a call threw.
        if (fileDesc != null)
          deleteFile(fileDesc);
      }
    }
    else
    {
      importDriver.setWaitTimeout(timeout);
      ret = importDriver.executeImportExport(importBridge, importBridgeInfo, importParameters, importWithFiles, exportBridge, 
          exportBridgeInfo, exportParameters, exportWithFiles, validationLevel, log);
    }
    return ret;
  }

  /**
   * Deletes file or directory. Recursive for a directory.
   *
   * @param file file or directory to be deleted
   */
  public static void deleteFile(File file)
  {
    // Children are deleted first, because a directory can only be removed once empty. listFiles
    // returns null on an I/O error, and then only the delete of the directory itself is tried.
    if (file.isDirectory())
    {
      File[] children = file.listFiles();
      if (children != null)
        for (File element : children)
          deleteFile(element);
    }
    // The result of delete is not checked, so a file that cannot be removed is left without
    // notice.
    file.delete();
  }

  /**
   * Returns bridge information for MIMB intermediate XMI importer.
   *
   * @return bridge information for MIMB intermediate XMI importer.
   * @exception MimbAgentFault relayed from the MIMB server.
   * @exception MimbErrorResponse is not expected to be thrown.
   * @exception RemoteException in case of any network communication problems.
   * @exception IOException if a handler cannot be created.
   * @exception SAXException if a parser exists.
   */
  public synchronized  GetBridgeInformationResponse getIntermediateStepXmiImportBridgeInfo() 
    throws MimbAgentFault, MimbErrorResponse, RemoteException, IOException, SAXException
  {
    // This is fetched once per driver instance and cached. Synchronization keeps concurrent
    // callers from fetching twice. If getBridgeInfo throws, the cache stays null and the next call
    // retries.
    if (importXmiBridgeInfo == null)
    {
      importXmiBridgeInfo = getBridgeInfo("MetaIntegrationXml", DirectionType.IMPORT);
      // The display name is set on the cached response object itself, so every later caller
      // receives it with the intermediate-step name.
      importXmiBridgeInfo.setBridgeDisplayName(XMI_INTERMEDIATE_STEP_DISPLAY_NAME);
    }
    return importXmiBridgeInfo;
  }

  /**
   * Returns bridge information for MIMB intermediate multi-model XMI importer.
   *
   * @return bridge information for MIMB intermediate multi-model XMI importer.
   * @exception MimbAgentFault relayed from the MIMB server.
   * @exception MimbErrorResponse is not expected to be thrown.
   * @exception RemoteException in case of any network communication problems.
   * @exception IOException if a handler cannot be created.
   * @exception SAXException if a parser exists.
   */
  public synchronized GetBridgeInformationResponse getIntermediateStepMmXmiImportBridgeInfo() 
    throws MimbAgentFault, MimbErrorResponse, RemoteException, IOException, SAXException
  {
    if (importMmXmiBridgeInfo == null)
    {
      // This is a separate cache from the single-model importer, because the bridge identifier
      // differs.
      importMmXmiBridgeInfo = getBridgeInfo("MetaIntegrationMultiModelXml", DirectionType.IMPORT);
      importMmXmiBridgeInfo.setBridgeDisplayName(XMI_INTERMEDIATE_STEP_DISPLAY_NAME);
    }
    return importMmXmiBridgeInfo;
  }

  /**
   * Returns bridge information for MIMB intermediate XMI exporter.
   *
   * @return bridge information for MIMB intermediate XMI exporter.
   * @exception MimbAgentFault relayed from the MIMB server.
   * @exception MimbErrorResponse is not expected to be thrown.
   * @exception RemoteException in case of any network communication problems.
   * @exception IOException if a handler cannot be created.
   * @exception SAXException if a parser exists.
   */
  public synchronized GetBridgeInformationResponse getIntermediateStepXmiExportBridgeInfo() 
    throws MimbAgentFault, MimbErrorResponse, RemoteException, IOException, SAXException
  {
    if (exportXmiBridgeInfo == null)
    {
      // Import and export information for the same bridge identifier are cached separately,
      // because they are fetched with different directions.
      exportXmiBridgeInfo = getBridgeInfo("MetaIntegrationXml", DirectionType.EXPORT);
      exportXmiBridgeInfo.setBridgeDisplayName(XMI_INTERMEDIATE_STEP_DISPLAY_NAME);
    }
    return exportXmiBridgeInfo;
  }  
  
  /**
   * Returns bridge information for MIMB intermediate multi-model XMI exporter.
   *
   * @return bridge information for MIMB intermediate multi-model XMI exporter.
   * @exception MimbAgentFault relayed from the MIMB server.
   * @exception MimbErrorResponse is not expected to be thrown.
   * @exception RemoteException in case of any network communication problems.
   * @exception IOException if a handler cannot be created.
   * @exception SAXException if a parser exists.
   */
  public synchronized GetBridgeInformationResponse getIntermediateStepMmXmiExportBridgeInfo() 
  throws MimbAgentFault, MimbErrorResponse, RemoteException, IOException, SAXException
{
  if (exportMmXmiBridgeInfo == null)
  {
    // Like the others, the display name is overwritten once on the cached object.
    exportMmXmiBridgeInfo = getBridgeInfo("MetaIntegrationMultiModelXml", DirectionType.EXPORT);
    exportMmXmiBridgeInfo.setBridgeDisplayName(XMI_INTERMEDIATE_STEP_DISPLAY_NAME);
  }
  return exportMmXmiBridgeInfo;
} 
}
