package MITI.server.repositoryserver;

import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the metadata repository server's database: the one store of the repository server
 * stand-in, kept as a serialized file (repository.ser) under the data directory and written after
 * each change. Model contents and attachments are files beside it (contents/, attachments/).
 * Objects are typed by the SDK metamodel (MIRElementType codes); a link is kept on both ends, under
 * its MIRMetaLink code and under the reverse code.
 */
public class Store implements Serializable {
	private static final long serialVersionUID = 1L;

	/** A repository object: type, name, attribute values by attribute code, links by link code. */
	public static class Obj implements Serializable {
		private static final long serialVersionUID = 1L;
		public int id;
		public short type;
		public String name;
		public Map<Short, String> attributes = new LinkedHashMap<Short, String>();
		public Map<Short, List<Integer>> links = new LinkedHashMap<Short, List<Integer>>();
	}

	/** A comment on a repository object. */
	public static class CommentRecord implements Serializable {
		private static final long serialVersionUID = 1L;
		public int id;
		public int objectId;
		public String text;
		public int scope;
		public int status;
		public int importance;
		public int userId;
		public String userName;
		public long created;
		public long modified;
	}

	/** A user-defined property (UDP): its name, scope (an element type), type and values. */
	public static class UdpRecord implements Serializable {
		private static final long serialVersionUID = 1L;
		public int id;
		public String name;
		public short scope;
		public String description;
		public String defaultValue;
		public List<String> possibleValues = new ArrayList<String>();
	}

	/** An entry of the event log. */
	public static class Event implements Serializable {
		private static final long serialVersionUID = 1L;
		public long sequence;
		public long time;
		public int level;
		public String code;
		public String text;
		public String stackTrace;
		public String threadId;
		public int sessionId;
		public int userId;
		public String userName;
		public int objectModelId;
		public int objectId;
		public String[] parameters;
		public boolean audit;
	}

	public final Map<Integer, Obj> objects = new LinkedHashMap<Integer, Obj>();
	public int nextId = 1;
	public final Map<Integer, String> texts = new HashMap<Integer, String>();
	public final Map<Integer, Long> textTimes = new HashMap<Integer, Long>();
	public int nextTextId = 1;
	public final List<CommentRecord> comments = new ArrayList<CommentRecord>();
	public int nextCommentId = 1;
	/** Labels by name: the ids of the objects that carry each. */
	public final Map<String, List<Integer>> labels = new LinkedHashMap<String, List<Integer>>();
	public final Map<String, Integer> labelIds = new HashMap<String, Integer>();
	public int nextLabelId = 1;
	public final Map<Integer, UdpRecord> udps = new LinkedHashMap<Integer, UdpRecord>();
	/** UDP values of the objects: object id to UDP name to value. */
	public final Map<Integer, Map<String, String>> udpValues = new HashMap<Integer, Map<String, String>>();
	/** Bridge parameters saved per content: content id to parameter id to value; "" holds the bridge id. */
	public final Map<Integer, Map<String, String>> bridgeParameters = new HashMap<Integer, Map<String, String>>();
	/** Event log, in sequence order. */
	public final List<Event> events = new ArrayList<Event>();
	public long nextSequence = 1;

	private transient File file;

