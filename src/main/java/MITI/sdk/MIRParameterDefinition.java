package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * An element that can be attached to up to four owners at once: embedded call step, model,
 * parameter context and transformation task call transformation. Each owner lists it in its
 * parameterDefinitions collection, so every link change and every rename has to update both sides.
 */
public class MIRParameterDefinition extends MIRElement {

	public MIRParameterDefinition() {
	}
	
	/**
	 * Copies through setFrom, which in this class adds only the Value attribute to what the
	 * inherited setFrom copies. The four owner fields are not assigned here.
	 */
	public MIRParameterDefinition( MIRParameterDefinition parameterdefinition) {
		setFrom(parameterdefinition);
	}

	@Override
	public Object clone() {
		return new MIRParameterDefinition(this);
	}

	@Override
	public short getElementType() {
		// Must stay the same code as the isInstanceOf check in setFrom and the code given to the
		// meta class.
		return 304;
	}

	@Override
	public void setFrom( MIR_Object object ) {
		super.setFrom(object);
		// setFrom accepts any MIR_Object. Value is copied only when the source passes this type
		// check, which is what makes the cast below valid.
		if( object.isInstanceOf((short) 304) ) {
			setValue( ((MIRParameterDefinition) object).getValue() );
		}
	}

	/**
	 * Compare two parameterdefinitions based on their content.
	 * 
	 * @param parameterdefinition - The other parameterdefinition to compare to.
	 * @return boolean - Flag indicating equality.
	 */
	public final boolean isSimilar( MIRParameterDefinition parameterdefinition ) {
		// A null argument yields false instead of throwing.
		if( parameterdefinition == null ) return false;
		// aValue cannot be null when it is set through setValue or left at its initial "", so
		// equals is called without a null check.
		return aValue.equals(parameterdefinition.aValue) && super.isSimilar(parameterdefinition);
	}

	@Override
	public MIRObject getParent() {
		// When several owners are set, the first non-null one in this order is reported as the
		// parent: embedded call step, model, parameter context, then transformation task call
		// transformation.
		if( hasEmbeddedCallStep != null ) return hasEmbeddedCallStep;
		if( hasModel != null ) return hasModel;
		if( hasParameterContext != null ) return hasParameterContext;
		if( hasTransformationTaskCallTransformation != null ) return hasTransformationTaskCallTransformation;
		return super.getParent();
	}

	@Override
	public int getParentCount() {
		// Counts every owner that is set, so the result can exceed one. The add methods do not
		// prevent links to owners of different kinds.
		return (hasEmbeddedCallStep != null ? 1 : 0) +
				(hasModel != null ? 1 : 0) +
				(hasParameterContext != null ? 1 : 0) +
				(hasTransformationTaskCallTransformation != null ? 1 : 0) +
				super.getParentCount();
	}

	// ---------------------------------------------------------------------------
	// PROTECTED ATTRIBUTES
	// ---------------------------------------------------------------------------

	/** Attribute <i>Value</i> */
	protected transient String aValue = "";

	/**
	 * Set the <i>Value</i> attribute.
	 * @param value java.lang.String
	 */
	public final void setValue(String value) {
		// Null is stored as "" so that getValue never returns null and isSimilar can compare with
		// equals.
		if( value == null ) {
			this.aValue = "";
		} else {
			this.aValue = value;
		}
	}

	/**
	 * Get the <i>Value</i> attribute.
	 * @return java.lang.String
	 */
	public final String getValue() {
		return aValue;
	}

	// ---------------------------------------------------------------------------
	// PROTECTED ASSOCIATIONS
	// ---------------------------------------------------------------------------

	/** Association <i>Embedded Call Step</i> */
	protected transient MIREmbeddedCallStep hasEmbeddedCallStep = null;

