/*
 * Declares the one thing every SDK collection exposes: its key type, which the enum below spells
 * out.
 */
package MITI.sdk.collections;

/**
 * A collection of a model object link. Its type tells how its members are keyed: by object only, or by
 * name, physical name or optional name, which decides whether name collisions are checked.
 */
public interface MIRSdkCollection {

	public enum Type {
		/** Members are keyed by object; names may repeat. */
		OBJECT,
		/** Members are keyed by name; two members may not share a name. */
		NAME,
		/** Members are keyed by physical name, or by name when the physical name is empty. */
		PHYSICAL_NAME,
		/** Like NAME, but members with an empty name never collide. */
		OPTIONAL_NAME
	}

	/**
	 * Fixed per collection; MIRObjectCollection takes it in its constructor and never changes it.
	 */
	public Type getType();
}
