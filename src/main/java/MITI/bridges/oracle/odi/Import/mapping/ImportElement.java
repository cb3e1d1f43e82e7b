package MITI.bridges.oracle.odi.Import.mapping;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRObject;

import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.exception.MappingException;

/**
 * Pairs one imported object with the connector points it was created between and, optionally, the
 * component it stands for. The native id is stored on the object when that object is an
 * MIRElement, and in the nativeId field otherwise. getComponent falls back to the owner of the
 * points when no component was set.
 */
public class ImportElement<M extends MIRObject, O extends IMapComponent> {
	MapConnectorPoint input;
	MapConnectorPoint output;
	M object;
	String nativeId = null;


	private O component = null;

	public ImportElement(M object, MapConnectorPoint input, MapConnectorPoint output) {
		this.object = object;
		this.input = input;
		this.output = output;
	}

	public M getMIRObject() {
		return object;
	}

	/**
	 * Uses the input point's owner, or the output point's owner when input is null, then that
	 * owner's delegate. On a MappingException the trace is printed and the undelegated owner is
	 * returned.
	 */
	@SuppressWarnings("unchecked")
	public O getComponent() {
		if (component != null)
			return component;
		Object owner = input != null ? input.getOwningComponent() : output.getOwningComponent();
		if (owner != null) {
			try {
				owner = ((IMapComponent) owner).getDelegate();
			} catch (MappingException e) {
				e.printStackTrace();
			}
		}
		return (O) owner;
	}

	public void setNativeId(String nativeId) {
		if( object instanceof MIRElement)
			((MIRElement)object).setNativeId(nativeId);
		else
			this.nativeId = nativeId;
	}

	public String getNativeId() {
		if( object instanceof MIRElement)
			return ((MIRElement)object).getNativeId();
		else
			return nativeId;
	}

	public MapConnectorPoint getInput() {
		return input;
	}

	public MapConnectorPoint getOutput() {
		return output;
	}

	public void setComponent(IMapComponent component) {
		this.component = (O)component;
	}
}
