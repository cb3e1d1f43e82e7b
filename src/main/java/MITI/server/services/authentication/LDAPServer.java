/*
 * Holds the LDAP server settings: connection url, user and password, server type, and the
 * field-name mappings for login, name, email, description and group membership. The constructor
 * routes through update, which keeps the password in encoded form through encode, and decode
 * reverses that for a caller. serialize writes the type and mapping fields as Properties text.
 * deserialize reads url, user and password from attributes of the server ObjectDefinition and the
 * rest from that Properties text, or from separate attributes in the older layout.
 */
package MITI.server.services.authentication;

import MITI.server.services.common.mir.ObjectDefinition;
import MITI.util.Encryption;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Properties;

public class LDAPServer {

    private static final String SERVER_TYPE = "SERVER_TYPE";
    private static final String LOGIN = "GROUP_DN";
    private static final String NAME = "NAME";
    private static final String EMAIL = "EMAIL";
    private static final String DESCRIPTION = "DESCRIPTION";
    private static final String GROUP_MEMBER = "GROUP_MEMBER";
    private static final String GROUP_SEARCH = "GROUP_SEARCH";

    // server ID [server, user, password]
    private ObjectDefinition serverId = null;

    //server type
    private String serverType = null;
    //field name mapping
    private String url;
    private String user;
    private String password;
    private String login;
    private String name;
    private String email;
    private String description;
    private String groupMember;
    private String groupSearch;

    /**
     * Prefix joined to the password before encryption. decode checks for it to tell an encoded
     * value from a plain one.
     */
    private static final String MASK = "(c) 2006, Example Vendor Corp.";

    public LDAPServer(){}

    public LDAPServer(ObjectDefinition serverId,
                      String serverType,
                      String url,
                      String user,
                      String password,
                      String login,
                      String name,
                      String email,
                      String description,
                      String groupMember,
                      String groupSearch){
        this.serverId = serverId;
        update(serverType,url,user, password, login, name, email, description, groupMember, groupSearch);
    }

    public void update(String serverType,String url, String user,String password,String login,String name,String email,String description,String groupMember,String groupSearch){
        this.serverType = serverType;
        this.url = url;
        this.user = user;
        // Encodes only when the given password differs from the stored one. Passing back the
        // already encoded value from getPassword therefore keeps it unchanged instead of encoding
        // it twice. A null password on a fresh object stays null.
        if(this.password==null || !this.password.equals(password))
            this.password = encode(password);
        this.login = login;
        this.name = name;
        this.email = email;
        this.description = description;
        this.groupMember = groupMember;
        this.groupSearch = groupSearch;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGroupMember() {
        return groupMember;
    }

    public void setGroupMember(String groupMember) {
        this.groupMember = groupMember;
    }

    public String getGroupSearch() {
        return groupSearch;
    }

    public void setGroupSearch(String groupSearch) {
        this.groupSearch = groupSearch;
    }

    public ObjectDefinition getServerId() {
        return serverId;
    }

    public void setServerId(ObjectDefinition serverId) {
        this.serverId = serverId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the stored form, which is encoded when set through the constructor or update.
     * setPassword stores its argument as given.
     */
    public String getPassword() {
        return password;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPassword(String passwd) {
        this.password = passwd;
    }

    //compatibility with old style
    public void deserialize(ObjectDefinition serverId) {
        // url, user and password come from their own attributes and are kept as read, without
        // going through encode. Attribute 409 holds the Properties text, and the presence of
        // SERVER_TYPE in it selects the current layout. Without that key, or if reading fails,
        // deserializeOldStyle reads the mappings from separate attributes instead.
        try{
            this.serverId = serverId;
            url = serverId.getAttributeValueValue((short) 421);
            user  = serverId.getAttributeValueValue((short) 414);
            password   = serverId.getAttributeValueValue((short) 411);
            String cfg = serverId.getAttributeValueValue((short) 409);
            Properties p = new Properties();
            p.load(new StringReader(cfg));

            if(p.containsKey(SERVER_TYPE)){
                this.setServerType(p.getProperty(SERVER_TYPE));
                this.setLogin(p.getProperty(LOGIN));
                this.setName(p.getProperty(NAME));
                this.setEmail(p.getProperty(EMAIL));
                this.setDescription(p.getProperty(DESCRIPTION));
                this.setGroupMember(p.getProperty(GROUP_MEMBER));
                this.setGroupSearch(p.getProperty(GROUP_SEARCH));
            } else {
                deserializeOldStyle(serverId);
            }
        }  catch(IOException e){
           deserializeOldStyle(serverId);
        }
    }

   /**
    * Reads the type and the login, name, description and email mappings from individual
    * attributes; here attribute 409 is read as the login mapping rather than as Properties text.
    * Group member and group search are absent from this layout, so they get the defaults "member"
    * and "(objectClass=group)".
    */
   private void deserializeOldStyle(ObjectDefinition serverId){
       this.setServerType(serverId.getAttributeValueValue((short) 413));
       this.setLogin(serverId.getAttributeValueValue((short) 409));
       this.setName(serverId.getAttributeValueValue((short) 410));
       this.setDescription(serverId.getAttributeValueValue((short) 406));
       this.setEmail(serverId.getAttributeValueValue((short) 407));
       this.setGroupMember("member");
       this.setGroupSearch("(objectClass=group)");
   }

    /**
     * Only the type and mapping fields are written. url, user and password are left out, matching
     * deserialize, which takes them from separate attributes. Null fields become empty strings.
     */
    public String serialize(){
        StringWriter sw = new StringWriter();
        Properties p = new Properties();
        addProperty(p,SERVER_TYPE, serverType);
        addProperty(p,LOGIN, login);
        addProperty(p,NAME, name);
        addProperty(p,EMAIL, email);
        addProperty(p,DESCRIPTION, description);
        addProperty(p,GROUP_MEMBER, groupMember);
        addProperty(p,GROUP_SEARCH, groupSearch);
        try {
            p.store(sw,null);
        } catch (IOException e) {
           throw new IllegalArgumentException(e.getMessage(), e);
        }
        return sw.toString();
    }

    private void addProperty(Properties p, String name, String value){
      p.put(name, value == null? "" : value);
    }

    /**
     * A null argument returns null, so Encryption.encrypt is never called for a missing password.
     */
    private String encode(String s){
      if(s == null)
        return null;
      return Encryption.encrypt(MASK + s);
    }

    /**
     * Decrypts the value and strips the prefix. When the decrypted text lacks the prefix, the
     * argument itself is returned unchanged rather than the decrypted text.
     */
    public static String decode(String s){
      String dec = Encryption.decrypt(s);
      if(dec.startsWith(MASK)){
         return dec.substring(MASK.length());
      }
      return s;
    }
}
