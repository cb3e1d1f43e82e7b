/*
 * Exposes the MIR repository API by forwarding each call to a generated SOAP stub for the
 * repository web service. Each overridden method that takes arguments converts them to Axis types
 * through MIRAxisUtil and invokes the operation of the same name on the stub. Any Axis result is
 * converted back to its MIR type. The constructor binds the stub to a caller-supplied endpoint
 * once, and every later call shares that binding. Where a call sits in a try block, each caught
 * fault class from this axis package is rethrown as the MIR class of the same simple name, built
 * from its fault string with the Axis fault attached. RemoteException and unchecked exceptions are
 * never caught here and reach the caller unchanged.
 */
package MITI.server.services.repository.axis;

import java.net.URL;
import java.util.Calendar;

import javax.xml.rpc.ServiceException;

/**
 * The superclass is written with its full package because an unqualified Repository here would
 * resolve to the generated class in this axis package. The overrides keep the MIR exception types
 * of the base signatures, so callers catch only MIR and common exceptions and meet Axis classes
 * only as causes.
 */
public class RepositoryClientImpl extends MITI.server.services.repository.Repository {

    /**
     * Locator that produced the port; it is assigned once, in the constructor.
     */
    private RepositoryService service = null;
    /**
     * Generated stub through which every remote call in this class travels. Its type is spelled
     * out with the axis package because it shares its simple name with the MIR superclass. It is
     * set only in the constructor and never rebound, so the endpoint chosen there stays fixed for
     * the life of the instance.
     */
    private MITI.server.services.repository.axis.Repository port = null;
    
    /**
     * Builds a fresh locator and binds the stub to extUrl. A ServiceException from getRepository
     * escapes the constructor, so no instance is ever handed out with a null port. Each instance
     * owns its own stub, so two clients built with different URLs address different endpoints
     * independently.
     */
    public RepositoryClientImpl(URL extUrl)
     throws ServiceException {
        service = new RepositoryServiceLocator();
        // The endpoint is fixed at this point; pointing the client at another address means
        // constructing a new RepositoryClientImpl.
        port = service.getRepository(extUrl);
}


    /**
     * Fetches definitions for a batch of identifiers. The session handle, the identifier array and
     * includeList each go through their MIRAxisUtil converter, while tags crosses as a plain
     * boolean. The returned Axis array is mapped back to MIR ObjectDefinition[]. Only
     * authentication, authorization and repository faults are translated; anything else the stub
     * throws passes through untouched.
     */
    @Override
    public MITI.server.services.common.mir.ObjectDefinition[] get(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier[] objectIdentifiers,short[] includeList,boolean tags) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

