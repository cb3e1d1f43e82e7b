// Stand-in for the Oracle Data Integrator SDK: the in-memory repository, loaded from and saved to an XML file.
package oracle.odi.core.repository;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import oracle.odi.core.persistence.transaction.ITransactionManager;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * The repository file is an XML document whose root element is {@code OdiRepository}. Each other
 * element is one object: its tag is the simple class name (nested classes as {@code Outer.Inner}),
 * its attributes are the fields of the class by name. An attribute naming a field that holds
 * objects gives their ids (space separated). A nested element is an object held by its parent:
 * it goes into the parent field named by its {@code in} attribute, else into the first field that
 * can hold it; its fields left empty that can hold one of its enclosing objects point at the
 * nearest such. Ids are numbers unique in the file; a missing id or global id is given one.
 */
public class Repository implements ITransactionManager
{
    private static final String ROOT = "OdiRepository";
    private static final String IN = "in";
    private static final String[] PACKAGES = {
        "oracle.odi.domain.project", "oracle.odi.domain.model", "oracle.odi.domain.mapping",
        "oracle.odi.domain.mapping.component", "oracle.odi.domain.mapping.expression",
        "oracle.odi.domain.mapping.properties", "oracle.odi.domain.mapping.xreference",
        "oracle.odi.domain.topology", "oracle.odi.domain.runtime.scenario",
        "oracle.odi.domain.runtime.loadplan", "oracle.odi.domain.xrefs.expression" };

    /** Field types too general to point at an enclosing object by themselves. */
    private static final List<Class<?>> GENERAL = List.of(RepositoryObject.class, AbstractRepositoryEntity.class, AbstractOdiEntity.class);

    private final File file;
    private final List<RepositoryObject> roots = new ArrayList<>();
    private final List<RepositoryObject> all = new ArrayList<>();
    private final Map<Integer, RepositoryObject> byId = new HashMap<>();
    private final List<RepositoryObject> pending = new ArrayList<>();
    private int transactions;
    private int lastId;

    private Repository(File file)
    {
        this.file = file;
    }

