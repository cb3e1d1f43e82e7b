/*
 * Checks MIRParameterFileLoader through a small subclass that decides which lines open a context
 * and which context each one selects. Loading params.txt then sets parameter definitions on the
 * model itself and on the named contexts selected by the header lines.
 */
package MITI.bridges.bridgelib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import MITI.MIRException;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRNamedParameterContext;
import MITI.sdk.MIRParameterContext;
import MITI.sdk.MIRParameterModel;
import MITI.util.log.MIRLogger;

import java.io.File;

import org.junit.jupiter.api.Test;

public class MIRParameterFileLoaderTest {

	/** Context lines "[name]" select a named context of the model; names with ':' select none. */
	private static class Loader extends MIRParameterFileLoader {
		Loader(MIRParameterModel model) {
			super(model, null);
		}

		protected boolean isContextLine(String line) {
			return line.trim().startsWith("[");
		}

		protected MIRElement getContext(String line) {
			// The name lies between '[' and the first ']'. A line with no ']' makes indexOf return
			// -1, and substring then throws.
			String name = line.trim().substring(1, line.trim().indexOf(']'));
			if (name.contains(":")) {
				// Returning null selects no context for the lines that follow this header.
				return null;
			}
			// An existing context of that name is reused, so a repeated header adds to the same
			// context instead of creating a second one.
			MIRParameterContext context = getParameterModel().getParameterContext(name);
			if (context == null) {
				context = new MIRNamedParameterContext();
				context.setName(name);
				getParameterModel().addParameterContext(context);
			}
			return context;
		}
	}

	@Test
	public void aParameterFileSetsTheParametersOfItsContexts() throws Exception {
		MIRParameterModel model = new MIRParameterModel();
		File file = new File(getClass().getResource("params.txt").toURI());

		new Loader(model).loadFile(MIRLogger.getLogger(), file);

		assertEquals("2024-01-31", model.getParameterDefinition("$$LOAD_DATE").getValue());
		MIRParameterContext sales = model.getParameterContext("SALES");
		assertEquals("APAC", sales.getParameterDefinition("$$REGION").getValue());
		assertEquals("/var/log", sales.getParameterDefinition("$PMSessionLogDir").getValue());
		// an indented line with spaces around '=' sets the parameter of its name
		assertEquals("DWH", sales.getParameterDefinition("$$TARGET").getValue());
		assertNull(model.getParameterDefinition("$$LOST"));
		// Only one definition is on the model itself; the others went into the SALES context.
		assertEquals(1, model.getParameterDefinitionCount());

		// The same model is reused here; a missing file must throw MIRException.
		assertThrows(MIRException.class, () -> new Loader(model).loadFile(MIRLogger.getLogger(), new File(file.getParentFile(), "missing.txt")));
	}
}
