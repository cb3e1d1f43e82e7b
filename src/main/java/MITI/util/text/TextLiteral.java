/*
 * Keeps an id, a replaceable text and the collection the literal was bound to, which
 * MessageLiteral uses for its code prefix; bind may fill the id later.
 */
package MITI.util.text;

import org.w3c.dom.Element;

/**
 * A text of a catalog (TextLiteralsCollection), known by its id. A translation file replaces the
 * text through update(Element).
 */
public class TextLiteral
{
	private String id;
	private String text;
	private TextLiteralsCollection collection;

	public TextLiteral(String id, String text)
	{
		this.id = id;
		this.text = text;
	}

	public String getId()
	{
		return id;
	}

	public String getText()
	{
		return text;
	}

	public TextLiteralsCollection getCollection()
	{
		return collection;
	}

	/**
	 * Called by the catalog that holds this literal, once it knows the constant's name.
	 */
	void bind(TextLiteralsCollection collection, String id)
	{
		this.collection = collection;
		// An id given to the constructor is kept; only a literal created without one takes the
		// field name.
		if (this.id == null)
		{
			this.id = id;
		}
	}

	/**
	 * Takes the translated text of a translation file element: its "text" attribute, else its
	 * content.
	 */
	public void update(Element element)
	{
		String value = element.getAttribute("text");
		// DOM returns "" for an absent attribute, so the element content is used instead; when
		// both are empty the current text stays.
		if (value == null || value.length() == 0)
		{
			value = element.getTextContent();
		}
		if (value != null && value.length() > 0)
		{
			this.text = value;
		}
	}

	@Override
	public String toString()
	{
		return getText();
	}
}
