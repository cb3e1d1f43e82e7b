/*
 * Writes XML in two forms: a design-time listing of a profile's entities, and a runtime dump of a
 * profiled model's links. The public processProfile methods load the profiles from profilesDir,
 * find a profile by name or id, collect its entities along with those of its inlined content
 * profiles, and print Entity elements with their properties, links and groups. The processModel
 * methods build a Profiler and store it in the profiler field. printModel then walks the
 * profiler's link iterator from the root object and writes Agg, Ref and Lin elements, starting a
 * new output document whenever an aggregation link crosses from one model into another. Every
 * model-printing helper reads the profiler field, so processModel has to set it before any of them
 * runs.
 */
package MITI.bridges.profilingxml.common;

import MITI.MIRException;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRModel;
import MITI.sdk.MIR_Object;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.profiles.AggregationProfileLink;
import MITI.sdk.profiles.LineageProfileLink;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileGroup;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.MIRProfileProperty;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfileLink.LINK_TYPE;
import MITI.sdk.profiles.ProfiledAttribute;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.Profiler;
import MITI.sdk.profiles.ProfilerFactory;
import MITI.sdk.profiles.ReferenceProfileLink;
import MITI.sdk.profiles.SummaryLineageProfileLink;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.server.services.common.mir.ProfiledObjectDefinition;
import MITI.util.XmlUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class ProfilerSDK {
	private File profilesDir;
    /**
     * Null until a processModel overload assigns it. Each later processModel call replaces it, so
     * all model output comes from the most recent input model.
     */
    private Profiler profiler;
	// debug mode, where additional MIR attribute information will be output
	private boolean isDebugMode = true;
    /**
     * Entity names already written by processProfileEntity. The set is never cleared, so names
     * stay unique across every processProfile call made on the same instance.
     */
    private HashSet<String> uniqueNames = new HashSet<String>();

	/**
	 * Only stores the directory. processProfile reloads the profiles from it on every call, and
	 * processModel passes it to ProfilerFactory.
	 */
	public ProfilerSDK(File profilesDir) throws MIRException {
		this.profilesDir = profilesDir;
	}

	public void close() {
		// Intentionally left blank.
	}

	/** This API recursively collects all the MIRProfileEntity objects of the 
	 * supplied profile, along with those entities from any inlined profiles, and
	 * stuffs them into the entities ArrayList.
	 * 
	 * The profile names arraylist collects the names of the visited profiles.
	 * 
	 * @param names
	 * @param entities
	 * @param profile
	 */
	private void harvestProfileEntities( ArrayList<String> names, ArrayList<MIRProfileEntity> entities, MIRProfile profile ) {
		// Only the names list is deduplicated. If an inlined profile is reached twice, its
		// entities are added twice.
		if ( !names.contains( profile.getName() ) ) {
			names.add(profile.getName());
		}
		
		// Walks depth-first, so each entity is followed directly by the entities of its content
		// profile. processProfile prints them in this same order.
		for ( MIRProfileEntity entity : profile.getProfileEntities() ) {
			entities.add(entity);
			if ( entity.getContentProfile() != null ) {
				harvestProfileEntities( names, entities, 
						MIRProfiler.getProfile( entity.getContentProfile() ) );
			}
		}
	}
	
	private void processProfileEntity( MIRProfileEntity entity, PrintStream os ) throws MIRException {
		boolean isClassifier = entity.isClassifier();
		boolean isFeature = entity.isFeature();
		boolean isDataPackage = entity.isDataPackage();
		// An entity without a condition gets an empty condition attribute, so the attribute is
		// always present.
		String condition = entity.getCondition() == null ? "" : entity.getCondition().toMPath();
		String icon = entity.getIcon();
		// With no icon set, the icon falls back to the element type name plus ".gif". For example,
		// a type named "Table" gives "Table.gif".
		if (null == icon || 0 == icon.length()) {
			String typeName = MIRElementType.getName(entity.getElementType());
			icon = typeName + ".gif";
		}
		
		String name = entity.getName();
		// A name seen before gets the entity id as a prefix. A second entity named "Column" with
		// id 42 is written as "42.Column", and that prefixed form is what gets recorded.
		if (uniqueNames.contains(name)){
			name = String.format("%d.%s", entity.getId(), name);	
		}
		uniqueNames.add(name);

		// These attribute values go in without escapeXMLChars, unlike the values in the model
		// output below.
		os.println( new StringBuilder( " <Entity " ).append( "name=\"" ).append( name ).append( "\"" )
				.append( " icon=\"" ).append( icon ).append( "\"" ).append( " class=\"" ).append( MIRElementType.toString( entity.getElementType() ) ).append( "\"" )
				.append( " condition=\"" ).append( condition ).append( "\"" ).append( " isDataPackage=\"" ).append( isDataPackage ).append( "\"" )
				.append( " isClassifier=\"" ).append( isClassifier ).append( "\"" ).append( " isFeature=\"" ).append( isFeature ).append( "\"" )
				.append( " isRoot=\"" ).append( entity.isRoot() ).append( "\"" )
				.append( ">" ).toString() );

		// Props is always written, even when it is empty. Links and Groups appear only when the
		// entity has at least one link or group.
		os.println( "  <Props>" );

		for ( MIRProfileProperty prop : entity.getProfileAttributes() ) {
			processProfileProperty( prop, os );
		}

		os.println( "  </Props>" );

		MIRProfileLink[] links = entity.getProfileLinks();
		if ( links != null && links.length > 0 ) {
			os.println( "  <Links>" );

			for ( MIRProfileLink link : links ) {
				processProfileLink( link, os );
			}

			os.println( "  </Links>" );
		}

		// show if we have inlined profiles
		if ( entity.getContentProfile() != null ) {
			// Only the root entity of the inlined profile is named here. harvestProfileEntities
			// has already listed the rest of that profile's entities as Entity elements of their
			// own.
			MIRProfileEntity inlinedEntity = MIRProfiler.getProfile( entity.getContentProfile() ).getRootProfileEntity();
			if ( inlinedEntity != null ) {
				os.println( "  <LinkedEntity " + "profile =\"" + entity.getContentProfile() + "\" " + "name=\"" + inlinedEntity.getName() + "\"/>" );
			}
		}

		MIRProfileGroup[] groups = entity.getProfileGroups();
		if ( groups != null && groups.length > 0 ) {
			os.println( "  <Groups>" );

			for ( MIRProfileGroup group : groups ) {
				processProfileGroup( group, os );
			}

			os.println( "  </Groups>" );
		}

		os.println( " </Entity>" );
	}

	private void processProfileProperty( MIRProfileProperty prop, PrintStream os ) {
		os.println( "    <prop name=\"" + prop.getName() + "\"/>" );
	}

	private void processProfileGroup( MIRProfileGroup group, PrintStream os ) {
		os.println( "    <group name=\"" + group.getName() + "\">" );
		// Child entities come first, as EntityRef elements marked isChild. The group's own links
		// follow directly inside the group element, with no Links wrapper.
		for ( MIRProfileEntity childEntity : group.getChildEntities() ) {
			os.println( "      <EntityRef " + "name=\"" + childEntity.getName() + "\" isChild=\"true\"/>" );
		}

		MIRProfileLink[] links = group.getProfileLinks();
		if ( links != null ) {
			for ( MIRProfileLink link : links ) {
				processProfileLink( link, os );
			}
		}

		os.println( "    </group>" );
	}

	private void processProfileLink( MIRProfileLink link, PrintStream os ) {
		MIRProfileEntity[] children = link.getChildren();
		// A link with no children produces no output at all, not even an empty link element.
		if ( children != null && children.length > 0 ) {
			os.println( new StringBuilder( "    <link name=\"" ).append( link.getName() ).append( "\"" )
					.append( " path=\"" ).append( link.getPath() ).append( "\"" ).append( " isChild=\"" ).append( link.isChildLinkType() ).append( "\">" ).toString() );
			for ( int i = 0; i < children.length; i++ ) {
				MIRProfileEntity child = children[i];
				os.println( "      <EntityRef name=\"" + child.getName() + "\"/>" );
			}

			os.println( "    </link>" );
		}
	}

	private void processProfile( MIRProfile profile, PrintStream o ) throws MIRException {
		// Progress goes to standard output, while the XML goes only to the supplied stream o.
		System.out.printf( "\nDesign-time metamodel generation for profile '%s' (id = %d)\n", profile.getName(), profile.getProfileId() );

		ArrayList<String> names = new ArrayList<String>();
		ArrayList<MIRProfileEntity> entities = new ArrayList<MIRProfileEntity>();
		// Fills both lists in place. names is used only for the console report, and entities
		// drives the XML below.
		harvestProfileEntities( names, entities, profile );
		
		System.out.println( "Looked at the following profiles:" );
		for ( String name : names ) {
			System.out.println( name );
		}

		o.println( "<Entities>" );

		for ( MIRProfileEntity entity : entities ) {
			processProfileEntity( entity, o );
		}

		o.println( "</Entities>" );
	}

	public void processProfile( String profileName, PrintStream o ) throws MIRException {
		// Profiles are reloaded before every lookup. If the name is unknown, a message is printed
		// and nothing is written to o.
		MIRProfiler.loadProfiles( profilesDir );
		MIRProfile profile = MIRProfiler.getProfile( profileName );
		if ( profile == null ) {
			System.out.println( "Failed to find MIRProfile object for " + profileName );
			return;
		}
		processProfile( profile, o );
	}

	public void processProfile( int profileId, PrintStream o ) throws MIRException {
		// Same as the name-based overload, but the lookup is by numeric profile id.
		MIRProfiler.loadProfiles( profilesDir );
		MIRProfile profile = MIRProfiler.getProfile( profileId );
		if ( profile == null ) {
			System.out.println( "Failed to find MIRProfile object for profile ID=" + profileId );
			return;
		}
		processProfile( profile, o );
	}

	public void processModel( File repFile, File exportLocation ) throws MIRException, FileNotFoundException {
		// Sets the profiler field that printModel and all the print helpers depend on, so it has
		// to come before printModel.
		profiler = ProfilerFactory.create( profilesDir, repFile );
		printModel( exportLocation );
	}

	public void processModel( MIRModel model, MIRMixCache cache, File exportLocation ) throws MIRException, FileNotFoundException {
		profiler = ProfilerFactory.create( profilesDir, model, cache );
		printModel( exportLocation );
	}

	private void printModel( File exportLocation ) throws MIRException, FileNotFoundException {
		// Delete the previous output if it already exists.
		if ( exportLocation.exists() ) {
			// For a directory, only its direct entries are deleted. Any entry that cannot be
			// deleted, such as a non-empty subdirectory, is reported and then left in place.
			if ( exportLocation.isDirectory() ) {
				File[] files = exportLocation.listFiles();
				for( File file : files ) {
					if ( !file.delete() ) {
						System.out.println( "Failed to delete " + file );
					}
				}
			} else {
				exportLocation.delete();
			}
		}

		ProfiledObject rootObject = profiler.getRootObject();
		if ( rootObject == null ) {
			System.out.println( "Failed to retrieve root object from profiler!" );
			return;
		}

		// The returned profile is discarded; only the call itself happens here.
		profiler.getRootProfile();

		// The iterator yields ProfileLink objects, which the loop casts and sends to a printer
		// based on the link's class.
		Iterator profIter = profiler.createIterator( rootObject );
		if ( profIter == null ) {
			System.out.println( "Failed to create the iterator for the root object. Please check the input model or the profile for errors." );
			return;
		}

		// handle the multiple output scenario
		PrintStream outputStream = null;

		while ( profIter.hasNext() ) {
			ProfileLink link = (ProfileLink)profIter.next();

			// Don't create a separate section for each link by default,
			// we create a new one only if requested.	
			boolean startNewOutput = false;
			ProfiledObject startLinkObject = link.getSourceNode();
			ProfiledObject endLinkObject = link.getDestinationNode();

			// Only an aggregation link whose two ends both exist and carry different model ids
			// starts a new output. Other link types always stay in the current output.
			if ( link.getLinkType() == LINK_TYPE.AGGREGATION &&
					startLinkObject != null &&
					endLinkObject != null ) {
				if ( startLinkObject.getObjectDefinition().getModelId() != endLinkObject.getObjectDefinition().getModelId() ) {
					startNewOutput = true;
				}
			}

			// The current document is closed with its root end tag before the next one opens.
			// Otherwise the earlier file would be left as incomplete XML.
			if ( outputStream != null && startNewOutput ) {
				outputStream.println( "</ProfileOutput>" );
				outputStream.close();
			}

			// The first link always opens an output. For example, if links A (model 1 to 1), B
			// (aggregation, model 1 to 2) and C arrive in that order, A opens an output chosen by
			// its destination, B closes it and opens one for model 2, and C is written into the
			// model 2 output.
			if ( outputStream == null || startNewOutput ) {
				String destinationObjectIdentity = profiler.getObjectIdentity( endLinkObject );
				try {
					outputStream = createOutputStream( exportLocation, endLinkObject, destinationObjectIdentity );
				} catch ( NoSuchAlgorithmException e ) {
					// Checked exceptions from stream creation are wrapped in MIRException. This
					// keeps the method's declared exceptions to MIRException and
					// FileNotFoundException.
					throw new MIRException( e.getMessage(), e );
				} catch ( UnsupportedEncodingException e ) {
					throw new MIRException( e.getMessage(), e );
				}

				outputStream.println( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" );
				outputStream.println( "<ProfileOutput>" );
			}

			// Links of any other class print nothing, although they may still have opened or
			// switched the output above.
			if ( link instanceof AggregationProfileLink ) {
				printAggregationLink( (AggregationProfileLink)link, outputStream );
			} else if ( link instanceof ReferenceProfileLink ) {
				printReferenceLink( (ReferenceProfileLink)link, outputStream );
			} else if ( link instanceof LineageProfileLink ) {
				printLineageLink( (LineageProfileLink)link, outputStream );
			}
		}

		// If the iterator produced no links, no output was opened and no file is written.
		if ( outputStream != null ) {
			outputStream.println( "</ProfileOutput>" );
			outputStream.close();
		}
	}

	/**
	 * Builds the opening SrcObj or DstObj tag from attributes that are mostly optional, then adds
	 * a Group child element and, for destinations only, the Att children.
	 */
	private void printObject( ProfiledObject object, boolean isSource, PrintStream os ) throws MIRException {
		StringBuilder buf = new StringBuilder();
		ProfiledObjectDefinition objDef = object.getObjectDefinition();
		String identity = profiler.getObjectIdentity( object );

		if ( isSource ) {
			buf.append( "<SrcObj" );
		} else {
			buf.append( "<DstObj" );
		}

		// The object name is always written, and it is escaped. identity and gName are escaped
		// too, but type and mType are not.
		buf.append( " n=\"" + escapeXMLChars( objDef.getObjectName() ) + "\"" );

		// If there is no identity then simply skip it
		if ( identity != null ) {
			buf.append( " id=\"" + escapeXMLChars( identity ) + "\"" );
		}

		// isDebugMode starts as true and is never reassigned in this class, so mId and mType are
		// always written.
		if ( isDebugMode ) {
			buf.append( " mId=\"" + objDef.serialize() + "\"" );
			buf.append( " mType=\"" + MIRElementType.toString( objDef.getObjectType() ) + "\"" );
		}

		// Print the group name only if there is one - this will
		// allow the consumers to easily figure out which are the
		// group nodes in the graph
		if ( object.getGroupName() != null ) {
			buf.append( " gName=\"" + escapeXMLChars( object.getGroupName() ) + "\"" );
		}

		// See if we have a connection
		// add this check so that we don't bloat the file unnecessarily
		boolean isConnection = profiler.isConnection( object );
		// The flag is written only when it is true, and isRepeatable only when it is false. This
		// way, a missing attribute always means the default.
		if ( isConnection ) {
			buf.append( " isConnection=\"" + isConnection + "\"" );
		}

		// Flag objects whose identity is not repeatable
		boolean isRepeatableIdentity = profiler.isRepeatableIdentity( object );
		if ( !isRepeatableIdentity ) {
			buf.append( " isRepeatable=\"" + isRepeatableIdentity + "\"" );
		}

		// Lookup the profile entity to find the type of object. 
		MIRProfileEntity entity = profiler.getProfileEntity( object );
		if ( entity != null ) {
			// Entity flags follow the same rule and appear only when true. A feature also records
			// the serialized definition of its classifier.
			buf.append( " type=\"" + entity.getName() + "\"" );

			if ( entity.isClassifier() ) {
				buf.append( " isClassifier=\"" + entity.isClassifier() + "\"" );
			}

			if ( entity.isFeature() ) {
				buf.append( " isFeature=\"" + entity.isFeature() + "\"" );
				ProfiledObject classifier = profiler.getClassifier( object );
				buf.append( " classifier=\"" + classifier.getObjectDefinition().serialize() + "\"" );
			}

			if ( entity.isReportItem() ) {
				buf.append( " isReportItem=\"" + entity.isReportItem() + "\"" );
			}
		}

		buf.append( ">" );
		os.println( buf.toString() );

		// The profile group is written as a child element, separate from the gName attribute taken
		// from the object itself.
		MIRProfileGroup group = profiler.getProfileGroup( object );
		if ( group != null ) {
			os.println( " <Group name=\"" + escapeXMLChars( group.getName() ) + "\"/>" );
		}

		// Attributes are only written for the destination object, which avoids
		// bloating the output file
		if ( !isSource ) {
			ProfiledAttribute[] attributes = profiler.getAttributes( object );
			if ( attributes != null ) {
				for( ProfiledAttribute attribute: attributes ) {
					// The "Object Id" attribute is skipped, compared case-insensitively. The
					// display name is written as is, and only the value is escaped.
					if ( attribute.getDisplayName().equalsIgnoreCase( "Object Id" ) ) {
						continue;
					}
					os.println( "<Att n=\"" + attribute.getDisplayName() + "\" v=\"" + escapeXMLChars( attribute.getValue() ) + "\"/>" );
				}
			}
		}

		if ( isSource ) {
			os.println( "</SrcObj>" );
		} else {
			os.println( "</DstObj>" );
		}
	}

	/**
	 * Writes an Agg element containing the source object and then the destination object, each
	 * printed by printObject.
	 */
	private void printAggregationLink( AggregationProfileLink link, PrintStream os ) throws MIRException {
		ProfiledObject srcObject = link.getSourceNode();

		// A source whose identity is not repeatable suppresses the whole Agg element. A link with
		// no source is still written, with only its DstObj and no path.
		if ( srcObject != null ) {
			// Only output "repeatable" aggregation links, i.e. for which we can determine 
			// the identity
			boolean isRepeatableIdentity = profiler.isRepeatableIdentity( srcObject );
			if ( !isRepeatableIdentity ) {
				return;
			}
		}

		StringBuilder buf = new StringBuilder();
		buf.append( "<Agg" );
		if ( srcObject != null ) {
			String linkPath = link.getSourceToDestinationLinkMPath();
			if ( linkPath != null ) {
				buf.append( " path=\"" + escapeXMLChars( linkPath ) + "\"" );
			}
		}

		buf.append( ">" );
		os.println( buf.toString() );

		if ( srcObject != null ) {
			printObject( srcObject, true, os );
		}

		ProfiledObject dstObject = link.getDestinationNode();
		if ( dstObject != null ) {
			printObject( dstObject, false, os );
		}

		os.println( "</Agg>" );
	}

	/**
	 * Writes a Ref element for the source identity, wrapping one Lnk that holds the destination
	 * identity.
	 */
	private void printReferenceLink( ReferenceProfileLink link, PrintStream os ) throws MIRException {
		ProfiledObject srcObject = link.getSourceNode();

		// Only output reference links for which we can determine 
		// the identity of the source object
		boolean isRepeatableIdentity = profiler.isRepeatableIdentity( srcObject );
		// Here the source is checked without a null test, unlike in printAggregationLink. A source
		// with a non-repeatable identity means no Ref element is written.
		if ( !isRepeatableIdentity ) {
			return;
		}

		String identity = profiler.getObjectIdentity( srcObject );
		os.println( "  <Ref id=\"" + escapeXMLChars( identity ) + "\">" );
		
		String linkName = link.getProfileLink().getName();
		// The path is the profile link name, a colon, then the MPath. For example, the name
		// "Owner" with the path "a/b" gives "Owner:a/b".
		String linkPath = linkName + ":" + link.getSourceToDestinationLinkMPath();
		os.println( "     <Lnk path=\"" + escapeXMLChars( linkPath ) + "\">" );

		ProfiledObject dstObject = link.getDestinationNode(); 
		boolean isDstIdentityRepeatable = profiler.isRepeatableIdentity( dstObject );
		// When the destination identity is not repeatable, the Lnk element is written empty.
		if ( isDstIdentityRepeatable ) {
			os.println( "       <Obj id=\"" + escapeXMLChars( profiler.getObjectIdentity( dstObject ) ) + "\" />" );
		}

		os.println( "     </Lnk>" );
		os.println( "  </Ref>" );
	}

	private void printLineageLink( LineageProfileLink link, PrintStream os ) throws MIRException {
		ProfiledObject dstObject = link.getDestinationNode();
		// Attributes are written with print, so they share the tag's line. In debug mode the
		// destination is named by its MIR object definition rather than by its profiler identity.
		os.print( "  <Lin " );
		if ( isDebugMode ) {
			os.print( "dstMirId=\"" + escapeXMLChars( dstObject.getObjectDefinition().toString() ) + "\" " );
		} else {
			String dstLinkId = profiler.getObjectIdentity( dstObject );
			os.println( "dst=\"" + escapeXMLChars( dstLinkId ) + "\" " );
		}
		os.println( ">" );

		// The Src child element carries the type flags for the link. Exp and ParentExp follow, and
		// entries of zero length are skipped in both lists.
		printLineageLinkSource( link, os );

		// Print the expressions
		String[] linkExpressions = link.getLinkExpressions();
		if ( linkExpressions != null && linkExpressions.length > 0 ) {
			for ( int i = 0; i < linkExpressions.length; i++ ) {
				// Skip zero-length expressions
				if ( linkExpressions[i].length() > 0 ) {
					os.println( "    <Exp e=\"" + escapeXMLChars( linkExpressions[i] ) + "\"/>" );
				}
			}
		}

		String[] parentExpressions = link.getParentLinkExpressions();
		if ( parentExpressions != null && parentExpressions.length > 0 ) {
			for ( int i = 0; i < parentExpressions.length; i++ ) {
				if ( parentExpressions[i].length() > 0 ) {
					os.println( "    <ParentExp e=\"" + escapeXMLChars( parentExpressions[i] ) + "\"/>" );
				}
			}
		}

		os.println( "  </Lin>" );
	}

	/**
	 * Writes a self-closing Src element. Each optional attribute is added only when it applies, so
	 * most lineage sources carry few attributes.
	 */
	private void printLineageLinkSource( LineageProfileLink link, PrintStream os ) throws MIRException {
		ProfiledObject srcObject = link.getSourceNode();
		ProfiledObject dstObject = link.getDestinationNode();

		String sourceObjectIdentity = profiler.getObjectIdentity( srcObject );
		os.print( "    <Src " );
		if ( isDebugMode ) {
			os.print( "mirId=\"" + escapeXMLChars( srcObject.getObjectDefinition().toString() ) + "\" " );
		} else {
			os.println( "id=\"" + escapeXMLChars( sourceObjectIdentity ) + "\" " );
		}

		// First the cross-level flag
		if ( isCrossLevelLink( srcObject, dstObject ) ) {
			os.print( "isCrossLevel=\"true\" " );
		}

		// Next, the database operation, if any
		if ( link.getDatabaseOperation() != null ) {
			os.print( "databaseOperation=\"" + escapeXMLChars( link.getDatabaseOperation().getObjectDefinition().toString() ) + "\" " );
		}

		// The link types are checked as one if/else chain, so at most one of the stitching,
		// semantic, summary or control flags is written.
		if ( link.getLinkType() == LINK_TYPE.STITCHING ) {
			os.print( "isStitchingLink=\"true\" " );
		} else if ( link.getLinkType() == LINK_TYPE.SEMANTIC_LINK ) {
			os.print( "isSemantic=\"true\" " );
		} else if ( link.getLinkType() == LINK_TYPE.SUMMARY_LINEAGE ) {
			os.print( "isSum=\"true\" " );
			// Decorations and the runtime path are read only when the object really is a
			// SummaryLineageProfileLink, and each is written only when it is not empty.
			if ( link instanceof SummaryLineageProfileLink ) {
				SummaryLineageProfileLink sumLink = (SummaryLineageProfileLink)link;
				if ( !sumLink.getDecorations().isEmpty() ) {
					os.print( "decorations=\"" + escapeXMLChars( sumLink.getDecorations() ) + "\" " );
				}
				if ( !sumLink.getRuntimePath().isEmpty()) {
					os.print( "runtimePath=\"" + escapeXMLChars( sumLink.getRuntimePath() ) + "\" " );
				}
			}
		} else if ( link.getLinkType() == LINK_TYPE.CONTROL_LINEAGE ) {
			os.print( "isControl=\"true\" " );
		}

		os.println( "/>" );
	}

	/**
	 * Returns true in three cases, checked in order: the destination is an instance of type 123
	 * and the source is not of type 77; the destination is of type 77 and the source is not; or
	 * the destination is of type 75 and the source is not. In every other case it returns false.
	 */
	private boolean isCrossLevelLink( ProfiledObject srcProfiledObj, ProfiledObject destProfiledObj ) {
		ProfiledObjectDefinition dst = destProfiledObj.getObjectDefinition();
		ProfiledObjectDefinition src = srcProfiledObj.getObjectDefinition();

		// Note: all cross-level link checks are done on MIR element types.
		if ( dst.isInstanceOf( (short)123 ) && !src.isInstanceOf( (short)77 ) ) {
			return true;
		} else if ( dst.isInstanceOf( (short)77 ) &&
				!src.isInstanceOf( (short)77 ) ) {
			return true;
		} else if ( dst.isInstanceOf( (short)75 ) &&
				!src.isInstanceOf( (short)75 ) ) {
			return true;
		}

		return false;
	}

	/**
	 * A null input comes back as null, and the callers concatenate it as the text "null". Three
	 * typographic quote characters, U+2019, U+201C and U+201D, are turned into apostrophes before
	 * XmlUtil escaping runs.
	 */
	private static String escapeXMLChars( String s ) {
		if ( s == null ) {
			return null;
		}
		// Convert special apostrophe-like characters to regular apostrophes.
		return XmlUtil.escapeXml( s.replaceAll( "[\u2019\u201d\u201c]", "'" ) );
	}

	/**
	 * The identity parameter is not read here. Only the destination object decides which file is
	 * opened.
	 */
	private PrintStream createOutputStream(File exportLocation, ProfiledObject destinationObject, String destinationObjectIdentity) throws FileNotFoundException, NoSuchAlgorithmException, UnsupportedEncodingException 
	{
		PrintStream outputStream = null;

		// When exporting to a directory, create a separate file
		// based on the model id
		if ( exportLocation.isDirectory() ) {
			File file = null;
			short dstMirType = destinationObject.getObjectDefinition().getObjectType();
			// In a directory, a destination whose type is an instance of 286 goes to main.xml, and
			// any other destination goes to a file named after its model id plus ".xml". The
			// stream flushes automatically and writes UTF-8.
			if ( MIR_Object.isInstanceOf(dstMirType, (short)286) ) {
				file = new File( exportLocation, "main.xml" );
			} else {
				file = new File( exportLocation, destinationObject.getObjectDefinition().getModelId() + ".xml" );
			}
			outputStream = new PrintStream( new FileOutputStream( file ), true, "UTF-8" );
		} else {
			outputStream = new PrintStream( new FileOutputStream( exportLocation ), true, "UTF-8" );
		}

		return outputStream;
	}
}
