/*
 * Checks the installation's bridge list in two ways. First, the list loads, every Interface it
 * names has a source file, and those compiled into the test class path load with their parameters.
 * Second, a malformed list is refused with a message naming its file and the faulty row.
 */
package MITI.bridges.mimb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The bridge list of the installation, and the Interfaces it names.
 */
class MIRModelBridgesTest
{
	@TempDir
	File tmp;

	@Test
	void everyListedInterfaceLoads() throws MIRException {
		MIRLogger logger = MIRLogger.getLogger();
		MIRSetup setup = MIRSetup.load(new File("home"), logger);
		MIRModelBridges bridges = MIRModelBridges.load(setup.getHomeDirectory(), logger);
		BridgeLoader loader = new BridgeLoader(setup.getJavaDirectory(), logger);
		// Requiring more than twenty bridges guards against a list that loads nearly empty.
		assertTrue(bridges.getBridges().size() > 20);
		List<String> failed = new ArrayList<String>();
		for (BridgeLibrary bridge : bridges.getBridges()) {
			// Each entry's own id must match the id of the specification it points to.
			assertEquals(bridge.getSpecification().getBridge_Id(), bridge.getBridgeId());
			String className = bridge.getInterfaceClassName();
			assertTrue(new File("src/main/java/" + className.replace('.', '/') + ".java").isFile(), className);
			// an Interface the build does not hold yet (its bridge's part is still excluded) is
			// skipped; every one it holds must load
			if (getClass().getClassLoader().getResource(className.replace('.', '/') + ".class") != null) {
				try {
					// Failures are collected instead of thrown, so one run reports every Interface
					// that cannot load.
					assertNotNull(loader.load(bridge).getParameters());
				}
				catch (MIRException e) {
					failed.add(className);
				}
			}
		}
		// Comparing against an empty list prints all failing class names at once.
		assertEquals(new ArrayList<String>(), failed);
		assertNotNull(loader.load(bridges.getBridge("MetaIntegrationXml", false)).getParameters());
		assertNotNull(bridges.getBridge("MetaIntegrationMultiModelXml", true));
	}

	@Test
	void malformedListIsRefused() throws Exception {
		// The conf folder is created first so the list file under tmp can be written.
		new File(tmp, "conf").mkdirs();
		Files.write(new File(tmp, MIRModelBridges.BRIDGE_LIST).toPath(),
				"# comment\nJdbc\tIMPORT\tX\tDatabase\tBRIDGE_SPEC_JDBC_IMPORT\nJdbc\tIMPORT\tX\tDatabase\tNO_SUCH_SPEC\n".getBytes("UTF-8"));
		MIRException e = assertThrows(MIRException.class, () -> MIRModelBridges.load(tmp, MIRLogger.getLogger()));
		assertEquals(MBCM.ERR_INVALID_BRIDGE_LIST.getMessage(new File(tmp, MIRModelBridges.BRIDGE_LIST).getPath(), "3"), e.getMessage());
	}
}