	/**
	 * Add an <i>Embedded Call Step</i> role to that parameterdefinition.
	 * That role is owned by both associations, so this operation will add the role to the other association also.
	 * 
	 * @param embeddedcallstep - a <i>Embedded Call Step</i> object.
	 * @exception IllegalArgumentException - if the embeddedcallstep is null
	 * @exception IllegalArgumentException - if the embeddedcallstep introduces a cycle
	 * @exception IllegalArgumentException - if the embeddedcallstep is already related to a embeddedcallstep by the <i>Embedded Call Step</i> association.
	 */
	public final void addEmbeddedCallStep( MIREmbeddedCallStep embeddedcallstep ) {
		// Every check runs before either side is changed, so a rejected add leaves both objects as
		// they were.
		if( embeddedcallstep == null ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ParameterDefinition","EmbeddedCallStep"));
		if( embeddedcallstep._equals(this) ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ParameterDefinition","EmbeddedCallStep"));
		if( hasEmbeddedCallStep != null ) {
			// Re-adding the current owner and replacing it with another are reported as different
			// errors. To move to another call step, call removeEmbeddedCallStep first.
			if( hasEmbeddedCallStep._equals(embeddedcallstep) ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ParameterDefinition","EmbeddedCallStep"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterDefinition","EmbeddedCallStep)"));
		}
		// A null collection means the owner has no parameter definitions yet, so no name can
		// collide.
		if( embeddedcallstep.parameterDefinitions != null && !embeddedcallstep._allowName(embeddedcallstep.parameterDefinitions,this) ) {
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("EmbeddedCallStep",embeddedcallstep.getPath(),"ParameterDefinition","Object",getName()));
		}

		// The owner side is reached through its getter because the collection field may still be
		// null when this is the first member.
		hasEmbeddedCallStep = embeddedcallstep;
		embeddedcallstep.getParameterDefinitionCollection().add(this);
	}

	/**
	 * Get the <i>Embedded Call Step</i> role from that parameterdefinition.
	 * 
	 * @return a embeddedcallstep object, or null if none exists.
	 */
	public final MIREmbeddedCallStep getEmbeddedCallStep() {
		return hasEmbeddedCallStep;
	}

	/**
	 * Remove the <i>Embedded Call Step</i> role from that parameterdefinition.
	 * 
	 * @return boolean - Flag indicating that the embeddedcallstep was removed.
	 */
	public final boolean removeEmbeddedCallStep() {
		if( hasEmbeddedCallStep != null ) {
			// The owner's collection is set back to null when its last member leaves. This keeps
			// the rule that null means empty, which the add checks rely on.
			hasEmbeddedCallStep.parameterDefinitions.remove(this);
			if( hasEmbeddedCallStep.parameterDefinitions.isEmpty() ) {
				hasEmbeddedCallStep.parameterDefinitions  = null;
			}
			hasEmbeddedCallStep = null;
			return true;
		}
		return false;
	}

	/** Association <i>Model</i> */
	protected transient MIRModel hasModel = null;

