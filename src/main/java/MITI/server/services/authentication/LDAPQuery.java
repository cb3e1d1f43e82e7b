/*
 * Holds one LDAP query: the group DN, search root and filter, the ObjectDefinition that identifies
 * the query, a linked role, and a last-modification time in milliseconds. serialize packs the
 * three strings into Properties text, and deserialize reads it back. deserialize falls back to an
 * older two-string layout when the GROUP_DN key is absent. update renames the query and stamps the
 * current UTC time.
 */
package MITI.server.services.authentication;

import MITI.server.services.common.mir.ObjectDefinition;
import MITI.util.DateUtil;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Properties;

public class LDAPQuery {

    private static final String GROUP_DN = "GROUP_DN";
    private static final String SEARCH_ROOT = "SEARCH_ROOT";
    private static final String FILTER = "FILTER";

    private ObjectDefinition queryId = null;
    private String groupDn;
    private String searchRoot;
    private String filter;
    private ObjectDefinition role = null;
    private long lastModification;

    public LDAPQuery(){
    }

    public LDAPQuery(ObjectDefinition queryId, ObjectDefinition role) {
        this.queryId = queryId;
        this.role = role;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getSearchRoot() {
        return searchRoot;
    }

    public void setSearchRoot(String searchRoot) {
        this.searchRoot = searchRoot;
    }

    public String getGroupDn() {
        return groupDn;
    }

    public void setGroupDn(String groupDn) {
        this.groupDn = groupDn;
    }

    public ObjectDefinition getRole() {
        return role;
    }

    public void setRole(ObjectDefinition role) {
        this.role = role;
    }

    public ObjectDefinition getQueryId() {
        return queryId;
    }

    public void setQueryId(ObjectDefinition queryId) {
        this.queryId = queryId;
    }

    //compatibility with old style
    public void deserialize(String filter, String group_dn) {
       // Parses the first argument as Properties text. If that text has a GROUP_DN key, all three
       // fields come from it, and a missing SEARCH_ROOT or FILTER key leaves that field null.
       // Otherwise, or on a read failure, the arguments are taken in the old layout, the first as
       // the search root and the second as the filter. For example, "ou=People" parses to key ou
       // only, so it falls to the old layout.
       try{
           Properties p = new Properties();
           p.load(new StringReader(filter));
           if(p.containsKey(GROUP_DN)){
               setGroupDn(p.getProperty(GROUP_DN));
               setSearchRoot(p.getProperty(SEARCH_ROOT));
               setFilter(p.getProperty(FILTER));
           } else {
               setSearchRoot(filter);
               setFilter(group_dn);
           }
       }  catch(IOException e){
          setSearchRoot(filter);
          setFilter(group_dn);
       }
    }

    /**
     * Null fields are stored as empty strings, so a round trip through deserialize yields ""
     * rather than null. Properties.store also writes a timestamp comment line.
     */
    public String serialize(){
        StringWriter sw = new StringWriter();
        Properties p = new Properties();
        p.put(GROUP_DN, groupDn == null? "" : groupDn);
        p.put(SEARCH_ROOT, searchRoot == null? "" : searchRoot);
        p.put(FILTER, filter == null? "" : filter);
        try {
            p.store(sw,null);
        } catch (IOException e) {
           throw new IllegalArgumentException(e.getMessage(), e);
        }
        return sw.toString();
    }

    /**
     * queryId must already be set, because its name is changed in place. lastModification gets the
     * current UTC time in milliseconds.
     */
    public void update(String name,String groupDn, String searchRoot, String filter){
        queryId.setObjectName(name);
        this.groupDn = groupDn;
        this.searchRoot = searchRoot;
        this.filter = filter;
        lastModification = DateUtil.getUtcCalendar().getTimeInMillis();
    }

    public void setLastModification(String lastModification)
    {
        this.lastModification = DateUtil.parseUtcDate(lastModification).getTime();
    }

    public void setLastModification(long lastModification)
    {
        this.lastModification = lastModification;
    }

    public long getLastModification()
    {
        return lastModification;
    }
}