         	// Java evaluates the converter calls left to right before the stub is invoked, so a
         	// failure inside a MIRAxisUtil converter surfaces before any request is sent. The
         	// result converter runs only after the server has replied. Every result conversion in
         	// this class passes null as its first argument, as here.
         	return  MIRAxisUtil.convertAxisToMirArrayObjectDefinition(null,port.get(MIRAxisUtil.convertMirToAxisSessionHandle
                (sessionHandle),MIRAxisUtil.convertMirToAxisArrayObjectIdentifier(objectIdentifiers),MIRAxisUtil.convertMirToAxisArrayshort(includeList),tags));
        }catch( AuthenticationException exp){
            // The unqualified AuthenticationException in the catch resolves to this axis package,
            // because no import names another class of that name. The rethrow swaps it for the
            // common-package type and passes the Axis fault as the second constructor argument,
            // which keeps it reachable for logging.
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            // RepositoryException is caught last here and in almost every method below. If a
            // generated, narrower fault class ever extends it, that class must stay ahead of this
            // catch, because Java rejects a subtype caught after its supertype.
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }


    /**
     * Single-identifier counterpart of get without the include list or tags. It converts the
     * handle and one ObjectIdentifier, calls port.getParent, and maps the single Axis definition
     * back with convertAxisToMirObjectDefinition. What a caller receives when the server returns
     * no parent depends on that converter and the stub, not on anything in this method.
     */
    @Override
    public MITI.server.services.common.mir.ObjectDefinition getParent(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

         	return  MIRAxisUtil.convertAxisToMirObjectDefinition(null,port.getParent(MIRAxisUtil.convertMirToAxisSessionHandle
                (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Void call: the identifier array is converted and sent, and nothing comes back to translate.
     * A normal return means only that the stub raised no fault. Each of the three mapped faults is
     * rethrown with the Axis fault attached, so its fault string and original class stay available
     * to callers.
     */
    @Override
    public void delete(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier[] object) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

         	port.delete(MIRAxisUtil.convertMirToAxisSessionHandle
                (sessionHandle),MIRAxisUtil.convertMirToAxisArrayObjectIdentifier(object));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Has the widest fault mapping in the class. Besides authentication, authorization and
     * repository faults, it translates LicenseException into the common package and
     * IllegalNameException into the repository package. type and name cross unchanged, while the
     * attribute values and the parent identifier go through their converters.
     */
    @Override
    public MITI.server.services.common.mir.ObjectDefinition create(MITI.server.services.common.SessionHandle sessionHandle,short type,String name,MITI.server.services.common.mir.AttributeValue[] attrVal,MITI.server.services.common.mir.ObjectIdentifier parentId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.common.LicenseException,MITI.server.services.repository.IllegalNameException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

         	// The returned definition is converted only after the remote call has completed, so an
         	// error thrown by convertAxisToMirObjectDefinition arrives after the server has
         	// already answered the create request.
         	return  MIRAxisUtil.convertAxisToMirObjectDefinition(null,port.create(MIRAxisUtil.convertMirToAxisSessionHandle
                (sessionHandle),type,name,MIRAxisUtil.convertMirToAxisArrayAttributeValue(attrVal),MIRAxisUtil.convertMirToAxisObjectIdentifier(parentId)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }catch( LicenseException exp){
            // LicenseException lands in the common package, not the repository package, matching
            // the throws clause of this override.
            throw new  MITI.server.services.common.LicenseException(exp.getFaultString(),exp);
        }  catch( IllegalNameException exp){
            // A rejected name reaches the caller as repository.IllegalNameException rather than
            // the generic repository fault, so callers can catch it separately.
            throw new  MITI.server.services.repository.IllegalNameException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Converts three inputs besides the handle: the objectIdentifiers batch, the attribute filter
     * as a short array, and the include filter as AttributeIdentifier[]. The Axis reply goes
     * through the same array converter as get, so both calls hand back ObjectDefinition[] built
     * the same way.
     */
    @Override
    public MITI.server.services.common.mir.ObjectDefinition[] list(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier[] objectIdentifiers,short[] attribute,MITI.server.services.common.mir.AttributeIdentifier[] include) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return MIRAxisUtil.convertAxisToMirArrayObjectDefinition(null,port.list(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisArrayObjectIdentifier(objectIdentifiers),MIRAxisUtil.convertMirToAxisArrayshort(attribute),MIRAxisUtil.convertMirToAxisArrayAttributeIdentifier(include)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Writes attribute values onto one object and returns nothing, so only the inputs need
     * conversion. IllegalNameException is translated here as in create, so a rejected name
     * surfaces as the same MIR type whichever of the two calls triggered it.
     */
    @Override
    public void set(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId,MITI.server.services.common.mir.AttributeValue[] values) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.IllegalNameException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            // The values array is converted with the same AttributeValue converter create uses, so
            // both calls send attribute values in the same Axis form.
            port.set(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId),MIRAxisUtil.convertMirToAxisArrayAttributeValue(values));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( IllegalNameException exp){
            throw new  MITI.server.services.repository.IllegalNameException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Returns external Entity objects rather than ObjectDefinition. The attribute type filter is
     * converted with convertMirToAxisArrayAttributeType, and the reply with
     * convertAxisToMirArrayEntity. The starting point is a single ObjectIdentifier, not an array.
     */
    @Override
    public MITI.server.services.common.external.Entity[] listDataPackagingRecursiveEntities(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId,MITI.server.services.common.external.AttributeType[] attributeTypes) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return MIRAxisUtil.convertAxisToMirArrayEntity(null,port.listDataPackagingRecursiveEntities(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId),MIRAxisUtil.convertMirToAxisArrayAttributeType(attributeTypes)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Sends a short[] type filter and an AttributeType[] filter for one object. The reply goes
     * through convertAxisToMirArrayLinkedObject, the same converter listAttachments uses, so both
     * return LinkedObject[].
     */
    @Override
    public MITI.server.services.common.mir.LinkedObject[] listObjects(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId,short[] types,MITI.server.services.common.external.AttributeType[] attributeTypes) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return MIRAxisUtil.convertAxisToMirArrayLinkedObject(null,port.listObjects(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId),MIRAxisUtil.convertMirToAxisArrayshort(types),MIRAxisUtil.convertMirToAxisArrayAttributeType(attributeTypes)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * One-object form of list: the same attribute and include filters go out, but a single
     * identifier is sent and a single definition comes back through
     * convertAxisToMirObjectDefinition instead of the array converter.
     */
    @Override
    public MITI.server.services.common.mir.ObjectDefinition singleList(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId,short[] attribute,MITI.server.services.common.mir.AttributeIdentifier[] include) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return MIRAxisUtil.convertAxisToMirObjectDefinition(null,port.singleList(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId),MIRAxisUtil.convertMirToAxisArrayshort(attribute),MIRAxisUtil.convertMirToAxisArrayAttributeIdentifier(include)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * linkType is a raw short passed through unconverted, so the value the caller supplies is
     * exactly the value the stub sends. Only the handle, the identifier and the include filter
     * pass through MIRAxisUtil, and one linked definition is converted back.
     */
    @Override
    public MITI.server.services.common.mir.ObjectDefinition getUnaryLink(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId,short linkType,MITI.server.services.common.mir.AttributeIdentifier[] include) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return MIRAxisUtil.convertAxisToMirObjectDefinition(null,port.getUnaryLink(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId),linkType,MIRAxisUtil.convertMirToAxisArrayAttributeIdentifier(include)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Batch call that also translates DeleteDependenciesException, the only fault besides the
     * common three that it maps. The reply is an ObjectDefinition array converted by the same
     * routine as get and list.
     */
    @Override
    public MITI.server.services.common.mir.ObjectDefinition[] listDependencies(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier[] objects) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.DeleteDependenciesException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return MIRAxisUtil.convertAxisToMirArrayObjectDefinition(null,port.listDependencies(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisArrayObjectIdentifier(objects)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( DeleteDependenciesException exp){
            // DeleteDependenciesException keeps a MIR type of its own, so callers can tell it
            // apart from the generic repository fault raised by the last catch.
            throw new  MITI.server.services.repository.DeleteDependenciesException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Single-object counterpart of get without the tags flag. types is converted as a short array,
     * and one definition is converted back.
     */
    @Override
    public MITI.server.services.common.mir.ObjectDefinition singleGet(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier object,short[] types) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return MIRAxisUtil.convertAxisToMirObjectDefinition(null,port.singleGet(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(object),MIRAxisUtil.convertMirToAxisArrayshort(types)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Returns the stub's short result directly; a primitive needs no conversion, so only the
     * handle and the identifier pass through MIRAxisUtil. The code is whatever number the server
     * sends, with no range check on this side.
     */
    @Override
    public short getObjectType(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {

        try{

        	return port.getObjectType(MIRAxisUtil.convertMirToAxisSessionHandle
                (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Maps one object identifier to another through the port. Both directions use the
     * ObjectIdentifier converters: convertMirToAxisObjectIdentifier going out and
     * convertAxisToMirObjectIdentifier coming back.
     */
    @Override
    public MITI.server.services.common.mir.ObjectIdentifier getModelId(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return MIRAxisUtil.convertAxisToMirObjectIdentifier(null,port.getModelId(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Non-batch variant of delete: it sends one converted identifier, returns nothing and applies
     * the same three fault translations.
     */
    @Override
    public void singleDelete(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier object) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            port.singleDelete(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(object));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Sends two converted identifiers and a raw short linkType. object1 and object2 keep their
     * positions in the stub call, so swapping the arguments changes the request. unlink further
     * down takes arguments of the same shape.
     */
    @Override
    public void link(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier object1,MITI.server.services.common.mir.ObjectIdentifier object2,short linkType) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            port.link(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(object1),MIRAxisUtil.convertMirToAxisObjectIdentifier(object2),linkType);
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Void call on two identifiers that also translates IllegalNameException, the same mapping set
     * and create use. object1 is sent first and object2 second, exactly as received.
     */
    @Override
    public void move(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier object1,MITI.server.services.common.mir.ObjectIdentifier object2) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.IllegalNameException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            port.move(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(object1),MIRAxisUtil.convertMirToAxisObjectIdentifier(object2));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( IllegalNameException exp){
            throw new  MITI.server.services.repository.IllegalNameException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * The boolean answer is returned straight from the stub without conversion. A fault never
     * shows up as false; it arrives as one of the translated exceptions instead.
     */
    @Override
    public boolean hasContent(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return  port.hasContent(MIRAxisUtil.convertMirToAxisSessionHandle
                (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Identifier lookup with one converted identifier going in and one converted identifier coming
     * back, the same pattern as getModelId.
     */
    @Override
    public MITI.server.services.common.mir.ObjectIdentifier getContentId(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return 	MIRAxisUtil.convertAxisToMirObjectIdentifier(null,port.getContentId(MIRAxisUtil.convertMirToAxisSessionHandle
                (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * value is a plain String sent as is, and the call returns nothing. restoreAttachment further
     * down has the same argument shape and fault mapping.
     */
    @Override
    public void restoreContent(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi,String value) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            port.restoreContent(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi),value);
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * name, description and content are raw Strings sent in that order after the converted
     * identifier, and the new definition comes back through convertAxisToMirObjectDefinition.
     * Unlike createBookmark, which takes the same argument shape, this override maps no
     * IllegalNameException.
     */
    @Override
    public MITI.server.services.common.mir.ObjectDefinition saveAttachment(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi,String name,String description,String content) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return 	MIRAxisUtil.convertAxisToMirObjectDefinition(null,port.saveAttachment(MIRAxisUtil.convertMirToAxisSessionHandle
                (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi),name,description,content));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Returns LinkedObject[] through the same converter as listObjects; the only input besides the
     * session is one identifier.
     */
    @Override
    public MITI.server.services.common.mir.LinkedObject[] listAttachments(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return MIRAxisUtil.convertAxisToMirArrayLinkedObject(null,port.listAttachments(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Two identifiers go in and nothing comes out. Unlike move, it translates no
     * IllegalNameException, so only the common three faults get MIR types.
     */
    @Override
    public void moveAttachment(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier object1,MITI.server.services.common.mir.ObjectIdentifier object2) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            port.moveAttachment(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(object1),MIRAxisUtil.convertMirToAxisObjectIdentifier(object2));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Takes the same String arguments as saveAttachment, but translates IllegalNameException into
     * the repository package, so a rejected bookmark name reaches the caller as that specific
     * type.
     */
    @Override
    public MITI.server.services.common.mir.ObjectDefinition createBookmark(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi,String name,String description,String content) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.IllegalNameException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return 	MIRAxisUtil.convertAxisToMirObjectDefinition(null,port.createBookmark(MIRAxisUtil.convertMirToAxisSessionHandle
                (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi),name,description,content));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( IllegalNameException exp){
            throw new  MITI.server.services.repository.IllegalNameException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Sends only the session handle, as listLabels also does, and converts the Axis
     * CustomAttribute array back to the external MIR type.
     */
    @Override
    public MITI.server.services.common.external.CustomAttribute[] listUdps(MITI.server.services.common.SessionHandle sessionHandle) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return MIRAxisUtil.convertAxisToMirArrayCustomAttribute(null,port.listUdps(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Scoped variant of listUdps: one converted identifier narrows the request, and the reply uses
     * the same CustomAttribute array converter.
     */
    @Override
    public MITI.server.services.common.external.CustomAttribute[] listModelUdps(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return MIRAxisUtil.convertAxisToMirArrayCustomAttribute(null,port.listModelUdps(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Sends name, type, description and defaultValue unconverted, and converts only the values
     * array, through convertMirToAxisArrayString. The new identifier is converted back, and
     * IllegalNameException is translated as in the other calls that take a name.
     */
    @Override
    public MITI.server.services.common.mir.ObjectIdentifier createUdp(MITI.server.services.common.SessionHandle sessionHandle,String name,short type,String description,String defaultValue,String[] values) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.IllegalNameException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirObjectIdentifier(null,port.createUdp(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),name,type,description,defaultValue,MIRAxisUtil.convertMirToAxisArrayString(values)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( IllegalNameException exp){
            throw new  MITI.server.services.repository.IllegalNameException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Void removal by identifier that also declares and maps IllegalNameException, which delete
     * and singleDelete do not.
     */
    @Override
    public void deleteUdp(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.IllegalNameException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	port.deleteUdp(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( IllegalNameException exp){
            throw new  MITI.server.services.repository.IllegalNameException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * The only override that translates ObjectNotFoundException. When the server raises that fault
     * for a name and type, it reaches the caller as repository.ObjectNotFoundException rather than
     * the generic fault. name and type travel as raw values.
     */
    @Override
    public MITI.server.services.common.mir.ObjectIdentifier getUdpId(MITI.server.services.common.SessionHandle sessionHandle,String name,short type) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.ObjectNotFoundException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return 	MIRAxisUtil.convertAxisToMirObjectIdentifier(null,port.getUdpId(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),name,type));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( ObjectNotFoundException exp){
            throw new  MITI.server.services.repository.ObjectNotFoundException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Fetches one CustomAttribute by identifier and converts it with the single-value converter,
     * the counterpart of the array form used by listUdps.
     */
    @Override
    public MITI.server.services.common.external.CustomAttribute getUdp(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier udpId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return 	MIRAxisUtil.convertAxisToMirCustomAttribute(null,port.getUdp(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(udpId)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Identifier-to-identifier version lookup. It uses the same conversion pair as getModelId,
     * getPublishedVersion and the other version calls below.
     */
    @Override
    public MITI.server.services.common.mir.ObjectIdentifier getLatestVersion(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirObjectIdentifier(null,port.getLatestVersion(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi)));

        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * text goes out unconverted, and the stub's int reply is returned unchanged, with no range
     * check on this side.
     */
    @Override
    public int saveText(MITI.server.services.common.SessionHandle sessionHandle,String text) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return port.saveText(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),text);

        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * index goes out as a raw int, and the String reply comes back unchanged. No bounds check
     * happens here, so a bad index is reported only if the server raises a fault.
     */
    @Override
    public String getText(MITI.server.services.common.SessionHandle sessionHandle,int index) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return port.getText(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),index);

        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * The Calendar is handed to the stub with no MIRAxisUtil conversion, so its time zone and
     * fields are exactly what the caller set. This is the only use of the Calendar import.
     */
    @Override
    public void deleteText(MITI.server.services.common.SessionHandle sessionHandle,Calendar calendar) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            port.deleteText(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),calendar);

        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Converts one identifier out and a ModelInfo back through convertAxisToMirModelInfo. The
     * result type comes from the repository package, not from common.mir.
     */
    @Override
    public MITI.server.services.repository.ModelInfo getModelInfo(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier modelId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return  	MIRAxisUtil.convertAxisToMirModelInfo(null,port.getModelInfo(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(modelId)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * includeLog is a plain boolean. The reply is a ContextInfo array mapped by
     * convertAxisToMirArrayContextInfo, another type from the repository package.
     */
    @Override
    public MITI.server.services.repository.ContextInfo[] getContextInfo(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier contentId,boolean includeLog) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return  	MIRAxisUtil.convertAxisToMirArrayContextInfo(null,port.getContextInfo(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(contentId),includeLog));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Lists Comment objects for one identifier through convertAxisToMirArrayComment, the same
     * converter the two listCommented calls further down use.
     */
    @Override
    public MITI.server.services.common.mir.Comment[] getComments(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier computableObject) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return MIRAxisUtil.convertAxisToMirArrayComment(null,port.getComments(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(computableObject)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * text and importance go out raw, and the single Comment that comes back is converted with
     * convertAxisToMirComment.
     */
    @Override
    public MITI.server.services.common.mir.Comment addComment(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier computableObject,String text,int importance) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirComment(null,port.addComment(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(computableObject),text,importance));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Arguments go out in the order object, timeInMs, text. timeInMs is sent untouched, as in
     * deleteComment, setCommentImportance and setCommentStatus. The boolean reply is returned
     * directly.
     */
    @Override
    public boolean editComment(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier computableObject,int timeInMs,String text) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{
        	
        	return	port.editComment(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(computableObject),timeInMs,text);
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Takes timeInMs before the object identifier, the reverse of editComment's order. The stub
     * call keeps this order, so the two must not be swapped when either signature changes.
     */
    @Override
    public boolean deleteComment(MITI.server.services.common.SessionHandle sessionHandle,int timeInMs,MITI.server.services.common.mir.ObjectIdentifier computableObject) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return  port.deleteComment(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),timeInMs,MIRAxisUtil.convertMirToAxisObjectIdentifier(computableObject));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Maps DeleteDependenciesException like listDependencies even though it takes a single
     * identifier, and converts the reply with the ObjectDefinition array converter.
     */
    @Override
    public MITI.server.services.common.mir.ObjectDefinition[] listConfigurations(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.DeleteDependenciesException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirArrayObjectDefinition(null,port.listConfigurations(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( DeleteDependenciesException exp){
            throw new  MITI.server.services.repository.DeleteDependenciesException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Batch form with the same fault mapping as listDependencies; only the port operation it
     * invokes differs.
     */
    @Override
    public MITI.server.services.common.mir.ObjectDefinition[] listDeleteDependencies(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier[] objects) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.DeleteDependenciesException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirArrayObjectDefinition(null,port.listDeleteDependencies(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisArrayObjectIdentifier(objects)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( DeleteDependenciesException exp){
            throw new  MITI.server.services.repository.DeleteDependenciesException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Two identifiers, contentId then contextId, are each converted and sent in that order, and
     * one identifier comes back. getInternalContentId has the same signature shape.
     */
    @Override
    public MITI.server.services.common.mir.ObjectIdentifier getContextVersionId(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier contentId,MITI.server.services.common.mir.ObjectIdentifier contextId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirObjectIdentifier(null,port.getContextVersionId(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(contentId),MIRAxisUtil.convertMirToAxisObjectIdentifier(contextId)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * One identifier goes in and one converted identifier comes out, with the common three fault
     * translations.
     */
    @Override
    public MITI.server.services.common.mir.ObjectIdentifier getModelVersionId(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirObjectIdentifier(null,port.getModelVersionId(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Shares create's extended fault mapping: LicenseException goes to the common package and
     * IllegalNameException to the repository package. name is sent raw, and the resulting
     * definition is converted back.
     */
    @Override
    public MITI.server.services.common.mir.ObjectDefinition copyHarvestableContent(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi,String name) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.common.LicenseException,MITI.server.services.repository.IllegalNameException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirObjectDefinition(null,port.copyHarvestableContent(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi),name));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( LicenseException exp){
            throw new  MITI.server.services.common.LicenseException(exp.getFaultString(),exp);
        }  catch( IllegalNameException exp){
            throw new  MITI.server.services.repository.IllegalNameException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Same shape as restoreContent: a converted identifier plus a raw String, a void result and
     * the common three faults.
     */
    @Override
    public void restoreAttachment(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi,String value) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            port.restoreAttachment(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi),value);
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * values go through convertMirToAxisArrayString as in createUdp. The updated CustomAttribute
     * is converted back, and IllegalNameException is translated.
     */
    @Override
    public MITI.server.services.common.external.CustomAttribute addUdpPossibleValues(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi,String[] values) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.IllegalNameException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirCustomAttribute(null,port.addUdpPossibleValues(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi),MIRAxisUtil.convertMirToAxisArrayString(values)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( IllegalNameException exp){
            throw new  MITI.server.services.repository.IllegalNameException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Void call on one identifier; nothing is returned and only the common three faults are
     * mapped.
     */
    @Override
    public void setArchivedVersion(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            port.setArchivedVersion(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * The boolean is returned from the stub without conversion; only the identifier and handle are
     * converted.
     */
    @Override
    public boolean isArchivedVersion(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	port.isArchivedVersion(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Same shape as isArchivedVersion: one converted identifier out and a raw boolean back.
     */
    @Override
    public boolean isEditableVersion(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	port.isEditableVersion(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Same boolean query shape as the two calls above, against a different port operation.
     */
    @Override
    public boolean isDocumentableContent(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	port.isDocumentableContent(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * One converted identifier out and one identifier back, using the same converter pair as the
     * other version lookups.
     */
    @Override
    public MITI.server.services.common.mir.ObjectIdentifier getPublishedVersion(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirObjectIdentifier(null,port.getPublishedVersion(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Same conversion and fault handling as getPublishedVersion; only the invoked port operation
     * differs.
     */
    @Override
    public MITI.server.services.common.mir.ObjectIdentifier getPublishedOrLatestVersion(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirObjectIdentifier(null,port.getPublishedOrLatestVersion(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Identifier-to-identifier call with the usual three fault translations.
     */
    @Override
    public MITI.server.services.common.mir.ObjectIdentifier getRepresentedVersion(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirObjectIdentifier(null,port.getRepresentedVersion(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Takes contentId then contextId, as getContextVersionId does, and keeps that order in the
     * stub call.
     */
    @Override
    public MITI.server.services.common.mir.ObjectIdentifier getInternalContentId(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier contentId,MITI.server.services.common.mir.ObjectIdentifier contextId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirObjectIdentifier(null,port.getInternalContentId(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(contentId),MIRAxisUtil.convertMirToAxisObjectIdentifier(contextId)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Unlike getLatestVersion, which returns an identifier, this returns a full ObjectDefinition
     * converted with convertAxisToMirObjectDefinition.
     */
    @Override
    public MITI.server.services.common.mir.ObjectDefinition getLatestMultiModelVersion(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirObjectDefinition(null,port.getLatestMultiModelVersion(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Sends objectId first and multiModelId second, both converted, and converts the identifier
     * reply.
     */
    @Override
    public MITI.server.services.common.mir.ObjectIdentifier getVersionInMultiModel(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId,MITI.server.services.common.mir.ObjectIdentifier multiModelId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirObjectIdentifier(null,port.getVersionInMultiModel(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId),MIRAxisUtil.convertMirToAxisObjectIdentifier(multiModelId)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * The only override with no session handle and no try block. It declares just RemoteException,
     * so the stub call can raise no other checked fault, and the String reply is returned as is.
     */
    @Override
    public String getSingleConfigurationName() throws java.rmi.RemoteException
            {
        

    	return	port.getSingleConfigurationName();

         }

    /**
     * Returns Comment[] through the same converter getComments uses, for one identifier.
     */
    @Override
    public MITI.server.services.common.mir.Comment[] listCommentedTechnicalEntities(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirArrayComment(null,port.listCommentedTechnicalEntities(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Business-side twin of listCommentedTechnicalEntities, with identical conversion and fault
     * handling.
     */
    @Override
    public MITI.server.services.common.mir.Comment[] listCommentedBusinessEntities(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirArrayComment(null,port.listCommentedBusinessEntities(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Void call that sends timeInMs and importance as raw ints after the converted identifier.
     */
    @Override
    public void setCommentImportance(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi,int timeInMs,int importance) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            port.setCommentImportance(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi),timeInMs,importance);
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * add is a plain boolean sent untouched, and the reply is a Label array converted by
     * convertAxisToMirArrayLabel.
     */
    @Override
    public MITI.server.services.common.mir.Label[] listTechnicalLabels(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oid,boolean add) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return MIRAxisUtil.convertAxisToMirArrayLabel(null,port.listTechnicalLabels(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oid),add));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Same Label array conversion as listTechnicalLabels, but without the boolean flag.
     */
    @Override
    public MITI.server.services.common.mir.Label[] listBusinessLabels(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return MIRAxisUtil.convertAxisToMirArrayLabel(null,port.listBusinessLabels(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * label travels as a raw String and methodModelsOnly as a raw boolean. Only the handle and the
     * filter identifier are converted, and the reply comes back as Entity[].
     */
    @Override
    public MITI.server.services.common.external.Entity[] listLabeledTechnicalEntities(MITI.server.services.common.SessionHandle sessionHandle,String label,MITI.server.services.common.mir.ObjectIdentifier filterparamObjectIdentifier,boolean methodModelsOnly) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return  MIRAxisUtil.convertAxisToMirArrayEntity(null,port.listLabeledTechnicalEntities(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),label,MIRAxisUtil.convertMirToAxisObjectIdentifier(filterparamObjectIdentifier),methodModelsOnly));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Same shape as listLabeledTechnicalEntities, except that the last argument is an
     * AttributeType filter, converted, rather than a boolean.
     */
    @Override
    public MITI.server.services.common.external.Entity[] listLabeledBusinessEntities(MITI.server.services.common.SessionHandle sessionHandle,String label,MITI.server.services.common.mir.ObjectIdentifier filterparamObjectIdentifier,MITI.server.services.common.external.AttributeType[] filterparamAttributeTypes) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirArrayEntity(null,port.listLabeledBusinessEntities(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),label,MIRAxisUtil.convertMirToAxisObjectIdentifier(filterparamObjectIdentifier),MIRAxisUtil.convertMirToAxisArrayAttributeType(filterparamAttributeTypes)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Unlike most overrides, this one names the Axis fault classes with their full package and
     * catches RepositoryException first. modelDbId is a raw int, and the reply is converted to
     * AttributeType[].
     */
    @Override
    public MITI.server.services.common.external.AttributeType[] listAttributeTypes(MITI.server.services.common.SessionHandle sessionHandle,int modelDbId) throws MITI.server.services.repository.RepositoryException,java.rmi.RemoteException,MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException
            {
        try {
        	return 	MIRAxisUtil.convertAxisToMirArrayAttributeType(null,port.listAttributeTypes(MIRAxisUtil.convertMirToAxisSessionHandle
            (sessionHandle),modelDbId));
        } catch (MITI.server.services.repository.axis.RepositoryException re)       {
            throw new MITI.server.services.repository.RepositoryException(re.getFaultString(),re);
        } catch (MITI.server.services.repository.axis.AuthenticationException re)       {
            throw new MITI.server.services.common.AuthenticationException(re.getFaultString(),re);
        } catch (MITI.server.services.repository.axis.AuthorizationException re)       {
            throw new MITI.server.services.common.AuthorizationException(re.getFaultString(),re);
        }


    }

    /**
     * Converts an identifier array and an AttributeType array, and maps the reply with the Entity
     * array converter.
     */
    @Override
    public MITI.server.services.common.external.Entity[] getBusinessEntities(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier[] objectIds,MITI.server.services.common.external.AttributeType[] values) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirArrayEntity(null,port.getBusinessEntities(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisArrayObjectIdentifier(objectIds),MIRAxisUtil.convertMirToAxisArrayAttributeType(values)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Single-entity form of getBusinessEntities: one identifier out and one Entity back through
     * convertAxisToMirEntity.
     */
    @Override
    public MITI.server.services.common.external.Entity getBusinessEntity(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId,MITI.server.services.common.external.AttributeType[] values) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirEntity(null,port.getBusinessEntity(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId),MIRAxisUtil.convertMirToAxisArrayAttributeType(values)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Mirror of link's argument shape: two converted identifiers in order followed by a raw short
     * linkType.
     */
    @Override
    public void unlink(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi,MITI.server.services.common.mir.ObjectIdentifier target,short linkType) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            port.unlink(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi),MIRAxisUtil.convertMirToAxisObjectIdentifier(target),linkType);
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Same shape as setCommentImportance, with status in place of importance; both ints are sent
     * raw.
     */
    @Override
    public void setCommentStatus(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi,int timeInMs,int status) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            port.setCommentStatus(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi),timeInMs,status);
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Sends only the session handle and converts the Label array reply.
     */
    @Override
    public MITI.server.services.common.mir.Label[] listLabels(MITI.server.services.common.SessionHandle sessionHandle) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirArrayLabel(null,port.listLabels(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * label is a raw String sent before the converted identifier, and the call returns nothing.
     */
    @Override
    public void deleteLabel(MITI.server.services.common.SessionHandle sessionHandle,String label,MITI.server.services.common.mir.ObjectIdentifier objectId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            port.deleteLabel(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),label,MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Returns the Label array for one identifier, converted as in listLabels.
     */
    @Override
    public MITI.server.services.common.mir.Label[] getLabels(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirArrayLabel(null,port.getLabels(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * The only override that translates DuplicateLabelException. When the server raises that
     * fault, the caller receives repository.DuplicateLabelException. The new Label is converted
     * back with convertAxisToMirLabel.
     */
    @Override
    public MITI.server.services.common.mir.Label addLabel(MITI.server.services.common.SessionHandle sessionHandle,String diagramLabel,MITI.server.services.common.mir.ObjectIdentifier objectId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.DuplicateLabelException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return  MIRAxisUtil.convertAxisToMirLabel(null,port.addLabel(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),diagramLabel,MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( DuplicateLabelException exp){
            throw new  MITI.server.services.repository.DuplicateLabelException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Same arguments and faults as deleteLabel, but it invokes the port's removeLabel operation.
     */
    @Override
    public void removeLabel(MITI.server.services.common.SessionHandle sessionHandle,String label,MITI.server.services.common.mir.ObjectIdentifier objectId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            port.removeLabel(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),label,MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Boolean reply returned without conversion, for one converted model identifier.
     */
    @Override
    public boolean isSearchReady(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier modelId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	port.isSearchReady(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(modelId));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Follows the same pattern as listAttributeTypes, with fully qualified Axis faults caught in
     * that order. modelId here is a raw int, unlike the ObjectIdentifier modelId taken by
     * getModelInfo and isSearchReady.
     */
    @Override
    public MITI.server.services.common.external.EntityType[] listEntityTypes(MITI.server.services.common.SessionHandle sessionHandle,int modelId) throws MITI.server.services.repository.RepositoryException,java.rmi.RemoteException,MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException
            {
         try {
        	return MIRAxisUtil.convertAxisToMirArrayEntityType(null,port.listEntityTypes(MIRAxisUtil.convertMirToAxisSessionHandle
            (sessionHandle),modelId));
        } catch (MITI.server.services.repository.axis.RepositoryException re)       {
            throw new MITI.server.services.repository.RepositoryException(re.getFaultString(),re);
        } catch (MITI.server.services.repository.axis.AuthenticationException re)       {
            throw new MITI.server.services.common.AuthenticationException(re.getFaultString(),re);
        } catch (MITI.server.services.repository.axis.AuthorizationException re)       {
            throw new MITI.server.services.common.AuthorizationException(re.getFaultString(),re);
        }


    }

    /**
     * One converted identifier and AttributeType filter go out, and one Entity comes back through
     * convertAxisToMirEntity.
     */
    @Override
    public MITI.server.services.common.external.Entity getMirEntity(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectIdentifier,MITI.server.services.common.external.AttributeType[] attributeTypes) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirEntity(null,port.getMirEntity(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectIdentifier),MIRAxisUtil.convertMirToAxisArrayAttributeType(attributeTypes)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Batch form of getMirEntity using the identifier and Entity array converters.
     */
    @Override
    public MITI.server.services.common.external.Entity[] getMirEntities(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier[] objectIdentifier,MITI.server.services.common.external.AttributeType[] attributeTypes) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirArrayEntity(null,port.getMirEntities(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisArrayObjectIdentifier(objectIdentifier),MIRAxisUtil.convertMirToAxisArrayAttributeType(attributeTypes)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * The int array of link types goes through convertMirToAxisArrayint, and the other two filters
     * through their own converters.
     */
    @Override
    public MITI.server.services.common.external.Entity[] listMirEntities(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier filterparamObjectIdentifier,int[] filterparamLinkTypes,MITI.server.services.common.external.AttributeType[] filterparamAttributeTypes) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirArrayEntity(null,port.listMirEntities(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(filterparamObjectIdentifier),MIRAxisUtil.convertMirToAxisArrayint(filterparamLinkTypes),MIRAxisUtil.convertMirToAxisArrayAttributeType(filterparamAttributeTypes)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * attributeId is a raw int; the single Attribute reply is converted with
     * convertAxisToMirAttribute.
     */
    @Override
    public MITI.server.services.common.external.Attribute getMirAttribute(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oid,int attributeId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirAttribute(null,port.getMirAttribute(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oid),attributeId));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Same as getMirAttribute, but the attribute is named by a raw String, udpName, rather than an
     * int.
     */
    @Override
    public MITI.server.services.common.external.Attribute getMirUdp(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oid,String udpName) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirAttribute(null,port.getMirUdp(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oid),udpName));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Converts FilterCriteria and Page alongside the parent identifier and the returned attribute
     * list. Each of the four goes through its own MIRAxisUtil converter before the request is
     * sent.
     */
    @Override
    public MITI.server.services.common.external.Entity[] listBusinessEntities(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier parentId,MITI.server.services.common.filters.FilterCriteria filterCriteria,MITI.server.services.common.external.AttributeType[] returnedAttributes,MITI.server.services.common.filters.Page pages) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirArrayEntity(null,port.listBusinessEntities(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(parentId),MIRAxisUtil.convertMirToAxisFilterCriteria(filterCriteria),MIRAxisUtil.convertMirToAxisArrayAttributeType(returnedAttributes),MIRAxisUtil.convertMirToAxisPage(pages)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Takes the same parent and filter as listBusinessEntities but no Page or attribute list, and
     * returns the stub's int unchanged.
     */
    @Override
    public int countBusinessEntities(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier parentId,MITI.server.services.common.filters.FilterCriteria filterCriteria) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	port.countBusinessEntities(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(parentId),MIRAxisUtil.convertMirToAxisFilterCriteria(filterCriteria));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * One converted identifier in and one Entity back, with no attribute filter.
     */
    @Override
    public MITI.server.services.common.external.Entity getParentBusinessEntity(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oid) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirEntity(null,port.getParentBusinessEntity(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oid)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * filterparamValues is converted with the int array converter, and the reply is an Attribute
     * array.
     */
    @Override
    public MITI.server.services.common.external.Attribute[] listBusinessAttributes(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectIdentifier,int[] filterparamValues) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirArrayAttribute(null,port.listBusinessAttributes(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectIdentifier),MIRAxisUtil.convertMirToAxisArrayint(filterparamValues)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Returns Relationship[] through convertAxisToMirArrayRelationship, with an AttributeType
     * filter on the way out.
     */
    @Override
    public MITI.server.services.common.external.Relationship[] listBusinessRelationships(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oid,MITI.server.services.common.external.AttributeType[] returnedAttributes) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return MIRAxisUtil.convertAxisToMirArrayRelationship(null,port.listBusinessRelationships(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oid),MIRAxisUtil.convertMirToAxisArrayAttributeType(returnedAttributes)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Returns EntityType[], converted as in listEntityTypes, but is scoped by an identifier rather
     * than a raw int.
     */
    @Override
    public MITI.server.services.common.external.EntityType[] listBusinessGroups(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return MIRAxisUtil.convertAxisToMirArrayEntityType(null,port.listBusinessGroups(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * The longest argument list in the class: the identifier, the EntityType, the FilterCriteria,
     * the attribute list and the Page are each converted separately, in the order the stub
     * expects.
     */
    @Override
    public MITI.server.services.common.external.Relationship[] listBusinessGroupRelationships(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier idParam,MITI.server.services.common.external.EntityType entityTypeId,MITI.server.services.common.filters.FilterCriteria filterCriteria,MITI.server.services.common.external.AttributeType[] returnedAttributes,MITI.server.services.common.filters.Page pages) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return MIRAxisUtil.convertAxisToMirArrayRelationship(null,port.listBusinessGroupRelationships(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(idParam),MIRAxisUtil.convertMirToAxisEntityType(entityTypeId),MIRAxisUtil.convertMirToAxisFilterCriteria(filterCriteria),MIRAxisUtil.convertMirToAxisArrayAttributeType(returnedAttributes),
                    MIRAxisUtil.convertMirToAxisPage(pages)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Count counterpart of listBusinessGroupRelationships without attributes or paging; the int
     * reply is returned unchanged.
     */
    @Override
    public int countBusinessGroupRelationships(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier idParam,MITI.server.services.common.external.EntityType entityTypeId,MITI.server.services.common.filters.FilterCriteria filterCriteria) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	port.countBusinessGroupRelationships(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(idParam),MIRAxisUtil.convertMirToAxisEntityType(entityTypeId),MIRAxisUtil.convertMirToAxisFilterCriteria(filterCriteria));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Sends tep and objectIdentifier, both converted, plus a raw businessView boolean, and
     * converts the Entity array reply.
     */
    @Override
    public MITI.server.services.common.external.Entity[] getBusinessEntityPath(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier tep,MITI.server.services.common.mir.ObjectIdentifier objectIdentifier,boolean businessView) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirArrayEntity(null,port.getBusinessEntityPath(MIRAxisUtil.convertMirToAxisSessionHandle(sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(tep),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectIdentifier),businessView));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Same inputs as getBusinessEntityPath, but the reply is an EntityContext array from the
     * repository package.
     */
    @Override
    public MITI.server.services.repository.EntityContext[] listBusinessEntityContexts(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier entityId,MITI.server.services.common.mir.ObjectIdentifier contextId,boolean businessView) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirArrayEntityContext(null,port.listBusinessEntityContexts(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(entityId),MIRAxisUtil.convertMirToAxisObjectIdentifier(contextId),businessView));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * One identifier and an attribute list out, one Entity back.
     */
    @Override
    public MITI.server.services.common.external.Entity getTechnicalEntity(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId,MITI.server.services.common.external.AttributeType[] returnedAttributes) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirEntity(null,port.getTechnicalEntity(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId),MIRAxisUtil.convertMirToAxisArrayAttributeType(returnedAttributes)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Batch form of getTechnicalEntity using the identifier and Entity array converters.
     */
    @Override
    public MITI.server.services.common.external.Entity[] getTechnicalEntities(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier[] entityIds,MITI.server.services.common.external.AttributeType[] returnedAttributeIds) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirArrayEntity(null,port.getTechnicalEntities(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisArrayObjectIdentifier(entityIds),MIRAxisUtil.convertMirToAxisArrayAttributeType(returnedAttributeIds)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Same shape as listBusinessEntities: parent identifier, filter, attribute list and Page, each
     * converted.
     */
    @Override
    public MITI.server.services.common.external.Entity[] listTechnicalEntities(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier parentId,MITI.server.services.common.filters.FilterCriteria filterCriteria,MITI.server.services.common.external.AttributeType[] returnedAttributeIds,MITI.server.services.common.filters.Page pages) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirArrayEntity(null,port.listTechnicalEntities(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(parentId),MIRAxisUtil.convertMirToAxisFilterCriteria(filterCriteria),MIRAxisUtil.convertMirToAxisArrayAttributeType(returnedAttributeIds),MIRAxisUtil.convertMirToAxisPage(pages)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * One converted identifier out and the parent Entity back.
     */
    @Override
    public MITI.server.services.common.external.Entity getParentTechnicalEntity(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirEntity(null,port.getParentTechnicalEntity(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * attributeId is sent as a raw int, and one Attribute is converted back.
     */
    @Override
    public MITI.server.services.common.external.Attribute getTechnicalAttribute(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId,int attributeId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirAttribute(null,port.getTechnicalAttribute(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId),attributeId));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Int array filter converted with convertMirToAxisArrayint, and an Attribute array returned.
     */
    @Override
    public MITI.server.services.common.external.Attribute[] listTechnicalAttributes(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectIdentifier,int[] filterparamValues) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirArrayAttribute(null,port.listTechnicalAttributes(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectIdentifier),MIRAxisUtil.convertMirToAxisArrayint(filterparamValues)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Same Relationship conversion as listBusinessRelationships, against the technical operation.
     */
    @Override
    public MITI.server.services.common.external.Relationship[] listTechnicalRelationships(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oid,MITI.server.services.common.external.AttributeType[] returnedAttributes) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return MIRAxisUtil.convertAxisToMirArrayRelationship(null,port.listTechnicalRelationships(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oid),MIRAxisUtil.convertMirToAxisArrayAttributeType(returnedAttributes)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Identical arguments and conversion to listTechnicalRelationships; only the port operation
     * differs.
     */
    @Override
    public MITI.server.services.common.external.Relationship[] listAllTechnicalRelationships(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oid,MITI.server.services.common.external.AttributeType[] returnedAttributes) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return  MIRAxisUtil.convertAxisToMirArrayRelationship(null,port.listAllTechnicalRelationships(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oid),MIRAxisUtil.convertMirToAxisArrayAttributeType(returnedAttributes)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * groupType is a raw int placed between the converted identifier and the attribute list.
     */
    @Override
    public MITI.server.services.common.external.Relationship[] listTechnicalGroupRelationships(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oid,int groupType,MITI.server.services.common.external.AttributeType[] returnedAttributes) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return  MIRAxisUtil.convertAxisToMirArrayRelationship(null,port.listTechnicalGroupRelationships(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oid),groupType,MIRAxisUtil.convertMirToAxisArrayAttributeType(returnedAttributes)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * relationshipTypes goes through the int array converter, and the reply is Entity[].
     */
    @Override
    public MITI.server.services.common.external.Entity[] listRelatedTechnicalEntities(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId,int[] relationshipTypes) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return MIRAxisUtil.convertAxisToMirArrayEntity(null,port.listRelatedTechnicalEntities(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId),MIRAxisUtil.convertMirToAxisArrayint(relationshipTypes)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Entities travel in both directions here: linkList is converted to Axis with
     * convertMirToAxisArrayEntity, and the single result is converted back with
     * convertAxisToMirEntity.
     */
    @Override
    public MITI.server.services.common.external.Entity getTechnicalEntityByPath(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier currentTep,MITI.server.services.common.external.Entity[] linkList) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return MIRAxisUtil.convertAxisToMirEntity(null,port.getTechnicalEntityByPath(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(currentTep),MIRAxisUtil.convertMirToAxisArrayEntity(linkList)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * One identifier out and an Entity array back, with the common three fault translations.
     */
    @Override
    public MITI.server.services.common.external.Entity[] getTechnicalEntityPath(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId) throws MITI.server.services.common.AuthenticationException, MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return MIRAxisUtil.convertAxisToMirArrayEntity(null,port.getTechnicalEntityPath(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Two filters go out, an int array and an AttributeType array, each through its own converter.
     */
    @Override
    public MITI.server.services.common.external.Entity[] listSystemEntities(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId,int[] filterparamValues,MITI.server.services.common.external.AttributeType[] returnedAttributes) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return MIRAxisUtil.convertAxisToMirArrayEntity(null,port.listSystemEntities(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId),MIRAxisUtil.convertMirToAxisArrayint(filterparamValues),MIRAxisUtil.convertMirToAxisArrayAttributeType(returnedAttributes)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Raw int attributeId and one converted Attribute back, as in getTechnicalAttribute.
     */
    @Override
    public MITI.server.services.common.external.Attribute getSystemAttribute(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId,int attributeId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirAttribute(null,port.getSystemAttribute(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId),attributeId));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Int array filter out and Attribute array back.
     */
    @Override
    public MITI.server.services.common.external.Attribute[] listSystemAttributes(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId,int[] filterparamValues) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirArrayAttribute(null,port.listSystemAttributes(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId),MIRAxisUtil.convertMirToAxisArrayint(filterparamValues)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * relationshipTypes and entityTypes are both int arrays converted separately and sent in that
     * order before the attribute list.
     */
    @Override
    public MITI.server.services.common.external.Relationship[] listSystemBusinessRelationships(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId,int[] relationshipTypes,int[] entityTypes,MITI.server.services.common.external.AttributeType[] returnedAttributes) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return MIRAxisUtil.convertAxisToMirArrayRelationship(null,port.listSystemBusinessRelationships(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId),MIRAxisUtil.convertMirToAxisArrayint(relationshipTypes),MIRAxisUtil.convertMirToAxisArrayint(entityTypes),MIRAxisUtil.convertMirToAxisArrayAttributeType(returnedAttributes)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Same argument order and conversions as listSystemBusinessRelationships, against the
     * technical operation.
     */
    @Override
    public MITI.server.services.common.external.Relationship[] listSystemTechnicalRelationships(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId,int[] relationshipTypes,int[] entityTypes,MITI.server.services.common.external.AttributeType[] returnedAttributes) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return MIRAxisUtil.convertAxisToMirArrayRelationship(null,port.listSystemTechnicalRelationships(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId),MIRAxisUtil.convertMirToAxisArrayint(relationshipTypes),MIRAxisUtil.convertMirToAxisArrayint(entityTypes),MIRAxisUtil.convertMirToAxisArrayAttributeType(returnedAttributes)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Unlike getParentTechnicalEntity, this also sends an AttributeType list to shape the returned
     * Entity.
     */
    @Override
    public MITI.server.services.common.external.Entity getParentMirEntity(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi,MITI.server.services.common.external.AttributeType[] returnedAttributes) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return MIRAxisUtil.convertAxisToMirEntity(null,port.getParentMirEntity(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi),MIRAxisUtil.convertMirToAxisArrayAttributeType(returnedAttributes)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Int array filter converted and Attribute array returned.
     */
    @Override
    public MITI.server.services.common.external.Attribute[] listMirAttributes(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId,int[] filterparamValues) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return MIRAxisUtil.convertAxisToMirArrayAttribute(null,port.listMirAttributes(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId),MIRAxisUtil.convertMirToAxisArrayint(filterparamValues)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * filterparamValues is declared with the C-style brackets after the name, which in Java is the
     * same int[] type as elsewhere.
     */
    @Override
    public MITI.server.services.common.external.Relationship[] listMirRelationships(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi,int filterparamValues[],MITI.server.services.common.external.AttributeType[] returnedAttributes) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return MIRAxisUtil.convertAxisToMirArrayRelationship(null,port.listMirRelationships(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi),MIRAxisUtil.convertMirToAxisArrayint(filterparamValues),MIRAxisUtil.convertMirToAxisArrayAttributeType(returnedAttributes)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Same two-way Entity conversion as getTechnicalEntityByPath, starting from currentEntityId.
     */
    @Override
    public MITI.server.services.common.external.Entity getMirEntityByPath(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier currentEntityId,MITI.server.services.common.external.Entity[] linkList) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirEntity(null,port.getMirEntityByPath(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(currentEntityId),MIRAxisUtil.convertMirToAxisArrayEntity(linkList)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * objectIdentifier here is a raw String, not an ObjectIdentifier, and is sent unconverted
     * after the converted oi.
     */
    @Override
    public MITI.server.services.common.external.Entity getRepositoryObjectByPath(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier oi,String objectIdentifier) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {


        try{
        	return	MIRAxisUtil.convertAxisToMirEntity(null,port.getRepositoryObjectByPath(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(oi),objectIdentifier));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }

    }

    /**
     * One identifier out and one Entity back.
     */
    @Override
    public MITI.server.services.common.external.Entity getParentDataPackagingEntity(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirEntity(null,port.getParentDataPackagingEntity(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Same two-way Entity conversion as the other by-path lookups, with currentTep converted
     * first.
     */
    @Override
    public MITI.server.services.common.external.Entity getDataPackagingEntityByPath(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier currentTep,MITI.server.services.common.external.Entity[] linkList) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return MIRAxisUtil.convertAxisToMirEntity(null,port.getDataPackagingEntityByPath(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(currentTep),MIRAxisUtil.convertMirToAxisArrayEntity(linkList)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Identifier in and Entity array out, with no attribute filter.
     */
    @Override
    public MITI.server.services.common.external.Entity[] getDataPackagingEntityPath(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier objectId) throws MITI.server.services.common.AuthenticationException, MITI.server.services.common.AuthorizationException, MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return MIRAxisUtil.convertAxisToMirArrayEntity(null,port.getDataPackagingEntityPath(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(objectId)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * filterparamValues and dataPackagingView are separate int arrays, converted and sent in that
     * order before the attribute list.
     */
    @Override
    public MITI.server.services.common.external.Entity[] listDataPackagingEntities(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier parentId,int[] filterparamValues,int[] dataPackagingView,MITI.server.services.common.external.AttributeType[] returnedAttributes) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

        	return	MIRAxisUtil.convertAxisToMirArrayEntity(null,port.listDataPackagingEntities(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(parentId),MIRAxisUtil.convertMirToAxisArrayint(filterparamValues),MIRAxisUtil.convertMirToAxisArrayint(dataPackagingView),MIRAxisUtil.convertMirToAxisArrayAttributeType(returnedAttributes)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }

    /**
     * Two int arrays, relationshipTypes then entityTypes, go out converted, and the reply becomes
     * LineageEntity[], a type from the repository package.
     */
    @Override
    public MITI.server.services.repository.LineageEntity[] listLineageEntities(MITI.server.services.common.SessionHandle sessionHandle,MITI.server.services.common.mir.ObjectIdentifier entityIdentifier,int[] relationshipTypes,int[] entityTypes) throws MITI.server.services.common.AuthenticationException,MITI.server.services.common.AuthorizationException,MITI.server.services.repository.RepositoryException,java.rmi.RemoteException
            {
        try{

            return MIRAxisUtil.convertAxisToMirArrayLineageEntity(null,port.listLineageEntities(MIRAxisUtil.convertMirToAxisSessionHandle
                    (sessionHandle),MIRAxisUtil.convertMirToAxisObjectIdentifier(entityIdentifier),MIRAxisUtil.convertMirToAxisArrayint(relationshipTypes),MIRAxisUtil.convertMirToAxisArrayint(entityTypes)));
        }catch( AuthenticationException exp){
            throw new  MITI.server.services.common.AuthenticationException(exp.getFaultString(),exp);
        }catch( AuthorizationException exp){
            throw new  MITI.server.services.common.AuthorizationException(exp.getFaultString(),exp);
        }  catch( RepositoryException exp){
            throw new  MITI.server.services.repository.RepositoryException(exp.getFaultString(),exp);
        }


    }
}