	/**
	 * Add an <i>Model</i> role to that parameterdefinition.
	 * That role is owned by both associations, so this operation will add the role to the other association also.
	 * 
	 * @param model - a <i>Model</i> object.
	 * @exception IllegalArgumentException - if the model is null
	 * @exception IllegalArgumentException - if the model introduces a cycle
	 * @exception IllegalArgumentException - if the model is already related to a model by the <i>Model</i> association.
	 */
	public final void addModel( MIRModel model ) {
		// Same checks in the same order as addEmbeddedCallStep, made against the model's
		// parameterDefinitions collection.
		if( model == null ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ParameterDefinition","Model"));
		if( model._equals(this) ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ParameterDefinition","Model"));
		if( hasModel != null ) {
			if( hasModel._equals(model) ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ParameterDefinition","Model"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterDefinition","Model)"));
		}
		if( model.parameterDefinitions != null && !model._allowName(model.parameterDefinitions,this) ) {
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Model",model.getPath(),"ParameterDefinition","Object",getName()));
		}

		hasModel = model;
		model.getParameterDefinitionCollection().add(this);
	}

	/**
	 * Get the <i>Model</i> role from that parameterdefinition.
	 * 
	 * @return a model object, or null if none exists.
	 */
	public final MIRModel getModel() {
		return hasModel;
	}

	/**
	 * Remove the <i>Model</i> role from that parameterdefinition.
	 * 
	 * @return boolean - Flag indicating that the model was removed.
	 */
	public final boolean removeModel() {
		if( hasModel != null ) {
			hasModel.parameterDefinitions.remove(this);
			if( hasModel.parameterDefinitions.isEmpty() ) {
				hasModel.parameterDefinitions  = null;
			}
			hasModel = null;
			return true;
		}
		return false;
	}

	/** Association <i>Parameter Context</i> */
	protected transient MIRParameterContext hasParameterContext = null;

	/**
	 * Add an <i>Parameter Context</i> role to that parameterdefinition.
	 * That role is owned by both associations, so this operation will add the role to the other association also.
	 * 
	 * @param parametercontext - a <i>Parameter Context</i> object.
	 * @exception IllegalArgumentException - if the parametercontext is null
	 * @exception IllegalArgumentException - if the parametercontext introduces a cycle
	 * @exception IllegalArgumentException - if the parametercontext is already related to a parametercontext by the <i>Parameter Context</i> association.
	 */
	public final void addParameterContext( MIRParameterContext parametercontext ) {
		// Same checks in the same order as addEmbeddedCallStep, made against the parameter
		// context's collection.
		if( parametercontext == null ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ParameterDefinition","ParameterContext"));
		if( parametercontext._equals(this) ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ParameterDefinition","ParameterContext"));
		if( hasParameterContext != null ) {
			if( hasParameterContext._equals(parametercontext) ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ParameterDefinition","ParameterContext"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterDefinition","ParameterContext)"));
		}
		if( parametercontext.parameterDefinitions != null && !parametercontext._allowName(parametercontext.parameterDefinitions,this) ) {
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ParameterContext",parametercontext.getPath(),"ParameterDefinition","Object",getName()));
		}

		hasParameterContext = parametercontext;
		parametercontext.getParameterDefinitionCollection().add(this);
	}

	/**
	 * Get the <i>Parameter Context</i> role from that parameterdefinition.
	 * 
	 * @return a parametercontext object, or null if none exists.
	 */
	public final MIRParameterContext getParameterContext() {
		return hasParameterContext;
	}

	/**
	 * Remove the <i>Parameter Context</i> role from that parameterdefinition.
	 * 
	 * @return boolean - Flag indicating that the parametercontext was removed.
	 */
	public final boolean removeParameterContext() {
		if( hasParameterContext != null ) {
			hasParameterContext.parameterDefinitions.remove(this);
			if( hasParameterContext.parameterDefinitions.isEmpty() ) {
				hasParameterContext.parameterDefinitions  = null;
			}
			hasParameterContext = null;
			return true;
		}
		return false;
	}

	/** Association <i>Transformation Task Call Transformation</i> */
	protected transient MIRTransformationTaskCallTransformation hasTransformationTaskCallTransformation = null;

	/**
	 * Add an <i>Transformation Task Call Transformation</i> role to that parameterdefinition.
	 * That role is owned by both associations, so this operation will add the role to the other association also.
	 * 
	 * @param transformationtaskcalltransformation - a <i>Transformation Task Call Transformation</i> object.
	 * @exception IllegalArgumentException - if the transformationtaskcalltransformation is null
	 * @exception IllegalArgumentException - if the transformationtaskcalltransformation introduces a cycle
	 * @exception IllegalArgumentException - if the transformationtaskcalltransformation is already related to a transformationtaskcalltransformation by the <i>Transformation Task Call Transformation</i> association.
	 */
	public final void addTransformationTaskCallTransformation( MIRTransformationTaskCallTransformation transformationtaskcalltransformation ) {
		// Same checks in the same order as addEmbeddedCallStep, made against this owner's
		// collection.
		if( transformationtaskcalltransformation == null ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ParameterDefinition","TransformationTaskCallTransformation"));
		if( transformationtaskcalltransformation._equals(this) ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ParameterDefinition","TransformationTaskCallTransformation"));
		if( hasTransformationTaskCallTransformation != null ) {
			if( hasTransformationTaskCallTransformation._equals(transformationtaskcalltransformation) ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ParameterDefinition","TransformationTaskCallTransformation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterDefinition","TransformationTaskCallTransformation)"));
		}
		if( transformationtaskcalltransformation.parameterDefinitions != null && !transformationtaskcalltransformation._allowName(transformationtaskcalltransformation.parameterDefinitions,this) ) {
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("TransformationTaskCallTransformation",transformationtaskcalltransformation.getPath(),"ParameterDefinition","Object",getName()));
		}

		hasTransformationTaskCallTransformation = transformationtaskcalltransformation;
		transformationtaskcalltransformation.getParameterDefinitionCollection().add(this);
	}

	/**
	 * Get the <i>Transformation Task Call Transformation</i> role from that parameterdefinition.
	 * 
	 * @return a transformationtaskcalltransformation object, or null if none exists.
	 */
	public final MIRTransformationTaskCallTransformation getTransformationTaskCallTransformation() {
		return hasTransformationTaskCallTransformation;
	}

	/**
	 * Remove the <i>Transformation Task Call Transformation</i> role from that parameterdefinition.
	 * 
	 * @return boolean - Flag indicating that the transformationtaskcalltransformation was removed.
	 */
	public final boolean removeTransformationTaskCallTransformation() {
		if( hasTransformationTaskCallTransformation != null ) {
			hasTransformationTaskCallTransformation.parameterDefinitions.remove(this);
			if( hasTransformationTaskCallTransformation.parameterDefinitions.isEmpty() ) {
				hasTransformationTaskCallTransformation.parameterDefinitions  = null;
			}
			hasTransformationTaskCallTransformation = null;
			return true;
		}
		return false;
	}

	// ---------------------------------------------------------------------------
	// META-DATA
	// ---------------------------------------------------------------------------

	/** <code>MIRMetaClass</code> instance for this element type. */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/** Create the <code>MIRMetaClass</code> for this element type. */
	public static MIRMetaClass staticGetMetaClass() {
		// The null check covers a call that arrives during class initialization, before the field
		// initializer has run: that call builds the instance, and the initializer then stores the
		// same object.
		if( metaClass == null ) {
			// metaClass is assigned before the attribute and links are created because each of
			// them is constructed against it.
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(),(short) 304, // elementType
				"ParameterDefinition", // elementName
				false // isAbstract
			);

			// The default "" matches the initial value of aValue.
			new MIRMetaAttribute(metaClass,(short)377,"Value","java.lang.String",null,""); // metaAttribute
			// One link per owner field, listed in the same order as getParent.
			new MIRMetaLink(metaClass,(short)924,"EmbeddedCallStep",true,(byte)2,(short) 313,(short)923);
			new MIRMetaLink(metaClass,(short)921,"Model",true,(byte)2,(short) 218,(short)919);
			new MIRMetaLink(metaClass,(short)875,"ParameterContext",true,(byte)2,(short) 303,(short)872);
			new MIRMetaLink(metaClass,(short)877,"TransformationTaskCallTransformation",true,(byte)2,(short) 257,(short)881);
		}
		return metaClass;
	}

	/** Get the <code>MIRMetaClass</code> for this element. */
	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	@Override
	protected boolean _isValidName() {
		// The name is valid only if every current owner would accept it among its parameter
		// definitions. After that, the inherited rule applies.
		if( hasEmbeddedCallStep != null && !hasEmbeddedCallStep._allowName(hasEmbeddedCallStep.parameterDefinitions,this) ) {
				return false;
		}
		if( hasModel != null && !hasModel._allowName(hasModel.parameterDefinitions,this) ) {
				return false;
		}
		if( hasParameterContext != null && !hasParameterContext._allowName(hasParameterContext.parameterDefinitions,this) ) {
				return false;
		}
		if( hasTransformationTaskCallTransformation != null && !hasTransformationTaskCallTransformation._allowName(hasTransformationTaskCallTransformation.parameterDefinitions,this) ) {
				return false;
		}
		return super._isValidName();
	}

	@Override
	protected void _rename(String newname) {
		// Each owner's collection is told of the new name before super._rename runs, so the
		// collections are updated while this object still holds its current name.
		if( hasEmbeddedCallStep != null ) {
			hasEmbeddedCallStep.parameterDefinitions.rename(this,newname);
		}
		if( hasModel != null ) {
			hasModel.parameterDefinitions.rename(this,newname);
		}
		if( hasParameterContext != null ) {
			hasParameterContext.parameterDefinitions.rename(this,newname);
		}
		if( hasTransformationTaskCallTransformation != null ) {
			hasTransformationTaskCallTransformation.parameterDefinitions.rename(this,newname);
		}
		super._rename(newname);	}

	
}
