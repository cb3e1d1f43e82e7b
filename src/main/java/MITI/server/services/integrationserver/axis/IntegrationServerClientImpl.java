/*
 * Adapts the MIR-side IntegrationServer API to a remote Axis port, so callers work with
 * MITI.server.services.common types while the wire uses the axis-package types. The constructor
 * builds a service locator and binds the port to the given URL once; each method then follows the
 * same three steps on that shared port: convert the arguments with MIRAxisUtil, call the matching
 * port operation, and convert any result back. Each Axis fault a method catches is rethrown as the
 * MIR-side exception of the same kind, keeping the fault string as the message and the fault as
 * the cause. Any other RemoteException from the port passes through unchanged.
 */
package MITI.server.services.integrationserver.axis;

import java.net.URL;

import javax.xml.rpc.ServiceException;

public class IntegrationServerClientImpl extends MITI.server.services.integrationserver.IntegrationServer
{
	private IntegrationServerService service = null;
	/**
	 * Stub bound to the constructor's address and shared by every call, so all operations go to
	 * that one endpoint.
	 */
	private IntegrationServer port = null;
	
	public IntegrationServerClientImpl(URL address) throws ServiceException
	{
		// The locator supplies the client stub; getIntegrationServer(address) binds it to the
		// given URL rather than the address the no-argument overload uses, and throws
		// ServiceException if the stub cannot be made.
		service = new IntegrationServerServiceLocator();
		port = service.getIntegrationServer(address);
	}
	
	public void saveMimbTransformationParameter(MITI.server.services.common.SessionHandle sessionHandle,
			MITI.server.services.common.mir.ObjectIdentifier imbObjectIdentifier,
			MITI.server.services.common.mir.ObjectIdentifier inputSourceIdentifier,
			MITI.server.services.common.MimbTransformationParameter mimbParameters,
			boolean IfcConvertDependencies)
			throws MITI.server.services.common.AuthenticationException,
					MITI.server.services.common.AuthorizationException,
					MITI.server.services.common.LicenseException,
					MITI.server.services.integrationserver.IntegrationServerException,
					java.rmi.RemoteException
	
	{
		try
		{
			// The four object arguments are converted before the remote call is made; the boolean
			// IfcConvertDependencies goes through as is.
			port.saveMimbTransformationParameter(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(imbObjectIdentifier),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(inputSourceIdentifier),
					MIRAxisUtil.convertMirToAxisMimbTransformationParameter(mimbParameters),
					IfcConvertDependencies);
		}
		catch (MITI.server.services.integrationserver.axis.AuthenticationException e)
		{
			// The fault string becomes the message and the Axis fault is kept as the cause, so the
			// remote detail survives the translation.
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.AuthorizationException e)
		{
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.LicenseException e)
		{
			// Only this method maps a LicenseException, matching the port operation's declared
			// faults.
			throw new MITI.server.services.common.LicenseException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.IntegrationServerException e)
		{
			// IntegrationServerException extends AxisFault, which is a RemoteException, so without
			// this catch the fault would leave as a plain RemoteException instead of the MIR-side
			// type.
			throw new MITI.server.services.integrationserver.IntegrationServerException(e.getFaultString(), e);
		}
	}

