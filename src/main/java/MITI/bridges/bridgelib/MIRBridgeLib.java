/*
 * Collects stateless static helpers the bridges share: choosing an object's physical name, parsing
 * XML with errors reported to a logger, sniffing and copying files, pruning empty folders,
 * splitting identifier and data type texts, decoding percent-escaped names, and finding or
 * creating the classifier and feature maps that record lineage. The map helpers build on each
 * other: getDestinationOfFeatureMap obtains its classifier map through
 * getDestinationOfClassifierMap, and addSourceFeature fills the sources of both maps without
 * duplicates.
 */
package MITI.bridges.bridgelib;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Static helpers shared by the bridges: names, XML parsing, files, data type texts and the
 * classifier and feature maps that lineage is built of.
 */
public class MIRBridgeLib {

	private MIRBridgeLib() {
	}

	/**
	 * The physical name of an object: its physical name when it is a model object that has one,
	 * else its name.
	 */
	public static String getPhysicalName(MIRObject object) {
		if (object instanceof MIRModelObject) {
			String physicalName = ((MIRModelObject) object).getPhysicalName();
			// An empty physical name falls back to the plain name just as a null one does; objects
			// that are not model objects always use getName.
			if (physicalName != null && !physicalName.isEmpty()) {
				return physicalName;
			}
		}
		return object.getName();
	}

	// ------------------------------------------------------------------ XML

	private static DocumentBuilder getBuilder(MIRLogger logger) throws ParserConfigurationException {
		DocumentBuilder builder = XmlUtil.getDocumentBuilder();
		// Every parse helper goes through here, so each parse gets a SAXErrorHandler bound to the
		// caller's logger.
		builder.setErrorHandler(new SAXErrorHandler(logger));
		return builder;
	}

	/** Parses an XML file; parser, syntax and I/O errors are thrown. */
	public static Document parseXmlFile(File file, MIRLogger logger) throws ParserConfigurationException, SAXException, IOException {
		return getBuilder(logger).parse(file);
	}

	/** Parses an XML document read from a stream (the stream is not closed). */
	public static Document parseXmlStream(InputStream stream, MIRLogger logger) throws ParserConfigurationException, SAXException, IOException {
		return getBuilder(logger).parse(stream);
	}

	/** Parses an XML document held in a string. */
	public static Document parseXmlString(String xml, MIRLogger logger) throws ParserConfigurationException, SAXException, IOException {
		return getBuilder(logger).parse(new InputSource(new StringReader(xml)));
	}

	/**
	 * True when the header text occurs in the first 4 KB of the file; false when it does not or
	 * the file cannot be read.
	 */
	public static boolean checkFileHeader(File file, String header) {
		byte[] buffer = new byte[4096];
		int length = 0;
		try (InputStream in = new FileInputStream(file)) {
			int n;
			// read may return fewer bytes than asked for, so reading continues until 4096 bytes
			// are in or the stream ends with -1.
			while (length < buffer.length && (n = in.read(buffer, length, buffer.length - length)) > 0) {
				length += n;
			}
		} catch (IOException e) {
			return false;
		}
		// ISO-8859-1 maps each byte to exactly one char, so an ASCII header matches byte for byte
		// whatever the file's encoding; a file shorter than the header gives false.
		String start = new String(buffer, 0, length, StandardCharsets.ISO_8859_1);
		return start.contains(header);
	}

	// ------------------------------------------------------------------ files

