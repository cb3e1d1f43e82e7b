/*
 * Immutable pair of a role id and a Permission, taken from an old script's access entries; every
 * field is final and set only in a constructor.
 */
package MITI.server.rhino.commands.upgrade;

import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * An access control entry of an old script's setAcls call: a role and what it may do on the
 * element.
 */
public class ACL {
    /**
     * The rights of a role on an element.
     */
    public static class Permission {
        /**
         * write and admin are independent flags; nothing in this class makes admin imply write.
         */
        private final boolean write;
        private final boolean admin;

        public Permission(boolean write, boolean admin) {
            this.write = write;
            this.admin = admin;
        }

        public boolean canWrite() {
            return write;
        }

        public boolean canAdmin() {
            return admin;
        }
    }

    private final ObjectIdentifier roleId;
    private final Permission permission;

    public ACL(ObjectIdentifier roleId, Permission permission) {
        this.roleId = roleId;
        this.permission = permission;
    }

    public ObjectIdentifier getRoleId() {
        return roleId;
    }

    public Permission getPermission() {
        return permission;
    }
}
