package pmrep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The pmrep commands of the PowerCenter repository import, run through the launcher stubs/pmrep/pmrep over the
 * exports folder pmrep/DEV_REPO, and the output lines the bridge's PmRepOutputParser looks for.
 */
public class PmRepTest {

	@TempDir
	Path work;

	private int exitCode;

	private List<String> pmrep(String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList("sh", new File("stubs/pmrep/pmrep").getAbsolutePath()));
		command.addAll(Arrays.asList(args));
		ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
		builder.environment().put("INFA_REPCNX_INFO", work.resolve("pmrep.cnx").toString());
		Process process = builder.start();
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		exitCode = process.waitFor();
		return Arrays.asList(output.split("\r?\n"));
	}

	private static List<String> folderChildren(File export, String folder) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document document = factory.newDocumentBuilder().parse(export);
		List<String> children = new ArrayList<String>();
		for (Node f = document.getElementsByTagName("FOLDER").item(0); f != null; f = f.getNextSibling()) {
			if (f instanceof Element && ((Element) f).getAttribute("NAME").equals(folder)) {
				for (Node child = f.getFirstChild(); child != null; child = child.getNextSibling())
					if (child instanceof Element)
						children.add(child.getNodeName() + " " + ((Element) child).getAttribute("NAME"));
			}
		}
		return children;
	}

	@Test
	public void connectListAndExportAnswerFromTheExportsFolder() throws Exception {
		String repository = new File(getClass().getResource("/pmrep/DEV_REPO/pmrep.properties").toURI()).getParent();

		List<String> refused = pmrep("connect", "-r", "DEV_REPO", "-h", repository, "-o", "6005", "-n", "Administrator", "-x", "wrong");
		assertEquals(1, exitCode);
		assertTrue(refused.get(0).startsWith(" [[REP_57060]"), refused.toString());
		assertTrue(refused.get(1).startsWith("Failed to "), refused.toString());
		assertTrue(pmrep("listobjects", "-o", "folder").get(0).startsWith("Failed to execute listobjects."), "no connection yet");

		assertTrue(pmrep("connect", "-r", "DEV_REPO", "-h", repository, "-o", "6005", "-n", "Administrator", "-x", "secret")
			.contains("connect completed successfully."));
		assertEquals(Arrays.asList("FINANCE", "SALES", ".listobjects completed successfully."), pmrep("listobjects", "-o", "folder"));
		assertEquals(Arrays.asList("source ORA.CUSTOMERS 3", "source ORA.REGIONS 1", ".listobjects completed successfully."),
			pmrep("listobjects", "-o", "source", "-f", "SALES"));
		assertEquals("expression reusable exp_Clean 1", pmrep("listobjects", "-o", "transformation", "-f", "SALES").get(0));
		assertTrue(pmrep("listobjects", "-o", "mapping", "-f", "NONE").get(0).startsWith("Failed to execute listobjects."));

		File workflow = work.resolve("wf.xml").toFile();
		assertTrue(pmrep("objectexport", "-n", "wf_LoadCustomers", "-o", "workflow", "-f", "SALES", "-u", workflow.getPath())
			.contains("objectexport completed successfully."));
		assertEquals(Arrays.asList("WORKFLOW wf_LoadCustomers"), folderChildren(workflow, "SALES"));
		// -r brings the reusable objects the workflow uses, down to the mapping's sources and targets
		pmrep("objectexport", "-n", "wf_LoadCustomers", "-o", "workflow", "-f", "SALES", "-u", workflow.getPath(), "-m", "-s", "-b", "-r");
		assertEquals(Arrays.asList("SOURCE CUSTOMERS", "TARGET DW_CUSTOMER", "TRANSFORMATION exp_Clean", "MAPPING m_LoadCustomers",
			"CONFIG default_session_config", "SESSION s_m_LoadCustomers", "WORKFLOW wf_LoadCustomers"), folderChildren(workflow, "SALES"));

		Path input = Files.write(work.resolve("objects.txt"), Arrays.asList("SALES,ORA.REGIONS,source", "FINANCE,FlatFile.LEDGER,source"));
		File sources = work.resolve("sources.xml").toFile();
		pmrep("objectexport", "-i", input.toString(), "-u", sources.getPath());
		assertEquals(0, exitCode);
		assertEquals(Arrays.asList("SOURCE REGIONS"), folderChildren(sources, "SALES"));
		assertEquals(Arrays.asList("SOURCE LEDGER"), folderChildren(sources, "FINANCE"));
	}
}
