package MITI.sf.client.mimb;

import MITI.messages.MimbAxis.SFCL;
import MITI.sf.client.axis.AbstractMimbClient;
import MITI.sf.client.axis.MimbUtil;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.DeleteTemporaryDirectoryRequest;
import MITI.sf.client.axis.gen.DeleteTemporaryFileRequest;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.TypeType;

import java.io.IOException;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

/**
 * Ties one transferable file or directory parameter to a server-side handle. preprocess must run
 * before the job to obtain the handle, and postprocess runs after it using that handle.
 */
public class RemoteFileProcessor
{
  private OpenModeType openMode;
  private String handle = null;
  private TypeType parameterType;
  private BridgeParameterType parameter;
  private boolean compress = false;
  
  /**
   * Constructor
   *
   * @param openMode how the remote file or directory is opened
   * @param parameterType {@link TypeType#FILE} or {@link TypeType#DIRECTORY}
   * @param parameter the bridge parameter holding the client-side file name
   * @param compress whether to compress transfers
   */
  public RemoteFileProcessor(OpenModeType openMode, TypeType parameterType, BridgeParameterType parameter, boolean compress)
  {
    this.openMode = openMode;
    this.parameterType = parameterType;
    this.parameter = parameter;
    this.compress = compress;
  }

  /**
   * Performs processing on MIMB server.
   *
   * @param mimbClient the MIMB client instance
   * @exception RemoteException if server and/or client throw exception during processing
   */
  public void preprocess(AbstractMimbClient mimbClient) throws RemoteException, ServiceException, IOException
  {
    // DEFAULT must already be resolved to a concrete mode, as prepareBridgeParameters does by
    // bridge direction.
    if (OpenModeType.DEFAULT.equals(openMode))
      throw new IllegalStateException("Default mode must not be used in this context.");

    // This name is used only in log messages. It prefers the client-specified text and falls back
    // to the parameter value when that text is null or empty.
    String localFileName = parameter.getClientSpecifiedText();
    if (localFileName == null || localFileName.length() == 0)
      localFileName = parameter.get_value();
    
    // READ and READWRITE upload the client content. WRITE only creates an empty remote target for
    // the bridge to fill.
    if (OpenModeType.READ.equals(openMode) || OpenModeType.READWRITE.equals(openMode))
    {
      if (TypeType.FILE.equals(parameterType))
      {
        SFCL.UPLOADING_FILE.log(localFileName);
        handle = MimbUtil.uploadFile(mimbClient, parameter, compress);
      }
      else if (TypeType.DIRECTORY.equals(parameterType))
      {
        SFCL.UPLOADING_DIRECTORY.log(localFileName);
        handle = MimbUtil.uploadDirectory(mimbClient, parameter, compress);
      }
      else
        throw new IllegalStateException("Unexpected option type: " + parameterType);

      SFCL.UPLOADING_COMPLETED.log();
    }
    else
    {
      if (TypeType.FILE.equals(parameterType))
        handle = MimbUtil.createTempFile(mimbClient, parameter);
      else if (TypeType.DIRECTORY.equals(parameterType))
        handle = MimbUtil.createTempDir(mimbClient, parameter);
      else
        throw new IllegalStateException("Unexpected option type: " + parameterType);
    }
  }

  public void postprocess(AbstractMimbClient mimbClient, boolean fail) throws ServiceException, IOException
  {
    if (OpenModeType.DEFAULT.equals(openMode))
      throw new IllegalStateException("Default mode must not be used in this context.");

    String localFileName = parameter.getClientSpecifiedText();
    if (localFileName == null || localFileName.length() == 0)
      localFileName = parameter.get_value();

    // Only WRITE and READWRITE copy results back, and only after a run that succeeded (fail is the
    // run's result). Otherwise it goes straight to deleting the remote copy.
    if (fail && (OpenModeType.WRITE.equals(openMode) || OpenModeType.READWRITE.equals(openMode)))
    {
      if (TypeType.FILE.equals(parameterType))
      {
        SFCL.DOWNLOADING_FILE.log(localFileName);
        try
        {
          MimbUtil.downloadFile(mimbClient, parameter.getClientSpecifiedText(), handle, compress);
          SFCL.DOWNLOADING_COMPLETED.log();
        }
        catch(RemoteException rex)
        {
          // Reached only after a run that succeeded (fail is true), so a download error is thrown.
          if (fail)
            throw rex;
          SFCL.DOWNLOADING_FAILED.log(rex.getMessage());
        }
      }
      else if (TypeType.DIRECTORY.equals(parameterType))
      {
        SFCL.DOWNLOADING_DIRECTORY.log(localFileName);
        try
        {
          MimbUtil.downloadDirectory(mimbClient, parameter.getClientSpecifiedText(), handle, compress);
          SFCL.DOWNLOADING_COMPLETED.log();
        }
        catch(RemoteException rex)
        {
          if (fail)
            throw rex;
          SFCL.DOWNLOADING_FAILED.log(rex.getMessage());
        }
      }
      else
        throw new IllegalStateException("Unexpected option type: " + parameterType);
    }
    
    // The remote temporary copy is deleted in every mode, after any download. With fail false a
    // deletion error is only logged.
    try
    {
      SFCL.MSG_DELETING_REMOTE_FILE.log(handle);
      if (TypeType.FILE.equals(parameterType))
        mimbClient.getFileaccess().deleteTemporaryFile(new DeleteTemporaryFileRequest(handle));
      else if (TypeType.DIRECTORY.equals(parameterType))
        mimbClient.getFileaccess().deleteTemporaryDirectory(new DeleteTemporaryDirectoryRequest(handle));
      else
        throw new IllegalStateException("Unexpected option type: " + parameterType);
    }
    catch(RemoteException rex)
    {
      if (fail)
        throw rex;
      SFCL.DELETING_REMOTE_FILE_FAILED.log(rex.getMessage());
    }
  }
}
