/*
 * Wraps a Talend NoteType and exposes its text, position and size as getters that each read the
 * wrapped note on every call, with nothing cached.
 */
package MITI.bridges.Talend.Import.Processor.FlowProcessor;

import org.talend.designer.core.model.utils.emf.talendfile.NoteType;

/**
 * Wrapper for Talend job documentation node
 *
 */
public class JobNote {
/**
 * Set once by the constructor and never checked; a null note makes every getter throw
 * NullPointerException.
 */
private NoteType _note;
	
	public JobNote(NoteType note) {
		this._note = note;
	}
	
	public String getText() {
		return this._note.getText();
	}
	
	public int getPosX() {
		return this._note.getPosX();
	}
	
	public int getPosY() {
		return this._note.getPosY();
	}
	
	public int getHeight() {
		return this._note.getSizeHeight();
	}
	
	public int getWidth() {
		return this._note.getSizeWidth();
	}

}