	/** Copies a file over the destination (its folder is created); false when it fails. */
	public static boolean copyFile(File source, File destination) {
		try {
			// getAbsoluteFile makes a bare name such as out.xml resolve against the working
			// directory, so it still gets a parent to create.
			File parent = destination.getAbsoluteFile().getParentFile();
			if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
				return false;
			}
			// REPLACE_EXISTING overwrites the destination; any I/O failure, such as a missing
			// source, is reported as false.
			Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** The last modification time of a file in milliseconds, as text (a model key). */
	public static String getLastModificationTime(File file) {
		// lastModified gives 0 for a file that does not exist or cannot be read, so such a file
		// gets the key "0".
		return Long.toString(file.lastModified());
	}

	/**
	 * Deletes the folders of a directory structure that hold no content once their own empty
	 * sub-folders are gone.
	 */
	public static void stripUnusedFolders(MIRDirectoryStructureModel directoryStructure) {
		// Iterates over a copy because deleting content changes the live list; at the top level
		// only folders are pruned, and other contents stay.
		for (MIRFolderContent content : new ArrayList<MIRFolderContent>(directoryStructure.getFolderContents())) {
			if (content instanceof MIRFolder && stripFolder((MIRFolder) content)) {
				content.delete();
			}
		}
	}

	/** Strips the empty sub-folders of a folder and tells whether the folder is empty then. */
	private static boolean stripFolder(MIRFolder folder) {
		// Children are stripped depth first, so a chain of empty folders a/b/c all goes: removing
		// c empties b, and removing b empties a.
		for (MIRFolderContent content : new ArrayList<MIRFolderContent>(folder.getFolderContents())) {
			if (content instanceof MIRFolder && stripFolder((MIRFolder) content)) {
				content.delete();
			}
		}
		// A folder that other contents still reference counts as used even when it holds nothing
		// itself.
		return folder.getFolderContentCount() == 0 && folder.getReferencedFolderContentCount() == 0;
	}

	// ------------------------------------------------------------------ texts

	/**
	 * Removes the quotes around an identifier: "x", [x] or `x` give x. Other texts are returned
	 * unchanged.
	 */
	public static String removeQuotes(String name) {
		if (name == null) {
			return null;
		}
		// Quotes are tested on the trimmed text, but an unquoted name comes back untrimmed; e.g. "
		// [Sales] " gives Sales, while " Sales " stays " Sales ".
		String text = name.trim();
		if (text.length() >= 2) {
			char first = text.charAt(0);
			char last = text.charAt(text.length() - 1);
			if ((first == '"' && last == '"') || (first == '[' && last == ']') || (first == '`' && last == '`')) {
				return text.substring(1, text.length() - 1);
			}
		}
		return name;
	}

	/**
	 * Splits a data type text into its name, length and scale: "DECIMAL(10,2)" gives {"DECIMAL",
	 * "10", "2"}, "VARCHAR2(30 CHAR)" gives {"VARCHAR2", "30"}, "INTEGER" gives {"INTEGER"} and
	 * "TIMESTAMP(6) WITH TIME ZONE" gives {"TIMESTAMP WITH TIME ZONE", "6"}. Null gives null.
	 */
	public static String[] parseDataType(String dataType) {
		if (dataType == null) {
			return null;
		}
		String text = dataType.trim();
		int open = text.indexOf('(');
		// The closing parenthesis is looked for after the opening one; without both, the whole
		// trimmed text is the only token, and an empty text gives an empty array.
		int close = text.indexOf(')', open + 1);
		if (open < 0 || close < 0) {
			return text.isEmpty() ? new String[0] : new String[] { text };
		}
		// Text after ')' is joined back onto the name, which is how the TIMESTAMP example keeps
		// WITH TIME ZONE.
		String name = (text.substring(0, open).trim() + " " + text.substring(close + 1).trim()).trim();
		List<String> tokens = new ArrayList<String>();
		tokens.add(name);
		for (String argument : text.substring(open + 1, close).split(",")) {
			String token = argument.trim();
			int space = token.indexOf(' ');
			// Only the part before the first space is kept, dropping unit words such as CHAR.
			tokens.add(space > 0 ? token.substring(0, space) : token);
		}
		return tokens.toArray(new String[tokens.size()]);
	}

	/**
	 * Decodes a name that a bridge script wrote in the MIR transport form: UTF-8 bytes, each byte
	 * that is not a letter, digit, '_', '-' or '.' written as '%' and two hexadecimal digits.
	 * Text that is not a valid escape is kept as it is.
	 */
	public static String decodeMIRString(String encoded) {
		if (encoded == null) {
			return null;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int i = 0;
		while (i < encoded.length()) {
			char c = encoded.charAt(i);
			// An escape needs two hex digits after '%', so a trailing "%4" or "%zz" is copied
			// literally; e.g. "a%20b" decodes to "a b".
			if (c == '%' && i + 2 < encoded.length() && isHex(encoded.charAt(i + 1)) && isHex(encoded.charAt(i + 2))) {
				// Escaped bytes are collected raw, so a multi-byte UTF-8 sequence such as %C3%A9
				// decodes as one character, é.
				bytes.write(Integer.parseInt(encoded.substring(i + 1, i + 3), 16));
				i += 3;
			} else {
				byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
				bytes.write(b, 0, b.length);
				i++;
			}
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	private static boolean isHex(char c) {
		return Character.digit(c, 16) >= 0;
	}

	// ------------------------------------------------------------------ maps

	/**
	 * The classifier map whose destination is the classifier; with create, when there is none,
	 * the classifier's own map (given the classifier as destination) or a new one named after it
	 * (owned by the classifier when it owns no map yet); else null.
	 */
	public static MIRClassifierMap getDestinationOfClassifierMap(MIRClassifier classifier, boolean create) {
		// When several maps name this classifier as destination, the first of the set is returned.
		if (classifier.getDestinationOfClassifierMapCount() > 0) {
			return classifier.getDestinationOfClassifierMaps().first();
		}
		if (!create) {
			return null;
		}
		// the classifier's own map serves when it has no other destination
		MIRClassifierMap classifierMap = classifier.getClassifierMap();
		// The owned map is reused only when it has no destination yet; a map already pointing at a
		// classifier is left alone and a new one is made.
		if (classifierMap == null || classifierMap.getDestinationClassifier() != null) {
			classifierMap = new MIRClassifierMap();
			classifierMap.setName(classifier.getName());
			// The new map is owned by the classifier only when the classifier owns no map;
			// otherwise it is tied to the classifier only as its destination.
			if (classifier.getClassifierMap() == null) {
				classifier.addClassifierMap(classifierMap);
			}
		}
		classifierMap.addDestinationClassifier(classifier);
		return classifierMap;
	}

	/**
	 * The feature map whose destination is the feature; with create, a new one (named after the
	 * feature) in the destination classifier map of the feature's classifier when there is none;
	 * else null.
	 */
	public static MIRFeatureMap getDestinationOfFeatureMap(MIRFeature feature, boolean create) {
		MIRFeatureMap featureMap = feature.getDestinationOfFeatureMap();
		// Without create, the lookup result, possibly null, is returned as is.
		if (featureMap != null || !create) {
			return featureMap;
		}
		featureMap = new MIRFeatureMap();
		featureMap.setName(feature.getName());
		featureMap.addDestinationFeature(feature);
		// A feature with no classifier gets a feature map that belongs to no classifier map.
		if (feature.getClassifier() != null) {
			getDestinationOfClassifierMap(feature.getClassifier(), true).addFeatureMap(featureMap);
		}
		return featureMap;
	}

	/**
	 * Adds a source feature to a feature map (once), and its classifier to the sources of the
	 * feature map's classifier map.
	 */
	public static void addSourceFeature(MIRFeatureMap featureMap, MIRFeature feature) {
		// The contains check keeps a feature from being listed twice when the same lineage is
		// added again.
		if (!featureMap.containsSourceFeature(feature)) {
			featureMap.addSourceFeature(feature);
		}
		MIRClassifierMap classifierMap = featureMap.getClassifierMap();
		MIRClassifier classifier = feature.getClassifier();
		// When the feature map is in no classifier map or the feature has no classifier, only the
		// feature source is recorded.
		if (classifierMap != null && classifier != null && !classifierMap.containsSourceClassifier(classifier)) {
			classifierMap.addSourceClassifier(classifier);
		}
	}
}