    /** Loads the repository held in the file. */
    public static Repository load(File file)
    {
        if (!file.isFile())
            throw new RepositoryException("The repository file '" + file + "' does not exist.");
        Repository repository = new Repository(file);
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            Element root = factory.newDocumentBuilder().parse(file).getDocumentElement();
            if (!ROOT.equals(root.getTagName()))
                throw new RepositoryException("'" + file + "' is not a repository file: its root element is not " + ROOT + ".");
            List<Object[]> references = new ArrayList<>();
            for (Element child : children(root))
                repository.roots.add(repository.read(child, new ArrayList<>(), references));
            for (Object[] reference : references)
                repository.resolve((RepositoryObject) reference[0], (Field) reference[1], (String) reference[2]);
            Date fileDate = new Date(file.lastModified());
            for (RepositoryObject object : repository.all)
            {
                if (object.id == null)
                    repository.byId.put(object.id = ++repository.lastId, object);
                repository.complete(object, fileDate, false);
            }
        }
        catch (RepositoryException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new RepositoryException("Can't read the repository file '" + file + "': " + e.getMessage(), e);
        }
        return repository;
    }

    public File getFile()
    {
        return file;
    }

    // ---------------------------------------------------------------- queries

    public <T> List<T> findAll(Class<T> type)
    {
        List<T> found = new ArrayList<>();
        for (RepositoryObject object : all)
            if (type.isInstance(object))
                found.add(type.cast(object));
        return found;
    }

    public <T> T findById(Class<T> type, Serializable id)
    {
        if (!(id instanceof Number))
            return null;
        RepositoryObject object = byId.get(((Number) id).intValue());
        return type.isInstance(object) ? type.cast(object) : null;
    }

    public <T> T findByGlobalId(Class<T> type, String globalId)
    {
        for (RepositoryObject object : all)
            if (type.isInstance(object) && object.globalId != null && object.globalId.equals(globalId))
                return type.cast(object);
        return null;
    }

    // ---------------------------------------------------------------- persistence

    /** Records a new object; it is kept and written to the file when the transaction commits. */
    public void persist(RepositoryObject object)
    {
        if (object.id != null && byId.get(object.id) == object)
            return;
        pending.add(object);
        if (transactions == 0)
            commit();
    }

    @Override
    public void begin()
    {
        // Transactions here are only a nesting count with no status object, whereas the ODI SDK's
        // ITransactionManager hands out an ITransactionStatus from getTransaction and takes it
        // back in commit or rollback; here only the commit that brings the count back to zero
        // applies the pending objects.
        transactions++;
    }

    @Override
    public void commit()
    {
        if (transactions > 0)
            transactions--;
        if (transactions > 0 || pending.isEmpty())
            return;
        Date now = new Date();
        for (RepositoryObject object : pending)
        {
            if (object.id != null && byId.get(object.id) == object)
                continue;
            if (object.owner == null)
                roots.add(object);
            adopt(object, now);
        }
        pending.clear();
        save();
    }

    @Override
    public void rollback()
    {
        if (transactions > 0)
            transactions--;
        pending.clear();
    }

    /** Gives ids to a new object and to the new objects it holds or names, which it then holds. */
    private void adopt(RepositoryObject object, Date now)
    {
        object.id = lastId + 1;
        register(object);
        complete(object, now, true);
        for (Field field : fields(object.getClass()))
        {
            for (RepositoryObject value : objectsOf(get(field, object)))
            {
                if (value.id == null || byId.get(value.id) != value)
                {
                    if (value.owner == null || value.owner.id == null)
                        value.owner = object;
                    adopt(value, now);
                }
            }
        }
    }

    /** Writes the whole repository back to its file. */
    private void save()
    {
        try
        {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = document.createElement(ROOT);
            document.appendChild(root);
            for (RepositoryObject object : roots)
                root.appendChild(write(document, object, null));
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING, StandardCharsets.UTF_8.name());
            transformer.transform(new DOMSource(document), new StreamResult(file));
        }
        catch (Exception e)
        {
            throw new RepositoryException("Can't write the repository file '" + file + "': " + e.getMessage(), e);
        }
    }

    // ---------------------------------------------------------------- reading

    private RepositoryObject read(Element element, List<RepositoryObject> enclosing, List<Object[]> references)
        throws ReflectiveOperationException
    {
        Class<?> type = classOf(element.getTagName());
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        RepositoryObject object = (RepositoryObject) constructor.newInstance();
        object.owner = enclosing.isEmpty() ? null : enclosing.get(enclosing.size() - 1);
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++)
        {
            Attr attribute = (Attr) attributes.item(i);
            if (IN.equals(attribute.getName()))
                continue;
            Field field = field(type, attribute.getName());
            if (holdsObjects(field))
                references.add(new Object[] { object, field, attribute.getValue() });
            else
                field.set(object, parse(field.getType(), attribute.getValue(), element));
        }
        register(object);
        enclosing.add(object);
        for (Element child : children(element))
            attach(object, read(child, enclosing, references), child.getAttribute(IN));
        enclosing.remove(enclosing.size() - 1);
        // fields still empty point at the nearest enclosing object they can hold
        for (Field field : fields(type))
            if (holdsObjects(field) && !List.class.isAssignableFrom(field.getType()) && !field.getType().isInterface()
                && !GENERAL.contains(field.getType()) && field.get(object) == null)
                for (int i = enclosing.size() - 1; i >= 0; i--)
                    if (field.getType().isInstance(enclosing.get(i)))
                    {
                        field.set(object, enclosing.get(i));
                        break;
                    }
        return object;
    }

    private void register(RepositoryObject object)
    {
        all.add(object);
        if (object.id == null)
            return;
        if (byId.containsKey(object.id))
            throw new RepositoryException("The id " + object.id + " is used twice in '" + file + "'.");
        byId.put(object.id, object);
        lastId = Math.max(lastId, object.id);
    }

    /** Fills the global id and the dates an object lacks. */
    private void complete(RepositoryObject object, Date date, boolean created)
    {
        if (object.globalId == null)
            object.globalId = created ? UUID.randomUUID().toString()
                : UUID.nameUUIDFromBytes((object.getClass().getName() + object.id).getBytes(StandardCharsets.UTF_8)).toString();
        for (Field field : fields(object.getClass()))
            if (field.getType() == Date.class && get(field, object) == null && (field.getName().equals("firstDate") || field.getName().equals("lastDate")))
                set(field, object, date);
    }

    private void attach(RepositoryObject parent, RepositoryObject child, String fieldName) throws IllegalAccessException
    {
        // a list that can hold the child first, then an empty field that can
        for (boolean list : new boolean[] { true, false })
        {
            for (Field field : fields(parent.getClass()))
            {
                if (!fieldName.isEmpty() && !field.getName().equals(fieldName))
                    continue;
                if (list && List.class.isAssignableFrom(field.getType()) && elementType(field).isInstance(child))
                {
                    listOf(field, parent).add(child);
                    return;
                }
                if (!list && field.getType().isInstance(child) && field.get(parent) == null)
                {
                    field.set(parent, child);
                    return;
                }
            }
        }
        throw new RepositoryException("A " + parent.getClass().getSimpleName() + " can't hold a " + child.getClass().getSimpleName()
            + (fieldName.isEmpty() ? "" : " in '" + fieldName + "'") + " ('" + file + "').");
    }

    private void resolve(RepositoryObject object, Field field, String value)
    {
        Class<?> type = List.class.isAssignableFrom(field.getType()) ? elementType(field) : field.getType();
        for (String id : value.trim().split("\\s+"))
        {
            if (id.isEmpty())
                continue;
            RepositoryObject target = byId.get(Integer.valueOf(id));
            if (!type.isInstance(target))
                throw new RepositoryException("The id " + id + " given to " + object.getClass().getSimpleName() + "." + field.getName()
                    + " does not name a " + type.getSimpleName() + " in '" + file + "'.");
            if (List.class.isAssignableFrom(field.getType()))
                listOf(field, object).add(target);
            else
                set(field, object, target);
        }
    }

    private Object parse(Class<?> type, String value, Element element)
    {
        if (type == String.class)
            return value;
        if (type == Integer.class || type == int.class)
            return Integer.valueOf(value);
        if (type == Long.class || type == long.class || type == Number.class)
            return Long.valueOf(value);
        if (type == Boolean.class || type == boolean.class)
            return Boolean.valueOf(value);
        if (type == Date.class)
        {
            try
            {
                return new SimpleDateFormat(value.length() > 10 ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd").parse(value);
            }
            catch (ParseException e)
            {
                throw new RepositoryException("Bad date '" + value + "' in " + element.getTagName() + " ('" + file + "').");
            }
        }
        if (type.isEnum())
        {
            for (Object constant : type.getEnumConstants())
                if (((Enum<?>) constant).name().equals(value))
                    return constant;
        }
        try
        {
            return type.getConstructor(String.class).newInstance(value);
        }
        catch (ReflectiveOperationException e)
        {
            // not a type read from text
        }
        throw new RepositoryException("Can't read '" + value + "' as a " + type.getSimpleName() + " in " + element.getTagName() + " ('" + file + "').");
    }

    private static Class<?> classOf(String tag)
    {
        String name = tag.replace('.', '$');
        for (String pkg : PACKAGES)
        {
            try
            {
                Class<?> type = Class.forName(pkg + "." + name);
                if (RepositoryObject.class.isAssignableFrom(type))
                    return type;
            }
            catch (ClassNotFoundException e)
            {
                // try the next package
            }
        }
        throw new RepositoryException("Unknown repository object '" + tag + "'.");
    }

    // ---------------------------------------------------------------- writing

    private Element write(Document document, RepositoryObject object, String in)
    {
        Class<?> type = object.getClass();
        Element element = document.createElement(type.getName().substring(type.getPackage().getName().length() + 1).replace('$', '.'));
        if (in != null)
            element.setAttribute(IN, in);
        List<Element> children = new ArrayList<>();
        for (Field field : fields(type))
        {
            Object value = get(field, object);
            if (value == null || value instanceof Collection && ((Collection<?>) value).isEmpty())
                continue;
            if (holdsObjects(field))
            {
                StringBuilder ids = new StringBuilder();
                for (RepositoryObject item : objectsOf(value))
                {
                    if (item.owner == object)
                        children.add(write(document, item, field.getName()));
                    else
                        ids.append(ids.length() == 0 ? "" : " ").append(item.id);
                }
                if (ids.length() > 0)
                    element.setAttribute(field.getName(), ids.toString());
            }
            else if (value instanceof Date)
                element.setAttribute(field.getName(), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format((Date) value));
            else if (!(value instanceof Collection))
                element.setAttribute(field.getName(), value instanceof Enum ? ((Enum<?>) value).name() : value.toString());
        }
        for (Element child : children)
            element.appendChild(child);
        return element;
    }

    // ---------------------------------------------------------------- reflection helpers

    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    /** The fields kept in the file, from the base class down. */
    private static synchronized List<Field> fields(Class<?> type)
    {
        List<Field> fields = FIELDS.get(type);
        if (fields == null)
        {
            fields = new ArrayList<>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass())
            {
                List<Field> own = new ArrayList<>();
                for (Field field : c.getDeclaredFields())
                {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic())
                        continue;
                    field.setAccessible(true);
                    own.add(field);
                }
                fields.addAll(0, own);
            }
            FIELDS.put(type, fields);
        }
        return fields;
    }

    private Field field(Class<?> type, String name)
    {
        for (Field field : fields(type))
            if (field.getName().equals(name))
                return field;
        throw new RepositoryException(type.getSimpleName() + " has no field '" + name + "' ('" + file + "').");
    }

    private static boolean holdsObjects(Field field)
    {
        Class<?> type = List.class.isAssignableFrom(field.getType()) ? elementType(field) : field.getType();
        return RepositoryObject.class.isAssignableFrom(type) || type.isInterface();
    }

    private static Class<?> elementType(Field field)
    {
        Type generic = field.getGenericType();
        if (generic instanceof ParameterizedType)
        {
            Type argument = ((ParameterizedType) generic).getActualTypeArguments()[0];
            if (argument instanceof Class)
                return (Class<?>) argument;
        }
        return Object.class;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> listOf(Field field, Object object)
    {
        List<Object> list = (List<Object>) get(field, object);
        if (list == null)
        {
            list = new ArrayList<>();
            set(field, object, list);
        }
        return list;
    }

    private static List<RepositoryObject> objectsOf(Object value)
    {
        List<RepositoryObject> objects = new ArrayList<>();
        if (value instanceof RepositoryObject)
            objects.add((RepositoryObject) value);
        else if (value instanceof Collection)
            for (Object item : (Collection<?>) value)
                if (item instanceof RepositoryObject)
                    objects.add((RepositoryObject) item);
        return objects;
    }

    private static Object get(Field field, Object object)
    {
        try
        {
            return field.get(object);
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value)
    {
        try
        {
            field.set(object, value);
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static List<Element> children(Element element)
    {
        List<Element> children = new ArrayList<>();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
            if (node instanceof Element)
                children.add((Element) node);
        return children;
    }
}
