/*
 * Collects errors and warnings in static state shared by the whole run, filed under whatever model
 * setCurrentModel last chose, so setCurrentModel should come before the notes about a model. A
 * model's errors and warnings sit in one list in arrival order and are split by their flag only
 * when read. getErrorNote and getWarnNote join those of the current model only. printStats walks
 * every model, turns each note into one counter of the run statistics and writes both CSV files.
 */
package MITI.bridges.Talend.Export.Stat;

import MITI.bridges.Talend.Common.MIRTalendStatistic;
import MITI.bridges.Talend.Export.Components.Converter.ConnectedConverterFactory;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The notes the export makes for the user on each model (what is unsupported, what to check).
 * The notes of the model being exported go into its job as note boxes; printStats writes the
 * report of the whole run.
 */
public class UserNotes {

	/**
	 * An error flag of true marks an error and false a warning; object may be null for a note
	 * about no particular object.
	 */
	private static class Note {
		final boolean error;
		final String text;
		final MIRObject object;

		Note(boolean error, String text, MIRObject object) {
			this.error = error;
			this.text = text;
			this.object = object;
		}
	}

	/** The notes of each model, in the order the models were exported. */
	private static final Map<MIRModel, List<Note>> notes = new LinkedHashMap<MIRModel, List<Note>>();
	/**
	 * Starts null, so notes made before any setCurrentModel call are filed under the null key,
	 * which printStats skips.
	 */
	private static MIRModel currentModel = null;

	/**
	 * The model the following notes are about.
	 */
	public static void setCurrentModel(MIRModel model) {
		currentModel = model;
		// A model that is set again keeps the notes it already has.
		if (!notes.containsKey(model)) {
			notes.put(model, new ArrayList<Note>());
		}
	}

	public static void noteErr(String text, MIRObject object) {
		note(true, text, object);
	}

	public static void noteWarn(String text, MIRObject object) {
		note(false, text, object);
	}

	private static void note(boolean error, String text, MIRObject object) {
		List<Note> list = notes.get(currentModel);
		// Happens only while no model has been set yet; the list is then stored under the null
		// key.
		if (list == null) {
			list = new ArrayList<Note>();
			notes.put(currentModel, list);
		}
		list.add(new Note(error, text, object));
	}

	public static boolean hasErrors() {
		return !getNote(true).isEmpty();
	}

	public static boolean hasWarns() {
		return !getNote(false).isEmpty();
	}

	/**
	 * The errors of the current model, one a line, each after the name of its object.
	 */
	public static String getErrorNote() {
		return getNote(true);
	}

	public static String getWarnNote() {
		return getNote(false);
	}

	/**
	 * Example: warnings "no type" on column AMOUNT and "unsupported" with no object give "AMOUNT:
	 * no type\nunsupported". With no matching note the result is "", which hasErrors and hasWarns
	 * read as false.
	 */
	private static String getNote(boolean error) {
		StringBuilder text = new StringBuilder();
		List<Note> list = notes.get(currentModel);
		if (list != null) {
			for (Note note : list) {
				if (note.error == error) {
					if (text.length() > 0) {
						text.append('\n');
					}
					if (note.object != null) {
						text.append(note.object.getName()).append(": ");
					}
					text.append(note.text);
				}
			}
		}
		return text.toString();
	}

	/**
	 * Writes the report of the run in the folder: TalendExportStatistics.csv (the component each
	 * native type became, and every note per model) and TalendExportComponents.csv (the native
	 * types and the components written for them).
	 */
	public static void printStats(String folder) {
		MIRTalendStatistic statistics = MIRTalendStatistic.getInstance();
		// Runs before the notes are counted into the same statistics instance.
		ConnectedConverterFactory.fillExportedNames(statistics);
		for (Map.Entry<MIRModel, List<Note>> entry : notes.entrySet()) {
			MIRModel model = entry.getKey();
			if (model == null) {
				continue;
			}
			for (Note note : entry.getValue()) {
				MIRObject object = note.object;
				// Each note adds a count of 1. The object's native type is taken only from a
				// MIRElement, and a note without an object records element type 0 and its bare
				// text.
				statistics.incCounter("", model.getName(), model.getNativeType(), model.getElementType(),
						object instanceof MIRElement ? ((MIRElement) object).getNativeType() : "", object != null ? object.getElementType() : 0,
						note.error ? "Error" : "Warning", (object != null ? object.getName() + ": " : "") + note.text, 1);
			}
		}
		// Both writes share one try, so if the first fails the second is not attempted. The
		// failure is printed and not rethrown, so the caller carries on.
		try {
			Files.write(new File(folder, "TalendExportStatistics.csv").toPath(),
					statistics.printCsv().getBytes(StandardCharsets.UTF_8));
			Files.write(new File(folder, "TalendExportComponents.csv").toPath(),
					ConnectedConverterFactory.stat2Csv().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
