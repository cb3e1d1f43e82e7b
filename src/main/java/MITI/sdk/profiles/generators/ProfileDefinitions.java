/*
 * Builds an in-memory profile from the MIR metamodel and writes it out as XML. The constructor
 * turns each meta class found by element type into a profile entity, holding the meta class's own
 * attributes and links, and keeps them in the shared profile field. printProfileDefinitions writes
 * one Define block per entity, with parents before children. printProfileEntities writes one
 * Entity element per non-abstract class. Property and link names come from stripping the owner and
 * destination class names off the metamodel's type names.
 */
package MITI.sdk.profiles.generators;

import MITI.MIRException;
import MITI.sdk.MIRAssociationType;
import MITI.sdk.MIRAttributeType;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.MIRProfileProperty;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.LinkIdentifier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

/**
 * ProfileGenerator utility for MIR model support. This utility is used to
 * generate profile definition files.
 *
 */
public class ProfileDefinitions
{

     private MIRProfile profile = null;

     public ProfileDefinitions() throws MIRException {
        // The profile has to exist before the loop, because buildProfileEntity passes it to each
        // new entity as that entity's owner.
        profile = new MIRProfile();
        // Scan every element type id below 347
    	for (short i=0; i < 347; i ++) {
    		// Ids with no meta class return null and are skipped, so gaps in the element type
    		// range add no entity.
    		MIRMetaClass mc = MIRMetaClass.getByElementType(i);
            if (mc != null) {
	    		String name = MIRElementType.toString(mc.getID());
    			MIRProfileEntity pe = buildProfileEntity(name, mc);
    			profile.addProfileEntity(pe);
    		}
    	}
    }

    /**
     * Saves profile definitions to a file in XML format
     *
     * @param output
     *            file to save the definitions into
     */
    public void printProfileDefinitions(File output)
    {
        PrintStream ps = null;
        try
        {
            ps = new PrintStream (new FileOutputStream(output));
            ps.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            ps.println("<Profile xsi:noNamespaceSchemaLocation=\"profile.xsd\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");

            MIRProfileEntity[] entities = profile.getProfileEntities();

            // Holds the meta classes already written, so that each entity is printed once and a
            // child can test whether its parent came out first.
            Set<MIRMetaClass> printedEntities = new HashSet<MIRMetaClass>();

            // Print parents before their children
            boolean done = false;
            // Each pass prints any unprinted entity whose class has no parent or whose parent is
            // already printed. The loop ends after a pass that finds nothing left to print. A
            // class three levels deep can therefore need up to three passes.
            while (!done)
            {
                done = true;
                for (MIRProfileEntity pe : entities)
                {
                    MIRMetaClass mc = MIRMetaClass.getByElementType(pe.getElementType());
                    if (printedEntities.contains(mc) == false)
                    {
                        done = false;
                        MIRMetaClass parentMC = mc.getParent();
                        if (parentMC == null || printedEntities.contains(parentMC))
                        {
                            printProfileEntityDefinitions(ps, pe);
                            printedEntities.add(mc);
                        }
                    }
                }
            }

            ps.println("</Profile>");
        }
        catch(Exception e)
        {
            // Write errors are only reported here and do not reach the caller, so the file may be
            // left partly written.
            e.printStackTrace();
        }
        finally
        {
            // Closing in finally releases the file even when printing fails. The null check covers
            // a FileOutputStream that could not be opened.
            if (ps != null)
                ps.close();
        }
    }

    private void printProfileEntityDefinitions (PrintStream ps, MIRProfileEntity pe)
    {
        MIRMetaClass mc = MIRMetaClass.getByElementType(pe.getElementType());
        String profEntityName = MIRElementType.getName(pe.getElementType());
        MIRMetaClass parentClass = mc.getParent();
        String parent = null;

        if (parentClass != null)
            parent = MIRElementType.getName(parentClass.getElementType());

        ps.println("\t<Define name=\"" + profEntityName + "\">");

        // Classes with no parent get no Include, and they are the ones printed on the first pass.
        if (parentClass != null)
            ps.println("\t\t<Include name=\"" + parent + "\"/>");

        MIRProfileProperty[] profProps = pe.getProfileAttributes();
        // Only the class's own attributes and links were built, so inherited members reach a
        // Define only through the parent's Include.
        if (profProps != null)
        {
            // Print all attributes
            for (MIRProfileProperty profProp : profProps)
                printProfileProperty(ps, profProp);
        }

        MIRProfileLink[] profileLinks = pe.getProfileLinks();
        if (profileLinks != null)
        {	
            for (MIRProfileLink pl : profileLinks) {
            	// Element type 159 does not print its "Model" link
            	if (mc.getElementType() == 159 && pl.getLinkIdentifier().toMPath().equals("Model"))
            		continue;
                printProfileLink(ps, pl);
            }
        }

        ps.println("\t</Define>");
    }

