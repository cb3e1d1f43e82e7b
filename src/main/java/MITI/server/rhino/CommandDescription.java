/*
 * Value object pairing a script command's name with its help-text catalog class and its
 * implementing class; compareTo orders descriptions by name alone.
 */
package MITI.server.rhino;

/**
 * A registered script function: its name, the catalog class holding its help texts and the class
 * whose public static method of that name implements it. Ordered by name.
 */
public class CommandDescription implements Comparable<CommandDescription> {
    private String name;
    private Class<?> literalsCollection;
    private Class<?> commandImplementation;

    public CommandDescription(String name, Class<?> literalsCollection, Class<?> commandImplementation) {
        this.name = name;
        this.literalsCollection = literalsCollection;
        this.commandImplementation = commandImplementation;
    }

    public String getName() {
        return name;
    }

    public Class<?> getLiteralsCollection() {
        return literalsCollection;
    }

    public Class<?> getCommandImplementation() {
        return commandImplementation;
    }

    /**
     * The comparison is case-sensitive, so "Ls" sorts before "cd". Two descriptions with equal
     * names compare as 0 even when their classes differ, and a null name throws
     * NullPointerException.
     */
    public int compareTo(CommandDescription that) {
        return name.compareTo(that.name);
    }
}
