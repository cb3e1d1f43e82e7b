// Stand-in for pmrep, the command-line repository client of Informatica PowerCenter (a host
// program that can't be had here). The repository is a folder of PowerCenter XML exports
// (POWERMART documents, *.xml) with a pmrep.properties file naming the repository and its user:
//     repository=<name>
//     user=<name>
//     password=<password>
// Commands (the launcher "pmrep" beside this file runs it with java's source-file mode):
//   connect -r repository (-d domain | -h gateway_host -o port) -n user (-x password | -X env_var) [-s security_domain]
//       the domain, or else the gateway host, names the exports folder; the connection is kept in
//       the file that INFA_REPCNX_INFO names, else pmrep.cnx in the temporary directory
//   listobjects -o folder
//   listobjects -o source|target|mapping|mapplet|transformation|session|workflow|worklet [-t subtype] -f folder
//       [-c column_separator] [-l end_of_listing_indicator] [-b]
//   objectexport -n name -o type [-t subtype] -f folder -u output.xml [-v version] [-m] [-s] [-b] [-r]
//   objectexport -i input_file -u output.xml [-m] [-s] [-b] [-r]
//       input file: one object a line, "folder,name,type[,subtype[,version]]"; -r adds the
//       reusable objects the exported ones use (sources, targets, mapplets, transformations,
//       mappings of sessions, sessions, worklets, tasks, session configurations)
//   cleanup
// Sources are named "DBDNAME.NAME". Each command ends with "<command> completed successfully."
// (exit 0) or a line "Failed to ..." (exit 1); a refused logon also prints " [[REP_57060] ...]".
package pmrep;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PmRep
{
	/** A command's failure: its text follows "Failed to execute <command>." */
	static class Failure extends Exception
	{
		private static final long serialVersionUID = 1L;

		Failure(String message)
		{
			super(message);
		}
	}

	/** Object types of listobjects/objectexport and the element each is exported as. */
	static final Map<String, String> TYPE_ELEMENTS = new LinkedHashMap<String, String>();
	static
	{
		TYPE_ELEMENTS.put("source", "SOURCE");
		TYPE_ELEMENTS.put("target", "TARGET");
		TYPE_ELEMENTS.put("mapping", "MAPPING");
		TYPE_ELEMENTS.put("mapplet", "MAPPLET");
		TYPE_ELEMENTS.put("transformation", "TRANSFORMATION");
		TYPE_ELEMENTS.put("session", "SESSION");
		TYPE_ELEMENTS.put("workflow", "WORKFLOW");
		TYPE_ELEMENTS.put("worklet", "WORKLET");
		TYPE_ELEMENTS.put("task", "TASK");
		TYPE_ELEMENTS.put("sessionconfig", "CONFIG");
	}

	/** Options that take no value, by command. */
	static final Map<String, Set<String>> FLAGS = new HashMap<String, Set<String>>();
	static
	{
		// These flags are accepted but never read: objectExport ignores -m, -s and -b, and
		// listObjects ignores -b. In pmrep, -m exports primary key-foreign key dependencies, -s
		// exports objects referred to by shortcuts, and -b exports non-reusable dependents or
		// gives verbose listings.
		FLAGS.put("objectexport", new HashSet<String>(Arrays.asList("-m", "-s", "-b", "-r")));
		FLAGS.put("listobjects", new HashSet<String>(Arrays.asList("-b")));
	}

	public static void main(String[] args)
	{
		String command = args.length == 0 ? "" : args[0].toLowerCase(Locale.ROOT);
		try
		{
			Map<String, String> options = options(command, args);
			switch (command)
			{
				case "connect":
					connect(options);
					break;
				case "listobjects":
					listObjects(options);
					break;
				case "objectexport":
					objectExport(options);
					break;
				case "cleanup":
					// Cleanup here only deletes the connection file and ignores the result of
					// delete, so it reports success even when no file exists.
					connectionFile().delete();
					break;
				default:
					throw new Failure("Unknown command.");
			}
			System.out.println(command + " completed successfully.");
			System.exit(0);
		}
		catch (Failure e)
		{
			System.out.println("Failed to execute " + command + ". " + e.getMessage());
			System.exit(1);
		}
	}

	/** -x value pairs after the command; the command's flags take no value. */
	static Map<String, String> options(String command, String[] args) throws Failure
	{
		Set<String> flags = FLAGS.getOrDefault(command, new HashSet<String>());
		Map<String, String> options = new HashMap<String, String>();
		for (int i = 1; i < args.length; i++)
		{
			String option = args[i];
			if (!option.startsWith("-"))
				throw new Failure("Unexpected argument " + option + ".");
			if (flags.contains(option))
				options.put(option, "");
			else if (i + 1 < args.length)
				options.put(option, args[++i]);
			else
				throw new Failure("Option " + option + " needs a value.");
		}
		return options;
	}

	static String required(Map<String, String> options, String option, String what) throws Failure
	{
		String value = options.get(option);
		if (value == null || value.isEmpty())
			throw new Failure("The " + what + " (" + option + ") is missing.");
		return value;
	}

	static File connectionFile()
	{
		String file = System.getenv("INFA_REPCNX_INFO");
		return file != null && !file.isEmpty() ? new File(file) : new File(System.getProperty("java.io.tmpdir"), "pmrep.cnx");
	}

	// ---- connect ------------------------------------------------------------------------------

	static void connect(Map<String, String> options) throws Failure
	{
		// The port (-o) and security domain (-s) are parsed but never used; only the domain or
		// gateway host is read, as a folder path.
		String repository = required(options, "-r", "repository name");
		String location = options.containsKey("-d") ? options.get("-d") : options.get("-h");
		if (location == null || location.isEmpty())
			throw new Failure("A domain (-d) or a gateway host (-h) and port (-o) is needed.");
		File folder = new File(location);
		Properties config = new Properties();
		try (InputStream in = new FileInputStream(new File(folder, "pmrep.properties")))
		{
			config.load(in);
		}
		catch (IOException e)
		{
			throw new Failure("Cannot reach the repository service [" + repository + "] at " + location + ".");
		}
		if (!repository.equals(config.getProperty("repository")))
			throw new Failure("Repository service [" + repository + "] not found.");
		String user = options.getOrDefault("-n", "");
		// The value of the -X variable is compared as plain text, whereas pmrep expects that
		// variable to hold a password encrypted with pmpasswd.
		String password = options.containsKey("-X") ? System.getenv(options.get("-X")) : options.get("-x");
		if (!user.equals(config.getProperty("user")) || !config.getProperty("password", "").equals(password))
		{
			System.out.println(" [[REP_57060] Login to repository [" + repository + "] refused for user [" + user + "]: user name or password is not valid.]");
			throw new Failure("Could not connect to repository service [" + repository + "].");
		}
		Properties connection = new Properties();
		connection.setProperty("folder", folder.getAbsolutePath());
		connection.setProperty("repository", repository);
		connection.setProperty("user", user);
		try (OutputStream out = new FileOutputStream(connectionFile()))
		{
			connection.store(out, "pmrep connection");
		}
		catch (IOException e)
		{
			throw new Failure("Cannot write the connection file " + connectionFile() + ".");
		}
		System.out.println("Connected to repository " + repository + " as user " + user + ".");
	}

	// ---- the repository: the exports of the connected folder ----------------------------------

	static class Repository
	{
		String name;
		/** Folder name -> its FOLDER elements (one per export file holding the folder). */
		final Map<String, List<Element>> folders = new LinkedHashMap<String, List<Element>>();

		/** The folder-level objects of a folder, in document order. */
		List<Element> objects(String folder) throws Failure
		{
			List<Element> folderElements = folders.get(folder);
			if (folderElements == null)
				throw new Failure("Folder [" + folder + "] not found.");
			List<Element> objects = new ArrayList<Element>();
			for (Element folderElement : folderElements)
				objects.addAll(children(folderElement));
			return objects;
		}
	}

	static List<Element> children(Element parent)
	{
		List<Element> children = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
			if (node instanceof Element)
				children.add((Element) node);
		return children;
	}

	static Repository openRepository() throws Failure
	{
		Properties connection = new Properties();
		try (InputStream in = new FileInputStream(connectionFile()))
		{
			connection.load(in);
		}
		catch (IOException e)
		{
			throw new Failure("There is no connection; run connect first.");
		}
		Repository repository = new Repository();
		repository.name = connection.getProperty("repository");
		File[] files = new File(connection.getProperty("folder", "")).listFiles((dir, name) -> name.toLowerCase(Locale.ROOT).endsWith(".xml"));
		if (files == null)
			throw new Failure("The repository folder of the connection is gone.");
		Arrays.sort(files);
		for (File file : files)
		{
			Document document = parse(file);
			Element powermart = document.getDocumentElement();
			if (!powermart.getNodeName().equals("POWERMART"))
				continue;
			for (Element repositoryElement : children(powermart))
			{
				if (!repositoryElement.getNodeName().equals("REPOSITORY"))
					continue;
				for (Element folder : children(repositoryElement))
					if (folder.getNodeName().equals("FOLDER"))
						repository.folders.computeIfAbsent(folder.getAttribute("NAME"), k -> new ArrayList<Element>()).add(folder);
			}
		}
		return repository;
	}

	static DocumentBuilder builder() throws Failure
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// the exports name powrmart.dtd, which isn't here and isn't needed
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			return factory.newDocumentBuilder();
		}
		catch (Exception e)
		{
			throw new Failure("No XML parser: " + e.getMessage());
		}
	}

	static Document parse(File file) throws Failure
	{
		try
		{
			return builder().parse(file);
		}
		catch (Exception e)
		{
			throw new Failure("Cannot read the export " + file + ": " + e.getMessage());
		}
	}

	// ---- listobjects --------------------------------------------------------------------------

	/** The pmrep type of a folder-level element, or null for elements that aren't listed. */
	static String typeOf(Element object)
	{
		for (Map.Entry<String, String> type : TYPE_ELEMENTS.entrySet())
			if (type.getValue().equals(object.getNodeName()))
				return type.getKey();
		return null;
	}

	/** The name pmrep knows an object by: DBDNAME.NAME for sources. */
	static String nameOf(Element object)
	{
		if (object.getNodeName().equals("SOURCE") && !object.getAttribute("DBDNAME").isEmpty())
			return object.getAttribute("DBDNAME") + "." + object.getAttribute("NAME");
		return object.getAttribute("NAME");
	}

	/** A transformation's subtype: its TYPE in lower case, blanks as underscores. */
	static String subtypeOf(Element object)
	{
		return object.getAttribute("TYPE").trim().toLowerCase(Locale.ROOT).replace(' ', '_');
	}

	static String versionOf(Element object)
	{
		String version = object.getAttribute("VERSIONNUMBER");
		return version.isEmpty() ? "1" : version;
	}

	static void listObjects(Map<String, String> options) throws Failure
	{
		String type = required(options, "-o", "object type").toLowerCase(Locale.ROOT);
		String separator = options.getOrDefault("-c", " ");
		String endOfListing = options.getOrDefault("-l", ".");
		Repository repository = openRepository();
		if (type.equals("folder"))
		{
			for (String folder : repository.folders.keySet())
				System.out.println(folder);
		}
		else
		{
			if (!TYPE_ELEMENTS.containsKey(type))
				throw new Failure("Object type " + type + " is not valid.");
			String subtype = options.get("-t");
			String folder = required(options, "-f", "folder name");
			for (Element object : repository.objects(folder))
			{
				if (!type.equals(typeOf(object)))
					continue;
				StringBuilder line = new StringBuilder();
				if (type.equals("transformation"))
				{
					if (subtype != null && !subtype.equalsIgnoreCase(subtypeOf(object)))
						continue;
					line.append(subtypeOf(object)).append(separator).append("reusable").append(separator);
				}
				else
				{
					line.append(type).append(separator);
					if (type.equals("session") || type.equals("task"))
						line.append("reusable").append(separator);
				}
				line.append(nameOf(object)).append(separator).append(versionOf(object));
				System.out.println(line);
			}
		}
		System.out.print(endOfListing);
	}

	// ---- objectexport -------------------------------------------------------------------------

	static Element find(Repository repository, String folder, String type, String name) throws Failure
	{
		String element = TYPE_ELEMENTS.get(type.toLowerCase(Locale.ROOT));
		if (element == null)
			throw new Failure("Object type " + type + " is not valid.");
		for (Element object : repository.objects(folder))
			if (object.getNodeName().equals(element) && nameOf(object).equals(name))
				return object;
		throw new Failure("Object [" + name + "] of type " + type + " not found in folder [" + folder + "].");
	}

	/**
	 * The version (-v) and the subtype and version fields of an input line are never read, so the
	 * first object with the given type and name is exported whatever version is asked for.
	 */
	static void objectExport(Map<String, String> options) throws Failure
	{
		String output = required(options, "-u", "output file");
		Repository repository = openRepository();
		Map<String, Set<Element>> exported = new LinkedHashMap<String, Set<Element>>();
		if (options.containsKey("-i"))
		{
			List<String> lines;
			try
			{
				lines = Files.readAllLines(new File(options.get("-i")).toPath(), StandardCharsets.UTF_8);
			}
			catch (IOException e)
			{
				throw new Failure("Cannot read the input file " + options.get("-i") + ".");
			}
			for (String line : lines)
			{
				if (line.trim().isEmpty())
					continue;
				String[] fields = line.split(",", -1);
				if (fields.length < 3)
					throw new Failure("Input line [" + line + "] is not folder,name,type.");
				exported.computeIfAbsent(fields[0].trim(), k -> new LinkedHashSet<Element>())
					.add(find(repository, fields[0].trim(), fields[2].trim(), fields[1].trim()));
			}
		}
		else
		{
			String folder = required(options, "-f", "folder name");
			exported.computeIfAbsent(folder, k -> new LinkedHashSet<Element>())
				.add(find(repository, folder, required(options, "-o", "object type"), required(options, "-n", "object name")));
		}

		// POWERMART and REPOSITORY as in the export of the first folder
		int count = 0;
		Element firstFolder = repository.folders.get(exported.keySet().iterator().next()).get(0);
		Element sourceRepository = (Element) firstFolder.getParentNode();
		Document document = builder().newDocument();
		// The POWERMART and REPOSITORY attributes are copied from the stored export, so
		// CREATION_DATE keeps that file's value instead of the time of this export, which pmrep
		// would write.
		Element powermart = (Element) document.appendChild(copyElement(document, (Element) sourceRepository.getParentNode()));
		Element repositoryElement = (Element) powermart.appendChild(copyElement(document, sourceRepository));
		for (Map.Entry<String, Set<Element>> folder : exported.entrySet())
		{
			List<Element> objects = repository.objects(folder.getKey());
			Set<Element> selected = folder.getValue();
			if (options.containsKey("-r"))
			{
				List<Element> pending = new ArrayList<Element>(selected);
				while (!pending.isEmpty())
					for (Element used : uses(pending.remove(pending.size() - 1), objects))
						if (selected.add(used))
							pending.add(used);
			}
			Element folderElement = (Element) repositoryElement.appendChild(copyElement(document, repository.folders.get(folder.getKey()).get(0)));
			for (Element object : objects)
			{
				if (!selected.contains(object))
					continue;
				folderElement.appendChild(document.createTextNode("\n"));
				folderElement.appendChild(document.importNode(object, true));
				count++;
			}
			folderElement.appendChild(document.createTextNode("\n"));
		}

		try (OutputStream out = new FileOutputStream(output))
		{
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			// A DOCTYPE naming powrmart.dtd is written only when the first folder's export had
			// one, while pmrep always writes it.
			if (firstFolder.getOwnerDocument().getDoctype() != null)
				transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, "powrmart.dtd");
			transformer.transform(new DOMSource(document), new StreamResult(out));
		}
		catch (Exception e)
		{
			throw new Failure("Cannot write " + output + ": " + e.getMessage());
		}
		System.out.println("Exported " + count + " object(s) - 0 Error(s), - 0 Warning(s)");
	}

	/** An element with the attributes of the given one and no content. */
	static Element copyElement(Document document, Element element)
	{
		Element copy = document.createElement(element.getNodeName());
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++)
			copy.setAttribute(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
		return copy;
	}

	/** The folder-level reusable objects that an object refers to. */
	static List<Element> uses(Element object, List<Element> folderObjects)
	{
		List<Element> used = new ArrayList<Element>();
		List<Element> elements = new ArrayList<Element>();
		elements.add(object);
		NodeList descendants = object.getElementsByTagName("*");
		for (int i = 0; i < descendants.getLength(); i++)
			elements.add((Element) descendants.item(i));
		for (Element e : elements)
		{
			switch (e.getNodeName())
			{
				case "INSTANCE":
				{
					String type = e.getAttribute("TRANSFORMATION_TYPE");
					String name = e.getAttribute("TRANSFORMATION_NAME");
					if (type.equals("Source Definition"))
						addUsed(used, folderObjects, "SOURCE", name, e.getAttribute("DBDNAME"));
					else if (type.equals("Target Definition"))
						addUsed(used, folderObjects, "TARGET", name, null);
					else if (type.equals("Mapplet"))
						addUsed(used, folderObjects, "MAPPLET", name, null);
					else if (e.getAttribute("REUSABLE").equals("YES"))
						addUsed(used, folderObjects, "TRANSFORMATION", name, null);
					break;
				}
				case "SESSION":
					addUsed(used, folderObjects, "MAPPING", e.getAttribute("MAPPINGNAME"), null);
					break;
				case "TASKINSTANCE":
				{
					if (!e.getAttribute("REUSABLE").equals("YES"))
						break;
					String taskType = e.getAttribute("TASKTYPE");
					String element = taskType.equals("Session") ? "SESSION" : taskType.equals("Worklet") ? "WORKLET" : "TASK";
					addUsed(used, folderObjects, element, e.getAttribute("TASKNAME"), null);
					break;
				}
				case "CONFIGREFERENCE":
					addUsed(used, folderObjects, "CONFIG", e.getAttribute("REFOBJECTNAME"), null);
					break;
				default:
					break;
			}
		}
		return used;
	}

	static void addUsed(List<Element> used, List<Element> folderObjects, String element, String name, String dbdName)
	{
		for (Element candidate : folderObjects)
		{
			if (candidate.getNodeName().equals(element) && candidate.getAttribute("NAME").equals(name)
				&& (dbdName == null || dbdName.isEmpty() || dbdName.equals(candidate.getAttribute("DBDNAME"))))
			{
				used.add(candidate);
			}
		}
	}
}
