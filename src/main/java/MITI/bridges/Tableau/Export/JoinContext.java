/*
 * Collects the classes and foreign keys that make up a Tableau join graph, each keyed by name in
 * insertion order. One constructor starts from a single class and follows its foreign and
 * candidate keys recursively to the classes connected through them. The other takes explicit class
 * and key lists and treats every key from its foreign-key side. Each key becomes a TableauJoin
 * built with this context. getCorrectJoinClass and copyClass supply renamed copies of a class that
 * must appear more than once in the joins. DataSourceFileGenerator then reads the collected
 * classes and joins.
 */
package MITI.bridges.Tableau.Export;

import MITI.bridges.Tableau.Objects.TableauUtil;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * Keeps data needed to map PM / VDM to Tableau joins
 */
public class JoinContext {
	/**
	 * Maps class name to class. The first class registered under a name wins, and insertion order
	 * fixes the order returned by getClasses.
	 */
	private Map<String, MIRClass> tableContext = null;
	/**
	 * Maps join name, from getName, to join. Its insertion order is what the generator reverses
	 * when nesting relations.
	 */
	private Map<String, TableauJoin> foreignKeyContext = null;
	
	//CONSTRUCTOR
	
	public JoinContext(MIRClass iClass) {
		tableContext = new LinkedHashMap<>();
		foreignKeyContext = new LinkedHashMap<>();
		addAssociatedClasses(iClass);
	}
	
	/**
	 * No traversal happens here: only the listed classes and keys are added.
	 */
	public JoinContext(ArrayList<MIRClass> iClasses, ArrayList<MIRForeignKey> iForeignKeys) {
		tableContext = new LinkedHashMap<>();
		for (MIRClass iClass : iClasses) {
			addClass(iClass);
		}
		foreignKeyContext = new LinkedHashMap<>();
		for (MIRForeignKey iForeignKey : iForeignKeys) {
			addForeignKey(iForeignKey, true);
		}
	}
	
	public Collection<MIRClass> getClasses() {
		return Collections.unmodifiableCollection(tableContext.values());
	}
	
	public MIRClass getClass(String iName) {
		return tableContext.get(iName);		
	}
	
	public boolean containsClass(MIRClass iClass) {
		return tableContext.containsKey(iClass.getName());
	}
	
	private void addClass(MIRClass iClass) {
		if (!tableContext.containsKey(iClass.getName())) {
			tableContext.put(iClass.getName(), iClass);
		}
	}
	
	public Collection<TableauJoin> getForeignKeys() {
		return Collections.unmodifiableCollection(foreignKeyContext.values());
	}
	
	private boolean addForeignKey(MIRForeignKey iForeignKey, boolean isForeignKeyClass) {
		// Before the first join is created, marks the class on the side chosen by
		// isForeignKeyClass as used in joinClassifiersIndex. Copy is false, so no class is created
		// and the return value is not needed. Later getCorrectJoinClass calls for that class name
		// then go to the alias search.
		if (foreignKeyContext.size() == 0) {
			MIRClass foreignKeyClass = iForeignKey.getAssociatedClass();
			MIRClass candidateKeyClass = iForeignKey.getCandidateKey().getAssociatedClass();
			if (isForeignKeyClass) {
				getCorrectJoinClass(foreignKeyClass, false, getJoinClassAlias(foreignKeyClass, candidateKeyClass, iForeignKey.getAttributes()));
			} else {
				getCorrectJoinClass(candidateKeyClass, false, getJoinClassAlias(candidateKeyClass, foreignKeyClass, iForeignKey.getAttributes()));
			}
		}
		
		// Join names combine both key names, so the same key reached again from its other end
		// finds the existing entry and is not added twice.
		String name = getName(iForeignKey);		
		if (!foreignKeyContext.containsKey(name)) {
			foreignKeyContext.put(name, new TableauJoin(iForeignKey, isForeignKeyClass, this));
			return true;
		} else {
			return false; // if the map already contained the key, return false so we know we do not have to recurse further
		}
	}
		
	protected void addAssociatedClasses(MIRClass iClass) {
		
		// The class-name check stops recursion at visited classes, and a false return from
		// addForeignKey stops it at recorded keys, so cycles in the key graph terminate.
		if (!containsClass(iClass)) {
			addClass(iClass);
			List<MIRKey> keys = new ArrayList<>(iClass.getKeys());
			// Keys and referencing keys are sorted by name, so traversal order, and with it join
			// order and aliases, follows the comparator rather than set iteration order.
			Collections.sort(keys, TableauUtil.nameComparator);
			for (MIRKey k : keys) {
				// 22: foreign key, 21: candidate key
				if (22 == k.getElementType()) {
					MIRForeignKey fk = (MIRForeignKey)k;
					
					if (addForeignKey(fk, true)) {
						addAssociatedClasses(fk.getCandidateKey().getAssociatedClass());
					}
				} else if (21 == k.getElementType()) {
					MIRCandidateKey ck = (MIRCandidateKey)k;
					List<MIRForeignKey> fks = new ArrayList<>(ck.getForeignKeys());
					Collections.sort(fks, TableauUtil.nameComparator);
					for (MIRForeignKey fk : fks) {
						
						if (addForeignKey(fk, false)) {
							addAssociatedClasses(fk.getAssociatedClass());
						}
					}
				}
			}
		}
		
		return;
	}
	