	@Override
	public MITI.server.services.common.MimbTransformationParameter getMimbTransformationParameter(
			MITI.server.services.common.SessionHandle sessionHandle,
			MITI.server.services.common.mir.ObjectIdentifier imbObjectIdentifier)
			throws MITI.server.services.common.AuthenticationException,
					MITI.server.services.common.AuthorizationException,
					MITI.server.services.integrationserver.IntegrationServerException, 
					java.rmi.RemoteException
	{
		try
		{
			// The remote result is converted back to the MIR type; null is passed as the
			// converter's first argument, as in every conversion back in this class.
			return (MIRAxisUtil.convertAxisToMirMimbTransformationParameter(null, 
					port.getMimbTransformationParameter(
							MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle),
							MIRAxisUtil.convertMirToAxisObjectIdentifier(imbObjectIdentifier))));
		}
		catch (MITI.server.services.integrationserver.axis.AuthenticationException e)
		{
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.AuthorizationException e)
		{
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.IntegrationServerException e)
		{
			throw new MITI.server.services.integrationserver.IntegrationServerException(e.getFaultString(), e);
		}
	}

	@Override
	public void assignServerToHarvestableContent(MITI.server.services.common.SessionHandle sessionHandle,
			MITI.server.services.common.mir.ObjectIdentifier serverIdentifier,
			MITI.server.services.common.mir.ObjectIdentifier harvestableContentIdentifier)
			throws MITI.server.services.common.AuthenticationException,
					MITI.server.services.common.AuthorizationException,
					MITI.server.services.integrationserver.IntegrationServerException, 
					java.rmi.RemoteException
	{
		try
		{
			// All three identifiers are converted before the call; nothing comes back.
			port.assignServerToHarvestableContent(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(serverIdentifier),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(harvestableContentIdentifier));
		}
		catch (MITI.server.services.integrationserver.axis.AuthenticationException e)
		{
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.AuthorizationException e)
		{
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.IntegrationServerException e)
		{
			throw new MITI.server.services.integrationserver.IntegrationServerException(e.getFaultString(), e);
		}
	}

	@Override
	public MITI.server.services.common.mir.ObjectDefinition getAssignedServer(
			MITI.server.services.common.SessionHandle sessionHandle,
			MITI.server.services.common.mir.ObjectIdentifier identifier)
			throws MITI.server.services.common.AuthenticationException,
					MITI.server.services.common.AuthorizationException,
					MITI.server.services.integrationserver.IntegrationServerException, 
					java.rmi.RemoteException
	{
		try
		{
			// identifier is sent as the port's imbObjectIdentifier, the object whose assigned
			// server is asked for.
			return (MIRAxisUtil.convertAxisToMirObjectDefinition(null, 
				port.getAssignedServer(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(identifier))));
		}
		catch (MITI.server.services.integrationserver.axis.AuthenticationException e)
		{
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.AuthorizationException e)
		{
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.IntegrationServerException e)
		{
			throw new MITI.server.services.integrationserver.IntegrationServerException(e.getFaultString(), e);
		}
	}

	@Override
	public String[] getFileExtensions(MITI.server.services.common.SessionHandle sessionHandle,
			MITI.server.services.common.mir.ObjectIdentifier identifier)
			throws MITI.server.services.common.AuthenticationException,
					MITI.server.services.common.AuthorizationException,
					MITI.server.services.integrationserver.IntegrationServerException, 
					java.rmi.RemoteException
	{
		try
		{
			// Even the plain String array from the port is passed through MIRAxisUtil before being
			// returned.
			return (MIRAxisUtil.convertAxisToMirArrayString(null, 
				port.getFileExtensions(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(identifier))));
		}
		catch (MITI.server.services.integrationserver.axis.AuthenticationException e)
		{
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.AuthorizationException e)
		{
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.IntegrationServerException e)
		{
			throw new MITI.server.services.integrationserver.IntegrationServerException(e.getFaultString(), e);
		}
	}

	@Override
	public MITI.server.services.common.mir.ObjectDefinition createServer(
			MITI.server.services.common.SessionHandle sessionHandle,
			String name, String hostName, String imbrootPath, byte type)
			throws MITI.server.services.common.AuthenticationException,
					MITI.server.services.common.AuthorizationException,
					MITI.server.services.integrationserver.IntegrationServerException, 
					java.rmi.RemoteException
	{
		try
		{
			// name, hostName, imbrootPath and type are plain values and go to the port
			// unconverted; only the session handle needs converting.
			return (MIRAxisUtil.convertAxisToMirObjectDefinition(null, 
				port.createServer(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle), name, hostName, imbrootPath, type)));
		}
		catch (MITI.server.services.integrationserver.axis.AuthenticationException e)
		{
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.AuthorizationException e)
		{
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.IntegrationServerException e)
		{
			throw new MITI.server.services.integrationserver.IntegrationServerException(e.getFaultString(), e);
		}
	}

	@Override
	public MITI.server.services.common.mir.ObjectDefinition[] listServers()
			throws MITI.server.services.common.AuthenticationException,
					MITI.server.services.common.AuthorizationException,
					MITI.server.services.integrationserver.IntegrationServerException, 
					java.rmi.RemoteException
	{
		try
		{
			// No session handle is sent; the whole array result is converted in one call.
			return (MIRAxisUtil.convertAxisToMirArrayObjectDefinition(null, 
				port.listServers()));
		}
		catch (MITI.server.services.integrationserver.axis.AuthenticationException e)
		{
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.AuthorizationException e)
		{
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.IntegrationServerException e)
		{
			throw new MITI.server.services.integrationserver.IntegrationServerException(e.getFaultString(), e);
		}
	}

	@Override
	public void updateServer(MITI.server.services.common.SessionHandle sessionHandle,
			MITI.server.services.common.mir.ObjectIdentifier serverIdentifier,
			String name, String hostName, String imbrootPath, byte type)
			throws MITI.server.services.common.AuthenticationException,
					MITI.server.services.common.AuthorizationException,
					MITI.server.services.integrationserver.IntegrationServerException, 
					java.rmi.RemoteException
	{
		try
		{
			// As in createServer, only the session handle and identifier are converted; the other
			// values pass straight through.
			port.updateServer(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(serverIdentifier), name, hostName, imbrootPath, type);
		}
		catch (MITI.server.services.integrationserver.axis.AuthenticationException e)
		{
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.AuthorizationException e)
		{
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.IntegrationServerException e)
		{
			throw new MITI.server.services.integrationserver.IntegrationServerException(e.getFaultString(), e);
		}		
	}

	@Override
	public void deleteServer(MITI.server.services.common.SessionHandle sessionHandle,
			MITI.server.services.common.mir.ObjectIdentifier serverIdentifier)
			throws MITI.server.services.common.AuthenticationException,
					MITI.server.services.common.AuthorizationException,
					MITI.server.services.integrationserver.IntegrationServerException, 
					java.rmi.RemoteException
	{
		try
		{
			// Both arguments are converted before the call; nothing is returned.
			port.deleteServer(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(serverIdentifier));
		}
		catch (MITI.server.services.integrationserver.axis.AuthenticationException e)
		{
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.AuthorizationException e)
		{
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.IntegrationServerException e)
		{
			throw new MITI.server.services.integrationserver.IntegrationServerException(e.getFaultString(), e);
		}
	}

	@Override
	public void setDefaultServer(MITI.server.services.common.SessionHandle sessionHandle,
			MITI.server.services.common.mir.ObjectIdentifier identifier)
			throws MITI.server.services.common.AuthenticationException,
					MITI.server.services.common.AuthorizationException,
					MITI.server.services.integrationserver.IntegrationServerException, 
					java.rmi.RemoteException
	{
		try
		{
			// The chosen server's identifier is converted like every other identifier before the
			// call.
			port.setDefaultServer(
					MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle),
					MIRAxisUtil.convertMirToAxisObjectIdentifier(identifier));
		}
		catch (MITI.server.services.integrationserver.axis.AuthenticationException e)
		{
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.AuthorizationException e)
		{
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.IntegrationServerException e)
		{
			throw new MITI.server.services.integrationserver.IntegrationServerException(e.getFaultString(), e);
		}		
	}

	@Override
	public MITI.server.services.common.mir.ObjectDefinition getDefaultServer()
			throws MITI.server.services.common.AuthenticationException,
					MITI.server.services.common.AuthorizationException,
					MITI.server.services.integrationserver.IntegrationServerException, 
					java.rmi.RemoteException
	{
		try
		{
			// Like listServers, this call sends no session handle.
			return (MIRAxisUtil.convertAxisToMirObjectDefinition(null, port.getDefaultServer()));
		}
		catch (MITI.server.services.integrationserver.axis.AuthenticationException e)
		{
			throw new MITI.server.services.common.AuthenticationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.AuthorizationException e)
		{
			throw new MITI.server.services.common.AuthorizationException(e.getFaultString(), e);
		}
		catch (MITI.server.services.integrationserver.axis.IntegrationServerException e)
		{
			throw new MITI.server.services.integrationserver.IntegrationServerException(e.getFaultString(), e);
		}		
	}
}