	public static Store open(File dataDirectory) throws IOException {
		File file = new File(dataDirectory, "repository.ser");
		Store store;
		if (file.isFile()) {
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
				store = (Store) in.readObject();
			} catch (ClassNotFoundException e) {
				throw new IOException(e);
			}
		} else {
			store = new Store();
		}
		store.file = file;
		return store;
	}

	public synchronized void save() {
		File tmp = new File(file.getPath() + ".tmp");
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
			out.writeObject(this);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot write " + tmp, e);
		}
		if (!tmp.renameTo(file)) {
			file.delete();
			tmp.renameTo(file);
		}
	}

	public synchronized Obj get(int id) {
		return objects.get(id);
	}

	public synchronized Obj create(int id, short type, String name) {
		Obj o = new Obj();
		o.id = id == 0 ? nextId++ : id;
		o.type = type;
		o.name = name;
		objects.put(o.id, o);
		return o;
	}

	public synchronized List<Integer> linked(Obj o, short linkType) {
		List<Integer> ids = o.links.get(linkType);
		return ids == null ? new ArrayList<Integer>() : new ArrayList<Integer>(ids);
	}

	/** Links source to target; a unary link replaces what it held. */
	public synchronized void link(Obj source, Obj target, short linkType) {
		MIRMetaLink meta = MIRMetaLink.getByAssociationType(linkType);
		if (meta != null && meta.isUnary()) {
			for (Integer old : linked(source, linkType)) {
				unlink(source, objects.get(old), linkType);
			}
		}
		add(source, target.id, linkType);
		MIRMetaLink reverse = meta == null ? null : meta.getReverse();
		if (reverse != null) {
			if (reverse.isUnary()) {
				for (Integer old : linked(target, reverse.getID())) {
					Obj other = objects.get(old);
					if (other != null && other != source) {
						unlink(other, target, linkType);
					}
				}
			}
			add(target, source.id, reverse.getID());
		}
	}

	private void add(Obj o, int id, short linkType) {
		List<Integer> ids = o.links.get(linkType);
		if (ids == null) {
			ids = new ArrayList<Integer>();
			o.links.put(linkType, ids);
		}
		if (!ids.contains(id)) {
			ids.add(id);
		}
	}

	public synchronized void unlink(Obj source, Obj target, short linkType) {
		if (source == null || target == null) {
			return;
		}
		remove(source, target.id, linkType);
		MIRMetaLink meta = MIRMetaLink.getByAssociationType(linkType);
		MIRMetaLink reverse = meta == null ? null : meta.getReverse();
		if (reverse != null) {
			remove(target, source.id, reverse.getID());
		}
	}

	private void remove(Obj o, int id, short linkType) {
		List<Integer> ids = o.links.get(linkType);
		if (ids != null) {
			ids.remove(Integer.valueOf(id));
			if (ids.isEmpty()) {
				o.links.remove(linkType);
			}
		}
	}

	/** The owning link of o (an "owned by" link of the metamodel that holds a value), or null. */
	public synchronized Object[] owner(Obj o) {
		MIRMetaClass metaClass = MIRMetaClass.getByElementType(o.type);
		if (metaClass == null) {
			return null;
		}
		for (MIRMetaLink link : metaClass.getLinks()) {
			if (link.getType() == 2) {
				List<Integer> ids = o.links.get(link.getID());
				if (ids != null && !ids.isEmpty() && objects.containsKey(ids.get(0))) {
					return new Object[] { objects.get(ids.get(0)), link.getReverse() };
				}
			}
		}
		return null;
	}

	/** The owner of o, or null for the root and the unowned. */
	public synchronized Obj parent(Obj o) {
		Object[] owner = owner(o);
		return owner == null ? null : (Obj) owner[0];
	}

	/** Whether o is the ancestor or lies in it, through the owners of o. */
	public synchronized boolean within(Obj o, Obj ancestor) {
		for (Obj current = o; current != null; current = parent(current)) {
			if (current == ancestor) {
				return true;
			}
		}
		return false;
	}

	/** The objects o owns through the owning links of its metamodel class, link by link. */
	public synchronized List<Obj> children(Obj o) {
		List<Obj> children = new ArrayList<Obj>();
		MIRMetaClass metaClass = MIRMetaClass.getByElementType(o.type);
		if (metaClass != null) {
			for (MIRMetaLink link : metaClass.getLinks()) {
				if (link.getType() == 3) {
					for (Integer id : linked(o, link.getID())) {
						children.add(objects.get(id));
					}
				}
			}
		}
		return children;
	}

	/** The link by which an object of the parent's type owns one of the child's type; null when none. */
	public static MIRMetaLink owningLink(short parentType, short childType) {
		MIRMetaClass parent = MIRMetaClass.getByElementType(parentType);
		MIRMetaClass child = MIRMetaClass.getByElementType(childType);
		if (parent == null || child == null) {
			return null;
		}
		MIRMetaLink found = null;
		for (MIRMetaLink link : parent.getLinks()) {
			if (link.getType() == 3 && child.isSubClassOf(link.getDestinationMetaClass() == null ? -1 : link.getDestinationMetaClass().getID())) {
				// the most specific destination wins
				if (found == null || link.getDestinationMetaClass().isSubClassOf(found.getDestinationMetaClass().getID())) {
					found = link;
				}
			}
		}
		return found;
	}

	/** Deletes o and, through the owning links, what it owns. */
	public synchronized void delete(Obj o) {
		for (Obj child : children(o)) {
			if (child != null) {
				delete(child);
			}
		}
		for (Map.Entry<Short, List<Integer>> e : new ArrayList<Map.Entry<Short, List<Integer>>>(o.links.entrySet())) {
			for (Integer id : new ArrayList<Integer>(e.getValue())) {
				unlink(o, objects.get(id), e.getKey());
			}
		}
		objects.remove(o.id);
	}
}
