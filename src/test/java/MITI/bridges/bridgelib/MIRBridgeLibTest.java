/*
 * Checks MIRBridgeLib helpers by input and expected output: splitting data type texts, unquoting
 * and decoding names, finding or creating feature and classifier maps, and parsing or inspecting
 * XML.
 */
package MITI.bridges.bridgelib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeatureMap;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.SAXException;

public class MIRBridgeLibTest {

	@Test
	public void dataTypeTextsAreSplitIntoNameLengthAndScale() {
		assertArrayEquals(new String[] { "DECIMAL", "10", "2" }, MIRBridgeLib.parseDataType("DECIMAL(10, 2)"));
		assertArrayEquals(new String[] { "VARCHAR2", "30" }, MIRBridgeLib.parseDataType("VARCHAR2(30 CHAR)"));
		// Words after the parentheses stay in the name, and unit words inside them such as CHAR
		// are dropped. So "TIMESTAMP(6) WITH TIME ZONE" gives the name "TIMESTAMP WITH TIME ZONE"
		// and length 6.
		assertArrayEquals(new String[] { "TIMESTAMP WITH TIME ZONE", "6" }, MIRBridgeLib.parseDataType("TIMESTAMP(6) WITH TIME ZONE"));
		assertArrayEquals(new String[] { "INTEGER" }, MIRBridgeLib.parseDataType(" INTEGER "));
		// Empty text gives an empty array, while null gives null.
		assertEquals(0, MIRBridgeLib.parseDataType("").length);
		assertNull(MIRBridgeLib.parseDataType(null));
	}

	@Test
	public void namesAreUnquotedAndDecoded() {
		assertEquals("Order Lines", MIRBridgeLib.removeQuotes("\"Order Lines\""));
		assertEquals("dbo", MIRBridgeLib.removeQuotes("[dbo]"));
		assertEquals("t", MIRBridgeLib.removeQuotes("`t`"));
		// Only a matching pair of quotes is removed; a lone opening quote stays.
		assertEquals("\"half", MIRBridgeLib.removeQuotes("\"half"));
		assertEquals("Sales Q1/é", MIRBridgeLib.decodeMIRString("Sales%20Q1%2F%C3%A9"));
		// A % not followed by an escape is kept as it is rather than causing an error.
		assertEquals("100%", MIRBridgeLib.decodeMIRString("100%"));
	}

	@Test
	public void destinationMapsAreFoundOrCreatedAndSourcesAdded() {
		MIRClass target = new MIRClass();
		target.setName("TARGET");
		MIRAttribute column = new MIRAttribute();
		column.setName("C");
		target.addFeature(column);
		MIRClass source = new MIRClass();
		source.setName("SOURCE");
		MIRAttribute sourceColumn = new MIRAttribute();
		sourceColumn.setName("S");
		source.addFeature(sourceColumn);

		// With false nothing is created. With true the map is created once and the same map is
		// returned on the next call.
		assertNull(MIRBridgeLib.getDestinationOfFeatureMap(column, false));
		MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(column, true);
		assertSame(featureMap, MIRBridgeLib.getDestinationOfFeatureMap(column, true));
		MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap(target, false);
		// Creating the feature map also created the classifier map of the owning class, so a
		// lookup without creation finds it.
		assertSame(classifierMap, featureMap.getClassifierMap());
		assertSame(target, classifierMap.getDestinationClassifier());

		MIRBridgeLib.addSourceFeature(featureMap, sourceColumn);
		// Adding the same source twice still leaves one source feature. The source's class becomes
		// a source classifier of the class map.
		MIRBridgeLib.addSourceFeature(featureMap, sourceColumn);
		assertEquals(1, featureMap.getSourceFeatureCount());
		assertTrue(classifierMap.containsSourceClassifier(source));
	}

	@Test
	public void xmlIsParsedAndMalformedXmlRefused(@TempDir File folder) throws Exception {
		assertEquals("GetBridgeListRequest", MIRBridgeLib.parseXmlString("<GetBridgeListRequest export=\"true\"/>", MIRLogger.getLogger())
				.getDocumentElement().getNodeName());
		assertThrows(SAXException.class, () -> MIRBridgeLib.parseXmlString("<a><b></a>", MIRLogger.getLogger()));

		File export = new File(folder, "export.xml");
		Files.write(export.toPath(), "<?xml version=\"1.0\"?>\n<!DOCTYPE POWERMART SYSTEM \"powrmart.dtd\">\n<POWERMART CREATION_DATE=\"\"></POWERMART>".getBytes("UTF-8"));
		// The root tag follows the XML declaration and a DOCTYPE line, and the header check still
		// finds it.
		assertTrue(MIRBridgeLib.checkFileHeader(export, "<POWERMART "));
		assertFalse(MIRBridgeLib.checkFileHeader(export, "<REPOSITORY "));
		// A missing file gives false rather than an exception.
		assertFalse(MIRBridgeLib.checkFileHeader(new File(folder, "none.xml"), "<POWERMART "));
		// Parsing succeeds even though the DTD named in the file is not in the folder.
		assertEquals("POWERMART", MIRBridgeLib.parseXmlFile(export, MIRLogger.getLogger()).getDocumentElement().getNodeName());
	}
}
