/*
 * Every public call builds one executable request and passes it through execute. Queries then map
 * the parsed root element into a fresh response bean with map, while runs only check whether the
 * root is an error. execute attaches a per-call event buffer to the thread logger, so the log
 * inside the XML response holds exactly that call's events. errorResponse turns an error element
 * into a MimbErrorResponse, reading its log through getLog. Nothing is kept between calls except
 * the directory and OEM code fixed at construction.
 */
package MITI.sf.client.mimb;

import MITI.MIRException;
import MITI.messages.MimbAxis.SFCL;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.BrowseRequest;
import MITI.mimb.executable.requests.GetBridgeInformationRequest;
import MITI.mimb.executable.requests.GetBridgeListRequest;
import MITI.mimb.executable.requests.GetBridgeSpecsRequest;
import MITI.mimb.executable.requests.GetMetamodelMappingRequest;
import MITI.mimb.executable.requests.Request;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.mimb.executable.requests.TestRequest;
import MITI.mimb.executable.responses.Response;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.sf.client.axis.AxisUtil;
import MITI.sf.client.axis.Log;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.GetBridgeListResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponse;
import MITI.sf.client.axis.gen.GetMetamodelMappingResponse;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MappingTypeType;
import MITI.sf.client.axis.gen.MessageType;
import MITI.sf.client.axis.gen.MessageTypeType;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.ResetCacheType;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.util.XmlUtil;
import MITI.util.config.MimbConfiguration;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.Map;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Drives the bridges in this process: each call is one request of MimbExecutable.executeRequest
 * on the installation in mimbHome, and its XML response is mapped to the beans of the agent
 * interface with AxisUtil. Runs are synchronous and log into the logger of the calling thread
 * (MIRLogger.getThreadLogger(), whose events reach the program's logger) as they go, so the Log
 * argument of the runs, which brings the lines of other drivers' runs, receives nothing here. An
 * error response of the executable (for example the licence error) ends a run with false, and any
 * other request with a MimbErrorResponse.
 */
public class LocalMimbDriver extends MimbDriver
{
  private File installationDir;

  /** The OEM code name handed to the executable, or null for the one of the environment. */
  private String oemCode;

  /**
   * @param mimbHome the installation directory; null for the one of this program
   * @param oemCode the OEM code name of the runs, or null
   */
  public LocalMimbDriver(String mimbHome, String oemCode)
  {
    // A null mimbHome falls back to MimbConfiguration.getInstallationPath(), so a driver built
    // with (null, null) uses this program's own installation.
    this.installationDir = new File(mimbHome != null ? mimbHome : MimbConfiguration.getInstallationPath());
    this.oemCode = oemCode;
  }

  @Override
  public String toString()
  {
    return "Local MIMB at: " + installationDir;
  }

  /**
   * Runs one request through the executable and gives the root element of its XML response. The
   * log events of the request are the Log of the response.
   */
  private Element execute(Request request) throws RemoteException
  {
    // The handler is added before the request and removed in the finally block, so the thread
    // logger never keeps a buffer from an earlier call, even when executeRequest throws.
    MIRLogger logger = MIRLogger.getThreadLogger();
    BufferedLogEventHandler events = new BufferedLogEventHandler();
    logger.addHandler(events);
    Response response;
    try
    {
      // The overload is chosen by oemCode, so a null code is never passed to the four-argument
      // form.
      response = oemCode != null ? MimbExecutable.executeRequest(request, logger, installationDir, oemCode)
          : MimbExecutable.executeRequest(request, logger, installationDir);
    }
    catch (MIRException e)
    {
      // A failure of the executable itself becomes a fault carrying only the exception message,
      // whereas a bridge error comes back as a MimbErrorResponse element that map and run detect.
      throw new MimbAgentFault(e.getMessage());
    }
    finally
    {
      logger.removeHandler(events);
    }
    try
    {
      // This runs after the handler is removed, so the events given to toXmlString are the
      // complete set for this request and include no later ones.
      String xml = response.toXmlString(events.getEvents());
      // The string is parsed back into DOM because map and getLog walk elements. A parse failure,
      // like a serialization failure, becomes a fault carrying the exception's toString.
      return XmlUtil.getDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
    }
    catch (Exception e)
    {
      throw new MimbAgentFault(e.toString());
    }
  }

  /** Maps a response element to a bean, or throws the error response it is. */
  private <T> T map(Element root, T bean) throws RemoteException
  {
    // The check comes before mapping, so an error element is never copied into a success bean. The
    // bean is filled in place and returned.
    if ("MimbErrorResponse".equals(XmlUtil.getNodeName(root)))
      throw errorResponse(root);
    try
    {
      AxisUtil.generateAxisFromXml(root, bean);
    }
    catch (Exception e)
    {
      throw new MimbAgentFault(e.toString());
    }
    return bean;
  }

  /** The log of a response element. */
  private static LogType getLog(Element root) throws RemoteException
  {
    LogType log = new LogType();
    // Only the first Log child is read; a response without one yields an empty LogType rather than
    // null.
    Element logElement = XmlUtil.getFirstElement(root, "Log");
    try
    {
      if (logElement != null)
        AxisUtil.generateAxisFromXml(logElement, log);
    }
    catch (Exception e)
    {
      throw new MimbAgentFault(e.toString());
    }
    return log;
  }

  /** The error response of an element MimbErrorResponse; its message is the first error of its log. */
  private static MimbErrorResponse errorResponse(Element root) throws RemoteException
  {
    LogType log = getLog(root);
    // The errorCode attribute is the fallback message; DOM returns an empty string, not null, when
    // the attribute is absent.
    String message = root.getAttribute("errorCode");
    // A log without messages is treated as an empty array, so the loop simply does not run.
    MessageType[] messages = log.getMessage() != null ? log.getMessage() : new MessageType[0];
    // The first ERROR or FATAL message wins. For messages WARNING a, ERROR b, FATAL c, the message
    // is b; with no such message it stays the errorCode.
    for (MessageType logMessage : messages)
      if (MessageTypeType.ERROR.equals(logMessage.getType()) || MessageTypeType.FATAL.equals(logMessage.getType()))
      {
        message = logMessage.get_value();
        break;
      }
    // The error code is passed separately, so it is kept even when a log message has replaced it
    // as the text.
    return new MimbErrorResponse(message, root.getAttribute("errorCode"), log);
  }

  /** Runs a request that ends in a run response; an error response gives false. */
  private boolean run(Request request) throws RemoteException
  {
    // Any other root counts as success and the response body is dropped; what the run reported
    // reached the caller only through the thread logger during execute.
    return !"MimbErrorResponse".equals(XmlUtil.getNodeName(execute(request)));
  }

  /**
   * Fills the bridge part shared by runs, browses and tests. Without bridgeInfo neither the
   * display name nor disableLog is set. With it, disableLog is true only when the display name
   * equals XMI_INTERMEDIATE_STEP_DISPLAY_NAME.
   */
  private static void setBridge(BridgeRunRequest request, String bridge, GetBridgeInformationResponse bridgeInfo, Map<String, ? extends Object> parameters)
  {
    request.setBridgeId(bridge);
    if (bridgeInfo != null)
    {
      request.setBridgeDisplayName(bridgeInfo.getBridgeDisplayName());
      request.setDisableLog(XMI_INTERMEDIATE_STEP_DISPLAY_NAME.equals(bridgeInfo.getBridgeDisplayName()));
    }
    // Entries with a null value are skipped, and the others are sent via toString with an empty
    // third argument, so {a=1, b=null} adds only option a with value "1".
    if (parameters != null)
      for (Map.Entry<String, ? extends Object> parameter : parameters.entrySet())
        if (parameter.getValue() != null)
          request.getUserOptions().addOption(parameter.getKey(), parameter.getValue().toString(), "");
  }

  private static String logLevel(int logLevel)
  {
    // Levels of 0 or below mean no level and become the empty string; 3 becomes "3".
    return logLevel > 0 ? Integer.toString(logLevel) : "";
  }

  @Override
  public GetBridgeListResponse getBridgeList(DirectionType direction) throws MimbAgentFault, MimbErrorResponse, RemoteException
  {
    GetBridgeListRequest request = new GetBridgeListRequest();
    // Only EXPORT selects the export list; IMPORT and null both give the import list.
    request.setIsExport(DirectionType.EXPORT.equals(direction));
    request.setLanguage(getLanguage());
    return map(execute(request), new GetBridgeListResponse());
  }

  @Override
  public GetBridgeSpecsResponse getBridgeSpecs() throws MimbAgentFault, MimbErrorResponse, RemoteException
  {
    GetBridgeSpecsRequest request = new GetBridgeSpecsRequest();
    request.setLanguage(getLanguage());
    return map(execute(request), new GetBridgeSpecsResponse());
  }

  @Override
  public GetBridgeInformationResponse getBridgeInfo(String bridgeIdentifier, DirectionType direction) throws MimbAgentFault, MimbErrorResponse, RemoteException
  {
    GetBridgeInformationRequest request = new GetBridgeInformationRequest();
    request.setBridgeId(bridgeIdentifier);
    request.setIsExport(DirectionType.EXPORT.equals(direction));
    request.setLanguage(getLanguage());
    return map(execute(request), new GetBridgeInformationResponse());
  }

  /**
   * Writes the metamodel mapping of the import or export side of the bridge into a temporary
   * file and gives its text. The executable knows one metamodel, so metamodelId and keepData
   * choose nothing.
   */
  @Override
  public GetMetamodelMappingResponse getMetamodelMapping(String bridgeIdentifier, String metamodelId, MappingTypeType mappingType, boolean keepData)
      throws MimbAgentFault, MimbErrorResponse, RemoteException, IOException
  {
    // The file is created before the try, so if creation fails there is nothing to delete; once it
    // exists, the finally block removes it whatever the request does.
    File file = File.createTempFile("mimb", ".xml");
    try
    {
      GetMetamodelMappingRequest request = new GetMetamodelMappingRequest();
      // Any mapping type other than EXPORT, null included, sets the import bridge.
      if (MappingTypeType.EXPORT.equals(mappingType))
        request.setExportBridgeId(bridgeIdentifier);
      else
        request.setImportBridgeId(bridgeIdentifier);
      request.setMappingFile(file.getAbsolutePath());
      request.setLanguage(getLanguage());
      GetMetamodelMappingResponse response = map(execute(request), new GetMetamodelMappingResponse());
      // The executable has written the file by now, and its text, read as UTF-8, replaces whatever
      // map put in the value.
      response.set_value(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
      return response;
    }
    finally
    {
      file.delete();
    }
  }

  /**
   * Runs the import and the export bridge as one request. The parameters are local files already,
   * so importWithFiles and exportWithFiles transfer nothing.
   */
  @Override
  public boolean executeImportExport(String importBridge, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters, boolean importWithFiles,
      String exportBridge, GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters, boolean exportWithFiles,
      ResetCacheType resetCache, ValidationLevelType validationLevel, Log log, int logLevel) throws RemoteException
  {
    RunMimbExtendedRequest request = new RunMimbExtendedRequest();
    request.setLanguage(getLanguage());
    request.setLogLevel(logLevel(logLevel));
    // The value is looked up by name, so ValidationLevelType strings must match MIRValidationLevel
    // names; null passes through as no level.
    request.setValidationLevel(validationLevel != null ? MIRValidationLevel.getByName(validationLevel.getValue()) : null);
    request.setResetCache(resetCache != null ? resetCache.getValue() : null);
    BridgeRunRequest importRequest = new BridgeRunRequest();
    setBridge(importRequest, importBridge, importBridgeInfo, importParameters);
    request.setImportRequest(importRequest);
    BridgeRunRequest exportRequest = new BridgeRunRequest();
    setBridge(exportRequest, exportBridge, exportBridgeInfo, exportParameters);
    request.setExportRequest(exportRequest);
    // Both bridges go into one extended request, so a single executable call covers them and any
    // error response makes the whole run return false.
    return run(request);
  }

  /** Local runs end before their driver call returns, so there is no run to ask about. */
  @Override
  public GetMimbExecutionStatusResponse getMimbExecutionStatus(String executionId, int start, int count) throws RemoteException
  {
    // This always throws, with the unknown-process message for the given id; start and count are
    // not read.
    throw new MimbAgentFault(SFCL.ERR_UNKNOWN_PROCESS.getMessage(executionId));
  }

  @Override
  public boolean browse(String bridge, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> parameters,
      String browseParameterIdentifier, boolean withFile, String file, Log log, int logLevel) throws RemoteException
  {
    BrowseRequest request = new BrowseRequest();
    setBridge(request, bridge, bridgeInfo, parameters);
    request.setIsExport(DirectionType.EXPORT.equals(direction));
    request.setBrowsePath(browseParameterIdentifier);
    request.setFile(file);
    request.setLogLevel(logLevel(logLevel));
    request.setLanguage(getLanguage());
    return run(request);
  }

  @Override
  public boolean test(String bridge, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> parameters, boolean withFiles,
      Log log, int logLevel) throws RemoteException
  {
    TestRequest request = new TestRequest();
    setBridge(request, bridge, bridgeInfo, parameters);
    request.setIsExport(DirectionType.EXPORT.equals(direction));
    request.setLogLevel(logLevel(logLevel));
    request.setLanguage(getLanguage());
    return run(request);
  }

  /**
   * There is nothing to release: the only per-call resource, the log handler, is removed by
   * execute itself.
   */
  @Override
  public void deinit()
  {
  }
}
