/*
 * A mutable bean that holds one object's naming standards; toList turns a comma- or
 * space-separated text into a prefix or suffix list for the setters.
 */
package MITI.server.services.documenter;

import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Naming standards of an editable object: the glossary category whose terms give the physical
 * names, whether names are capitalized, the prefixes and suffixes added to them, whether a common
 * prefix is kept, and whether the standards learn from the names the users give.
 */
public class NamingStandards {

	private ObjectIdentifier category;
	private boolean capitalize;
	/**
	 * Starts as an empty ArrayList, so it is null only after setPrefixes(null); getPrefixes
	 * returns this live list, so edits through it change the bean.
	 */
	private List<String> prefixes = new ArrayList<String>();
	/**
	 * Same rules as prefixes: it starts empty, and getSuffixes hands out the live list.
	 */
	private List<String> suffixes = new ArrayList<String>();
	private boolean commonPrefix;
	private boolean supervisedLearning;

	/**
	 * Splits a text of prefixes or suffixes, separated by commas or white space, into a list.
	 * Empty pieces are dropped, so null or a blank text gives an empty list.
	 */
	public static List<String> toList(String text) {
		List<String> list = new ArrayList<String>();
		if (text != null) {
			// Splits on runs of commas and white space; a leading separator yields an empty first
			// piece, e.g. " a, b" gives "", "a", "b", which is why empty pieces are skipped.
			for (String piece : text.split("[,\\s]+")) {
				if (piece.length() > 0) {
					list.add(piece);
				}
			}
		}
		// Always a new list, never null, so callers can add to it directly.
		return list;
	}

	public ObjectIdentifier getCategory() {
		return category;
	}

	public void setCategory(ObjectIdentifier category) {
		this.category = category;
	}

	public boolean isCapitalize() {
		return capitalize;
	}

	public void setCapitalize(boolean capitalize) {
		this.capitalize = capitalize;
	}

	public List<String> getPrefixes() {
		return prefixes;
	}

	public void setPrefixes(List<String> prefixes) {
		this.prefixes = prefixes;
	}

	public List<String> getSuffixes() {
		return suffixes;
	}

	public void setSuffixes(List<String> suffixes) {
		this.suffixes = suffixes;
	}

	public boolean isCommonPrefix() {
		return commonPrefix;
	}

	public void setCommonPrefix(boolean commonPrefix) {
		this.commonPrefix = commonPrefix;
	}

	public boolean isSupervisedLearning() {
		return supervisedLearning;
	}

	public void setSupervisedLearning(boolean supervisedLearning) {
		this.supervisedLearning = supervisedLearning;
	}
}
