package MITI.sdk.id.objects;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRReportItem;
import MITI.sdk.collections.MIRSdkCollection;
import MITI.sdk.id.MIRSystemId;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

/**
 * This class implements a system identity for Model Objects.
 * It has two usages:
 * <ul>
 * <li>To get an external representation of an identity according to Meta Integration Application Interface.</li>
 * <li>To get a determinitic identity across MIMBs/MIRs.</li>
 * </ul>
 * 
 * @see MIRSystemId
 */
public class MIRObjectIdentity 
{
	/**
	 * type and localPart are always set by the constructor. parent and content stay null unless a
	 * parent link or a root model is found.
	 */
	public MIRSystemId.Type type = null ;
	public String localPart = null ;
	
	public MIRObject parent = null ;
	public MIRObject content = null ;
	
	/**
	 * Computes an ObjectIdentity for {@link MIRObject}. Specific class may exist for a specific MIRObject specialization. The name of the specialization
	 * is the result of the concatenation of the MIRObject class name to the String "Identity", in the package of this class.
	 * If one of this specific class exists, it will be instantiated, else it will return an instance
	 * of MIRReportItemIdentity for report items or of MIRObjectIdentity. It will always compute a suitable (but unspecific) Object Identity by using Name/Physical Name, unique links, etc. 
	 * Specific implementation can choose to search for alternative link of the object.
	 * @param object  The object to compute Identity for. 
	 * @return A subclass of MIRObjectIdentity if implementation exists or an instance of MIRObjectIdentity.
	 */
	public static MIRObjectIdentity compute(MIRObject object)
	{
		// The specialized class name is built from the simple class name. An object of class Foo
		// looks up Fooidentity's form "MITI.sdk.id.objects.FooIdentity", which needs a constructor
		// taking exactly MIRObject. Any listed reflective failure falls back to the default
		// silently, even an exception thrown inside that constructor.
		MIRObjectIdentity id = null ;

		/* First we try a specific implementation of MIRObjectId for the specialization of MIRObject */
		try
		{
			id = Class.forName(MIRObjectIdentity.class.getPackage().getName() + '.' + object.getClass().getSimpleName() + "Identity").asSubclass(MIRObjectIdentity.class).getDeclaredConstructor(MIRObject.class).newInstance(object) ;
		}
		catch (ClassNotFoundException | IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException | NoSuchMethodException | SecurityException e) {} // If implementation does not exists, do not do anything.

		/* If none then we use the default */
		if (id == null)
		{
			if (object instanceof MIRReportItem)
				id = new MIRReportItemIdentity(object) ;
			else
				id = new MIRObjectIdentity(object) ;
		}
		
		return id ;
	}
	
	/**
	 * Should not be used directly, use {@link #compute(MIRObject)}.
	 * @param object
	 */
	protected MIRObjectIdentity(MIRObject object)
	{
		// This calls the overridable computeSystemId(MIRMetaLink, MIRObject) from the constructor,
		// so an override runs before the subclass's own field initializers.
		computeSystemId(object) ;
	}

	private void computeSystemId(MIRObject object)
	{
		// A non-empty native id always wins, and no parent is searched for.
		if (object instanceof MIRElement && ((MIRElement)object).getNativeId().length() > 0)
		{
			this.type = MIRSystemId.Type.NATIVE_ID ;
			this.localPart = ((MIRElement)object).getNativeId() ;
		}
		else
		{
			MIRMetaLink foundLink = null ;
			MIRMetaClass mc = object.getMetaClass() ;
			// Only the first target of each link is used. A parent whose reverse collection is
			// PHYSICAL_NAME replaces any earlier choice, so the last such link wins. A plain type
			// 2 link is used only while no parent is set yet.
			for (byte i = 0 ; i < mc.getLinkCount() ; i++)
			{
				MIRMetaLink link = mc.getLink(i) ;
				
				// Only links of type 2 and the link 598 are used to find the parent
				if (link.getType() != 2 && link.getID() != 598)
					continue ;

				// Link 838 is never used to find the parent
				if (link.getID() == 838) continue ;
				
				Iterator<? extends MIRObject> it = link.getIterator(object) ;
				if (it.hasNext() == false) continue ;
				MIRObject parent = it.next() ;
				MIRMetaLink reverse = link.getReverse() ;
				MIRSdkCollection linkColl = reverse.getCollection(parent) ;
				if (linkColl != null && linkColl.getType() == MIRSdkCollection.Type.PHYSICAL_NAME)
				{
					this.parent = parent ;
					foundLink = reverse ;
				}
				else if (link.getType() == 2 && this.parent == null)
				{
					this.parent = parent ;
					foundLink = reverse ;
				}
			}
			
			// With no parent, localPart is the bare name with no link prefix.
			if (this.parent == null)
			{
				type = MIRSystemId.Type.LOGICAL ;
				localPart = object.getName() ;
			}
			else
				computeSystemId(foundLink, object) ;
		}

		// content is set only for native ids and models, as the parent of the root model.
		if (this.type == MIRSystemId.Type.NATIVE_ID || object instanceof MIRModel)
		{
			MIRModel rootModel = object.getRootModel() ;
			if (rootModel != null)
				this.content = rootModel.getParent() ;
		}
	}
	
