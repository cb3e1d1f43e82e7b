/*
 * Static path helper that turns a slash-separated repository path into its list of names,
 * resolving "." and ".." as it goes.
 */
package MITI.server.services;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers shared by the services and their clients.
 */
public class ServiceUtil {
    /**
     * The names of a repository path ("/a/b/c" gives [a, b, c]); empty parts and "." are skipped
     * and ".." drops the name before it, so the root gives an empty list.
     */
    public static List<String> splitRepositoryPath(String path) {
        List<String> names = new ArrayList<String>();
        // A null path is treated like the root and gives an empty list.
        if (path == null)
            return names;
        // For example, "/a/./b/../c" splits into "", "a", ".", "b", "..", "c", and the loop keeps
        // [a, c].
        for (String name : path.split("/")) {
            if (name.length() == 0 || name.equals("."))
                continue;
            if (name.equals("..")) {
                // A ".." with nothing before it is ignored, so "/../a" gives [a].
                if (!names.isEmpty())
                    names.remove(names.size() - 1);
            } else {
                names.add(name);
            }
        }
        return names;
    }
}
