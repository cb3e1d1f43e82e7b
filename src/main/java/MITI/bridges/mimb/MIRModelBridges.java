/*
 * Turns the bridge list file into an ordered, read-only list of BridgeLibrary entries and answers
 * lookups over it. load reads the whole file and checks each non-comment line. It resolves the
 * last field to a static MBLST constant by reflection, and fails on the first bad line, giving its
 * number. The getters then filter that list by direction, id or specification, always returning
 * matches in file order.
 */
package MITI.bridges.mimb;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.VersionInfo;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The bridges of an installation, read from its bridge list conf/bridges.tsv: one bridge a line,
 * tab separated: id, direction (IMPORT or EXPORT), Interface class, display name, name of the
 * MBLST specification constant. Lines that start with '#' and empty lines are skipped.
 */
public class MIRModelBridges
{
	/**
	 * Resolved against the home directory passed to load.
	 */
	public static final String BRIDGE_LIST = "conf/bridges.tsv";

	private List<BridgeLibrary> bridges = new ArrayList<BridgeLibrary>();

	/**
	 * Private, so instances come only from load, which alone fills bridges.
	 */
	private MIRModelBridges() {
	}

	/** Loads the bridge list of the installation in homeDirectory. */
	public static MIRModelBridges load(File homeDirectory, MIRLogger logger) throws MIRException {
		File file = new File(homeDirectory, BRIDGE_LIST);
		String content = FileUtil.readContent(file, FileUtil.UTF8);
		// When readContent yields null, the error carries line number 0, standing for the whole
		// file.
		if (content == null) {
			throw new MIRException(MBCM.ERR_INVALID_BRIDGE_LIST.getMessage(file.getPath(), "0"));
		}
		MIRModelBridges result = new MIRModelBridges();
		// Splits on LF or CRLF. Error line numbers are i + 1 and count blank and comment lines
		// too, so they match the file's own numbering.
		String[] lines = content.split("\r?\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			// Only a '#' in the first column marks a comment. A line holding only spaces or tabs
			// counts as empty.
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] fields = line.split("\t");
			// Exactly five tab-separated fields are required: a line with four or six fields gets
			// no literal and fails below. A fifth field that names no BridgeSpecificationLiteral
			// constant fails the same way.
			BridgeSpecificationLiteral spec = fields.length == 5 ? getSpecificationLiteral(fields[4]) : null;
			// Direction is case sensitive, so Import or export fails the line.
			if (spec == null || !(fields[1].equals("IMPORT") || fields[1].equals("EXPORT"))) {
				throw new MIRException(MBCM.ERR_INVALID_BRIDGE_LIST.getMessage(file.getPath(), Integer.toString(i + 1)));
			}
			// Ids are not checked for duplicates; the lookups return the first matching entry.
			result.bridges.add(new BridgeLibrary(fields[0], fields[1].equals("EXPORT"), fields[2], fields[3], spec));
		}
		return result;
	}

	/** The MBLST constant of this name, or null. */
	private static BridgeSpecificationLiteral getSpecificationLiteral(String name) {
		try {
			// get(null) reads the static field. A missing field throws a
			// ReflectiveOperationException and a field of another type fails the instanceof; both
			// cases give null.
			Object value = MBLST.class.getField(name).get(null);
			return value instanceof BridgeSpecificationLiteral ? (BridgeSpecificationLiteral) value : null;
		}
		catch (ReflectiveOperationException e) {
			return null;
		}
	}

	/** All bridges, in list order. */
	public List<BridgeLibrary> getBridges() {
		// A read-only view of the live list, not a copy.
		return Collections.unmodifiableList(bridges);
	}

	/** The import or the export bridges, in list order. */
	public List<BridgeLibrary> getBridges(boolean isExport) {
		// Builds a new list on each call, so callers may change it.
		List<BridgeLibrary> result = new ArrayList<BridgeLibrary>();
		for (BridgeLibrary bridge : bridges) {
			if (bridge.isExport() == isExport) {
				result.add(bridge);
			}
		}
		return result;
	}

	/** The bridge of this id and direction, or null. */
	public BridgeLibrary getBridge(String bridgeId, boolean isExport) {
		for (BridgeLibrary bridge : bridges) {
			if (bridge.isExport() == isExport && bridge.getBridgeId().equals(bridgeId)) {
				return bridge;
			}
		}
		return null;
	}

	/** The installed bridge of a specification, or null. */
	public BridgeLibrary getBridge(BridgeSpecificationLiteral specification) {
		for (BridgeLibrary bridge : bridges) {
			// Identity comparison: load stores the very constant instances held by MBLST, so an
			// MBLST literal matches its own entry.
			if (bridge.getSpecification() == specification) {
				return bridge;
			}
		}
		return null;
	}

	/**
	 * The specification of a bridge, from its MBLST literal.
	 * @param bridgeName the bridge name (id) of the run
	 * @param isExport true for an export bridge
	 * @param literal the specification literal
	 * @param prefix the prefix of the bridge's message catalog
	 * @param interfaceClass the bridge's Interface class, whose jar gives the bridge version
	 */
	public static BridgeSpecification buildSpecification(String bridgeName, boolean isExport, BridgeSpecificationLiteral literal, String prefix, Class<?> interfaceClass) {
		// version stays empty when the jar of the interface class yields no version info or no
		// version string.
		String version = "";
		VersionInfo info = VersionInfo.loadMitiJar(interfaceClass);
		if (info != null && info.getVersionString() != null) {
			version = info.getVersionString();
		}
		// The name passed in becomes the bridge name as given; every other field except the
		// version is copied from the literal.
		return new BridgeSpecification(literal.getTool_Web(), literal.getVendor_Name(), literal.getTool_Name(), literal.getTool_Versions(),
				literal.getMethodology_Summary(), bridgeName, version, literal.getToolInterface_Summary(), literal.isBridge_IsRepositoryMultiModel());
	}
}
