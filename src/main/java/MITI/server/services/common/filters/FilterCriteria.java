/*
 * A serializable bean that groups the filters of one entity query; each filter is its own bean,
 * and every field starts null.
 */
package MITI.server.services.common.filters;

import java.io.Serializable;

/**
 * The filters of an entity list; a filter left null keeps every entity.
 */
public class FilterCriteria implements Serializable
{
	private static final long serialVersionUID = 1L;

	private TextFilter text;
	private EntityTypeFilter entityTypes;
	private ModelFilter models;
	private LabelFilter labels;
	private StewardFilter stewards;
	/**
	 * Attribute filters come as an array, so several attribute conditions can be given at once,
	 * while every other kind has a single filter.
	 */
	private AttributeFilter[] attributes;
	private ParentFilter parents;

	public FilterCriteria()
	{
	}

	public TextFilter getText()
	{
		return text;
	}

	public void setText(TextFilter text)
	{
		this.text = text;
	}

	public EntityTypeFilter getEntityTypes()
	{
		return entityTypes;
	}

	public void setEntityTypes(EntityTypeFilter entityTypes)
	{
		this.entityTypes = entityTypes;
	}

	public ModelFilter getModels()
	{
		return models;
	}

	public void setModels(ModelFilter models)
	{
		this.models = models;
	}

	public LabelFilter getLabels()
	{
		return labels;
	}

	public void setLabels(LabelFilter labels)
	{
		this.labels = labels;
	}

	public StewardFilter getStewards()
	{
		return stewards;
	}

	public void setStewards(StewardFilter stewards)
	{
		this.stewards = stewards;
	}

	public AttributeFilter[] getAttributes()
	{
		return attributes;
	}

	public void setAttributes(AttributeFilter[] attributes)
	{
		this.attributes = attributes;
	}

	public ParentFilter getParents()
	{
		return parents;
	}

	public void setParents(ParentFilter parents)
	{
		this.parents = parents;
	}
}