	private String getName(MIRForeignKey iForeignKey) {		
		// For example, a key on Orders over CustomerID referencing a key on Customer over ID
		// yields Orders(CustomerID)_Customer(ID), using physical names.
		return getKeyNameInternal(iForeignKey) + "_" + getKeyNameInternal(iForeignKey.getCandidateKey());
	}
	@SuppressWarnings("unchecked")
	private String getKeyNameInternal(MIRKey iKey) {
		StringBuilder sb = new StringBuilder();
		// Attribute physical names are joined by commas in the set's order.
		for (MIRAttribute a : (SortedSet<MIRAttribute>) (SortedSet) iKey.getAttributes()) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(MIRBridgeLib.getPhysicalName(a));
		}
		
		String classifierName = MIRBridgeLib.getPhysicalName(iKey.getAssociatedClass());
				
		String name = String.format("%s(%s)", classifierName, sb);		
		return name;
	}
	
	/**
	 * Names of classes already used in a join. getCorrectJoinClass adds to it, and a name already
	 * present forces the alias search.
	 */
	private Set<String> joinClassifiersIndex = new HashSet<>();
	
	// Returns the class itself on first use, otherwise an aliased class that is not yet used in a join
	public MIRClass getCorrectJoinClass(MIRClass iClassifier, boolean copy, String baseName) {
		if (joinClassifiersIndex.add(iClassifier.getName())) {
			return iClassifier;
		}
		
		// Example: with Orders already used, base name Orders(Customer.CustomerID) and copy true,
		// the first pass finds no class under that name, so it creates, registers and returns a
		// copy so named. The next such call finds that copy taken and tries
		// Orders(Customer.CustomerID)1. With copy false and no class under a tried name, the loop
		// ends on null and the original class is returned.
		String name;
		MIRClass result;
		int i = 0;
		do {
			if (i == 0) {
				name = baseName;
			} else {
				name = baseName + i;
			}
			
			result = getClass(name);
			if (result == null && copy) {
				result = copyClass(iClassifier);
				result.setName(name);
				addClass(result);
			}
			i++;
		} while (result != null && !joinClassifiersIndex.add(result.getName()));
		if (result != null) {
			return result;
		} else {
			return iClassifier;
		}
	}
	
	/**
	 * Builds the source name followed, in parentheses, by destination.attribute pairs separated by
	 * semicolons, for example Orders(Customer.CustomerID). With no destination, the plain source
	 * name is used.
	 */
	public String getJoinClassAlias(MIRClass sourceClass, MIRClass destination, Set<MIRAttribute> destinationAttributes) {
		if (destination == null) {
			return sourceClass.getName();
		}
		
		StringBuilder sb = new StringBuilder();
		for (MIRAttribute a : destinationAttributes) {
			if (sb.length() > 0) {
				sb.append(";");
			}
			sb.append(TableauUtil.getName(destination) + "." + TableauUtil.getName(a));
		}
		String name = String.format("%s(%s)", TableauUtil.getName(sourceClass), sb.toString());	
		
		return name;
	}
	
	@SuppressWarnings("unchecked")
	private MIRClass copyClass(MIRClass iClass) {
		
		// Clones each feature and reattaches its type, so the copy owns its own same-named
		// attributes.
		MIRClass iNewClass = new MIRClass(iClass);
		
		SortedSet<MIRFeature> iFeatures = iClass.getFeatures();
		for (MIRFeature iFeature : iFeatures) {
			MIRFeature iNewFeature = (MIRFeature) iFeature.clone();
			iNewFeature.addType(iFeature.getType());
			iNewClass.addFeature(iNewFeature);
		}
		
		SortedSet<MIRKey> iKeys = iClass.getKeys();
		for (MIRKey iKey : iKeys) {
			MIRKey iNewKey = (MIRKey) iKey.clone();
			
			SortedSet<MIRAttribute> iAttributes = iKey.getAttributes();
			for (MIRAttribute iAttribute : iAttributes) {
				// A key attribute owned by the original class is swapped for the copy's same-named
				// attribute. Each association role map ending at the original attribute is
				// duplicated to end at the new one with the same source. Attributes of other
				// classes are shared unchanged.
				if (iAttribute.getClassifier() == iClass) {
					String attributeName = TableauUtil.getName(iAttribute);
					MIRAttribute iNewAttribute = (MIRAttribute)iNewClass.getFeature(attributeName);
					iNewKey.addAttribute(iNewAttribute);
					SortedSet<MIRAssociationRoleNameMap> iAssociationRoleNameMaps = iAttribute.getDestinationOfAssociationRoleNameMaps();
					for (MIRAssociationRoleNameMap iAssociationRoleNameMap : iAssociationRoleNameMaps) {
						MIRAssociationRoleNameMap iNewAssociationRoleNameMap = new MIRAssociationRoleNameMap(iAssociationRoleNameMap);
						iNewAssociationRoleNameMap.addDestinationAttribute(iNewAttribute);
						iNewAssociationRoleNameMap.addSourceAttribute(iAssociationRoleNameMap.getSourceAttribute());						
						if (22 == iKey.getElementType()) {
							iNewAssociationRoleNameMap.addForeignKey((MIRForeignKey)iNewKey);
						}
					}
				} else {
					iNewKey.addAttribute(iAttribute);
				}
			}
			
			iNewClass.addKey(iNewKey);
			// A copied foreign key keeps referencing the original candidate key.
			if (22 == iKey.getElementType()) {
				((MIRForeignKey)iNewKey).addCandidateKey(((MIRForeignKey)iKey).getCandidateKey());
			}
		}
		
		// Link the copy back to its source class through a classifier map
		MIRClassifierMap iDestinationClassifierMap = MIRBridgeLib.getDestinationOfClassifierMap(iNewClass, true);
		// This map is what DataSourceFileGenerator follows to find the copy's schema when the copy
		// has no data package of its own.
		iDestinationClassifierMap.addSourceClassifier(iClass);
		return iNewClass;
	}	
}
