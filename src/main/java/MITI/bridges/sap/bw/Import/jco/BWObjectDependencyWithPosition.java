/*
 * Adds a short position to a dependency. The position is fixed once in either constructor, and the
 * constructors accept the target type as an enum constant or as a code string.
 */
package MITI.bridges.sap.bw.Import.jco;

/**
 * A dependency that keeps the position of the field it stands for.
 */
public class BWObjectDependencyWithPosition extends BWObjectDependency {

	private final short _position;

	public BWObjectDependencyWithPosition(String name, BWObjectType2 type, short position) {
		super(name, type);
		_position = position;
	}

	public BWObjectDependencyWithPosition(String name, String type, short position) {
		super(name, type);
		_position = position;
	}

	public short getPosition() {
		return _position;
	}
}