	/**
	 * This method is called when object needs additional information to get a suitable identity.<br/>
	 * A link to its parent is provided as a way to get a reference onto it. Class implemnentation is into charge to compute {@link #type} and {@link #localPart}.
	 * to give an identity to the object.<br/>
	 * It is not mandatory to implement this method, it is offered as a way to avoid to implement alll the logic even if one only class must provides extra information.<br/>
	 * <b>NOTE:</b> Class is considered as <i>immutable</i> they should only implement stuff using constructors!<br/>
	 * Implementation may decide not to call their parent classes!
	 * @param parentLink A link to access its parent(s).
	 * @param object The object to compute identity for.
	 */
	protected void computeSystemId(MIRMetaLink parentLink, MIRObject object)
	{
		// this.parent is already set when this runs, so overrides may read it. Overrides must set
		// both type and localPart.
		String name = object.getName() ;
		String physicalName = (object instanceof MIRModelObject) ? ((MIRModelObject)object).getPhysicalName() : "" ; // some objects may not have any physical name attribute
		// Objects without a physical name, or with an empty one, use the logical name.
		if (physicalName.isEmpty()) physicalName = name ;

		/* Obtain collection info, default to object collection, for safety. */
		MIRSdkCollection collection = parentLink.getCollection(parent) ;
		// A missing collection is treated as OBJECT, so it falls through to the unary or hash
		// branches.
		MIRSdkCollection.Type collectionType = collection != null ? collection.getType() : MIRSdkCollection.Type.OBJECT ;

		// First check for objects with collection including the notions of physical names.
		// If we have a parent, add it's ID to help in generating a unique identifier.
		if (collectionType == MIRSdkCollection.Type.PHYSICAL_NAME)
		{
			type = MIRSystemId.Type.PHYSICAL ;
			// With reverse link id 12 and physical name "T1", localPart is "[12]T1".
			localPart = "["+parentLink.getID()+"]"+physicalName ;
		}
		// Otherwise, assume Logical.
		else if (collectionType == MIRSdkCollection.Type.NAME)
		{
			type = MIRSystemId.Type.LOGICAL ;
			localPart = "["+parentLink.getID()+"]"+name ;
		}
		// Optional names though, are only logical if we have a name
		else if (collectionType == MIRSdkCollection.Type.OPTIONAL_NAME && name.isEmpty() == false)
		{
			type = MIRSystemId.Type.LOGICAL ;
			localPart = "["+parentLink.getID()+"]"+name ;
		}
		else if (parentLink.isUnary()) // if link is unary, then we can use logical name
		{
			type = MIRSystemId.Type.LOGICAL ;
			localPart = "["+parentLink.getID()+"]"+name ;
		}
		else // MUST have non-name container, so we need to use something else to generate a data specifc hash of the object.
		{
			type = MIRSystemId.Type.RANDOM ;
			// Two objects with equal attribute values under the same link get the same localPart.
			localPart = "["+parentLink.getID()+"]" + getObjectHash(object) ;
		}
	}

	/**
	 * Utility to get a hash code of an object based on its attribute values.
	 * @param mirObject the object to hash.
	 * @return hash code based on attributes of the object
	 */
	public static int getObjectHash(MIRObject mirObject)
	{
		// Pairs are joined without separators in metaclass attribute order. For a=1 and b=2 the
		// hashed text is "a=1b=2". Every attribute value must be non-null.
		String attributes = "" ;
		MIRMetaClass metaClass = mirObject.getMetaClass() ;
		for (byte i = 0 ; i < metaClass.getAttributeCount() ; i++)
		{
			final MIRMetaAttribute attr = metaClass.getAttribute(i) ;
			final String name = attr.getName() ;
			final Object value = attr.get(mirObject) ;
			attributes += name + "=" + value.toString() ;
		}
	    return attributes.hashCode() ;
	}
}