    /**
     * Saves profile entities to a file in XML format
     *
     * @param output
     *            file to save the entities into
     */
    public void printProfileEntities(File output)
    {
        PrintStream ps = null;
        try
        {
            ps = new PrintStream (new FileOutputStream(output));
            ps.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            ps.println("<Profile xsi:noNamespaceSchemaLocation=\"profile.xsd\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
            MIRProfileEntity[] entities = profile.getProfileEntities();

            // Abstract classes still get a Define, but no Entity element.
            for (MIRProfileEntity pe : entities)
                if (MIRMetaClass.getByElementType(pe.getElementType()).isAbstract() == false)
                    printProfileEntity(ps, pe);
            ps.println("</Profile>");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
    }

    private void printProfileEntity (PrintStream ps, MIRProfileEntity pe)
    {
        ps.print("\t<Entity name=\"" + pe.getName() + "\" class=\"" +
                 MIRElementType.getName(pe.getElementType()) + "\"");
        // Add a condition tag to the Entity if the entity has a condition.
        if (pe.getCondition() != null)
        {
            ps.print(" condition=\"" +  pe.getCondition().toMPath() + "\"");
        }
        if (pe.getGroupName() != null) {
            ps.print(" groupName=\"" +  pe.getGroupName() + "\"");
        }
        ps.println(">");
        String class_Name = MIRElementType.getName(pe.getElementType());
        // Each Entity includes the Define of the same class name, which printProfileDefinitions
        // writes.
        ps.println("\t\t<Include name=\"" + class_Name + "\"/>");
        ps.println("\t</Entity>");

    }

    private void printProfileProperty (PrintStream ps, MIRProfileProperty pp)
    {
        ps.println("\t\t<Property path=\"" + pp.getAttributeIdentifier().toMPath() +
                   "\" name=\"" + pp.getName() + "\"/>");
    }

    private void printProfileLink (PrintStream ps, MIRProfileLink pl)
    {
        // Name and orderBy stay empty strings when unset, so those XML attributes are left out
        // instead of being written with a null value.
        String linkName = "";
        if (pl.getName() != null)
            linkName = " name=\"" + pl.getName() + "\"";

        String orderBy = "";
        if (pl.getOrderBy() != null)
            orderBy = " orderBy=\"" + pl.getOrderBy().toMPath() + "\"";

        // Link type 3 is an aggregation
        ps.println("\t\t<Link path=\"" + pl.getLinkIdentifier().toMPath() + "\"" +
                   linkName + orderBy +
                   " isAggregation=\"" + (pl.getType() == 3 ? "true" : "false") + "\"/>");
    }

    private int getClassPosition(MIRMetaClass mc)
    {
        // The position is the meta class id, the same value passed as the entity's element type.
        return mc.getID();
    }

    // Builds a MIRProfileEntity for a MIRMetaClass, persistent or abstract
    private MIRProfileEntity buildProfileEntity (String entityName, MIRMetaClass mc)
        throws MIRException
    {
        int classPosition = getClassPosition(mc);

        MIRProfileEntity pe = new MIRProfileEntity(entityName, mc.getID(), profile, mc.getID(), classPosition);
        // Build all attributes
        for (byte i=0; i< mc.getAttributeCount();i++) {
            MIRMetaAttribute ma = mc.getAttribute(i);
            // Attributes whose owner is another class are inherited and are skipped here, since
            // the parent's entity already holds them.
            if (ma.getOwner() == mc) {
                AttributeIdentifier aid = new AttributeIdentifier(ma.getID());
                buildProfileProperty(pe, aid);
            }
        }

        // Build all associations: aggregations (type 3) first, then types 0 and 1
        for (byte type: new byte [] {3, 0, 1}) {
            for (byte lc= 0; lc < mc.getLinkCount() ;lc++) {
                MIRMetaLink ml = mc.getLink(lc);
                // We traverse all the links of this entity and generate the profileLinks
                if (ml.getType() == type && ml.getOwner() == mc) {
                    buildProfileLink(pe, ml);
                }
            }
        }
        return pe;
    }


    /**
     * The property is only linked to its entity through the constructor argument, and the returned
     * value is not used by buildProfileEntity.
     */
    private MIRProfileProperty buildProfileProperty(MIRProfileEntity parent, AttributeIdentifier aid) {
        MIRProfileProperty pp = new MIRProfileProperty(aid, parent);
        pp.setName(getAttributeName(aid));
        return pp;
    }

    private MIRProfileLink buildProfileLink(MIRProfileEntity parent, MIRMetaLink ml) throws MIRException {
        LinkIdentifier aid =  new LinkIdentifier(ml.getID());
        MIRProfileLink pl = new MIRProfileLink(aid, parent, null, null);
        // The link is added to the entity before its name, type and orderBy are set, so the entity
        // holds the finished object once this method returns.
        parent.addLink(pl);
        pl.setName(getLinkName(ml));
        pl.setType(ml.getType() == 3);
        // If the destination class has a Position attribute, the link is ordered by it. Otherwise
        // orderBy stays null and printProfileLink leaves it out.
        MIRMetaAttribute ma = ml.getDestinationMetaClass().getAttributeByName("Position");
        if (ma != null) {
            pl.setOrderBy(new AttributeIdentifier(ma.getID()));
        }
        return pl;
    }

    private String getAttributeName(AttributeIdentifier aid) {
        MIRMetaAttribute ma = MIRMetaAttribute.getByAttributeType( aid.getType());
        String attr_Name = MIRAttributeType.toString(ma.getID());
        // Remove the preceding class name - the attributes are namespaced with their owner
        return attr_Name.substring(MIRElementType.toString(ma.getOwner().getID()).length() + 1);
    }

    // Association names have the form Owner_Name_Destination; returns the middle
    // part, or null if the association name has none.
    private String getLinkName(MIRMetaLink ml) {
        String name = null;
        String linkName = MIRAssociationType.toString(ml.getID());
        String clsName =  MIRElementType.toString(ml.getOwner().getID());
        String destClsName = MIRElementType.toString(ml.getReverse().getOwner().getID());
        // For Owner_Name_Dest (length 15) with Owner (5) and Dest (4), 15 > 10, so the substring
        // from 6 to 15-4-1=10 gives Name. For Owner_Dest the length 10 is not greater, so null is
        // returned.
        if (linkName.length() > clsName.length() + 1 + destClsName.length()) {
            name = linkName.substring(clsName.length() + 1, linkName.length() - destClsName.length() - 1);
        }

        return name;
    }


    public MIRProfile getProfile() {
        return profile;
    }

}
