/*
 * Keeps a subclass's text literals keyed by id and overlays their text from translation XML files
 * found in a shared directory. The directory and locale are static, read from the environment
 * variables MIR_TEXT_LITERALS_PATH and MIR_I18N_LANG by the first constructor that finds them
 * unset. loadLocalizations must be called after construction: it reads the files and registers the
 * collection under getPrefix() in a static registry. Changing the directory or locale through the
 * setters re-runs the file loading on every registered collection.
 */
package MITI.util.text;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class TextLiteralsCollection
{
	/**
	 * Null means loadLocalizations reads no translation files; the constructor only fills it from
	 * the environment while it is still null, so a value set through the setter is kept.
	 */
	private static File translationsPath = null;
	private static String applicationLocale = null;
	/**
	 * Registry keyed by getPrefix(); the first collection registered under a prefix stays, and
	 * later ones with the same prefix are never stored.
	 */
	private static HashMap<String, TextLiteralsCollection> textLiteralsCollections = new HashMap<String, TextLiteralsCollection>();
	
	private HashMap<String, TextLiteral> literals = new HashMap<String, TextLiteral>();
	
	public TextLiteralsCollection()
	{
		if (translationsPath == null)
		{
			String value = System.getenv("MIR_TEXT_LITERALS_PATH");
			if (value != null && value.length() > 0)
			{
				translationsPath = new File(value);
			}
		}
		
		if (applicationLocale == null)
		{
			applicationLocale = System.getenv("MIR_I18N_LANG");
		}
		
		// Literals sharing an id collapse to the last one listed, since put replaces the earlier
		// entry.
		ArrayList<TextLiteral> myLiterals = listAllTextLiterals();
		for (TextLiteral literal : myLiterals)
		{
			this.literals.put(literal.getId(), literal);
		}
	}
	
	public void loadLocalizations()
	{
		if (translationsPath != null)
		{
			// Locks on whichever File object is current, so callers holding different directory
			// objects do not exclude each other.
			synchronized (translationsPath)
			{
				init();
			}
		}
		synchronized (textLiteralsCollections)
		{
			if (!textLiteralsCollections.containsKey(getPrefix()))
			{
				textLiteralsCollections.put(getPrefix(), this);
			}
		}	
	}

	private void init()
	{
		String documentId = getDocumentId();
		
		File f = new File(translationsPath, documentId + ".xml");
		if (f.exists())
		{
			loadTranslation(f);
		}
		
		f = new File(translationsPath, documentId + "_en.xml");
		if (f.exists())
		{
			loadTranslation(f);
		}
		
		// Files are passed to update in widening-to-narrowing order: for document id "Msgs" and
		// locale "fr_CA" that is Msgs.xml, Msgs_en.xml, Msgs_fr.xml, Msgs_fr_CA.xml, and locale
		// "en" stops after the first two.
		if (applicationLocale != null && applicationLocale.length() > 0 && !applicationLocale.equals("en"))
		{
			int idx = applicationLocale.indexOf("_");
			// A locale with no underscore, or one starting with it, skips the base-language file
			// and goes straight to the full-locale file.
			if (idx > 0)
			{
				String baseLocale = applicationLocale.substring(0, idx);
				f = new File(translationsPath, documentId + "_" + baseLocale + ".xml");
				if (f.exists())
				{
					loadTranslation(f);
				}
			}

			f = new File(translationsPath, documentId + "_" + applicationLocale + ".xml");
			if (f.exists())
			{
				loadTranslation(f);
			}
		}
		
		synchronized (textLiteralsCollections)
		{
			if (!textLiteralsCollections.containsKey(getPrefix()))
			{
				textLiteralsCollections.put(getPrefix(), this);
			}
		}	
	}
	
	private void loadTranslation(File f)
	{
		// Any failure opening or parsing a file is swallowed, so a bad file is skipped; literals
		// updated before the failure keep those updates.
		try
		{
			InputStream is = new BufferedInputStream(new FileInputStream(f));
			try
			{
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// do not resolve external entities or DTDs
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document doc = builder.parse(is);
				Element root = doc.getDocumentElement();
				if (root != null)
				{
					NodeList nodes = root.getChildNodes();
					for (int i=0; i<nodes.getLength(); i++)
					{
						Node n = nodes.item(i);
						if (n.getNodeType() == Node.ELEMENT_NODE)
						{
							Element e = (Element)n;
							String id = e.getAttribute("id");
							// Elements whose id matches no known literal are ignored, and a
							// missing id attribute reads as an empty string.
							TextLiteral literal = this.literals.get(id);
							if (literal != null)
							{
								literal.update(e);
							}
						}
					}
				}
			}
			finally
			{
				is.close();
			}
		}
		catch(Exception ex)
		{
			
		}
	}

	protected abstract String getDocumentId();
	
	public abstract String getPrefix();
	
	protected abstract ArrayList<TextLiteral> listAllTextLiterals();

	public static File getTranslationsPath()
	{
		return translationsPath;
	}

	public static void setTranslationsPath(File translationsPath)
	{
		TextLiteralsCollection.translationsPath = translationsPath;
		// Re-runs init for every registered collection at once, so the new directory applies to
		// collections already loaded.
		reInitAll();
	}

	public static String getApplicationLocale()
	{
		return applicationLocale;
	}

	public static void setApplicationLocale(String applicationLocale)
	{
		TextLiteralsCollection.applicationLocale = applicationLocale;
		reInitAll();
	}

	private static void reInitAll()
	{
		for (TextLiteralsCollection tlc : textLiteralsCollections.values())
		{
			tlc.init();
		}
	}
	
	public static TextLiteralsCollection getByPrefix(String prefix)
	{
		return textLiteralsCollections.get(prefix);
	}
	
	public Collection<TextLiteral> getAllLiterals()
	{
		return literals.values();
	}
	
	public TextLiteral getLiteral(String id)
	{
		return literals.get(id);
	}
	
	public static Collection<TextLiteralsCollection> getAllLiteralsCollections()
	{
		return textLiteralsCollections.values();
	}
}
