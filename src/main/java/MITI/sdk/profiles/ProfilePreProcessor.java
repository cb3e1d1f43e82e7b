/*
 * Expands Define and Include elements in a copy of a profile's root element. run clones the root,
 * lifts every Define out into a name map, then walks the copy depth first and replaces each
 * Include in place with a copy of the named fragment or of a file's root content. One counter over
 * all includes caps the expansions, which stops includes that, directly or through others, include
 * themselves.
 */
package MITI.sdk.profiles;

import MITI.MIRException;
import MITI.util.XmlUtil;

import java.net.URL;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Expands the Define and Include elements of a profile. <code>&lt;Define name="x"&gt;...&lt;/Define&gt;</code>
 * names a fragment (it is removed); <code>&lt;Include name="x"/&gt;</code> is replaced by the
 * content of that fragment and <code>&lt;Include file="include/common.xml"/&gt;</code> by the
 * content of the root element of that file (relative to the profile file). Included content is
 * expanded in turn.
 */
public class ProfilePreProcessor
{
	private static final int MAX_EXPANSIONS = 10000;

	private final URL url;
	private final Element root;
	private final HashMap<String, Element> defines = new HashMap<String, Element>();

	public ProfilePreProcessor(URL url, Element root)
	{
		this.url = url;
		this.root = root;
	}

	/**
	 * @return the profile element with its defines and includes expanded (a copy of the given one)
	 */
	public Element run() throws MIRException
	{
		// Working on a deep clone leaves the caller's element unchanged.
		Element ret = (Element) root.cloneNode(true);
		collectDefines(ret);
		expand(ret);
		return ret;
	}

	private void collectDefines(Element element)
	{
		NodeList list = element.getElementsByTagName("Define");
		// getElementsByTagName returns a live list that would shift as Defines are removed, so the
		// elements are copied out first.
		Element[] found = new Element[list.getLength()];
		for (int i = 0; i < found.length; i++)
			found[i] = (Element) list.item(i);
		for (Element define : found)
		{
			// A later Define with the same name replaces an earlier one.
			defines.put(define.getAttribute("name"), define);
			define.getParentNode().removeChild(define);
		}
	}

	private int expansions = 0;

	private void expand(Element element) throws MIRException
	{
		Node child = element.getFirstChild();
		while (child != null)
		{
			// Taken before any change, because once the Include is removed it has no siblings to
			// follow.
			Node next = child.getNextSibling();
			if (child instanceof Element && ((Element) child).getTagName().equals("Include"))
			{
				if (++expansions > MAX_EXPANSIONS)
					throw new MIRException("Too many includes in " + url);
				Element include = (Element) child;
				Element source;
				if (include.hasAttribute("file"))
				{
					try
					{
						source = XmlUtil.getDocumentBuilder().parse(new URL(url, include.getAttribute("file")).openStream()).getDocumentElement();
					}
					catch (Exception e)
					{
						throw new MIRException("Cannot include " + include.getAttribute("file") + ": " + e.getMessage());
					}
				}
				else
				{
					source = defines.get(include.getAttribute("name"));
					if (source == null)
						throw new MIRException("No Define named \"" + include.getAttribute("name") + "\"");
				}
				// The included nodes are visited next, so the includes they hold are expanded too.
				next = null;
				for (Node n = source.getFirstChild(); n != null; n = n.getNextSibling())
				{
					// Each use gets a fresh deep copy, so a Define can be included many times and
					// the stored fragment stays intact.
					Node copy = element.getOwnerDocument().importNode(n, true);
					element.insertBefore(copy, include);
					if (next == null)
						next = copy;
				}
				// An empty fragment or file inserts nothing; the walk then goes on with the node
				// after the Include.
				if (next == null)
					next = include.getNextSibling();
				element.removeChild(include);
			}
			else if (child instanceof Element)
				expand((Element) child);
			child = next;
		}
	}
}
